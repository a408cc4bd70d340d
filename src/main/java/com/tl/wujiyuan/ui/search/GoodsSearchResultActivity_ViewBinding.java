/*
 * Wires a GoodsSearchResultActivity's result list and refresh layout to the views of its inflated
 * layout when constructed, and clears them on unbind before the base binding releases its own
 * views.
 */
package com.tl.wujiyuan.ui.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

/**
 * Binds the result list and its refresh layout.
 */
public class GoodsSearchResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private GoodsSearchResultActivity target;

  @UiThread
  public GoodsSearchResultActivity_ViewBinding(final GoodsSearchResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing or wrongly typed view throws here, with the field named in the message, instead of
    // leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsSearchResultActivity target = this.target;
    // A second unbind fails at once; the target is cleared first so this binding no longer holds
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
