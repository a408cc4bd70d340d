/*
 * Binds AgtAccOrderDetailActivity's view fields to views under a root view and wires the
 * order-number copy view to the activity's no-argument onViewClicked. The one-argument constructor
 * uses the window's decor view as the root, so the content view must already be set. unbind nulls
 * every field it assigned, detaches the click listener and then lets the base binding release its
 * own state.
 */
package com.tl.wujiyuan.ui.order;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class AgtAccOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    private AgtAccOrderDetailActivity target;
    /**
     * Kept so unbind can remove the click listener; the other views have no listener and are not
     * held here.
     */
    private View tvOrderNoCopyView;

    public AgtAccOrderDetailActivity_ViewBinding(AgtAccOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AgtAccOrderDetailActivity_ViewBinding(final AgtAccOrderDetailActivity target, View source) {
        super(target, source);
        this.target = target;
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.tvOrderSum = Utils.findRequiredViewAsType(source, R.id.tv_order_sum, "field 'tvOrderSum'", TextView.class);
        target.orderGoodsRecycler = Utils.findRequiredViewAsType(source, R.id.order_goods_recycler, "field 'orderGoodsRecycler'", RecyclerView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        // Throws, using the quoted description, when tv_order_no_copy is not found under source.
        View view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "field 'tvOrderNoCopy' and method 'onViewClicked'");
        target.tvOrderNoCopy = Utils.castView(view, R.id.tv_order_no_copy, "field 'tvOrderNoCopy'", TextView.class);
        tvOrderNoCopyView = view;
        // The clicked view is dropped because the activity's handler takes no arguments;
        // debouncing ignores rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        AgtAccOrderDetailActivity target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvOrderState = null;
        target.tvOrderSum = null;
        target.orderGoodsRecycler = null;
        target.tvOrderNo = null;
        target.tvOrderNoCopy = null;
        target.tvPayType = null;
        target.tvPayTime = null;
        target.scrollView = null;
        tvOrderNoCopyView.setOnClickListener(null);
        tvOrderNoCopyView = null;
        super.unbind();
    }
}
