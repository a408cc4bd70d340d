/*
 * Connects GroupListFragment's recyclerView to the view with that id under the given root, failing
 * if it is missing or has another type, and clears it again on unbind after the base binding has
 * been set up.
 */
package com.tl.wujiyuan.ui.activepool;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseFragment_ViewBinding;

public class GroupListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GroupListFragment target;

  @UiThread
  public GroupListFragment_ViewBinding(GroupListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupListFragment target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
