/*
 * Binds ConfirmOrderActivity's views from a source view into the activity's fields, and routes
 * clicks on three of them to its onViewClicked method. The constructor finds each required view by
 * id, checks its type, and assigns it. The three clickable views are also kept in this object's
 * own fields so that unbind can remove their listeners. unbind then clears every field it set and
 * hands off to the base binding.
 */
package com.tl.wujiyuan.ui.order.confirm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class ConfirmOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; it is set to null by unbind, and the null marks the bindings as
   * already cleared.
   */
  private ConfirmOrderActivity target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners without
   * looking the views up again.
   */
  private View view2131296953;

  private View view2131296393;

  private View view2131296720;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // With no source view given, the window's decor view is used, so each id is searched for
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    // The base binding binds the superclass's views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws IllegalStateException, with the quoted
    // description, if the id is not found or the view is not of the given class.
    target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consigneeName, "field 'consigneeName'", TextView.class);
    target.consigneePhone = Utils.findRequiredViewAsType(source, R.id.consigneePhone, "field 'consigneePhone'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.addrTv, "field 'addrTv'", TextView.class);
    target.addrInfo = Utils.findRequiredViewAsType(source, R.id.addrInfo, "field 'addrInfo'", LinearLayout.class);
    target.noAddr = Utils.findRequiredViewAsType(source, R.id.noAddr, "field 'noAddr'", TextView.class);
    // For a view that is both a field and a click target, the view is found once as a plain View,
    // then cast for the field. That one reference also receives the listener and is stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.selectAddr, "field 'selectAddr' and method 'onViewClicked'");
    target.selectAddr = Utils.castView(view, R.id.selectAddr, "field 'selectAddr'", LinearLayout.class);
    view2131296953 = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until its posted re-enable
    // runs, so a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler, which tells the views apart by their id.
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_price, "field 'tvGoodsTotalPrice'", TextView.class);
    target.llGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_goods_total_price, "field 'llGoodsTotalPrice'", LinearLayout.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.llFreight = Utils.findRequiredViewAsType(source, R.id.ll_freight, "field 'llFreight'", LinearLayout.class);
    target.tvPayCash = Utils.findRequiredViewAsType(source, R.id.tv_pay_cash, "field 'tvPayCash'", TextView.class);
    target.llPayCash = Utils.findRequiredViewAsType(source, R.id.ll_pay_cash, "field 'llPayCash'", LinearLayout.class);
    target.totalPayTv = Utils.findRequiredViewAsType(source, R.id.totalPayTv, "field 'totalPayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commitOrderTv, "field 'commitOrderTv' and method 'onViewClicked'");
    target.commitOrderTv = Utils.castView(view, R.id.commitOrderTv, "field 'commitOrderTv'", TextView.class);
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActiveDec = Utils.findRequiredViewAsType(source, R.id.tv_active_dec, "field 'tvActiveDec'", TextView.class);
    target.llActiveDec = Utils.findRequiredViewAsType(source, R.id.ll_active_dec, "field 'llActiveDec'", LinearLayout.class);
    target.tvGiftDec = Utils.findRequiredViewAsType(source, R.id.tv_gift_dec, "field 'tvGiftDec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gift_select, "field 'llGiftSelect' and method 'onViewClicked'");
    target.llGiftSelect = Utils.castView(view, R.id.ll_gift_select, "field 'llGiftSelect'", LinearLayout.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFullReducePrice = Utils.findRequiredViewAsType(source, R.id.tv_full_reduce_price, "field 'tvFullReducePrice'", TextView.class);
    target.tvLeaveMsg = Utils.findRequiredViewAsType(source, R.id.tv_leave_msg, "field 'tvLeaveMsg'", EditText.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second call to unbind throws instead of running again on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the guard above.
    this.target = null;

    target.consigneeName = null;
    target.consigneePhone = null;
    target.addrTv = null;
    target.addrInfo = null;
    target.noAddr = null;
    target.selectAddr = null;
    target.recyclerView = null;
    target.tvGoodsTotalPrice = null;
    target.llGoodsTotalPrice = null;
    target.tvFreight = null;
    target.llFreight = null;
    target.tvPayCash = null;
    target.llPayCash = null;
    target.totalPayTv = null;
    target.commitOrderTv = null;
    target.tvActiveDec = null;
    target.llActiveDec = null;
    target.tvGiftDec = null;
    target.llGiftSelect = null;
    target.tvFullReducePrice = null;
    target.tvLeaveMsg = null;

    // Each listener is removed before its reference is dropped, because the anonymous listener
    // still holds the activity and would keep it reachable from the view.
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;

    // The base binding is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
