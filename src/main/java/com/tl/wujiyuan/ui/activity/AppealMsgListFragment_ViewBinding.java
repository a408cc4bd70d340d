/*
 * Finds the fragment's list and refresh layout by id inside its view and clears those fields again
 * in unbind.
 */
package com.tl.wujiyuan.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseFragment_ViewBinding;

public class AppealMsgListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AppealMsgListFragment target;

  public AppealMsgListFragment_ViewBinding(AppealMsgListFragment target, View source) {
    // The base binding runs first, then this subclass adds its two views.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AppealMsgListFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    // This subclass's fields are cleared before super.unbind, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
