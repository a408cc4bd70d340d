/*
 * Shows one shop's page: a banner, the shop header with a collect toggle, an optional agent-goods
 * preview, category tabs and a sortable, paged goods list. It starts with the shop id from the
 * launching intent and fires three requests: shop detail, agent sale info (only when logged in)
 * and page 1 of goods. The filter fields mCurTypeId, mCurSort, mDownSort and nowPage are shared
 * state. Tabs, the category popup, the sort buttons, pull-to-refresh and load-more each change
 * them and then call getWsShopGoodsList, which always reads them. Goods and banner taps open a
 * detail screen chosen by a numeric goods subtype.
 */
package com.tl.wujiyuan.ui.factory;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.ClassifyPpwAdapter;
import com.tl.wujiyuan.adapter.FactoryGoodsListAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.AdBean;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.bean.AgtSaleInfoBean;
import com.tl.wujiyuan.bean.bean.ShopDetailBean;
import com.tl.wujiyuan.bean.bean.ShopGoodsListBean;
import com.tl.wujiyuan.common.banner.GlideRadiusImageLoader;
import com.tl.wujiyuan.common.interval.LinearItemDecoration;
import com.tl.wujiyuan.event.CollectStateEvent;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.rx.PermissionObserver;
import com.tl.wujiyuan.ui.activity.PurchaseOrderActivity;
import com.tl.wujiyuan.ui.goods.AgtGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GroupGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.TwoGroupDetailActivity;
import com.tl.wujiyuan.ui.search.SearchActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.DialogUtils;
import com.tl.wujiyuan.utils.DisplayUtil;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.OptionsUtils;
import com.tl.wujiyuan.utils.SPUtils;
import com.tl.wujiyuan.utils.ShareUtils;
import com.tl.wujiyuan.utils.SizeUtils;
import com.tl.wujiyuan.utils.ToastUtils;
import com.tl.wujiyuan.view.DrawableTextView;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own load-more and item-click listener, so onLoadMoreRequested and onItemClick are
 * driven by mGoodsAdapter.
 */
public class FactoryActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    private static final String TAG = "FactoryActivity";
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_factory_logo)
    ImageView ivFactoryLogo;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_factory_grade_rate)
    TextView tvFactoryGradeRate;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_agt_text)
    TextView tvAgtText;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_price_text)
    TextView tvPriceText;
    @BindView(R.id.tv_all_agt)
    TextView tvAllAgt;
    @BindView(R.id.rl_agt_area)
    RelativeLayout rlAgtArea;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.tv_synthesize_sort)
    TextView tvSynthesizeSort;
    @BindView(R.id.ll_synthesize_sort)
    FrameLayout llSynthesizeSort;
    @BindView(R.id.tv_sale_sort)
    TextView tvSaleSort;
    @BindView(R.id.ll_sale_sort)
    FrameLayout llSaleSort;
    @BindView(R.id.tv_price_sort)
    TextView tvPriceSort;
    @BindView(R.id.ll_price_sort)
    FrameLayout llPriceSort;
    @BindView(R.id.iv_factory_classify)
    ImageView ivFactoryClassify;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_factory_goods)
    LinearLayout llFactoryGoods;
    @BindView(R.id.ll_factory_search)
    LinearLayout llFactorySearch;
    private List<AdBean> listImg = new ArrayList<>();

    /**
     * Read from the intent extras first, then overwritten with the id in the shop detail response,
     * so later requests use the server's value.
     */
    String shopId;
    String mShopName;

    //分类弹窗
    private ListPopupWindow mListPpw;

    /**
     * Sort codes sent as-is to the goods list request; mCurSort holds one of these three values.
     */
    private final int RECOMMEND_SORT = 0;
    private final int SALE_SORT = 1;
    private final int PRICE_SORT = 2;

    //当前排序
    private int mCurSort = RECOMMEND_SORT;
    //排序方向，true--降序，false--升序
    private boolean mDownSort = true;

    /**
     * The adapter is bound to mGoodsList itself, so the list is changed in place and then
     * notifyDataSetChanged is called, never replaced.
     */
    private FactoryGoodsListAdapter mGoodsAdapter;
    private List<ShopGoodsListBean.DataBeanX.Goods> mGoodsList;

    /**
     * Category filter sent with every goods request. It stays empty until a tab or popup entry
     * sets it. The synthetic "全部" entry gets no type id, so picking it sends whatever that bean
     * returns by default.
     */
    private String mCurTypeId = "";
    /**
     * 1-based page number. It is reset to 1 before any filter or sort change, so
     * setWsShopGoodsList clears the old rows instead of appending.
     */
    private int nowPage = 1;
    /**
     * Holds the response's total, which is compared against the count of rows already loaded (not
     * a page count) to decide whether more can be fetched.
     */
    private int totalPage;

    private boolean isRefresh;
    /**
     * Tab model: index 0 is always the synthetic "全部" entry and the shop's own types follow, so
     * tab position i maps to goodsTypeList.get(i).
     */
    private ArrayList<ShopDetailBean.DataBean.GoodsTypeListBean> goodsTypeList;

    private String mShopPhone;
    private String mShareUrl;
    private String mShopImg;
    private String mShopRcToken;

    //是否收藏
    private boolean isCollectedShop;
    /**
     * Last selected tab index. It is kept across refreshes so the rebuilt tab row reselects the
     * same category when that index still exists.
     */
    private int tabPosition;
    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setStatusBarLightMode(this, true);
        updateStatus(GlobalUtils.getColor(R.color.tran_black));

        if (getIntent().getExtras() != null) {
            // Without extras shopId stays null and the first detail and goods requests go out with
            // a null shop id.
            shopId = getIntent().getExtras().getString("shopId");
        }

        // The adapter and mGoodsList must exist before loadData, because the response callbacks
        // write into them.
        initView();

        loadData();

        // Each tab selection resets paging and reloads the list with that tab's type id. It relies
        // on goodsTypeList having been built by setWsShopDetail; the tabs themselves are only
        // created there.
        xTablayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                mCurTypeId = goodsTypeList.get(tab.getPosition()).getGoodsTypeId();
                nowPage = 1;
                getWsShopGoodsList();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    private void initView() {
        // The toolbar starts fully transparent over the banner. llFactoryGoods is then sized to
        // the toolbar's measured height.
        toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llFactoryGoods.getLayoutParams();
        int height = SizeUtils.getMeasuredHeight(toolbar);
        layoutParams.height = height;
        llFactoryGoods.setLayoutParams(layoutParams);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearItemDecoration(
                DisplayUtil.dip2px(this, 8), true));

        mGoodsList = new ArrayList<>();
        mGoodsAdapter = new FactoryGoodsListAdapter(mGoodsList);
        // Paging is handled by the adapter's load-more footer. Preloading 4 means the next page is
        // requested when the 4th-from-last row comes into view.
        mGoodsAdapter.setEnableLoadMore(true);
        mGoodsAdapter.setOnLoadMoreListener(this, recyclerView);
        mGoodsAdapter.setPreLoadNumber(4);
        mGoodsAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mGoodsAdapter);

        refreshLayout.setHeaderInsetStart(56f);
        // The refresh layout's own load-more is turned off so that it does not compete with the
        // adapter's footer.
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh stores the current tab index in SPUtils and reloads all three sources
        // from page 1. The agent block is re-fetched only for logged-in users, matching loadData.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            SPUtils.getInstance().put("factoryListPosition",tabPosition);
            isRefresh = true;
            nowPage = 1;
            getWsShopDetail();
            getWsShopGoodsList();
            if (GlobalFun.isLogin()) {
                getAgtSaleInfo();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: total 25 with 20 rows loaded, so page 2 is requested. With 25 rows loaded the
        // footer is disabled instead of issuing another request.
        if (mGoodsList.size() < totalPage) {
            nowPage++;
            getWsShopGoodsList();
        } else {
            mGoodsAdapter.setEnableLoadMore(false);
        }
    }

    private void loadData() {
        // The loading state started here is stopped in finishLoad, which only the goods list
        // callbacks call. The detail and agent requests do not end it.
        startLoading();
        isRefresh = false;
        getWsShopDetail();
        if (GlobalFun.isLogin()) {
            getAgtSaleInfo();
        }
        getWsShopGoodsList();
    }

    private void getWsShopDetail() {
        mApiHelper.getWsShopDetail(GlobalFun.getUserId(), GlobalFun.getTownId(), shopId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShopDetailBean>() {
                    @Override
                    public void onSuccess(ShopDetailBean shopDetailBean) {
                        // The banner is set before the header fields. Both read the same detail
                        // object, which the code assumes is non-null.
                        setBanner(shopDetailBean.getShopDetail().getShopSideImg());
                        setWsShopDetail(shopDetailBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void getWsShopGoodsList() {
        mApiHelper.getWsShopGoodsList(GlobalFun.getTownId(), shopId, mCurTypeId, null,
                mCurSort, mDownSort, nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShopGoodsListBean>() {
                    @Override
                    public void onSuccess(ShopGoodsListBean shopGoodsListBean) {
                        setWsShopGoodsList(shopGoodsListBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Undoes the page increment from onLoadMoreRequested, so a retry asks for
                        // the same page. Page 1 is never decremented.
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        mGoodsAdapter.loadMoreFail();
                        finishLoad();
                    }

                    @Override
                    public void onFinish() {
                        // Same row-count test as onLoadMoreRequested. It marks the footer as able
                        // to load more, or as at the end, once the request finishes.
                        if (mGoodsList.size() < totalPage) {
                            mGoodsAdapter.loadMoreComplete();
                        } else {
                            mGoodsAdapter.loadMoreEnd();
                        }
                        finishLoad();
                    }
                });
    }

    private void getAgtSaleInfo() {
        mApiHelper.getAgtSaleInfo(GlobalFun.getUserId(), GlobalFun.getTownId(), shopId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgtSaleInfoBean>() {
                    @Override
                    public void onSuccess(AgtSaleInfoBean agtSaleInfoBean) {
                        // The response is applied only when the global agent state is 1. Otherwise
                        // the agent area stays as it is in the layout.
                        if (GlobalFun.getAgtState() == 1) {
                            setAgtSaleInfoBean(agtSaleInfoBean);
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

    private void setAgtSaleInfoBean(AgtSaleInfoBean agtSaleInfoBean) {
        // Agent goods are grouped by type, so all groups are flattened and only the first good is
        // previewed. If every group's goods list is empty, neither branch touches visibility.
        if (ListUtil.isEmpty(agtSaleInfoBean.getData().getPfgTypeList())) {
            rlAgtArea.setVisibility(View.GONE);
        } else {
            List<AgtSaleInfoBean.DataBeanX.PfgType.Goods> agtGoodsList = new ArrayList<>();
            for (AgtSaleInfoBean.DataBeanX.PfgType pfgType : agtSaleInfoBean.getData().getPfgTypeList()) {
                if (!ListUtil.isEmpty(pfgType.getGoodsList())) {
                    agtGoodsList.addAll(pfgType.getGoodsList());
                }
            }
            if (!ListUtil.isEmpty(agtGoodsList)) {
                AgtSaleInfoBean.DataBeanX.PfgType.Goods agtGoods = agtGoodsList.get(0);
                Glide.with(this).load(agtGoods.getGoodsImg())
                        .apply(OptionsUtils.transform(this, 4)).into(ivGoodsImg);
                tvGoodsName.setText(agtGoods.getGoodsName());
                // The price arrives as a string, is converted to a number by NumberUtils and is
                // then formatted for display by GlobalUtils.getPrice.
                tvGoodsPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(agtGoods.getGoodsCurPrice())));
                rlAgtArea.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setWsShopDetail(ShopDetailBean shopDetailBean) {
        ShopDetailBean.DataBean detail = shopDetailBean.getShopDetail();
        mShareUrl = detail.getShareUrl();
        mShopPhone = detail.getShopPhone();
        // The shop id doubles as the IM conversation id that the customer-service button opens.
        mShopRcToken = detail.getShopId();

        mShopName = detail.getShopName();
        shopId = detail.getShopId();
        mShopImg = detail.getShopLogo();
        // Kept for showClassify, which builds its popup from these raw types without the "全部"
        // entry.
        mTypeList = detail.getGoodsTypeList();
        // A non-empty collect id means the user already collected this shop. That sets the
        // starting state that the collect button toggles.
        isCollectedShop = !TextUtils.isEmpty(detail.getCollectId());

        if (isCollectedShop) {
            tvCollect.setText(GlobalUtils.getString(R.string.is_collect_store));
            tvCollect.setTextColor(GlobalUtils.getColor(R.color.color_font_normal));
            tvCollect.setBackground(GlobalUtils.getDrawable(R.drawable.solid_fillet_f60_gray_15));
        } else {
            tvCollect.setText(GlobalUtils.getString(R.string.collect_store));
            tvCollect.setTextColor(GlobalUtils.getColor(R.color.white));
            tvCollect.setBackground(GlobalUtils.getDrawable(R.drawable.solid_fillet_f60_15));
        }

        Glide.with(this).load(detail.getShopLogo()).into(ivFactoryLogo);
        tvFactoryName.setText(detail.getShopName());
        if (!TextUtils.isEmpty(detail.getShopScore())) {
            // The score string is parsed and truncated, not rounded: "4.8" is shown as 4. A
            // non-numeric score would throw NumberFormatException.
            tvFactoryGradeRate.setText(String.format(GlobalUtils.getString(R.string.shop_score),
                    (int) Double.parseDouble(detail.getShopScore())));
        }

        // The list is reused and cleared on refresh, so the tab listener, which holds this same
        // reference, sees the new contents.
        if (goodsTypeList == null) {
            goodsTypeList = new ArrayList<>();
        } else {
            goodsTypeList.clear();
        }

        ShopDetailBean.DataBean.GoodsTypeListBean all = new ShopDetailBean.DataBean.GoodsTypeListBean();
        all.setGoodsTypeName("全部");
        goodsTypeList.add(all);

        if (!ListUtil.isEmpty(mTypeList)) {
            goodsTypeList.addAll(mTypeList);
        }

        // Example: tabPosition 3 with only 2 shop types gives 3 tabs, so index 3 is out of range
        // and the "全部" tab (0) is selected instead.
        int selected = tabPosition < goodsTypeList.size() ? tabPosition : 0;
        xTablayout.removeAllTabs();
        for (int i = 0; i < goodsTypeList.size(); i++) {
            xTablayout.addTab(xTablayout.newTab().setText(goodsTypeList.get(i).getGoodsTypeName()), i == selected);
        }
    }

    private void setBanner(List<AdBean> images) {
        if (banner == null) {
            return;
        }
        List<String> listImg;
        // With no banner entries a single built-in image is shown. Its clicks are ignored by the
        // empty-list check in the listener.
        if (ListUtil.isEmpty(images)) {
            listImg = new ArrayList<>();
            listImg.add("https://wujsd.cn/api-img/statics/wjsource/shopbanner.jpg");
        } else {
            listImg = new ArrayList<>();
            for (AdBean bean : images) {
                listImg.add(bean.getImg());
            }
        }
        banner.setImageLoader(new GlideRadiusImageLoader());
        banner.setImages(listImg);
        banner.setDelayTime(5000);
        // Click routing: urltype "0" opens a goods detail picked by goodsType, and "2" shows
        // urlvalue as a notice dialog. Any other type, or a null urlvalue, does nothing.
        banner.setOnBannerListener(position -> {
            if (ListUtil.isEmpty(images)) return;
            if (images.get(position).getUrlvalue() != null) {
                switch (images.get(position).getUrltype()) {
                    case "0":
                        //商品
                        if (images.get(position).getGoodsType() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", images.get(position).getUrlvalue());
                            bundle.putInt("goodsType", 0);
                            ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                        } else if (images.get(position).getGoodsType() == 4) {
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", images.get(position).getUrlvalue());
                            bundle.putInt("goodsType", 4);
                            ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                        } else if (images.get(position).getGoodsType() == 5) {
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", images.get(position).getUrlvalue());
                            bundle.putInt("goodsType", 5);
                            ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                        }
                        // 跳转拼团商品详情
                        else if (images.get(position).getGoodsType() == 7){
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", images.get(position).getUrlvalue());
                            bundle.putInt("goodsType", 7);
                            ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                        }
                        //跳转限时抢购商品详情
                        else if (images.get(position).getGoodsType() == 6) {
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", images.get(position).getUrlvalue());
                            bundle.putInt("goodsType", 6);
                            ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                        }
                        else if (images.get(position).getGoodsType() == 8) {
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", images.get(position).getUrlvalue());
                            bundle.putInt("goodsType", 8);
                            ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                        }
                        else if (images.get(position).getGoodsType() == 3) {
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", images.get(position).getUrlvalue());
                            ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
                        }
                        break;
                    case "2":
                        //公告
                        new AlertDialog.Builder(this)
                                .setTitle(R.string.notice)
                                .setMessage(images.get(position).getUrlvalue())
                                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                                .show();
                        break;
                    default:
                        break;
                }
            }
        });
        banner.start();
    }

    private void setWsShopGoodsList(ShopGoodsListBean shopGoodsListBean) {
        // The total is stored before the rows so that the onFinish check compares against the
        // fresh value.
        totalPage = shopGoodsListBean.getData().getTotal();
        // Page 1 (also after a sort, filter or refresh) replaces the rows. Later pages are
        // appended.
        if (nowPage <= 1) {
            mGoodsList.clear();
        }
        if (!ListUtil.isEmpty(shopGoodsListBean.getData().getData())) {
            mGoodsList.addAll(shopGoodsListBean.getData().getData());
        }
        mGoodsAdapter.notifyDataSetChanged();
    }

    private void finishLoad() {
        stopLoading();
        // Called on both success and failure so that the pull-to-refresh header never stays
        // spinning.
        refreshLayout.finishRefresh();
    }

    private void setBgAlphaChange(int verticalOffset, float total) {
        if (verticalOffset <= 0) {
            toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        } else {
            if (verticalOffset < total) {
                float ratio = (float) verticalOffset / total;
                int alpha = (int) (255.0f * ratio);
                toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            } else {
                toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_purchase_order, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_to_purchase_order) {
            ActivityUtils.startActivity(PurchaseOrderActivity.class);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the same subtype mapping as the banner's goods branch: subtype 3 sends only the
        // goods id, and unlisted subtypes open nothing.
        ShopGoodsListBean.DataBeanX.Goods goods = mGoodsList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", goods.getId());
        switch (goods.getWssubtype()) {
            case 0://普通
                bundle.putInt("goodsType", 0);
                ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                break;
            case 3://代购
                ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
                break;
            case 4://满减
                bundle.putInt("goodsType", 4);
                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                break;
            case 5://满赠
                bundle.putInt("goodsType", 5);
                ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                break;
            case 7://拼团
                bundle.putInt("goodsType", 7);
                ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                break;
            case 6://限时抢购
                bundle.putInt("goodsType", 6);
                ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                break;
            case 8://二人团
                bundle.putInt("goodsType", 8);
                ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                break;
        }
    }

    @OnClick({R.id.iv_factory_classify, R.id.ll_synthesize_sort, R.id.ll_sale_sort, R.id.ll_price_sort, R.id.tv_phone,
            R.id.tv_share, R.id.tv_kefu, R.id.ll_factory_search, R.id.tv_collect, R.id.tv_all_agt, R.id.rl_agt_area})
    public void onViewClicked(View view) {
        // Every sort button resets to page 1 before updating the sort fields, because the reload
        // must replace the list rather than append to it.
        switch (view.getId()) {
            case R.id.iv_factory_classify:
                showClassify();
                break;
            case R.id.ll_synthesize_sort:
                nowPage = 1;
                synthesizeSort();
                Log.e(TAG, "onRefresh: 排序1");
                getWsShopGoodsList();
                break;
            case R.id.ll_sale_sort:

                nowPage = 1;
                saleSort();
                Log.e(TAG, "onRefresh: 排序2");
                getWsShopGoodsList();
                break;
            case R.id.ll_price_sort:
                nowPage = 1;
                priceSort();
                Log.e(TAG, "onRefresh: 排序3");
                getWsShopGoodsList();
                break;
            case R.id.tv_phone:
                // Phone, share, customer service and the agent list need a login. When logged out
                // this handler just returns without doing anything.
                if (!GlobalFun.isLogin()) return;
                callUpFactory();
                break;
            case R.id.tv_share:
                if (!GlobalFun.isLogin()) return;
                share();
                break;
            case R.id.tv_kefu:
                if (!GlobalFun.isLogin()) return;

                // The id is null until the shop detail response arrives, so taps before that do
                // nothing.
                if (mShopRcToken == null) {
                    return;
                }
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(mShopRcToken);
                chatInfo.setType(TIMConversationType.C2C);

                ActivityUtils.startChatActivity(this, chatInfo);
                break;
            case R.id.ll_factory_search:
                Bundle bundle7 = new Bundle();
                bundle7.putString("shopId", shopId);
                // Opens the search screen scoped to this shop, identified to it by search type 22.
                bundle7.putInt("searchType", 22);
                ActivityUtils.startActivity(SearchActivity.class, bundle7);
                break;
            case R.id.tv_collect:
                // Passes the current state: the request asks for the opposite state, and the
                // success callback flips the local flag to match.
                collect(isCollectedShop);
                break;
            case R.id.rl_agt_area:
            case R.id.tv_all_agt:
                if (!GlobalFun.isLogin()) return;
                Bundle bundle0 = new Bundle();
                bundle0.putString("shopId", shopId);
                ActivityUtils.startActivity(FactoryAgtListActivity.class, bundle0);
                break;
        }
    }

    private void collect(boolean isCollect) {
        // "1" is passed as a fixed first argument, and !isCollect chooses between adding and
        // removing. Example: already collected (true) sends false, and on success isCollectedShop
        // becomes false.
        mApiHelper.collect(GlobalFun.getUserId(), "1", shopId, !isCollect)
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
                        closeProgressDialog();
                        // The UI and local flag change only after the server confirms. On failure
                        // the button keeps its old look.
                        isCollectedShop = !isCollect;
                        if (isCollectedShop) {
                            ToastUtils.showShort("已收藏");
                        } else {
                            ToastUtils.showShort("取消收藏");
                        }
                        if (isCollectedShop) {
                            tvCollect.setText(GlobalUtils.getString(R.string.is_collect_store));
                            tvCollect.setTextColor(GlobalUtils.getColor(R.color.color_font_normal));
                            tvCollect.setBackground(GlobalUtils.getDrawable(R.drawable.solid_fillet_f60_gray_15));
                        } else {
                            tvCollect.setText(GlobalUtils.getString(R.string.collect_store));
                            tvCollect.setTextColor(GlobalUtils.getColor(R.color.white));
                            tvCollect.setBackground(GlobalUtils.getDrawable(R.drawable.solid_fillet_f60_15));
                        }
                        // Notifies other screens through EventBus that a collect state has
                        // changed.
                        EventBus.getDefault().post(new CollectStateEvent());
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

    private void share() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(dialogView);
        dialog.show();

        DrawableTextView tvShareWx = dialogView.findViewById(R.id.tv_share);
        TextView tvCancel = dialogView.findViewById(R.id.tv_finish_share);
        tvCancel.setOnClickListener(v -> dialog.dismiss());

        // 下载店铺logo并缩放为分享缩略图后分享到微信
        tvShareWx.setOnClickListener(v -> {
            // The logo is downloaded to a file so it can be decoded to a Bitmap here. The share is
            // triggered from the ready callback, and a failed download silently shares nothing.
            Glide.with(this).downloadOnly().load(mShopImg)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                FileInputStream fis = new FileInputStream(resource);
                                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                                fis.close();
                                // createScaledBitmap forces exactly 240x240 px, so a non-square
                                // logo is stretched. The full-size bitmap is recycled once the
                                // thumbnail exists, unless it is itself the thumbnail, because
                                // only the thumbnail is passed on.
                                final Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 240, 240, true);
                                if (thumb != bitmap) {
                                    bitmap.recycle();
                                }
                                // The share call is posted to the global handler rather than made
                                // directly from Glide's callback.
                                GlobalFun.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        GlobalFun.getHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ShareUtils.WXshareShop(FactoryActivity.this, mShopName, shopId, thumb);
                                            }
                                        });
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    }).preload();
        });


    }

    private void callUpFactory() {
        // Only null is checked here, so an empty phone string still reaches the permission request
        // and the dialog.
        if (mShopPhone == null) {
            ToastUtils.showShort("厂家未设置电话号码");
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        // The call needs both the CALL_PHONE grant and a confirmation in the dialog. Denying the
        // permission shows a toast instead.
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new PermissionObserver() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            DialogUtils.createDialog(FactoryActivity.this,
                                    String.format(GlobalUtils.getString(R.string.call_the_factory),
                                            mShopPhone),
                                    (dialog12, which) -> {
                                        Intent intent = new Intent(Intent.ACTION_CALL,
                                                Uri.parse("tel:" + mShopPhone));
                                        // 如果没有权限则return
                                        if (ActivityCompat.checkSelfPermission(FactoryActivity.this,
                                                Manifest.permission.CALL_PHONE)
                                                != PackageManager.PERMISSION_GRANTED) {
                                            return;
                                        }
                                        startActivity(intent);
                                        dialog12.dismiss();
                                    }, (dialog1, which) -> dialog1.dismiss()).show();
                        } else {
                            ToastUtils.showShort("开启相关权限才可以使用该功能！");
                        }
                    }
                });
    }

    /**
     * Raw shop goods types from the last detail response, without the "全部" entry.
     */
    private List<ShopDetailBean.DataBean.GoodsTypeListBean> mTypeList;

    private void showClassify() {
        // An empty or not-yet-loaded type list shows a toast instead of a popup.
        if (ListUtil.isEmpty(mTypeList)) {
            ToastUtils.showShort("该厂家下没有更多分类");
            return;
        }
        ArrayList<ShopDetailBean.DataBean.GoodsTypeListBean> list = new ArrayList<>();

        ShopDetailBean.DataBean.GoodsTypeListBean all = new ShopDetailBean.DataBean.GoodsTypeListBean();
        all.setGoodsTypeName("全部");
        list.add(all);

        list.addAll(mTypeList);
        // A new popup is built unless the current one is still showing. The adapter and listener
        // are then set again on whichever instance is kept.
        if (mListPpw == null || !mListPpw.isShowing()) {
            mListPpw = new ListPopupWindow(this);
        }
        mListPpw.setAdapter(new ClassifyPpwAdapter(this, list));
        mListPpw.setWidth(SizeUtils.dp2px(100));
        mListPpw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mListPpw.setAnchorView(ivFactoryClassify);
        // The popup is 100dp wide and shifted 80dp left of the category icon, so it extends
        // leftward from the icon.
        mListPpw.setHorizontalOffset(SizeUtils.dp2px(-80));
        mListPpw.setModal(true);
        mListPpw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a category sets the filter and reloads page 1 but leaves the tab row
                // unchanged. Index 0 is the synthetic "全部" entry.
                mCurTypeId = list.get(position).getGoodsTypeId();
                nowPage = 1;
                getWsShopGoodsList();

                mListPpw.dismiss();
            }
        });
        mListPpw.show();
    }

    /**
     * The default sort is always descending and has no arrow icon. The other two labels are reset
     * to their neutral arrows.
     */
    private void synthesizeSort() {
        mCurSort = RECOMMEND_SORT;
        mDownSort = true;
        tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
        tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
        tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                GlobalUtils.getDrawable(R.drawable.ic_sort_normal), null);
        tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
        tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                GlobalUtils.getDrawable(R.drawable.ic_sort_normal), null);
    }

    private void saleSort() {
        // Repeated taps toggle direction: the first tap on sales sets descending, the second
        // ascending, the third descending again. Switching from another sort always restarts at
        // descending.
        if (mCurSort != SALE_SORT) {
            mCurSort = SALE_SORT;
            mDownSort = true;
        } else {
            mDownSort = !mDownSort;
        }

        // Only the sales arrow differs between the two branches, down or up. Both branches
        // highlight the sales label and reset the other two.
        if (mDownSort) {
            tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
            tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    GlobalUtils.getDrawable(R.drawable.ic_sort_down), null);
            tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    GlobalUtils.getDrawable(R.drawable.ic_sort_normal), null);
        } else {
            tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
            tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    GlobalUtils.getDrawable(R.drawable.ic_sort_up), null);
            tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    GlobalUtils.getDrawable(R.drawable.ic_sort_normal), null);
        }
    }

    private void priceSort() {
        // Same toggle rule as saleSort, applied to PRICE_SORT. Selecting price from any other sort
        // starts descending.
        if (mCurSort != PRICE_SORT) {
            mCurSort = PRICE_SORT;
            mDownSort = true;
        } else {
            mDownSort = !mDownSort;
        }

        // Only the price arrow differs between the branches, down or up. The sales arrow is reset
        // to neutral in both.
        if (mDownSort) {
            tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    GlobalUtils.getDrawable(R.drawable.ic_sort_normal), null);
            tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
            tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    GlobalUtils.getDrawable(R.drawable.ic_sort_down), null);
        } else {
            tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    GlobalUtils.getDrawable(R.drawable.ic_sort_normal), null);
            tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
            tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    GlobalUtils.getDrawable(R.drawable.ic_sort_up), null);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_factory;
    }
}
