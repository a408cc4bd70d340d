/*
 * Connects the views of the consumer order details screen to fields of the ConOrderDetailsActivity
 * target through Butter Knife, and routes six of those views' clicks to its single onViewClicked
 * handler. The constructor first lets the base binding bind its own views from the same root, then
 * looks up each id, casts it, stores it in the target and attaches a debouncing listener where a
 * click is wanted. The views that carry listeners are also kept in private fields here, so unbind
 * can detach them after it clears the target's fields. unbind must be called at most once, and the
 * target's fields are null afterwards.
 */
package com.tl.wujiyuan.ui.order;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;
import com.tl.wujiyuan.view.MyRatingBar.MyRatingBar;

public class ConOrderDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Non-null from construction until unbind; unbind uses a null value here to detect a second
     * call.
     */
    private ConOrderDetailsActivity target;

    /**
     * References held separately from the target's fields, so unbind can still reach these six
     * views after it nulls those fields; every one is set in the constructor.
     */
    private View titleIcBackClickView;
    private View titlePayClickView;
    private View ivShopPhoneClickView;
    private View tvOrderNoCopyClickView;
    private View tvLeftClickView;
    private View tvRightClickView;

    /**
     * Uses the window's decor view as the lookup root, so the content view must already be set;
     * otherwise the first required lookup throws.
     */
    public ConOrderDetailsActivity_ViewBinding(ConOrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConOrderDetailsActivity_ViewBinding(final ConOrderDetailsActivity target, View source) {
        // Runs before any lookup here, so the base class's views are bound from the same root
        // first.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException quoting this description if the id is
        // absent; the one View found serves as both the field value and the click source.
        view = Utils.findRequiredView(source, R.id.title_ic_back, "field 'titleIcBack' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, so the layout and the field type
        // must agree.
        target.titleIcBack = Utils.castView(view, R.id.title_ic_back, "field 'titleIcBack'", ImageView.class);
        titleIcBackClickView = view;
        // Butter Knife's debouncing listeners share one static enabled flag and re-enable it
        // through a posted runnable, so a second click on any of them before that runnable runs is
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six click sources call the same method, so the passed View, and its id, is
                // the only thing that tells the clicks apart.
                target.onViewClicked(v);
            }
        });
        // Lookup and cast in one call, with no listener; it fails the same way as above on a
        // missing id or wrong type.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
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
        // Bound as a plain CardView with no click listener on this screen.
        target.cdLocation = Utils.findRequiredViewAsType(source, R.id.cd_location, "field 'cdLocation'", CardView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvShopAddess = Utils.findRequiredViewAsType(source, R.id.tv_shop_addess, "field 'tvShopAddess'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_shop_phone, "field 'ivShopPhone' and method 'onViewClicked'");
        target.ivShopPhone = Utils.castView(view, R.id.iv_shop_phone, "field 'ivShopPhone'", ImageView.class);
        ivShopPhoneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Two RecyclerViews are bound under separate ids, recyclerView_goods here and recyclerView
        // further down, so each needs its own id in the layout.
        target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerView_goods, "field 'recyclerViewGoods'", RecyclerView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_order_no_copy, "field 'tvOrderNoCopy' and method 'onViewClicked'");
        target.tvOrderNoCopy = Utils.castView(view, R.id.tv_order_no_copy, "field 'tvOrderNoCopy'", TextView.class);
        tvOrderNoCopyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGenTime = Utils.findRequiredViewAsType(source, R.id.tv_gen_time, "field 'tvGenTime'", TextView.class);
        target.tvPayChannel = Utils.findRequiredViewAsType(source, R.id.tv_pay_channel, "field 'tvPayChannel'", TextView.class);
        target.tvLeaveMsg = Utils.findRequiredViewAsType(source, R.id.tv_leave_msg, "field 'tvLeaveMsg'", TextView.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.tvAgtRatio = Utils.findRequiredViewAsType(source, R.id.tv_agt_ratio, "field 'tvAgtRatio'", TextView.class);
        target.tvAcctEndTime = Utils.findRequiredViewAsType(source, R.id.tv_acct_end_time, "field 'tvAcctEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onViewClicked'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        tvLeftClickView = view;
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
        // The layout must use this custom MyRatingBar class, not a stock rating bar, or the cast
        // fails.
        target.rbSaleEvaluate = Utils.findRequiredViewAsType(source, R.id.rb_sale_evaluate, "field 'rbSaleEvaluate'", MyRatingBar.class);
        target.rbFaithfulDegree = Utils.findRequiredViewAsType(source, R.id.rb_faithful_degree, "field 'rbFaithfulDegree'", MyRatingBar.class);
        target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.flEvaluate = Utils.findRequiredViewAsType(source, R.id.fl_evaluate, "field 'flEvaluate'", FrameLayout.class);
        target.tvCallFactory = Utils.findRequiredViewAsType(source, R.id.tv_call_factory, "field 'tvCallFactory'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads into a local so the fields can be cleared through it after this.target is nulled;
        // a second unbind finds null and throws.
        ConOrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the 27 view references lets the activity outlive its view hierarchy without
        // keeping it reachable.
        target.titleIcBack = null;
        target.titleName = null;
        target.titlePay = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddess = null;
        target.cdLocation = null;
        target.tvShopName = null;
        target.tvShopAddess = null;
        target.ivShopPhone = null;
        target.recyclerViewGoods = null;
        target.tvOrderNo = null;
        target.tvOrderNoCopy = null;
        target.tvGenTime = null;
        target.tvPayChannel = null;
        target.tvLeaveMsg = null;
        target.tvOrderState = null;
        target.tvAgtRatio = null;
        target.tvAcctEndTime = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.rbSaleEvaluate = null;
        target.rbFaithfulDegree = null;
        target.tvEvaluate = null;
        target.recyclerView = null;
        target.flEvaluate = null;
        target.tvCallFactory = null;

        // Detaches the debouncing listeners through the binder's own references, because the
        // target's fields were already nulled above.
        titleIcBackClickView.setOnClickListener(null);
        titleIcBackClickView = null;
        titlePayClickView.setOnClickListener(null);
        titlePayClickView = null;
        ivShopPhoneClickView.setOnClickListener(null);
        ivShopPhoneClickView = null;
        tvOrderNoCopyClickView.setOnClickListener(null);
        tvOrderNoCopyClickView = null;
        tvLeftClickView.setOnClickListener(null);
        tvLeftClickView = null;
        tvRightClickView.setOnClickListener(null);
        tvRightClickView = null;

        // Called last, so the base binding clears its views only after this class has finished
        // with the target.
        super.unbind();
    }
}
