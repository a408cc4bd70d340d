/*
 * Connects AppealMsgActivity's view fields to views found by id in its window or in a given root
 * view, and sends clicks on the submit view to onViewClicked. The constructor looks up and casts
 * each view. unbind nulls those fields and the click listener, and it can run only once: a second
 * call throws IllegalStateException.
 */
package com.tl.wujiyuan.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class AppealMsgActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppealMsgActivity target;

  /**
   * The submit view is held here so unbind can detach its click listener.
   */
  private View view7f09041b;

  @UiThread
  public AppealMsgActivity_ViewBinding(AppealMsgActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealMsgActivity_ViewBinding(final AppealMsgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.ivShopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_img, "field 'ivShopImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.spAppealType = Utils.findRequiredViewAsType(source, R.id.sp_appeal_type, "field 'spAppealType'", Spinner.class);
    target.etAppealTitle = Utils.findRequiredViewAsType(source, R.id.et_appeal_title, "field 'etAppealTitle'", EditText.class);
    target.etAppealContent = Utils.findRequiredViewAsType(source, R.id.et_appeal_content, "field 'etAppealContent'", EditText.class);
    View view;
    // One lookup serves both the tvSubmitAppeal field and the click binding, so its description
    // names both.
    view = Utils.findRequiredView(source, R.id.tv_submit_appeal, "field 'tvSubmitAppeal' and method 'onViewClicked'");
    target.tvSubmitAppeal = Utils.castView(view, R.id.tv_submit_appeal, "field 'tvSubmitAppeal'", TextView.class);
    view7f09041b = view;
    // Clicks pass through the debouncing listener, and doClick forwards the view to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AppealMsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails the check above.
    this.target = null;

    target.tvShopName = null;
    target.ivShopImg = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.spAppealType = null;
    target.etAppealTitle = null;
    target.etAppealContent = null;
    target.tvSubmitAppeal = null;
    target.recyclerView = null;

    view7f09041b.setOnClickListener(null);
    view7f09041b = null;

    // The base class's bindings are released after this class's own.
    super.unbind();
  }
}
