/*
 * Binds the views of PurchaseConfirmOrderActivity's layout into the activity's fields and routes
 * clicks on selectAddr and commitOrderTv to its onViewClicked. Each required lookup throws,
 * quoting the field description, if the view is missing or has the wrong type. The two clickable
 * views are also held here so that unbind can remove their listeners. unbind clears every field
 * and may run only once: a second call throws IllegalStateException.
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

public class PurchaseConfirmOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; its null state is how a repeated unbind is detected.
   */
  private PurchaseConfirmOrderActivity target;

  /**
   * Held only so unbind can remove the click listener on the selectAddr view.
   */
  private View view7f080250;

  /**
   * Held only so unbind can remove the click listener on the commitOrderTv view.
   */
  private View view7f080085;

  public PurchaseConfirmOrderActivity_ViewBinding(PurchaseConfirmOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseConfirmOrderActivity_ViewBinding(final PurchaseConfirmOrderActivity target,
      View source) {
    // The base binding is done before this class's fields, and it is undone after them in unbind.
    super(target, source);

    this.target = target;

    View view;
    target.consigneeName = Utils.findRequiredViewAsType(source, R.id.consigneeName, "field 'consigneeName'", TextView.class);
    target.consigneePhone = Utils.findRequiredViewAsType(source, R.id.consigneePhone, "field 'consigneePhone'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.addrTv, "field 'addrTv'", TextView.class);
    target.addrInfo = Utils.findRequiredViewAsType(source, R.id.addrInfo, "field 'addrInfo'", LinearLayout.class);
    target.noAddr = Utils.findRequiredViewAsType(source, R.id.noAddr, "field 'noAddr'", TextView.class);
    // Looked up untyped and then cast, because the same view is both assigned to the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.selectAddr, "field 'selectAddr' and method 'onViewClicked'");
    target.selectAddr = Utils.castView(view, R.id.selectAddr, "field 'selectAddr'", LinearLayout.class);
    view7f080250 = view;
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // current one, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The activity chooses its action from the clicked view's id.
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
    // Bound as an EditText, because the activity attaches its touch listener and text watcher to
    // this field.
    target.tvLeaveMsg = Utils.findRequiredViewAsType(source, R.id.tv_leave_msg, "field 'tvLeaveMsg'", EditText.class);
    target.tvGoodsFreeDec = Utils.findRequiredViewAsType(source, R.id.tv_goods_freeDec, "field 'tvGoodsFreeDec'", TextView.class);
    target.tvGoodsFullPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_full_price, "field 'tvGoodsFullPrice'", TextView.class);
    target.llGoodsFullPrice = Utils.findRequiredViewAsType(source, R.id.ll_goods_full_price, "field 'llGoodsFullPrice'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is nulled right after the check, so a second call fails at once.
    PurchaseConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding on to views of a layout that is
    // gone.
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
    target.tvLeaveMsg = null;
    target.tvGoodsFreeDec = null;
    target.tvGoodsFullPrice = null;
    target.llGoodsFullPrice = null;

    // The listeners capture target, so they are removed before the stored views are released.
    view7f080250.setOnClickListener(null);
    view7f080250 = null;
    view7f080085.setOnClickListener(null);
    view7f080085 = null;

    // Runs last, mirroring the constructor where the base binding ran first.
    super.unbind();
  }
}
