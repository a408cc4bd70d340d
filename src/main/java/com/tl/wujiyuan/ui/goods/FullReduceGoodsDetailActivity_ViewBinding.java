/*
 * Looks up every view the goods detail screen's fields need inside a given root view, stores each
 * one in the matching field of the activity, and routes clicks from 16 of them to the activity's
 * single onViewClicked(View) method. The constructor does all the binding in one pass, and
 * unbind() is the matching teardown: it clears the activity's view fields, detaches the 16 click
 * listeners and then hands off to the base binding. The activity and this object share state
 * through the activity's fields, so those fields are valid only between construction and unbind().
 * unbind() may run only once per binding.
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

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;
import com.tl.wujiyuan.view.TabWithScrollView;
import com.youth.banner.Banner;

/**
 * Extends the base activity binding so that views declared on the base activity are bound and
 * released by the superclass, while this class handles only the fields of
 * FullReduceGoodsDetailActivity.
 */
public class FullReduceGoodsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; it is non-null from construction until unbind() sets it to null, and
   * unbind() uses that null as its "already released" marker.
   */
  private FullReduceGoodsDetailActivity target;

  /**
   * Each of these 16 fields keeps the raw view that got a click listener, so unbind() can detach
   * the listener even after the activity's typed field has been set to null.
   */
  private View tvGoodsCollectView;
  private View tvGoodsShareView;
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
  private View llBottomPurchaseOrderView;
  private View tvBottomAddPurOrderView;
  private View tvBottomBuyView;

  /**
   * Convenience entry for an activity: the window's decor view becomes the search root, so every
   * id below must be found somewhere in the activity's whole view hierarchy.
   */
  public FullReduceGoodsDetailActivity_ViewBinding(FullReduceGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in source order; any missing id or wrong view type stops construction with an exception,
   * leaving later fields unset and no binding object returned.
   */
  public FullReduceGoodsDetailActivity_ViewBinding(final FullReduceGoodsDetailActivity target,
      View source) {
    // Runs first so the base class binds its own fields before this class touches the activity's
    // subclass fields.
    super(target, source);

    // Stored only for unbind(); the listeners capture the final constructor parameter instead, so
    // clearing this field does not affect them.
    this.target = target;

    // findRequiredViewAsType finds and casts in one step; the quoted text exists only for the
    // error message, so a layout without R.id.banner fails with a message naming field 'banner'.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvGoodsCurPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_cur_price, "field 'tvGoodsCurPrice'", TextView.class);
    // Reused scratch variable for every view that needs both a typed field and a click listener,
    // since those need the untyped view for setOnClickListener and the cached field.
    View view;
    // Looks up the view without a type first; if R.id.tv_goods_collect is absent, the exception
    // text names both the field and onViewClicked, so the error points at both bindings that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.tv_goods_collect, "field 'tvGoodsCollect' and method 'onViewClicked'");
    // castView checks the view found on the line above against TextView; a layout that declares
    // this id as, for example, an ImageView fails here with a message naming 'tvGoodsCollect'
    // rather than a bare ClassCastException.
    target.tvGoodsCollect = Utils.castView(view, R.id.tv_goods_collect, "field 'tvGoodsCollect'", TextView.class);
    // Cached before the listener is attached so unbind() has a handle on exactly the view whose
    // listener it must clear.
    tvGoodsCollectView = view;
    // The debouncing listener suppresses a rapid repeat tap, so one quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view below forwards to this same method with the clicked view, so the
        // activity must tell the 16 sources apart itself, for example by the view's id.
        target.onViewClicked(clicked);
      }
    });
    // Same find, cast, cache and listen sequence as the collect view; only the id, the field name
    // and the TextView type differ.
    view = Utils.findRequiredView(source, R.id.tv_goods_share, "field 'tvGoodsShare' and method 'onViewClicked'");
    target.tvGoodsShare = Utils.castView(view, R.id.tv_goods_share, "field 'tvGoodsShare'", TextView.class);
    tvGoodsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that are only displayed and never clicked need a single call and no cached copy,
    // because unbind() has no listener to remove from them.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Bound without any type check, so whatever view carries R.id.view1 is accepted as a plain
    // View.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvActiveContent = Utils.findRequiredViewAsType(source, R.id.tv_active_content, "field 'tvActiveContent'", TextView.class);
    target.tvGoodsSale = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale, "field 'tvGoodsSale'", TextView.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.tvSelectedSkuContent = Utils.findRequiredViewAsType(source, R.id.tv_selected_sku_content, "field 'tvSelectedSkuContent'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    // Here the clickable item is a container; the cast expects RelativeLayout, so changing this
    // layout element to a LinearLayout breaks binding at the next line.
    view = Utils.findRequiredView(source, R.id.ll_selected_sku, "field 'llSelectedSku' and method 'onViewClicked'");
    target.llSelectedSku = Utils.castView(view, R.id.ll_selected_sku, "field 'llSelectedSku'", RelativeLayout.class);
    llSelectedSkuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
    // The collect row is clickable as a LinearLayout, while its label tvFactoryCollect above is
    // bound separately as display-only text.
    view = Utils.findRequiredView(source, R.id.ll_factory_collect, "field 'llFactoryCollect' and method 'onViewClicked'");
    target.llFactoryCollect = Utils.castView(view, R.id.ll_factory_collect, "field 'llFactoryCollect'", LinearLayout.class);
    llFactoryCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvToFactory = Utils.findRequiredViewAsType(source, R.id.tv_to_factory, "field 'tvToFactory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_factory, "field 'llToFactory' and method 'onViewClicked'");
    target.llToFactory = Utils.castView(view, R.id.ll_to_factory, "field 'llToFactory'", LinearLayout.class);
    llToFactoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rl_factory is clickable in addition to ll_to_factory and ll_factory_collect; if these views
    // are nested, a tap reaches onViewClicked with whichever view actually handles the touch.
    view = Utils.findRequiredView(source, R.id.rl_factory, "field 'rlFactory' and method 'onViewClicked'");
    target.rlFactory = Utils.castView(view, R.id.rl_factory, "field 'rlFactory'", RelativeLayout.class);
    rlFactoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // The comment rate text is clickable, unlike the comment count bound just above it.
    view = Utils.findRequiredView(source, R.id.tv_comment_rate, "field 'tvCommentRate' and method 'onViewClicked'");
    target.tvCommentRate = Utils.castView(view, R.id.tv_comment_rate, "field 'tvCommentRate'", TextView.class);
    tvCommentRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The comment list and its empty-state text are both bound unconditionally; both ids must
    // exist even when the activity shows only one of them at a time.
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
    target.tvEmptyComment = Utils.findRequiredViewAsType(source, R.id.tv_empty_comment, "field 'tvEmptyComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment' and method 'onViewClicked'");
    target.tvAllComment = Utils.castView(view, R.id.tv_all_comment, "field 'tvAllComment'", TextView.class);
    tvAllCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both tv_all_comment and its section container ll_goods_comment report to onViewClicked, so
    // either one can start the same or different handling depending on how the activity checks the
    // id.
    view = Utils.findRequiredView(source, R.id.ll_goods_comment, "field 'llGoodsComment' and method 'onViewClicked'");
    target.llGoodsComment = Utils.castView(view, R.id.ll_goods_comment, "field 'llGoodsComment'", LinearLayout.class);
    llGoodsCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each recommendation pager comes with a separate indicator container; the binding only
    // locates them, and filling the pages or indicators is left to the activity.
    target.vpFactoryRecommend = Utils.findRequiredViewAsType(source, R.id.vp_factory_recommend, "field 'vpFactoryRecommend'", ViewPager.class);
    target.llIndicatorFactoryRecommend = Utils.findRequiredViewAsType(source, R.id.ll_indicator_factory_recommend, "field 'llIndicatorFactoryRecommend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_factory_recommend_more, "field 'tvFactoryRecommendMore' and method 'onViewClicked'");
    target.tvFactoryRecommendMore = Utils.castView(view, R.id.tv_factory_recommend_more, "field 'tvFactoryRecommendMore'", TextView.class);
    tvFactoryRecommendMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llFindGood = Utils.findRequiredViewAsType(source, R.id.ll_find_good, "field 'llFindGood'", LinearLayout.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.ivDetailImg = Utils.findRequiredViewAsType(source, R.id.iv_detail_img, "field 'ivDetailImg'", ImageView.class);
    target.llGoodsDetailImg = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_img, "field 'llGoodsDetailImg'", LinearLayout.class);
    // The cast target is the app's own TabWithScrollView, so the layout must use that class or a
    // subclass of it for this id.
    target.tabScrollView = Utils.findRequiredViewAsType(source, R.id.tabScrollView, "field 'tabScrollView'", TabWithScrollView.class);
    // Start of the bottom action bar: five clickable views, each bound with the same four steps as
    // the ones above.
    view = Utils.findRequiredView(source, R.id.ll_bottom_kefu, "field 'llBottomKefu' and method 'onViewClicked'");
    target.llBottomKefu = Utils.castView(view, R.id.ll_bottom_kefu, "field 'llBottomKefu'", LinearLayout.class);
    llBottomKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_factory, "field 'llBottomFactory' and method 'onViewClicked'");
    target.llBottomFactory = Utils.castView(view, R.id.ll_bottom_factory, "field 'llBottomFactory'", LinearLayout.class);
    llBottomFactoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_purchase_order, "field 'llBottomPurchaseOrder' and method 'onViewClicked'");
    target.llBottomPurchaseOrder = Utils.castView(view, R.id.ll_bottom_purchase_order, "field 'llBottomPurchaseOrder'", LinearLayout.class);
    llBottomPurchaseOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view and tv_bottom_buy are TextViews, while the three bottom views before them are
    // LinearLayouts; the layout types must match these casts.
    view = Utils.findRequiredView(source, R.id.tv_bottom_add_pur_order, "field 'tvBottomAddPurOrder' and method 'onViewClicked'");
    target.tvBottomAddPurOrder = Utils.castView(view, R.id.tv_bottom_add_pur_order, "field 'tvBottomAddPurOrder'", TextView.class);
    tvBottomAddPurOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last clickable view; it completes the set of 16 listener views that unbind() later clears
    // one by one.
    view = Utils.findRequiredView(source, R.id.tv_bottom_buy, "field 'tvBottomBuy' and method 'onViewClicked'");
    target.tvBottomBuy = Utils.castView(view, R.id.tv_bottom_buy, "field 'tvBottomBuy'", TextView.class);
    tvBottomBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining lookups are display-only, so a failure here still throws, but only after all
    // 16 listeners have already been attached.
    target.llGoodsBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_goods_bottom_btn, "field 'llGoodsBottomBtn'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The field name is tvMinButNum1 while the id is tv_min_buy_num_1; the quoted description must
    // follow the field name, as it does here, for error messages to point at the right field.
    target.tvMinButNum1 = Utils.findRequiredViewAsType(source, R.id.tv_min_buy_num_1, "field 'tvMinButNum1'", TextView.class);
    target.tvGoodsNameInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_name_info, "field 'tvGoodsNameInfo'", TextView.class);
    target.tvGoodsSkuInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_sku_info, "field 'tvGoodsSkuInfo'", TextView.class);
    target.tvGoodsBrandInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_brand_info, "field 'tvGoodsBrandInfo'", TextView.class);
    target.tvGoodsPlaceInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_place_info, "field 'tvGoodsPlaceInfo'", TextView.class);
    target.tvGoodsDateInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_date_info, "field 'tvGoodsDateInfo'", TextView.class);
    target.tvGoodsProductDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_product_data_info, "field 'tvGoodsProductDataInfo'", TextView.class);
    target.tvGoodsMethodInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_method_info, "field 'tvGoodsMethodInfo'", TextView.class);
    target.tvGoodsMonthInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_month_info, "field 'tvGoodsMonthInfo'", TextView.class);
  }

  /**
   * Releases the activity's views; the activity is expected to call it when its view hierarchy is
   * torn down, after which the fields bound above must not be used.
   */
  @Override
  public void unbind() {
    // Copied into a local so the null check and the field clearing work on one reference while
    // this.target is set to null.
    FullReduceGoodsDetailActivity target = this.target;
    // A second call sees the null left by the first and throws instead of clearing fields twice,
    // so callers must make sure unbind() is reached only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even if a later step throws, this binding is already
    // marked as released.
    this.target = null;

    // Setting each field to null drops the activity's references to the views; code that runs
    // after this and still reads these fields gets null.
    target.banner = null;
    target.tvRmb = null;
    target.tvGoodsCurPrice = null;
    target.tvGoodsCollect = null;
    target.tvGoodsShare = null;
    target.tvGoodsName = null;
    target.imageView1 = null;
    target.view1 = null;
    target.tvActiveContent = null;
    target.tvGoodsSale = null;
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
    target.llBottomPurchaseOrder = null;
    target.tvBottomAddPurOrder = null;
    target.tvBottomBuy = null;
    target.llGoodsBottomBtn = null;
    target.tabLayout = null;
    target.tvMinButNum1 = null;
    target.tvGoodsNameInfo = null;
    target.tvGoodsSkuInfo = null;
    target.tvGoodsBrandInfo = null;
    target.tvGoodsPlaceInfo = null;
    target.tvGoodsDateInfo = null;
    target.tvGoodsProductDataInfo = null;
    target.tvGoodsMethodInfo = null;
    target.tvGoodsMonthInfo = null;

    // Uses the cached views rather than the activity's fields, which were just set to null, and
    // removes each listener so a late click cannot call back into the released activity.
    tvGoodsCollectView.setOnClickListener(null);
    tvGoodsCollectView = null;
    tvGoodsShareView.setOnClickListener(null);
    tvGoodsShareView = null;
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
    llBottomPurchaseOrderView.setOnClickListener(null);
    llBottomPurchaseOrderView = null;
    tvBottomAddPurOrderView.setOnClickListener(null);
    tvBottomAddPurOrderView = null;
    tvBottomBuyView.setOnClickListener(null);
    tvBottomBuyView = null;

    // Called last so the base class releases its own fields only after this subclass's fields and
    // listeners are cleared, the reverse of the order used when binding.
    super.unbind();
  }
}
