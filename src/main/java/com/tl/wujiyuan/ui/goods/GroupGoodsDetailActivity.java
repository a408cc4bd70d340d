/*
 * Shows a group-buy product page. It reads goodsId and goodsType from the intent extras and
 * requests the product detail. On success it fills the page, then requests the first comment page
 * and two recommendation lists: one for the product's shop and one with no shop. A scroll callback
 * fades the toolbar and tab bar in over the banner's height. The inner SkuPopupWindow works on the
 * activity's own mSkuList, so counts entered there are read back by setSelectSkuName when the
 * popup closes and by toGoBalance at checkout, which runs only once the total reaches the minimum
 * buy quantity.
 */
package com.tl.wujiyuan.ui.goods;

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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 团购商品详情
 */
public class GroupGoodsDetailActivity extends BaseActivity {

    CountdownView countdownView;
    TextView timeDec;
    Banner banner;
    LinearLayout llBanner;
    TextView tvActiveContent;
    TextView tvAllComment;
    TextView tvGoodsName;
    TextView tvGoodsCurPrice;
    TextView tvGoodsOriginPrice;
    TextView tvRateProgress;
    RelativeLayout llSelectedSku;
    TextView tvSelected;
    TextView tvSelectedSkuContent;
    TextView tvGoodsFreight;
    TextView tvGoodsAddOnFreight;
    ImageView ivGoodsShare;
    TextView tvLogistics;
    RelativeLayout llLogistics;
    TextView tvLogisticsAddress;
    LinearLayout llGoodsComment;
    RecyclerView recyclerComment;
    TabLayout tabLayout;
    TabWithScrollView tabScrollView;
    ViewPager vpFindGood;
    LinearLayout llFindGood;
    ViewPager vpFactoryRecommend;
    LinearLayout llFactoryRecommend;
    LinearLayout llIndicatorFindGood;
    LinearLayout llIndicatorFactoryRecommend;
    ImageView ivFactoryLogo;
    TextView tvFactoryName;
    TextView tvFactoryGrade;
    RelativeLayout rlFactory;
    TextView tvFactoryCollect;
    LinearLayout llFactoryCollect;
    TextView tvFindGoodMore;
    TextView tvTargetNum;
    TextView textView;
    TextView tvToFactory;
    LinearLayout llToFactory;
    TextView tvGoodsMonthInfo;
    TextView tvGoodsMethodInfo;
    TextView tvGoodsProductDataInfo;
    TextView tvGoodsDateInfo;
    TextView tvGoodsPlaceInfo;
    TextView tvGoodsBrandInfo;
    TextView tvGoodsSkuInfo;
    TextView tvGoodsNameInfo;
    TextView tvFactoryRecommendMore;
    TextView tvCommentNum;
    TextView tvCommentRate;
    LinearLayout llBottomFactory;
    LinearLayout llBottomKefu;
    LinearLayout llRecommend;
    ImageView ivDetailImg;
    LinearLayout llGoodsDetailImg;
    LinearLayout llGoodsBottomBtn;
    TextView tvGoodsSale;
    TextView tvBottomAddPurOrder;
    LinearLayout llBottomPurchaseOrder;
    TextView tvBottomBuy;
    View view1;
    ImageView imageView1;
    ImageView imageView2;
    TextView tvMinBuyNum;
    TextView tvEmptyComment;
    /**
     * Read from the intent extras and passed unchanged to the chat screen.
     */
    private int mGoodsType; // 商品类型
    private String mGoodsId;
    /**
     * Null until the detail request succeeds. Share, appeal, chat and the SKU popup all read from
     * it.
     */
    GoodsDetailBean mGoodsDetailBean;
    private String mShopId;
    /**
     * Filled from the shop id in setGoodsDetail and used as the chat target id, so the
     * customer-service button does nothing before the detail loads.
     */
    private String mShopRcToken;
    private boolean isCollectedShop; // 标记厂家的收藏状态
    /**
     * Measured height of the banner. It is the scroll distance over which the tab bar and toolbar
     * go from transparent to opaque.
     */
    private int mGradualHeight; // 渐变高度
    /**
     * Null until setGoodsDetail runs. The popup works on this same list object, and each SKU's
     * selected count lives on its item.
     */
    private List<GoodsDetailBean.DataBean.GoodSkuListBean> mSkuList;
    private CommentAdapter mCommentAdapter;
    private List<GoodsCmtListBean.DataBeanX.Comment> mCommentList;
    /**
     * The popup currently or last shown. A new one is created on each open.
     */
    private SkuPopupWindow mSkuPopupWindow;
    /**
     * Minimum total count across all SKUs that checkout in the popup requires.
     */
    private int minBuyNum;
    private int goNum;
    /**
     * Tab order must match the order of the anchor views that initView registers, because tab i
     * scrolls to anchor i.
     */
    private String[] mTabList = {"商品", "评价", "推荐", "详情"};
    private String mShareUrl;

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detail_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置title背景颜色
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
        // Sum of 5dp, the toolbar's measured height and the status bar height. The scroll view is
        // shifted down by this amount below.
        int tabBarHeight = SizeUtils.dp2px(5) + SizeUtils.getMeasuredHeight(toolbar) + BarUtils.getStatusBarHeight();
        mGradualHeight = SizeUtils.getMeasuredHeight(banner);
        // The bar starts fully transparent, matching scroll offset 0 in setBgAlphaChange.
        tabLayout.setAlpha(0);
        toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        llBottomPurchaseOrder.setVisibility(View.GONE);  // 隐藏采购单按钮
        tvBottomAddPurOrder.setVisibility(View.GONE);
        // 列表内容
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerComment.setLayoutManager(manager);
        // Nested scrolling is off, so the comment list moves with the outer scroll view instead of
        // scrolling on its own.
        recyclerComment.setNestedScrollingEnabled(false);
        mCommentList = new ArrayList<>();
        // The adapter holds mCommentList itself. setComment changes that list in place and
        // notifies the adapter.
        mCommentAdapter = new CommentAdapter(mCommentList);
        recyclerComment.setAdapter(mCommentAdapter);

        List<View> viewList = new ArrayList<>();
        viewList.add(llBanner);
        viewList.add(llGoodsComment);
        viewList.add(llRecommend);
        viewList.add(llGoodsDetailImg);
        // Four anchors: banner, comments, recommendations and detail image, in the same order as
        // mTabList.
        tabScrollView.setAnchorList(viewList);
        // 滚动视图中设置tablayout
        for (String name : mTabList) {
            tabLayout.addTab(tabLayout.newTab().setText(name));
        }
        tabScrollView.setupWithTabLayout(tabLayout);
        tabScrollView.setTranslationY(tabBarHeight);
        // 状态栏滚动渐变效果
        tabScrollView.setOnScrollCallback((l, t, oldl, oldt) -> {
            // Only the new vertical offset t is used. The horizontal and old values are ignored.
            setBgAlphaChange(t, mGradualHeight);
        });
    }

    /**
     * 根据滚动高度设置背景渐变
     *
     * @param height
     * @param gradualHeight
     */
    private void setBgAlphaChange(int height, float gradualHeight) {
        // Tab visibility is switched inside the gradual range, and the fully opaque branch shows
        // the tabs. At or above the top only alpha and toolbar colour change. If gradualHeight is
        // 0, any positive offset falls to the fully opaque branch.
        if (height <= 0) {
            tabLayout.setAlpha(0);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        } else if (height < gradualHeight) {
            // Division of an int by a float gives a fraction. Example: gradualHeight 600 and
            // height 240 give percent 0.4, so the tabs show at alpha 0.4 and the toolbar alpha is
            // (int)(255*0.4)=102. At height 150 the percent is 0.25, so the tabs are hidden.
            float percent = height / gradualHeight;
            if (percent > 0.3f) {
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
            tabLayout.setAlpha(percent);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, (int) (255 * percent)));
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setAlpha(1);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 255));
        }
    }

    private void loadData() {
        // The loading state started here is ended by stopLoading in getGoodsDetail's failure and
        // finish callbacks.
        startLoading();
        getGoodsDetail();
    }

    private void getGoodsDetail() {
        // bindToLifecycle ties the request to the activity lifecycle. The work runs on the io
        // scheduler and the result is delivered on the main thread, where the views are updated.
        mApiHelper.getGoodsDetails(GlobalFun.getUserId(), mGoodsId, 7, null)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsDetailBean>() {
                    @Override
                    public void onSuccess(GoodsDetailBean data) {
                        // setGoodsDetail must run first because it sets mShopId, which the next
                        // request uses. The two recommendation calls are told apart by whether a
                        // shop id is passed.
                        GroupGoodsDetailActivity.this.setGoodsDetail(data);
                        GroupGoodsDetailActivity.this.getGoodsCmtList();
                        GroupGoodsDetailActivity.this.getNgGoodsList(GroupGoodsDetailActivity.this.mShopId);
                        GroupGoodsDetailActivity.this.getNgGoodsList(null);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }

    /**
     * 获取商品评论
     */
    private void getGoodsCmtList() {
        // Only page 1 is requested, and setComment shows just its first comment as a preview.
        // Failures are ignored, leaving the section as it was.
        mApiHelper.getGoodsCmtList(GlobalFun.getUserId(), mGoodsId, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsCmtListBean>() {
                    @Override
                    public void onSuccess(GoodsCmtListBean data) {
                        GroupGoodsDetailActivity.this.setComment(data);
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
     * 获取推荐商品
     *
     * @param shopId
     */
    private void getNgGoodsList(String shopId) {
        mApiHelper.getNgGoodsList(GlobalFun.getTownId(), shopId, null, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NgGoodsListBean>() {
                    @Override
                    public void onSuccess(NgGoodsListBean data) {
                        // shopId is the argument this request was made with, so each response goes
                        // to the section that asked for it. A null or empty id means the general
                        // list. If mShopId itself were empty, both responses would go to
                        // setFindGood.
                        if (TextUtils.isEmpty(shopId)) {
                            GroupGoodsDetailActivity.this.setFindGood(data);
                        } else {
                            GroupGoodsDetailActivity.this.setFactoryRecommend(data);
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
     * 收藏商家
     *
     * @param type
     * @param typeId
     * @param isCollect 当前的收藏状态
     */
    private void collect(String type, String typeId, boolean isCollect) {
        // The request carries the negated current state, that is, the state being asked for.
        mApiHelper.collect(GlobalFun.getUserId(), type, typeId, !isCollect)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("");
                    }

                    @Override
                    public void onSuccess(BaseBean data) {
                        // Local state and the label change only after success, so a failed request
                        // leaves the button as it was. A toast appears only when collecting, not
                        // when uncollecting.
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
     * 去结算
     */
    private void toGoBalance() {
        ArrayList<BuyGoods> buyGoods = new ArrayList<>();
        // 收集已选数量的规格
        for (GoodsDetailBean.DataBean.GoodSkuListBean bean : mSkuList) {
            if (bean.getSelectNum() > 0) {
                BuyGoods goods = new BuyGoods();
                goods.setSkuId(bean.getSkuId());
                goods.setGoodsBuyNum(bean.getSelectNum());
                goods.setGoodsId(mGoodsId);
                buyGoods.add(goods);
            }
        }
        // 先获取待结算单数据
        mApiHelper.toGroupBalance(GlobalFun.getUserId(), mShopId, buyGoods)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GeneralBalanceBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("正在结算...");
                    }

                    @Override
                    public void onSuccess(GeneralBalanceBean data) {
                        Bundle bundle = new Bundle();
                        // Flags read by ConfirmOrderActivity: this is a balance flow, and it is
                        // joining rather than starting a group buy.
                        bundle.putBoolean("isGoBalance", true);
                        bundle.putBoolean("isStartGroup", false);// 不是发起团购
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

    // 初始化商品数据
    private void setGoodsDetail(GoodsDetailBean bean) {
        // A fresh list on each load. A popup built earlier keeps the reference it took when it was
        // constructed.
        mSkuList = new ArrayList<>();
        mGoodsDetailBean = bean;
        mShopId = bean.getData().getShopId();
        mShareUrl = bean.getData().getShareUrl();
        mShopRcToken = bean.getData().getShopId();
        minBuyNum = bean.getData().getMinbuynum();
        goNum = bean.getData().getGoNum();
        // Any nonzero shopCollect value counts as collected.
        if (bean.getData().getShopCollect() == 0) {
            isCollectedShop = false;
        } else {
            isCollectedShop = true;
        }
        mSkuList.addAll(bean.getData().getGoodsSku());
        // banner图
        setBanner(bean.getData().getGoodsImg());
        // 商品名称价格
        tvGoodsName.setText(bean.getData().getGoodsName());
        tvGoodsCurPrice.setText(NumberUtils.stringToDoublePrice(bean.getData().getGoodsCurPrice()));
        // The original price is shown, struck through, only when the server sends one. Otherwise
        // the layout's text stays.
        if (!TextUtils.isEmpty(bean.getData().getGoodsOrigPrice())) {
            // 设置划线
            tvGoodsOriginPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getGoodsOrigPrice())));
            tvGoodsOriginPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        //设置营销内容
        if (!TextUtils.isEmpty(bean.getData().getActDesc())) {
            tvActiveContent.setText(bean.getData().getActDesc());
        } else {
            tvActiveContent.setText("大众拼团");
        }

        // 设置起售
        tvMinBuyNum.setText(bean.getData().getMinbuynum() + bean.getData().getGoodsUnit());
        // 设置进度
        if (bean.getData().getGoSales().equals("0")) {
            tvRateProgress.setText("0%");
        } else {
            String ratio = NumberUtils.getGoRatio(Integer.parseInt(bean.getData().getGoSales()), bean.getData().getGoNum());
            if (Double.parseDouble(ratio) >= 1) {
                tvRateProgress.setText("100%");
            } else {
                int progress = (int) (Double.parseDouble(ratio) * 100);
                tvRateProgress.setText(progress + "%");
            }
        }
        tvTargetNum.setText(String.valueOf(bean.getData().getGoNum()));
        // 设置运费
        if (!TextUtils.isEmpty(bean.getData().getStart_freight())) {
            // Both freight lines are set only when the server sends a value. Otherwise the
            // layout's default text stays.
            tvGoodsFreight.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), NumberUtils.stringToDoublePrice(bean.getData().getStart_freight())));
        }
        if (!TextUtils.isEmpty(bean.getData().getInc_freight())) {
            tvGoodsAddOnFreight.setText("增件运费: ￥" + NumberUtils.stringToDoublePrice(bean.getData().getInc_freight()) + "元/" + bean.getData().getGoodsUnit());
        }
        // 设置物流地址
        if (!TextUtils.isEmpty(bean.getData().getDetailaddr())) {
            tvLogisticsAddress.setText(bean.getData().getDetailaddr());
        }
        // 厂家信息
        Glide.with(this).load(bean.getData().getShopLogo()).apply(OptionsUtils.transform(this, 4)).into(ivFactoryLogo);
        tvFactoryName.setText(bean.getData().getShopName());
        if (bean.getData().getShopScore() != null) {
            // The score string is parsed and cut toward zero, so "4.8" shows as 4.
            tvFactoryGrade.setText(String.format(GlobalUtils.getString(R.string.shop_score), (int) Double.parseDouble(bean.getData().getShopScore())));
        }
        // Uses the same icon and text pair as collect's success branch, so the first render
        // matches what a later toggle produces.
        if (isCollectedShop) {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null, null);
            tvFactoryCollect.setText("已收藏");
        } else {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null, null);
            tvFactoryCollect.setText("收藏厂家");
        }
        // 商品规格
        tvGoodsNameInfo.setText(bean.getData().getDetailsname());
        tvGoodsSkuInfo.setText(bean.getData().getSkuname());
        tvGoodsBrandInfo.setText(bean.getData().getBrandname());
        tvGoodsPlaceInfo.setText(bean.getData().getOriginname());
        tvGoodsDateInfo.setText(bean.getData().getShelflife());
        tvGoodsProductDataInfo.setText(bean.getData().getProductiondate());
        tvGoodsMethodInfo.setText(bean.getData().getStoragemethod());
        tvGoodsMonthInfo.setText(bean.getData().getHotmonth());
        // 商品详情
        if (!TextUtils.isEmpty(bean.getData().getGoodsDesc())) {
            // The detail image is downloaded to a file with no target view, and preload starts the
            // request. onResourceReady decodes the file into the image view. Returning false in
            // both callbacks leaves Glide's normal handling in place.
            Glide.with(this).downloadOnly().load(bean.getData().getGoodsDesc()).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    try (FileInputStream fis = new FileInputStream(resource)) {
                        Bitmap decodeStream = BitmapFactory.decodeStream(fis);
                        ivDetailImg.setImageBitmap(decodeStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            }).preload();
        }
        // Called last, after every static field is filled.
        refreshTime(bean.getData().getGoStartTime(), bean.getData().getGoEndTime());
    }

    private void refreshTime(String startTime, String endTime) {
        // If either time is missing, both the label and the countdown are hidden and nothing else
        // runs.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            timeDec.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
            return;
        }
        try {
            long startTimeMillis = TimeUtils.string2Millis(startTime);
            long endTimeMillis = TimeUtils.string2Millis(endTime);
            // A negative diff means the start time has passed, so the countdown runs to the end
            // time in red. Otherwise it runs to the start time in normal colour.
            long diff = startTimeMillis - System.currentTimeMillis();
            if (diff < 0) {
                timeDec.setText("距离结束:");
                timeDec.setTextColor(getResources().getColor(R.color.color_font_red));
                DynamicConfig config = new DynamicConfig.Builder()
                        .setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_red))
                        .setTimeTextColor(GlobalUtils.getColor(R.color.color_font_red))
                        .build();
                countdownView.dynamicShow(config);
                countdownView.start(endTimeMillis - System.currentTimeMillis());
                // When the end countdown finishes, the label switches to the ended text and the
                // timer is hidden.
                countdownView.setOnCountdownEndListener(view1 -> {
                    timeDec.setText("活动已结束");
                    countdownView.setVisibility(View.GONE);
                });
            } else {
                timeDec.setText("距离开始:");
                timeDec.setTextColor(getResources().getColor(R.color.color_font_normal));
                DynamicConfig config = new DynamicConfig.Builder()
                        .setSuffixTextColor(GlobalUtils.getColor(R.color.color_font_normal))
                        .setTimeTextColor(GlobalUtils.getColor(R.color.color_font_normal))
                        .build();
                countdownView.dynamicShow(config);
                countdownView.start(startTimeMillis - System.currentTimeMillis());
                // When the start countdown finishes, this method runs again. By then diff is
                // negative, so it moves to the end countdown.
                countdownView.setOnCountdownEndListener(view1 -> {
                    refreshTime(startTime, endTime);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBanner(List<String> bannerUrl) {
        if (ListUtil.isEmpty(bannerUrl)) {
            return;
        }
        if (banner == null) {
            return;
        }
        // Copied into an ArrayList because the click handler passes it through putStringArrayList,
        // which needs that type.
        ArrayList<String> images = new ArrayList<>(bannerUrl);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置是否自动播放
        banner.isAutoPlay(false);
        //设置样式：数字指示器
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(7);//指示器位置：右
        banner.setOnBannerListener(new OnBannerListener() {
            // Opens the photo viewer at the tapped index, with the full image list.
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArrayList("images", images);
                ActivityUtils.startActivity(PhotosActivity.class, bundle);
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    private void setComment(GoodsCmtListBean bean) {
        // Cleared first so that a repeated load does not add to the old preview.
        mCommentList.clear();
        if (!ListUtil.isEmpty(bean.getData().getCommentList())) {
            tvEmptyComment.setVisibility(View.GONE);
            recyclerComment.setVisibility(View.VISIBLE);
            tvAllComment.setVisibility(View.VISIBLE);
            // Only the first comment is added to the preview. The full list is in
            // CommentListActivity.
            mCommentList.add(bean.getData().getCommentList().get(0));
            mCommentAdapter.notifyDataSetChanged();
        } else {
            tvEmptyComment.setVisibility(View.VISIBLE);
            recyclerComment.setVisibility(View.GONE);
            tvAllComment.setVisibility(View.GONE);
        }
    }

    // 厂家推荐
    private void setFactoryRecommend(NgGoodsListBean bean) {
        if (ListUtil.isEmpty(bean.getData().getGoodsList())) {
            llFactoryRecommend.setVisibility(View.GONE);
            return;
        } else {
            llFactoryRecommend.setVisibility(View.VISIBLE);
        }
        // 设置View高度
        ViewGroup.LayoutParams params = vpFactoryRecommend.getLayoutParams();
        // Page height is a third of the screen width less 40dp, plus 46dp. For example, at 3x
        // density on a 1080px screen: (1080-120)/3 + 138 = 458px.
        int height = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46));
        params.height = height;
        vpFactoryRecommend.setLayoutParams(params);
        List<NgGoodsListBean.DataBeanX.Goods> goodsList = bean.getData().getGoodsList();
        List<List<NgGoodsListBean.DataBeanX.Goods>> mSubLists = new ArrayList<List<NgGoodsListBean.DataBeanX.Goods>>();
        // 每3个一组，最多3组
        if (goodsList.size() <= 3) {
            mSubLists.add(goodsList.subList(0, goodsList.size()));
        } else if (goodsList.size() <= 6) {
            mSubLists.add(goodsList.subList(0, 3));
            mSubLists.add(goodsList.subList(3, goodsList.size()));
        } else {
            mSubLists.add(goodsList.subList(0, 3));
            mSubLists.add(goodsList.subList(3, 6));
            int size = goodsList.size() > 9 ? 9 : goodsList.size();
            mSubLists.add(goodsList.subList(6, size));
        }
        ViewPagerIndicator indicator = new ViewPagerIndicator(this);
        // One indicator cell per page. The container is emptied first so that a reload does not
        // add a second indicator.
        indicator.setCellCount(mSubLists.size());
        indicator.setCurrentPosition(0);
        llIndicatorFactoryRecommend.removeAllViews();
        llIndicatorFactoryRecommend.addView(indicator);
        vpFactoryRecommend.addOnPageChangeListener(new ViewPagerChangeListener(indicator));
        RecommendPagerAdapter adapter = new RecommendPagerAdapter(this, mSubLists);
        vpFactoryRecommend.setAdapter(adapter);
    }

    // 发现好货
    private void setFindGood(NgGoodsListBean bean) {
        // Same height rule, grouping and indicator setup as setFactoryRecommend, applied to the
        // list requested with no shop id.
        if (ListUtil.isEmpty(bean.getData().getGoodsList())) {
            llFindGood.setVisibility(View.GONE);
            return;
        } else {
            llFindGood.setVisibility(View.VISIBLE);
        }
        // 设置View高度
        ViewGroup.LayoutParams params = vpFindGood.getLayoutParams();
        int height = (int) ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46));
        params.height = height;
        vpFindGood.setLayoutParams(params);
        List<NgGoodsListBean.DataBeanX.Goods> goodsList = bean.getData().getGoodsList();
        List<List<NgGoodsListBean.DataBeanX.Goods>> mSubLists = new ArrayList<List<NgGoodsListBean.DataBeanX.Goods>>();
        // 每3个一组，最多3组
        if (goodsList.size() <= 3) {
            mSubLists.add(goodsList.subList(0, goodsList.size()));
        } else if (goodsList.size() <= 6) {
            mSubLists.add(goodsList.subList(0, 3));
            mSubLists.add(goodsList.subList(3, goodsList.size()));
        } else {
            mSubLists.add(goodsList.subList(0, 3));
            mSubLists.add(goodsList.subList(3, 6));
            int size = goodsList.size() > 9 ? 9 : goodsList.size();
            mSubLists.add(goodsList.subList(6, size));
        }
        // 显示第一个位置
        ViewPagerIndicator indicator = new ViewPagerIndicator(this);
        indicator.setCellCount(mSubLists.size());
        indicator.setCurrentPosition(0);
        llIndicatorFindGood.removeAllViews();
        llIndicatorFindGood.addView(indicator);
        vpFindGood.addOnPageChangeListener(new ViewPagerChangeListener(indicator));
        RecommendPagerAdapter adapter = new RecommendPagerAdapter(this, mSubLists);
        vpFindGood.setAdapter(adapter);
    }

    private void share() {
        // Bottom sheet with a share action and a close action. The share action does its work only
        // after images have downloaded.
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        DrawableTextView shareView = view.findViewById(R.id.tv_share);
        TextView finishShare = view.findViewById(R.id.tv_finish_share);
        finishShare.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        shareView.setOnClickListener((v) -> {
            // The lowest goods price, as formatted by stringToDoublePrice, is parsed and shown
            // with the unit, for example "12.5/kg".
            double finalCurPrice = Double.parseDouble(NumberUtils.stringToDoublePrice(mGoodsDetailBean.getData().getGoodsMinPrice()));
            // The first goods image must exist. It is downloaded to a file, decoded, and then
            // scaled as described below.
            Glide.with(this).downloadOnly().load(mGoodsDetailBean.getData().getGoodsImg().get(0)).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    try (FileInputStream fis = new FileInputStream(resource)) {
                        Bitmap decodeStream = BitmapFactory.decodeStream(fis);
                        // Both share images are scaled to 200x200 before merging. The full-size
                        // decode is recycled straight away to release its memory, unless it is
                        // itself the scaled copy.
                        Bitmap first = Bitmap.createScaledBitmap(decodeStream, 200, 200, true);//第二个参数和第三个参数分别是所需的bitmap的宽和高
                        if (first != decodeStream) {
                            decodeStream.recycle();
                        }
                        // With fewer than two images, one scaled image is merged with name, price
                        // and the group-buy label. With two or more, the second image is
                        // downloaded and both are merged. In either case a card is built and
                        // shared only when the SKU list is non-empty.
                        if (mGoodsDetailBean.getData().getGoodsImg().size() < 2) {
                            if (!ListUtil.isEmpty(mGoodsDetailBean.getData().getGoodsSku())) {
                                Bitmap mergeBitmap = ImageUtils.mergeBitmap(first, 7,
                                        mGoodsDetailBean.getData().getGoodsName(),
                                        finalCurPrice + "/" + mGoodsDetailBean.getData().getGoodsUnit(), "大众拼团");

                                // The share call is posted through GlobalFun.getHandler() instead
                                // of being made inside the Glide callback.
                                GlobalFun.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShareUtils.WXshare(GroupGoodsDetailActivity.this, mGoodsDetailBean.getData().getGoodsId(), mGoodsDetailBean.getData().getShopName(), 7, mergeBitmap);
                                    }
                                });
                            }
                        } else {
                            GlobalFun.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // The second download starts from a posted runnable. Its
                                    // callback reuses the scaled first bitmap captured above.
                                    Glide.with(GroupGoodsDetailActivity.this).downloadOnly().load(mGoodsDetailBean.getData().getGoodsImg().get(1)).listener(new RequestListener<File>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                            // try-with-resources closes the file stream even when
                                            // decoding fails. The outer catch does not cover this
                                            // nested callback.
                                            try (FileInputStream fis = new FileInputStream(resource)) {
                                                Bitmap decodeStream1 = BitmapFactory.decodeStream(fis);
                                                Bitmap second = Bitmap.createScaledBitmap(decodeStream1, 200, 200, true);//第二个参数和第三个参数分别是所需的bitmap的宽和高
                                                if (second != decodeStream1) {
                                                    decodeStream1.recycle();
                                                }
                                                if (!ListUtil.isEmpty(mGoodsDetailBean.getData().getGoodsSku())) {
                                                    Bitmap mergeBitmap = ImageUtils.mergeBitmap(first, second, 4,
                                                            mGoodsDetailBean.getData().getGoodsName(),
                                                            finalCurPrice + "/" + mGoodsDetailBean.getData().getGoodsUnit(), "大众拼团");

                                                    GlobalFun.getHandler().post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            ShareUtils.WXshare(GroupGoodsDetailActivity.this, mGoodsDetailBean.getData().getGoodsId(), mGoodsDetailBean.getData().getShopName(), 7, mergeBitmap);
                                                        }
                                                    });
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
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
        // Adds the appeal item to the toolbar menu.
        getMenuInflater().inflate(R.menu.menu_appeal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.appeal) {
            // The appeal screen needs a goods id, a login and loaded detail. Without the detail
            // nothing opens, but the method still falls through to super.
            if (mGoodsId == null) {
                return false;
            }
            if (!GlobalFun.isLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return false;
            }
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", mGoodsId);
            if (mGoodsDetailBean != null) {
                bundle.putString("goodsName", mGoodsDetailBean.getData().getGoodsName());
                bundle.putString("goodsImg", mGoodsDetailBean.getData().getGoodsSkuImg());
                bundle.putString("goodsPrice", mGoodsDetailBean.getData().getGoodsCurPrice());
                bundle.putString("shopName", mGoodsDetailBean.getData().getShopName());
                ActivityUtils.startActivity(AppealMsgActivity.class, bundle);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public void onViewClicked(View view) {
        // Every button on the page requires a login, including share and the "more" lists.
        if (!GlobalFun.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.ll_to_factory:
            case R.id.ll_bottom_factory:
            case R.id.rl_factory:
                // Nothing happens until the detail has set mShopId.
                if (mShopId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", mShopId);
                    ActivityUtils.startActivity(FactoryActivity.class, bundle);
                }
                break;
            case R.id.ll_factory_collect:
                // 用户收藏商家/厂家
                collect("1", mShopId, isCollectedShop);
                break;
            case R.id.tv_all_comment:
            case R.id.tv_comment_rate:
            case R.id.ll_goods_comment:
                // The list is non-empty only after setComment found at least one comment.
                if (!ListUtil.isEmpty(mCommentList)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", mGoodsId);
                    ActivityUtils.startActivity(CommentListActivity.class, bundle);
                }
                break;
            case R.id.iv_goods_share:
                share();
                break;
            // mShopId is passed as is. It is still null if the detail has not loaded.
            case R.id.tv_factory_recommend_more:
                Bundle bundle = new Bundle();
                bundle.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryRecommendListActivity.class, bundle);
                break;
            case R.id.tv_find_good_more:
                ActivityUtils.startActivity(FindGoodListActivity.class);
                break;
            case R.id.ll_selected_sku:
                // Both the SKU row and the bottom buy button open the same popup. Any open popup
                // is dismissed first, so only one shows at a time. Selected counts carry over
                // because they live on the mSkuList items.
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                dismissPop();
                mSkuPopupWindow = new SkuPopupWindow(this);
                mSkuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_bottom_buy:
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                dismissPop();
                mSkuPopupWindow = new SkuPopupWindow(this);
                mSkuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_bottom_kefu:
                // mShopRcToken is set only by setGoodsDetail, so chat is unavailable before the
                // detail loads.
                if (mShopRcToken == null) {
                    return;
                }
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(mShopRcToken);
                chatInfo.setType(TIMConversationType.C2C);
                // The goods card stays null when the detail is missing, and the chat opens without
                // one.
                ChatGoods goods = null;
                if (mGoodsDetailBean != null) {
                    goods = new ChatGoods();
                    goods.setGoodsId(mGoodsDetailBean.getData().getGoodsId());
                    goods.setGoodsImg(mGoodsDetailBean.getData().getGoodsImg());
                    goods.setGoodsName(mGoodsDetailBean.getData().getGoodsName());
                    goods.setGoodsUnit(mGoodsDetailBean.getData().getGoodsUnit());
                    goods.setGoodsPrice1(mGoodsDetailBean.getData().getGoodsMinPrice());
                    goods.setGoodsPrice2(mGoodsDetailBean.getData().getGoodsOrigPrice());
                    goods.setGoodsSales(mGoodsDetailBean.getData().getGoodsSales());
                    goods.setGoodsType(mGoodsType);
                    goods.setActDesc(mGoodsDetailBean.getData().getActDesc());
                }
                ActivityUtils.startChatActivityForGoods(this, chatInfo, goods, mGoodsType);
                break;
        }
    }

    /**
     * 关闭正在显示的规格弹窗
     */
    private void dismissPop() {
        // Dismissing runs PpwDismissListener, which restores the window alpha and refreshes the
        // selected-SKU summary.
        if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
            mSkuPopupWindow.dismiss();
        }
    }

    // popupWindow消失的监听方法
    class PpwDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // 恢复背景透明度
            backgroundAlpha(1.0f);
            setSelectSkuName();
        }
    }

    /**
     * 规格选择弹窗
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

        /**
         * The same list object as mSkuList, so changes here are visible to the activity.
         */
        private List<GoodsDetailBean.DataBean.GoodSkuListBean> skuList;
        private GoodsSkuAdapter mSkuAdapter;
        /**
         * Starts at -1 so that the first setSkuContent(0, 0) call passes the same-position check
         * and draws SKU 0.
         */
        private int mCurPosition = -1;
        private Context context;

        public SkuPopupWindow(Context context) {
            super(context);
            this.context = context;
            skuList = mSkuList;
            View view = LayoutInflater.from(context).inflate(R.layout.ppw_goods_sku, null);
            // ButterKnife.bind fills the annotated fields from the inflated view and attaches the
            // close and buy click handlers.
            ButterKnife.bind(this, view);
            tvToBuy.setText("确定");
            llTotalPrice.setVisibility(View.VISIBLE);
            tvToPurchaseOrder.setVisibility(View.GONE);
            tvToBuy.setVisibility(View.VISIBLE);
            // Draws SKU 0's price with the goods-level image (type 0) before the list adapter is
            // attached.
            setSkuContent(0, 0);
            // 初始化列表
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerSku.setLayoutManager(manager);
            // 设置分割线
            recyclerSku.addItemDecoration(GlobalUtils.getVerticalItemDecoration(context));
            mSkuAdapter = new GoodsSkuAdapter(skuList);
            mSkuAdapter.setOnItemChildClickListener(this);
            mSkuAdapter.setOnTextChangedListener(this);
            recyclerSku.setAdapter(mSkuAdapter);
            setPopupWindow(view);
        }

        /**
         * 设置具体的sku数值
         */
        private void setSkuContent(int position, int type) {
            // With no SKUs, only the total is refreshed. The loop in setTotalPrice runs zero
            // times, so the total stays "0.0".
            if (ListUtil.isEmpty(skuList)) {
                setTotalPrice();
                return;
            }
            // When the same SKU is edited again, only the total is recomputed, so typing does not
            // reload the image on each keystroke.
            if (mCurPosition == position) {
                setTotalPrice();
                return;
            }
            mCurPosition = position;
            // Type 0 shows the goods-level SKU image. Any other type shows the image of the SKU at
            // this position from the detail's SKU list. mSkuList was filled from that same list,
            // so the indices match.
            if (type == 0) {
                Glide.with(mActivity).load(mGoodsDetailBean.getData().getGoodsSkuImg()).apply(OptionsUtils.transform(mActivity, 4)).into(ivSkuImg);
            } else {
                Glide.with(mActivity).load(mGoodsDetailBean.getData().getGoodsSku().get(position).getGoodsImg()).apply(OptionsUtils.transform(mActivity, 4)).into(ivSkuImg);
            }
            tvSkuPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(skuList.get(position).getGoodsCurPrice())));
            if (!TextUtils.isEmpty(skuList.get(position).getGoodsOrigPrice())) {
                tvSkuOrigPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(skuList.get(position).getGoodsOrigPrice())));
                tvSkuOrigPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvSkuOrigPrice.setVisibility(View.VISIBLE);
            } else {
                tvSkuOrigPrice.setVisibility(View.GONE);
            }
            tvSkuGoodsName.setText(mGoodsDetailBean.getData().getGoodsName());
            setTotalPrice();
        }

        /**
         * 按已选数量计算并设置总价
         */
        private void setTotalPrice() {
            // Sums price times selected count over all SKUs, using BigDecimal through
            // CurrencyUtils. For example, "12.50"×2 plus "3"×1 gives 28.00 before formatting.
            String allPrice = "0.0";
            for (int i = 0; i < skuList.size(); i++) {
                String mPrice = skuList.get(i).getGoodsCurPrice();
                int goodsNumSum = skuList.get(i).getSelectNum();
                allPrice = CurrencyUtils.add(CurrencyUtils.toBigDecimal(allPrice)
                        , CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(mPrice), new BigDecimal(goodsNumSum))).toString();
            }
            tvTotalPrice.setText(NumberUtils.stringToDoublePrice(allPrice));
        }

        private void setPopupWindow(View view) {
            setContentView(view);
            // 设置宽度
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置高度
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Needed so the keyboard for the quantity fields can appear and resize the popup.
            setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // 设置外层布局
            setOutsideTouchable(true);
            // 设置焦点
            setFocusable(true);
            // 设置背景
            setBackgroundDrawable(new BitmapDrawable());
            // 弹出时背景变暗
            backgroundAlpha(0.5f);
            // popupWindow消失的监听方法
            setOnDismissListener(new PpwDismissListener());
            //设置动画
            setAnimationStyle(R.style.AnimBottom);
            // 点击规格区域上方时关闭窗口
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The root layout reaches above ll_sku. A touch released above ll_sku's top
                    // dismisses the popup. Returning true consumes every touch on the root.
                    View layout = view.findViewById(R.id.ll_sku);
                    int height = layout.getTop();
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

        /**
         * 输入框内容修改刷新界面
         *
         * @param view
         * @param position
         */
        @Override
        public void onTextChanged(EditText view, int position) {
            String num = view.getText().toString();
            // An empty field counts as 0, and a number above 2147483647 counts as the SKU's
            // stock.
            if (!TextUtils.isEmpty(num)) {
                // The entered text is converted by GlobalUtils.parseCount with the SKU's stock and
                // stored on the shared list item.
                skuList.get(position).setSelectNum(GlobalUtils.parseCount(num, skuList.get(position).getSkuNum()));
            } else {
                skuList.get(position).setSelectNum(0);
            }
            // Type 1 shows the edited SKU's own image and price. The total updates even if the
            // position has not changed.
            setSkuContent(position, 1);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The minus button stops at 0 and the plus button has no upper bound here. This method
            // never calls setSelectNum. It only writes the new number into the row's field.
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
            // If no field is found for the row, the count stays unchanged.
            EditText editText = (EditText) mSkuAdapter.getViewByPosition(recyclerSku, position, R.id.edit_select_num);
            if (editText != null) {
                String s = String.valueOf(num);
                editText.setText(s);
                // 恢复输入框的光标位置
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
                    // 已选总数须达到起批数量
                    int sum = 0;
                    // Counts are summed across every SKU. For example, with minBuyNum 10,
                    // selections of 4 and 5 give 9, so a toast is shown and checkout does not
                    // start.
                    for (int i = 0; i < skuList.size(); i++) {
                        sum += skuList.get(i).getSelectNum();
                    }
                    if (sum < minBuyNum) {
                        if (mGoodsDetailBean.getData() != null) {
                            ToastUtils.showShort("至少" + minBuyNum + mGoodsDetailBean.getData().getGoodsUnit() + "起批");
                        }
                    } else {
                        toGoBalance();
                    }
                    break;
            }
        }

    }

    /**
     * 设置屏幕背景的透明度，以达到页面可以看到其他的界面
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's window, which dims everything behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void setSelectSkuName() {
        // Joins the first spec value of each SKU with a positive count, separated by commas, and
        // drops the trailing comma, giving for example "Red,Blue". If mSkuList is empty, the label
        // is left unchanged.
        StringBuilder sb = new StringBuilder();
        if (!ListUtil.isEmpty(mSkuList)) {
            for (GoodsDetailBean.DataBean.GoodSkuListBean bean : mSkuList
            ) {
                if (bean.getSelectNum() > 0) {
                    sb.append(bean.getSkuValue1() + ",");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
                tvSelectedSkuContent.setText(sb);
            } else {
                tvSelectedSkuContent.setText("");
            }
        }
    }
}
