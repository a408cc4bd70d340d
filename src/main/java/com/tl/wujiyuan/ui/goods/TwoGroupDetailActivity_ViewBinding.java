/*
 * Binds the goods detail screen's views to the fields of a TwoGroupDetailActivity and wires its
 * clickable views to that activity's single onViewClicked handler. The constructor finds every
 * view by resource id inside one root view, casts it to the field's type and stores it. For each
 * clickable view it also keeps the raw view in a private field and attaches a debounced listener.
 * unbind() reverses this in a fixed order: it nulls the activity's fields, detaches and drops each
 * stored listener view, then hands over to the base binding. unbind() may run only once per
 * binding; a second call throws.
 */
package com.tl.wujiyuan.ui.goods;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;
import com.tl.wujiyuan.view.MaxHeightRecyclerView;
import com.tl.wujiyuan.view.RoundImageView;
import com.tl.wujiyuan.view.TabWithScrollView;
import com.youth.banner.Banner;

/**
 * Extends the base activity binding, so the base class binds its own views in super(target,
 * source) and releases them in super.unbind(); this class handles only the fields declared below.
 */
public class TwoGroupDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind() clears it; a null value marks the binding as already
   * released and makes a repeated unbind() throw.
   */
  private TwoGroupDetailActivity target;

  /**
   * Each of these fields keeps the exact view that received a click listener, so unbind() can
   * still reach it after the matching activity field has been set to null.
   */
  private View ivGoodsShareView;
  private View llSelectedSkuView;
  private View llFactoryCollectView;
  private View llToFactoryView;
  private View rlFactoryView;
  private View tvCommentRateView;
  private View tvAllCommentView;
  private View llGoodsCommentView;
  private View tvFactoryRecommendMoreView;
  private View tvFindGoodMoreView;
  private View llBottomKefuView;
  private View llBottomFactoryView;
  private View tvBottomAddPurOrderView;
  private View tvBottomBuyView;
  private View tvToPinView;

  /**
   * Uses the activity's window decor view as the lookup root, so the content view must already be
   * set; otherwise the required-view lookups below throw IllegalStateException.
   */
  public TwoGroupDetailActivity_ViewBinding(TwoGroupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs all binding eagerly, in one pass. Any id missing from source, or any view whose class
   * does not match its field, makes the constructor throw, leaving the activity partly bound.
   */
  public TwoGroupDetailActivity_ViewBinding(final TwoGroupDetailActivity target, View source) {
    // The base binding runs first, so its own fields are bound before any field of this class.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it in one step. The quoted description
    // only feeds the exception message when the view is absent or has the wrong type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvGoodsCurPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_cur_price, "field 'tvGoodsCurPrice'", TextView.class);
    target.tvGoodsOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_origin_price, "field 'tvGoodsOriginPrice'", TextView.class);
    target.tvGoodsSale = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale, "field 'tvGoodsSale'", TextView.class);
    // One local variable is reused for every clickable view; each use is copied into its own field
    // before the next lookup overwrites it.
    View view;
    // For a clickable view, the lookup and the cast are split so the uncast View can be kept for
    // listener removal. The description names both the field and the method, so a missing-view
    // error points at both uses.
    view = Utils.findRequiredView(source, R.id.iv_goods_share, "field 'ivGoodsShare' and method 'onViewClicked'");
    // castView checks the type separately and reports the same id and field name if the layout
    // declares a different class here.
    target.ivGoodsShare = Utils.castView(view, R.id.iv_goods_share, "field 'ivGoodsShare'", ImageView.class);
    // Keeps the view so unbind() can detach the listener registered on the next line.
    ivGoodsShareView = view;
    // A DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself
    // after the previous one, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view below forwards to this same method and passes the clicked view, so
        // the handler has to tell them apart from the argument it receives.
        target.onViewClicked(v);
      }
    });
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.timeDec = Utils.findRequiredViewAsType(source, R.id.timeDec, "field 'timeDec'", TextView.class);
    // A third-party countdown widget; the cast fails at bind time if the layout uses another class
    // under this id.
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    target.tvMinBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_min_buy_num, "field 'tvMinBuyNum'", TextView.class);
    target.tvRateProgress = Utils.findRequiredViewAsType(source, R.id.tv_rate_progress, "field 'tvRateProgress'", TextView.class);
    target.tvTargetNum = Utils.findRequiredViewAsType(source, R.id.tv_target_num, "field 'tvTargetNum'", TextView.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.tvSelectedSkuContent = Utils.findRequiredViewAsType(source, R.id.tv_selected_sku_content, "field 'tvSelectedSkuContent'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    // Same find, cast, store and listen sequence as the share icon; the field is typed as
    // RelativeLayout, so the layout must use that class for this id.
    view = Utils.findRequiredView(source, R.id.ll_selected_sku, "field 'llSelectedSku' and method 'onViewClicked'");
    target.llSelectedSku = Utils.castView(view, R.id.ll_selected_sku, "field 'llSelectedSku'", RelativeLayout.class);
    llSelectedSkuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLogistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tvLogistics'", TextView.class);
    target.tvLogisticsAddress = Utils.findRequiredViewAsType(source, R.id.tv_logistics_address, "field 'tvLogisticsAddress'", TextView.class);
    target.tvGoodsFreight = Utils.findRequiredViewAsType(source, R.id.tv_goods_freight, "field 'tvGoodsFreight'", TextView.class);
    target.tvGoodsAddOnFreight = Utils.findRequiredViewAsType(source, R.id.tv_goods_add_on_freight, "field 'tvGoodsAddOnFreight'", TextView.class);
    target.llLogistics = Utils.findRequiredViewAsType(source, R.id.ll_logistics, "field 'llLogistics'", RelativeLayout.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.ivFactoryLogo = Utils.findRequiredViewAsType(source, R.id.iv_factory_logo, "field 'ivFactoryLogo'", ImageView.class);
    target.tvFactoryName = Utils.findRequiredViewAsType(source, R.id.tv_factory_name, "field 'tvFactoryName'", TextView.class);
    target.tvFactoryGrade = Utils.findRequiredViewAsType(source, R.id.tv_factory_grade, "field 'tvFactoryGrade'", TextView.class);
    target.tvFactoryCollect = Utils.findRequiredViewAsType(source, R.id.tv_factory_collect, "field 'tvFactoryCollect'", TextView.class);
    // The row for collecting the factory is clickable, while tvFactoryCollect above is bound only
    // for display.
    view = Utils.findRequiredView(source, R.id.ll_factory_collect, "field 'llFactoryCollect' and method 'onViewClicked'");
    target.llFactoryCollect = Utils.castView(view, R.id.ll_factory_collect, "field 'llFactoryCollect'", LinearLayout.class);
    llFactoryCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvToFactory = Utils.findRequiredViewAsType(source, R.id.tv_to_factory, "field 'tvToFactory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_factory, "field 'llToFactory' and method 'onViewClicked'");
    target.llToFactory = Utils.castView(view, R.id.ll_to_factory, "field 'llToFactory'", LinearLayout.class);
    llToFactoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlFactory wraps the factory block and gets its own listener alongside the smaller clickable
    // rows inside it; which handler call a tap produces depends on how the layout nests and sizes
    // these views.
    view = Utils.findRequiredView(source, R.id.rl_factory, "field 'rlFactory' and method 'onViewClicked'");
    target.rlFactory = Utils.castView(view, R.id.rl_factory, "field 'rlFactory'", RelativeLayout.class);
    rlFactoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // A TextView is made clickable here, so this one view is both set from code and used as a tap
    // target.
    view = Utils.findRequiredView(source, R.id.tv_comment_rate, "field 'tvCommentRate' and method 'onViewClicked'");
    target.tvCommentRate = Utils.castView(view, R.id.tv_comment_rate, "field 'tvCommentRate'", TextView.class);
    tvCommentRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The comment list and its empty-state text are both bound, leaving the activity to decide
    // which of the two to show.
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
    target.tvEmptyComment = Utils.findRequiredViewAsType(source, R.id.tv_empty_comment, "field 'tvEmptyComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment' and method 'onViewClicked'");
    target.tvAllComment = Utils.castView(view, R.id.tv_all_comment, "field 'tvAllComment'", TextView.class);
    tvAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Two clickable views in the comment area, tvAllComment and llGoodsComment, both end in the
    // same onViewClicked call.
    view = Utils.findRequiredView(source, R.id.ll_goods_comment, "field 'llGoodsComment' and method 'onViewClicked'");
    target.llGoodsComment = Utils.castView(view, R.id.ll_goods_comment, "field 'llGoodsComment'", LinearLayout.class);
    llGoodsCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each recommendation pager is bound together with a LinearLayout named as its indicator
    // container and a clickable "more" text.
    target.vpFactoryRecommend = Utils.findRequiredViewAsType(source, R.id.vp_factory_recommend, "field 'vpFactoryRecommend'", ViewPager.class);
    target.llIndicatorFactoryRecommend = Utils.findRequiredViewAsType(source, R.id.ll_indicator_factory_recommend, "field 'llIndicatorFactoryRecommend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_factory_recommend_more, "field 'tvFactoryRecommendMore' and method 'onViewClicked'");
    target.tvFactoryRecommendMore = Utils.castView(view, R.id.tv_factory_recommend_more, "field 'tvFactoryRecommendMore'", TextView.class);
    tvFactoryRecommendMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFactoryRecommend = Utils.findRequiredViewAsType(source, R.id.ll_factory_recommend, "field 'llFactoryRecommend'", LinearLayout.class);
    target.vpFindGood = Utils.findRequiredViewAsType(source, R.id.vp_find_good, "field 'vpFindGood'", ViewPager.class);
    target.llIndicatorFindGood = Utils.findRequiredViewAsType(source, R.id.ll_indicator_find_good, "field 'llIndicatorFindGood'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_find_good_more, "field 'tvFindGoodMore' and method 'onViewClicked'");
    target.tvFindGoodMore = Utils.castView(view, R.id.tv_find_good_more, "field 'tvFindGoodMore'", TextView.class);
    tvFindGoodMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFindGood = Utils.findRequiredViewAsType(source, R.id.ll_find_good, "field 'llFindGood'", LinearLayout.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.ivDetailImg = Utils.findRequiredViewAsType(source, R.id.iv_detail_img, "field 'ivDetailImg'", ImageView.class);
    target.llGoodsDetailImg = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_img, "field 'llGoodsDetailImg'", LinearLayout.class);
    // Bound as the project's TabWithScrollView type; a cast failure here means the layout declares
    // a different class for tabScrollView.
    target.tabScrollView = Utils.findRequiredViewAsType(source, R.id.tabScrollView, "field 'tabScrollView'", TabWithScrollView.class);
    // The bottom bar's action views are each bound and wired one by one; llGoodsBottomBtn below is
    // only bound, not wired.
    view = Utils.findRequiredView(source, R.id.ll_bottom_kefu, "field 'llBottomKefu' and method 'onViewClicked'");
    target.llBottomKefu = Utils.castView(view, R.id.ll_bottom_kefu, "field 'llBottomKefu'", LinearLayout.class);
    llBottomKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_factory, "field 'llBottomFactory' and method 'onViewClicked'");
    target.llBottomFactory = Utils.castView(view, R.id.ll_bottom_factory, "field 'llBottomFactory'", LinearLayout.class);
    llBottomFactoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_add_pur_order, "field 'tvBottomAddPurOrder' and method 'onViewClicked'");
    target.tvBottomAddPurOrder = Utils.castView(view, R.id.tv_bottom_add_pur_order, "field 'tvBottomAddPurOrder'", TextView.class);
    tvBottomAddPurOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_buy, "field 'tvBottomBuy' and method 'onViewClicked'");
    target.tvBottomBuy = Utils.castView(view, R.id.tv_bottom_buy, "field 'tvBottomBuy'", TextView.class);
    tvBottomBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llGoodsBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_goods_bottom_btn, "field 'llGoodsBottomBtn'", LinearLayout.class);
    // Bound as the design-library TabLayout, matching the support-library classes imported above.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The last clickable view; after this point the remaining fields are bound for display only,
    // with no listeners.
    view = Utils.findRequiredView(source, R.id.tv_to_pin, "field 'tvToPin' and method 'onViewClicked'");
    target.tvToPin = Utils.castView(view, R.id.tv_to_pin, "field 'tvToPin'", TextView.class);
    tvToPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layToPin = Utils.findRequiredViewAsType(source, R.id.lay_to_pin, "field 'layToPin'", LinearLayout.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
    // The field name getTvMinBuyNum1 differs from the id tv_min_buy_num_1; the error message uses
    // the field name, so the two must be matched by hand when debugging.
    target.getTvMinBuyNum1 = Utils.findRequiredViewAsType(source, R.id.tv_min_buy_num_1, "field 'getTvMinBuyNum1'", TextView.class);
    // The id prefix riv_ matches the RoundImageView type, which the cast requires.
    target.groupHead = Utils.findRequiredViewAsType(source, R.id.riv_group_head, "field 'groupHead'", RoundImageView.class);
    // The list inside this view is bound as MaxHeightRecyclerView, which is a different type from
    // the plain RecyclerView used for comments.
    target.maxHeightRecyclerView = Utils.findRequiredViewAsType(source, R.id.mhrv_list, "field 'maxHeightRecyclerView'", MaxHeightRecyclerView.class);
    target.tvGoodsNameInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_name_info, "field 'tvGoodsNameInfo'", TextView.class);
    target.tvGoodsSkuInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_sku_info, "field 'tvGoodsSkuInfo'", TextView.class);
    target.tvGoodsBrandInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_brand_info, "field 'tvGoodsBrandInfo'", TextView.class);
    target.tvGoodsPlaceInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_place_info, "field 'tvGoodsPlaceInfo'", TextView.class);
    target.tvGoodsDateInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_date_info, "field 'tvGoodsDateInfo'", TextView.class);
    target.tvGoodsProductDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_product_data_info, "field 'tvGoodsProductDataInfo'", TextView.class);
    target.tvGoodsMethodInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_method_info, "field 'tvGoodsMethodInfo'", TextView.class);
    // The last lookup; once the constructor returns without throwing, every field in this binding
    // is non-null.
    target.tvGoodsMonthInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_month_info, "field 'tvGoodsMonthInfo'", TextView.class);
  }

  /**
   * Releases the bindings in three stages: activity fields, then click listeners, then the base
   * binding. Reordering the stages changes nothing observable, but skipping the listener stage
   * keeps each view's listener, and so the activity, reachable from that view.
   */
  @Override
  public void unbind() {
    // A local copy lets the field be cleared at once while the fields of the activity are still
    // reachable through the local.
    TwoGroupDetailActivity target = this.target;
    // Guards against a second unbind(): after the first call, this.target is null, so any repeat
    // throws instead of touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step fails, this binding no longer counts
    // as bound.
    this.target = null;

    // Drops each view reference held by the activity; activity code that reads these fields after
    // unbind() gets null.
    target.banner = null;
    target.textView = null;
    target.tvGoodsCurPrice = null;
    target.tvGoodsOriginPrice = null;
    target.tvGoodsSale = null;
    target.ivGoodsShare = null;
    target.tvGoodsName = null;
    target.imageView1 = null;
    target.view1 = null;
    target.timeDec = null;
    target.countdownView = null;
    target.tvMinBuyNum = null;
    target.tvRateProgress = null;
    target.tvTargetNum = null;
    target.tvSelected = null;
    target.tvSelectedSkuContent = null;
    target.imageView2 = null;
    target.llSelectedSku = null;
    target.tvLogistics = null;
    target.tvLogisticsAddress = null;
    target.tvGoodsFreight = null;
    target.tvGoodsAddOnFreight = null;
    target.llLogistics = null;
    target.llBanner = null;
    target.ivFactoryLogo = null;
    target.tvFactoryName = null;
    target.tvFactoryGrade = null;
    target.tvFactoryCollect = null;
    target.llFactoryCollect = null;
    target.tvToFactory = null;
    target.llToFactory = null;
    target.rlFactory = null;
    target.tvCommentNum = null;
    target.tvCommentRate = null;
    target.recyclerComment = null;
    target.tvEmptyComment = null;
    target.tvAllComment = null;
    target.llGoodsComment = null;
    target.vpFactoryRecommend = null;
    target.llIndicatorFactoryRecommend = null;
    target.tvFactoryRecommendMore = null;
    target.llFactoryRecommend = null;
    target.vpFindGood = null;
    target.llIndicatorFindGood = null;
    target.tvFindGoodMore = null;
    target.llFindGood = null;
    target.llRecommend = null;
    target.ivDetailImg = null;
    target.llGoodsDetailImg = null;
    target.tabScrollView = null;
    target.llBottomKefu = null;
    target.llBottomFactory = null;
    target.tvBottomAddPurOrder = null;
    target.tvBottomBuy = null;
    target.llGoodsBottomBtn = null;
    target.tabLayout = null;
    target.tvToPin = null;
    target.layToPin = null;
    target.tvPeople = null;
    target.getTvMinBuyNum1 = null;
    target.groupHead = null;
    target.maxHeightRecyclerView = null;
    target.tvGoodsNameInfo = null;
    target.tvGoodsSkuInfo = null;
    target.tvGoodsBrandInfo = null;
    target.tvGoodsPlaceInfo = null;
    target.tvGoodsDateInfo = null;
    target.tvGoodsProductDataInfo = null;
    target.tvGoodsMethodInfo = null;
    target.tvGoodsMonthInfo = null;

    // These views can only be reached through the private fields, because the matching activity
    // fields were set to null above. Removing each listener breaks the path from the view back to
    // the activity through the anonymous listener, which holds the final target.
    ivGoodsShareView.setOnClickListener(null);
    // Nulling each stored view afterwards keeps this binding from holding views beyond unbind().
    ivGoodsShareView = null;
    llSelectedSkuView.setOnClickListener(null);
    llSelectedSkuView = null;
    llFactoryCollectView.setOnClickListener(null);
    llFactoryCollectView = null;
    llToFactoryView.setOnClickListener(null);
    llToFactoryView = null;
    rlFactoryView.setOnClickListener(null);
    rlFactoryView = null;
    tvCommentRateView.setOnClickListener(null);
    tvCommentRateView = null;
    tvAllCommentView.setOnClickListener(null);
    tvAllCommentView = null;
    llGoodsCommentView.setOnClickListener(null);
    llGoodsCommentView = null;
    tvFactoryRecommendMoreView.setOnClickListener(null);
    tvFactoryRecommendMoreView = null;
    tvFindGoodMoreView.setOnClickListener(null);
    tvFindGoodMoreView = null;
    llBottomKefuView.setOnClickListener(null);
    llBottomKefuView = null;
    llBottomFactoryView.setOnClickListener(null);
    llBottomFactoryView = null;
    tvBottomAddPurOrderView.setOnClickListener(null);
    tvBottomAddPurOrderView = null;
    tvBottomBuyView.setOnClickListener(null);
    tvBottomBuyView = null;
    tvToPinView.setOnClickListener(null);
    tvToPinView = null;

    // Runs last, so the base binding releases its own references only after this class has
    // finished with its fields and listeners.
    super.unbind();
  }
}
