/*
 * Connects ClassifyGoodsListActivity to its layout. The constructor finds each required view under
 * the source view, stores it in the activity's fields, and routes clicks on the search box and the
 * three sort buttons to onViewClicked. unbind reverses this by clearing the fields and detaching
 * the listeners, and it may run only once per binding. The parent binding handles fields declared
 * in BaseActivity.
 */
package com.tl.wujiyuan.ui.classify;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class ClassifyGoodsListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassifyGoodsListActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the activity's
   * fields have been cleared.
   */
  private View flSearchClickView;
  private View llSynthesizeSortClickView;
  private View llSaleSortClickView;
  private View llPriceSortClickView;

  @UiThread
  public ClassifyGoodsListActivity_ViewBinding(ClassifyGoodsListActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyGoodsListActivity_ViewBinding(final ClassifyGoodsListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing view id makes the lookup throw with the field and method named in the message, so
    // layout changes fail as soon as the binding is created.
    view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
    target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    flSearchClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a fast double tap does not trigger two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSynthesizeSort = Utils.findRequiredViewAsType(source, R.id.tv_synthesize_sort, "field 'tvSynthesizeSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_synthesize_sort, "field 'llSynthesizeSort' and method 'onViewClicked'");
    target.llSynthesizeSort = Utils.castView(view, R.id.ll_synthesize_sort, "field 'llSynthesizeSort'", FrameLayout.class);
    llSynthesizeSortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSaleSort = Utils.findRequiredViewAsType(source, R.id.tv_sale_sort, "field 'tvSaleSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sale_sort, "field 'llSaleSort' and method 'onViewClicked'");
    target.llSaleSort = Utils.castView(view, R.id.ll_sale_sort, "field 'llSaleSort'", FrameLayout.class);
    llSaleSortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPriceSort = Utils.findRequiredViewAsType(source, R.id.tv_price_sort, "field 'tvPriceSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_price_sort, "field 'llPriceSort' and method 'onViewClicked'");
    target.llPriceSort = Utils.castView(view, R.id.ll_price_sort, "field 'llPriceSort'", FrameLayout.class);
    llPriceSortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list and the refresh layout get no click listener here; the activity attaches their
    // listeners itself in initView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyGoodsListActivity target = this.target;
    // target is set to null further down, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.flSearch = null;
    target.tvSynthesizeSort = null;
    target.llSynthesizeSort = null;
    target.tvSaleSort = null;
    target.llSaleSort = null;
    target.tvPriceSort = null;
    target.llPriceSort = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    flSearchClickView.setOnClickListener(null);
    flSearchClickView = null;
    llSynthesizeSortClickView.setOnClickListener(null);
    llSynthesizeSortClickView = null;
    llSaleSortClickView.setOnClickListener(null);
    llSaleSortClickView = null;
    llPriceSortClickView.setOnClickListener(null);
    llPriceSortClickView = null;

    // The parent binding is unbound last, after this class has released its own views.
    super.unbind();
  }
}
