/*
 * Finds FullGiveListFragment's recyclerView by id under the given root view, failing if it is
 * missing or is not a RecyclerView, and unbind clears it again. unbind throws on a second call,
 * because the first call sets target to null, and then hands off to the base class.
 */
package com.tl.wujiyuan.ui.activepool;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseFragment_ViewBinding;

public class FullGiveListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private FullGiveListFragment target;

  @UiThread
  public FullGiveListFragment_ViewBinding(FullGiveListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FullGiveListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
