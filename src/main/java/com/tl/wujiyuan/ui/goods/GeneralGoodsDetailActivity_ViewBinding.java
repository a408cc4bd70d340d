/*
 * Looks up the goods detail screen's views under a root view, stores them in the activity's fields
 * and routes clicks on seventeen of them to the activity's single click handler. The two-argument
 * constructor does all the binding in one pass, and each clickable view is also kept in a field of
 * this class. unbind later walks the same views in reverse: it clears the activity's fields,
 * detaches each click listener and then calls the superclass unbind. The expected call order is
 * construct once, then unbind once; a second unbind fails.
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
 * Holds the binding state for one activity instance between construction and unbind. The
 * superclass is built before any field here is bound and is released after every field here is
 * cleared, so its own setup wraps this class's.
 */
public class GeneralGoodsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from the end of the constructor until unbind starts. unbind uses null here as its
   * marker that the bindings are already cleared.
   */
  private GeneralGoodsDetailActivity target;

  /**
   * These seventeen fields keep the raw clickable views so that unbind can remove their listeners.
   * The listeners capture the constructor's final target parameter rather than this field, so
   * clearing the target field alone would leave each view still pointing at the activity.
   */
  private View tvGoodsCollectClickView;
  private View tvGoodsShareClickView;
  private View llSelectedSkuClickView;
  private View llFactoryCollectClickView;
  private View llToFactoryClickView;
  private View rlFactoryClickView;
  private View tvCommentNumClickView;
  private View tvCommentRateClickView;
  private View tvAllCommentClickView;
  private View llGoodsCommentClickView;
  private View tvFactoryRecommendMoreClickView;
  private View tvFindGoodMoreClickView;
  private View llBottomKefuClickView;
  private View llBottomFactoryClickView;
  private View llBottomPurchaseOrderClickView;
  private View tvBottomAddPurOrderClickView;
  private View tvBottomBuyClickView;

  /**
   * Binds against the activity's whole window by using the decor view as the search root, so any
   * view in the content layout can be found by id.
   */
  public GeneralGoodsDetailActivity_ViewBinding(GeneralGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is by id under source and is required. If a view is missing or has another type,
   * the library throws IllegalStateException, and the quoted description string is what appears in
   * that message. The lookups run in order, so a failure stops the constructor at that view and
   * leaves every later field unset.
   */
  public GeneralGoodsDetailActivity_ViewBinding(final GeneralGoodsDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Reused as scratch for each clickable view. It holds the uncast view long enough to cast it,
    // store it and attach a listener.
    View view;
    // Plain display views are found and cast in a single call. No listener is attached and nothing
    // is kept here beyond the activity's field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsSale = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale, "field 'tvGoodsSale'", TextView.class);
    // Clickable views take two steps instead of one. The view is found first, then cast with the
    // same id and field description, because the uncast reference is also needed for the click
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_goods_collect, "field 'tvGoodsCollect' and method 'onViewClicked'");
    target.tvGoodsCollect = Utils.castView(view, R.id.tv_goods_collect, "field 'tvGoodsCollect'", TextView.class);
    tvGoodsCollectClickView = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled, so a quick double tap fires the handler once. Every clickable view forwards to the
    // same onViewClicked with the view that was tapped, so the handler can only tell the views
    // apart from that argument, such as by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_share, "field 'tvGoodsShare' and method 'onViewClicked'");
    target.tvGoodsShare = Utils.castView(view, R.id.tv_goods_share, "field 'tvGoodsShare'", TextView.class);
    tvGoodsShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Three parallel rows follow, each built from a price, a quantity section, a freight text and
    // its container. The suffixes 1 to 3 must match ids that exist in the layout, or the first
    // missing one throws.
    target.tvGoodsPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_price1, "field 'tvGoodsPrice1'", TextView.class);
    target.tvGoodsNumSection1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_num_section1, "field 'tvGoodsNumSection1'", TextView.class);
    target.tvGoodsFreight1 = Utils.findRequiredViewAsType(source, R.id.tv_goods_freight1, "field 'tvGoodsFreight1'", TextView.class);
    target.llSection1 = Utils.findRequiredViewAsType(source, R.id.ll_section1, "field 'llSection1'", LinearLayout.class);
    target.tvGoodsPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_price2, "field 'tvGoodsPrice2'", TextView.class);
    target.tvGoodsNumSection2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_num_section2, "field 'tvGoodsNumSection2'", TextView.class);
    target.tvGoodsFreight2 = Utils.findRequiredViewAsType(source, R.id.tv_goods_freight2, "field 'tvGoodsFreight2'", TextView.class);
    target.llSection2 = Utils.findRequiredViewAsType(source, R.id.ll_section2, "field 'llSection2'", LinearLayout.class);
    target.tvGoodsPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_goods_price3, "field 'tvGoodsPrice3'", TextView.class);
    target.tvGoodsNumSection3 = Utils.findRequiredViewAsType(source, R.id.tv_goods_num_section3, "field 'tvGoodsNumSection3'", TextView.class);
    target.tvGoodsFreight3 = Utils.findRequiredViewAsType(source, R.id.tv_goods_freight3, "field 'tvGoodsFreight3'", TextView.class);
    target.llSection3 = Utils.findRequiredViewAsType(source, R.id.ll_section3, "field 'llSection3'", LinearLayout.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.tvSelectedSkuContent = Utils.findRequiredViewAsType(source, R.id.tv_selected_sku_content, "field 'tvSelectedSkuContent'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    // Found as a plain view but cast to RelativeLayout. The cast throws if the layout declares
    // this id with a type that is not a RelativeLayout or a subclass of it.
    view = Utils.findRequiredView(source, R.id.ll_selected_sku, "field 'llSelectedSku' and method 'onViewClicked'");
    target.llSelectedSku = Utils.castView(view, R.id.ll_selected_sku, "field 'llSelectedSku'", RelativeLayout.class);
    llSelectedSkuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Logistics views are display-only here. Only the SKU row above and the factory views further
    // down react to taps in this block.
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
    // Two-step lookup again because this view is both a field and a click source. The listener it
    // gets is the same kind as on every other clickable view.
    view = Utils.findRequiredView(source, R.id.ll_factory_collect, "field 'llFactoryCollect' and method 'onViewClicked'");
    target.llFactoryCollect = Utils.castView(view, R.id.ll_factory_collect, "field 'llFactoryCollect'", LinearLayout.class);
    llFactoryCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToFactory = Utils.findRequiredViewAsType(source, R.id.tv_to_factory, "field 'tvToFactory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_factory, "field 'llToFactory' and method 'onViewClicked'");
    target.llToFactory = Utils.castView(view, R.id.ll_to_factory, "field 'llToFactory'", LinearLayout.class);
    llToFactoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound and made clickable on its own. Whether a tap here and a tap on a view inside it both
    // reach onViewClicked depends on the layout's nesting and clickable settings, not on this
    // code.
    view = Utils.findRequiredView(source, R.id.rl_factory, "field 'rlFactory' and method 'onViewClicked'");
    target.rlFactory = Utils.castView(view, R.id.rl_factory, "field 'rlFactory'", RelativeLayout.class);
    rlFactoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum' and method 'onViewClicked'");
    target.tvCommentNum = Utils.castView(view, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    tvCommentNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_rate, "field 'tvCommentRate' and method 'onViewClicked'");
    target.tvCommentRate = Utils.castView(view, R.id.tv_comment_rate, "field 'tvCommentRate'", TextView.class);
    tvCommentRateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment list and its empty-state text are bound without listeners, so the activity
    // decides at runtime which of the two to show.
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
    target.tvEmptyComment = Utils.findRequiredViewAsType(source, R.id.tv_empty_comment, "field 'tvEmptyComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment' and method 'onViewClicked'");
    target.tvAllComment = Utils.castView(view, R.id.tv_all_comment, "field 'tvAllComment'", TextView.class);
    tvAllCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_comment, "field 'llGoodsComment' and method 'onViewClicked'");
    target.llGoodsComment = Utils.castView(view, R.id.ll_goods_comment, "field 'llGoodsComment'", LinearLayout.class);
    llGoodsCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each recommendation block binds a pager, an indicator container, a clickable "more" text and
    // an outer container. The activity's fields then expose every piece of the block separately.
    target.vpFactoryRecommend = Utils.findRequiredViewAsType(source, R.id.vp_factory_recommend, "field 'vpFactoryRecommend'", ViewPager.class);
    target.llIndicatorFactoryRecommend = Utils.findRequiredViewAsType(source, R.id.ll_indicator_factory_recommend, "field 'llIndicatorFactoryRecommend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_factory_recommend_more, "field 'tvFactoryRecommendMore' and method 'onViewClicked'");
    target.tvFactoryRecommendMore = Utils.castView(view, R.id.tv_factory_recommend_more, "field 'tvFactoryRecommendMore'", TextView.class);
    tvFactoryRecommendMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFactoryRecommend = Utils.findRequiredViewAsType(source, R.id.ll_factory_recommend, "field 'llFactoryRecommend'", LinearLayout.class);
    target.vpFindGood = Utils.findRequiredViewAsType(source, R.id.vp_find_good, "field 'vpFindGood'", ViewPager.class);
    target.llIndicatorFindGood = Utils.findRequiredViewAsType(source, R.id.ll_indicator_find_good, "field 'llIndicatorFindGood'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_find_good_more, "field 'tvFindGoodMore' and method 'onViewClicked'");
    target.tvFindGoodMore = Utils.castView(view, R.id.tv_find_good_more, "field 'tvFindGoodMore'", TextView.class);
    tvFindGoodMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFindGood = Utils.findRequiredViewAsType(source, R.id.ll_find_good, "field 'llFindGood'", LinearLayout.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
    target.ivDetailImg = Utils.findRequiredViewAsType(source, R.id.iv_detail_img, "field 'ivDetailImg'", ImageView.class);
    target.llGoodsDetailImg = Utils.findRequiredViewAsType(source, R.id.ll_goods_detail_img, "field 'llGoodsDetailImg'", LinearLayout.class);
    // Found and cast to the project's custom scroll view type. The cast fails if the layout uses a
    // plain scroll view for this id.
    target.tabScrollView = Utils.findRequiredViewAsType(source, R.id.tabScrollView, "field 'tabScrollView'", TabWithScrollView.class);
    // Five bottom-bar views follow, all clickable and all forwarding to the same handler as the
    // views above. Their listener fields are cleared in the same order in unbind.
    view = Utils.findRequiredView(source, R.id.ll_bottom_kefu, "field 'llBottomKefu' and method 'onViewClicked'");
    target.llBottomKefu = Utils.castView(view, R.id.ll_bottom_kefu, "field 'llBottomKefu'", LinearLayout.class);
    llBottomKefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_factory, "field 'llBottomFactory' and method 'onViewClicked'");
    target.llBottomFactory = Utils.castView(view, R.id.ll_bottom_factory, "field 'llBottomFactory'", LinearLayout.class);
    llBottomFactoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_purchase_order, "field 'llBottomPurchaseOrder' and method 'onViewClicked'");
    target.llBottomPurchaseOrder = Utils.castView(view, R.id.ll_bottom_purchase_order, "field 'llBottomPurchaseOrder'", LinearLayout.class);
    llBottomPurchaseOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_add_pur_order, "field 'tvBottomAddPurOrder' and method 'onViewClicked'");
    target.tvBottomAddPurOrder = Utils.castView(view, R.id.tv_bottom_add_pur_order, "field 'tvBottomAddPurOrder'", TextView.class);
    tvBottomAddPurOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_buy, "field 'tvBottomBuy' and method 'onViewClicked'");
    target.tvBottomBuy = Utils.castView(view, R.id.tv_bottom_buy, "field 'tvBottomBuy'", TextView.class);
    tvBottomBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoodsBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_goods_bottom_btn, "field 'llGoodsBottomBtn'", LinearLayout.class);
    // The remaining views are display-only. After this line every activity field this class
    // manages is non-null, and all seventeen click fields are set, which unbind relies on.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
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
   * Reverses the constructor: activity fields first, then listeners, then the superclass. It must
   * run at most once per binding. For example, a second call finds this.target already null and
   * throws IllegalStateException before touching anything.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the rest of the work runs. The
    // remaining lines use the local, which keeps the reference for the rest of the method.
    GeneralGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated call is rejected even if a later step in this
    // run throws.
    this.target = null;

    // Nulling each view field means the activity no longer reaches its views through them after
    // unbind. Any code in the activity that reads these fields later will see null and must check
    // for it.
    target.banner = null;
    target.tvGoodsName = null;
    target.tvGoodsSale = null;
    target.tvGoodsCollect = null;
    target.tvGoodsShare = null;
    target.tvGoodsPrice1 = null;
    target.tvGoodsNumSection1 = null;
    target.tvGoodsFreight1 = null;
    target.llSection1 = null;
    target.tvGoodsPrice2 = null;
    target.tvGoodsNumSection2 = null;
    target.tvGoodsFreight2 = null;
    target.llSection2 = null;
    target.tvGoodsPrice3 = null;
    target.tvGoodsNumSection3 = null;
    target.tvGoodsFreight3 = null;
    target.llSection3 = null;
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
    target.tvGoodsNameInfo = null;
    target.tvGoodsSkuInfo = null;
    target.tvGoodsBrandInfo = null;
    target.tvGoodsPlaceInfo = null;
    target.tvGoodsDateInfo = null;
    target.tvGoodsProductDataInfo = null;
    target.tvGoodsMethodInfo = null;
    target.tvGoodsMonthInfo = null;

    // Each click view is dereferenced without a null check. This works because the constructor
    // sets all seventeen before it returns, and a half-finished constructor produces no binding
    // object to unbind. Passing null removes the listener, which drops the view's reference to the
    // listener and, through it, to the activity.
    tvGoodsCollectClickView.setOnClickListener(null);
    tvGoodsCollectClickView = null;
    tvGoodsShareClickView.setOnClickListener(null);
    tvGoodsShareClickView = null;
    llSelectedSkuClickView.setOnClickListener(null);
    llSelectedSkuClickView = null;
    llFactoryCollectClickView.setOnClickListener(null);
    llFactoryCollectClickView = null;
    llToFactoryClickView.setOnClickListener(null);
    llToFactoryClickView = null;
    rlFactoryClickView.setOnClickListener(null);
    rlFactoryClickView = null;
    tvCommentNumClickView.setOnClickListener(null);
    tvCommentNumClickView = null;
    tvCommentRateClickView.setOnClickListener(null);
    tvCommentRateClickView = null;
    tvAllCommentClickView.setOnClickListener(null);
    tvAllCommentClickView = null;
    llGoodsCommentClickView.setOnClickListener(null);
    llGoodsCommentClickView = null;
    tvFactoryRecommendMoreClickView.setOnClickListener(null);
    tvFactoryRecommendMoreClickView = null;
    tvFindGoodMoreClickView.setOnClickListener(null);
    tvFindGoodMoreClickView = null;
    llBottomKefuClickView.setOnClickListener(null);
    llBottomKefuClickView = null;
    llBottomFactoryClickView.setOnClickListener(null);
    llBottomFactoryClickView = null;
    llBottomPurchaseOrderClickView.setOnClickListener(null);
    llBottomPurchaseOrderClickView = null;
    tvBottomAddPurOrderClickView.setOnClickListener(null);
    tvBottomAddPurOrderClickView = null;
    tvBottomBuyClickView.setOnClickListener(null);
    tvBottomBuyClickView = null;

    // Called last so the superclass releases its part only after every field and listener owned by
    // this class is gone, mirroring the constructor, where it was set up first.
    super.unbind();
  }
}
