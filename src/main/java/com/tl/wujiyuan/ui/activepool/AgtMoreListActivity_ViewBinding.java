/*
 * Binds the tabLayout and viewPager fields of AgtMoreListActivity to the views with matching ids,
 * after the base binding has run, and clears them again on unbind. The one-argument constructor
 * looks the views up in the activity's window decor view.
 */
package com.tl.wujiyuan.ui.activepool;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class AgtMoreListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AgtMoreListActivity target;

  public AgtMoreListActivity_ViewBinding(AgtMoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgtMoreListActivity_ViewBinding(AgtMoreListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an error that names the field if the id is missing or the
    // view is of another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AgtMoreListActivity target = this.target;
    // A second call to unbind throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
