/*
 * Finds the refund screen's seven views by id, stores them in the activity and routes taps on the
 * back and apply buttons to onViewClicked. The two clickable views are kept in their own fields so
 * unbind can remove their listeners before dropping them.
 */
package com.tl.wujiyuan.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class ApplyRefundActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ApplyRefundActivity target;

  private View ivBackSView;

  private View tvApplyView;

  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    // When no root view is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView and castView check that the id exists and that the view is an ImageView,
    // throwing instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.iv_back_s, "field 'iv_back_s' and method 'onViewClicked'");
    target.iv_back_s = Utils.castView(view, R.id.iv_back_s, "field 'iv_back_s'", ImageView.class);
    ivBackSView = view;
    // DebouncingOnClickListener drops a tap that comes straight after another, before
    // onViewClicked's own checks run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etRefundNnumber = Utils.findRequiredViewAsType(source, R.id.et_refund_number, "field 'etRefundNnumber'", TextView.class);
    target.etRefundReason = Utils.findRequiredViewAsType(source, R.id.et_refund_reason, "field 'etRefundReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recyclerView_img, "field 'recyclerViewImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApplyRefundActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back_s = null;
    target.tvShopName = null;
    target.recyclerView = null;
    target.etRefundNnumber = null;
    target.etRefundReason = null;
    target.tvApply = null;
    target.recyclerViewImg = null;

    // Removing the listeners stops the views from holding listeners that call into the activity.
    ivBackSView.setOnClickListener(null);
    ivBackSView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;

    super.unbind();
  }
}
