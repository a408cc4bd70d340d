/*
 * Connects FactoryActivity's view fields to its layout and sends the clicks of eleven views to the
 * one onViewClicked method, which receives the clicked view. The constructor binds after the base
 * class. unbind clears every field, detaches every listener and then lets the base class unbind.
 * It may be called once, after which the target's fields are null.
 */
package com.tl.wujiyuan.ui.factory;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;

/**
 * Binds the shop page; the sort tabs, classify, search, collect, phone, share, service and agent
 * area route clicks to onViewClicked.
 */
public class FactoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared first in unbind; a null value marks the binding as released.
   */
  private FactoryActivity target;

  /**
   * Each view* field keeps one of the eleven clickable views so unbind can remove its listener.
   */
  private View viewTvCollect;
  private View viewTvAllAgt;
  private View viewRlAgtArea;
  private View viewLlSynthesizeSort;
  private View viewLlSaleSort;
  private View viewLlPriceSort;
  private View viewIvFactoryClassify;
  private View viewTvPhone;
  private View viewTvShare;
  private View viewTvKefu;
  private View viewLlFactorySearch;

  @UiThread
  public FactoryActivity_ViewBinding(final FactoryActivity target, View source) {
    // The base class binds its own views before these, and its unbind runs last.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: found once with findRequiredView, cast into the target's
    // field, saved in its view* field, then given a listener.
    View view;
    // A missing id throws an IllegalStateException quoting the description, e.g. "field 'banner'",
    // so the layout and the fields must change together.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivFactoryLogo = Utils.findRequiredViewAsType(source, R.id.iv_factory_logo, "field 'ivFactoryLogo'", ImageView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvFactoryGradeRate = Utils.findRequiredViewAsType(source, R.id.tv_factory_grade_rate, "field 'tvFactoryGradeRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    // castView throws, naming the field, if the view is not a TextView. The same view object then
    // serves as the field, the view* reference and the click source.
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    viewTvCollect = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the first, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvAgtText = Utils.findRequiredViewAsType(source, R.id.tv_agt_text, "field 'tvAgtText'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvPriceText = Utils.findRequiredViewAsType(source, R.id.tv_price_text, "field 'tvPriceText'", TextView.class);
    // The agent area has two click targets, this text and the layout bound next. Each reaches
    // onViewClicked as its own view.
    view = Utils.findRequiredView(source, R.id.tv_all_agt, "field 'tvAllAgt' and method 'onViewClicked'");
    target.tvAllAgt = Utils.castView(view, R.id.tv_all_agt, "field 'tvAllAgt'", TextView.class);
    viewTvAllAgt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agt_area, "field 'rlAgtArea' and method 'onViewClicked'");
    target.rlAgtArea = Utils.castView(view, R.id.rl_agt_area, "field 'rlAgtArea'", RelativeLayout.class);
    viewRlAgtArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
    // Each sort tab binds its label as a plain field and its surrounding FrameLayout as the click
    // target. onViewClicked receives the container, not the label.
    target.tvSynthesizeSort = Utils.findRequiredViewAsType(source, R.id.tv_synthesize_sort, "field 'tvSynthesizeSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_synthesize_sort, "field 'llSynthesizeSort' and method 'onViewClicked'");
    target.llSynthesizeSort = Utils.castView(view, R.id.ll_synthesize_sort, "field 'llSynthesizeSort'", FrameLayout.class);
    viewLlSynthesizeSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSaleSort = Utils.findRequiredViewAsType(source, R.id.tv_sale_sort, "field 'tvSaleSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sale_sort, "field 'llSaleSort' and method 'onViewClicked'");
    target.llSaleSort = Utils.castView(view, R.id.ll_sale_sort, "field 'llSaleSort'", FrameLayout.class);
    viewLlSaleSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPriceSort = Utils.findRequiredViewAsType(source, R.id.tv_price_sort, "field 'tvPriceSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_price_sort, "field 'llPriceSort' and method 'onViewClicked'");
    target.llPriceSort = Utils.castView(view, R.id.ll_price_sort, "field 'llPriceSort'", FrameLayout.class);
    viewLlPriceSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to ImageView; changing this view's type in the layout means changing the class here
    // too.
    view = Utils.findRequiredView(source, R.id.iv_factory_classify, "field 'ivFactoryClassify' and method 'onViewClicked'");
    target.ivFactoryClassify = Utils.castView(view, R.id.iv_factory_classify, "field 'ivFactoryClassify'", ImageView.class);
    viewIvFactoryClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tvKefu' and method 'onViewClicked'");
    target.tvKefu = Utils.castView(view, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    viewTvKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.llFactoryGoods = Utils.findRequiredViewAsType(source, R.id.ll_factory_goods, "field 'llFactoryGoods'", LinearLayout.class);
    // Cast to LinearLayout, the same type as the llFactoryGoods field above.
    view = Utils.findRequiredView(source, R.id.ll_factory_search, "field 'llFactorySearch' and method 'onViewClicked'");
    target.llFactorySearch = Utils.castView(view, R.id.ll_factory_search, "field 'llFactorySearch'", LinearLayout.class);
    viewLlFactorySearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy so the fields can still be nulled after this.target is cleared.
    FactoryActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these, any use of the activity's bound fields gets null.
    target.banner = null;
    target.ivFactoryLogo = null;
    target.tvFactoryName = null;
    target.tvFactoryGradeRate = null;
    target.tvCollect = null;
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvAgtText = null;
    target.tvGoodsPrice = null;
    target.tvPriceText = null;
    target.tvAllAgt = null;
    target.rlAgtArea = null;
    target.xTablayout = null;
    target.tvSynthesizeSort = null;
    target.llSynthesizeSort = null;
    target.tvSaleSort = null;
    target.llSaleSort = null;
    target.tvPriceSort = null;
    target.llPriceSort = null;
    target.ivFactoryClassify = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvPhone = null;
    target.tvShare = null;
    target.tvKefu = null;
    target.appBarLayout = null;
    target.llFactoryGoods = null;
    target.llFactorySearch = null;

    // Removing the listeners drops the inner classes that hold the target, so these views no
    // longer keep the activity reachable.
    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
    viewTvAllAgt.setOnClickListener(null);
    viewTvAllAgt = null;
    viewRlAgtArea.setOnClickListener(null);
    viewRlAgtArea = null;
    viewLlSynthesizeSort.setOnClickListener(null);
    viewLlSynthesizeSort = null;
    viewLlSaleSort.setOnClickListener(null);
    viewLlSaleSort = null;
    viewLlPriceSort.setOnClickListener(null);
    viewLlPriceSort = null;
    viewIvFactoryClassify.setOnClickListener(null);
    viewIvFactoryClassify = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvKefu.setOnClickListener(null);
    viewTvKefu = null;
    viewLlFactorySearch.setOnClickListener(null);
    viewLlFactorySearch = null;

    // The base class unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
