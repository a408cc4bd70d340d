/*
 * Looks up the activity's recyclerView and refreshLayout by id and stores them in its fields, then
 * sets them back to null on unbind after the base class bindings.
 */
package com.tl.wujiyuan.ui.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class FindGoodListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FindGoodListActivity target;

  public FindGoodListActivity_ViewBinding(FindGoodListActivity target) {
    // The decor view serves as the lookup root, so both views must come from the activity's own
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public FindGoodListActivity_ViewBinding(FindGoodListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming the field, when a view with this id is absent or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FindGoodListActivity target = this.target;
    // Unbinding twice is refused, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
