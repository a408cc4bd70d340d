/*
 * Connects a GoodsEvaluateAdapter.ViewHolder to the views of its item layout by looking up each
 * view id under the source view and assigning it to the matching holder field.
 * Utils.findRequiredViewAsType fails with an error naming the field if an id is missing or the
 * view has another type. unbind nulls those fields and the stored target, so it may run only once
 * per binding.
 */
package com.tl.wujiyuan.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.view.MyRatingBar.MyRatingBar;

public class GoodsEvaluateAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private GoodsEvaluateAdapter.ViewHolder target;

  @UiThread
  public GoodsEvaluateAdapter$ViewHolder_ViewBinding(GoodsEvaluateAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvGoodsCurPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_cur_price, "field 'tvGoodsCurPrice'", TextView.class);
    target.myRatingBar = Utils.findRequiredViewAsType(source, R.id.my_rating_bar, "field 'myRatingBar'", MyRatingBar.class);
    // The counter view is looked up as a TextView, matching the holder's field type.
    target.etEvaluateNumber = Utils.findRequiredViewAsType(source, R.id.et_evaluate_number, "field 'etEvaluateNumber'", TextView.class);
    target.etGoodsEvaluate = Utils.findRequiredViewAsType(source, R.id.et_goods_evaluate, "field 'etGoodsEvaluate'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEvaluateAdapter.ViewHolder target = this.target;
    // A second unbind call finds target null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvSku = null;
    target.tvGoodsCurPrice = null;
    target.myRatingBar = null;
    target.etEvaluateNumber = null;
    target.etGoodsEvaluate = null;
    target.recyclerView = null;
  }
}
