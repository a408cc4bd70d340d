/*
 * Shows a limited-time sale product page. onCreate reads goodsId and goodsType from the intent,
 * sets up the views and loads the product detail. The first comment, the shop's recommendations
 * and the general recommendations are requested only after the detail succeeds, because the shop
 * row needs the shop id that the detail provides. The detail fills mSkuList, and the SKU popup
 * edits per-SKU counts in that list; confirming turns the counts into an order request, and
 * closing the popup writes the chosen SKU names back to the page. Scrolling fades in the toolbar
 * and tabs over the banner height, a countdown follows the sale window, and a collect-state event
 * on the bus reloads everything.
 */
package com.tl.wujiyuan.ui.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.bean.ChatGoods;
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
import com.tl.wujiyuan.utils.TimeUtils;
import com.tl.wujiyuan.utils.ToastUtils;
import com.tl.wujiyuan.view.DrawableTextView;
import com.tl.wujiyuan.view.TabWithScrollView;
import com.tl.wujiyuan.view.ViewPagerIndicator;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 限时抢购
 */
public class FlashSaleGoodsDetailActivity extends BaseActivity {

    TextView tvBottomAddPurOrder;
    LinearLayout llBottomKefu;
    RecyclerView recyclerComment;
    CountdownView countdownView;
    LinearLayout llGoodsBottomBtn;
    ViewPager vpFactoryRecommend;
    ViewPager vpFindGood;
    /**
     * The last loaded detail. It stays null until the first detail request succeeds, which is why
     * the click handlers check it.
     */
    GoodsDetailBean mGoodsDetailBean;
    RelativeLayout llLogistics;
    Banner banner;
    LinearLayout llBanner;
    ImageView imageView1;
    ImageView imageView2;
    RelativeLayout llSelectedSku;
    LinearLayout llGoodsComment;
    TextView tvGoodsAddOnFreight;
    LinearLayout llRecommend;
    LinearLayout llGoodsDetailImg;
    ImageView ivDetailImg;
    TextView tvCommentNum;
    TextView tvCommentRate;
    TextView tvEmptyComment;
    LinearLayout llToFactory;
    TextView tvToFactory;
    RelativeLayout rlFactory;
    TextView tvGoodsNameInfo;
    TextView tvGoodsSkuInfo;
    TextView tvGoodsBrandInfo;
    TextView tvGoodsPlaceInfo;
    TextView tvGoodsDateInfo;
    TextView tvGoodsProductDataInfo;
    TextView tvGoodsMethodInfo;
    TextView tvGoodsMonthInfo;
    LinearLayout llFactoryRecommend;
    LinearLayout llIndicatorFactoryRecommend;
    LinearLayout llFindGood;
    LinearLayout llIndicatorFindGood;
    LinearLayout llFactoryCollect;
    LinearLayout llBottomFactory;
    LinearLayout llBottomPurchaseOrder;
    ImageView ivGoodsShare;
    ImageView ivFactoryLogo;
    TextView tvAllComment;
    TextView tvGoodsSale;
    TextView tvGoodsOriginPrice;
    TextView tvFactoryRecommendMore;
    TextView tvFactoryName;
    TextView tvFindGoodMore;
    TextView tvActiveContent;
    TextView tvFactoryGrade;
    TextView tvFactoryCollect;
    TextView tvGoodsCurPrice;
    TextView tvMaxBuyNum;
    TextView timeDec;
    TextView tvGoodsName;
    TextView tvSelected;
    TextView tvSelectedSkuContent;
    TextView tvGoodsFreight;
    TextView tvLogistics;
    TextView tvLogisticsAddress;
    TextView tvBottomBuy;
    TextView textView;
    View view1;
    /**
     * Tab titles, in the same order as the anchor views built in initView: tab n scrolls to anchor
     * n.
     */
    private String[] mTabList = {"商品", "评价", "推荐", "详情"};
    TabLayout tabLayout;
    TabWithScrollView tabScrollView;
    private String mGoodsId;
    /**
     * Replaced by a new list on each detail load. A popup holds the list it was built with and
     * writes select counts into its items; toGoBalance and setSelectSkuName read those counts
     * back.
     */
    private List<GoodsDetailBean.DataBean.GoodSkuListBean> mSkuList;
    /**
     * The minimum total quantity, summed across all SKUs, that the popup requires before it calls
     * toGoBalance.
     */
    private int minBuyNum;
    private String mShopId;
    private String mShareUrl;
    /**
     * The shop's collect state, taken from the detail and then from each successful collect call.
     * It is passed to collect as the state to invert.
     */
    private boolean isCollectedShop;
    private CommentAdapter mCommentAdapter;
    private List<GoodsCmtListBean.DataBeanX.Comment> mCommentList;
    /**
     * Peer id for the chat button. setGoodsDetail fills it from the shop id, so it stays null
     * until the detail loads.
     */
    private String mShopRcToken;
    /**
     * Scroll distance over which the toolbar and tabs fade in, taken from the banner's measured
     * height.
     */
    private int mGradualHeight;
    /**
     * Read from the goodsType extra. It is 0 when the extra is absent and is passed on to the chat
     * screen.
     */
    private int mGoodsType;
    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detail_flash_sale;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent black status bar with light mode switched off keeps the status icons light
        // over the banner image.
        updateStatus(GlobalUtils.getColor(R.color.tran_black));
        BarUtils.setStatusBarLightMode(this, false);
        // Registered here and unregistered in onDestroy, so that onCollectState can reload the
        // page while the activity exists.
        EventBus.getDefault().register(this);
        // Without extras mGoodsId stays null, and the detail request is sent with a null id.
        if (getIntent().getExtras() != null) {
            mGoodsId = getIntent().getExtras().getString("goodsId");
            mGoodsType = getIntent().getExtras().getInt("goodsType");
        }
        // initView must run before loadData, because the responses write into the adapter and
        // views it sets up.
        initView();
        loadData();
    }

    private void initView() {
        // The offset below the bar is toolbar height + status bar height + 5dp; the scroll view is
        // shifted down by this amount at the end of this method.
        int toolbarHeight = SizeUtils.getMeasuredHeight(toolbar);
        // toolbar的高度和状态栏高度和间距
        int i = toolbarHeight + BarUtils.getStatusBarHeight() + SizeUtils.dp2px(5);
        // 滑动渐变控件,当高度大于此高度是全渐变
        mGradualHeight = SizeUtils.getMeasuredHeight(banner);
        // 初始化状态栏透明
        tabLayout.setAlpha(0f);
        // White at alpha 0 makes the toolbar fully transparent, which matches what
        // setBgAlphaChange sets at scroll 0.
        toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        // The purchase-order entries are hidden on this screen, so the bottom bar keeps only the
        // buy button.
        llBottomPurchaseOrder.setVisibility(View.GONE);
        tvBottomAddPurOrder.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerComment.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off, so the comment list scrolls with the outer scroll view instead
        // of by itself.
        recyclerComment.setNestedScrollingEnabled(false);
        // The adapter keeps this exact list instance, so setComment must clear and refill it,
        // never replace it.
        mCommentList = new ArrayList<>();
        mCommentAdapter = new CommentAdapter(mCommentList);
        recyclerComment.setAdapter(mCommentAdapter);

        // The anchor order must match mTabList: goods, comments, recommendations, details.
        List<View> anchorList = new ArrayList<>();
        anchorList.add(llBanner);
        anchorList.add(llGoodsComment);
        anchorList.add(llRecommend);
        anchorList.add(llGoodsDetailImg);
        tabScrollView.setAnchorList(anchorList);
        // 给TabLayout设置数据
        for (String title : mTabList) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabScrollView.setupWithTabLayout(tabLayout);
        // Shifts the scroll view down by the toolbar offset computed above.
        tabScrollView.setTranslationY(i);
        // Example: with a 600px banner, scrollY 300 gives alpha 0.5 for the toolbar and tabs.
        tabScrollView.setOnScrollCallback((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // scrollY：要滚动到的位置, 只根据Y轴的滚动渐变
            // mGradualHeight:banner的高度
            setBgAlphaChange(scrollY, mGradualHeight);
        });
    }

    /**
     * 上滑渐变toolbar和文字
     *
     * @param distance 当前位置
     * @param max      最大
     */
    private void setBgAlphaChange(int distance, float max) {
        // Visibility is changed inside the ramp, and at or beyond max the tabs are shown. At or
        // below 0 only alpha is set, so the tab layout keeps whatever visibility it last had.
        if (distance <= 0) {
            // 设置背景的透明度
            tabLayout.setAlpha(0);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        } else if (distance < max) {
            // 按滚动距离和最大高度的比例渐变
            float alpha = distance / max; // 0~1
            // Example: with max 300, distance 90 gives alpha 0.3, which is not above 0.3, so the
            // tabs stay gone. Distance 120 gives 0.4, so the tabs show and the toolbar background
            // alpha is 102.
            if (alpha > 0.3f) {
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
            tabLayout.setAlpha(alpha);
            // toolbar背景随滑动渐变
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, (int) (alpha * 255)));
        } else {
            // 背景完全不透明
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setAlpha(1f);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 255));
        }
    }

    private void loadData() {
        // The loading indicator started here is stopped by getGoodsDetail's failure or finish
        // callback. onCollectState reuses this path for reloads.
        startLoading();
        getGoodsDetail();
    }

    private void getGoodsDetail() {
        // The request runs on the IO scheduler and delivers on the main thread, so the callbacks
        // below can touch views.
        mApiHelper.getGoodsDetails(GlobalFun.getUserId(), mGoodsId, 6, null)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsDetailBean>() {
                    @Override
                    public void onSuccess(GoodsDetailBean bean) {
                        // setGoodsDetail must run first, because it sets mShopId, which the
                        // shop-recommendation request uses next.
                        setGoodsDetail(bean);
                        getGoodsCmtList();
                        // The call with the shop id fills the shop's recommendation row, and the
                        // call with null fills the general row.
                        getNgGoodsList(mShopId);
                        getNgGoodsList(null);
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        // On failure nothing is retried, and the page keeps its initial views.
                        stopLoading();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }

    private void getGoodsCmtList() {
        // Only the first comment of the response is shown, through setComment.
        mApiHelper.getGoodsCmtList(GlobalFun.getUserId(), mGoodsId, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsCmtListBean>() {
                    @Override
                    public void onSuccess(GoodsCmtListBean bean) {
                        setComment(bean);
                    }

                    // A failure leaves the comment section as it was.
                    @Override
                    public void onFailed(ApiException ex) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * One method serves both recommendation rows. The shopId argument, captured by the observer,
     * decides which row the result fills.
     */
    private void getNgGoodsList(String shopId) {
        mApiHelper.getNgGoodsList(GlobalFun.getTownId(), shopId, null, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NgGoodsListBean>() {
                    @Override
                    public void onSuccess(NgGoodsListBean bean) {
                        // An empty or null shopId selects the general row. If the shop id from the
                        // detail is itself empty, both responses land in the find-good row.
                        if (TextUtils.isEmpty(shopId)) {
                            setFindGood(bean);
                        } else {
                            setFactoryRecommend(bean);
                        }
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * flag is the current state, and the request sends its inverse: true uncollects, false
     * collects.
     */
    private void collect(String type, String targetId, boolean flag) {
        mApiHelper.collect(GlobalFun.getUserId(), type, targetId, !flag)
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
                        // The state flips only after the server succeeds, so a failed request
                        // leaves the icon and label unchanged.
                        isCollectedShop = !flag;
                        if (isCollectedShop) {
                            // Only collecting shows a toast; uncollecting just updates the label.
                            ToastUtils.showShort("收藏成功");
                        }
                        if (isCollectedShop) {
                            // This is the same icon and label pair that setGoodsDetail uses, so
                            // the two must change together.
                            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null, null);
                            tvFactoryCollect.setText("已收藏");
                        } else {
                            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null, null);
                            tvFactoryCollect.setText("收藏厂家");
                        }
                        closeProgressDialog();
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    // 确认订单
    private void toGoBalance() {
        // Only SKUs with a positive count are sent. For example, counts 0, 2 and 1 give two
        // BuyGoods entries. If minBuyNum is 0 or less, an all-zero selection still sends an empty
        // list.
        List<BuyGoods> buyGoods = new ArrayList<>();
        for (GoodsDetailBean.DataBean.GoodSkuListBean goods : mSkuList) {
            if (goods.getSelectNum() > 0) {
                BuyGoods bgoods = new BuyGoods();
                bgoods.setSkuId(goods.getSkuId());
                bgoods.setGoodsBuyNum(goods.getSelectNum());
                bgoods.setGoodsId(mGoodsId);
                buyGoods.add(bgoods);
            }
        }
        // Requires mSkuList to be loaded; the popup that calls this is only opened when the list
        // is non-empty.
        mApiHelper.toLimitBalance(GlobalFun.getUserId(), mShopId, buyGoods)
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
                        // The same buyGoods list and the server's balance bean go to order
                        // confirmation.
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isGoBalance", false);
                        bundle.putBoolean("isStartGroup", false);
                        bundle.putSerializable("goodsList", (Serializable) buyGoods);
                        bundle.putSerializable("bean", bean);
                        ActivityUtils.startActivity(ConfirmOrderActivity.class, bundle);
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        // On failure the dialog closes and the popup stays open for another try.
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }


    private void setGoodsDetail(GoodsDetailBean bean) {
        // A new list is made on each load, so a popup built earlier keeps its reference to the
        // previous list.
        mSkuList = new ArrayList<>();
        this.mGoodsDetailBean = bean;
        // disctState "0" turns the buy button grey and any other value turns it red. onViewClicked
        // blocks the popup on the same "0" check.
        if (bean.getData().getDisctState().equals("0")) {
            tvBottomBuy.setBackgroundColor(getResources().getColor(R.color.gray));
        } else {
            tvBottomBuy.setBackgroundColor(getResources().getColor(R.color.color_btn_bg_red));
        }
        mShopId = bean.getData().getShopId();
        mShareUrl = bean.getData().getShareUrl();
        // The chat peer id is filled from the shop id.
        mShopRcToken = bean.getData().getShopId();
        minBuyNum = bean.getData().getMinbuynum();
        // Any non-zero shopCollect value counts as collected.
        isCollectedShop = bean.getData().getShopCollect() != 0;
        // The SKU items are copied into mSkuList, in the same order as getGoodsSku, which
        // setSkuContent relies on.
        mSkuList.addAll(bean.getData().getGoodsSku());
        setBanner(bean.getData().getGoodsImg());
        tvGoodsName.setText(bean.getData().getGoodsName());
        tvGoodsSale.setText(String.format(GlobalUtils.getString(R.string.saled_s), bean.getData().getGoodsSales()));
        tvGoodsCurPrice.setText(NumberUtils.stringToDoublePrice(bean.getData().getGoodsCurPrice()));
        // Example: maxBuyNum 5 with unit kg shows "限购5kg".
        tvMaxBuyNum.setText("限购" + bean.getData().getMaxBuyNum() + bean.getData().getGoodsUnit());
        if (!TextUtils.isEmpty(bean.getData().getGoodsOrigPrice())) {
            tvGoodsOriginPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getGoodsOrigPrice())));
            tvGoodsOriginPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        }
        // The minimum-order label is set only when minbuynum is positive. With a unit the text is
        // built inline, otherwise the resource format string is used.
        if (bean.getData().getMinbuynum() > 0) {
            if (!TextUtils.isEmpty(bean.getData().getGoodsUnit())) {
                tvActiveContent.setText(bean.getData().getMinbuynum() + bean.getData().getGoodsUnit() + "起订");
            } else {
                tvActiveContent.setText(String.format(GlobalUtils.getString(R.string.min_buy_num), bean.getData().getMinbuynum()));
            }
        }
        // The freight fields are set only when present, so missing values keep the layout's
        // default text.
        if (!TextUtils.isEmpty(bean.getData().getStart_freight())) {
            tvGoodsFreight.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), NumberUtils.stringToDoublePrice(bean.getData().getStart_freight())));
        }
        if (!TextUtils.isEmpty(bean.getData().getInc_freight())) {
            // Example: inc_freight 2 with unit kg reads as ￥ followed by the formatted price, then
            // "元/kg".
            tvGoodsAddOnFreight.setText("增件运费: ￥" + NumberUtils.stringToDoublePrice(bean.getData().getInc_freight()) + "元/" + bean.getData().getGoodsUnit());
        }
        if (!TextUtils.isEmpty(bean.getData().getDetailaddr())) {
            tvLogisticsAddress.setText(bean.getData().getDetailaddr());
        }
        // 商家Logo,商家名称
        Glide.with(this).load(bean.getData().getShopLogo()).apply(OptionsUtils.transform(this, 4)).into(ivFactoryLogo);
        tvFactoryName.setText(bean.getData().getShopName());
        // The score string is parsed as a double and truncated, so 4.8 shows as 4.
        tvFactoryGrade.setText(String.format(GlobalUtils.getString(R.string.shop_score), (int) Double.parseDouble(bean.getData().getShopScore())));
        if (isCollectedShop) {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null, null);
            tvFactoryCollect.setText("已收藏");
        } else {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null, null);
            tvFactoryCollect.setText("收藏厂家");
        }

        // The info rows are set without checks, so a missing value shows as empty text.
        tvGoodsNameInfo.setText(bean.getData().getDetailsname());
        tvGoodsSkuInfo.setText(bean.getData().getSkuname());
        tvGoodsBrandInfo.setText(bean.getData().getBrandname());
        tvGoodsPlaceInfo.setText(bean.getData().getOriginname());
        tvGoodsDateInfo.setText(bean.getData().getShelflife());
        tvGoodsProductDataInfo.setText(bean.getData().getProductiondate());
        tvGoodsMethodInfo.setText(bean.getData().getStoragemethod());
        tvGoodsMonthInfo.setText(bean.getData().getHotmonth());
        if (!TextUtils.isEmpty(bean.getData().getGoodsDesc())) {
            // 下载详情图文件后解码显示
            Glide.with(this).downloadOnly().load(bean.getData().getGoodsDesc()).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    // 这里返回的resource是一个File对象
                    try {
                        // The cached file is decoded at full size, and exceptions are printed so
                        // the rest of the page still shows.
                        Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                        ivDetailImg.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returning false leaves Glide's own handling of the result in place.
                    return false;
                }
            }).preload();
        }
        // The countdown starts last, after every detail field has been set.
        refreshTime(bean.getData().getActStartTime(), bean.getData().getActEndTime());
    }

    /**
     * 刷新活动倒计时
     *
     * @param startTime 活动开始时间
     * @param endTime   活动结束时间
     */
    private void refreshTime(String startTime, String endTime) {
        // If either time is missing, both the label and the countdown are hidden.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            timeDec.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
            return;
        }
        try {
            // 1.当前时间 < 开始时间,"距离开始:"
            // 2.当前时间 > 开始时间,"距离结束:"
            // 3.结束倒计时完成后,"活动已结束"
            long start = TimeUtils.string2Millis(startTime);
            long end = TimeUtils.string2Millis(endTime);
            // Once the start has passed, the countdown targets the end time; before that it
            // targets the start time.
            long startDiff = start - System.currentTimeMillis();
            if (startDiff < 0) {
                timeDec.setText("距离结束:");
                timeDec.setTextColor(getResources().getColor(R.color.color_font_red));
                DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                        .setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_red))
                        .setTimeTextColor(GlobalUtils.getColor(R.color.color_font_red))
                        .build();
                countdownView.dynamicShow(dynamicConfig);
                countdownView.start(end - System.currentTimeMillis()); // 开始倒计时
                // When the end countdown finishes, the label switches to the ended text and the
                // timer hides.
                countdownView.setOnCountdownEndListener(cv -> {
                    timeDec.setText("活动已结束");
                    countdownView.setVisibility(View.GONE);
                });
            } else {
                timeDec.setText("距离开始:");
                timeDec.setTextColor(getResources().getColor(R.color.color_font_normal));
                DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                        .setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_normal))
                        .setTimeTextColor(GlobalUtils.getColor(R.color.color_font_normal))
                        .build();
                countdownView.dynamicShow(dynamicConfig);
                countdownView.start(start - System.currentTimeMillis()); // 开始倒计时
                // When the start countdown finishes, refreshTime runs again with the same strings.
                // startDiff is then negative, so the end countdown starts. Example: with the start
                // 10s away and the end 70s away, the timer shows 10s, then 60s.
                countdownView.setOnCountdownEndListener(cv -> refreshTime(startTime, endTime));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //banner设置
    private void setBanner(List<String> imageList) {
        // An empty list or a missing banner leaves the banner untouched.
        if (ListUtil.isEmpty(imageList)) return;
        if (banner == null) return;
        // The images are copied into an ArrayList because putStringArrayList needs one; the click
        // handler shares this copy.
        ArrayList<String> list = new ArrayList<>(imageList);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(list);
        //设置是否是轮播
        banner.isAutoPlay(false);
        // 数字指示器
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(7);//设置指示器位置（当banner模式中有指示器时）
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens the photo viewer at the tapped index, with all banner images.
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArrayList("images", list);
                ActivityUtils.startActivity(PhotosActivity.class, bundle);
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    private void setComment(GoodsCmtListBean bean) {
        // The list is cleared even when the response is empty, so a reload never shows an old
        // comment.
        mCommentList.clear();
        if (!ListUtil.isEmpty(bean.getData().getCommentList())) {
            tvEmptyComment.setVisibility(View.GONE);
            recyclerComment.setVisibility(View.VISIBLE);
            tvAllComment.setVisibility(View.VISIBLE);
            // Only the first comment is shown; the all-comments link opens the full list.
            mCommentList.add(bean.getData().getCommentList().get(0));
            mCommentAdapter.notifyDataSetChanged();
        } else {
            tvEmptyComment.setVisibility(View.VISIBLE);
            recyclerComment.setVisibility(View.GONE);
            tvAllComment.setVisibility(View.GONE);
        }
    }

    @SuppressLint("InflateParams")
    private void setFactoryRecommend(NgGoodsListBean bean) {
        // An empty goods list hides the whole row.
        if (ListUtil.isEmpty(bean.getData().getGoodsList())) {
            llFactoryRecommend.setVisibility(View.GONE);
            return;
        } else {
            llFactoryRecommend.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams params = vpFactoryRecommend.getLayoutParams();
        // Pager height is (screen width - 40dp) / 3 + 46dp. Example: a 1080px-wide screen at
        // density 3 gives (1080 - 120) / 3 + 138 = 458px.
        params.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFactoryRecommend.setLayoutParams(params);
        // 分组
        List<NgGoodsListBean.DataBeanX.Goods> goods = bean.getData().getGoodsList();
        List<List<NgGoodsListBean.DataBeanX.Goods>> mFactoryRecommendList = new ArrayList<>();
        // Goods are split into pages of three, up to three pages, and any item after the ninth is
        // dropped. Example: 8 goods make pages [0,3), [3,6) and [6,8).
        if (goods.size() <= 3) {// 1组
            // subList returns views over the response list, so that list must not be changed
            // afterwards.
            mFactoryRecommendList.add(goods.subList(0, goods.size()));
        } else if (goods.size() <= 6) {// 2组
            mFactoryRecommendList.add(goods.subList(0, 3));
            mFactoryRecommendList.add(goods.subList(3, goods.size()));
        } else {// 3组
            mFactoryRecommendList.add(goods.subList(0, 3));
            mFactoryRecommendList.add(goods.subList(3, 6));
            mFactoryRecommendList.add(goods.subList(6, goods.size() > 9 ? 9 : goods.size()));
        }
        // A new indicator with one cell per page replaces any indicator from an earlier load.
        ViewPagerIndicator indicator = new ViewPagerIndicator(this);
        indicator.setCellCount(mFactoryRecommendList.size());
        indicator.setCurrentPosition(0);
        llIndicatorFactoryRecommend.removeAllViews();
        llIndicatorFactoryRecommend.addView(indicator);
        // Listeners from an earlier load are cleared before the new one is added.
        vpFactoryRecommend.clearOnPageChangeListeners();
        vpFactoryRecommend.addOnPageChangeListener(new ViewPagerChangeListener(indicator));
        // Setting the adapter last lets the new page listener follow the pages from the first one.
        vpFactoryRecommend.setAdapter(new RecommendPagerAdapter(this, mFactoryRecommendList));
    }

    @SuppressLint("InflateParams")
    private void setFindGood(NgGoodsListBean bean) {
        if (ListUtil.isEmpty(bean.getData().getGoodsList())) {
            llFindGood.setVisibility(View.GONE);
            return;
        } else {
            llFindGood.setVisibility(View.VISIBLE);
        }
        // Uses the same height formula and grouping as setFactoryRecommend, so a change to one
        // belongs in the other.
        ViewGroup.LayoutParams params = vpFindGood.getLayoutParams();
        params.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFindGood.setLayoutParams(params);
        // 分组
        List<NgGoodsListBean.DataBeanX.Goods> goods = bean.getData().getGoodsList();
        List<List<NgGoodsListBean.DataBeanX.Goods>> mFindGoodList = new ArrayList<>();
        if (goods.size() <= 3) {// 1组
            mFindGoodList.add(goods.subList(0, goods.size()));
        } else if (goods.size() <= 6) {// 2组
            mFindGoodList.add(goods.subList(0, 3));
            mFindGoodList.add(goods.subList(3, goods.size()));
        } else {// 3组
            mFindGoodList.add(goods.subList(0, 3));
            mFindGoodList.add(goods.subList(3, 6));
            mFindGoodList.add(goods.subList(6, goods.size() > 9 ? 9 : goods.size()));
        }

        ViewPagerIndicator indicator = new ViewPagerIndicator(this);
        indicator.setCellCount(mFindGoodList.size());
        indicator.setCurrentPosition(0);
        llIndicatorFindGood.removeAllViews();
        llIndicatorFindGood.addView(indicator);
        // Clears old listeners as setFactoryRecommend does, so a reload does not keep updating a
        // removed indicator.
        vpFindGood.clearOnPageChangeListeners();
        vpFindGood.addOnPageChangeListener(new ViewPagerChangeListener(indicator));
        vpFindGood.setAdapter(new RecommendPagerAdapter(this, mFindGoodList));
    }

    @SuppressLint("InflateParams")
    private void share() {
        // Tapping share finds the lowest SKU price, downloads one or two product images, and
        // builds a share card from 200x200 copies of them.
        View shareView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        final BottomSheetDialog shareDialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        shareDialog.setContentView(shareView);
        shareDialog.show();
        final DrawableTextView tvShare = (DrawableTextView) shareView.findViewById(R.id.tv_share);
        TextView tvFinish = (TextView) shareView.findViewById(R.id.tv_finish_share);
        tvFinish.setOnClickListener(v -> shareDialog.dismiss());
        tvShare.setOnClickListener(v -> {
            // 查找最小售价
            List<Double> doubleList = new ArrayList<>();
            // price stays 0 when there are no SKUs.
            double price = 0d;
            for (int i = 0; i < mGoodsDetailBean.getData().getGoodsSku().size(); i++) {
                doubleList.add(Double.parseDouble(NumberUtils.stringToDoublePrice(mGoodsDetailBean.getData().getGoodsSku().get(i).getGoodsCurPrice())));
            }
            // A running minimum over the list. Example: 12.5, 9.9 and 10 give 9.9, and the card
            // shows "9.9/" followed by the unit.
            if (doubleList.size() > 1) {
                price = doubleList.get(0);
                for (int i = 0; i < doubleList.size() - 1; i++) {
                    price = Double.min(price, doubleList.get(i + 1));
                }
            } else if (!doubleList.isEmpty()) {
                price = doubleList.get(0);
            }
            final double finalPrice = price;
            // Assumes at least one product image, since get(0) is called on the image list.
            Glide.with(this).downloadOnly().load(mGoodsDetailBean.getData().getGoodsImg().get(0)).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                        // Scales to 200x200 without keeping the aspect ratio. The original is
                        // recycled only when a new bitmap was made, since createScaledBitmap can
                        // return the same object.
                        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                        if (newBitmap != bitmap) {
                            bitmap.recycle();
                        }
                        // With one image, a single-image card is merged. With two or more, the
                        // second image is fetched and both are merged. Either way nothing is
                        // shared when there are no SKUs.
                        if (mGoodsDetailBean.getData().getGoodsImg().size() < 2) {
                            if (!ListUtil.isEmpty(mGoodsDetailBean.getData().getGoodsSku())) {
                                // 替换显示图片
                                Bitmap newBitmap1 = ImageUtils.mergeBitmap(newBitmap, 6, mGoodsDetailBean.getData().getGoodsName(), finalPrice + "/" + mGoodsDetailBean.getData().getGoodsUnit(), NumberUtils.stringToDoublePrice(mGoodsDetailBean.getData().getGoodsOrigPrice()));
                                // The share call runs as a task posted to GlobalFun's handler, not
                                // inside the Glide callback.
                                GlobalFun.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShareUtils.WXshare(FlashSaleGoodsDetailActivity.this, mGoodsDetailBean.getData().getGoodsId(), mGoodsDetailBean.getData().getShopName(), 6, newBitmap1);
                                    }
                                });
                            }
                        } else {
                            // 有第二张图时合成两张图片
                            GlobalFun.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(FlashSaleGoodsDetailActivity.this).downloadOnly().load(mGoodsDetailBean.getData().getGoodsImg().get(1)).listener(new RequestListener<File>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                            try {
                                                Bitmap bitmap2 = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                                // Uses the same scaling and recycling rule as the
                                                // first image.
                                                Bitmap newBitmap2 = Bitmap.createScaledBitmap(bitmap2, 200, 200, true);
                                                if (newBitmap2 != bitmap2) {
                                                    bitmap2.recycle();
                                                }
                                                if (!ListUtil.isEmpty(mGoodsDetailBean.getData().getGoodsSku())) {
                                                    // 替换显示图片
                                                    Bitmap newBitmap1 = ImageUtils.mergeBitmap(newBitmap, newBitmap2, 3, mGoodsDetailBean.getData().getGoodsName(), finalPrice + "/" + mGoodsDetailBean.getData().getGoodsUnit(), NumberUtils.stringToDoublePrice(mGoodsDetailBean.getData().getGoodsOrigPrice()));
                                                    GlobalFun.getHandler().post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ShareUtils.WXshare(FlashSaleGoodsDetailActivity.this, mGoodsDetailBean.getData().getGoodsId(), mGoodsDetailBean.getData().getShopName(), 6, newBitmap1);
                                                        }
                                                    });
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Failures in this second download are printed and
                                            // nothing is shared.
                                            return false;
                                        }
                                    }).preload();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            }).preload();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the appeal item to the menu.
        getMenuInflater().inflate(R.menu.menu_appeal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The appeal item needs a goods id and a login. Without either it returns false and skips
        // super; without a login it also opens the login screen.
        if (i == R.id.appeal) {
            if (mGoodsId == null) return false;
            if (!GlobalFun.isLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return false;
            }
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", mGoodsId);
            // Goods fields are added only after the detail has loaded; before that, only the id is
            // sent.
            if (mGoodsDetailBean != null) {
                bundle.putString("goodsName", mGoodsDetailBean.getData().getGoodsName());
                bundle.putString("goodsImg", mGoodsDetailBean.getData().getGoodsSkuImg());
                bundle.putString("goodsPrice", mGoodsDetailBean.getData().getGoodsCurPrice());
                bundle.putString("shopName", mGoodsDetailBean.getData().getShopName());
            }
            ActivityUtils.startActivity(AppealMsgActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.ll_bottom_factory, R.id.ll_bottom_kefu, R.id.tv_bottom_buy, R.id.iv_goods_share, R.id.ll_factory_collect, R.id.ll_to_factory, R.id.rl_factory, R.id.tv_all_comment,
            R.id.ll_goods_comment, R.id.tv_comment_rate, R.id.ll_selected_sku, R.id.tv_factory_recommend_more, R.id.tv_find_good_more})
    public void onViewClicked(View v) {
        // Every bound click, including share and the "more" links, first requires a login.
        if (!GlobalFun.isLogin()) {
            // 判断登录
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.ll_to_factory:
            case R.id.rl_factory:
            case R.id.ll_bottom_factory:
                // 推荐商家->商家主页
                if (mShopId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", mShopId);
                    ActivityUtils.startActivity(FactoryActivity.class, bundle);
                }
                break;
            case R.id.ll_factory_collect:
                // 收藏商家
                collect("1", mShopId, isCollectedShop);
                break;
            case R.id.ll_bottom_kefu:// 客服
                // Chat needs the peer id from the detail, so until it loads this click does
                // nothing.
                if (mShopRcToken == null) return;
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(mShopRcToken);
                chatInfo.setType(TIMConversationType.C2C);

                // chatGoods stays null until the detail loads, and chat then opens without product
                // info.
                ChatGoods chatGoods = null;
                // 聊天携带的商品信息
                if (mGoodsDetailBean != null) {
                    chatGoods = new ChatGoods();
                    chatGoods.setGoodsId(mGoodsDetailBean.getData().getGoodsId());
                    chatGoods.setGoodsImg(mGoodsDetailBean.getData().getGoodsImg());
                    chatGoods.setGoodsName(mGoodsDetailBean.getData().getGoodsName());
                    chatGoods.setGoodsUnit(mGoodsDetailBean.getData().getGoodsUnit());
                    chatGoods.setGoodsPrice1(mGoodsDetailBean.getData().getGoodsMinPrice());
                    chatGoods.setGoodsPrice2(mGoodsDetailBean.getData().getGoodsOrigPrice());
                    chatGoods.setGoodsSales(mGoodsDetailBean.getData().getGoodsSales());
                    chatGoods.setGoodsType(mGoodsType);
                    chatGoods.setActDesc(mGoodsDetailBean.getData().getActDesc());
                }

                ActivityUtils.startChatActivityForGoods(this, chatInfo, chatGoods, mGoodsType);
                break;
            case R.id.ll_goods_comment:
            case R.id.tv_comment_rate:
            case R.id.tv_all_comment:// 查看全部评价
                // Comment links open the full list only if a comment was loaded.
                if (!ListUtil.isEmpty(mCommentList)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", mGoodsId);
                    ActivityUtils.startActivity(CommentListActivity.class, bundle);
                }
                break;
            case R.id.ll_selected_sku://选择规格查询
                // Here the not-started check comes before the empty-SKU check, which is the
                // reverse of the buy button, so the toast can differ when both hold.
                if (mGoodsDetailBean != null && mGoodsDetailBean.getData().getDisctState().equals("0")) {
                    ToastUtils.showShort("活动未开始,请耐心等待");
                    return;
                }
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                // 展示SKU
                SkuPopupWindow skuPopup = new SkuPopupWindow(this);
                // Anchored to the bottom button bar, so the popup rises from the bottom of the
                // screen.
                skuPopup.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_find_good_more:
                ActivityUtils.startActivity(FindGoodListActivity.class);
                break;
            case R.id.tv_factory_recommend_more:
                // 商家精品推荐列表
                Bundle bundle1 = new Bundle();
                bundle1.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryRecommendListActivity.class, bundle1);
                break;
            case R.id.iv_goods_share:
                share();
                break;
            case R.id.tv_bottom_buy:
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                if (mGoodsDetailBean != null && mGoodsDetailBean.getData().getDisctState().equals("0")) {
                    ToastUtils.showShort("活动未开始,请耐心等待");
                    return;
                }
                // 展示SKU
                SkuPopupWindow skuPopupB = new SkuPopupWindow(this);
                // Same popup as the SKU row; the only difference is the order of the checks above.
                skuPopupB.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    // 弹框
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
        private GoodsSkuAdapter mSkuAdapter;
        private Context context;
        /**
         * The same list object as mSkuList at construction time. Counts written here are what
         * toGoBalance and setSelectSkuName read.
         */
        private List<GoodsDetailBean.DataBean.GoodSkuListBean> skuList;
        /**
         * Starts at -1 so that the first setSkuContent call, for position 0, always fills the
         * header.
         */
        private int mCurPosition = -1;

        public SkuPopupWindow(Context context) {
            super(context);
            this.context = context;
            this.skuList = mSkuList;
            View view = LayoutInflater.from(context).inflate(R.layout.ppw_goods_sku, null);
            // Binding must come before any view field below is touched.
            ButterKnife.bind(this, view);
            tvToBuy.setText("确定");
            llTotalPrice.setVisibility(View.VISIBLE);
            tvToPurchaseOrder.setVisibility(View.GONE);
            tvToBuy.setVisibility(View.VISIBLE);
            // Shows SKU 0 with the product's SKU image (tag 0), plus the starting total.
            setSkuContent(0, 0);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            recyclerSku.setLayoutManager(layoutManager);
            recyclerSku.addItemDecoration(GlobalUtils.getVerticalItemDecoration(context));
            // The adapter gets the shared list, so rows show counts kept from earlier popups.
            mSkuAdapter = new GoodsSkuAdapter(skuList);
            mSkuAdapter.setOnItemChildClickListener(this);
            mSkuAdapter.setOnTextChangedListener(this);
            recyclerSku.setAdapter(mSkuAdapter);
            // Window setup comes last, after the content is ready.
            setPopupWindow(view);
        }

        /**
         * position改变了设置数据,否则只刷新总价
         *
         * @param position position
         * @param tag      0显示商品规格图,否则显示所选规格的图片
         */
        @SuppressLint("SetTextI18n")
        private void setSkuContent(int position, int tag) {
            // The header refreshes only when the position changes, so typing again in the same row
            // only updates the total. This needs a non-empty skuList.
            if (!ListUtil.isEmpty(skuList) && mCurPosition != position) {
                mCurPosition = position;
                if (tag == 0) {
                    Glide.with(mActivity).load(mGoodsDetailBean.getData().getGoodsSkuImg()).apply(OptionsUtils.transform(mActivity, 4)).into(ivSkuImg);
                } else {
                    // Reads the image from the detail's SKU list at the same position. That lines
                    // up with skuList because both come from getGoodsSku in the same order.
                    Glide.with(mActivity).load(mGoodsDetailBean.getData().getGoodsSku().get(position).getGoodsImg()).apply(OptionsUtils.transform(mActivity, 4)).into(ivSkuImg);
                }
                tvSkuPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(skuList.get(position).getGoodsCurPrice())));
                if (!TextUtils.isEmpty(skuList.get(position).getGoodsOrigPrice())) {
                    tvSkuOrigPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(skuList.get(position).getGoodsOrigPrice())));
                    // Takes the paint flags from the page's original-price view and adds
                    // strike-through.
                    tvSkuOrigPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                    tvSkuOrigPrice.setVisibility(View.VISIBLE);
                } else {
                    tvSkuOrigPrice.setVisibility(View.GONE);
                }
                tvSkuGoodsName.setText(mGoodsDetailBean.getData().getGoodsName());
            }
            // The total is recomputed on every call, whether or not the row changed.
            setTotalPrice();
        }

        private void setTotalPrice() {
            // Sums price × count over every SKU through CurrencyUtils' BigDecimal helpers; SKUs
            // with count 0 add nothing. Example: 2 at 9.90 plus 1 at 5.00 totals 24.80.
            String price = "0.0";
            for (int i = 0; i < skuList.size(); i++) {
                String singlePrice = skuList.get(i).getGoodsCurPrice();
                int buyNumber = skuList.get(i).getSelectNum();
                price = CurrencyUtils.add(CurrencyUtils.toBigDecimal(price), CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(singlePrice), new BigDecimal(buyNumber))).toString();
            }
            tvTotalPrice.setText(NumberUtils.stringToDoublePrice(price));
        }

        private void setPopupWindow(View view) {
            setContentView(view);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // Needing the input method and resizing for it lets the soft keyboard push the popup
            // up while a quantity is typed.
            setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Outside touches dismiss the popup, which on older platform versions needs a non-null
            // background, hence the empty BitmapDrawable.
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new BitmapDrawable());
            // 弹出时屏幕变暗
            backgroundAlpha(0.5f);
            //添加pop窗口关闭事件，窗口关闭时控制屏幕变亮
            setOnDismissListener(new PpwDismissListener());
            // 添加入场动画
            setAnimationStyle(R.style.AnimBottom);
            //pop外点击隐藏
            view.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // On finger-up, a touch on the content above the top edge of ll_sku dismisses
                    // the popup. Every touch is consumed, whatever its position.
                    int height = view.findViewById(R.id.ll_sku).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            SkuPopupWindow.this.dismiss();
                        }
                    }
                    return true;
                }
            });
        }

        @Override
        public void onTextChanged(EditText editText, int position) {
            // 赋值输入框
            String selectNum = editText.getText().toString();
            // Non-empty text is converted by GlobalUtils.parseCount using the SKU's skuNum; an
            // empty box stores 0.
            if (!TextUtils.isEmpty(selectNum)) {
                skuList.get(position).setSelectNum(GlobalUtils.parseCount(selectNum, skuList.get(position).getSkuNum()));
            } else {
                skuList.get(position).setSelectNum(0);
            }
            // Tag 1 shows this row's own image, but the header refreshes only if the row differs
            // from the last one.
            setSkuContent(position, 1);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // 减数量；增数量
            int selectNum = skuList.get(position).getSelectNum();
            switch (view.getId()) {
                case R.id.iv_sum_reduce:
                    // Reduce stops at 0; add has no upper limit in this method.
                    if (selectNum > 0) {
                        selectNum = selectNum - 1;
                    } else {
                        selectNum = 0;
                    }
                    break;
                case R.id.iv_sum_add:
                    selectNum = selectNum + 1;
                    break;
                default:
                    break;
            }
            // If the row's EditText is not found, the click changes nothing.
            final EditText editText = (EditText) mSkuAdapter.getViewByPosition(recyclerSku, position, R.id.edit_select_num);
            if (editText != null) {
                String s = String.valueOf(selectNum);
                editText.setText(s);
                // The cursor moves to the end only when the new text fits within the field's
                // current length.
                if (s.length() <= editText.length()) {
                    editText.setSelection(s.length());
                }
            }
        }

        @OnClick({R.id.iv_sku_close, R.id.tv_to_buy})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_sku_close:
                    dismiss();
                    break;
                case R.id.tv_to_buy:
                    // 计算商品数量
                    int sum = 0;
                    for (int i = 0; i < skuList.size(); i++) {
                        sum = sum + skuList.get(i).getSelectNum();
                    }
                    if (sum >= minBuyNum) {
                        toGoBalance();
                    } else {
                        if (mGoodsDetailBean.getData() != null)
                            ToastUtils.showShort("至少" + minBuyNum + mGoodsDetailBean.getData().getGoodsUnit() + "起批");
                    }
                    break;
                default:
            }
        }
    }

    //设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Dims the whole activity window. The popup sets 0.5 when created and the dismiss listener
        // restores 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Runs however the SKU popup closes. It restores window brightness, then refreshes the
     * selected-SKU label from the counts.
     */
    class PpwDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
            setSelectSkuName();
        }
    }

    /**
     * 当sku选择后更新规格信息
     */
    private void setSelectSkuName() {
        // Joins skuValue1 of every SKU with a positive count and removes the trailing comma.
        // Example: counts on A and C give "A,C".
        StringBuilder sku = new StringBuilder();
        // With no SKU list, the label keeps its previous text.
        if (!ListUtil.isEmpty(mSkuList)) {
            for (GoodsDetailBean.DataBean.GoodSkuListBean skuListBean : mSkuList) {
                if (skuListBean.getSelectNum() > 0) {
                    sku.append(skuListBean.getSkuValue1());
                    sku.append(",");
                }
            }
            if (sku.length() > 0) {
                sku.deleteCharAt(sku.length() - 1);
                tvSelectedSkuContent.setText(sku);
            } else {
                tvSelectedSkuContent.setText("");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectState(CollectStateEvent event) {
        // A collect-state event reloads the detail and every list that depends on it. This
        // screen's own collect call updates the label directly and does not post the event.
        loadData();
    }
}
