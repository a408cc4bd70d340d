/*
 * Connects a layout to a PurchaseOrderFragment: two RecyclerViews, a refresh layout, an edit panel
 * and the controls around them. Five controls forward debounced taps to the fragment's
 * onViewClicked(View). Their views are kept here so unbind() can detach the listeners after
 * clearing the fragment's fields and before the base binding is cleared.
 */
package com.tl.wujiyuan.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseFragment_ViewBinding;

public class PurchaseOrderFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Null after unbind(), and that null is what makes a second unbind() throw.
     */
    private PurchaseOrderFragment target;

    private View llAllSelectView;
    private View tvEditView;
    private View llOrdersOtherView;
    private View ivBackView;
    private View tvDeleteView;

    public PurchaseOrderFragment_ViewBinding(final PurchaseOrderFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.ivAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'ivAllSelect'", ImageView.class);
        target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_all_select, "field 'llAllSelect' and method 'onViewClicked'");
        target.llAllSelect = Utils.castView(view, R.id.ll_all_select, "field 'llAllSelect'", LinearLayout.class);
        llAllSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shopOrder = Utils.findRequiredViewAsType(source, R.id.shop_order, "field 'shopOrder'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_orders_other, "field 'llOrdersOther' and method 'onViewClicked'");
        target.llOrdersOther = Utils.castView(view, R.id.ll_orders_other, "field 'llOrdersOther'", LinearLayout.class);
        llOrdersOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recommendOrder = Utils.findRequiredViewAsType(source, R.id.recommend_order, "field 'recommendOrder'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The id is fl_edit_view and the cast uses FrameLayout.class, so the layout's view must be
        // a FrameLayout or this line throws.
        target.llEditView = Utils.findRequiredViewAsType(source, R.id.fl_edit_view, "field 'llEditView'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_delete is wired only for clicks. No fragment field receives it, so the description
        // names just the method, and unbind() has only the listener to remove for it.
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // This is the same single-use guard as in the other bindings; the local copy keeps the
        // fragment reachable while its fields are cleared below.
        PurchaseOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAllSelect = null;
        target.tvAllSelect = null;
        target.llAllSelect = null;
        target.tvEdit = null;
        target.shopOrder = null;
        target.llOrdersOther = null;
        target.recommendOrder = null;
        target.refreshLayout = null;
        target.llEditView = null;
        target.ivBack = null;

        // Listeners are removed, tv_delete's included, so these views no longer call into the
        // fragment or keep it referenced.
        llAllSelectView.setOnClickListener(null);
        llAllSelectView = null;
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        llOrdersOtherView.setOnClickListener(null);
        llOrdersOtherView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;

        // Base state is cleared last, mirroring the constructor's order.
        super.unbind();
    }
}
