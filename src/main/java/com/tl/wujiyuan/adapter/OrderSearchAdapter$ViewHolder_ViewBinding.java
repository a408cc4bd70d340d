/*
 * Connects the three action buttons, order number, status, total and nested goods list of an order
 * row to the matching fields of OrderSearchAdapter.ViewHolder. The constructor finds each view by
 * id and stores it in the holder. unbind clears those references again and may run only once per
 * binding.
 */
package com.tl.wujiyuan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;

public class OrderSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderSearchAdapter.ViewHolder target;

  public OrderSearchAdapter$ViewHolder_ViewBinding(OrderSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type. The quoted field name appears in
    // the exception that ButterKnife throws when the view is missing.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvOrderSum = Utils.findRequiredViewAsType(source, R.id.tv_orderSum, "field 'tvOrderSum'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvIn = Utils.findRequiredViewAsType(source, R.id.tv_in, "field 'tvIn'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderSearchAdapter.ViewHolder target = this.target;
    // Clearing target before the fields are nulled makes a second unbind call fail here, instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvType = null;
    target.recyclerView = null;
    target.tvOrderSum = null;
    target.tvLeft = null;
    target.tvIn = null;
    target.tvRight = null;
  }
}
