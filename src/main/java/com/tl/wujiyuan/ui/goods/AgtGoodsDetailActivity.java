/*
 * Shows one consignment-sale product: its images, prices, limits, activity countdown, shop, first
 * review and two recommendation carousels, all under a scroll view with tabs. onCreate reads the
 * goods id and calls loadData. The detail response fills the page and sets the shop id, and only
 * then are the review and recommendation requests started, because one of them needs that shop id.
 * The apply button opens SkuPopupWindow. It edits counts directly in mSkuList, the same list the
 * activity holds, and confirming sends the SKUs with a nonzero count to the settlement request and
 * then on to the confirm-order screen. Any CollectStateEvent reloads the whole page.
 */
package com.tl.wujiyuan.ui.goods;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.CommentAdapter;
import com.tl.wujiyuan.adapter.GoodsSkuAdapter;
import com.tl.wujiyuan.adapter.viewpager.RecommendPagerAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.BuyGoods;
import com.tl.wujiyuan.bean.bean.GeneralBalanceBean;
import com.tl.wujiyuan.bean.bean.GoodsCmtListBean;
import com.tl.wujiyuan.bean.bean.GoodsDetailBean;
import com.tl.wujiyuan.bean.bean.NgGoodsListBean;
import com.tl.wujiyuan.common.ViewPagerChangeListener;
import com.tl.wujiyuan.common.banner.GlideImageLoader;
import com.tl.wujiyuan.event.CollectStateEvent;
import com.tl.wujiyuan.listener.OnTextChangedListener;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.photoview.PhotosActivity;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.rx.PermissionObserver;
import com.tl.wujiyuan.ui.activity.AppealMsgActivity;
import com.tl.wujiyuan.ui.common.CommentListActivity;
import com.tl.wujiyuan.ui.common.FactoryRecommendListActivity;
import com.tl.wujiyuan.ui.common.FindGoodListActivity;
import com.tl.wujiyuan.ui.factory.FactoryActivity;
import com.tl.wujiyuan.ui.login.LoginActivity;
import com.tl.wujiyuan.ui.order.confirm.AgtConfirmOrderActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.CurrencyUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.OptionsUtils;
import com.tl.wujiyuan.utils.ScreenUtils;
import com.tl.wujiyuan.utils.ShareUtils;
import com.tl.wujiyuan.utils.SizeUtils;
import com.tl.wujiyuan.utils.TimeUtils;
import com.tl.wujiyuan.utils.ToastUtils;
import com.tl.wujiyuan.view.TabWithScrollView;
import com.tl.wujiyuan.view.ViewPagerIndicator;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 代销商品详情页面
 */

public class AgtGoodsDetailActivity extends BaseActivity {

    // 商品
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.llBanner)
    LinearLayout llBanner;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_sale)
    TextView tvGoodsSale;
    @BindView(R.id.tvAgtRatio)
    TextView tvAgtRatio;
    @BindView(R.id.tvGoodsCurPrice)
    TextView tvGoodsCurPrice;
    @BindView(R.id.tvMinNum)
    TextView tvMinNum;
    @BindView(R.id.tvGoodsOriginPrice)
    TextView tvGoodsOriginPrice;
    @BindView(R.id.tvSingleLimit)
    TextView tvSingleLimit;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.timeDec)
    TextView timeDec;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.tvActiveContent)
    TextView tvActiveContent;
    @BindView(R.id.ll_goods_comment)
    LinearLayout llGoodsComment;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.tv_goods_freight)
    TextView tvGoodsFreight;
    @BindView(R.id.tv_goods_add_on_freight)
    TextView tvGoodsAddOnFreight;
    @BindView(R.id.tvLogisticsAddress)
    TextView tvLogisticsAddress;
    @BindView(R.id.ll_logistics)
    RelativeLayout llLogistics;
    @BindView(R.id.view1)
    View view1;

    // 评价
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_comment_rate)
    TextView tvCommentRate;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.tv_all_comment)
    TextView tvAllComment;
    @BindView(R.id.tvEmptyComment)
    TextView tvEmptyComment;
    @BindView(R.id.ll_goods_bottom_btn)
    LinearLayout llGoodsBottomBtn;


    // 推荐
    @BindView(R.id.llRecommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_find_good_more)
    TextView tvFindGoodMore;
    @BindView(R.id.ll_indicator_find_good)
    LinearLayout llIndicatorFindGood;
    @BindView(R.id.vp_find_good)
    ViewPager vpFindGood;
    @BindView(R.id.tv_factory_recommend_more)
    TextView tvFactoryRecommendMore;
    @BindView(R.id.ll_indicator_factory_recommend)
    LinearLayout llIndicatorFactoryRecommend;
    @BindView(R.id.vp_factory_recommend)
    ViewPager vpFactoryRecommend;

    //商品推荐用到了新版商品列表
    @BindView(R.id.llFindGood)
    LinearLayout llFindGood;
    @BindView(R.id.llFactoryRecommend)
    LinearLayout llFactoryRecommend;

    @BindView(R.id.tabScrollView)
    TabWithScrollView tabScrollView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    // 商品详情
    @BindView(R.id.iv_detail_img)
    ImageView ivDetailImg;
    @BindView(R.id.llSelectedSku)
    RelativeLayout llSelectedSku;
    @BindView(R.id.tvSelected)
    TextView tvSelected;
    @BindView(R.id.tvSelectedSkuContent)
    TextView tvSelectedSkuContent;
    @BindView(R.id.tv_goods_name_info)
    TextView tvGoodsNameInfo;
    @BindView(R.id.tv_goods_sku_info)
    TextView tvGoodsSkuInfo;
    @BindView(R.id.tv_goods_brand_info)
    TextView tvGoodsBrandInfo;
    @BindView(R.id.tv_goods_place_info)
    TextView tvGoodsPlaceInfo;
    @BindView(R.id.tv_goods_date_info)
    TextView tvGoodsDateInfo;
    @BindView(R.id.tv_goods_product_data_info)
    TextView tvGoodsProductDataInfo;
    @BindView(R.id.tv_goods_method_info)
    TextView tvGoodsMethodInfo;
    @BindView(R.id.tv_goods_month_info)
    TextView tvGoodsMonthInfo;
    @BindView(R.id.llGoodsDetailImg)
    LinearLayout llGoodsDetailImg;
    @BindView(R.id.tv_goods_check_out_time)
    TextView tvGoodsCheckOutTime;


    // 工厂
    @BindView(R.id.rl_factory)
    RelativeLayout rlFactory;
    @BindView(R.id.iv_factory_logo)
    ImageView ivFactoryLogo;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_factory_grade)
    TextView tvFactoryGrade;
    @BindView(R.id.ll_factory_collect)
    LinearLayout llFactoryCollect;
    @BindView(R.id.tv_factory_collect)
    TextView tvFactoryCollect;
    @BindView(R.id.ll_to_factory)
    LinearLayout llToFactory;
    @BindView(R.id.tv_to_factory)
    TextView tvToFactory;


    // 底部按钮
    @BindView(R.id.ll_bottom_kefu)
    LinearLayout llBottomKefu;
    @BindView(R.id.ll_bottom_purchase_order)
    LinearLayout llBottomPurchaseOrder;
    @BindView(R.id.tv_bottom_add_pur_order)
    TextView tvBottomAddPurOrder;
    @BindView(R.id.ll_bottom_factory)
    LinearLayout llBottomFactory;
    @BindView(R.id.tv_bottom_buy)
    TextView tvBottomBuy;

    /**
     * Taken from the "goodsId" intent extra. It stays null when the intent has no extras, and the
     * menu handler checks for that.
     */
    private String mGoodsId;
    /**
     * Null until the detail request succeeds. The shop click cases return early while it is null.
     */
    private String mShopId;
    private String mShareUrl;
    private GoodsDetailBean mGoodsDetailBean;

    /**
     * Scroll distance over which the toolbar and tabs fade from transparent to opaque, taken from
     * the banner's measured height in initView.
     */
    private int mGradualHeight;
    private List<GoodsCmtListBean.DataBeanX.Comment> mCommentList;
    private CommentAdapter mCommentAdapter;
    /**
     * The SKU list from the latest detail response. Each popup works on this same object, so
     * counts chosen there stay here and are read by setSelectSkuName and toAgtSaleBalance.
     */
    private List<GoodsDetailBean.DataBean.GoodSkuListBean> mSkuList;

    /**
     * Filled with the shop id in setGoodsDetail and used as the chat conversation id. It is null
     * before the detail loads, and the service click handler then returns early.
     */
    private String mShopRcToken;
    /**
     * Current collect state of the shop. The server sets it, collect() flips it, and it picks the
     * icon and label of the collect button.
     */
    private boolean isCollectedShop;
    /**
     * Minimum total count the popup requires before settlement. It stays 1 until the detail
     * response overrides it.
     */
    private int minBuyNum = 1;//购买最小数量

    private int mMinBuyNum;//最少购买数量

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detail_agt;
    }

    /**
     * EventBus registration here pairs with unregister in onDestroy. initView must run before
     * loadData so the comment adapter and the tabs exist before any response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.tran_black));
        BarUtils.setStatusBarLightMode(this, false);
        EventBus.getDefault().register(this);
        if (getIntent().getExtras() != null) {
            mGoodsId = getIntent().getExtras().getString("goodsId");
        }
        initView();
        loadData();
    }

    /**
     * Tab titles by index. Each one matches the anchor view at the same index in initView's anchor
     * list.
     */
    private String[] mTabList = {"商品", "评价", "推荐", "详情"};

    private void initView() {

        // Offset that pushes the scroll content below the toolbar and status bar, which overlay
        // it, plus a 5dp gap.
        int defaultHeight = SizeUtils.getMeasuredHeight(toolbar) + BarUtils.getStatusBarHeight() + SizeUtils.dp2px(5);

        mGradualHeight = SizeUtils.getMeasuredHeight(banner);


        // The page starts fully transparent at the top; setBgAlphaChange then fades the tabs and
        // toolbar in as the user scrolls.
        tabLayout.setAlpha(0);
        toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));

        // The bottom buy button is relabelled for consignment. Its click still opens the SKU
        // popup, through the tv_bottom_buy case.
        tvBottomBuy.setText("申请代销");
        //隐藏代销页面的购物车
        llBottomPurchaseOrder.setVisibility(View.GONE);
        tvBottomAddPurOrder.setVisibility(View.GONE);


        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerComment.setLayoutManager(mLinearLayoutManager);
        // Nested scrolling is turned off so the comment list scrolls with the outer scroll view
        // instead of on its own.
        recyclerComment.setNestedScrollingEnabled(false);
        // This list object is shared with the adapter. setComment clears and refills it in place,
        // then notifies the adapter.
        mCommentList = new ArrayList<>();
        mCommentAdapter = new CommentAdapter(mCommentList);
        recyclerComment.setAdapter(mCommentAdapter);

        // Order matters: tab i scrolls to anchor i, so this list must stay in step with mTabList.
        List<View> anchorViewList = new ArrayList<>();
        anchorViewList.add(llBanner);
        anchorViewList.add(llGoodsComment);
        anchorViewList.add(llRecommend);
        anchorViewList.add(llGoodsDetailImg);

        tabScrollView.setAnchorList(anchorViewList);
        for (String title : mTabList) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        tabScrollView.setupWithTabLayout(tabLayout);
        tabScrollView.setTranslationY(defaultHeight);
        // Each scroll of the outer view recomputes the fade from the vertical offset alone.
        tabScrollView.setOnScrollCallback((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            setBgAlphaChange(scrollY, mGradualHeight);
        });
    }


    /**
     * Maps the scroll offset to opacity. At 0 or less everything is transparent, from
     * gradualHeight up everything is opaque, and in between it scales linearly. The tabs are
     * hidden while the fraction is 0.3 or below.
     */
    private void setBgAlphaChange(int scrollY, float gradualHeight) {
        if (scrollY <= 0) {
            tabLayout.setAlpha(0f);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        } else if ((scrollY > 0) && (scrollY < gradualHeight)) {
            // Example with gradualHeight 600: scrollY 150 gives 0.25, so the tabs are GONE and the
            // toolbar alpha is 63; scrollY 300 gives 0.5, so the tabs show at half opacity and the
            // toolbar alpha is 127.
            float scale = (float) (scrollY) / gradualHeight;
            if (scale > 0.3f) {
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
            tabLayout.setAlpha(scale);

            int mAlpha = (int) (255 * scale);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, mAlpha));
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setAlpha(1f);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 255));
        }
    }

    /**
     * Shows the loading state and starts the detail request. The other requests hang off that
     * request's success, so this is the single entry point for a full refresh.
     */
    private void loadData() {
        startLoading();
        getGoodsDetail();
    }

    /**
     * Fetches the product for mGoodsId. Success or failure both end the loading state, so the
     * spinner never stays up.
     */
    private void getGoodsDetail() {
        mApiHelper.getGoodsDetails(GlobalFun.getUserId(),
                mGoodsId,
                3,
                null)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsDetailBean>() {

                    @Override
                    public void onSuccess(GoodsDetailBean bean) {
                        // setGoodsDetail must run first, because it sets mShopId, which the shop
                        // recommendation request below reads. The three follow-up requests then
                        // run independently of each other.
                        setGoodsDetail(bean);
                        getGoodsCmtList();
                        // 获取店铺的推荐商品
                        getNgGoodsList(mShopId);
                        // 获取找好货商品
                        getNgGoodsList(null);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Only the loading state is cleared. Every section keeps its layout
                        // defaults, and mSkuList stays null, which the popup click cases check
                        // for.
                        stopLoading();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }

    /**
     * Loads the goods' reviews and passes the result to setComment. Failures are ignored, so the
     * comment section keeps what it showed before.
     */
    private void getGoodsCmtList() {
        mApiHelper.getGoodsCmtList(GlobalFun.getUserId(),
                mGoodsId,
                1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsCmtListBean>() {

                    @Override
                    public void onSuccess(GoodsCmtListBean bean) {
                        setComment(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * One request method feeds two sections. The shopId captured by the observer decides the
     * target: null or empty goes to the find-good carousel, anything else to the shop
     * recommendation carousel. Failures leave both sections as they were.
     */
    private void getNgGoodsList(String shopId) {
        // shopId为空时获取找好货商品，否则获取店铺推荐商品
        mApiHelper.getNgGoodsList(GlobalFun.getTownId(),
                shopId,
                null,
                1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NgGoodsListBean>() {

                    @Override
                    public void onSuccess(NgGoodsListBean bean) {
                        if (TextUtils.isEmpty(shopId)) {
                            setFindGood(bean);
                        } else {
                            setFactoryRecommend(bean);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // 获取商品推荐失败
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Toggles the shop's collect state. isCollect is the state before the click, and the request
     * asks for the opposite. Example: isCollect false sends true, and on success isCollectedShop
     * becomes true and the success toast shows.
     */
    private void collect(final String type, String targetId, final boolean isCollect) {
        mApiHelper.collect(
                GlobalFun.getUserId(),
                type,
                targetId,
                !isCollect)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    public void onStart() {
                        showProgressDialog("");
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        // The local state changes only after the server accepts the request. On
                        // failure the button keeps its old look.
                        isCollectedShop = !isCollect;
                        if (isCollectedShop) {
                            ToastUtils.showShort("收藏成功");
                        }

                        if (isCollectedShop) {
                            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null, null);
                            tvFactoryCollect.setText("已收藏");
                        } else {
                            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null, null);
                            tvFactoryCollect.setText("收藏厂家");
                        }
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * Builds the settlement request from mSkuList. Each SKU with a positive count becomes one
     * BuyGoods entry tied to mGoodsId, and SKUs at 0 are left out. Example: counts 2, 0 and 5 give
     * two entries.
     */
    private void toAgtSaleBalance() {
        ArrayList<BuyGoods> buyGoods = new ArrayList<>();
        for (GoodsDetailBean.DataBean.GoodSkuListBean sku : mSkuList) {
            if (sku.getSelectNum() > 0) {
                BuyGoods goods = new BuyGoods();
                goods.setSkuId(sku.getSkuId());
                goods.setGoodsBuyNum(sku.getSelectNum());
                goods.setGoodsId(mGoodsId);
                buyGoods.add(goods);
            }
        }

        // The progress dialog opens on start and is closed on failure and on finish. On success
        // the confirm-order screen is opened with both the request list and the response.
        mApiHelper.toAgtSaleBalance(GlobalFun.getUserId(),
                mShopId,
                buyGoods)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GeneralBalanceBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("正在结算...");
                    }

                    @Override
                    public void onSuccess(GeneralBalanceBean bean) {
                        Bundle mBundle = new Bundle();
                        // This is the same list that was sent, so the confirm screen sees exactly
                        // the SKUs and counts that were settled.
                        mBundle.putSerializable("goodsList", buyGoods);
                        mBundle.putSerializable("bean", bean);
                        ActivityUtils.startActivity(AgtConfirmOrderActivity.class, mBundle);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }


    /**
     * Copies the detail response into the fields and views. mSkuList is replaced with a new list
     * on each call, so a reload through onCollectState drops any counts chosen earlier.
     */
    private void setGoodsDetail(GoodsDetailBean bean) {
        mSkuList = new ArrayList<>();
        mGoodsDetailBean = bean;
        mShopId = mGoodsDetailBean.getData().getShopId();
        mShareUrl = mGoodsDetailBean.getData().getShareUrl();
        mShopRcToken = mGoodsDetailBean.getData().getShopId();

        // Any nonzero shopCollect value counts as collected.
        isCollectedShop = bean.getData().getShopCollect() != 0;


        mSkuList.addAll(bean.getData().getGoodsSku());
        setBanner(bean.getData().getGoodsImg());

        tvGoodsName.setText(bean.getData().getGoodsName());
        tvGoodsSale.setText(String.format(GlobalUtils.getString(R.string.sale_s), bean.getData().getGoodsSales()));
        // The large price shows the cost price. The retail price goes into tvGoodsOriginPrice
        // further down, behind its own label.
        tvGoodsCurPrice.setText(NumberUtils.stringToDoublePrice(bean.getData().getGoodsCostPrice()));
        if (!TextUtils.isEmpty(bean.getData().getAgtRatio()))
            tvAgtRatio.setText(NumberUtils.stringToDoublePrice(bean.getData().getAgtRatio()));
        if (!TextUtils.isEmpty(String.valueOf(bean.getData().getMinbuynum()))) {
            tvMinNum.setText(String.valueOf(bean.getData().getMinbuynum()));
            // The minimum order count replaces the default of 1 and is checked by SkuPopupWindow
            // before settlement.
            minBuyNum = bean.getData().getMinbuynum();
        }
        if (!TextUtils.isEmpty(bean.getData().getGoodsCurPrice())) {
            tvGoodsOriginPrice.setText("零售价: ¥" + NumberUtils.stringToDoublePrice(bean.getData().getGoodsCurPrice()));
        }

        //单笔代销商品的限购
        if (bean.getData().getSinglelimit() == 0) {
            // A single-order limit of 0 hides the limit line; any other value is shown followed by
            // the goods unit.
            tvSingleLimit.setVisibility(View.GONE);
        } else {
            tvSingleLimit.setText("单笔代销限购量: " + bean.getData().getSinglelimit() + bean.getData().getGoodsUnit());
        }

        //线上代销中的限时
        tvGoodsCheckOutTime.setText(bean.getData().getAccteEndTime());

        //代销专享的文字
        if (!TextUtils.isEmpty(bean.getData().getActDesc())) {
            tvActiveContent.setText(bean.getData().getActDesc());
        } else {
            tvActiveContent.setText("代销专享");
        }


        if (!TextUtils.isEmpty(bean.getData().getDetailaddr())) {
            tvLogisticsAddress.setText(bean.getData().getDetailaddr());
        }

        Glide.with(this).load(bean.getData().getShopLogo()).apply(OptionsUtils.transform(this, 4)).into(ivFactoryLogo);

        tvFactoryName.setText(bean.getData().getShopName());
        // The score string is parsed as a double and cut to an int, so "4.8" shows as 4.
        tvFactoryGrade.setText(String.format(GlobalUtils.getString(R.string.shop_score), (int) Double.parseDouble(bean.getData().getShopScore())));

        // Same icon and label choice as in collect()'s success handler; the two must stay in step.
        if (isCollectedShop) {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null, null);
            tvFactoryCollect.setText("已收藏");
        } else {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null, null);
            tvFactoryCollect.setText("收藏厂家");
        }

        tvGoodsNameInfo.setText(bean.getData().getDetailsname());
        tvGoodsSkuInfo.setText(bean.getData().getSkuname());
        tvGoodsBrandInfo.setText(bean.getData().getBrandname());
        tvGoodsPlaceInfo.setText(bean.getData().getOriginname());
        tvGoodsDateInfo.setText(bean.getData().getShelflife());
        tvGoodsProductDataInfo.setText(bean.getData().getProductiondate());
        tvGoodsMethodInfo.setText(bean.getData().getStoragemethod());
        tvGoodsMonthInfo.setText(bean.getData().getHotmonth());


        // The description is an image URL. It is first downloaded to a file, then decoded by hand
        // into ivDetailImg.
        if (!TextUtils.isEmpty(bean.getData().getGoodsDesc())) {
            Glide.with(this)
                    .downloadOnly()
                    .load(bean.getData().getGoodsDesc())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            // The stream is closed by try-with-resources. A decode or I/O failure
                            // is only printed, and the detail image then stays empty.
                            try (FileInputStream in = new FileInputStream(resource)) {
                                Bitmap bitmap = BitmapFactory.decodeStream(in);

                                ivDetailImg.setImageBitmap(bitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Returning false lets Glide carry on with its normal handling.
                            // preload() gives the request no view target, so this listener is the
                            // only thing that shows the image.
                            return false;
                        }
                    })
                    .preload();
        }
        // Runs last so the countdown starts once the rest of the page is filled.
        refreshTime(bean.getData().getGoStartTime(), bean.getData().getGoEndTime());
    }

    /**
     * Picks the countdown mode from the two timestamps. If the start time has passed, it counts
     * down to the end. Otherwise it counts down to the start and calls itself again when that
     * ends. If either timestamp is empty, both countdown views are hidden.
     */
    private void refreshTime(String startTime, String endTime) {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            try {
                // Any parse failure is caught below and leaves the countdown views as they were.
                final long startMillis = TimeUtils.string2Millis(startTime);
                final long endMillis = TimeUtils.string2Millis(endTime);
                long nowMillis = System.currentTimeMillis();

                // Example: start 10:00, end 12:00, now 11:00. Start minus now is negative, so the
                // red "until end" mode runs with one hour left. At 09:00 it would count down the
                // hour to the start instead.
                if (startMillis - nowMillis < 0) {
                    // 距离结束倒计时
                    timeDec.setText("距离结束:");
                    timeDec.setTextColor(getResources().getColor(R.color.color_font_red));
                    DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                            .setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_red))
                            .setTimeTextColor(GlobalUtils.getColor(R.color.color_font_red))
                            .build();
                    countdownView.dynamicShow(dynamicConfig);
                    // The remaining time is measured against a fresh clock reading rather than
                    // nowMillis.
                    countdownView.start(endMillis - System.currentTimeMillis());
                    // When the end is reached, the label changes to the ended text and the
                    // countdown is hidden for good.
                    countdownView.setOnCountdownEndListener(cv -> {
                        timeDec.setText("活动已结束");
                        countdownView.setVisibility(View.GONE);
                    });
                } else {
                    // 距离开始倒计时
                    timeDec.setText("距离开始:");
                    timeDec.setTextColor(getResources().getColor(R.color.color_font_normal));
                    DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                            .setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_normal))
                            .setTimeTextColor(GlobalUtils.getColor(R.color.color_font_normal))
                            .build();
                    countdownView.dynamicShow(dynamicConfig);
                    countdownView.start(startMillis - System.currentTimeMillis());
                    // On reaching the start it runs again. The start time now lies in the past, so
                    // it switches to the red countdown to the end.
                    countdownView.setOnCountdownEndListener(cv -> refreshTime(startTime, endTime));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            timeDec.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
        }

    }

    /**
     * With no images it returns before any setup, leaving the banner unconfigured.
     */
    private void setBanner(List<String> bannerList) {
        if (ListUtil.isEmpty(bannerList))
            return;
        // The copy is captured by the click listener and handed to the photo viewer, together with
        // the tapped position.
        final ArrayList<String> images = new ArrayList<>(bannerList);
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        banner.isAutoPlay(false);
        //设置banner样式
        banner.setBannerStyle(2);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle mBundle = new Bundle();
                mBundle.putInt("position", position);
                mBundle.putStringArrayList("images", images);
                ActivityUtils.startActivity(PhotosActivity.class, mBundle);
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Clears mCommentList and shows at most the first review. The empty text is shown when there
     * are none. An empty list also blocks the comment click cases from opening the full list.
     */
    private void setComment(GoodsCmtListBean bean) {
        mCommentList.clear();
        if (!ListUtil.isEmpty(bean.getData().getCommentList())) {
            tvEmptyComment.setVisibility(View.GONE);
            recyclerComment.setVisibility(View.VISIBLE);
            tvAllComment.setVisibility(View.VISIBLE);
            //只显示第一条评论
            mCommentList.add(bean.getData().getCommentList().get(0));


            // A full notify is needed because the list was cleared and refilled in place.
            mCommentAdapter.notifyDataSetChanged();
        } else {
            tvEmptyComment.setVisibility(View.VISIBLE);
            recyclerComment.setVisibility(View.GONE);
            tvAllComment.setVisibility(View.GONE);
        }

    }

    /**
     * Splits up to nine shop recommendations into pages of three, sets the ViewPager height for
     * one row of square-ish cells, and rebuilds the page indicator. An empty result hides the
     * whole section.
     */
    private void setFactoryRecommend(NgGoodsListBean bean) {
        if (ListUtil.isEmpty(bean.getData().getGoodsList())) {
            llFactoryRecommend.setVisibility(View.GONE);
            return;
        } else {
            llFactoryRecommend.setVisibility(View.VISIBLE);
        }

        //设置viewPager的高度
        ViewGroup.LayoutParams mParams = vpFactoryRecommend.getLayoutParams();
        // Height is one third of the screen width after 40dp of margins, plus 46dp for the text.
        // Example at density 3 on a 1080px screen: (1080 - 120) / 3 + 138 = 458px.
        mParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFactoryRecommend.setLayoutParams(mParams);

        List<NgGoodsListBean.DataBeanX.Goods> goodsList = bean.getData().getGoodsList();
        List<List<NgGoodsListBean.DataBeanX.Goods>> viewPagerList = new ArrayList<>();
        // Examples: 2 items give one page [0,2); 5 give [0,3) and [3,5); 11 give [0,3), [3,6) and
        // [6,9), and items 9 and 10 are not shown.
        if (goodsList.size() <= 3) {
            viewPagerList.add(goodsList.subList(0, goodsList.size()));
        } else if (goodsList.size() <= 6) {
            viewPagerList.add(goodsList.subList(0, 3));
            viewPagerList.add(goodsList.subList(3, goodsList.size()));
        } else {
            viewPagerList.add(goodsList.subList(0, 3));
            viewPagerList.add(goodsList.subList(3, 6));
            viewPagerList.add(goodsList.subList(6, goodsList.size() <= 9 ? goodsList.size() : 9));
        }

        ViewPagerIndicator indicator = new ViewPagerIndicator(this);
        indicator.setCellCount(viewPagerList.size());
        indicator.setCurrentPosition(0);
        // Removing the old indicator and page listeners first means a reload through
        // onCollectState does not stack indicators or drive a stale one.
        llIndicatorFactoryRecommend.removeAllViews();
        llIndicatorFactoryRecommend.addView(indicator);
        vpFactoryRecommend.clearOnPageChangeListeners();
        vpFactoryRecommend.addOnPageChangeListener(new ViewPagerChangeListener(indicator));

        RecommendPagerAdapter adapter = new RecommendPagerAdapter(this, viewPagerList);
        vpFactoryRecommend.setAdapter(adapter);
    }

    /**
     * Same paging, height and indicator steps as setFactoryRecommend, applied to the find-good
     * section.
     */
    private void setFindGood(NgGoodsListBean bean) {

        if (ListUtil.isEmpty(bean.getData().getGoodsList())) {
            llFindGood.setVisibility(View.GONE);
            return;
        } else {
            llFindGood.setVisibility(View.VISIBLE);
        }

        ViewGroup.LayoutParams mParams = vpFindGood.getLayoutParams();
        mParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFindGood.setLayoutParams(mParams);

        List<NgGoodsListBean.DataBeanX.Goods> goodsList = bean.getData().getGoodsList();
        List<List<NgGoodsListBean.DataBeanX.Goods>> viewPagerList = new ArrayList<>();
        if (goodsList.size() <= 3) {
            viewPagerList.add(goodsList.subList(0, goodsList.size()));
        } else if (goodsList.size() <= 6) {
            viewPagerList.add(goodsList.subList(0, 3));
            viewPagerList.add(goodsList.subList(3, goodsList.size()));
        } else {
            viewPagerList.add(goodsList.subList(0, 3));
            viewPagerList.add(goodsList.subList(3, 6));
            viewPagerList.add(goodsList.subList(6, goodsList.size() <= 9 ? goodsList.size() : 9));
        }

        ViewPagerIndicator indicator = new ViewPagerIndicator(this);
        indicator.setCellCount(viewPagerList.size());
        indicator.setCurrentPosition(0);
        llIndicatorFindGood.removeAllViews();
        llIndicatorFindGood.addView(indicator);
        vpFindGood.clearOnPageChangeListeners();
        vpFindGood.addOnPageChangeListener(new ViewPagerChangeListener(indicator));

        RecommendPagerAdapter adapter = new RecommendPagerAdapter(this, viewPagerList);
        vpFindGood.setAdapter(adapter);
    }

    private void share() {
        if (mShareUrl == null) {
            ToastUtils.showLong("获取商品信息失败，无法完成分享！");
            return;
        }
        RxPermissions mRxPermissions = new RxPermissions(this);
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new PermissionObserver() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        ShareUtils mShareUtils = new ShareUtils(AgtGoodsDetailActivity.this);
                        mShareUtils.share(mShareUrl, GlobalUtils.getString(R.string.app_name), mGoodsDetailBean.getData().getGoodsName());
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the appeal item, which onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_appeal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The appeal needs a loaded product and a logged-in user. Otherwise it returns false, and
        // when logged out it opens login first.
        if (item.getItemId() == R.id.appeal) {
            if (mGoodsId == null || mGoodsDetailBean == null) {
                return false;
            }
            if (!GlobalFun.isLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return false;
            }
            Bundle mBundle = new Bundle();
            mBundle.putString("goodsId", mGoodsId);
            mBundle.putString("goodsName", mGoodsDetailBean.getData().getGoodsName());
            // Passes the first product image, or null when the goods have none.
            mBundle.putString("goodsImg", ListUtil.isEmpty(mGoodsDetailBean.getData().getGoodsImg()) ? null : mGoodsDetailBean.getData().getGoodsImg().get(0));
            mBundle.putString("goodsPrice", mGoodsDetailBean.getData().getGoodsCostPrice());
            mBundle.putString("shopName", mGoodsDetailBean.getData().getShopName());
            ActivityUtils.startActivity(AppealMsgActivity.class, mBundle);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the activity's bottom bar, shop, review, SKU and "more" clicks. Every one of them
     * opens login instead when the user is not logged in.
     */
    @OnClick({
            R.id.ll_bottom_kefu,
            R.id.ll_bottom_factory,
            R.id.rl_factory,
            R.id.ll_factory_collect,
            R.id.ll_to_factory,
            R.id.ll_goods_comment,
            R.id.ll_selected_sku,
            R.id.tv_bottom_buy,
            R.id.tv_find_good_more,
            R.id.tv_factory_recommend_more,
            R.id.tv_comment_rate,
            R.id.tv_all_comment,
    })
    public void onViewClicked(View view) {

        // 登录判断
        if (!GlobalFun.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }

        switch (view.getId()) {
            case R.id.ll_bottom_kefu:

                // mShopRcToken is null until the detail loads, so a tap before then does nothing.
                if (mShopRcToken == null)
                    return;
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(mShopRcToken);//会话id
                chatInfo.setType(TIMConversationType.C2C);//会话类型 单聊
                ActivityUtils.startChatActivity(this, chatInfo);
                break;
            case R.id.ll_bottom_factory:
            case R.id.ll_to_factory:
            case R.id.rl_factory:
                if (mShopId == null)
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryActivity.class, bundle);
                break;
            case R.id.ll_factory_collect:
                // "1" is passed as the collect type together with the shop id, and the current
                // state is passed so collect() requests the opposite.
                collect("1", mShopId, isCollectedShop);
                break;
            case R.id.ll_goods_comment:
            case R.id.tv_comment_rate:
            case R.id.tv_all_comment:
                // Follows setComment: with no reviews loaded, tapping the review area does
                // nothing.
                if (ListUtil.isEmpty(mCommentList))
                    return;
                Bundle bundle2 = new Bundle();
                bundle2.putString("goodsId", mGoodsId);
                ActivityUtils.startActivity(CommentListActivity.class, bundle2);
                break;
            case R.id.ll_selected_sku:
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                // A new popup is built on every tap. It reads the current mSkuList, so counts from
                // an earlier popup are still there.
                new SkuPopupWindow(this).showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_bottom_buy:
                //弹出规格选择，确定后申请代销
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                // The buy button only opens the SKU popup; settlement starts from the popup's
                // confirm button after the minimum count check.
                new SkuPopupWindow(this).showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);

                break;
            // mShopId is passed as is, so it may be null if tapped before the detail loads.
            case R.id.tv_factory_recommend_more:
                Bundle bundle3 = new Bundle();
                bundle3.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryRecommendListActivity.class, bundle3);
                break;
            case R.id.tv_find_good_more:
                ActivityUtils.startActivity(FindGoodListActivity.class);
                break;
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the whole window's alpha, from 0.0 to 1.0. The popup sets 0.5 when it opens, and
        // PpwDismissListener restores 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Runs on each popup dismiss, whatever closed it: the close icon, an outside touch, or the
     * touch area above the SKU list.
     */
    class PpwDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // 隐藏pop时候将背景色恢复原样
            backgroundAlpha(1f);
            // Refreshing here shows the counts chosen in the popup that just closed.
            setSelectSkuName();
        }
    }

    /**
     * Lists the skuValue1 of every SKU with a positive count, joined with commas. Example: A with
     * 2, B with 0 and C with 1 give "A,C". When mSkuList is empty the old text is left unchanged.
     */
    private void setSelectSkuName() {
        StringBuilder sb = new StringBuilder();

        if (!ListUtil.isEmpty(mSkuList)) {
            for (GoodsDetailBean.DataBean.GoodSkuListBean skuBean : mSkuList) {
                if (skuBean.getSelectNum() > 0) {
                    sb.append(skuBean.getSkuValue1());
                    sb.append(",");
                }
            }

            if (sb.length() > 0) {
                // Removes the trailing comma left by the loop.
                sb.deleteCharAt(sb.length() - 1);
                tvSelectedSkuContent.setText(sb);
            } else {
                tvSelectedSkuContent.setText("");
            }
        }
    }

    /**
     * Bottom sheet for choosing per-SKU counts for a consignment application. It works on mSkuList
     * itself, so its edits are visible to the activity after dismiss. Its confirm button checks
     * the total count against minBuyNum, then starts toAgtSaleBalance.
     */
    class SkuPopupWindow extends PopupWindow implements BaseQuickAdapter.OnItemChildClickListener, OnTextChangedListener {

        @BindView(R.id.iv_sku_img)
        ImageView ivSkuImg;
        @BindView(R.id.tv_sku_price)
        TextView tvSkuPrice;
        @BindView(R.id.tv_sku_goods_name)
        TextView tvSkuGoodsName;
        @BindView(R.id.iv_sku_close)
        ImageView ivSkuClose;
        @BindView(R.id.recycler_sku)
        RecyclerView recyclerSku;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.tv_to_purchase_order)
        TextView tvToPurchaseOrder;
        @BindView(R.id.tv_to_buy)
        TextView tvToBuy;
        @BindView(R.id.ll_total_price)
        LinearLayout llTotalPrice;
        @BindView(R.id.ll_sku)
        LinearLayout llSku;
        @BindView(R.id.tv_sku_orig_price)
        TextView tvSkuOrigPrice;

        private Context context;
        private GoodsSkuAdapter mSkuAdapter;
        private List<GoodsDetailBean.DataBean.GoodSkuListBean> skuList;
        /**
         * Index of the SKU whose image and prices were last shown. It starts at -1 so the first
         * setSkuContent call always draws.
         */
        private int mCurPosition = -1;


        public SkuPopupWindow(Context context) {
            super(context);
            this.context = context;
            // Takes the reference, not a copy, so setSelectNum calls made here change the
            // activity's list.
            skuList = mSkuList;
            View view = LayoutInflater.from(context).inflate(R.layout.ppw_goods_sku, null);
            // Fills the @BindView fields and links the close and confirm clicks to onViewClicked,
            // using the views of the inflated layout.
            ButterKnife.bind(this, view);

            tvToBuy.setText("确定");
            // The header shows the consignment commission where the SKU price would normally go.
            tvSkuPrice.setText("代销提成：" + NumberUtils.stringToDoublePrice(mGoodsDetailBean.getData().getAgtRatio()));
            // The total price row is hidden in this mode. setTotalPrice still writes to it.
            tvTotalPrice.setVisibility(View.GONE);
            llTotalPrice.setVisibility(View.GONE);
            tvToPurchaseOrder.setVisibility(View.GONE);
            tvToBuy.setVisibility(View.VISIBLE);
            // Shows SKU 0 with the goods-level SKU image (type 0) before any row is touched.
            setSkuContent(0, 0);

            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerSku.setLayoutManager(mLinearLayoutManager);
            recyclerSku.addItemDecoration(GlobalUtils.getVerticalItemDecoration(context));
            mSkuAdapter = new GoodsSkuAdapter(skuList, "代销");
            mSkuAdapter.setOnItemChildClickListener(this);
            mSkuAdapter.setOnTextChangedListener(this);
            recyclerSku.setAdapter(mSkuAdapter);

            setPopupWindow(view);
        }

        /**
         * Redraws the header for one SKU. Type 0 uses the goods-level image, and any other type
         * uses that SKU's own image. The header is skipped when the position equals mCurPosition,
         * but the total is recomputed every time.
         */
        private void setSkuContent(int position, int type) {
            if (!ListUtil.isEmpty(skuList)) {
                //         防止局部刷新导致的重复加载
                if (mCurPosition != position) {
                    mCurPosition = position;
                    if (type == 0) {
                        Glide.with(mActivity)
                                .load(mGoodsDetailBean.getData().getGoodsSkuImg())
                                .apply(OptionsUtils.transform(mActivity, 4))
                                .into(ivSkuImg);

                    } else {
                        Glide.with(mActivity)
                                .load(mGoodsDetailBean.getData().getGoodsSku().get(position).getGoodsImg())
                                .apply(OptionsUtils.transform(mActivity, 4))
                                .into(ivSkuImg);
                    }


                    if (!TextUtils.isEmpty(skuList.get(position).getGoodsOrigPrice())) {
                        tvSkuOrigPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(skuList.get(position).getGoodsOrigPrice())));
                        tvSkuOrigPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tvSkuOrigPrice.setVisibility(View.VISIBLE);
                    } else {
                        tvSkuOrigPrice.setVisibility(View.GONE);
                    }

                    tvSkuGoodsName.setText(mGoodsDetailBean.getData().getGoodsName());
                }
            }

            setTotalPrice();
        }

        /**
         * Sums price times count over every SKU using BigDecimal, starting from "0.0". Example:
         * 12.50 × 2 + 3 × 1 gives 28. A count of 0 adds nothing.
         */
        private void setTotalPrice() {
            String totalPrice = "0.0";
            for (int i = 0; i < skuList.size(); i++) {
                String curPrice = skuList.get(i).getGoodsCurPrice();
                int selectNum = skuList.get(i).getSelectNum();

                BigDecimal bg1 = CurrencyUtils.toBigDecimal(totalPrice);
                BigDecimal bg2 = CurrencyUtils.toBigDecimal(curPrice);
                BigDecimal bg3 = new BigDecimal(selectNum);
                totalPrice = CurrencyUtils.add(bg1, CurrencyUtils.multiply(bg2, bg3)).toString();
            }
            tvTotalPrice.setText(NumberUtils.stringToDoublePrice(totalPrice));
        }

        /**
         * Sets up a full-width, content-high, focusable popup. It dims the activity while shown
         * and is closed by the close icon, an outside touch, or a tap above the SKU area.
         */
        private void setPopupWindow(View view) {

            this.setContentView(view);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Input method mode and adjust-resize let the keyboard open for the count fields
            // without covering them.
            this.setInputMethodMode(INPUT_METHOD_NEEDED);
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            // A background drawable is set together with outside-touchable and focusable, so a
            // touch outside the popup closes it.
            this.setBackgroundDrawable(new BitmapDrawable());
            // 设置添加屏幕的背景透明度
            backgroundAlpha(0.5f);
            this.setOnDismissListener(new PpwDismissListener());
            this.setAnimationStyle(R.style.AnimBottom);
            // 点击规格区域上方时关闭弹窗
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Touches that reach the root view and are released above the top of ll_sku
                    // close the popup. Touches handled by child views never get here.
                    int top = view.findViewById(R.id.ll_sku).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < top) {
                            dismiss();
                        }
                    }
                    // Returning true consumes every touch on the root, including those below
                    // ll_sku.
                    return true;
                }
            });
        }


        /**
         * Called by the adapter when a row's count text changes. It stores the parsed count on
         * that SKU, then redraws the header for that row and the total.
         */
        @Override
        public void onTextChanged(EditText editText, int position) {
            String text = editText.getText().toString();
            // Empty text means a count of 0; text too large for an int means the SKU's stock.
            if (!TextUtils.isEmpty(text)) {
                skuList.get(position).setSelectNum(GlobalUtils.parseCount(text, skuList.get(position).getSkuNum()));
            } else {
                skuList.get(position).setSelectNum(0);
            }
            setSkuContent(position, 1);
        }

        /**
         * Handles the plus and minus icons. The new count is written into the row's text field,
         * not onto the SKU. If the row's field cannot be found, the tap changes nothing beyond
         * reloading the header image.
         */
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            Glide.with(context)
                    .load(skuList.get(position).getGoodsImg())
                    .into(ivSkuImg);

            // Other child ids leave the count unchanged and only write it back.
            int curNum = skuList.get(position).getSelectNum();
            switch (view.getId()) {
                case R.id.iv_sum_add:
                    curNum = curNum + 1;
                    break;
                case R.id.iv_sum_reduce:
                    // Minus stops at 0. Plus has no upper bound here, so any cap comes from the
                    // text handler's parse.
                    if (curNum > 0) {
                        curNum = curNum - 1;
                    } else {
                        curNum = 0;
                    }
                    break;
            }
            EditText editText = (EditText) mSkuAdapter.getViewByPosition(recyclerSku, position, R.id.edit_select_num);
            if (editText != null) {
                String curText = String.valueOf(curNum);
                editText.setText(curText);
                // Puts the cursor after the new text, when the new text is no longer than the
                // field's content.
                if (curText.length() <= editText.length()) {
                    editText.setSelection(curText.length());
                }
            }

        }

        /**
         * Close only dismisses. Confirm adds up the counts of all SKUs and settles only if the sum
         * reaches minBuyNum. Example: with minBuyNum 10, counts 3 and 4 give 7 and a toast, while
         * 3 and 7 give 10 and the request goes ahead.
         */
        @OnClick({R.id.iv_sku_close, R.id.tv_to_buy})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_sku_close:
                    dismiss();
                    break;
                case R.id.tv_to_buy:
                    //判断提交商品数量和起订量的关系
                    int totalGoodsNumber = 0;
                    for (int i = 0; i < skuList.size(); i++) {
                        totalGoodsNumber += skuList.get(i).getSelectNum();
                    }
                    if (totalGoodsNumber < minBuyNum) {
                        ToastUtils.showShort("代销商品数量不得低于起订量");
                    } else {
                        // The popup stays open while settlement runs; a success opens the
                        // confirm-order screen over it.
                        toAgtSaleBalance();
                    }
                    break;
            }
        }
    }


    //-----------------------------------------------------------------------------------------------------------------
    //EventBus register
    //-----------------------------------------------------------------------------------------------------------------

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any collect-state event, whatever its contents, reloads the detail and with it the reviews
     * and both carousels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectState(CollectStateEvent event) {
        loadData();
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }
}
