/*
 * Shows a full-give product's detail page and lets the user pick SKU quantities and go to
 * checkout. onCreate reads goodsId and goodsType from the intent, sets up the fading toolbar and
 * the anchored tabs, then requests the detail. Only once the detail arrives are the comments and
 * the two recommendation lists requested, because the shop recommendation needs the shop id from
 * that response. mSkuList is shared by reference with SkuPopupWindow, which writes each SKU's
 * selected count into it; toWscBalance and setSelectSkuName later read those counts. Every action
 * handled in onViewClicked checks login first.
 */
package com.tl.wujiyuan.ui.goods;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.bean.ChatGoods;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.CommentAdapter;
import com.tl.wujiyuan.adapter.GoodsSkuAdapter;
import com.tl.wujiyuan.adapter.viewpager.RecommendPagerAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BuyGoods;
import com.tl.wujiyuan.bean.bean.CollectBean;
import com.tl.wujiyuan.bean.bean.GeneralBalanceBean;
import com.tl.wujiyuan.bean.bean.GoodsCmtListBean;
import com.tl.wujiyuan.bean.bean.GoodsDetailBean;
import com.tl.wujiyuan.bean.bean.NgGoodsListBean;
import com.tl.wujiyuan.common.ViewPagerChangeListener;
import com.tl.wujiyuan.common.banner.GlideImageLoader;
import com.tl.wujiyuan.listener.OnTextChangedListener;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.photoview.PhotosActivity;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.activity.AppealMsgActivity;
import com.tl.wujiyuan.ui.common.CommentListActivity;
import com.tl.wujiyuan.ui.common.FactoryRecommendListActivity;
import com.tl.wujiyuan.ui.common.FindGoodListActivity;
import com.tl.wujiyuan.ui.factory.FactoryActivity;
import com.tl.wujiyuan.ui.login.LoginActivity;
import com.tl.wujiyuan.ui.order.confirm.ConfirmOrderActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.CurrencyUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ImageUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.OptionsUtils;
import com.tl.wujiyuan.utils.ScreenUtils;
import com.tl.wujiyuan.utils.ShareUtils;
import com.tl.wujiyuan.utils.SizeUtils;
import com.tl.wujiyuan.utils.ToastUtils;
import com.tl.wujiyuan.view.DrawableTextView;
import com.tl.wujiyuan.view.TabWithScrollView;
import com.tl.wujiyuan.view.ViewPagerIndicator;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

// 满赠商品详情页
public class FullGiveGoodsDetailActivity extends BaseActivity {
    /**
     * Its measured height, taken in initView, becomes mGradualHeight, the scroll distance over
     * which the toolbar and tabs fade in.
     */
    Banner banner;
    TextView tvGoodsName;
    TextView tvGoodsSale;
    TextView tvRmb;
    TextView tvGoodsCurPrice;
    TextView tvMinBuyNum;
    RelativeLayout llLogistics;
    TextView tvLogistics;
    TextView tvLogisticsAddress;
    ImageView ivFactoryLogo;
    TextView tvFactoryName;
    TextView tvFactoryGrade;
    TextView tvToFactory;
    TextView tvFactoryCollect;
    LinearLayout llFactoryCollect;
    RecyclerView recyclerComment;
    /**
     * Scroll container that maps each tab to an anchor view and reports scroll offsets to
     * setBgAlphaChange.
     */
    TabWithScrollView tabScrollView;

    /**
     * Starts fully transparent and is faded in by setBgAlphaChange as the page scrolls down.
     */
    TabLayout tabLayout;
    LinearLayout llBottomKefu;
    LinearLayout llGoodsBottomBtn;
    LinearLayout llToFactory;
    TextView tvBottomBuy;
    LinearLayout llBottomFactory;
    ImageView imageView1;
    ImageView imageView2;
    TextView tvCommentRate;
    TextView tvAllComment;
    /**
     * Pager for the general recommendation section, filled by setFindGood in pages of up to three
     * goods.
     */
    ViewPager vpFindGood;

    TextView tvFindGoodMore;
    @BindView(R.id.ll_indicator_find_good)
    LinearLayout llIndicatorFindGood;
    @BindView(R.id.ll_indicator_factory_recommend)
    LinearLayout llIndicatorFactoryRecommend;
    @BindView(R.id.tv_goods_collect)
    TextView tvGoodsCollect;
    @BindView(R.id.tv_goods_share)
    TextView tvGoodsShare;
    @BindView(R.id.view1)
    View view1;
    /**
     * Row that shows the selected SKUs and opens the SKU popup when tapped.
     */
    TextView tvSelected;
    @BindView(R.id.ll_selected_sku)
    RelativeLayout llSelectedSku;
    @BindView(R.id.rl_factory)
    RelativeLayout rlFactory;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.vp_factory_recommend)
    ViewPager vpFactoryRecommend;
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
    @BindView(R.id.iv_detail_img)
    ImageView ivDetailImg;
    @BindView(R.id.tv_selected_sku_content)
    TextView tvSelectedSkuContent;
    @BindView(R.id.tv_active_content)
    TextView tvActiveContent;
    @BindView(R.id.ll_goods_detail_img)
    LinearLayout llGoodsDetailImg;
    @BindView(R.id.tv_goods_freight)
    TextView tvGoodsFreight;
    @BindView(R.id.tv_goods_add_on_freight)
    TextView tvGoodsAddOnFreight;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_empty_comment)
    TextView tvEmptyComment;
    @BindView(R.id.ll_goods_comment)
    LinearLayout llGoodsComment;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.tv_bottom_add_pur_order)
    TextView tvBottomAddPurOrder;
    @BindView(R.id.ll_bottom_purchase_order)
    LinearLayout llBottomPurchaseOrder;
    @BindView(R.id.tv_factory_recommend_more)
    TextView tvFactoryRecommendMore;
    @BindView(R.id.ll_factory_recommend)
    LinearLayout llFactoryRecommend;
    @BindView(R.id.ll_find_good)
    LinearLayout llFindGood;

    /**
     * Adapter over mCommentList, which setComment clears and refills before notifying it.
     */
    private CommentAdapter mCommentAdapter;
    /**
     * Holds at most one comment, the first one returned. Whether it is empty also decides if the
     * comment views open the full comment list.
     */
    private List<GoodsCmtListBean.DataBeanX.Comment> mCommentList;

    /**
     * Rebuilt from the detail response on every load. Each SkuPopupWindow keeps a reference to
     * this list and stores quantities in its entries through setSelectNum.
     */
    private List<GoodsDetailBean.DataBean.GoodSkuListBean> mSkuList;
    private String mGoodsId;
    /**
     * Order must match the anchor views added in initView: banner, comments, recommendations,
     * detail image.
     */
    private String[] mTabList = {"商品", "评价", "推荐", "详情"};

    /**
     * Mirrors the server's collect state for the goods. It changes only after a collect request
     * succeeds, so a failed request leaves label and state as they were.
     */
    private boolean isCollectedGoods;
    private int mGoodsType;
    private boolean isCollectedShop;
    /**
     * Set from the detail response. Until then it is null, and the shop buttons and the shop
     * recommendation request cannot use it.
     */
    private String mShopId;
    GoodsDetailBean mGoodsDetailBean;
    private String mShareUrl;
    /**
     * Filled with the shop id and used as the chat peer id. It is null until the detail loads, and
     * then the customer-service button does nothing.
     */
    private String mShopRcToken;
    private String correlationid;
    private int mGradualHeight;
    /**
     * Full-give text such as "满10箱送1箱", built in setGoodsDetail and reused in the share image and
     * the chat goods card. It is null before the detail loads.
     */
    String actDesc;

    /**
     * Extras are read before initView and loadData because getGoodsDetail sends mGoodsId. Without
     * extras the id stays null and the goods type stays 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.tran_black));
        BarUtils.setStatusBarLightMode(this, false);
        if (getIntent().getExtras() != null) {
            mGoodsId = getIntent().getExtras().getString("goodsId");
            mGoodsType = getIntent().getExtras().getInt("goodsType");
        }
        initView();
        loadData();
    }

    private void initView() {
        //TabScrollView距离顶部的距离
        int y = SizeUtils.getMeasuredHeight(toolbar) + BarUtils.getStatusBarHeight() + SizeUtils.dp2px(5);
        // If the banner has not been measured yet this can be 0; setBgAlphaChange then jumps
        // straight from transparent to opaque at the first positive offset.
        mGradualHeight = SizeUtils.getMeasuredHeight(banner);
        // Starts in the same state that setBgAlphaChange gives for an offset of 0 or less, so the
        // first scroll callback causes no visible jump.
        tabLayout.setAlpha(0);
        toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        // The purchase-order entries are hidden on this page; only direct checkout through the SKU
        // popup is offered.
        llBottomPurchaseOrder.setVisibility(View.GONE);
        tvBottomAddPurOrder.setVisibility(View.GONE);
        //评论
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerComment.setLayoutManager(layoutManager);
        // Lets the outer scroll view do all the scrolling, so the comment list scrolls along with
        // the page instead of on its own.
        recyclerComment.setNestedScrollingEnabled(false);
        mCommentList = new ArrayList<>();
        mCommentAdapter = new CommentAdapter(mCommentList);
        recyclerComment.setAdapter(mCommentAdapter);

        //锚点导航列表
        List<View> anchors = new ArrayList<>();
        // Anchors are positional: the tab at index i scrolls to anchors.get(i), so these must
        // follow mTabList's order.
        anchors.add(llBanner);
        anchors.add(llGoodsComment);
        anchors.add(llRecommend);//推荐
        anchors.add(llGoodsDetailImg);//详情

        tabScrollView.setAnchorList(anchors);
        for (String tab : mTabList) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        // Called after the tabs have been added so every tab exists when the scroll view links
        // itself to the TabLayout.
        tabScrollView.setupWithTabLayout(tabLayout);
        tabScrollView.setTranslationY(y);
        tabScrollView.setOnScrollCallback((curX, curY, oldX, oldY) -> {
            setBgAlphaChange(curY, mGradualHeight);
        });
    }

    /**
     * Maps the scroll offset to toolbar and tab opacity in three ranges. With gradualHeight 600: y
     * 150 gives scale 0.25, toolbar alpha (int) 63.75 = 63, tabs gone; y 300 gives scale 0.5,
     * alpha 127, tabs visible; y 600 or more is fully opaque.
     */
    private void setBgAlphaChange(int y, float gradualHeight) {
        if (y <= 0) {   //设置标题的背景颜色
            tabLayout.setAlpha(0);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        } else if (y < gradualHeight) {
            float scale = (float) y / gradualHeight;
            float al = 255 * scale;
            // Tabs are hidden at or below 30% so a nearly invisible TabLayout does not take taps.
            // The opaque branch shows them again; the transparent one changes alpha only.
            if (scale > 0.3f) {
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
            tabLayout.setAlpha(scale);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, (int) al));
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setAlpha(1);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 255));
        }
    }

    /**
     * The loading indicator started here is stopped from the detail request's failure and finish
     * callbacks.
     */
    private void loadData() {
        startLoading();
        getGoodsDetail();
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail() {
        // bindToLifecycle ties the subscription to the activity's lifecycle so the request is
        // disposed with the activity. The work runs on the IO scheduler and the callbacks on the
        // main thread, where the views are changed.
        mApiHelper.getGoodsDetails(GlobalFun.getUserId(), mGoodsId, 5, null)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsDetailBean>() {
                    @Override
                    public void onSuccess(GoodsDetailBean data) {
                        // setGoodsDetail must run first: it sets mShopId, which the next calls
                        // need.
                        setGoodsDetail(data);
                        getGoodsCmtList();
                        // The shop id routes the result. If mShopId is null or empty, both
                        // responses land in the general recommendation section.
                        getNgGoodsList(mShopId);
                        getNgGoodsList(null);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // stopLoading is called from both the failure and the finish callbacks.
                        stopLoading();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }

    /**
     * 获取评论
     */
    private void getGoodsCmtList() {
        // The comment request starts only after the detail has loaded, because getGoodsDetail
        // calls it on success.
        mApiHelper.getGoodsCmtList(GlobalFun.getUserId(), mGoodsId, 1)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsCmtListBean>() {
                    @Override
                    public void onSuccess(GoodsCmtListBean data) {
                        setComment(data);
                    }

                    // A failure leaves the comment section as the layout defines it; mCommentList
                    // stays empty, so the comment views do not open the full list.
                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /***
     * 获取我发现和厂家推荐商品列表
     * @param shopId
     */
    private void getNgGoodsList(String shopId) {
        // shopId is captured by the observer below, and onSuccess uses it to decide which section
        // receives the goods.
        mApiHelper.getNgGoodsList(GlobalFun.getTownId(), shopId, null, 1)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NgGoodsListBean>() {
                    @Override
                    public void onSuccess(NgGoodsListBean data) {
                        // An empty or null shop id means the general list was requested; any other
                        // value means the shop's own list.
                        if (TextUtils.isEmpty(shopId)) {
                            setFindGood(data);
                        } else {
                            setFactoryRecommend(data);
                        }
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
     * 商品或厂家收藏
     *
     * @param type      0 商品 1厂家
     * @param targetId
     * @param isCollect
     */
    private void collect(String type, String targetId, boolean isCollect) {
        // Sends the opposite of the current state: isCollect true asks to remove the collect,
        // false asks to add it.
        mApiHelper.collect(GlobalFun.getUserId(), type, targetId, !isCollect)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CollectBean>() {
                    @Override
                    public void onStart() {
                        FullGiveGoodsDetailActivity.this.showProgressDialog("");
                    }

                    @Override
                    public void onSuccess(CollectBean data) {
                        // "0" is the goods and any other value is the shop; onViewClicked passes
                        // only "0" or "1".
                        if ("0".equals(type)) {
                            // State changes only here, on success, to the value that was
                            // requested.
                            isCollectedGoods = !isCollect;
                            // Only adding a collect shows a toast; removing one only changes the
                            // label and icon.
                            if (isCollectedGoods) {
                                ToastUtils.showShort("收藏成功");
                            }
                            //收藏商品
                            if (isCollectedGoods) {
                                // The goods button carries its icon on top, while the shop button
                                // in the other branch carries it on the left.
                                tvGoodsCollect.setCompoundDrawablesWithIntrinsicBounds(null, GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null);
                                tvGoodsCollect.setText("已收藏");
                            } else {
                                tvGoodsCollect.setCompoundDrawablesWithIntrinsicBounds(null, GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null);
                                tvGoodsCollect.setText("收藏");
                            }
                        } else {
                            //收藏厂家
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
                        }
                        // The dialog is closed here and again from onFailed and onFinish, so it
                        // does not stay open whichever callbacks run.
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
     * 满赠商品去结算
     */
    private void toWscBalance() {
        // Only SKUs with a selected count above zero are sent. If nothing is selected, an empty
        // list still goes to the server.
        ArrayList<BuyGoods> buyGoods = new ArrayList<>();
        for (GoodsDetailBean.DataBean.GoodSkuListBean skuListBean : mSkuList) {
            if (skuListBean.getSelectNum() > 0) {
                BuyGoods buyGood = new BuyGoods();
                buyGood.setSkuId(skuListBean.getSkuId());
                buyGood.setGoodsBuyNum(skuListBean.getSelectNum());
                buyGood.setGoodsId(mGoodsId);
                buyGoods.add(buyGood);
            }
        }
        // The order is placed for the shop from the loaded detail, with the goods list built
        // above.
        mApiHelper.toFullGiveBalance(GlobalFun.getUserId(), mShopId, buyGoods)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GeneralBalanceBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("正在结算...");
                    }

                    @Override
                    public void onSuccess(GeneralBalanceBean data) {
                        // ConfirmOrderActivity gets the same goods list that was sent, plus the
                        // server's balance response. Both group flags are false.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isGoBalance", false);
                        bundle.putBoolean("isStartGroup", false);
                        bundle.putSerializable("goodsList", buyGoods);
                        bundle.putSerializable("bean", data);
                        ActivityUtils.startActivity(ConfirmOrderActivity.class, bundle);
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
     * Replaces mSkuList with a new list. A popup opened before this call keeps the list it was
     * given, so counts set in it are not seen by toWscBalance.
     */
    private void setGoodsDetail(GoodsDetailBean data) {
        mSkuList = new ArrayList<>();
        mGoodsDetailBean = data;
        mShopId = data.getData().getShopId();
        mShareUrl = data.getData().getShareUrl();
        // The shop id doubles as the chat peer id.
        mShopRcToken = data.getData().getShopId();
        // Any non-zero flag counts as collected, for both the goods and the shop.
        isCollectedGoods = data.getData().getIsCollect() != 0;
        isCollectedShop = data.getData().getShopCollect() != 0;
        mSkuList.addAll(data.getData().getGoodsSku());
        setBanner(data.getData().getGoodsImg());
        tvGoodsName.setText(data.getData().getGoodsName());
        tvGoodsSale.setText(String.format(GlobalUtils.getString(R.string.saled_s), data.getData().getGoodsSales()));
        tvGoodsCurPrice.setText(NumberUtils.stringToDoublePrice(data.getData().getGoodsCurPrice()));
        // For example, minbuynum 10 and unit "箱" give "10箱起批".
        tvMinBuyNum.setText(data.getData().getMinbuynum() + data.getData().getGoodsUnit() + "起批");
        // Whatever is set here is replaced just below by the text built from the full and free
        // counts.
        if (!TextUtils.isEmpty(data.getData().getActDesc())) {
            tvActiveContent.setText(data.getData().getActDesc());
        }
        // With fullNum 10, freeNum 1 and unit "箱" this builds "满10箱送1箱".
        actDesc = "满" + data.getData().getFullNum() + data.getData().getGoodsUnit() + "送" + data.getData().getFreeNum() + data.getData().getGoodsUnit();
        tvActiveContent.setText(actDesc);
        // Freight rows are filled only when the server sends a value; otherwise the layout's own
        // text stays.
        if (!TextUtils.isEmpty(data.getData().getStart_freight())) {
            tvGoodsFreight.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), NumberUtils.stringToDoublePrice(data.getData().getStart_freight())));
        }
        if (!TextUtils.isEmpty(data.getData().getInc_freight())) {
            tvGoodsAddOnFreight.setText("增件运费: ￥" + NumberUtils.stringToDoublePrice(data.getData().getInc_freight()) + "元/" + data.getData().getGoodsUnit());
        }
        if (isCollectedGoods) {
            //收藏商品
            tvGoodsCollect.setCompoundDrawablesWithIntrinsicBounds(null, GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null);
            tvGoodsCollect.setText("已收藏");
        } else {
            tvGoodsCollect.setCompoundDrawablesWithIntrinsicBounds(null, GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null);
            tvGoodsCollect.setText("收藏");
        }
        if (!TextUtils.isEmpty(data.getData().getDetailaddr())) {
            tvLogisticsAddress.setText(data.getData().getDetailaddr());
        }
        Glide.with(this)
                .load(data.getData().getShopLogo())
                .apply(OptionsUtils.transform(this, 4))
                .into(ivFactoryLogo);
        tvFactoryName.setText(data.getData().getShopName());
        // The score is parsed as a double and truncated toward zero, so "4.8" shows as 4.
        tvFactoryGrade.setText(String.format(GlobalUtils.getString(R.string.shop_score), (int) Double.parseDouble(data.getData().getShopScore())));
        if (isCollectedShop) {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null, null);
            tvFactoryCollect.setText("已收藏");
        } else {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null, null);
            tvFactoryCollect.setText("收藏厂家");
        }

        tvGoodsNameInfo.setText(data.getData().getDetailsname());
        tvGoodsSkuInfo.setText(data.getData().getSkuname());
        tvGoodsBrandInfo.setText(data.getData().getBrandname());
        tvGoodsPlaceInfo.setText(data.getData().getOriginname());
        tvGoodsDateInfo.setText(data.getData().getShelflife());
        tvGoodsProductDataInfo.setText(data.getData().getProductiondate());
        tvGoodsMethodInfo.setText(data.getData().getStoragemethod());
        tvGoodsMonthInfo.setText(data.getData().getHotmonth());

        // The detail image is downloaded as a file and decoded at full size into ivDetailImg,
        // instead of being loaded straight into the view.
        if (!TextUtils.isEmpty(data.getData().getGoodsDesc())) {
            Glide.with(this)
                    .downloadOnly()
                    .load(data.getData().getGoodsDesc())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            // Returning false lets Glide continue its default handling for this
                            // request.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                // decodeFile returns null for a file it cannot decode, and the
                                // ImageView is then set to no image.
                                Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                ivDetailImg.setImageBitmap(bitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    })
                    .preload();
        }
    }

    /**
     * Configures the product banner. An empty image list or a missing banner leaves it
     * unconfigured.
     */
    private void setBanner(List<String> goodsImg) {
        if (ListUtil.isEmpty(goodsImg)) return;
        if (banner == null) return;
        // Copied into an ArrayList because putStringArrayList needs that type.
        ArrayList<String> images = new ArrayList<>(goodsImg);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);     //设置图片集合
        banner.isAutoPlay(false);       //设置自动轮播，默认为true
        banner.setBannerStyle(BannerConfig.NUM_INDICATOR);       //设置banner样式
        banner.setIndicatorGravity(BannerConfig.RIGHT);      //设置指示器位置（当banner模式中有指示器时）
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                bundle.putStringArrayList("images", images);
                ActivityUtils.startActivity(PhotosActivity.class, bundle);
            }
        });
        // start is called after every setting so the banner is built with them.
        banner.start();                         //banner设置方法全部调用完毕时最后调用
    }

    /**
     * 设置评论
     */
    private void setComment(GoodsCmtListBean bean) {
        // Shows only the first comment: five returned comments still give a one-item list.
        mCommentList.clear();
        if (!ListUtil.isEmpty(bean.getData().getCommentList())) {
            tvEmptyComment.setVisibility(View.GONE);
            recyclerComment.setVisibility(View.VISIBLE);
            tvAllComment.setVisibility(View.VISIBLE);
            mCommentList.add(bean.getData().getCommentList().get(0));
            mCommentAdapter.notifyDataSetChanged();
        } else {
            tvEmptyComment.setVisibility(View.VISIBLE);
            recyclerComment.setVisibility(View.GONE);
            tvAllComment.setVisibility(View.GONE);
        }
    }

    /**
     * 设置厂家推荐
     */
    private void setFactoryRecommend(NgGoodsListBean bean) {
        // Splits the goods into pages of three for the pager, up to three pages. Seven goods give
        // [0,3), [3,6), [6,7); twelve give [0,3), [3,6), [6,9), and goods 9 to 11 are not shown.
        if (ListUtil.isEmpty(bean.getData().getGoodsList())) {
            llFactoryRecommend.setVisibility(View.GONE);
        } else {
            llFactoryRecommend.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = vpFactoryRecommend.getLayoutParams();
            // Pager height is a third of the width left after 40dp, plus 46dp. At 1080px width and
            // density 3: (1080 - 120) / 3 + 138 = 458px.
            layoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
            vpFactoryRecommend.setLayoutParams(layoutParams);
            List<NgGoodsListBean.DataBeanX.Goods> goodsList = bean.getData().getGoodsList();
            List<List<NgGoodsListBean.DataBeanX.Goods>> goodsListList = new ArrayList<>();
            if (goodsList.size() <= 3) {
                // subList returns a view backed by goodsList rather than a copy.
                goodsListList.add(goodsList.subList(0, goodsList.size()));
            } else if (goodsList.size() <= 6) {
                goodsListList.add(goodsList.subList(0, 3));
                goodsListList.add(goodsList.subList(3, goodsList.size()));
            } else {
                goodsListList.add(goodsList.subList(0, 3));
                goodsListList.add(goodsList.subList(3, 6));
                goodsListList.add(goodsList.subList(6, goodsList.size() <= 9 ? goodsList.size() : 9));
            }
            ViewPagerIndicator indicator = new ViewPagerIndicator(FullGiveGoodsDetailActivity.this);
            indicator.setCellCount(goodsListList.size());
            indicator.setCurrentPosition(0);
            // Old indicators are removed first so a repeated call shows only one indicator.
            llIndicatorFactoryRecommend.removeAllViews();
            llIndicatorFactoryRecommend.addView(indicator);
            // The listener moves the indicator as pages change; the indicator starts at page 0,
            // which matches the pager's first page.
            vpFactoryRecommend.addOnPageChangeListener(new ViewPagerChangeListener(indicator));
            vpFactoryRecommend.setAdapter(new RecommendPagerAdapter(FullGiveGoodsDetailActivity.this, goodsListList));
        }
    }

    /**
     * 设置我发现
     */
    private void setFindGood(NgGoodsListBean bean) {
        // Uses the same paging and sizing as setFactoryRecommend, but for the general
        // recommendation section.
        if (ListUtil.isEmpty(bean.getData().getGoodsList())) {
            llFindGood.setVisibility(View.GONE);
        } else {
            llFindGood.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = vpFindGood.getLayoutParams();
            layoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
            vpFindGood.setLayoutParams(layoutParams);
            List<NgGoodsListBean.DataBeanX.Goods> goodsList = bean.getData().getGoodsList();
            List<List<NgGoodsListBean.DataBeanX.Goods>> goodsListList = new ArrayList<>();

            if (goodsList.size() <= 3) {
                goodsListList.add(goodsList.subList(0, goodsList.size()));
            } else if (goodsList.size() <= 6) {
                goodsListList.add(goodsList.subList(0, 3));
                goodsListList.add(goodsList.subList(3, goodsList.size()));
            } else {
                goodsListList.add(goodsList.subList(0, 3));
                goodsListList.add(goodsList.subList(3, 6));
                // At most nine goods are paged; any further goods are not shown.
                goodsListList.add(goodsList.subList(6, goodsList.size() <= 9 ? goodsList.size() : 9));
            }

            ViewPagerIndicator indicator = new ViewPagerIndicator(FullGiveGoodsDetailActivity.this);
            indicator.setCellCount(goodsListList.size());
            indicator.setCurrentPosition(0);
            llIndicatorFindGood.removeAllViews();
            llIndicatorFindGood.addView(indicator);
            vpFindGood.addOnPageChangeListener(new ViewPagerChangeListener(indicator));
            vpFindGood.setAdapter(new RecommendPagerAdapter(FullGiveGoodsDetailActivity.this, goodsListList));
        }
    }

    @Override
    protected int getLayout() {
        // The layout the base class inflates for this page.
        return R.layout.activity_goods_detail_full_give;
    }

    @Override
    protected CharSequence getTitleContent() {
        // No title text; the toolbar only fades in as the page scrolls.
        return null;
    }

    /***
     * 分享底部菜单栏
     */
    private void share() {
        // Opens a bottom sheet with a share action and a cancel action. The share image is built
        // only when the share action is tapped, from the data loaded by then.
        View inflate = getLayoutInflater().inflate(R.layout.dialog_share, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(inflate);
        dialog.show();
        DrawableTextView shareText = (DrawableTextView) inflate.findViewById(R.id.tv_share);
        TextView finishShareTv = (TextView) inflate.findViewById(R.id.tv_finish_share);
        finishShareTv.setOnClickListener(v -> dialog.dismiss());
        shareText.setOnClickListener(v -> {
            // Every SKU's current price is parsed as a double so the lowest one can be shown on
            // the share image.
            List<Double> doubles = new ArrayList<>();
            for (int i = 0; i < mGoodsDetailBean.getData().getGoodsSku().size(); i++) {
                doubles.add(Double.parseDouble(NumberUtils.stringToDoublePrice(mGoodsDetailBean.getData().getGoodsSku().get(i).getGoodsCurPrice())));
            }
            // Without SKUs the price stays 0. Prices "12.50" and "9.80" give 9.8.
            double min = 0;
            if (doubles.size() > 1) {
                min = doubles.get(0);
                for (int j = 1; j < doubles.size(); j++) {
                    min = Math.min(min, doubles.get(j));
                }
            } else if (doubles.size() == 1) {
                min = doubles.get(0);
            }
            final double curPrice = min;
            Glide.with(this)
                    .downloadOnly()
                    .load(mGoodsDetailBean.getData().getGoodsImg().get(0))
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                // Both thumbnails are 200x200. The original is recycled only when
                                // a new bitmap came back, because createScaledBitmap can return
                                // its input unchanged.
                                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                                if (thumb != bitmap) {
                                    bitmap.recycle();
                                }
                                // With fewer than two goods images a single-image share card is
                                // built; otherwise the second image is downloaded and merged with
                                // the first.
                                if (mGoodsDetailBean.getData().getGoodsImg().size() < 2) {
                                    // The share only goes ahead when the goods has at least one
                                    // SKU.
                                    if (!ListUtil.isEmpty(mGoodsDetailBean.getData().getGoodsSku())) {
                                        Bitmap goodsImg = ImageUtils.mergeBitmap(thumb, 5, mGoodsDetailBean.getData().getGoodsName(), curPrice + "/" + mGoodsDetailBean.getData().getGoodsUnit(), actDesc);
                                        // The share call is posted through the global handler
                                        // rather than made directly from this download callback.
                                        GlobalFun.getHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ShareUtils.WXshare(FullGiveGoodsDetailActivity.this, mGoodsDetailBean.getData().getGoodsId(), mGoodsDetailBean.getData().getShopName(), 5, goodsImg);
                                            }
                                        });
                                    }
                                } else {
                                    //第一张图加载完后再加载第二张图合成分享图
                                    GlobalFun.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The second download starts from a handler post, and
                                            // the first thumbnail is kept for the merge.
                                            Glide.with(FullGiveGoodsDetailActivity.this)
                                                    .downloadOnly()
                                                    .load(mGoodsDetailBean.getData().getGoodsImg().get(1))
                                                    .listener(new RequestListener<File>() {
                                                        @Override
                                                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                                            return false;
                                                        }

                                                        @Override
                                                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                                            try {
                                                                Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                                                Bitmap secondThumb = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                                                                if (secondThumb != bitmap) {
                                                                    bitmap.recycle();
                                                                }
                                                                // As in the single-image path, nothing is shared
                                                                // without SKUs.
                                                                if (!ListUtil.isEmpty(mGoodsDetailBean.getData().getGoodsSku())) {
                                                                    Bitmap goodsImg = ImageUtils.mergeBitmap(thumb, secondThumb, 2, mGoodsDetailBean.getData().getGoodsName(), curPrice + "/" + mGoodsDetailBean.getData().getGoodsUnit(), actDesc);
                                                                    GlobalFun.getHandler().post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            ShareUtils.WXshare(FullGiveGoodsDetailActivity.this, mGoodsDetailBean.getData().getGoodsId(), mGoodsDetailBean.getData().getShopName(), 5, goodsImg);
                                                                        }
                                                                    });
                                                                }

                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            return false;
                                                        }
                                                    })
                                                    .preload();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    })
                    .preload();
        });
    }

    /**
     * 申述信息
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the appeal entry to the toolbar menu.
        getMenuInflater().inflate(R.menu.menu_appeal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The appeal screen needs a goods id and a logged-in user; without login the login screen
        // opens instead.
        if (item.getItemId() == R.id.appeal) {
            if (mGoodsId == null) return false;
            if (!GlobalFun.isLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return false;
            }
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", mGoodsId);
            // Name, image, price and shop are added only once the detail has loaded; otherwise
            // only the goods id is passed.
            if (mGoodsDetailBean != null) {
                bundle.putString("goodsName", mGoodsDetailBean.getData().getGoodsName());
                bundle.putString("goodsImg", mGoodsDetailBean.getData().getGoodsSkuImg());
                bundle.putString("goodsPrice", mGoodsDetailBean.getData().getGoodsMinPrice());
                bundle.putString("shopName", mGoodsDetailBean.getData().getShopName());
            }
            ActivityUtils.startActivity(AppealMsgActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.ll_bottom_kefu, R.id.ll_factory_collect, R.id.tv_goods_collect, R.id.ll_bottom_factory, R.id.tv_goods_share,
            R.id.tv_all_comment, R.id.tv_bottom_buy, R.id.tv_factory_recommend_more, R.id.tv_find_good_more, R.id.ll_selected_sku,
            R.id.ll_to_factory, R.id.rl_factory, R.id.tv_comment_rate, R.id.ll_goods_comment})
    public void onViewClicked(View view) {
        // Every action handled here, including share and the "more" links, sends a logged-out user
        // to login first.
        if (!GlobalFun.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.ll_bottom_kefu:
                // Does nothing until the detail has loaded and filled the chat peer id.
                if (mShopRcToken == null) return;
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(mShopRcToken);
                Log.e("1111", "onViewClicked: " + mShopRcToken);
                chatInfo.setType(TIMConversationType.C2C);
                // Stays null if the detail has not loaded, and the chat then opens without a goods
                // card.
                ChatGoods chatGoods = null;
                if (mGoodsDetailBean != null) {
                    chatGoods = new ChatGoods();
                    chatGoods.setGoodsId(mGoodsDetailBean.getData().getGoodsId());
                    chatGoods.setGoodsImg(mGoodsDetailBean.getData().getGoodsImg());
                    chatGoods.setGoodsName(mGoodsDetailBean.getData().getGoodsName());
                    chatGoods.setGoodsUnit(mGoodsDetailBean.getData().getGoodsUnit());
                    chatGoods.setGoodsPrice1(mGoodsDetailBean.getData().getGoodsMinPrice());
                    chatGoods.setGoodsPrice2("");
                    chatGoods.setGoodsSales(mGoodsDetailBean.getData().getGoodsSales());
                    chatGoods.setGoodsType(mGoodsType);
                    chatGoods.setActDesc(actDesc);
                }
                ActivityUtils.startChatActivityForGoods(this, chatInfo, chatGoods, mGoodsType);
                break;
            case R.id.ll_factory_collect:
                // The current collect state is passed in; collect asks the server for its
                // opposite.
                collect("1", mShopId, isCollectedShop);
                break;
            case R.id.tv_goods_collect:
                collect("0", mGoodsId, isCollectedGoods);
                break;
            case R.id.ll_bottom_factory:
            case R.id.ll_to_factory:
            case R.id.rl_factory:
                // The three shop views share one path and do nothing until the shop id is known.
                if (mShopId == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryActivity.class, bundle);
                break;
            case R.id.tv_goods_share:
                //分享标题内容
                share();
                break;
            case R.id.ll_goods_comment:
            case R.id.tv_all_comment:
            case R.id.tv_comment_rate:
                // The full comment list opens only when at least one comment was loaded.
                if (!ListUtil.isEmpty(mCommentList)) {
                    bundle = new Bundle();
                    bundle.putString("goodsId", mGoodsId);
                    ActivityUtils.startActivity(CommentListActivity.class, bundle);
                }
                break;
            case R.id.tv_bottom_buy:
                // A new popup is built on each tap and shares mSkuList, so quantities chosen in an
                // earlier popup are still there.
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                SkuPopupWindow mSkuPopupWindow = new SkuPopupWindow(FullGiveGoodsDetailActivity.this);
                // Shown at the bottom of the window that holds the bottom button bar.
                mSkuPopupWindow.showAtLocation(llGoodsBottomBtn,
                        Gravity.BOTTOM, 0, 0);
                break;
            // Does the same as the bottom buy button.
            case R.id.ll_selected_sku:
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                SkuPopupWindow skuPopupWindow = new SkuPopupWindow(FullGiveGoodsDetailActivity.this);
                skuPopupWindow.showAtLocation(llGoodsBottomBtn,
                        Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_factory_recommend_more:
                // Passes mShopId as it stands, even if the detail has not loaded it yet.
                bundle = new Bundle();
                bundle.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryRecommendListActivity.class, bundle);
                break;
            case R.id.tv_find_good_more:
                ActivityUtils.startActivity(FindGoodListActivity.class);
                break;
        }
    }

    /**
     * An inner class so it can read mSkuList and mGoodsDetailBean and call toWscBalance and
     * backgroundAlpha on the activity.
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
        private Context context;
        /**
         * The same list object as the activity's mSkuList at construction time; quantities written
         * here are the ones checkout reads.
         */
        private List<GoodsDetailBean.DataBean.GoodSkuListBean> skuList;
        private GoodsSkuAdapter mSkuAdapter;
        /**
         * Starts at -1 so the first setSkuContent(0, 0) always fills the header.
         */
        private int mCurPosition = -1;

        public SkuPopupWindow(Context context) {
            super(context);
            this.context = context;
            skuList = mSkuList;
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.ppw_goods_sku, null);
            // Views must be bound before any setup below touches them.
            ButterKnife.bind(this, view);
            tvToBuy.setText("确定");
            llTotalPrice.setVisibility(View.VISIBLE);
            tvToPurchaseOrder.setVisibility(View.GONE);
            tvToBuy.setVisibility(View.VISIBLE);
            // Fills the header with SKU 0 and a total, before the list adapter exists; this needs
            // only the header views and skuList.
            setSkuContent(0, 0);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerSku.setLayoutManager(layoutManager);
            recyclerSku.addItemDecoration(GlobalUtils.getVerticalItemDecoration(context));
            mSkuAdapter = new GoodsSkuAdapter(skuList);
            mSkuAdapter.setOnItemChildClickListener(this);
            mSkuAdapter.setOnTextChangedListener(this);
            recyclerSku.setAdapter(mSkuAdapter);
            // Also dims the activity window; the dismiss listener restores it.
            setPopupWindow(view);
        }

        /**
         * Refreshes the header only when the SKU position changes, then always recomputes the
         * total. origin 0 shows the goods-level SKU image, and any other value shows that SKU's
         * own image. Typing twice in row 2 updates the header once and the total twice.
         */
        private void setSkuContent(int position, int origin) {
            if (!ListUtil.isEmpty(skuList) && mCurPosition != position) {
                mCurPosition = position;
                if (origin == 0) {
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
                tvSkuPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(skuList.get(position).getGoodsCurPrice())));
                tvSkuGoodsName.setText(mGoodsDetailBean.getData().getGoodsName());
            }
            setTotalPrice();
        }

        private void setPopupWindow(View view) {
            //PPW设置部分
            this.setContentView(view);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Lets the soft keyboard resize the popup so the quantity fields stay reachable while
            // typing.
            this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            this.setOutsideTouchable(true);//外面可触
            this.setFocusable(true);//里面可触
            // A non-null background lets outside touches and the back key dismiss the popup on
            // older Android versions.
            this.setBackgroundDrawable(new BitmapDrawable());
            // Half-dims the whole activity window while the popup is open.
            backgroundAlpha(0.5f);//设置屏幕透明度
            this.setOnDismissListener(new PpwDismissListener());//pop窗口关闭监听
            this.setAnimationStyle(R.style.AnimBottom);//设置动画

            // Taps in the content area above the SKU panel close the popup on finger up. Returning
            // true consumes every touch that reaches the root view.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int height = view.findViewById(R.id.ll_sku).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }


        @Override
        public void onTextChanged(EditText editText, int position) {
            String newNum = editText.getText().toString();
            if (!TextUtils.isEmpty(newNum)) {
                // Text outside int range, such as "99999999999", counts as the SKU's stock. An
                // emptied field is stored as 0, not rejected.
                skuList.get(position).setSelectNum(GlobalUtils.parseCount(newNum, skuList.get(position).getSkuNum()));
            } else {
                skuList.get(position).setSelectNum(0);
            }
            // origin 1 shows the edited SKU's own image in the header.
            setSkuContent(position, 1);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            int num = skuList.get(position).getSelectNum();
            switch (view.getId()) {
                case R.id.iv_sum_reduce:
                    if (num > 0) {
                        num--;
                    } else {
                        num = 0;
                    }
                    break;
                case R.id.iv_sum_add:
                    num++;
                    break;
            }
            // selectNum is not written in this method; the count is only put into the row's
            // EditText, so a row whose view is not found keeps its count.
            EditText edit = (EditText) mSkuAdapter.getViewByPosition(recyclerSku, position, R.id.edit_select_num);
            if (edit != null) {
                String strNum = String.valueOf(num);
                edit.setText(strNum);
                // The guard keeps the cursor inside the text if an input filter shortened what was
                // set.
                if (strNum.length() <= edit.length()) {
                    edit.setSelection(strNum.length());
                }
            }
        }

        /**
         * 计算总价
         */
        private void setTotalPrice() {
            // Sums price times count over every SKU in BigDecimal to avoid double rounding. "9.90"
            // x 3 plus "12.50" x 2 gives 29.70 + 25.00 = 54.70.
            String price = "0.0";
            for (int i = 0; i < skuList.size(); i++) {
                String skuPrice = skuList.get(i).getGoodsCurPrice();
                int num = skuList.get(i).getSelectNum();
                BigDecimal skuCount = CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(skuPrice), new BigDecimal(num));
                price = CurrencyUtils.add(CurrencyUtils.toBigDecimal(price), skuCount).toString();
            }
            tvTotalPrice.setText(NumberUtils.stringToDoublePrice(price));
        }

        @OnClick({R.id.iv_sku_close, R.id.tv_to_buy})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_sku_close:
                    dismiss();
                    break;
                case R.id.tv_to_buy:
                    // Checks out with the counts stored in the shared SKU list.
                    toWscBalance();
                    break;
            }
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole activity window's alpha, from 0.0 (transparent) to 1.0 (opaque).
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);

    }

    /**
     * Joins the values of SKUs with a count above zero. A(2), B(0), C(1) gives "A,C". If the SKU
     * list is empty, the text is left unchanged.
     */
    private void setSelectSkuName() {
        StringBuilder skuName = new StringBuilder();
        if (!ListUtil.isEmpty(mSkuList)) {
            for (GoodsDetailBean.DataBean.GoodSkuListBean skuListBean : mSkuList) {
                if (skuListBean.getSelectNum() > 0) {
                    skuName.append(skuListBean.getSkuValue1());
                    skuName.append(",");
                }
            }
            if (skuName.length() > 0) {
                // Removes the trailing comma left by the loop.
                skuName.deleteCharAt(skuName.length() - 1);
                tvSelectedSkuContent.setText(skuName);
            } else {
                tvSelectedSkuContent.setText("");
            }
        }
    }

    /**
     * Runs on every popup dismissal, however it was closed: it restores full window opacity and
     * writes the chosen SKUs to the selected-SKU row.
     */
    class PpwDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
            setSelectSkuName();
        }
    }
}
