/*
 * Binds the views of a goods detail layout to fields of FullGiveGoodsDetailActivity and routes
 * taps on fourteen of them to that activity's single onViewClicked method. The constructor looks
 * each view up under a root view, casts it to the field's declared type and, for tappable views,
 * keeps the view in a private field and attaches a debouncing click listener. unbind undoes this
 * in a fixed order: it clears the activity fields, detaches each stored listener and finally hands
 * over to the base binding. Binding needs the layout already inflated under the root, and unbind
 * may run only once per instance.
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
 * Extends the base activity binding so that both constructors and unbind chain to it, keeping the
 * base class's own view fields bound and released along with these.
 */
public class FullGiveGoodsDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled in; it is set once in the constructor and becomes null in
   * unbind, which is how a repeated unbind is detected.
   */
  private FullGiveGoodsDetailActivity target;

  /**
   * Each of these fourteen fields holds one tappable view found in the constructor, kept only so
   * unbind can remove the listener it was given; all are null after unbind.
   */
  private View view2131297153;

  private View view2131297181;

  private View view2131296763;

  private View view2131296713;

  private View view2131296775;

  private View view2131296921;

  private View view2131297110;

  private View view2131297088;

  private View view2131296724;

  private View view2131297130;

  private View view2131297132;

  private View view2131296704;

  private View view2131296703;

  private View view2131297100;

  /**
   * Uses the activity window's decor view as the search root, so the content layout must already
   * be set on the activity or every required lookup fails.
   */
  public FullGiveGoodsDetailActivity_ViewBinding(FullGiveGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The root may be any view containing the layout, which lets the same field mapping be applied
   * to a view other than the window's decor view.
   */
  public FullGiveGoodsDetailActivity_ViewBinding(final FullGiveGoodsDetailActivity target,
      View source) {
    // The base binding receives the same target and root before this class binds its own fields.
    super(target, source);

    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException when the id is absent under the
    // root or the view is not of the given class; the quoted text names the field in that error so
    // a missing view can be traced.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tvGoodsCurPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_cur_price, "field 'tvGoodsCurPrice'", TextView.class);
    // Temporary reused for each tappable view, which needs the uncast View both for storing and
    // for attaching a listener.
    View view;
    // Lookup and cast are split here, unlike plain fields, because the same view is also stored
    // below and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_goods_collect, "field 'tvGoodsCollect' and method 'onViewClicked'");
    target.tvGoodsCollect = Utils.castView(view, R.id.tv_goods_collect, "field 'tvGoodsCollect'", TextView.class);
    view2131297153 = view;
    // The debouncing listener ignores taps that arrive while an earlier tap on any such listener
    // is still being handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every tappable view calls the same activity method and passes itself, so onViewClicked
        // must tell the sources apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_share, "field 'tvGoodsShare' and method 'onViewClicked'");
    target.tvGoodsShare = Utils.castView(view, R.id.tv_goods_share, "field 'tvGoodsShare'", TextView.class);
    view2131297181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Bound as a plain View with no cast, so any view type in the layout with this id is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvActiveContent = Utils.findRequiredViewAsType(source, R.id.tv_active_content, "field 'tvActiveContent'", TextView.class);
    target.tvGoodsSale = Utils.findRequiredViewAsType(source, R.id.tv_goods_sale, "field 'tvGoodsSale'", TextView.class);
    target.tvSelected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tvSelected'", TextView.class);
    target.tvSelectedSkuContent = Utils.findRequiredViewAsType(source, R.id.tv_selected_sku_content, "field 'tvSelectedSkuContent'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    // This field is declared as a RelativeLayout, so the layout's view with this id must be a
    // RelativeLayout (or subclass) or the cast below throws.
    view = Utils.findRequiredView(source, R.id.ll_selected_sku, "field 'llSelectedSku' and method 'onViewClicked'");
    target.llSelectedSku = Utils.castView(view, R.id.ll_selected_sku, "field 'llSelectedSku'", RelativeLayout.class);
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logistics views are bound as fields only; the row holding them gets no listener, so taps
    // on it reach no handler.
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
    // The whole factory-collect row takes the tap, while the text inside it is bound separately on
    // the line above for display only.
    view = Utils.findRequiredView(source, R.id.ll_factory_collect, "field 'llFactoryCollect' and method 'onViewClicked'");
    target.llFactoryCollect = Utils.castView(view, R.id.ll_factory_collect, "field 'llFactoryCollect'", LinearLayout.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToFactory = Utils.findRequiredViewAsType(source, R.id.tv_to_factory, "field 'tvToFactory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_factory, "field 'llToFactory' and method 'onViewClicked'");
    target.llToFactory = Utils.castView(view, R.id.ll_to_factory, "field 'llToFactory'", LinearLayout.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The factory container and the two rows above it all report to onViewClicked, each passing
    // its own view.
    view = Utils.findRequiredView(source, R.id.rl_factory, "field 'rlFactory' and method 'onViewClicked'");
    target.rlFactory = Utils.castView(view, R.id.rl_factory, "field 'rlFactory'", RelativeLayout.class);
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    // The comment rate text is itself tappable, next to the separate all-comments button and the
    // comment section container below.
    view = Utils.findRequiredView(source, R.id.tv_comment_rate, "field 'tvCommentRate' and method 'onViewClicked'");
    target.tvCommentRate = Utils.castView(view, R.id.tv_comment_rate, "field 'tvCommentRate'", TextView.class);
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment list and its empty-state text are both bound, so the activity can switch between
    // them; neither has a listener.
    target.recyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'recyclerComment'", RecyclerView.class);
    target.tvEmptyComment = Utils.findRequiredViewAsType(source, R.id.tv_empty_comment, "field 'tvEmptyComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_comment, "field 'tvAllComment' and method 'onViewClicked'");
    target.tvAllComment = Utils.castView(view, R.id.tv_all_comment, "field 'tvAllComment'", TextView.class);
    view2131297088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goods_comment, "field 'llGoodsComment' and method 'onViewClicked'");
    target.llGoodsComment = Utils.castView(view, R.id.ll_goods_comment, "field 'llGoodsComment'", LinearLayout.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each recommendation block binds a pager, an indicator container and a tappable "more" text;
    // the same three-part pattern repeats for the find-good block at 181.
    target.vpFactoryRecommend = Utils.findRequiredViewAsType(source, R.id.vp_factory_recommend, "field 'vpFactoryRecommend'", ViewPager.class);
    target.llIndicatorFactoryRecommend = Utils.findRequiredViewAsType(source, R.id.ll_indicator_factory_recommend, "field 'llIndicatorFactoryRecommend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_factory_recommend_more, "field 'tvFactoryRecommendMore' and method 'onViewClicked'");
    target.tvFactoryRecommendMore = Utils.castView(view, R.id.tv_factory_recommend_more, "field 'tvFactoryRecommendMore'", TextView.class);
    view2131297130 = view;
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
    view2131297132 = view;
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
    // The field type is the project's own TabWithScrollView, so the layout view with this id must
    // be that class or a subclass.
    target.tabScrollView = Utils.findRequiredViewAsType(source, R.id.tabScrollView, "field 'tabScrollView'", TabWithScrollView.class);
    // The bottom bar binds five views, of which three (the two rows here and the buy text at 217)
    // take taps; the purchase-order row and its add text at 215 and 216 do not.
    view = Utils.findRequiredView(source, R.id.ll_bottom_kefu, "field 'llBottomKefu' and method 'onViewClicked'");
    target.llBottomKefu = Utils.castView(view, R.id.ll_bottom_kefu, "field 'llBottomKefu'", LinearLayout.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_factory, "field 'llBottomFactory' and method 'onViewClicked'");
    target.llBottomFactory = Utils.castView(view, R.id.ll_bottom_factory, "field 'llBottomFactory'", LinearLayout.class);
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomPurchaseOrder = Utils.findRequiredViewAsType(source, R.id.ll_bottom_purchase_order, "field 'llBottomPurchaseOrder'", LinearLayout.class);
    target.tvBottomAddPurOrder = Utils.findRequiredViewAsType(source, R.id.tv_bottom_add_pur_order, "field 'tvBottomAddPurOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_buy, "field 'tvBottomBuy' and method 'onViewClicked'");
    target.tvBottomBuy = Utils.castView(view, R.id.tv_bottom_buy, "field 'tvBottomBuy'", TextView.class);
    view2131297100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoodsBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_goods_bottom_btn, "field 'llGoodsBottomBtn'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The field name differs from its id, which carries a _1 suffix; the quoted text still names
    // the field, not the id.
    target.tvMinBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_min_buy_num_1, "field 'tvMinBuyNum'", TextView.class);
    // The product info texts from here to the end are display-only and are bound without
    // listeners.
    target.tvGoodsNameInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_name_info, "field 'tvGoodsNameInfo'", TextView.class);
    target.tvGoodsSkuInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_sku_info, "field 'tvGoodsSkuInfo'", TextView.class);
    target.tvGoodsBrandInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_brand_info, "field 'tvGoodsBrandInfo'", TextView.class);
    target.tvGoodsPlaceInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_place_info, "field 'tvGoodsPlaceInfo'", TextView.class);
    target.tvGoodsDateInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_date_info, "field 'tvGoodsDateInfo'", TextView.class);
    target.tvGoodsProductDataInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_product_data_info, "field 'tvGoodsProductDataInfo'", TextView.class);
    target.tvGoodsMethodInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_method_info, "field 'tvGoodsMethodInfo'", TextView.class);
    target.tvGoodsMonthInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_month_info, "field 'tvGoodsMonthInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for clearing its fields after this.target is set
    // to null.
    FullGiveGoodsDetailActivity target = this.target;
    // A second unbind, or one after the target was cleared, fails fast instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before any clearing, so the binding stops holding the
    // activity even if a later step throws.
    this.target = null;

    // After these assignments any activity code that still touches these fields gets a
    // NullPointerException, so the activity must not use them once unbind has run.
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
    target.tvMinBuyNum = null;
    target.tvGoodsNameInfo = null;
    target.tvGoodsSkuInfo = null;
    target.tvGoodsBrandInfo = null;
    target.tvGoodsPlaceInfo = null;
    target.tvGoodsDateInfo = null;
    target.tvGoodsProductDataInfo = null;
    target.tvGoodsMethodInfo = null;
    target.tvGoodsMonthInfo = null;

    // The anonymous listeners capture the target parameter, so removing them drops the references
    // from the views back to the activity; the stored view is nulled right after because it is no
    // longer needed.
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131297130.setOnClickListener(null);
    view2131297130 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131297100.setOnClickListener(null);
    view2131297100 = null;

    // The base binding is released last, after this class has cleared its own fields and
    // listeners, mirroring the constructor where it was bound first.
    super.unbind();
  }
}
