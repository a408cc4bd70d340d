/*
 * Binds the order details screen's views to fields of the OrderDetailsActivity target through
 * Butter Knife and sends ten views' clicks to one onViewClicked method. The constructor has the
 * base binding bind its views from the same root first. It then walks the layout ids in order,
 * casting each found view to its field type and attaching a debouncing click listener where one is
 * declared. The click sources are also held in private fields, which is what lets unbind remove
 * the listeners after nulling the target's 39 view fields. The ll_shop view is only a click source
 * and gets no target field. unbind may run once.
 */
package com.tl.wujiyuan.ui.order;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class OrderDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Stays non-null until unbind, which nulls it and treats a null here as an already-cleared
     * binding.
     */
    private OrderDetailsActivity target;

    /**
     * Ten click sources, each assigned exactly once in the constructor; they are kept apart from
     * the target's fields so unbind can reach them after those fields are gone.
     */
    private View titleIcBackClickView;
    private View titlePayClickView;
    private View cdLocationClickView;
    private View flQrcodeClickView;
    private View tvLeftClickView;
    private View tvOnClickView;
    private View tvRightClickView;
    private View tvOrderNoCopyClickView;
    private View tvTitleIcBackClickView;
    private View llShopClickView;

    /**
     * Resolves views from the window's decor view, so call it only after the activity has set its
     * content view, or the first required lookup fails.
     */
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        // The base binding runs first and resolves its own views from the same root before this
        // class binds any of its own.
        super(target, source);

        this.target = target;

        View view;
        // A missing id makes findRequiredView throw IllegalStateException with this description in
        // the message, so every id listed here must exist in the layout.
        view = Utils.findRequiredView(source, R.id.title_ic_back, "field 'titleIcBack' and method 'onViewClicked'");
        // castView rejects a view of the wrong class with an exception, so the layout and the
        // declared field type have to match.
        target.titleIcBack = Utils.castView(view, R.id.title_ic_back, "field 'titleIcBack'", ImageView.class);
        titleIcBackClickView = view;
        // Debouncing listeners share a static flag: the first click disables it and posts a
        // re-enable, so a quick second tap on any such view is ignored until that post runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click source lands in onViewClicked with the clicked View, so the handler
                // has to tell the ten sources apart by that view.
                target.onViewClicked(v);
            }
        });
        // Combined lookup and cast without a listener; a missing id or wrong type fails the same
        // way as the click-bound views.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.titleOrderSum = Utils.findRequiredViewAsType(source, R.id.title_order_sum, "field 'titleOrderSum'", TextView.class);
        target.titleContext = Utils.findRequiredViewAsType(source, R.id.title_context, "field 'titleContext'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_pay, "field 'titlePay' and method 'onViewClicked'");
        target.titlePay = Utils.castView(view, R.id.title_pay, "field 'titlePay'", TextView.class);
        titlePayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddess = Utils.findRequiredViewAsType(source, R.id.tv_addess, "field 'tvAddess'", TextView.class);
        // Unlike the plain text fields, the location card is bound both as a field and as a click
        // source.
        view = Utils.findRequiredView(source, R.id.cd_location, "field 'cdLocation' and method 'onViewClicked'");
        target.cdLocation = Utils.castView(view, R.id.cd_location, "field 'cdLocation'", CardView.class);
        cdLocationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerView_goods, "field 'recyclerViewGoods'", RecyclerView.class);
        // The QR code container is a FrameLayout that is clickable as a whole.
        view = Utils.findRequiredView(source, R.id.fl_qrcode, "field 'flQrcode' and method 'onViewClicked'");
        target.flQrcode = Utils.castView(view, R.id.fl_qrcode, "field 'flQrcode'", FrameLayout.class);
        flQrcodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvGenTime = Utils.findRequiredViewAsType(source, R.id.tv_gen_time, "field 'tvGenTime'", TextView.class);
        target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_pay_channel, "field 'tvPayChannel'", TextView.class);
        target.tvLeaveMsg = Utils.findRequiredViewAsType(source, R.id.tv_leave_msg, "field 'tvLeaveMsg'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvGoodsCurPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_cur_price, "field 'tvGoodsCurPrice'", TextView.class);
        target.tvDelivCost = Utils.findRequiredViewAsType(source, R.id.tv_deliv_cost, "field 'tvDelivCost'", TextView.class);
        target.tvOrderSum = Utils.findRequiredViewAsType(source, R.id.tv_orderSum, "field 'tvOrderSum'", TextView.class);
        // tvLeft, tvOn and tvRight are three separate click sources that share the one handler.
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        tvLeftClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_on, "field 'tvOn' and method 'onViewClicked'");
        target.tvOn = Utils.castView(view, R.id.tv_on, "field 'tvOn'", TextView.class);
        tvOnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTitleShowContext = Utils.findRequiredViewAsType(source, R.id.ll_title_show_context, "field 'llTitleShowContext'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "field 'tvOrderNoCopy' and method 'onViewClicked'");
        target.tvOrderNoCopy = Utils.castView(view, R.id.tv_order_no_copy, "field 'tvOrderNoCopy'", TextView.class);
        tvOrderNoCopyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        // The field must be the CountdownView type from the cn.iwgang countdown library, matching
        // the class used in the layout, or the cast throws.
        target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
        target.titleSurplusTime = Utils.findRequiredViewAsType(source, R.id.title_surplus_time, "field 'titleSurplusTime'", TextView.class);
        target.tvGoodsFreeDec = Utils.findRequiredViewAsType(source, R.id.tv_goods_freeDec, "field 'tvGoodsFreeDec'", TextView.class);
        target.tvGoodsFullPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_full_price, "field 'tvGoodsFullPrice'", TextView.class);
        target.llGoodsFullPrice = Utils.findRequiredViewAsType(source, R.id.ll_goods_full_price, "field 'llGoodsFullPrice'", LinearLayout.class);
        target.tvHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_handleTime, "field 'tvHandleTime'", TextView.class);
        target.tvRfdReason = Utils.findRequiredViewAsType(source, R.id.tv_rfd_reason, "field 'tvRfdReason'", TextView.class);
        // This recyclerView is a separate list from recyclerViewGoods, so the layout needs both
        // ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
        target.tvProceTime = Utils.findRequiredViewAsType(source, R.id.tv_proceTime, "field 'tvProceTime'", TextView.class);
        target.tvAdvice = Utils.findRequiredViewAsType(source, R.id.tv_advice, "field 'tvAdvice'", TextView.class);
        target.llAdvice = Utils.findRequiredViewAsType(source, R.id.ll_advice, "field 'llAdvice'", LinearLayout.class);
        target.firstDes = Utils.findRequiredViewAsType(source, R.id.firstDes, "field 'firstDes'", TextView.class);
        // A second back control, a TextView distinct from the title_ic_back ImageView; its field
        // name keeps the underscore spelling used in the target.
        view = Utils.findRequiredView(source, R.id.tv_title_ic_back, "field 'tv_title_ic_back' and method 'onViewClicked'");
        target.tv_title_ic_back = Utils.castView(view, R.id.tv_title_ic_back, "field 'tv_title_ic_back'", TextView.class);
        tvTitleIcBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound only for its click: nothing is cast or stored in the target, so the view can be of
        // any class, but its id is still required.
        view = Utils.findRequiredView(source, R.id.ll_shop, "method 'onViewClicked'");
        llShopClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before this.target is nulled, so the clearing below
        // still works; a repeat call sees null and throws.
        OrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field assigned in the constructor, 39 in all, so the activity no longer
        // keeps its destroyed views reachable.
        target.titleIcBack = null;
        target.titleName = null;
        target.titleOrderSum = null;
        target.titleContext = null;
        target.titlePay = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddess = null;
        target.cdLocation = null;
        target.recyclerViewGoods = null;
        target.flQrcode = null;
        target.tvOrderNo = null;
        target.tvGenTime = null;
        target.tvPayChannel = null;
        target.tvLeaveMsg = null;
        target.tvState = null;
        target.tvGoodsCurPrice = null;
        target.tvDelivCost = null;
        target.tvOrderSum = null;
        target.tvLeft = null;
        target.tvOn = null;
        target.tvRight = null;
        target.llTitleShowContext = null;
        target.tvOrderNoCopy = null;
        target.tvShopName = null;
        target.countdownView = null;
        target.titleSurplusTime = null;
        target.tvGoodsFreeDec = null;
        target.tvGoodsFullPrice = null;
        target.llGoodsFullPrice = null;
        target.tvHandleTime = null;
        target.tvRfdReason = null;
        target.recyclerView = null;
        target.llReason = null;
        target.tvProceTime = null;
        target.tvAdvice = null;
        target.llAdvice = null;
        target.firstDes = null;
        target.tv_title_ic_back = null;

        // The ten listeners are removed through the binder's stored references, since the target
        // fields that pointed at these views are already null.
        titleIcBackClickView.setOnClickListener(null);
        titleIcBackClickView = null;
        titlePayClickView.setOnClickListener(null);
        titlePayClickView = null;
        cdLocationClickView.setOnClickListener(null);
        cdLocationClickView = null;
        flQrcodeClickView.setOnClickListener(null);
        flQrcodeClickView = null;
        tvLeftClickView.setOnClickListener(null);
        tvLeftClickView = null;
        tvOnClickView.setOnClickListener(null);
        tvOnClickView = null;
        tvRightClickView.setOnClickListener(null);
        tvRightClickView = null;
        tvOrderNoCopyClickView.setOnClickListener(null);
        tvOrderNoCopyClickView = null;
        tvTitleIcBackClickView.setOnClickListener(null);
        tvTitleIcBackClickView = null;
        // ll_shop has no target field, so this stored reference is the only way to detach its
        // listener.
        llShopClickView.setOnClickListener(null);
        llShopClickView = null;

        // Runs last, after this class's own fields and listeners are cleared, so the base binding
        // is released after the subclass.
        super.unbind();
    }
}
