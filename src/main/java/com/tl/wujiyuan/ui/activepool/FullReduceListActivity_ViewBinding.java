/*
 * Finds the three views FullReduceListActivity uses by id and clears them again on unbind. The
 * one-argument constructor searches under the window's decor view. Each lookup uses
 * findRequiredViewAsType, which fails if the id is missing or the view has another type. unbind
 * nulls the activity's fields before the base class unbinds, and a second call throws
 * IllegalStateException because target is already null.
 */
package com.tl.wujiyuan.ui.activepool;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;

public class FullReduceListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FullReduceListActivity target;

  public FullReduceListActivity_ViewBinding(FullReduceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FullReduceListActivity_ViewBinding(FullReduceListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FullReduceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
