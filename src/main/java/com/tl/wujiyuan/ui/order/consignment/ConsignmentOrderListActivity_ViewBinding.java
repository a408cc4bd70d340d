/*
 * Assigns the activity's tabLayout and viewPager from the view tree after the base binding has
 * run, and nulls them on unbind. The bound views must exist with the expected types, or the lookup
 * throws.
 */
package com.tl.wujiyuan.ui.order.consignment;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class ConsignmentOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConsignmentOrderListActivity target;

  @UiThread
  public ConsignmentOrderListActivity_ViewBinding(ConsignmentOrderListActivity target) {
    // Uses the window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsignmentOrderListActivity_ViewBinding(ConsignmentOrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ConsignmentOrderListActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // The base class clears its own bindings after this class clears tabLayout and viewPager.
    super.unbind();
  }
}
