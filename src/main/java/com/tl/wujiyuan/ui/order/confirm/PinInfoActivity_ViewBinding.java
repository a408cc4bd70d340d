/*
 * Binds the views of PinInfoActivity's layout into the activity's fields and routes clicks on
 * three of them (selectAddr, commitOrderTv, ll_gift_select) to its onViewClicked. The constructor
 * looks up each view by resource id in the source view and throws, quoting the field description,
 * if a required view is missing or has the wrong type. The three clickable views are also kept in
 * this object's own fields so that unbind can remove their listeners. The binding must be built
 * once after the activity's content exists, and unbind may run only once: a second call throws
 * IllegalStateException.
 */
package com.tl.wujiyuan.ui.order.confirm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;
import com.tl.wujiyuan.view.TimeRunTextView;

public class PinInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; unbind uses this as the flag that tells whether the bindings are still
   * live.
   */
  private PinInfoActivity target;

  /**
   * Kept only so unbind can remove the listener it set on the commitOrderTv view.
   */
  private View view7f080085;

  /**
   * Kept only so unbind can remove the listener it set on the selectAddr view.
   */
  private View view7f080250;

  /**
   * Kept only so unbind can remove the listener it set on the ll_gift_select view.
   */
  private View view7f0801d2;

  public PinInfoActivity_ViewBinding(PinInfoActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public PinInfoActivity_ViewBinding(final PinInfoActivity target, View source) {
    // The base binding runs first, so the base class's fields are bound before this class's
    // fields.
    super(target, source);

    this.target = target;

    View view;
    target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consigneeName, "field 'consigneeName'", TextView.class);
    target.consigneePhone = Utils.findRequiredViewAsType(source, R.id.consigneePhone, "field 'consigneePhone'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.addrTv, "field 'addrTv'", TextView.class);
    target.addrInfo = Utils.findRequiredViewAsType(source, R.id.addrInfo, "field 'addrInfo'", LinearLayout.class);
    target.noAddr = Utils.findRequiredViewAsType(source, R.id.noAddr, "field 'noAddr'", TextView.class);
    // The untyped view is fetched first and cast afterwards, because the same instance is both
    // stored in the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.selectAddr, "field 'selectAddr' and method 'onViewClicked'");
    target.selectAddr = Utils.castView(view, R.id.selectAddr, "field 'selectAddr'", LinearLayout.class);
    view7f080250 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view on, so the activity's single handler can choose its action by
        // the view's id.
        target.onViewClicked(clickedView);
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
    view7f080085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvActiveDec = Utils.findRequiredViewAsType(source, R.id.tv_active_dec, "field 'tvActiveDec'", TextView.class);
    target.llActiveDec = Utils.findRequiredViewAsType(source, R.id.ll_active_dec, "field 'llActiveDec'", LinearLayout.class);
    target.tvGiftDec = Utils.findRequiredViewAsType(source, R.id.tv_gift_dec, "field 'tvGiftDec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_gift_select, "field 'llGiftSelect' and method 'onViewClicked'");
    target.llGiftSelect = Utils.castView(view, R.id.ll_gift_select, "field 'llGiftSelect'", LinearLayout.class);
    view7f0801d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvFullReducePrice = Utils.findRequiredViewAsType(source, R.id.tv_full_reduce_price, "field 'tvFullReducePrice'", TextView.class);
    target.ivPinzhu = Utils.findRequiredViewAsType(source, R.id.ivPinzhu, "field 'ivPinzhu'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    // The layout element must actually be a TimeRunTextView; any other type makes the cast fail
    // here.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TimeRunTextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work, so a
    // repeated call hits the null check at once.
    PinInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer points at the views of a layout that has
    // been torn down.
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
    target.ivPinzhu = null;
    target.ivAdd = null;
    target.tvTime = null;

    // The anonymous listeners capture target, so each one is removed before the stored view
    // reference is dropped.
    view7f080250.setOnClickListener(null);
    view7f080250 = null;
    view7f080085.setOnClickListener(null);
    view7f080085 = null;
    view7f0801d2.setOnClickListener(null);
    view7f0801d2 = null;

    // The base class is unbound last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
