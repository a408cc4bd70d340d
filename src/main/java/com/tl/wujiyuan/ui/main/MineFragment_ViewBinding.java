/*
 * Connects the views of a layout to a MineFragment and later disconnects them. The constructor
 * looks up each id inside the given root view, casts it to the widget type the fragment declares,
 * and stores it on the fragment. Views that also react to taps get a debounced listener that
 * forwards to the fragment's single onViewClicked(View), and their View is kept in a private field
 * here. unbind() is meant to run once after the constructor. It clears the fragment's fields,
 * detaches every stored listener and only then lets the base binding clear its own state.
 */
package com.tl.wujiyuan.ui.main;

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

/**
 * The fragment and every clickable view are held here so that unbind() can reach them without new
 * lookups; views that are only displayed, such as the count labels, are stored on the fragment
 * alone.
 */
public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Set in the constructor and non-null until unbind() runs; unbind() nulls it and uses that
     * null to reject a second call.
     */
    private MineFragment target;

    /**
     * There is one field per view that received a click listener in the constructor; each is read
     * only by unbind() to remove that listener.
     */
    private View ivMyHeadView;
    private View tvMyNameView;
    private View ivMySetView;
    private View ivMyNewsView;
    private View tvAllOrderView;
    private View llMyOrderListView;
    private View llMyAddressView;
    private View llMyCustomerView;
    private View tvMyAllView;
    private View tvWaitPayView;
    private View tvWaitGroupingView;
    private View tvWaitGetView;
    private View tvWaitReceiveView;
    private View tvAfterSaleView;
    private View tvMyWaitExamineView;
    private View tvMyWaitGetGoodsView;
    private View tvMyWaitSettlementView;
    private View tvMyWaitHandleView;
    private View tvMyWaitAssessView;
    private View tvMyApplyView;
    private View flMyFootView;
    private View flCollectGoodsView;
    private View flCollectShopView;
    private View flMyExtensionView;

    /**
     * The base binding runs first, so whatever it binds already exists before this class adds its
     * views. source must contain every id looked up below. findRequiredView throws when an id is
     * missing, using the description string to name the field or method, and castView throws when
     * the view has another type. A failure leaves the views bound so far attached, with their
     * listeners set.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        super(target, source);

        this.target = target;

        // This scratch variable is reused for each lookup that needs both a fragment field and a
        // listener, because the same View is both cast and given a listener.
        View view;
        // The description names both the field and the method, so a missing iv_my_head id produces
        // an error that mentions both uses.
        view = Utils.findRequiredView(source, R.id.iv_my_head, "field 'ivMyHead' and method 'onViewClicked'");
        target.ivMyHead = Utils.castView(view, R.id.iv_my_head, "field 'ivMyHead'", ImageView.class);
        ivMyHeadView = view;
        // DebouncingOnClickListener drops a further tap, even on another view bound this way,
        // until clicks are re-enabled on the main thread, so a quick double tap reaches
        // onViewClicked once. The anonymous class captures target, which is why unbind() must
        // remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same method with the tapped view, so the
                // fragment can tell the sources apart only through that View argument.
                target.onViewClicked(v);
            }
        });
        // The name label is both stored as a TextView and made tappable, following the same
        // three-step pattern as the head image above.
        view = Utils.findRequiredView(source, R.id.tv_my_name, "field 'tvMyName' and method 'onViewClicked'");
        target.tvMyName = Utils.castView(view, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
        tvMyNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // A field-only binding uses findRequiredViewAsType, which does the lookup and the cast in
        // one step. No View copy is kept because there is no listener to remove later.
        target.ivMyIdentity = Utils.findRequiredViewAsType(source, R.id.iv_my_identity, "field 'ivMyIdentity'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_my_set, "field 'ivMySet' and method 'onViewClicked'");
        target.ivMySet = Utils.castView(view, R.id.iv_my_set, "field 'ivMySet'", ImageView.class);
        ivMySetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_my_news, "field 'ivMyNews' and method 'onViewClicked'");
        target.ivMyNews = Utils.castView(view, R.id.iv_my_news, "field 'ivMyNews'", ImageView.class);
        ivMyNewsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This label is read-only: it gets a fragment field but no click handling, unlike
        // tv_all_order right after it.
        target.tvOrderManager = Utils.findRequiredViewAsType(source, R.id.tv_order_manager, "field 'tvOrderManager'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_all_order, "field 'tvAllOrder' and method 'onViewClicked'");
        target.tvAllOrder = Utils.castView(view, R.id.tv_all_order, "field 'tvAllOrder'", TextView.class);
        tvAllOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The whole LinearLayout row is the click target, so a tap anywhere inside it reaches
        // onViewClicked with this row as the argument, not with a child view.
        view = Utils.findRequiredView(source, R.id.ll_my_order_list, "field 'llMyOrderList' and method 'onViewClicked'");
        target.llMyOrderList = Utils.castView(view, R.id.ll_my_order_list, "field 'llMyOrderList'", LinearLayout.class);
        llMyOrderListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These count labels are bound for display only. A tap on a label itself falls through to
        // whatever handles clicks beneath it rather than to this binding.
        target.tvWaitPayNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_num, "field 'tvWaitPayNum'", TextView.class);
        target.tvWaitGroupingNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_grouping_num, "field 'tvWaitGroupingNum'", TextView.class);
        target.tvWaitGetNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_get_num, "field 'tvWaitGetNum'", TextView.class);
        target.tvWaitReceiveNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_receive_num, "field 'tvWaitReceiveNum'", TextView.class);
        target.tvAfterSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_after_sale_num, "field 'tvAfterSaleNum'", TextView.class);
        // The address and customer rows follow the same row-as-click-target pattern as the order
        // list row.
        view = Utils.findRequiredView(source, R.id.ll_my_address, "field 'llMyAddress' and method 'onViewClicked'");
        target.llMyAddress = Utils.castView(view, R.id.ll_my_address, "field 'llMyAddress'", LinearLayout.class);
        llMyAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_customer, "field 'llMyCustomer' and method 'onViewClicked'");
        target.llMyCustomer = Utils.castView(view, R.id.ll_my_customer, "field 'llMyCustomer'", LinearLayout.class);
        llMyCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_all, "field 'tvMyAll' and method 'onViewClicked'");
        target.tvMyAll = Utils.castView(view, R.id.tv_my_all, "field 'tvMyAll'", TextView.class);
        tvMyAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The second group of count labels is also display-only; its matching tappable entries are
        // bound further down.
        target.tvMyWaitExamineNum = Utils.findRequiredViewAsType(source, R.id.tv_my_wait_examine_num, "field 'tvMyWaitExamineNum'", TextView.class);
        target.tvMyWaitGetGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_my_wait_get_goods_num, "field 'tvMyWaitGetGoodsNum'", TextView.class);
        target.tvMyWaitSettlementNum = Utils.findRequiredViewAsType(source, R.id.tv_my_wait_settlement_num, "field 'tvMyWaitSettlementNum'", TextView.class);
        target.tvMyWaitHandleNum = Utils.findRequiredViewAsType(source, R.id.tv_my_wait_handle_num, "field 'tvMyWaitHandleNum'", TextView.class);
        target.tvMyWaitAssessNum = Utils.findRequiredViewAsType(source, R.id.tv_my_wait_assess_num, "field 'tvMyWaitAssessNum'", TextView.class);
        // From here to tv_my_wait_assess, each status entry gets the shared forwarding listener.
        // The lookups are independent of one another, so their order only decides which missing id
        // is reported first.
        view = Utils.findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay' and method 'onViewClicked'");
        target.tvWaitPay = Utils.castView(view, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
        tvWaitPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wait_grouping, "field 'tvWaitGrouping' and method 'onViewClicked'");
        target.tvWaitGrouping = Utils.castView(view, R.id.tv_wait_grouping, "field 'tvWaitGrouping'", TextView.class);
        tvWaitGroupingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wait_get, "field 'tvWaitGet' and method 'onViewClicked'");
        target.tvWaitGet = Utils.castView(view, R.id.tv_wait_get, "field 'tvWaitGet'", TextView.class);
        tvWaitGetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wait_receive, "field 'tvWaitReceive' and method 'onViewClicked'");
        target.tvWaitReceive = Utils.castView(view, R.id.tv_wait_receive, "field 'tvWaitReceive'", TextView.class);
        tvWaitReceiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_after_sale, "field 'tvAfterSale' and method 'onViewClicked'");
        target.tvAfterSale = Utils.castView(view, R.id.tv_after_sale, "field 'tvAfterSale'", TextView.class);
        tvAfterSaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_wait_examine, "field 'tvMyWaitExamine' and method 'onViewClicked'");
        target.tvMyWaitExamine = Utils.castView(view, R.id.tv_my_wait_examine, "field 'tvMyWaitExamine'", TextView.class);
        tvMyWaitExamineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_wait_get_goods, "field 'tvMyWaitGetGoods' and method 'onViewClicked'");
        target.tvMyWaitGetGoods = Utils.castView(view, R.id.tv_my_wait_get_goods, "field 'tvMyWaitGetGoods'", TextView.class);
        tvMyWaitGetGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_wait_settlement, "field 'tvMyWaitSettlement' and method 'onViewClicked'");
        target.tvMyWaitSettlement = Utils.castView(view, R.id.tv_my_wait_settlement, "field 'tvMyWaitSettlement'", TextView.class);
        tvMyWaitSettlementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_wait_handle, "field 'tvMyWaitHandle' and method 'onViewClicked'");
        target.tvMyWaitHandle = Utils.castView(view, R.id.tv_my_wait_handle, "field 'tvMyWaitHandle'", TextView.class);
        tvMyWaitHandleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_wait_assess, "field 'tvMyWaitAssess' and method 'onViewClicked'");
        target.tvMyWaitAssess = Utils.castView(view, R.id.tv_my_wait_assess, "field 'tvMyWaitAssess'", TextView.class);
        tvMyWaitAssessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // refreshLayout must be a SmartRefreshLayout in the layout, or castView throws here,
        // leaving every later view unbound.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_my_apply, "field 'tvMyApply' and method 'onViewClicked'");
        target.tvMyApply = Utils.castView(view, R.id.tv_my_apply, "field 'tvMyApply'", TextView.class);
        tvMyApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The purchase-order container is only stored on the fragment and gets no listener here.
        target.llMyPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.ll_my_purchase_order, "field 'llMyPurchaseOrder'", LinearLayout.class);
        // The four FrameLayout tiles below are clickable as whole frames, the same way the
        // LinearLayout rows are.
        view = Utils.findRequiredView(source, R.id.fl_my_foot, "field 'flMyFoot' and method 'onViewClicked'");
        target.flMyFoot = Utils.castView(view, R.id.fl_my_foot, "field 'flMyFoot'", FrameLayout.class);
        flMyFootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_collect_goods, "field 'flCollectGoods' and method 'onViewClicked'");
        target.flCollectGoods = Utils.castView(view, R.id.fl_collect_goods, "field 'flCollectGoods'", FrameLayout.class);
        flCollectGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_collect_shop, "field 'flCollectShop' and method 'onViewClicked'");
        target.flCollectShop = Utils.castView(view, R.id.fl_collect_shop, "field 'flCollectShop'", FrameLayout.class);
        flCollectShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last lookup; once it returns, every field listed in unbind() has been
        // assigned.
        view = Utils.findRequiredView(source, R.id.fl_my_extension, "field 'flMyExtension' and method 'onViewClicked'");
        target.flMyExtension = Utils.castView(view, R.id.fl_my_extension, "field 'flMyExtension'", FrameLayout.class);
        flMyExtensionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Call once per binding. A second call finds target null and throws IllegalStateException
     * instead of silently doing nothing.
     */
    @Override
    public void unbind() {
        // The field is copied to a local before it is cleared, so the rest of the method can still
        // reach the fragment while the binding already counts as cleared.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every fragment field the constructor set is nulled, read-only ones included. Fragment
        // code that touches these views after unbinding sees null.
        target.ivMyHead = null;
        target.tvMyName = null;
        target.ivMyIdentity = null;
        target.ivMySet = null;
        target.ivMyNews = null;
        target.tvOrderManager = null;
        target.tvAllOrder = null;
        target.llMyOrderList = null;
        target.tvWaitPayNum = null;
        target.tvWaitGroupingNum = null;
        target.tvWaitGetNum = null;
        target.tvWaitReceiveNum = null;
        target.tvAfterSaleNum = null;
        target.llMyAddress = null;
        target.llMyCustomer = null;
        target.tvMyAll = null;
        target.tvMyWaitExamineNum = null;
        target.tvMyWaitGetGoodsNum = null;
        target.tvMyWaitSettlementNum = null;
        target.tvMyWaitHandleNum = null;
        target.tvMyWaitAssessNum = null;
        target.tvWaitPay = null;
        target.tvWaitGrouping = null;
        target.tvWaitGet = null;
        target.tvWaitReceive = null;
        target.tvAfterSale = null;
        target.tvMyWaitExamine = null;
        target.tvMyWaitGetGoods = null;
        target.tvMyWaitSettlement = null;
        target.tvMyWaitHandle = null;
        target.tvMyWaitAssess = null;
        target.refreshLayout = null;
        target.tvMyApply = null;
        target.llMyPurchaseOrder = null;
        target.flMyFoot = null;
        target.flCollectGoods = null;
        target.flCollectShop = null;
        target.flMyExtension = null;

        // Each stored view loses its listener before its reference is dropped. This cuts the path
        // from the view through the listener to the fragment and keeps late taps from calling
        // onViewClicked on an unbound fragment.
        ivMyHeadView.setOnClickListener(null);
        ivMyHeadView = null;
        tvMyNameView.setOnClickListener(null);
        tvMyNameView = null;
        ivMySetView.setOnClickListener(null);
        ivMySetView = null;
        ivMyNewsView.setOnClickListener(null);
        ivMyNewsView = null;
        tvAllOrderView.setOnClickListener(null);
        tvAllOrderView = null;
        llMyOrderListView.setOnClickListener(null);
        llMyOrderListView = null;
        llMyAddressView.setOnClickListener(null);
        llMyAddressView = null;
        llMyCustomerView.setOnClickListener(null);
        llMyCustomerView = null;
        tvMyAllView.setOnClickListener(null);
        tvMyAllView = null;
        tvWaitPayView.setOnClickListener(null);
        tvWaitPayView = null;
        tvWaitGroupingView.setOnClickListener(null);
        tvWaitGroupingView = null;
        tvWaitGetView.setOnClickListener(null);
        tvWaitGetView = null;
        tvWaitReceiveView.setOnClickListener(null);
        tvWaitReceiveView = null;
        tvAfterSaleView.setOnClickListener(null);
        tvAfterSaleView = null;
        tvMyWaitExamineView.setOnClickListener(null);
        tvMyWaitExamineView = null;
        tvMyWaitGetGoodsView.setOnClickListener(null);
        tvMyWaitGetGoodsView = null;
        tvMyWaitSettlementView.setOnClickListener(null);
        tvMyWaitSettlementView = null;
        tvMyWaitHandleView.setOnClickListener(null);
        tvMyWaitHandleView = null;
        tvMyWaitAssessView.setOnClickListener(null);
        tvMyWaitAssessView = null;
        tvMyApplyView.setOnClickListener(null);
        tvMyApplyView = null;
        flMyFootView.setOnClickListener(null);
        flMyFootView = null;
        flCollectGoodsView.setOnClickListener(null);
        flCollectGoodsView = null;
        flCollectShopView.setOnClickListener(null);
        flCollectShopView = null;
        flMyExtensionView.setOnClickListener(null);
        flMyExtensionView = null;

        // The base binding is cleared last, the reverse of the constructor, where it was bound
        // first.
        super.unbind();
    }
}
