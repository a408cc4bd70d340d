/*
 * Binds the activity's banner, tab strip, pager and refresh layout fields to their views and later
 * clears them. The constructor fills the fields after the base binding runs, and unbind nulls them
 * before handing off to the base class.
 */
package com.tl.wujiyuan.ui.activepool;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;

public class TwoGroupListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TwoGroupListActivity target;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * layout.
   */
  public TwoGroupListActivity_ViewBinding(TwoGroupListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TwoGroupListActivity_ViewBinding(TwoGroupListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or has another type, and the quoted field name goes
    // into that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TwoGroupListActivity target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.refreshLayout = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
