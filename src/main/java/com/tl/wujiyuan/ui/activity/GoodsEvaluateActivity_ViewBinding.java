/*
 * Connects GoodsEvaluateActivity to its layout. The back image and the submission text each get a
 * debounced click listener that forwards to the activity's onViewClicked, which tells them apart
 * by view id. The list view is stored without a listener. unbind may run only once: it nulls the
 * three fields, detaches both listeners through the saved view references, then calls the base
 * binding's unbind.
 */
package com.tl.wujiyuan.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class GoodsEvaluateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodsEvaluateActivity target;

  /**
   * Kept so unbind can remove the back button's listener after the activity field is cleared.
   */
  private View view7f09012a;

  private View view7f090192;

  public GoodsEvaluateActivity_ViewBinding(GoodsEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsEvaluateActivity_ViewBinding(final GoodsEvaluateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.iv_back_s, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_s, "field 'ivBack'", ImageView.class);
    view7f09012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submission, "field 'tvSubmission' and method 'onViewClicked'");
    target.tvSubmission = Utils.castView(view, R.id.tv_submission, "field 'tvSubmission'", TextView.class);
    view7f090192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsEvaluateActivity target = this.target;
    // Stops a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerView = null;
    target.tvSubmission = null;

    view7f09012a.setOnClickListener(null);
    view7f09012a = null;
    view7f090192.setOnClickListener(null);
    view7f090192 = null;

    super.unbind();
  }
}
