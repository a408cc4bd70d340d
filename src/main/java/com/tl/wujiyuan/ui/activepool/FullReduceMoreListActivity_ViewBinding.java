/*
 * Finds FullReduceMoreListActivity's two header texts, its grid and its refresh layout by id, and
 * releases them on unbind. findRequiredViewAsType fails when an id is absent or a view has the
 * wrong type. unbind nulls the four fields before the base class unbinds.
 */
package com.tl.wujiyuan.ui.activepool;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class FullReduceMoreListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FullReduceMoreListActivity target;

  public FullReduceMoreListActivity_ViewBinding(FullReduceMoreListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FullReduceMoreListActivity_ViewBinding(FullReduceMoreListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvActiveContent = Utils.findRequiredViewAsType(source, R.id.tv_active_content, "field 'tvActiveContent'", TextView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FullReduceMoreListActivity target = this.target;
    // Because target is cleared on the first call, unbind can run only once; a second call throws
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvActiveContent = null;
    target.tvFactoryName = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
