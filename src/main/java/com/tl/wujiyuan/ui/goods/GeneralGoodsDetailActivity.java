/*
 * Shows one ordinary product. The goods id and type come from the intent. A detail request fills
 * the price tiers, shop block, attribute texts, banner and description image, and then starts
 * requests for a one-comment preview and two three-per-page recommendation pagers. Scrolling fades
 * in the toolbar and tab bar, and each tab jumps to an anchor section. The bottom buttons open a
 * SkuPopupWindow in one of three modes. The popup edits per-SKU quantities stored on the shared
 * mSkuList objects and prices them by tier. Confirming either adds to the cart or requests a
 * balance and opens order confirmation. Any collect event from EventBus reloads the whole page.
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
import com.tl.wujiyuan.bean.bean.SelectGoodsSku;
import com.tl.wujiyuan.common.ViewPagerChangeListener;
import com.tl.wujiyuan.common.banner.GlideImageLoader;
import com.tl.wujiyuan.event.CollectStateEvent;
import com.tl.wujiyuan.listener.OnTextChangedListener;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.photoview.PhotosActivity;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.activity.AppealMsgActivity;
import com.tl.wujiyuan.ui.activity.PurchaseOrderActivity;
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
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GeneralGoodsDetailActivity extends BaseActivity {

    TabWithScrollView tabScrollView;
    TabLayout tabLayout;
    Banner banner;
    LinearLayout llBanner;
    TextView tvGoodsName;
    TextView tvGoodsSale;
    TextView tvGoodsShare;
    TextView tvGoodsAddOnFreight;
    LinearLayout llSection1;
    TextView tvGoodsPrice1;
    TextView tvGoodsNumSection1;
    TextView tvGoodsFreight1;
    LinearLayout llSection2;
    TextView tvGoodsPrice2;
    TextView tvGoodsNumSection2;
    TextView tvGoodsFreight2;
    LinearLayout llSection3;
    TextView tvGoodsPrice3;
    TextView tvGoodsNumSection3;
    TextView tvGoodsFreight3;
    LinearLayout llToFactory;
    ImageView ivFactoryLogo;
    TextView tvFactoryName;
    ImageView imageView2;
    TextView tvFactoryGrade;
    TextView tvFactoryCollect;
    LinearLayout llFactoryCollect;
    RelativeLayout rlFactory;
    TextView tvGoodsNameInfo;
    TextView tvGoodsSkuInfo;
    TextView tvGoodsBrandInfo;
    TextView tvGoodsPlaceInfo;
    TextView tvGoodsDateInfo;
    TextView tvGoodsProductDataInfo;
    TextView tvGoodsMethodInfo;
    TextView tvGoodsMonthInfo;
    TextView tvCommentNum;
    TextView tvCommentRate;
    TextView tvAllComment;
    RecyclerView recyclerComment;
    TextView tvEmptyComment;
    LinearLayout llGoodsComment;
    LinearLayout llFactoryRecommend;
    ViewPager vpFactoryRecommend;
    LinearLayout llIndicatorFactoryRecommend;
    TextView tvFactoryRecommendMore;
    LinearLayout llFindGood;
    TextView tvFindGoodMore;
    ViewPager vpFindGood;
    LinearLayout llIndicatorFindGood;
    LinearLayout llRecommend;
    ImageView ivDetailImg;
    LinearLayout llGoodsDetailImg;
    LinearLayout llGoodsBottomBtn;
    LinearLayout llBottomKefu;
    LinearLayout llBottomFactory;
    TextView tvBottomBuy;
    TextView tvBottomAddPurOrder;
    LinearLayout llBottomPurchaseOrder;
    RelativeLayout llSelectedSku;
    TextView tvSelectedSkuContent;
    TextView tvSelected;
    RelativeLayout llLogistics;
    TextView tvLogistics;
    TextView tvLogisticsAddress;
    TextView tvGoodsFreight;
    TextView tvToFactory;
    TextView tvGoodsCollect;

    /**
     * Raw tier price strings from the last detail response. setTotalPrice parses these, not the
     * TextViews.
     */
    private String price1;
    private String price2;
    private String price3;

    private int wsMinMun;
    /**
     * Quantity thresholds of the tiers. wsNum1 is the minimum total the popup accepts. wsNum2 and
     * wsNum3 are the totals at which the second and third prices start.
     */
    private int wsNum1;
    private int wsNum2;
    private int wsNum3;

    /**
     * Last detail response, or null before the first success. share, the chat button and the
     * appeal menu read names, images and prices from it.
     */
    GoodsDetailBean mGoodsDetailBean;

    private List<GoodsCmtListBean.DataBeanX.Comment> mCommentList;
    private CommentAdapter mCommentAdapter;

    /**
     * Goods id from the intent extras. It stays null when the activity was started without extras.
     */
    private String mGoodsId;
    private String mShopId;
    /**
     * Holds the shop id, copied in setGoodsDetail. It is used as the id of the one-to-one chat.
     */
    private String mShopRcToken;
    private boolean isCollectedShop;
    private boolean isCollectedGoods;

    private SkuPopupWindow mSkuPopupWindow;
    /**
     * SKU list shared with every SkuPopupWindow by reference. Quantities set in the popup are read
     * back by addShopCart, toWscBalance and setSelectSkuName. It is replaced by a new list on each
     * reload.
     */
    private List<GoodsDetailBean.DataBean.GoodSkuListBean> mSkuList;

    /**
     * Popup modes passed to SkuPopupWindow. They choose which buttons show there and what the
     * confirm button does.
     */
    public final int BUY_GOODS = 1;
    public final int ADD_PUR_ORDER = 2;
    public final int SELECT_SKU = 3;
    /**
     * Tab titles (goods, reviews, recommend, details). They are added in the same order as the
     * anchor views in initView, so tab i maps to anchor i.
     */
    private String[] mTabList = {"商品", "评价", "推荐", "详情"};
    /**
     * Scroll distance over which the toolbar and tabs fade in. It is set to the banner's measured
     * height.
     */
    private int mGradualHeight;
    private int mGoodsType;
    private String mShareUrl;

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detail_general;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent extras must be read before initView and loadData, because the first request
        // sends mGoodsId. Registering with EventBus here is paired with unregister in onDestroy.
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.tran_black));
        BarUtils.setStatusBarLightMode(this, false);
        EventBus.getDefault().register(this);
        if (getIntent().getExtras() != null) {
            mGoodsId = getIntent().getExtras().getString("goodsId");
            mGoodsType = getIntent().getExtras().getInt("goodsType");
        }
        initView();
        loadData();
    }


    private void initView() {
        // The tab scroll view is shifted down by toolbar height plus status bar plus 5dp, so its
        // content starts below the toolbar drawn over it.
        int translationY = SizeUtils.getMeasuredHeight(toolbar) + BarUtils.getStatusBarHeight() + SizeUtils.dp2px(5);
        mGradualHeight = SizeUtils.getMeasuredHeight(banner);
        // Both the tabs and the toolbar background start fully transparent. setBgAlphaChange
        // raises them as the page scrolls.
        tabLayout.setAlpha(0);
        toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        LinearLayoutManager commentManager = new LinearLayoutManager(this);
        commentManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerComment.setLayoutManager(commentManager);
        // Nested scrolling is off because the comment list sits inside the tab scroll view and
        // should scroll with the page.
        recyclerComment.setNestedScrollingEnabled(false);
        mCommentList = new ArrayList<>();
        mCommentAdapter = new CommentAdapter(mCommentList);
        recyclerComment.setAdapter(mCommentAdapter);

        // Section anchors in tab order: banner, comments, recommendations, detail image.
        List<View> anchorList = new ArrayList<>();
        anchorList.add(llBanner);
        anchorList.add(llGoodsComment);
        anchorList.add(llRecommend);
        anchorList.add(llGoodsDetailImg);
        tabScrollView.setAnchorList(anchorList);
        for (String pageTitle : mTabList) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(pageTitle);
            tabLayout.addTab(tab);
        }
        tabScrollView.setupWithTabLayout(tabLayout);
        tabScrollView.setTranslationY(translationY);
        // Every scroll passes the new top offset t, with the banner height as the fade distance.
        tabScrollView.setOnScrollCallback((l, t, oldl, oldt) -> setBgAlphaChange(t, mGradualHeight));
    }

    /**
     * Maps scroll offset to opacity. Example with distance 600: at top 150 the ratio is 0.25, the
     * tabs are hidden and the toolbar alpha is (int)(255*0.25)=63. At top 300 the ratio is 0.5,
     * the tabs are visible and the alpha is 127. At 600 or more, both are fully opaque. If
     * distance is 0, any positive top takes the last branch, so the division is never reached.
     */
    private void setBgAlphaChange(int top, float distance) {
        // At or above the page top, only the alpha is reset. The tab bar's visibility stays
        // whatever the last scroll set.
        if (top <= 0) {
            tabLayout.setAlpha(0);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        } else if (top < distance) {
            float ratio = top / distance;
            // Under 30% of the distance the tabs are removed from layout entirely, so the nearly
            // transparent bar cannot catch touches.
            if (ratio > 0.3f) {
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
            tabLayout.setAlpha(ratio);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, (int) (255 * ratio)));
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setAlpha(1);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 255));
        }
    }


    /**
     * Shows the loading indicator, which the detail request's failed or finish callback hides.
     * onCollectState also calls this method, so the whole page is fetched again.
     */
    private void loadData() {
        startLoading();
        getGoodsDetail();
    }

    private void getGoodsDetail() {
        // The trailing 0 and null are passed through to getGoodsDetails unchanged. bindToLifecycle
        // ties the subscription to the activity's lifecycle.
        mApiHelper.getGoodsDetails(GlobalFun.getUserId(), mGoodsId, 0, null)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsDetailBean>() {
                    @Override
                    public void onSuccess(GoodsDetailBean goodsDetailBean) {
                        // setGoodsDetail must run first, because it sets mShopId, which the shop
                        // recommendation request below needs.
                        setGoodsDetail(goodsDetailBean);
                        getGoodsCmtList();
                        // One request with the shop id fills the shop recommendation pager. The
                        // one with null fills the general "find goods" pager.
                        getNgGoodsList(mShopId);
                        getNgGoodsList(null);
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


    private void getGoodsCmtList() {
        // Only page 1 is requested, because the screen shows a single comment as a preview.
        mApiHelper.getGoodsCmtList(GlobalFun.getUserId(), mGoodsId, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsCmtListBean>() {
                    @Override
                    public void onSuccess(GoodsCmtListBean goodsCmtListBean) {
                        // With no data the comment section is left exactly as the layout defines
                        // it.
                        if (goodsCmtListBean.getData() == null) {
                            return;
                        }
                        setComment(goodsCmtListBean);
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
     * @param shopId 商家id
     */
    private void getNgGoodsList(final String shopId) {
        // The request is scoped to the current town id. The shop id, or null, selects shop goods
        // versus general goods.
        mApiHelper.getNgGoodsList(GlobalFun.getTownId(), shopId, null, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NgGoodsListBean>() {
                    @Override
                    public void onSuccess(NgGoodsListBean ngGoodsListBean) {
                        // The shopId captured from the call, not the response, decides the target.
                        // If the detail had an empty shop id, both responses land in the find-good
                        // pager.
                        if (TextUtils.isEmpty(shopId)) {
                            setFindGood(ngGoodsListBean);
                        } else {
                            setFactoryRecommend(ngGoodsListBean);
                        }
                    }

                    // Failures leave the recommendation section as the layout defines it.
                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * @param type        1商铺 0商品
     * @param id          商品ID 或者 商铺Id
     * @param collectedId 是否已收藏
     */
    private void collect(final String type, String id, final boolean collectedId) {
        // The server receives the opposite of the current state, so the call toggles. Example:
        // goods already collected (true) sends false, and on success the flag becomes false and
        // the label reverts to "收藏".
        mApiHelper.collect(GlobalFun.getUserId(), type, id, !collectedId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    public void onStart() {
                        showProgressDialog("");
                    }

                    @Override
                    public void onSuccess(BaseBean noDataBean) {
                        // "0" means goods. Any other type is treated as the shop. Goods use a top
                        // drawable, while the shop button uses a left drawable and its own label.
                        if ("0".equals(type)) {
                            isCollectedGoods = !collectedId;
                            // The success toast appears only when an item becomes collected, not
                            // when it is removed.
                            if (isCollectedGoods) {
                                ToastUtils.showShort("收藏成功");
                            }
                            if (isCollectedGoods) {
                                tvGoodsCollect.setCompoundDrawablesWithIntrinsicBounds(null, GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null);
                                tvGoodsCollect.setText("已收藏");
                            } else {
                                tvGoodsCollect.setCompoundDrawablesWithIntrinsicBounds(null, GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null);
                                tvGoodsCollect.setText("收藏");
                            }
                        } else {
                            isCollectedShop = !collectedId;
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
     * 加入购物车
     */
    private void addShopCart() {
        // Only SKUs with a positive quantity are sent. The popup checks the total against wsNum1
        // before calling this method.
        List<SelectGoodsSku> skuList = new ArrayList<>();
        for (GoodsDetailBean.DataBean.GoodSkuListBean sku : mSkuList) {
            if (sku.getSelectNum() > 0) {
                SelectGoodsSku selectGoodsSku = new SelectGoodsSku();
                selectGoodsSku.setSkuId(sku.getSkuId());
                selectGoodsSku.setGoodsBuyNum(sku.getSelectNum());
                skuList.add(selectGoodsSku);
            }
        }

        mApiHelper.addCart(skuList).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {


                    @Override
                    public void onStart() {
                        showProgressDialog("正在加入购物车...");
                    }

                    @Override
                    public void onSuccess(BaseBean noDataBean) {
                        ToastUtils.showShort("加入购物车成功");
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                        // Closing the popup on both paths ensures the sheet does not stay open
                        // after the request ends.
                        dismissPop();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                        dismissPop();
                    }
                });
    }

    /**
     * 普通商品结算按钮
     */
    private void toWscBalance() {
        // Same selection rule as addShopCart, but each entry also carries the goods id, and the
        // list is sent with the shop id.
        List<BuyGoods> list = new ArrayList<>();
        for (GoodsDetailBean.DataBean.GoodSkuListBean sku : mSkuList) {
            if (sku.getSelectNum() > 0) {
                BuyGoods bean = new BuyGoods();
                bean.setSkuId(sku.getSkuId());
                bean.setGoodsBuyNum(sku.getSelectNum());
                bean.setGoodsId(mGoodsId);
                list.add(bean);
            }
        }

        mApiHelper.toGeneralBalance(GlobalFun.getUserId(), mShopId, list)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GeneralBalanceBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("正在结算...");
                    }

                    @Override
                    public void onSuccess(GeneralBalanceBean balanceBean) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isGoBalance", false);
                        bundle.putBoolean("isStartGroup", false);
                        // The list that was sent is also handed to the confirmation screen with
                        // the server's balance result. It is an ArrayList, which is Serializable,
                        // so the cast holds.
                        bundle.putSerializable("goodsList", (Serializable) list);
                        bundle.putSerializable("bean", balanceBean);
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


    private void setGoodsDetail(final GoodsDetailBean goodsDetailBean) {
        // A fresh list on every load, so quantities chosen before a reload are dropped. A popup
        // opened earlier keeps its reference to the old list.
        mSkuList = new ArrayList<>();
        mGoodsDetailBean = goodsDetailBean;
        price1 = goodsDetailBean.getData().getGoodsPrice1();
        price2 = goodsDetailBean.getData().getGoodsPrice2();
        price3 = goodsDetailBean.getData().getGoodsPrice3();
        wsNum1 = goodsDetailBean.getData().getWsNum1();
        wsNum2 = goodsDetailBean.getData().getWsNum2();
        wsNum3 = goodsDetailBean.getData().getWsNum3();
        mShopId = goodsDetailBean.getData().getShopId();
        mShareUrl = goodsDetailBean.getData().getShareUrl();
        mShopRcToken = goodsDetailBean.getData().getShopId();
        // The server sends collection flags as numbers. Any nonzero value counts as collected.
        isCollectedGoods = goodsDetailBean.getData().getIsCollect() != 0;
        isCollectedShop = goodsDetailBean.getData().getShopCollect() != 0;
        // Throws if the response has no SKU list, since addAll rejects null. Later SKU taps rely
        // on this list being populated.
        mSkuList.addAll(goodsDetailBean.getData().getGoodsSku());
        setBanner(goodsDetailBean.getData().getGoodsImg());

        tvGoodsName.setText(goodsDetailBean.getData().getGoodsName());

        tvGoodsSale.setText(String.format(GlobalUtils.getString(R.string.saled_s), goodsDetailBean.getData().getGoodsSales()));

        // The extra-freight line is filled only when the value is non-empty. Otherwise the
        // layout's text stays.
        if (!TextUtils.isEmpty(goodsDetailBean.getData().getInc_freight())) {
            tvGoodsAddOnFreight.setText(String.format(GlobalUtils.getString(R.string.add_num_freight), NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getInc_freight())));
        }

        // The tier count comes from which prices are present. An empty price2 means one tier, an
        // empty price3 means two, and otherwise three. With no price1 nothing in this block runs
        // and sectionNum keeps its previous value, which starts at 1. sectionNum then drives
        // setTotalPrice.
        if (!TextUtils.isEmpty(goodsDetailBean.getData().getGoodsPrice1())) {
            if (TextUtils.isEmpty(goodsDetailBean.getData().getGoodsPrice2())) {
                sectionNum = 1;
                llSection2.setVisibility(View.GONE);
                llSection3.setVisibility(View.GONE);
                tvGoodsPrice1.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getGoodsPrice1())));
                // With a unit, the text reads threshold plus unit plus "起订" (minimum order), for
                // example "10箱起订". Without one, the min_buy_num format string receives the bare
                // number.
                if (!TextUtils.isEmpty(goodsDetailBean.getData().getGoodsUnit())) {
                    tvGoodsNumSection1.setText(goodsDetailBean.getData().getWsNum1() + goodsDetailBean.getData().getGoodsUnit() + "起订");
                } else {

                    tvGoodsNumSection1.setText(String.format(GlobalUtils.getString(R.string.min_buy_num), goodsDetailBean.getData().getWsNum1()));
                }
                // An empty freight value shows "无起步运费" (no starting freight) instead of a
                // formatted amount.
                if (!TextUtils.isEmpty(goodsDetailBean.getData().getFreight1())) {
                    tvGoodsFreight1.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getFreight1())));
                } else {
                    tvGoodsFreight1.setText("无起步运费");
                }

            } else {
                llSection2.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(goodsDetailBean.getData().getGoodsPrice3())) {
                    sectionNum = 2;
                    llSection3.setVisibility(View.GONE);
                    tvGoodsPrice1.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getGoodsPrice1())));
                    if (!TextUtils.isEmpty(goodsDetailBean.getData().getGoodsUnit())) {
                        tvGoodsNumSection1.setText(goodsDetailBean.getData().getWsNum1() + goodsDetailBean.getData().getGoodsUnit() + "起订");
                    } else {
                        tvGoodsNumSection1.setText(String.format(GlobalUtils.getString(R.string.min_buy_num), goodsDetailBean.getData().getWsNum1()));
                    }
                    if (!TextUtils.isEmpty(goodsDetailBean.getData().getFreight1())) {
                        tvGoodsFreight1.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getFreight1())));
                    } else {
                        tvGoodsFreight1.setText("无起步运费");
                    }
                    tvGoodsPrice2.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getGoodsPrice2())));
                    if (!TextUtils.isEmpty(goodsDetailBean.getData().getGoodsUnit())) {
                        tvGoodsNumSection2.setText(goodsDetailBean.getData().getWsNum2() + goodsDetailBean.getData().getGoodsUnit() + "起订");
                    } else {
                        tvGoodsNumSection2.setText(String.format(GlobalUtils.getString(R.string.min_buy_num), goodsDetailBean.getData().getWsNum2()));
                    }
                    if (!TextUtils.isEmpty(goodsDetailBean.getData().getFreight2())) {
                        tvGoodsFreight2.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getFreight2())));
                    } else {
                        tvGoodsFreight2.setText("无起步运费");
                    }
                } else {
                    sectionNum = 3;
                    llSection3.setVisibility(View.VISIBLE);
                    tvGoodsPrice1.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getGoodsPrice1())));
                    if (!TextUtils.isEmpty(goodsDetailBean.getData().getGoodsUnit())) {
                        tvGoodsNumSection1.setText(goodsDetailBean.getData().getWsNum1() + goodsDetailBean.getData().getGoodsUnit() + "起订");
                    } else {
                        tvGoodsNumSection1.setText(String.format(GlobalUtils.getString(R.string.min_buy_num), goodsDetailBean.getData().getWsNum1()));
                    }
                    if (!TextUtils.isEmpty(goodsDetailBean.getData().getFreight1())) {
                        tvGoodsFreight1.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getFreight1())));
                    } else {
                        tvGoodsFreight1.setText("无起步运费");
                    }
                    tvGoodsPrice2.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getGoodsPrice2())));

                    tvGoodsPrice1.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getGoodsPrice1())));
                    if (!TextUtils.isEmpty(goodsDetailBean.getData().getGoodsUnit())) {
                        tvGoodsNumSection2.setText(goodsDetailBean.getData().getWsNum2() + goodsDetailBean.getData().getGoodsUnit() + "起订");
                    } else {
                        tvGoodsNumSection2.setText(String.format(GlobalUtils.getString(R.string.min_buy_num), goodsDetailBean.getData().getWsNum2()));
                    }
                    if (!TextUtils.isEmpty(goodsDetailBean.getData().getFreight2())) {
                        tvGoodsFreight2.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getFreight2())));
                    } else {
                        tvGoodsFreight2.setText("无起步运费");
                    }

                    tvGoodsPrice3.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getGoodsPrice3())));
                    if (!TextUtils.isEmpty(goodsDetailBean.getData().getGoodsUnit())) {
                        tvGoodsNumSection3.setText(goodsDetailBean.getData().getWsNum3() + goodsDetailBean.getData().getGoodsUnit() + "起订");
                    } else {
                        tvGoodsNumSection3.setText(String.format(GlobalUtils.getString(R.string.min_buy_num), goodsDetailBean.getData().getWsNum3()));
                    }
                    if (!TextUtils.isEmpty(goodsDetailBean.getData().getFreight3())) {
                        tvGoodsFreight3.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getFreight3())));
                    } else {
                        tvGoodsFreight3.setText("无起步运费");
                    }
                }
            }
        }

        if (isCollectedGoods) {
            tvGoodsCollect.setCompoundDrawablesWithIntrinsicBounds(null, GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null);
            tvGoodsCollect.setText("已收藏");
        } else {
            tvGoodsCollect.setCompoundDrawablesWithIntrinsicBounds(null, GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null);
            tvGoodsCollect.setText("收藏");
        }

        if (!TextUtils.isEmpty(goodsDetailBean.getData().getDetailaddr())) {
            tvLogisticsAddress.setText(goodsDetailBean.getData().getDetailaddr());
        }
        Glide.with(this).load(goodsDetailBean.getData().getShopLogo()).apply(OptionsUtils.transform(this, 4))
                .into(ivFactoryLogo);
        tvFactoryName.setText(goodsDetailBean.getData().getShopName());
        // The score string is parsed and truncated, so "4.8" shows as 4. A score that does not
        // parse as a number throws here.
        tvFactoryGrade.setText(String.format(GlobalUtils.getString(R.string.shop_score), (int) Double.parseDouble(goodsDetailBean.getData().getShopScore())));

        if (isCollectedShop) {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_select), null, null, null);
            tvFactoryCollect.setText("已收藏");
        } else {
            tvFactoryCollect.setCompoundDrawablesWithIntrinsicBounds(GlobalUtils.getDrawable(R.drawable.ic_goods_collect_normal), null, null, null);
            tvFactoryCollect.setText("收藏厂家");
        }

        tvGoodsNameInfo.setText(goodsDetailBean.getData().getDetailsname());
        tvGoodsSkuInfo.setText(goodsDetailBean.getData().getSkuname());
        tvGoodsBrandInfo.setText(goodsDetailBean.getData().getBrandname());
        tvGoodsPlaceInfo.setText(goodsDetailBean.getData().getOriginname());
        tvGoodsDateInfo.setText(goodsDetailBean.getData().getShelflife());
        tvGoodsProductDataInfo.setText(goodsDetailBean.getData().getProductiondate());
        tvGoodsMethodInfo.setText(goodsDetailBean.getData().getStoragemethod());
        tvGoodsMonthInfo.setText(goodsDetailBean.getData().getHotmonth());

        if (!TextUtils.isEmpty(goodsDetailBean.getData().getGoodsDesc())) {
            // The description image is downloaded to a file and decoded into ivDetailImg by hand.
            // Returning false lets Glide finish its own handling, and preload starts the request
            // without a view target.
            Glide.with(this).downloadOnly().load(goodsDetailBean.getData().getGoodsDesc()).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    try {
                        Bitmap decodeStream = BitmapFactory.decodeFile(resource.getAbsolutePath());
                        ivDetailImg.setImageBitmap(decodeStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            }).preload();
        }
    }

    private void setBanner(List<String> goodsImg) {
        // A null or empty image list leaves the banner as it was.
        if (ListUtil.isEmpty(goodsImg)) {
            return;
        }

        if (banner == null) return;

        // The images are copied into an ArrayList because the click handler passes them through a
        // Bundle to the photo viewer.
        final ArrayList<String> images = new ArrayList<>(goodsImg);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.isAutoPlay(false);
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArrayList("images", images);
                ActivityUtils.startActivity(PhotosActivity.class, bundle);
            }
        });
        banner.start();
    }

    /**
     * Keeps only the first comment as a preview. When the list is empty, mCommentList stays empty,
     * which also stops onViewClicked from opening the full comment list.
     */
    private void setComment(GoodsCmtListBean goodsCmtListBean) {
        mCommentList.clear();
        if (!ListUtil.isEmpty(goodsCmtListBean.getData().getCommentList())) {
            tvEmptyComment.setVisibility(View.GONE);
            recyclerComment.setVisibility(View.VISIBLE);
            tvAllComment.setVisibility(View.VISIBLE);
            mCommentList.add(goodsCmtListBean.getData().getCommentList().get(0));
            mCommentAdapter.notifyDataSetChanged();
        } else {
            tvEmptyComment.setVisibility(View.VISIBLE);
            recyclerComment.setVisibility(View.GONE);
            tvAllComment.setVisibility(View.GONE);
        }
    }

    private void setFactoryRecommend(final NgGoodsListBean ngGoodsListBean) {
        if (ListUtil.isEmpty(ngGoodsListBean.getData().getGoodsList())) {
            llFactoryRecommend.setVisibility(View.GONE);
            return;
        }

        llFactoryRecommend.setVisibility(View.VISIBLE);
        //按每页三列商品的宽度预设ViewPager高度
        ViewGroup.LayoutParams lp = vpFactoryRecommend.getLayoutParams();
        // Page height is one third of the screen width minus 40dp of margins, plus 46dp for the
        // text. Example: on a 1080px-wide screen at density 3, (1080 - 120) / 3 + 138 = 458px.
        lp.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFactoryRecommend.setLayoutParams(lp);

        List<NgGoodsListBean.DataBeanX.Goods> goodsList = ngGoodsListBean.getData().getGoodsList();
        List<List<NgGoodsListBean.DataBeanX.Goods>> data = new ArrayList<>();
        // Splits into pages of three, up to three pages. Example: 5 goods give [0,3) and [3,5). 11
        // goods give [0,3), [3,6) and [6,9), and items past 9 are not shown. The pages are subList
        // views of the response list.
        if (goodsList.size() <= 3) {
            data.add(goodsList.subList(0, goodsList.size()));
        } else if (goodsList.size() <= 6) {
            data.add(goodsList.subList(0, 3));
            data.add(goodsList.subList(3, goodsList.size()));
        } else {
            data.add(goodsList.subList(0, 3));
            data.add(goodsList.subList(3, 6));
            data.add(goodsList.subList(6, goodsList.size() <= 9 ? goodsList.size() : 9));
        }
        ViewPagerIndicator viewPagerIndicator = new ViewPagerIndicator(this);
        viewPagerIndicator.setCellCount(data.size());
        viewPagerIndicator.setCurrentPosition(0);
        // The old indicator and page listeners are removed first, so a reload from onCollectState
        // does not stack a second indicator or listener.
        llIndicatorFactoryRecommend.removeAllViews();
        llIndicatorFactoryRecommend.addView(viewPagerIndicator);
        vpFactoryRecommend.clearOnPageChangeListeners();
        vpFactoryRecommend.addOnPageChangeListener(new ViewPagerChangeListener(viewPagerIndicator));
        vpFactoryRecommend.setAdapter(new RecommendPagerAdapter(this, data));
    }

    /**
     * Same paging and sizing as setFactoryRecommend, applied to the general goods list and its own
     * pager and indicator.
     */
    private void setFindGood(final NgGoodsListBean ngGoodsListBean) {
        if (ListUtil.isEmpty(ngGoodsListBean.getData().getGoodsList())) {
            llFindGood.setVisibility(View.GONE);
            return;
        }

        llFindGood.setVisibility(View.VISIBLE);
        //按每页三列商品的宽度预设ViewPager高度
        ViewGroup.LayoutParams lp = vpFindGood.getLayoutParams();
        lp.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFindGood.setLayoutParams(lp);

        List<NgGoodsListBean.DataBeanX.Goods> goodsList = ngGoodsListBean.getData().getGoodsList();
        List<List<NgGoodsListBean.DataBeanX.Goods>> data = new ArrayList<>();
        if (goodsList.size() <= 3) {
            data.add(goodsList.subList(0, goodsList.size()));
        } else if (goodsList.size() <= 6) {
            data.add(goodsList.subList(0, 3));
            data.add(goodsList.subList(3, goodsList.size()));
        } else {
            data.add(goodsList.subList(0, 3));
            data.add(goodsList.subList(3, 6));
            data.add(goodsList.subList(6, goodsList.size() <= 9 ? goodsList.size() : 9));
        }
        ViewPagerIndicator viewPagerIndicator = new ViewPagerIndicator(this);
        viewPagerIndicator.setCellCount(data.size());
        viewPagerIndicator.setCurrentPosition(0);
        llIndicatorFindGood.removeAllViews();
        llIndicatorFindGood.addView(viewPagerIndicator);
        vpFindGood.clearOnPageChangeListeners();
        vpFindGood.addOnPageChangeListener(new ViewPagerChangeListener(viewPagerIndicator));
        vpFindGood.setAdapter(new RecommendPagerAdapter(this, data));
    }

    private void share() {
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        final DrawableTextView tvShare = view.findViewById(R.id.tv_share);
        TextView btnCancel = view.findViewById(R.id.tv_finish_share);
        btnCancel.setOnClickListener(v -> dialog.dismiss());
        tvShare.setOnClickListener(v -> {
            // Collects every non-empty tier price. The card shows the lowest one. Example: 12.5,
            // 10 and 8 give 8.0. With no prices, or no detail loaded yet, the tap does nothing.
            List<Double> prices = new ArrayList<>();
            if (mGoodsDetailBean != null) {
                if (!TextUtils.isEmpty(mGoodsDetailBean.getData().getGoodsPrice1())) {
                    prices.add(Double.parseDouble(NumberUtils.stringToDoublePrice(mGoodsDetailBean.getData().getGoodsPrice1())));
                }
                if (!TextUtils.isEmpty(mGoodsDetailBean.getData().getGoodsPrice2())) {
                    prices.add(Double.parseDouble(NumberUtils.stringToDoublePrice(mGoodsDetailBean.getData().getGoodsPrice2())));
                }
                if (!TextUtils.isEmpty(mGoodsDetailBean.getData().getGoodsPrice3())) {
                    prices.add(Double.parseDouble(NumberUtils.stringToDoublePrice(mGoodsDetailBean.getData().getGoodsPrice3())));
                }
            }
            if (prices.isEmpty()) {
                return;
            }
            double curPrice = 0;
            if (prices.size() > 1) {
                curPrice = prices.get(0);
                for (int i = 1; i < prices.size(); i++) {
                    curPrice = Double.min(curPrice, prices.get(i));
                }
            } else {
                curPrice = prices.get(0);
            }
            final double finalCurPrice = curPrice;
            // The first goods image is downloaded to a file so it can be decoded, scaled and drawn
            // into the share card.
            Glide.with(this).downloadOnly().load(mGoodsDetailBean.getData().getGoodsImg().get(0)).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    try {
                        Bitmap decodeStream = BitmapFactory.decodeFile(resource.getAbsolutePath());
                        // Scaled to 200x200 regardless of aspect ratio. The decoded original is
                        // recycled right after unless it is itself resizeBitmap, so only
                        // resizeBitmap may be used from here on.
                        Bitmap resizeBitmap = Bitmap.createScaledBitmap(decodeStream, 200, 200, true);
                        if (resizeBitmap != decodeStream) {
                            decodeStream.recycle();
                        }
                        // With fewer than two images, a single-image card is made. Otherwise the
                        // second image is fetched and both are merged. In both cases nothing is
                        // shared when the goods has no SKUs.
                        if (mGoodsDetailBean.getData().getGoodsImg().size() < 2) {
                            if (ListUtil.isEmpty(mGoodsDetailBean.getData().getGoodsSku())) {
                                return false;
                            }
                            // The price text is the double followed by "/unit", for example
                            // "8.0/box".
                            Bitmap bitmap = ImageUtils.mergeBitmap(resizeBitmap, 0, mGoodsDetailBean.getData()
                                    .getGoodsName(), finalCurPrice + "/" + mGoodsDetailBean.getData().getGoodsUnit(), "");
                            // The share call is posted to the handler from GlobalFun rather than
                            // made inside this Glide callback.
                            GlobalFun.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    ShareUtils.WXshare(GeneralGoodsDetailActivity.this,
                                            mGoodsDetailBean.getData().getGoodsId(),
                                            mGoodsDetailBean.getData().getShopName(), 0, bitmap);
                                }
                            });
                        } else {
                            //加载第二张图，双图合并
                            GlobalFun.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    Glide.with(GeneralGoodsDetailActivity.this).downloadOnly().load(mGoodsDetailBean.getData().getGoodsImg().get(1)).listener(new RequestListener<File>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                            try {
                                                Bitmap decodeStream = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                                Bitmap secondBitmap = Bitmap.createScaledBitmap(decodeStream, 200, 200, true);
                                                if (secondBitmap != decodeStream) {
                                                    decodeStream.recycle();
                                                }
                                                if (ListUtil.isEmpty(mGoodsDetailBean.getData().getGoodsSku())) {
                                                    return false;
                                                }
                                                Bitmap bitmap = ImageUtils.mergeBitmap(resizeBitmap, secondBitmap, 0, mGoodsDetailBean.getData().getGoodsName(), finalCurPrice + "/" + mGoodsDetailBean.getData().getGoodsUnit(), "");
                                                GlobalFun.getHandler().post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ShareUtils.WXshare(GeneralGoodsDetailActivity.this,
                                                                mGoodsDetailBean.getData().getGoodsId(),
                                                                mGoodsDetailBean.getData().getShopName(), 0, bitmap);
                                                    }
                                                });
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
        getMenuInflater().inflate(R.menu.menu_appeal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The appeal entry needs a goods id and a logged-in user. Returning false without calling
        // super stops here when either is missing.
        if (item.getItemId() == R.id.appeal) {
            if (mGoodsId == null) {
                return false;
            }
            if (!GlobalFun.isLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return false;
            }
            Bundle bundle = new Bundle();
            bundle.putString("goodsId", mGoodsId);
            // Goods details are added only once the detail has loaded. The price sent is the
            // first-tier price string.
            if (mGoodsDetailBean != null) {
                bundle.putString("goodsName", mGoodsDetailBean.getData().getGoodsName());
                bundle.putString("goodsImg", mGoodsDetailBean.getData().getGoodsSkuImg());
                bundle.putString("goodsPrice", mGoodsDetailBean.getData().getGoodsPrice1());
                bundle.putString("shopName", mGoodsDetailBean.getData().getShopName());
            }
            ActivityUtils.startActivity(AppealMsgActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Every click handled here requires login first, including navigation-only buttons such as the
     * share or "more" links.
     */
    public void onViewClicked(View view) {
        if (!GlobalFun.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.ll_bottom_factory:
            case R.id.rl_factory:
            case R.id.ll_to_factory:
                // Before the detail loads mShopId is null, and the shop buttons do nothing.
                if (mShopId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", mShopId);
                    ActivityUtils.startActivity(FactoryActivity.class, bundle);
                }
                break;
            case R.id.ll_bottom_kefu:
                if (mShopRcToken == null) {
                    return;
                }
                // Starts a one-to-one chat with the shop. When the detail has loaded, a goods card
                // is attached whose price is the goods minimum price, with the second price and
                // activity text blank.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(mShopRcToken);
                chatInfo.setType(TIMConversationType.C2C);
                ChatGoods goods = null;
                if (mGoodsDetailBean != null) {
                    goods = new ChatGoods();
                    goods.setGoodsId(mGoodsDetailBean.getData().getGoodsId());
                    goods.setGoodsImg(mGoodsDetailBean.getData().getGoodsImg());
                    goods.setGoodsName(mGoodsDetailBean.getData().getGoodsName());
                    goods.setGoodsUnit(mGoodsDetailBean.getData().getGoodsUnit());
                    goods.setGoodsSales(mGoodsDetailBean.getData().getGoodsSales());
                    goods.setGoodsPrice1(mGoodsDetailBean.getData().getGoodsMinPrice());
                    goods.setGoodsPrice2("");
                    goods.setGoodsType(mGoodsType);
                    goods.setActDesc("");
                }
                ActivityUtils.startChatActivityForGoods(GeneralGoodsDetailActivity.this, chatInfo, goods, mGoodsType);
                break;
            case R.id.ll_bottom_purchase_order:
                ActivityUtils.startActivity(PurchaseOrderActivity.class);
                break;
            case R.id.tv_goods_share:
                share();
                break;
            case R.id.ll_factory_collect:
                collect("1", mShopId, isCollectedShop);
                break;
            case R.id.tv_all_comment:
            case R.id.ll_goods_comment:
            case R.id.tv_comment_rate:
                if (!ListUtil.isEmpty(mCommentList)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", mGoodsId);
                    ActivityUtils.startActivity(CommentListActivity.class, bundle);
                }
                break;
            case R.id.tv_factory_recommend_more:
                Bundle bundle = new Bundle();
                bundle.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryRecommendListActivity.class, bundle);
                break;
            case R.id.tv_find_good_more:
                ActivityUtils.startActivity(FindGoodListActivity.class);
                break;
            // The three SKU buttons differ only in mode: add to purchase order opens mode 2, buy
            // opens mode 1, and the selected-spec row opens mode 3. A visible popup is dismissed
            // first. Its dismiss listener restores full window alpha before the new popup's
            // constructor dims it again.
            case R.id.tv_bottom_add_pur_order:
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
                    mSkuPopupWindow.dismiss();
                }
                mSkuPopupWindow = new SkuPopupWindow(this, 2);
                mSkuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.tv_bottom_buy:
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
                    mSkuPopupWindow.dismiss();
                }
                mSkuPopupWindow = new SkuPopupWindow(this, 1);
                mSkuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.ll_selected_sku:
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
                    mSkuPopupWindow.dismiss();
                }
                mSkuPopupWindow = new SkuPopupWindow(this, 3);
                mSkuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_goods_collect:
                collect("0", mGoodsId, isCollectedGoods);
                break;
        }
    }

    /**
     * Used after a cart request ends. It does nothing when the popup is missing or already closed.
     */
    private void dismissPop() {
        if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
            mSkuPopupWindow.dismiss();
        }
    }


    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. It is 0.5 while a SKU popup is built and
        // 1 again when it is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Runs on every popup dismissal, whether from the close icon, an outside tap or a request
     * ending. It undims the screen and rewrites the selected-spec summary from the current
     * quantities.
     */
    class PpwDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {

            backgroundAlpha(1f);

            setSelectSkuName();
        }
    }

    /**
     * Bottom sheet for choosing per-SKU quantities. Its views are bound by the generated
     * ViewBinding class. Quantity changes write into the shared SKU objects and the activity's
     * selectTotalNum, so a reopened popup shows the earlier choices and total.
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
        @BindView(R.id.ll_sku)
        LinearLayout llSku;

        @BindView(R.id.recycler_sku)
        RecyclerView recyclerSku;
        @BindView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @BindView(R.id.ll_total_price)
        LinearLayout llTotalPrice;
        @BindView(R.id.tv_to_purchase_order)
        TextView tvToPurchaseOrder;
        @BindView(R.id.tv_to_buy)
        TextView tvToBuy;
        private GoodsSkuAdapter mSkuAdapter;

        private List<GoodsDetailBean.DataBean.GoodSkuListBean> skuList;
        private Context context;

        /**
         * Mode constant from the activity: BUY_GOODS, ADD_PUR_ORDER or SELECT_SKU.
         */
        private int type;

        /**
         * Starts at -1 so the first setSkuContent call always loads an image.
         */
        private int mCurPosition = -1;

        public SkuPopupWindow(Context context, int type) {
            super(context);
            this.context = context;
            this.type = type;
            // Same list object as mSkuList, not a copy, so setSelectNum here is what the activity
            // reads on confirm.
            skuList = mSkuList;
            View roomView = LayoutInflater.from(context).inflate(R.layout.ppw_goods_sku, null);

            ButterKnife.bind(this, roomView);
            // Modes 1 and 2 show one "确定" (confirm) button and the total. Mode 3 shows add-to-cart
            // and buy buttons and hides the total.
            switch (type) {
                case BUY_GOODS:
                    tvToBuy.setText("确定");
                    llTotalPrice.setVisibility(View.VISIBLE);
                    tvToPurchaseOrder.setVisibility(View.GONE);
                    tvToBuy.setVisibility(View.VISIBLE);
                    break;
                case ADD_PUR_ORDER:
                    tvToBuy.setText("确定");
                    llTotalPrice.setVisibility(View.VISIBLE);
                    tvToPurchaseOrder.setVisibility(View.GONE);
                    tvToBuy.setVisibility(View.VISIBLE);
                    break;
                case SELECT_SKU:
                    tvToPurchaseOrder.setText("加入购物车");
                    tvToBuy.setText("立即购买");
                    llTotalPrice.setVisibility(View.GONE);
                    tvToPurchaseOrder.setVisibility(View.VISIBLE);
                    tvToBuy.setVisibility(View.VISIBLE);
                    break;
            }

            // Fills the name, goods-level image and current total before the list is attached.
            // Because position 0 is recorded here, later edits to the first SKU keep the
            // goods-level image.
            setSkuContent(0, 0);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerSku.setNestedScrollingEnabled(false);
            recyclerSku.setLayoutManager(layoutManager);
            recyclerSku.addItemDecoration(GlobalUtils.getVerticalItemDecoration(context));
            mSkuAdapter = new GoodsSkuAdapter(skuList);
            mSkuAdapter.setOnItemChildClickListener(this);
            mSkuAdapter.setOnTextChangedListener(this);
            recyclerSku.setAdapter(mSkuAdapter);
            setPopupWindow(roomView);
        }

        /**
         * type 0 shows the goods-level SKU image, and type 1 shows the image of the SKU at
         * position. The image reloads only when position changes, so repeated edits to one row
         * load once. The total is recomputed on every call.
         */
        private void setSkuContent(int position, int type) {
            if (ListUtil.isEmpty(skuList)) return;
            tvSkuGoodsName.setText(mGoodsDetailBean.getData().getGoodsName());

            if (mCurPosition != position) {
                mCurPosition = position;

                if (type == 0) {
                    Glide.with(mActivity).load(mGoodsDetailBean.getData().getGoodsSkuImg())
                            .apply(OptionsUtils.transform(mActivity, 4)).into(ivSkuImg);
                } else {
                    Glide.with(mActivity).load(mGoodsDetailBean.getData().getGoodsSku().get(position).getGoodsImg())
                            .apply(OptionsUtils.transform(mActivity, 4)).into(ivSkuImg);
                }
            }

            setTotalPrice();
        }

        /**
         * 设置总价
         */
        private void setTotalPrice() {
            // Prices the total by the active tier. Example with three tiers, wsNum2=10, wsNum3=50
            // and prices 5/4/3: a total of 9 uses 5 and gives 45, and a total of 30 uses 4 and
            // gives 120. The unit price shown changes with the tier. The string stays "0.0" if
            // sectionNum is not 1 to 3.
            String totalPrice = "0.0";
            switch (sectionNum) {
                case 1:
                    tvSkuPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(price1)));
                    // The multiplication is done in BigDecimal, so the stored price string is not
                    // pushed through double arithmetic.
                    totalPrice = CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(price1), new BigDecimal(selectTotalNum)).toString();
                    break;
                case 2:
                    if (selectTotalNum < wsNum2) {
                        tvSkuPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(price1)));
                        totalPrice = CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(price1), new BigDecimal(selectTotalNum)).toString();
                    } else {
                        tvSkuPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(price2)));
                        totalPrice = CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(price2), new BigDecimal(selectTotalNum)).toString();
                    }
                    break;
                case 3:
                    if (selectTotalNum < wsNum2) {
                        tvSkuPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(price1)));
                        totalPrice = CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(price1), new BigDecimal(selectTotalNum)).toString();
                    } else if (selectTotalNum < wsNum3) {
                        tvSkuPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(price2)));
                        totalPrice = CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(price2), new BigDecimal(selectTotalNum)).toString();
                    } else {
                        tvSkuPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(price3)));
                        totalPrice = CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(price3), new BigDecimal(selectTotalNum)).toString();
                    }
                    break;
            }
            tvTotalPrice.setText(NumberUtils.stringToDoublePrice(totalPrice));
        }

        private void setPopupWindow(View roomView) {
            setContentView(roomView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Lets the keyboard open for the quantity fields, and resizes the window so the fields
            // stay visible above it.
            setInputMethodMode(INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Focusable is needed for the EditTexts to take input. The outside-touch flag and
            // background drawable let a tap outside the popup close it.
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new BitmapDrawable());
            backgroundAlpha(0.5f);
            setOnDismissListener(new PpwDismissListener());
            setAnimationStyle(R.style.AnimBottom);
            // The root view spans more than the sheet. An ACTION_UP above the top of ll_sku counts
            // as a tap outside and dismisses. Returning true consumes every touch on the root.
            roomView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int i = roomView.findViewById(R.id.ll_sku).getTop();
                    int y = (int) event.getY();

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < i) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }

        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_sku_close:
                    dismiss();
                    break;
                case R.id.tv_to_purchase_order:
                    // Adding to the cart needs a total of at least wsNum1, otherwise a toast asks
                    // for the minimum. Example: wsNum1=10 and a total of 8 sends nothing.
                    if (selectTotalNum < wsNum1) {
                        ToastUtils.showShort("至少" + wsNum1 + mGoodsDetailBean.getData().getGoodsUnit() + "起批");
                        return;
                    }
                    addShopCart();
                    dismiss();
                    break;
                case R.id.tv_to_buy:
                    if (selectTotalNum < wsNum1) {
                        ToastUtils.showShort("至少" + wsNum1 + mGoodsDetailBean.getData().getGoodsUnit() + "起批");
                        return;
                    }
                    // Modes 1 and 3 go to checkout and mode 2 adds to the cart. The popup itself
                    // stays open here, and the cart request's end callbacks close it.
                    switch (type) {
                        case BUY_GOODS:
                            toWscBalance();
                            break;
                        case ADD_PUR_ORDER:
                            addShopCart();
                            break;
                        case SELECT_SKU:
                            toWscBalance();
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onTextChanged(EditText editText, int position) {
            // Empty text counts as 0. Text outside int range counts as the SKU's stock.
            String string = editText.getText().toString();
            if (!TextUtils.isEmpty(string)) {
                skuList.get(position).setSelectNum(GlobalUtils.parseCount(string, skuList.get(position).getSkuNum()));
            } else {
                skuList.get(position).setSelectNum(0);
            }
            // The total is summed over all SKUs on every edit. Example: quantities 2, 0 and 5 give
            // 7. The new total then reprices through setSkuContent.
            selectTotalNum = 0;
            for (int i = 0; i < skuList.size(); i++) {
                selectTotalNum = selectTotalNum + skuList.get(i).getSelectNum();
            }
            setSkuContent(position, 1);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Works on the stored count. The minus button stops at 0. The plus button stops at the
            // SKU's stock, and with stock 0 it only shows a toast.
            int selectNum = skuList.get(position).getSelectNum();
            int skuNum = skuList.get(position).getSkuNum();
            switch (view.getId()) {
                case R.id.iv_sum_reduce:
                    if (selectNum > 0) {
                        selectNum--;
                    } else {
                        selectNum = 0;
                    }
                    break;
                case R.id.iv_sum_add:
                    if (skuNum == 0) {
                        ToastUtils.showShort("当前最大库存为0");
                        return;
                    }
                    if (selectNum < skuNum) {
                        selectNum++;
                    }
                    break;
            }

            // The new count is written only to the row's EditText. The stored quantity and total
            // are updated in onTextChanged, the listener the adapter received in the constructor.
            // If the row has no view yet, the click is ignored.
            EditText editText = (EditText) mSkuAdapter.getViewByPosition(recyclerSku, position,
                    R.id.edit_select_num);

            if (editText == null) return;
            String numStr = String.valueOf(selectNum);
            editText.setText(numStr);
            // The cursor moves to the end of the new text. The length check keeps the selection
            // index within the text.
            if (numStr.length() <= editText.length()) {
                editText.setSelection(numStr.length());
            }
        }
    }

    /**
     * 更新选择规格的文字显示
     */
    private void setSelectSkuName() {
        // Joins skuValue1 of each SKU with a positive quantity, separated by commas, then drops
        // the trailing comma. Example: quantities 2, 0 and 1 on red, blue and green give
        // "red,green". With no SKU list the text is left unchanged.
        StringBuilder str = new StringBuilder();
        if (!ListUtil.isEmpty(mSkuList)) {
            for (GoodsDetailBean.DataBean.GoodSkuListBean sku : mSkuList) {
                if (sku.getSelectNum() > 0) {
                    str.append(sku.getSkuValue1());
                    str.append(",");
                }
            }
            if (str.length() > 0) {
                str.deleteCharAt(str.length() - 1);
                tvSelectedSkuContent.setText(str);
            } else {
                tvSelectedSkuContent.setText("");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectState(CollectStateEvent event) {
        // Any collect event reloads the full page, including the loading indicator and every
        // section.
        loadData();
    }

    /**
     * Total quantity over all SKUs, kept on the activity so it persists across popups and matches
     * the quantities stored in mSkuList.
     */
    private int selectTotalNum = 0;
    /**
     * Number of price tiers found by setGoodsDetail. It starts at 1 until a detail arrives.
     */
    private int sectionNum = 1;

    private int minNum(int wsNum1, int wsNum2, int wsNum3) {
        int min = wsNum1;
        if (min != 0 && wsNum2 != 0 && min >= wsNum2) {
            min = wsNum2;
        }
        if (min != 0 && wsNum3 != 0 && min >= wsNum3) {
            min = wsNum3;
        }
        return min;
    }
}
