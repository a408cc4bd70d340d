/*
 * Hosts the purchase-order screen in a container under a white, light-mode status bar. On first
 * creation it adds a PurchaseOrderFragment whose arguments set isHasBack to true. The layout comes
 * from getLayout and the title from the purchase_order string.
 */
package com.tl.wujiyuan.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.ui.main.PurchaseOrderFragment;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.GlobalUtils;

/**
 * 采购单
 */
public class PurchaseOrderActivity extends BaseActivity {


    @BindView(R.id.container)
    FrameLayout container;


    @Override
    protected CharSequence getTitleContent() {
        return GlobalUtils.getString(R.string.purchase_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(Color.WHITE);
        BarUtils.setStatusBarLightMode(this, true);
        // After recreation the FragmentManager restores the fragment it already holds. Adding
        // another here would stack a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = PurchaseOrderFragment.createInstance();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHasBack", true);
        fragment.setArguments(bundle);
        transaction.add(R.id.container, fragment);
        transaction.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_purchase_order;
    }

}
