/*
 * Assigns AgtAccOrderListActivity's RecyclerView and SmartRefreshLayout fields from a root view,
 * by default the window's decor view, and clears them again on unbind. A missing id makes the
 * constructor throw, and a second unbind throws IllegalStateException because the first call nulls
 * target.
 */
package com.tl.wujiyuan.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class AgtAccOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {

    private AgtAccOrderListActivity target;

    public AgtAccOrderListActivity_ViewBinding(AgtAccOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AgtAccOrderListActivity_ViewBinding(AgtAccOrderListActivity target, View source) {
        super(target, source);
        this.target = target;
        // Neither view gets a listener, so each one only needs a lookup and a cast.
        target.orderRecycler = Utils.findRequiredViewAsType(source, R.id.order_recycler, "field 'orderRecycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AgtAccOrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.orderRecycler = null;
        target.refreshLayout = null;
        super.unbind();
    }
}
