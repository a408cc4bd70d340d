/*
 * Connects TwoGroupListActivity's view fields to the views in its layout and routes one click to
 * it. The constructor binds after the base class has bound its own views. unbind releases them in
 * the opposite order.
 */
package com.tl.wujiyuan.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

/**
 * Binds the tour list and its refresh layout; the back arrow routes its click to onViewClicked.
 */
public class TwoGroupListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TwoGroupListActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View viewIvBackS;

  @UiThread
  public TwoGroupListActivity_ViewBinding(final TwoGroupListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field if the id is missing from the
    // layout. Removing a view from the layout therefore means removing its field too.
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tvPeople, "field 'tvPeople'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // iv_back_s, not iv_back, carries the click; iv_back is only bound as a field.
    view = Utils.findRequiredView(source, R.id.iv_back_s, "method 'onViewClicked'");
    viewIvBackS = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TwoGroupListActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomView = null;
    target.ivBack = null;
    target.tvPeople = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    viewIvBackS.setOnClickListener(null);
    viewIvBackS = null;

    super.unbind();
  }
}
