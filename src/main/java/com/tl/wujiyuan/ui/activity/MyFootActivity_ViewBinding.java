/*
 * Connects a MyFootActivity to its layout. It stores the finish icon, the empty text, the list and
 * the refresh layout in the activity's fields, and routes clicks on the first two views to its
 * onViewClicked. unbind nulls those fields and detaches the two listeners, and it may run only
 * once.
 */
package com.tl.wujiyuan.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class MyFootActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyFootActivity target;

  private View ivFinishView;

  private View tvEmptyView;

  @UiThread
  public MyFootActivity_ViewBinding(MyFootActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFootActivity_ViewBinding(final MyFootActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty' and method 'onViewClicked'");
    target.tvEmpty = Utils.castView(view, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    tvEmptyView = view;
    // The debounced listener means a quick double tap on tv_empty sends a single clear-all
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView and refresh get no listener, so no View is stored for them and unbind only
    // nulls their fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyFootActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinish = null;
    target.tvEmpty = null;
    target.recyclerView = null;
    // After this, MyFootActivity.initFinish sees a null refresh and skips finishing the refresh
    // layout.
    target.refresh = null;

    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;

    super.unbind();
  }
}
