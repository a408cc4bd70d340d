/*
 * Connects TabClassifyFragment's three view fields to views found by id in the inflated layout,
 * and routes banner image taps through a debouncing listener to onViewClicked. unbind reverses
 * this by clearing the fields and the listener before calling the parent unbind. Because target is
 * set to null on the first unbind, a second call throws IllegalStateException.
 */
package com.tl.wujiyuan.ui.classify;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseFragment_ViewBinding;

public class TabClassifyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TabClassifyFragment target;

  /**
   * Kept so unbind can remove the click listener from the banner view.
   */
  private View ivBannerImgView;

  @UiThread
  public TabClassifyFragment_ViewBinding(final TabClassifyFragment target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // Required lookups fail with this description if the id is missing from the layout, so the
    // banner view must exist.
    view = Utils.findRequiredView(source, R.id.iv_banner_img, "field 'ivBannerImg' and method 'onViewClicked'");
    target.ivBannerImg = Utils.castView(view, R.id.iv_banner_img, "field 'ivBannerImg'", ImageView.class);
    ivBannerImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TabClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.ivBannerImg = null;
    target.recyclerView = null;

    // Removing the listener releases the anonymous listener that still references the fragment.
    ivBannerImgView.setOnClickListener(null);
    ivBannerImgView = null;

    super.unbind();
  }
}
