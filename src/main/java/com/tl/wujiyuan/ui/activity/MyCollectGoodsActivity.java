/*
 * Hosts CollectGoodsFragment in the shared fragment-container layout under a fixed title.
 */
package com.tl.wujiyuan.ui.activity;

import android.os.Bundle;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.fargment.CollectGoodsFragment;

/**
 * The collected goods (CollectGoodsFragment) as a screen of its own.
 */
public class MyCollectGoodsActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.layout_fragment_container;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "收藏的商品";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after recreation, since the fragment manager then restores the existing fragment
        // and another add would put a duplicate on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment_container, new CollectGoodsFragment())
                    .commit();
        }
    }
}
