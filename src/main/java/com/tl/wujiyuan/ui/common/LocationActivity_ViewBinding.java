/*
 * Connects LocationActivity to its layout: the constructor finds each required view, casts it into
 * the activity's field, and for the six clickable views installs a listener that forwards to
 * onViewClicked. Views are looked up under the given root, which defaults to the window's decor
 * view. unbind undoes all of this and can run only once, since the first call clears target.
 */
package com.tl.wujiyuan.ui.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class LocationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private LocationActivity target;

  /**
   * Kept only so that unbind can remove the click listeners.
   */
  private View rBtnProvinceView;
  private View rBtnCityView;
  private View rBtnTownView;
  private View ivFinishView;
  private View tvOkView;
  private View tvTownView;

  public LocationActivity_ViewBinding(LocationActivity target) {
    // Uses the decor view as the lookup root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, so a layout missing any of these views fails
    // here instead of later with a null field.
    view = Utils.findRequiredView(source, R.id.rbtn_province, "field 'rBtnProvince' and method 'onViewClicked'");
    target.rBtnProvince = Utils.castView(view, R.id.rbtn_province, "field 'rBtnProvince'", RadioButton.class);
    rBtnProvinceView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; every listener passes the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_city, "field 'rBtnCity' and method 'onViewClicked'");
    target.rBtnCity = Utils.castView(view, R.id.rbtn_city, "field 'rBtnCity'", RadioButton.class);
    rBtnCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbtn_town, "field 'rBtnTown' and method 'onViewClicked'");
    target.rBtnTown = Utils.castView(view, R.id.rbtn_town, "field 'rBtnTown'", RadioButton.class);
    rBtnTownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView and tvLocation are bound to fields only, with no listener.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_town, "field 'tvTown' and method 'onViewClicked'");
    target.tvTown = Utils.castView(view, R.id.tv_town, "field 'tvTown'", TextView.class);
    tvTownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rBtnProvince = null;
    target.rBtnCity = null;
    target.rBtnTown = null;
    target.recyclerView = null;
    target.ivFinish = null;
    target.tvOk = null;
    target.tvLocation = null;
    target.tvTown = null;

    // Detaches the listeners so the views no longer hold the anonymous classes that capture the
    // activity.
    rBtnProvinceView.setOnClickListener(null);
    rBtnProvinceView = null;
    rBtnCityView.setOnClickListener(null);
    rBtnCityView = null;
    rBtnTownView.setOnClickListener(null);
    rBtnTownView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvTownView.setOnClickListener(null);
    tvTownView = null;

    // The base class bindings are released after this class's own.
    super.unbind();
  }
}
