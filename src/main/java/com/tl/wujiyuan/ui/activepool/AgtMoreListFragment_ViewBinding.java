/*
 * Binds the recyclerView and refreshLayout fields of AgtMoreListFragment to the views with those
 * ids inside the given root view, after the base fragment binding has run, and sets them back to
 * null on unbind.
 */
package com.tl.wujiyuan.ui.activepool;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseFragment_ViewBinding;

public class AgtMoreListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AgtMoreListFragment target;

  public AgtMoreListFragment_ViewBinding(AgtMoreListFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing view, or one of another type, makes findRequiredViewAsType fail with the field
    // named in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AgtMoreListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
