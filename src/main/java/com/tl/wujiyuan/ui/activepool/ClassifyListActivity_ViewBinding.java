/*
 * Binds the tabLayout, viewPager and refreshLayout fields of ClassifyListActivity to the views
 * with the same ids, after the base activity binding has run, and releases them again in unbind.
 * The one-argument constructor searches the activity's window decor view, so it needs the content
 * view to be set already.
 */
package com.tl.wujiyuan.ui.activepool;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class ClassifyListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassifyListActivity target;

  public ClassifyListActivity_ViewBinding(ClassifyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyListActivity_ViewBinding(ClassifyListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or not of the
    // expected class, so the layout must contain all three views.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyListActivity target = this.target;
    // unbind may run only once: it clears target first, and a second call finds it null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
