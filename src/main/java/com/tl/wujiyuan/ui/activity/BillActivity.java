/*
 * Shows the account balance screen: it inflates activity_bill, gets its views assigned by
 * BillActivity_ViewBinding, and sets up a vertical list backed by BillAdapter. Clicks forwarded
 * from the binding arrive at onViewClicked, where only the close icon has an action.
 */
package com.tl.wujiyuan.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.BillAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户余额
 */
public class BillActivity extends BaseActivity{
    /**
     * These fields are package-private so BillActivity_ViewBinding, in the same package, can
     * assign these views and clear them again on unbind.
     */
    ImageView ivFinish;
    TextView tvBalance;
    TextView tvWithdraw;
    TextView tvPayType;
    LinearLayout llPayType;
    RecyclerView recyclerView;
    SmartRefreshLayout refresh;
    private BillAdapter adapter;
    private List<BaseBean> list=new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.activity_bill;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * This needs recyclerView already assigned by the binding. The adapter receives the list
     * field, which starts out empty.
     */
    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BillAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
        }
    }
}
