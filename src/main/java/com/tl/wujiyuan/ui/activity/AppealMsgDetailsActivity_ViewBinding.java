/*
 * Assigns AppealMsgDetailsActivity's view fields from the views with matching ids in its window or
 * a given root, and nulls them in unbind. No click listeners are set. viewImage is looked up as a
 * plain View without a cast.
 */
package com.tl.wujiyuan.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class AppealMsgDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppealMsgDetailsActivity target;

  @UiThread
  public AppealMsgDetailsActivity_ViewBinding(AppealMsgDetailsActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealMsgDetailsActivity_ViewBinding(AppealMsgDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is a required one, and the quoted field name appears in the error if the id is
    // not found or has the wrong type.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTreatmentSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_treatment_suggestion, "field 'tvTreatmentSuggestion'", TextView.class);
    target.llTreatmentSuggestion = Utils.findRequiredViewAsType(source, R.id.ll_treatment_suggestion, "field 'llTreatmentSuggestion'", LinearLayout.class);
    // viewImage is only used for its visibility, so it is kept as a plain View.
    target.viewImage = Utils.findRequiredView(source, R.id.view_image, "field 'viewImage'");
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'ivShopImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    AppealMsgDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails the check above.
    this.target = null;

    target.tvType = null;
    target.tvTitle = null;
    target.tvState = null;
    target.tvTime = null;
    target.tvContent = null;
    target.recyclerView = null;
    target.tvTreatmentSuggestion = null;
    target.llTreatmentSuggestion = null;
    target.viewImage = null;
    target.tvShopName = null;
    target.ivShopImg = null;
    target.tvGoodsName = null;
    target.tvPrice = null;

    // The base class's bindings are released after this class's own fields.
    super.unbind();
  }
}
