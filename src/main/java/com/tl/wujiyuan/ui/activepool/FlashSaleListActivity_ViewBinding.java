/*
 * Fills FlashSaleListActivity's banner, tabLayout, viewPager and refreshLayout fields from views
 * found by id, either in the activity's decor view or in a given source view, and nulls them again
 * on unbind.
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

public class FlashSaleListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FlashSaleListActivity target;

  public FlashSaleListActivity_ViewBinding(FlashSaleListActivity target) {
    // The one-argument form looks up the views in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FlashSaleListActivity_ViewBinding(FlashSaleListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its view is missing or of the wrong type, and names the field in the
    // message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FlashSaleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws instead of clearing twice.
    this.target = null;

    target.banner = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.refreshLayout = null;

    // The superclass unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
