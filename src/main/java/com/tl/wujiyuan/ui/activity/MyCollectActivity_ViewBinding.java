/*
 * Binds MyCollectActivity's back button, tab strip and pager to its fields and routes back-button
 * taps to onViewClicked. Only the back view keeps a listener, which unbind removes before clearing
 * the fields.
 */
package com.tl.wujiyuan.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;
import com.tl.wujiyuan.view.NoScrollViewPager;

public class MyCollectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCollectActivity target;

  private View ivBackView;

  /**
   * The single-argument form searches the activity's whole decor view.
   */
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id or wrong view type throws here, naming the quoted field.
    view = Utils.findRequiredView(source, R.id.iv_back_s, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_s, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The activity's onCreate uses tabLayout and viewPager, so both must be bound first.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    // A second unbind fails at once because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Dropping the listener releases the activity reference held by the click callback.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
