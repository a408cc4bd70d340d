/*
 * Connects FullGiveListActivity's four @BindView fields to views in its layout and clears them
 * again. The one-argument constructor uses the window's decor view as the root, and the
 * two-argument one looks up each id under that root, failing if a view is missing or has the wrong
 * type. unbind may run only once: it nulls target, then each field, then lets the base class
 * release its own bindings.
 */
package com.tl.wujiyuan.ui.activepool;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;

public class FullGiveListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FullGiveListActivity target;

  @UiThread
  public FullGiveListActivity_ViewBinding(FullGiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullGiveListActivity_ViewBinding(FullGiveListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FullGiveListActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
