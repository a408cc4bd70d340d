/*
 * Shows a full-reduction goods detail page: onCreate reads goodsId and goodsType from the extras,
 * sets up a scroll view whose four tabs jump to anchor sections, and requests the goods detail.
 * Once the detail arrives, it fills shared state such as mSkuList, mShopId and the two collect
 * flags, then starts the comment request and two recommendation requests. The click handlers and
 * the inner SkuPopupWindow read that state. The popup changes selectNum on the same SKU bean
 * objects held in mSkuList and keeps selectTotalNum in the activity, so the cart, checkout and
 * selected-SKU label all see the chosen quantities. Scrolling fades the toolbar and tabs in across
 * the banner's height.
 */
package com.tl.wujiyuan.ui.goods;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import java.io.FileInputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 *  @describe 满减商品详情页
 */
public class FullReduceGoodsDetailActivity extends BaseActivity {

    /**
     * These are the popup modes handed to SkuPopupWindow. Each one decides which buttons the popup
     * shows and what its confirm button does.
     */
    public final int BUY_GOODS = 1;
    public final int ADD_PUR_ORDER = 2;
    public final int SELECT_SKU = 3;
    TabWithScrollView tabScrollView;
    LinearLayout llBanner;
    LinearLayout llRecommend;
    Banner banner;
    TextView tvGoodsName;
    TextView tvGoodsSale;
    TextView tvLogistics;
    TextView tvGoodsCurPrice;
    TextView tvAllComment;
    TextView tvRmb;
    TextView tvMinButNum1;
    RelativeLayout rlFactory;
    LinearLayout llGoodsBottomBtn;
    ImageView ivDetailImg;
    LinearLayout llIndicatorFactoryRecommend;
    LinearLayout llIndicatorFindGood;
    View view1;
    ImageView imageView1;
    ImageView imageView2;
    TextView tvGoodsCollect;
    TextView tvGoodsShare;
    TextView tvBottomAddPurOrder;
    TextView tvBottomBuy;
    TextView tvFindGoodMore;
    TextView tvCommentNum;
    TextView tvCommentRate;
    TextView tvSelected;
    TextView tvSelectedSkuContent;
    TextView tvActiveContent;
    TextView tvLogisticsAddress;
    LinearLayout llToFactory;
    TextView tvFactoryRecommendMore;
    RelativeLayout llSelectedSku;
    RelativeLayout llLogistics;
    TextView tvGoodsFreight;
    TextView tvGoodsAddOnFreight;
    LinearLayout llBottomKefu;
    LinearLayout llBottomFactory;
    LinearLayout llBottomPurchaseOrder;
    TextView tvToFactory;
    TextView tvFactoryCollect;
    LinearLayout llFactoryCollect;
    LinearLayout llGoodsComment;
    RecyclerView recyclerComment;
    TextView tvEmptyComment;
    ViewPager vpFindGood;
    ViewPager vpFactoryRecommend;
    LinearLayout llFactoryRecommend;
    LinearLayout llFindGood;
    TabLayout tabLayout;
    ImageView ivFactoryLogo;
    TextView tvFactoryName;
    TextView tvFactoryGrade;
    TextView tvGoodsNameInfo;
    TextView tvGoodsSkuInfo;
    TextView tvGoodsBrandInfo;
    TextView tvGoodsPlaceInfo;
    TextView tvGoodsDateInfo;
    TextView tvGoodsProductDataInfo;
    TextView tvGoodsMethodInfo;
    TextView tvGoodsMonthInfo;
    LinearLayout llGoodsDetailImg;
    /**
     * 选中的sku数
     */
    private int selectTotalNum = 0;
    /**
     * 商品详情实体类
     */
    GoodsDetailBean mGoodsDetailBean;
    /**
     * 商品id
     */
    private String mGoodsId;
    /**
     * 商品类型
     */
    private int mGoodsType;
    /**
     * tab列表
     */
    private String[] mTabList = {"商品", "评价", "推荐", "详情"};
    /**
     * sku列表
     */
    private List<GoodsDetailBean.DataBean.GoodSkuListBean> mSkuList;
    /**
     * 评论列表
     */
    private List<GoodsCmtListBean.DataBeanX.Comment> mCommentList;
    /**
     * The adapter wraps mCommentList itself, so setComment must clear and refill that same list
     * instance for notifyDataSetChanged to show the new data.
     */
    private CommentAdapter mCommentAdapter;
    /**
     * 渐变数值
     */
    private int mGradualHeight;
    /**
     * 店铺id
     */
    private String mShopId;
    /**
     * 店铺的聊天id
     */
    private String mShopRcToken;
    /**
     * 是否收藏了该商品
     */
    private boolean isCollectedGoods;
    /**
     * 是否收藏了店铺
     */
    private boolean isCollectedShop;
    /**
     * 弹窗
     */
    private SkuPopupWindow mSkuPopupWindow;
    /**
     * 分享链接
     */
    private String mShareUrl;

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detail_full_reduce;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.tran_black));
        BarUtils.setStatusBarLightMode(this, false);
        // Without extras, mGoodsId stays null and mGoodsType stays 0, and loadData still sends the
        // detail request.
        if (getIntent().getExtras() != null) {
            mGoodsId = getIntent().getExtras().getString("goodsId");
            mGoodsType = getIntent().getExtras().getInt("goodsType");
        }
        // initView runs before loadData so the comment adapter, tabs and scroll callback exist
        // before any response calls setComment or scrolling starts.
        initView();
        loadData();
    }

    private void initView() {
        // The scroll view is later shifted down by this sum of toolbar height, status bar height
        // and 5dp, so its content starts below the bar area.
        int topHeight = SizeUtils.getMeasuredHeight(toolbar) + BarUtils.getStatusBarHeight() + SizeUtils.dp2px(5);
        // The banner's measured height is the scroll distance over which the bar fades from
        // transparent to opaque in setBgAlphaChange.
        mGradualHeight = SizeUtils.getMeasuredHeight(banner);
        //初始化标题栏透明度为0
        tabLayout.setAlpha(0);
        // The bar starts fully transparent to match the curDistance <= 0 band of setBgAlphaChange.
        toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        //初始化评论列表适配器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerComment.setLayoutManager(manager);
        // Nested scrolling is off so the comment list does not scroll by itself and moves with the
        // outer TabWithScrollView.
        recyclerComment.setNestedScrollingEnabled(false);
        mCommentList = new ArrayList<>();
        mCommentAdapter = new CommentAdapter(mCommentList);
        recyclerComment.setAdapter(mCommentAdapter);
        //初始化标签栏
        List<View> viewList = new ArrayList<>();
        // The anchor order must match mTabList: the goods tab maps to the banner, the comments tab
        // to the comment block, the recommend tab to the recommendation block, and the detail tab
        // to the detail image block.
        viewList.add(llBanner);
        viewList.add(llGoodsComment);
        viewList.add(llRecommend);
        viewList.add(llGoodsDetailImg);
        tabScrollView.setAnchorList(viewList);
        for (String s : mTabList) {
            tabLayout.addTab(tabLayout.newTab().setText(s));
        }
        tabScrollView.setupWithTabLayout(tabLayout);
        tabScrollView.setTranslationY(topHeight);
        // Only the vertical offset t is used, measured against the banner height captured above.
        tabScrollView.setOnScrollCallback((l, t, oldl, oldt) -> setBgAlphaChange(t, mGradualHeight));
    }

    /**
     * 布局滚动渐变
     *
     * @param curDistance
     * @param slideDistance
     */
    private void setBgAlphaChange(int curDistance, float slideDistance) {
        // There are three bands. At or above the top, the bar is transparent. Inside the banner
        // height it fades linearly. Past it, the bar is opaque and the tabs are shown. At or above
        // the top, only alpha is set and the last visibility is kept.
        if (curDistance <= 0) {
            tabLayout.setAlpha(0);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        } else if (curDistance < slideDistance) {
            // For example, with a 600px banner and t = 150, percent is 0.25, so the tabs are GONE
            // and the toolbar alpha is (int)(255 × 0.25) = 63. At t = 300, percent is 0.5 and the
            // tabs become visible at half alpha.
            float percent = curDistance / slideDistance;
            if (percent > 0.3f) {
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
            tabLayout.setAlpha(percent);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, (int) (0xff * percent)));
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setAlpha(1);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0xff));
        }
    }

    private void loadData() {
        startLoading();
        getGoodsDetail();
    }

    /**
     * 获取商品详情
     */
    private void getGoodsDetail() {
        // Only one request runs here. The comment and recommendation requests wait for its
        // success, because they need mShopId from the detail.
        mApiHelper.getGoodsDetails(GlobalFun.getUserId(), mGoodsId, 4, null)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsDetailBean>() {
                    @Override
                    public void onSuccess(GoodsDetailBean goodsDetailBean) {
                        // setGoodsDetail must run before the follow-up calls: it sets mShopId,
                        // which the shop recommendation request passes on the next line.
                        setGoodsDetail(goodsDetailBean);
                        getGoodsCmtList();
                        // The same request method is called twice. The shop id fills the factory
                        // recommendation section, and null fills the general find-good section;
                        // see the branch in getNgGoodsList.
                        getNgGoodsList(mShopId);
                        getNgGoodsList(null);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        stopLoading();
                    }

                    @Override
                    public void onFinish() {
                        // stopLoading is called both on failure and on finish, so the loading
                        // state ends whichever path the observer takes.
                        stopLoading();
                    }
                });
    }

    /**
     * 获取商品的评论
     */
    private void getGoodsCmtList() {
        mApiHelper.getGoodsCmtList(GlobalFun.getUserId(), mGoodsId, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsCmtListBean>() {
                    @Override
                    public void onSuccess(GoodsCmtListBean goodsCmtListBean) {
                        // Only success updates the comment area. On failure the section stays as
                        // the layout left it.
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
     * 获取推荐商品列表
     *
     * @param shopId 门店id
     */
    private void getNgGoodsList(String shopId) {
        mApiHelper.getNgGoodsList(GlobalFun.getTownId(), shopId, null, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NgGoodsListBean>() {
                    @Override
                    public void onSuccess(NgGoodsListBean bean) {
                        // The lambda captures the shopId argument, so each of the two concurrent
                        // requests sends its result to its own section no matter which one returns
                        // first.
                        if (TextUtils.isEmpty(shopId)) {
                            setFindGood(bean);
                        } else {
                            setFactoryRecommend(bean);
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
     * 商品收藏
     *
     * @param type          0:收藏商品 1：收藏店
     * @param targetId      商品id 或 店铺id
     * @param isCollectedId 是否已经收藏了该商品或店铺
     */
    private void collect(String type, String targetId, boolean isCollectedId) {
        // The server is asked for the opposite of the current state: passing true for
        // isCollectedId requests un-collecting, and passing false requests collecting.
        mApiHelper.collect(GlobalFun.getUserId(), type, targetId, !isCollectedId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("");
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Type "0" updates the goods button, which has its icon on top. Any other
                        // type updates the shop button, which has its icon on the left.
                        if ("0".equals(type)) {
                            // The new flag is derived from the state passed in, not read from the
                            // response. So a successful call on an uncollected goods sets
                            // isCollectedGoods to true and shows the success toast.
                            isCollectedGoods = !isCollectedId;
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
                            isCollectedShop = !isCollectedId;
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
        // Only SKUs with a positive selectNum are sent. The popup sets these counts on the same
        // beans held in mSkuList.
        List<SelectGoodsSku> skuList = new ArrayList<>();
        for (GoodsDetailBean.DataBean.GoodSkuListBean bean : mSkuList) {
            if (bean.getSelectNum() > 0) {
                SelectGoodsSku sku = new SelectGoodsSku();
                sku.setSkuId(bean.getSkuId());
                sku.setGoodsBuyNum(bean.getSelectNum());
                skuList.add(sku);
            }
        }

        mApiHelper.addCart(skuList)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("正在加入购物车...");
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // On success only the toast is shown here; the progress dialog and popup
                        // are closed when onFinish runs.
                        ToastUtils.showShort("加入购物车成功");
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Failure also closes the progress dialog and the SKU popup, so neither is
                        // left open after an error.
                        closeProgressDialog();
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
     * 去结算
     */
    private void toWscBalance() {
        List<BuyGoods> buyGoods = new ArrayList<>();
        for (GoodsDetailBean.DataBean.GoodSkuListBean bean : mSkuList) {
            if (bean.getSelectNum() > 0) {
                BuyGoods b = new BuyGoods();
                b.setSkuId(bean.getSkuId());
                b.setGoodsBuyNum(bean.getSelectNum());
                b.setGoodsId(mGoodsId);
                buyGoods.add(b);
            }
        }

        // mShopId comes from setGoodsDetail, so this checkout needs the detail to have loaded
        // first.
        mApiHelper.toFullReduceBalance(GlobalFun.getUserId(), mShopId, buyGoods)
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
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isGoBalance", false);
                        bundle.putBoolean("isStartGroup", false);
                        // The same buyGoods list that was sent to the server goes to the confirm
                        // screen together with the returned balance bean.
                        bundle.putSerializable("goodsList", (Serializable) buyGoods);
                        bundle.putSerializable("bean", bean);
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
     * 设置商品详情
     *
     * @param goodsDetailBean 商品详情
     */
    private void setGoodsDetail(GoodsDetailBean goodsDetailBean) {
        // A new list is built on each detail load. addAll copies the bean references, and the SKU
        // popup later writes quantities into those beans.
        mSkuList = new ArrayList<>();
        mGoodsDetailBean = goodsDetailBean;
        mShopId = goodsDetailBean.getData().getShopId();
        mShareUrl = goodsDetailBean.getData().getShareUrl();
        mShopRcToken = goodsDetailBean.getData().getShopId();
        // The server returns ints for the collect states; any nonzero value counts as collected.
        isCollectedGoods = goodsDetailBean.getData().getIsCollect() != 0;
        isCollectedShop = goodsDetailBean.getData().getShopCollect() != 0;
        mSkuList.addAll(goodsDetailBean.getData().getGoodsSku());
        setBanner(goodsDetailBean.getData().getGoodsImg());
        tvGoodsName.setText(goodsDetailBean.getData().getGoodsName());
        tvGoodsSale.setText(String.format(GlobalUtils.getString(R.string.saled_s), goodsDetailBean.getData().getGoodsSales()));
        tvGoodsCurPrice.setText(NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getGoodsCurPrice()));
        // For example, a minimum of 10 shows as "10", then the goods unit, then "起批".
        tvMinButNum1.setText(goodsDetailBean.getData().getMinbuynum() + goodsDetailBean.getData().getGoodsUnit() + "起批");
        if (!TextUtils.isEmpty(goodsDetailBean.getData().getActDesc())) {
            tvActiveContent.setText(goodsDetailBean.getData().getActDesc());
        }
        if (!TextUtils.isEmpty(goodsDetailBean.getData().getStart_freight())) {
            tvGoodsFreight.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getStart_freight())));
        }
        if (!TextUtils.isEmpty(goodsDetailBean.getData().getInc_freight())) {
            tvGoodsAddOnFreight.setText("增件运费: ￥" + NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getInc_freight()) + "元/" + goodsDetailBean.getData().getGoodsUnit());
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

        Glide.with(this)
                .load(goodsDetailBean.getData().getShopLogo())
                .apply(OptionsUtils.transform(this, 4))
                .into(ivFactoryLogo);
        tvFactoryName.setText(goodsDetailBean.getData().getShopName());
        // The score string is parsed as a double and truncated, so "4.8" shows as 4.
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

        //设置商品详情图片
        if (!TextUtils.isEmpty(goodsDetailBean.getData().getGoodsDesc())) {
            // The image is downloaded only as a file and decoded into ivDetailImg here. Both
            // listener callbacks return false, so Glide goes on with its own handling.
            Glide.with(this)
                    .downloadOnly()
                    .load(goodsDetailBean.getData().getGoodsDesc())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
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
     * 设置banner
     */
    private void setBanner(List<String> images) {
        // An empty image list or a missing banner view returns early and leaves the banner
        // unconfigured.
        if (ListUtil.isEmpty(images)) {
            return;
        }
        if (banner == null) {
            return;
        }
        banner.setImageLoader(new GlideImageLoader());

        //设置图片集合
        banner.setImages(images);

        banner.isAutoPlay(false);
        //设置样式
        banner.setBannerStyle(2);
        //指示器居右显示
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                // The images are copied into an ArrayList because the bundle's putStringArrayList
                // needs that type. The clicked position tells the photo screen where to start.
                bundle.putStringArrayList("images", new ArrayList<>(images));
                ActivityUtils.startActivity(PhotosActivity.class, bundle);
            }
        });
        banner.start();

    }

    /**
     * 设置评论
     *
     * @param goodsCmtListBean 评论列表bean
     */
    private void setComment(GoodsCmtListBean goodsCmtListBean) {
        // The list is cleared first so a reload does not stack comments. Only the first comment of
        // the response is shown.
        mCommentList.clear();
        if (!ListUtil.isEmpty(goodsCmtListBean.getData().getCommentList())) {
            tvEmptyComment.setVisibility(View.GONE);
            recyclerComment.setVisibility(View.VISIBLE);
            tvAllComment.setVisibility(View.VISIBLE);
            // One item is added, then the adapter is notified so it shows the refilled list.
            mCommentList.add(goodsCmtListBean.getData().getCommentList().get(0));
            mCommentAdapter.notifyDataSetChanged();
        } else {
            tvEmptyComment.setVisibility(View.VISIBLE);
            recyclerComment.setVisibility(View.GONE);
            tvAllComment.setVisibility(View.GONE);
        }
    }

    /**
     * 厂家推荐页
     *
     * @param ngGoodsListBean 门店厂家商品列表bean
     */
    private void setFactoryRecommend(NgGoodsListBean ngGoodsListBean) {
        if (ListUtil.isEmpty(ngGoodsListBean.getData().getGoodsList())) {
            llFactoryRecommend.setVisibility(View.GONE);
            return;
        }
        llFactoryRecommend.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = vpFactoryRecommend.getLayoutParams();
        // The page is one card tall: a third of the screen width minus 40dp, plus 46dp. For
        // example, at 3x density on a 1080px screen this is (1080 − 120) / 3 + 138 = 458px.
        lp.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFactoryRecommend.setLayoutParams(lp);
        List<NgGoodsListBean.DataBeanX.Goods> goodsList = ngGoodsListBean.getData().getGoodsList();
        List<List<NgGoodsListBean.DataBeanX.Goods>> lists = new ArrayList<>();
        // The goods are split into pages of three, with at most three pages. For example, 7 goods
        // give [0,3), [3,6) and [6,7), while 12 goods stop at index 9.
        if (goodsList.size() <= 3) {
            lists.add(goodsList.subList(0, goodsList.size()));
        } else if (goodsList.size() <= 6) {
            lists.add(goodsList.subList(0, 3));
            lists.add(goodsList.subList(3, goodsList.size()));
        } else {
            lists.add(goodsList.subList(0, 3));
            lists.add(goodsList.subList(3, 6));
            lists.add(goodsList.subList(6, goodsList.size() <= 9 ? goodsList.size() : 9));
        }
        // The indicator gets one cell per page and is linked to the pager through the page-change
        // listener.
        ViewPagerIndicator indicator = new ViewPagerIndicator(this);
        indicator.setCellCount(lists.size());
        indicator.setCurrentPosition(0);
        // Old indicator views are removed so that a repeated call leaves only one indicator in the
        // container.
        llIndicatorFactoryRecommend.removeAllViews();
        llIndicatorFactoryRecommend.addView(indicator);
        vpFactoryRecommend.addOnPageChangeListener(new ViewPagerChangeListener(indicator));
        RecommendPagerAdapter adapter = new RecommendPagerAdapter(this, lists);
        vpFactoryRecommend.setAdapter(adapter);
    }

    /**
     * 找好货
     *
     * @param ngGoodsListBean 门店商品列表bean
     */
    private void setFindGood(NgGoodsListBean ngGoodsListBean) {
        // This uses the same empty check, page height and three-per-page split as
        // setFactoryRecommend, but fills the find-good pager.
        if (ListUtil.isEmpty(ngGoodsListBean.getData().getGoodsList())) {
            llFindGood.setVisibility(View.GONE);
            return;
        }
        llFindGood.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = vpFindGood.getLayoutParams();
        lp.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFindGood.setLayoutParams(lp);
        List<NgGoodsListBean.DataBeanX.Goods> goodsList = ngGoodsListBean.getData().getGoodsList();
        List<List<NgGoodsListBean.DataBeanX.Goods>> lists = new ArrayList<>();
        if (goodsList.size() <= 3) {
            lists.add(goodsList.subList(0, goodsList.size()));
        } else if (goodsList.size() <= 6) {
            lists.add(goodsList.subList(0, 3));
            lists.add(goodsList.subList(3, goodsList.size()));
        } else {
            lists.add(goodsList.subList(0, 3));
            lists.add(goodsList.subList(3, 6));
            lists.add(goodsList.subList(6, goodsList.size() <= 9 ? goodsList.size() : 9));
        }

        ViewPagerIndicator indicator = new ViewPagerIndicator(this);
        indicator.setCellCount(lists.size());
        indicator.setCurrentPosition(0);
        llIndicatorFindGood.removeAllViews();
        llIndicatorFindGood.addView(indicator);
        vpFindGood.addOnPageChangeListener(new ViewPagerChangeListener(indicator));
        RecommendPagerAdapter adapter = new RecommendPagerAdapter(this, lists);
        vpFindGood.setAdapter(adapter);
    }

    /**
     * 分享
     */
    private void share() {
        // The dialog is shown before its buttons are wired. Nothing is downloaded until the share
        // button is tapped.
        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(view);
        dialog.show();
        DrawableTextView tvShare = view.findViewById(R.id.tv_share);
        TextView tvFinishShare = view.findViewById(R.id.tv_finish_share);
        tvFinishShare.setOnClickListener(v -> dialog.dismiss());
        tvShare.setOnClickListener(v -> {
            // Sharing does nothing until the detail has loaded with at least one SKU.
            if (mGoodsDetailBean == null || ListUtil.isEmpty(mGoodsDetailBean.getData().getGoodsSku())) {
                return;
            }
            // The lowest SKU price becomes the shared price. For example, prices 12.5, 9.9 and 11
            // give 9.9. A single SKU uses its own price.
            List<Double> sortList = new ArrayList<>();
            for (int i = 0; i < mGoodsDetailBean.getData().getGoodsSku().size(); i++) {
                sortList.add(Double.parseDouble(NumberUtils.stringToDoublePrice(mGoodsDetailBean.getData().getGoodsSku().get(i).getGoodsCurPrice())));
            }
            double curPrice = 0;
            if (sortList.size() > 1) {
                curPrice = sortList.get(0);
                for (int i = 0; i < sortList.size() - 1; i++) {
                    double min = Double.min(curPrice, sortList.get(i + 1));
                    curPrice = min;
                }
            } else {
                curPrice = sortList.get(0);
            }
            // The final copy lets the anonymous listeners below read the computed price.
            double finalCurPrice = curPrice;
            Glide.with(this)
                    .downloadOnly()
                    .load(mGoodsDetailBean.getData().getGoodsImg().get(0))
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                // The first goods image is scaled to 200×200 before it is merged
                                // into the share card.
                                Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                                // createScaledBitmap can return the source bitmap itself, so the
                                // original is recycled only when a new bitmap was made.
                                if (bmp != bitmap) {
                                    bitmap.recycle();
                                }
                                // With fewer than two goods images, the card is built from one
                                // picture. Otherwise the second image is downloaded and both are
                                // merged.
                                if (mGoodsDetailBean.getData().getGoodsImg().size() < 2) {
                                    if (!ListUtil.isEmpty(mGoodsDetailBean.getData().getGoodsSku())) {
                                        Bitmap mBitmap = ImageUtils.mergeBitmap(bmp, 4,
                                                mGoodsDetailBean.getData().getGoodsName(),
                                                finalCurPrice + "/" + mGoodsDetailBean.getData().getGoodsUnit(),
                                                mGoodsDetailBean.getData().getActDesc()
                                        );
                                        // The share call is posted to the handler from GlobalFun
                                        // instead of being made directly inside the listener.
                                        GlobalFun.getHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ShareUtils.WXshare(FullReduceGoodsDetailActivity.this,
                                                        mGoodsDetailBean.getData().getGoodsId(),
                                                        mGoodsDetailBean.getData().getShopName(),
                                                        4,
                                                        mBitmap
                                                );
                                            }
                                        });
                                    }
                                } else {
                                    // The second image is requested inside a posted runnable. Its
                                    // listener then merges bmp from the first download with bmp2.
                                    GlobalFun.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Glide.with(FullReduceGoodsDetailActivity.this)
                                                    .downloadOnly()
                                                    .load(mGoodsDetailBean.getData().getGoodsImg().get(1))
                                                    .listener(new RequestListener<File>() {
                                                        @Override
                                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                                            return false;
                                                        }

                                                        @Override
                                                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                                            try {
                                                                Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                                                                Bitmap bmp2 = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                                                                if (bmp2 != bitmap) {
                                                                    bitmap.recycle();
                                                                }
                                                                if (!ListUtil.isEmpty(mGoodsDetailBean.getData().getGoodsSku())) {
                                                                    // The two-image merge takes the same name,
                                                                    // "price/unit" text and activity description as the
                                                                    // one-image merge.
                                                                    Bitmap mBitmap = ImageUtils.mergeBitmap(bmp, bmp2, 1,
                                                                            mGoodsDetailBean.getData().getGoodsName(),
                                                                            finalCurPrice + "/" + mGoodsDetailBean.getData().getGoodsUnit(),
                                                                            mGoodsDetailBean.getData().getActDesc()
                                                                    );
                                                                    GlobalFun.getHandler().post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            ShareUtils.WXshare(FullReduceGoodsDetailActivity.this,
                                                                                    mGoodsDetailBean.getData().getGoodsId(),
                                                                                    mGoodsDetailBean.getData().getShopName(),
                                                                                    4,
                                                                                    mBitmap
                                                                            );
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
        getMenuInflater().inflate(R.menu.menu_appeal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The appeal item needs a goods id and a logged-in user; otherwise it opens login and
        // returns false. The goods details are added only if the detail has loaded.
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

    /**
     * The login check comes before the switch, so every button routed here first sends a
     * logged-out user to the login screen.
     */
    public void onViewClicked(View view) {
        if (!GlobalFun.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            // These three ids open the same shop page. Nothing happens until mShopId has been
            // filled by the detail load.
            case R.id.ll_bottom_factory:
            case R.id.ll_to_factory:
            case R.id.rl_factory:
                if (mShopId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", mShopId);
                    ActivityUtils.startActivity(FactoryActivity.class, bundle);
                }

                break;
            case R.id.ll_bottom_kefu:
                // The chat id is mShopRcToken, which setGoodsDetail fills. Before the detail
                // loads, the service button does nothing.
                if (mShopRcToken == null) {
                    return;
                }
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(mShopRcToken);
                chatInfo.setType(TIMConversationType.C2C);

                // goods stays null if the detail has not loaded, and the chat opens without a
                // goods card.
                ChatGoods goods = null;
                if (mGoodsDetailBean != null) {
                    goods = new ChatGoods();
                    goods.setGoodsId(mGoodsDetailBean.getData().getGoodsId());
                    goods.setGoodsImg(mGoodsDetailBean.getData().getGoodsImg());
                    goods.setGoodsName(mGoodsDetailBean.getData().getGoodsName());
                    goods.setGoodsUnit(mGoodsDetailBean.getData().getGoodsUnit());
                    goods.setGoodsPrice1(mGoodsDetailBean.getData().getGoodsMinPrice());
                    goods.setGoodsPrice2("");
                    goods.setGoodsSales(mGoodsDetailBean.getData().getGoodsSales());
                    goods.setGoodsType(mGoodsType);
                    goods.setActDesc(mGoodsDetailBean.getData().getActDesc());
                }

                ActivityUtils.startChatActivityForGoods(this, chatInfo, goods, mGoodsType);
                break;
            case R.id.ll_bottom_purchase_order:
                ActivityUtils.startActivity(PurchaseOrderActivity.class);
                break;
            // The current isCollectedShop is passed so that collect asks the server for the
            // opposite state.
            case R.id.ll_factory_collect:  //收藏厂家
                collect("1", mShopId, isCollectedShop);
                break;
            case R.id.ll_goods_comment:
            case R.id.tv_all_comment:
            case R.id.tv_comment_rate:  //评论
                // The full comment list opens only when setComment put at least one comment on the
                // page.
                if (!ListUtil.isEmpty(mCommentList)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", mGoodsId);
                    ActivityUtils.startActivity(CommentListActivity.class, bundle);
                }
                break;
            case R.id.ll_selected_sku:  //选择规格
                // The popup lists mSkuList, so it is not built when no SKUs were loaded.
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                // A popup that is still showing is dismissed first. That dismissal runs
                // PpwDismissListener and restores the window alpha before the new popup dims it
                // again.
                if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
                    mSkuPopupWindow.dismiss();
                }
                mSkuPopupWindow = new SkuPopupWindow(this, SELECT_SKU);
                mSkuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_bottom_add_pur_order:  //加入采购单
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
                    mSkuPopupWindow.dismiss();
                }
                mSkuPopupWindow = new SkuPopupWindow(this, ADD_PUR_ORDER);
                mSkuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_bottom_buy:  //购买
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
                    mSkuPopupWindow.dismiss();
                }
                mSkuPopupWindow = new SkuPopupWindow(this, BUY_GOODS);
                mSkuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_factory_recommend_more:
                Bundle bundle1 = new Bundle();
                bundle1.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryRecommendListActivity.class, bundle1);
                break;
            case R.id.tv_find_good_more:
                ActivityUtils.startActivity(FindGoodListActivity.class);
                break;
            case R.id.tv_goods_collect:  //收藏商品
                collect("0", mGoodsId, isCollectedGoods);
                break;
            case R.id.tv_goods_share:  //分享
                share();
                break;
        }
    }

    /**
     * addShopCart's callbacks call this, and it closes whichever popup mSkuPopupWindow refers to
     * at that moment, if it is showing.
     */
    private void dismissPop() {
        if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
            mSkuPopupWindow.dismiss();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // This changes the alpha of the whole activity window: the popup sets 0.5 while open, and
        // PpwDismissListener sets it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 监听弹窗的关闭
     */
    class PpwDismissListener implements PopupWindow.OnDismissListener {

        /**
         * Undoing the dim and refreshing the label both happen on every dismissal, whether it came
         * from the close button, an outside touch or a completed action.
         */
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
            setSelectSkuName();
        }
    }

    /**
     * The label is built from the skuValue1 of each SKU with a positive count. For example, counts
     * on "Red" and "Blue" give "Red,Blue" once the trailing comma is removed. An empty mSkuList
     * leaves the label unchanged.
     */
    private void setSelectSkuName() {
        StringBuilder skuName = new StringBuilder();
        if (!ListUtil.isEmpty(mSkuList)) {
            for (GoodsDetailBean.DataBean.GoodSkuListBean bean : mSkuList) {
                if (bean.getSelectNum() > 0) {
                    skuName.append(bean.getSkuValue1());
                    skuName.append(",");
                }
            }
            if (skuName.length() > 0) {
                skuName.deleteCharAt(skuName.length() - 1);
                tvSelectedSkuContent.setText(skuName);
            } else {
                tvSelectedSkuContent.setText("");
            }

        }

    }

    /**
     * SkuPopupWindow is the quantity editor for the SKUs. It shares mSkuList with the activity,
     * shows each SKU's price and image, and keeps a running total. Its buttons then either add the
     * selection to the cart or check out, depending on type.
     */
    class SkuPopupWindow extends PopupWindow implements BaseQuickAdapter.OnItemChildClickListener, OnTextChangedListener {
        ImageView ivSkuImg;
        TextView tvSkuPrice;
        TextView tvSkuGoodsName;
        ImageView ivSkuClose;
        RecyclerView recyclerSku;
        TextView tvTotalPrice;
        TextView tvToPurchaseOrder;
        TextView tvToBuy;
        LinearLayout llTotalPrice;
        LinearLayout llSku;
        private Context context;
        private List<GoodsDetailBean.DataBean.GoodSkuListBean> skuList;
        private GoodsSkuAdapter mSkuAdapter;
        /**
         * The value -1 means no SKU is displayed yet, so the first setSkuContent call always fills
         * the header.
         */
        private int mCurPosition = -1;
        private int type;

        public SkuPopupWindow(Context context, int type) {
            super(context);
            this.context = context;
            this.type = type;
            // The popup keeps a reference to the activity's list, not a copy. Counts set here
            // persist in mSkuList after the popup closes and carry over to the next popup.
            skuList = mSkuList;
            View contentView = LayoutInflater.from(context).inflate(R.layout.ppw_goods_sku, null);
            // Binding fills the view fields and click routes declared above; the switch below uses
            // them straight away.
            ButterKnife.bind(this, contentView);
            // BUY_GOODS and ADD_PUR_ORDER show only the confirm button with the total. SELECT_SKU
            // hides the total and shows both the add-to-cart and buy buttons.
            switch (type) {
                case BUY_GOODS:
                    //立即购买
                    tvToBuy.setText("确定");
                    llTotalPrice.setVisibility(View.VISIBLE);
                    tvToPurchaseOrder.setVisibility(View.GONE);
                    tvToBuy.setVisibility(View.VISIBLE);

                    break;
                case ADD_PUR_ORDER:
                    //加入采购单
                    tvToBuy.setText("确定");
                    llTotalPrice.setVisibility(View.VISIBLE);
                    tvToPurchaseOrder.setVisibility(View.GONE);
                    tvToBuy.setVisibility(View.VISIBLE);
                    break;
                case SELECT_SKU:
                    //选择规格
                    tvToPurchaseOrder.setText("加入购物车");
                    tvToBuy.setText("立即购买");
                    llTotalPrice.setVisibility(View.GONE);
                    tvToPurchaseOrder.setVisibility(View.VISIBLE);
                    tvToBuy.setVisibility(View.VISIBLE);

                    break;
            }
            // Because mCurPosition is -1, this first call shows SKU 0's price with the goods-level
            // SKU image and computes the starting total.
            setSkuContent(0, 0);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerSku.setLayoutManager(manager);
            recyclerSku.addItemDecoration(GlobalUtils.getVerticalItemDecoration(context));
            this.mSkuAdapter = new GoodsSkuAdapter(skuList);
            mSkuAdapter.setOnItemChildClickListener(this);
            mSkuAdapter.setOnTextChangedListener(this);
            recyclerSku.setAdapter(mSkuAdapter);
            setPopupWindow(contentView);

        }

        /**
         * The header is refreshed only when position changes from mCurPosition. The total is
         * recomputed on every call.
         */
        private void setSkuContent(int position, int type) {
            if (!ListUtil.isEmpty(skuList)) {
                if (this.mCurPosition != position) {

                    this.mCurPosition = position;
                    // This type parameter hides the popup's mode field. A value of 0 loads the
                    // goods-level image, and any other value loads the image of the SKU at
                    // position.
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
                    tvSkuPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(skuList.get(position).getGoodsCurPrice())));
                    tvSkuGoodsName.setText(mGoodsDetailBean.getData().getGoodsName());
                }
            }
            // The total is recomputed even when the header is skipped, so quantity edits on the
            // current SKU still update it.
            setTotalPrice();
        }


        private void setPopupWindow(View contentView) {
            setContentView(contentView);
            // 设置好参数之后再show
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // These modes let the quantity fields inside the popup take keyboard input, and let
            // the window resize above the keyboard.
            setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            setOutsideTouchable(true);
            setFocusable(true);


            //设置背景
            setBackgroundDrawable(new BitmapDrawable());
            // The window is dimmed while the popup is up; PpwDismissListener restores it.
            backgroundAlpha(0.5f);
            setOnDismissListener(new PpwDismissListener());
            //设置动画效果
            setAnimationStyle(R.style.AnimBottom);
            // A touch released above ll_sku, in the transparent part of the content view,
            // dismisses the popup. Returning true consumes all touches on the content view.
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int llSkuTop = contentView.findViewById(R.id.ll_sku).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < llSkuTop) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }

        /**
         * Every edit rewrites that SKU's quantity and recomputes selectTotalNum over all SKUs;
         * empty text counts as 0, and text above 2147483647 as the SKU's stock.
         */
        @Override
        public void onTextChanged(EditText editText, int position) {
            String selectNum = editText.getText().toString();

            if (!TextUtils.isEmpty(selectNum)) {
                skuList.get(position).setSelectNum(GlobalUtils.parseCount(selectNum, skuList.get(position).getSkuNum()));
            } else {
                skuList.get(position).setSelectNum(0);
            }
            // The total is reset before summing so that it is not added onto the previous value.
            // For example, counts 2 and 3 give 5.
            selectTotalNum = 0;
            for (int i = 0; i < skuList.size(); i++) {
                selectTotalNum += skuList.get(i).getSelectNum();
            }

            // Type 1 shows the edited SKU's own image and price in the header and refreshes the
            // total.
            setSkuContent(position, 1);
        }


        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Any child click first shows that SKU's image. Ids other than the two buttons leave
            // the count as it is.
            Glide.with(context).load(skuList.get(position).getGoodsImg()).into(ivSkuImg);
            int selectNum = skuList.get(position).getSelectNum();
            switch (view.getId()) {
                case R.id.iv_sum_add:
                    selectNum += 1;
                    break;
                case R.id.iv_sum_reduce:
                    // Reducing at 0 keeps the count at 0, so the count never becomes negative.
                    if (selectNum > 0) {
                        selectNum -= 1;
                    } else {
                        selectNum = 0;
                    }
                    break;
            }
            // The new count is only written into the row's EditText; the bean is not updated here.
            // If the row's view is not found, the click changes nothing besides the image.
            EditText editText = (EditText) mSkuAdapter.getViewByPosition(recyclerSku, position, R.id.edit_select_num);
            if (editText != null) {
                String s = String.valueOf(selectNum);
                editText.setText(s);
                int length = editText.length();
                if (s.length() <= length) {
                    editText.setSelection(s.length());
                }
            }


        }

        /**
         * The sum uses BigDecimal to avoid float rounding. For example, 2 × "12.50" plus 3 ×
         * "9.90" gives 25.00 + 29.70 = "54.70" before formatting.
         */
        private void setTotalPrice() {
            String totalPrice = "0.0";
            for (int i = 0; i < skuList.size(); i++) {
                String goodsCurPrice = skuList.get(i).getGoodsCurPrice();
                int selectNum = skuList.get(i).getSelectNum();

                totalPrice = CurrencyUtils.add(CurrencyUtils.toBigDecimal(totalPrice), CurrencyUtils.multiply(CurrencyUtils.toBigDecimal(goodsCurPrice), new BigDecimal(selectNum))).toString();
            }
            tvTotalPrice.setText(NumberUtils.stringToDoublePrice(totalPrice));
        }

        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.iv_sku_close:
                    dismiss();
                    break;
                case R.id.tv_to_purchase_order:
                    // selectTotalNum lives in the activity and only onTextChanged updates it.
                    // Fewer than one unit shows the minimum-batch toast and keeps the popup open.
                    if (selectTotalNum < 1) {
                        ToastUtils.showShort("至少" + mGoodsDetailBean.getData().getMinbuynum() + mGoodsDetailBean.getData().getGoodsUnit() + "起批");
                        return;
                    }
//                加入购物车
                    addShopCart();
                    // The popup is dismissed right away without waiting for the cart request; the
                    // request's callbacks close the progress dialog.
                    dismiss();
                    break;
                case R.id.tv_to_buy:
                    if (selectTotalNum < 1) {
                        ToastUtils.showShort("至少" + mGoodsDetailBean.getData().getMinbuynum() + mGoodsDetailBean.getData().getGoodsUnit() + "起批");
                        return;
                    }
                    // The confirm button acts according to the mode the popup was built with.
                    // BUY_GOODS and SELECT_SKU check out, and ADD_PUR_ORDER adds to the cart.
                    switch (type) {
                        case BUY_GOODS:
//                    确定
                            toWscBalance();
                            break;
                        case ADD_PUR_ORDER:
//                    加入采购单
                            if (selectTotalNum < mGoodsDetailBean.getData().getMinbuynum()) {
                                ToastUtils.showShort("至少" + mGoodsDetailBean.getData().getMinbuynum() + mGoodsDetailBean.getData().getGoodsUnit() + "起批");
                                return;
                            }

                            addShopCart();
                            break;
                        case SELECT_SKU:
//                    立即购买
                            toWscBalance();
                            break;
                    }
                    break;
            }
        }
    }

}
