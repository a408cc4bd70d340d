/*
 * Shows the detail page of a two-person group-buy product and lets the user buy alone or start a
 * group. onCreate reads goodsId and goodsType from the intent, sets up the fading toolbar and the
 * tab-anchored scroll view, and then loadData fetches the detail. On success, setGoodsDetail fills
 * the views and the comment, shop-recommend and find-good requests start. The bottom buttons open
 * a SkuPopupWindow that edits selectNum on the SKU beans shared through mSkuList. Its confirm
 * button checks the minimum quantity, then calls toWscBalance (type 1, buy alone) or goPinAtion
 * (type 2, start a group), which post the chosen SKUs and open ConfirmOrderActivity. Closing the
 * popup restores the window alpha and rewrites the selected-SKU summary.
 */
package com.tl.wujiyuan.ui.goods;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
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

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.bean.ChatGoods;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.CommentAdapter;
import com.tl.wujiyuan.adapter.GoodsSkuAdapter;
import com.tl.wujiyuan.adapter.TwoGroupListAdapter;
import com.tl.wujiyuan.adapter.viewpager.RecommendPagerAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.BuyGoods;
import com.tl.wujiyuan.bean.bean.MyAddrListBean;
import com.tl.wujiyuan.bean.bean.GeneralBalanceBean;
import com.tl.wujiyuan.bean.bean.GoodsCmtListBean;
import com.tl.wujiyuan.bean.bean.GoodsDetailBean;
import com.tl.wujiyuan.bean.bean.NgGoodsListBean;
import com.tl.wujiyuan.common.ViewPagerChangeListener;
import com.tl.wujiyuan.common.banner.GlideImageLoader;
import com.tl.wujiyuan.common.interval.GridItemDecoration;
import com.tl.wujiyuan.listener.OnTextChangedListener;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.photoview.PhotosActivity;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.activity.AppealMsgActivity;
import com.tl.wujiyuan.ui.activity.TwoGroupListActivity;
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
import com.tl.wujiyuan.view.MaxHeightRecyclerView;
import com.tl.wujiyuan.view.RoundImageView;
import com.tl.wujiyuan.view.TabWithScrollView;
import com.tl.wujiyuan.view.ViewPagerIndicator;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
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
 * 两人团商品详情
 */

public class TwoGroupDetailActivity extends BaseActivity {
    /**
     * Banner height measured in initView. It is the scroll distance over which the toolbar and
     * tabs fade from transparent to opaque in setBgAlphaChange.
     */
    private int mGradualHeight;
    /**
     * Tab titles. initView adds them in this order, which is the same order as the four anchor
     * views it hands to tabScrollView.
     */
    private String[] mTabList = {"商品", "评价", "推荐", "详情"};

    @Override
    protected CharSequence getTitleContent() {
        // The page sets no title text. The toolbar starts transparent and gains a white background
        // only as the user scrolls.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_goods_detail_group_two;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because init is set before the first onResume, the resume that follows onCreate also
        // calls loadData, as does every later return to this page.
        init =true;
        updateStatus(GlobalUtils.getColor(R.color.tran_black));
        BarUtils.setStatusBarLightMode(this, false);

        // Without extras mGoodsId stays null and mGoodsType stays 0. The detail request is still
        // sent, and the appeal menu item refuses to act on a null id.
        if (getIntent().getExtras() != null) {
            mGoodsId = getIntent().getExtras().getString("goodsId");
            mGoodsType = getIntent().getExtras().getInt("goodsType");
        }

        // initView must run before loadData, because setComment fills mCommentList and
        // mCommentAdapter, which initView creates.
        initView();
        loadData();
    }
    private boolean init=false;

    @Override
    protected void onResume() {
        super.onResume();
        // On each resume the detail is fetched again, and setGoodsDetail later builds a fresh
        // tour-list adapter. The notify call here only redraws the current adapter before that
        // response arrives.
        if(init){
            Log.e("1111", "onResume: 1111" );
            loadData();
            if(adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initView() {
        // 需要动态计算高度，不然有的手机上显示不全
        int toolBarHeight = SizeUtils.getMeasuredHeight(toolbar) + BarUtils.getStatusBarHeight() + SizeUtils.dp2px(5);
        mGradualHeight = SizeUtils.getMeasuredHeight(banner);

        // Tabs and toolbar start fully transparent. Only setBgAlphaChange raises their alpha as
        // the page scrolls.
        tabLayout.setAlpha(0);
        toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));

        // 商品评价，只显示最新一条
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerComment.setLayoutManager(layoutManager);
        // Nested scrolling is disabled so the comment list moves with the outer scroll view
        // instead of scrolling on its own.
        recyclerComment.setNestedScrollingEnabled(false);
        mCommentList = new ArrayList<>();
        mCommentAdapter = new CommentAdapter(mCommentList);
        recyclerComment.setAdapter(mCommentAdapter);


        // The anchors are the sections the tabs jump between. Their order matches mTabList, so the
        // first tab goes to the banner and the last to the detail image.
        List<View> anchorList = new ArrayList<>();
        anchorList.add(llBanner);
        anchorList.add(llGoodsComment);
        anchorList.add(llRecommend);
        anchorList.add(llGoodsDetailImg);
        tabScrollView.setAnchorList(anchorList);

        for (String value : mTabList) {
            tabLayout.addTab(tabLayout.newTab().setText(value));
        }

        tabScrollView.setupWithTabLayout(tabLayout);

        tabScrollView.setTranslationY(toolBarHeight);

        // Every scroll passes only scrollY and the banner height on. The x offsets and old values
        // are ignored.
        tabScrollView.setOnScrollCallback((scrollX, scrollY, oldScrollX, oldScrollY) -> setBgAlphaChange(scrollY, mGradualHeight));
    }

    /**
     * Maps scroll offset y to toolbar and tab opacity in three ranges: y at or below 0 is
     * transparent, y below mGradualHeight fades in proportion, and y at or beyond it is opaque.
     * For example, with a 600px banner, y=150 gives scale 0.25, so the tabs are GONE and toolbar
     * alpha is (int)63.75=63; y=300 gives 0.5, so the tabs are visible at half alpha and toolbar
     * alpha is 127. If mGradualHeight is 0, any positive y goes to the opaque branch, so the
     * division never runs with a zero divisor.
     */
    private void setBgAlphaChange(int y, float mGradualHeight) {
        if (y <= 0) {
            tabLayout.setAlpha(0.f);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 0));
        } else if (y < mGradualHeight) {
            float scale = (float) y / mGradualHeight;
            // The tabs are kept GONE until 30% of the fade, so they do not take taps while nearly
            // invisible.
            if (scale > 0.3f) {
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
            tabLayout.setAlpha(scale);
            int alpha = (int) (255 * scale);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, alpha));
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setAlpha(1.f);
            toolbar.setBackgroundColor(GlobalUtils.setAlpha(R.color.white, 255));
        }
    }

    /**
     * startLoading is paired with stopLoading in the detail request's failure and finish
     * callbacks.
     */
    private void loadData() {
        startLoading();
        getGoodsDetail();
    }

    /**
     * 商品详情接口
     */
    GoodsDetailBean mGoodsDetailBean;// 商品详情bean
    private List<GoodsDetailBean.DataBean.GoodSkuListBean> mSkuList;// sku列表
    private String mGoodsId; // 商品id
    private int mGoodsType; // 商品类型
    private String mShopRcToken; // 客服会话id
    private String mShareUrl; // 分享链接
    private MyAddrListBean.AddrListBean mAddress;
    private void getGoodsDetail() {
        // bindToLifecycle ties the request to the activity lifecycle. The network work runs on the
        // io scheduler, and the callbacks run on the main thread because they touch views.
        mApiHelper.getGoodsDetails(GlobalFun.getUserId(), mGoodsId, 8, null)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsDetailBean>() {
                    @Override
                    public void onSuccess(GoodsDetailBean goodsDetailBean) {
                        // Order matters here: setGoodsDetail assigns mShopId, and the
                        // shop-recommend request right after reads it. The null shopId call
                        // fetches the find-good list instead.
                        setGoodsDetail(goodsDetailBean);
                        getGoodsCmtList();
                        getNgGoodsList(mShopId);
                        getNgGoodsList(null);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // stopLoading is called from both onFailed and onFinish. On failure the
                        // views keep whatever the previous load showed.
                        stopLoading();
                    }

                    @Override
                    public void onFinish() {
                        stopLoading();
                    }
                });
    }

    /**
     * 评论列表接口
     */
    private CommentAdapter mCommentAdapter; // 评论列表适配器
    private List<GoodsCmtListBean.DataBeanX.Comment> mCommentList;
    private void getGoodsCmtList() {
        // Failures are ignored, so the comment section keeps its previous state. Success replaces
        // the shown comment through setComment.
        mApiHelper.getGoodsCmtList(GlobalFun.getUserId(), mGoodsId, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GoodsCmtListBean>() {
                    @Override
                    public void onSuccess(GoodsCmtListBean goodsCmtListBean) {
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
     * 推荐商品接口
     */
    private void getNgGoodsList(final String shopId) {
        mApiHelper.getNgGoodsList(GlobalFun.getTownId(), shopId, null, 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NgGoodsListBean>() {
                    @Override
                    public void onSuccess(NgGoodsListBean ngGoodsListBean) {
                        if (TextUtils.isEmpty(shopId)) {
                            setFindGood(ngGoodsListBean);
                        } else {
                            setFactoryRecommend(ngGoodsListBean);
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
     * 收藏接口
     */
    private boolean isCollectedShop;// 是否收藏了店铺
    /**
     * Sends the inverse of isCollected as the new state. On success isCollectedShop flips and the
     * collect button's icon and text are redrawn to match. For example, passing false collects the
     * shop, shows the success toast and sets the text to 已收藏. A progress dialog spans the request
     * and is closed on every outcome.
     */
    private void collect(String type, String id, final boolean isCollected) {
        mApiHelper.collect(GlobalFun.getUserId(), type, id, !isCollected)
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
                        isCollectedShop = !isCollected;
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
     * 公用余额结算接口
     */
    private void toWscBalance() {
        // Only SKU rows with a positive selectNum become BuyGoods entries, each carrying the
        // page's goods id. The quantities were set in the popup on these same beans.
        final List<BuyGoods> buyGoods = new ArrayList<>();
        for (GoodsDetailBean.DataBean.GoodSkuListBean item : mSkuList) {
            if (item.getSelectNum() > 0) {
                BuyGoods buyGood = new BuyGoods();
                buyGood.setSkuId(item.getSkuId());
                buyGood.setGoodsBuyNum(item.getSelectNum());
                buyGood.setGoodsId(mGoodsId);
                buyGoods.add(buyGood);
            }
        }

        // Posts the selection with the "2" flag, unlike the "0" that goPinAtion sends. The popup's
        // minimum-quantity check has already run before this is called.
        mApiHelper.toTourBalance(GlobalFun.getUserId(), mShopId, buyGoods, "2", null)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GeneralBalanceBean>() {
                    @Override
                    public void onSuccess(GeneralBalanceBean generalBalanceBean) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isGoBalance", false);
                        bundle.putBoolean("isStartGroup", false);
                        // The cast holds because buyGoods is an ArrayList. isStartGroup false
                        // tells the confirm page this is a buy-alone order.
                        bundle.putSerializable("goodsList", (Serializable) buyGoods);
                        bundle.putSerializable("bean", generalBalanceBean);
                        ActivityUtils.startActivity(ConfirmOrderActivity.class, bundle);
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog("正在结算...");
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
     * 设置商品详细信息
     */
    private String mShopId; // 店铺id
    /**
     * Minimum total quantity across all SKUs. The popup's confirm button rejects any selection
     * whose sum is below it.
     */
    private int minBuyNum;
    private int goNum; //开团人数
    /**
     * Copies the response into fields and views. mSkuList is replaced rather than cleared, so an
     * open popup, which holds the old list, is closed first.
     */
    private void setGoodsDetail(GoodsDetailBean goodsDetailBean) {
        // An open popup is closed first, which also runs PpwDismissListener and restores the
        // window alpha.
        dismissPop();
        mSkuList = new ArrayList<>();// sku列表
        mGoodsDetailBean = goodsDetailBean;
        mShopId = goodsDetailBean.getData().getShopId();
        mShareUrl = goodsDetailBean.getData().getShareUrl();
        // The customer-service chat target id is taken from the shop id. The kefu button returns
        // early while it is still null before the first load.
        mShopRcToken = goodsDetailBean.getData().getShopId();
        minBuyNum = goodsDetailBean.getData().getMinbuynum();
        goNum = goodsDetailBean.getData().getGoNum();
        // A shopCollect of 0 means not collected, and any other value means collected. This seeds
        // the collect button drawn further down.
        isCollectedShop = goodsDetailBean.getData().getShopCollect() == 0 ? false : true;
        // A null SKU list leaves mSkuList empty, so the three popup buttons show the spec-failure
        // toast instead of opening.
        if (goodsDetailBean.getData().getGoodsSku() != null) {
            mSkuList.addAll(goodsDetailBean.getData().getGoodsSku());
        }

        setBanner(goodsDetailBean.getData().getGoodsImg());

        tvGoodsName.setText(goodsDetailBean.getData().getGoodsName());
        tvGoodsSale.setText(String.format(GlobalUtils.getString(R.string.saled_s), goodsDetailBean.getData().getGoodsSales()));
        tvGoodsCurPrice.setText(NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getGoodsMinPrice()));
        String pr = NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getOrigprice());
        tvGoodsOriginPrice.setText(GlobalUtils.getPrice(pr));
        // The strike-through flag is ORed in so that existing paint flags on the origin price are
        // kept.
        tvGoodsOriginPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // 头像列表
        getTvMinBuyNum1.setText(goodsDetailBean.getData().getMinbuynum() + goodsDetailBean.getData().getGoodsUnit() + "起批");
        timeDec.setText("开团有效时间2小时");

        // The tour list is shown only when the response has at least one tour. The group head
        // image always comes from the first tour.
        if (goodsDetailBean.getData().getTourList() != null && goodsDetailBean.getData().getTourList().size() > 0) {
            maxHeightRecyclerView.setVisibility(View.VISIBLE);

            GoodsDetailBean.DataBean.TourList mTourList = goodsDetailBean.getData().getTourList().get(0);
            Glide.with(this)
                    .load(mTourList.getInitiIcon())
                    .apply(OptionsUtils.transform(this, 4))
                    .into(groupHead);

            maxHeightRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // setGoodsDetail runs on every load, including each resume, so the flag keeps the grid
            // decoration from being added again and stacking its spacing.
            if (!mTourDecorationAdded) {
                maxHeightRecyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(1), true));
                mTourDecorationAdded = true;
            }

            // If TimeUtils.dateDiff returns false for any tour's end date, the whole response is
            // kept in mGoodsDetailTimeBean. The field is assigned only here, so a bean kept from
            // an earlier load stays when no tour matches now.
            for (int i=0;i<goodsDetailBean.getData().getTourList().size();i++){
                if(!TimeUtils.dateDiff(goodsDetailBean.getData().getTourList().get(i).getTourEndDate())){
                    mGoodsDetailTimeBean=goodsDetailBean;
                }
            }
            if(mGoodsDetailTimeBean!=null&&mGoodsDetailTimeBean.getData().getTourList()!=null&&mGoodsDetailTimeBean.getData().getTourList().size()>0){
                // mList is created with the activity, so this branch always runs. It shows one
                // row, the first tour of the kept bean, whichever tour matched.
                if(mList!=null){
                    mList.clear();
                    mList.add(mGoodsDetailTimeBean.getData().getTourList().get(0));
                }
                // A fresh adapter is built on each load with the current tourState, replacing the
                // one onResume refreshed.
                adapter = new TwoGroupListAdapter(mList,goodsDetailBean.getData().getTourState());
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // This reads the text that the tourState switch below sets. When the user
                        // already leads a group in progress (邀请好友), a toast replaces opening the
                        // group list.
                        if(tvToPin.getText().toString().equals("邀请好友")){
                            ToastUtils.showShort("您的当前团未完成");
                        }else{
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId", mGoodsDetailTimeBean.getData().getGoodsId());
                            ActivityUtils.startActivity(TwoGroupListActivity.class, bundle);
                        }
                    }
                });

                maxHeightRecyclerView.setAdapter(adapter);
            }

        }else{
                // With no tours, both the tour list and the join-group row are hidden.
                maxHeightRecyclerView.setVisibility(View.GONE);
                layToPin.setVisibility(View.GONE);

        }




        if (!TextUtils.isEmpty(goodsDetailBean.getData().getTourState())) {
            String tourState = goodsDetailBean.getData().getTourState();
            // Only the states "0" to "3" are handled, and each one enables the start-group button.
            // Any other value leaves tvPeople, tvToPin and the button as they were.
            switch (tourState) {
                case "0": // 未参团
                    tvPeople.setText("还差1人拼团成功");
                    tvToPin.setText("快速参团");
                    tvToPin.setVisibility(View.VISIBLE);
                    tvBottomBuy.setEnabled(true);
                    break;
                case "1": // 拼团中 团长本人
                    tvBottomBuy.setEnabled(true);
                    tvPeople.setText("还差1人拼团成功");
                    tvToPin.setText("邀请好友");
                    tvToPin.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    tvBottomBuy.setEnabled(true);
                    tvPeople.setText("拼团中");
                    tvToPin.setVisibility(View.GONE);
                    break;
                case "3": // 拼团结束
                    tvBottomBuy.setEnabled(true);
                    tvPeople.setText("拼团结束");
                    tvToPin.setVisibility(View.GONE);
                    break;
            }
        }



        tvMinBuyNum.setText(String.valueOf(goodsDetailBean.getData().getMinbuynum()));

        // 拼团进度
        if (!TextUtils.isEmpty(goodsDetailBean.getData().getGoRatio())) {
            tvRateProgress.setText(goodsDetailBean.getData().getGoRatio()); // 拼团进度
        } else {
            tvRateProgress.setText("0%");
        }

        tvTargetNum.setText(String.valueOf(goodsDetailBean.getData().getGoNum())); // 目标人数
        //设置运费
        if (!TextUtils.isEmpty(goodsDetailBean.getData().getStart_freight())) {
            tvGoodsFreight.setText(String.format(GlobalUtils.getString(R.string.min_buy_freight), NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getStart_freight())));
        }
        if (!TextUtils.isEmpty(goodsDetailBean.getData().getInc_freight())) {
            tvGoodsAddOnFreight.setText("增件运费: ￥" + NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getInc_freight()) + "元/" + goodsDetailBean.getData().getGoodsUnit());
        }
        if (!TextUtils.isEmpty(goodsDetailBean.getData().getDetailaddr())) {
            tvLogisticsAddress.setText(goodsDetailBean.getData().getDetailaddr());
        }

        Glide.with(this).load(goodsDetailBean.getData().getShopLogo()).apply(OptionsUtils.transform(this, 4)).into(ivFactoryLogo);
        tvFactoryName.setText(goodsDetailBean.getData().getShopName());
        // The score string is parsed and then truncated, so "4.8" shows as 4. A null or
        // non-numeric score throws here.
        tvFactoryGrade.setText(String.format(GlobalUtils.getString(R.string.shop_score), (int)Double.parseDouble(goodsDetailBean.getData().getShopScore())));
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
            // The long detail image is downloaded to a file and decoded in full into ivDetailImg.
            // Returning false from both callbacks leaves Glide's normal handling in place, and
            // decode errors are only printed.
            Glide.with(this)
                    .downloadOnly()
                    .load(goodsDetailBean.getData().getGoodsDesc())
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @SuppressWarnings("all")
                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            try {
                                FileInputStream fis = new FileInputStream(resource);
                                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                                fis.close();
                                ivDetailImg.setImageBitmap(bitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    })
                    .preload();
        }

        refreshTime(goodsDetailBean.getData().getGoStartTime(), goodsDetailBean.getData().getGoEndTime());

        // The two bottom buttons are relabelled with prices only when SKUs exist. Buy-alone shows
        // goodsCurPrice and start-group shows goodsMinPrice, each above its action text.
        if (goodsDetailBean.getData().getGoodsSku() != null && goodsDetailBean.getData().getGoodsSku().size() > 0) {
            tvBottomAddPurOrder.setText("¥ " + NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getGoodsCurPrice())+"\n单独购买");
            tvBottomBuy.setText("¥ "+NumberUtils.stringToDoublePrice(goodsDetailBean.getData().getGoodsMinPrice())+"\n我要开团");
        }
    }

    private void refreshTime(String startDate, final String endDate) {
    }

    /**
     * 设置轮播图
     */

    private void setBanner(final List<String> data) {
        // An empty list or a missing banner returns early and keeps whatever images were already
        // shown.
        if (ListUtil.isEmpty(data)) {
            return;
        }

        if (banner == null) {
            return;
        }

        // The copy is needed because putStringArrayList takes an ArrayList. The same list backs
        // both the banner and the photo viewer opened on click.
        final ArrayList<String> images = new ArrayList<>(data);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        // No auto-play. A numeric "n/total" indicator is placed at the right.
        banner.isAutoPlay(false);
        banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        /**
         * 设置点击监听事件
         */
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
     * 设置评论
     */
    private void setComment(GoodsCmtListBean goodsCmtListBean) {
        // The list is cleared first so that a reload does not stack comments. Only the first
        // comment of the response is shown.
        mCommentList.clear();
        if (!ListUtil.isEmpty(goodsCmtListBean.getData().getCommentList())) {
            tvEmptyComment.setVisibility(View.GONE);
            recyclerComment.setVisibility(View.VISIBLE);
            tvAllComment.setVisibility(View.VISIBLE);

            // 只显示第一条评论
            mCommentList.add(goodsCmtListBean.getData().getCommentList().get(0));
            mCommentAdapter.notifyDataSetChanged();
        } else {
            // With no comments, the empty hint replaces the list and the see-all link. The comment
            // clicks in onViewClicked also do nothing while mCommentList is empty.
            tvEmptyComment.setVisibility(View.VISIBLE);
            recyclerComment.setVisibility(View.GONE);
            tvAllComment.setVisibility(View.GONE);
        }
    }

    /**
     * 设置店家推荐
     */
    private void setFactoryRecommend(NgGoodsListBean ngGoodsListBean) {
        if (ListUtil.isEmpty(ngGoodsListBean.getData().getGoodsList())) {
            llFactoryRecommend.setVisibility(View.GONE);
            return;
        }

        llFactoryRecommend.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams params = vpFactoryRecommend.getLayoutParams();
        // The pager height is one third of the screen width less 40dp, plus 46dp. For example, on
        // a 1080px screen at density 3 this is (1080-120)/3+138 = 458px.
        params.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFactoryRecommend.setLayoutParams(params);

        List<NgGoodsListBean.DataBeanX.Goods> goods = ngGoodsListBean.getData().getGoodsList();
        List<List<NgGoodsListBean.DataBeanX.Goods>> goodsLists = new ArrayList<>();
        // Goods are split into pages of three, capped at nine. For example, 4 items give pages
        // [0,3) and [3,4), and 11 items give [0,3), [3,6) and [6,9), so the last two items are not
        // shown. subList pages are views over the response list, not copies.
        if (goods.size() <= 3) {
            goodsLists.add(goods.subList(0, goods.size()));
        } else if (goods.size() <= 6) {
            goodsLists.add(goods.subList(0, 3));
            goodsLists.add(goods.subList(3, goods.size()));
        } else {
            goodsLists.add(goods.subList(0, 3));
            goodsLists.add(goods.subList(3, 6));
            goodsLists.add(goods.subList(6, goods.size() <= 9 ? goods.size() : 9));
        }

        ViewPagerIndicator factoryRecommendIndicator = new ViewPagerIndicator(this);
        factoryRecommendIndicator.setCellCount(goodsLists.size());
        factoryRecommendIndicator.setCurrentPosition(0);
        // The indicator is rebuilt on every call. Removing the old views and page listeners first
        // stops reloads from stacking duplicate indicators.
        llIndicatorFactoryRecommend.removeAllViews();
        llIndicatorFactoryRecommend.addView(factoryRecommendIndicator);
        vpFactoryRecommend.clearOnPageChangeListeners();
        vpFactoryRecommend.addOnPageChangeListener(new ViewPagerChangeListener(factoryRecommendIndicator));
        vpFactoryRecommend.setAdapter(new RecommendPagerAdapter(this, goodsLists));
    }

    /**
     * 设置找好货列表
     */
    private void setFindGood(NgGoodsListBean ngGoodsListBean) {
        if (ListUtil.isEmpty(ngGoodsListBean.getData().getGoodsList())) {
            llFindGood.setVisibility(View.GONE);
            return;
        }

        llFindGood.setVisibility(View.VISIBLE);

        // Same sizing, paging into at most three pages of three, and indicator rebuild as
        // setFactoryRecommend, applied to the find-good views.
        ViewGroup.LayoutParams params = vpFindGood.getLayoutParams();
        params.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)) / 3 + SizeUtils.dp2px(46);
        vpFindGood.setLayoutParams(params);

        List<NgGoodsListBean.DataBeanX.Goods> goods = ngGoodsListBean.getData().getGoodsList();
        List<List<NgGoodsListBean.DataBeanX.Goods>> goodsLists = new ArrayList<>();
        if (goods.size() <= 3) {
            goodsLists.add(goods.subList(0, goods.size()));
        } else if (goods.size() <= 6) {
            goodsLists.add(goods.subList(0, 3));
            goodsLists.add(goods.subList(3, goods.size()));
        } else {
            goodsLists.add(goods.subList(0, 3));
            goodsLists.add(goods.subList(3, 6));
            goodsLists.add(goods.subList(6, goods.size() <= 9 ? goods.size() : 9));
        }

        ViewPagerIndicator findGoodIndicator = new ViewPagerIndicator(this);
        findGoodIndicator.setCellCount(goodsLists.size());
        findGoodIndicator.setCurrentPosition(0);
        llIndicatorFindGood.removeAllViews();
        llIndicatorFindGood.addView(findGoodIndicator);
        vpFindGood.clearOnPageChangeListeners();
        vpFindGood.addOnPageChangeListener(new ViewPagerChangeListener(findGoodIndicator));
        vpFindGood.setAdapter(new RecommendPagerAdapter(this, goodsLists));
    }

    private void share() {
        // Opens a bottom sheet whose share button builds a share image and hands it to
        // ShareUtils.WXshare on GlobalFun's handler. It needs mGoodsDetailBean loaded and at least
        // one goods image.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_share, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomDialogTheme);
        dialog.setContentView(dialogView);
        dialog.show();

        DrawableTextView tvShare = dialogView.findViewById(R.id.tv_share);
        TextView tvFinishShare = dialogView.findViewById(R.id.tv_finish_share);

        tvFinishShare.setOnClickListener(view -> dialog.dismiss());

        tvShare.setOnClickListener(view -> {
            // The price is parsed back to a double, so "12.00" is appended as 12.0, for example
            // "12.0/" plus the unit.
            final double price = Double.parseDouble(NumberUtils.stringToDoublePrice(mGoodsDetailBean.getData().getGoodsMinPrice()));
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
                                FileInputStream fis = new FileInputStream(resource);
                                final Bitmap bitmap = BitmapFactory.decodeStream(fis);
                                fis.close();
                                final Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                                // Only the 200×200 copy is used from here on; the decoded original
                                // is recycled unless it is itself that copy.
                                if (newBitmap != bitmap) {
                                    bitmap.recycle();
                                }

                                // With fewer than two images, the single scaled image is merged
                                // alone. Otherwise the second image is fetched and merged with the
                                // first. Both paths share only when the goods has SKUs; without
                                // SKUs nothing is shared.
                                if (mGoodsDetailBean.getData().getGoodsImg().size() < 2) {
                                    if (!ListUtil.isEmpty(mGoodsDetailBean.getData().getGoodsSku())) {
                                        final Bitmap shareBitmap = ImageUtils.mergeBitmap(newBitmap, 8, mGoodsDetailBean.getData().getGoodsName(), price + "/" + mGoodsDetailBean.getData().getGoodsUnit(), "2人团");
                                        GlobalFun.getHandler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ShareUtils.WXshare(TwoGroupDetailActivity.this, mGoodsDetailBean.getData().getGoodsId(), mGoodsDetailBean.getData().getShopName(), 8, shareBitmap);
                                            }
                                        });
                                    }
                                } else {
                                    // The second download is started from a Runnable posted to
                                    // GlobalFun's handler. Its callback then merges the first
                                    // 200×200 copy, newBitmap, with the second one, newBitmap1.
                                    GlobalFun.getHandler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Glide.with(TwoGroupDetailActivity.this)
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
                                                                FileInputStream fis = new FileInputStream(resource);
                                                                final Bitmap bitmap = BitmapFactory.decodeStream(fis);
                                                                fis.close();
                                                                final Bitmap newBitmap1 = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                                                                if (newBitmap1 != bitmap) {
                                                                    bitmap.recycle();
                                                                }

                                                                if (!ListUtil.isEmpty(mGoodsDetailBean.getData().getGoodsSku())) {
                                                                    // The two-image merge passes 4 where the
                                                                    // single-image merge passes 8. The goods name and
                                                                    // the price text are the same in both.
                                                                    final Bitmap shareBitmap = ImageUtils.mergeBitmap(newBitmap, newBitmap1, 4, mGoodsDetailBean.getData().getGoodsName(), price + "/" + mGoodsDetailBean.getData().getGoodsUnit(), "2人团");
                                                                    GlobalFun.getHandler().post(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            ShareUtils.WXshare(TwoGroupDetailActivity.this, mGoodsDetailBean.getData().getGoodsId(), mGoodsDetailBean.getData().getShopName(), 8, shareBitmap);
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


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 加载menu文件到布局
        getMenuInflater().inflate(R.menu.menu_appeal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.appeal: // 申诉
                // An appeal needs a goods id and a login. The image is taken from the first SKU,
                // if there is one.
                if (mGoodsId == null) {
                    // The two early returns skip super, so the item is reported as not handled. A
                    // successful appeal launch falls through to super.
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
                    // The image sent is the first SKU's image, or null when the goods has no SKUs.
                    bundle.putString("goodsImg", ListUtil.isEmpty(mGoodsDetailBean.getData().getGoodsSku()) ? null : mGoodsDetailBean.getData().getGoodsSku().get(0).getGoodsImg());
                    bundle.putString("goodsPrice", mGoodsDetailBean.getData().getGoodsCurPrice());
                    bundle.putString("shopName", mGoodsDetailBean.getData().getShopName());
                }
                ActivityUtils.startActivity(AppealMsgActivity.class, bundle);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.ll_factory_collect, R.id.ll_to_factory, R.id.ll_bottom_factory, R.id.rl_factory, R.id.ll_bottom_kefu,
            R.id.tv_all_comment, R.id.ll_goods_comment, R.id.iv_goods_share, R.id.ll_selected_sku, R.id.tv_bottom_add_pur_order,
            R.id.tv_bottom_buy, R.id.tv_factory_recommend_more, R.id.tv_find_good_more, R.id.tv_comment_rate,R.id.tv_to_pin})
    public void onViewClicked(View view) {
        // Every click bound here, including share and opening comments, first requires a login.
        // Without one, the login page opens instead.
        if (!GlobalFun.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_bottom_add_pur_order:
                // 单独购买
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                // 先关闭上一次的弹窗
                if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
                    mSkuPopupWindow.dismiss();
                }

                // Type 1 is buy-alone pricing (goodsCurPrice) and leads to toWscBalance on
                // confirm. Type 2, below, uses goodsCostPrice and leads to goPinAtion.
                mSkuPopupWindow = new SkuPopupWindow(this,1);
                mSkuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_goods_share: // 分享商品
                share();
                break;
            case R.id.tv_bottom_buy: // 我要开团
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                // 先关闭上一次的弹窗
                if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
                    mSkuPopupWindow.dismiss();
                }

                mSkuPopupWindow = new SkuPopupWindow(this,2);
                mSkuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_selected_sku: // 已选择商品，单独购买
                if (ListUtil.isEmpty(mSkuList)) {
                    ToastUtils.showShort("获取规格数据失败");
                    return;
                }
                // 先关闭上一次的弹窗
                if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
                    mSkuPopupWindow.dismiss();
                }

                mSkuPopupWindow = new SkuPopupWindow(this,1);
                mSkuPopupWindow.showAtLocation(llGoodsBottomBtn, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ll_bottom_factory: // 底部店铺按钮
            case R.id.rl_factory:       // 上方店铺信息区域
            case R.id.ll_to_factory:    // 查看更多店铺按钮
                // mShopId is null until the first detail load succeeds, so the shop page does not
                // open before then.
                if (mShopId == null) {
                    return;
                }
                Bundle bundleShop = new Bundle();
                bundleShop.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryActivity.class, bundleShop);
                break;
            case R.id.ll_factory_collect: // 收藏厂家
                // 收藏店铺
                collect("1", mShopId, isCollectedShop);
                break;
            case R.id.ll_bottom_kefu: // 底部客服按钮
                if (mShopRcToken == null) {
                    return;
                }
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(mShopRcToken);
                chatInfo.setType(TIMConversationType.C2C);
                // Goods info is attached to the chat only once the detail has loaded. Before that
                // the chat opens with null goods.
                ChatGoods chatGoods = null;
                if (mGoodsDetailBean != null) {
                    chatGoods = new ChatGoods();
                    chatGoods.setGoodsId(mGoodsDetailBean.getData().getGoodsId());
                    chatGoods.setGoodsImg(mGoodsDetailBean.getData().getGoodsImg());
                    chatGoods.setGoodsName(mGoodsDetailBean.getData().getGoodsName());
                    chatGoods.setGoodsUnit(mGoodsDetailBean.getData().getGoodsUnit());
                    chatGoods.setGoodsPrice1(mGoodsDetailBean.getData().getGoodsMinPrice());
                    chatGoods.setGoodsPrice2(mGoodsDetailBean.getData().getOrigprice());
                    chatGoods.setGoodsSales(mGoodsDetailBean.getData().getGoodsSales());
                    chatGoods.setGoodsType(mGoodsType);
                    chatGoods.setActDesc(mGoodsDetailBean.getData().getActDesc());
                }
                ActivityUtils.startChatActivityForGoods(this, chatInfo, chatGoods, mGoodsType);
                break;
            case R.id.ll_goods_comment: // 点击评论
            case R.id.tv_all_comment: // 查看更多评论
            case R.id.tv_comment_rate: // 好评率
                if (!ListUtil.isEmpty(mCommentList)) {
                    Bundle bundleCmt = new Bundle();
                    bundleCmt.putString("goodsId", mGoodsId);
                    ActivityUtils.startActivity(CommentListActivity.class, bundleCmt);
                }
                break;
            case R.id.tv_factory_recommend_more: // 查看更多
                Bundle bundleFactoryList = new Bundle();
                // Unlike the shop page case, there is no null check, so mShopId may be passed as
                // null before the detail loads.
                bundleFactoryList.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryRecommendListActivity.class, bundleFactoryList);
                break;
            case R.id.tv_find_good_more:
                ActivityUtils.startActivity(FindGoodListActivity.class);
                break;
            case R.id.tv_to_pin: // 开团和邀请好友
                // Only when the button is not the invite label (state "1") does it open the group
                // list for this goods. It reads mGoodsDetailBean without a null check.
                if(!tvToPin.getText().toString().equals("邀请好友")){
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", mGoodsDetailBean.getData().getGoodsId());
                    ActivityUtils.startActivity(TwoGroupListActivity.class, bundle);
                }
                break;
        }
    }


    /**
     * sku弹窗
     */
    private SkuPopupWindow mSkuPopupWindow;
    /**
     * Bottom popup listing every SKU with a quantity editor. twoGroupType picks the price field: 1
     * uses goodsCurPrice and 2 uses goodsCostPrice. skuList is the activity's mSkuList, not a
     * copy, so the counts written here are what toWscBalance, goPinAtion and setSelectSkuName
     * later read.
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

        private Context context;
        private GoodsSkuAdapter mSkuAdapter; // sku列表适配器
        private List<GoodsDetailBean.DataBean.GoodSkuListBean> skuList; // sku列表
        /**
         * Starting at -1 makes the first setSkuContent(0, 0) pass the position check and draw the
         * header.
         */
        private int mCurPosition = -1; // 当前选中sku位置
        LinearLayout llSku;
        TextView tvSkuOrigPrice;
        private int twoGroupType;

        public SkuPopupWindow(Context context,int twoGroupType) {
            super(context);
            this.context = context;
            skuList = mSkuList;
            this.twoGroupType = twoGroupType;

            View view = LayoutInflater.from(context).inflate(R.layout.ppw_goods_sku, null);
            // Binding must come before any field access. It fills the view fields and wires close
            // and confirm to onViewClicked.
            ButterKnife.bind(this, view);

            // The layout's buy-button area is reused: the purchase-order button is hidden and the
            // remaining button becomes "确定", which confirms the selection.
            tvToBuy.setText("确定");
            llTotalPrice.setVisibility(View.VISIBLE);
            tvToPurchaseOrder.setVisibility(View.GONE);
            tvToBuy.setVisibility(View.VISIBLE);

            // 默认选中第一个规格，显示商品规格图
            setSkuContent(0, 0);

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerSku.setLayoutManager(manager);
            recyclerSku.addItemDecoration(GlobalUtils.getVerticalItemDecoration(context));
            // The adapter shares skuList. Its +/- buttons come back through onItemChildClick and
            // its typed counts through onTextChanged.
            mSkuAdapter = new GoodsSkuAdapter(skuList);
            mSkuAdapter.setGroupType(twoGroupType);
            mSkuAdapter.setOnItemChildClickListener(this);
            mSkuAdapter.setOnTextChangedListener(this);
            recyclerSku.setAdapter(mSkuAdapter);


            // Runs last. It also dims the activity to 0.5 alpha, which PpwDismissListener restores
            // on dismiss.
            setPopupWindow(view);
        }

        /**
         * 设置规格图片，价格，总价
         */
        @SuppressWarnings("all")
        private void setSkuContent(int position, int isClick) {
            // 同一位置不重复刷新图片和价格，总价每次都刷新
            if (!ListUtil.isEmpty(skuList) && mCurPosition != position) {
                // The header updates only when the position changes, so typing in the same row
                // just refreshes the total. An empty skuList skips the header but still reaches
                // setTotalPrice.
                mCurPosition = position;
                // isClick 0, used on open, shows the goods-level SKU image. Any other value shows
                // the image of the SKU at position from the detail bean's SKU list.
                if (isClick == 0) {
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

                // The header price follows twoGroupType. The struck-through second price is shown
                // only for type 2.
                if(twoGroupType==1){
                    tvSkuPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(skuList.get(position).getGoodsCurPrice())));
                    tvSkuOrigPrice.setVisibility(View.GONE);
                }else if(twoGroupType==2){
                    tvSkuPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(skuList.get(position).getGoodsCostPrice())));
                    tvSkuOrigPrice.setVisibility(View.VISIBLE);
                }

                if(!TextUtils.isEmpty(skuList.get(position).getGoodsOrigPrice())){
                    tvSkuOrigPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(skuList.get(position).getGoodsCurPrice())));
                    tvSkuOrigPrice.setPaintFlags(tvGoodsOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

                tvSkuGoodsName.setText(mGoodsDetailBean.getData().getGoodsName());
            }

            // The total is recomputed on every call, whichever branch ran above.
            setTotalPrice();
        }

        /**
         * 设置总价
         */
        private void setTotalPrice() {
            // Sums price × selectNum over all SKUs in BigDecimal to avoid float rounding, starting
            // from "0.0". For example, cost "12.50"×3 plus "8"×0 gives 37.50, which NumberUtils
            // then formats for display.
            String price = "0.0";
            for (int i = 0; i < skuList.size(); i++) {
                    String goodsPrice=null;
                        if(twoGroupType==1){
                            goodsPrice = skuList.get(i).getGoodsCurPrice();
                        }else if(twoGroupType==2){
                            goodsPrice = skuList.get(i).getGoodsCostPrice();
                        }

                    int selectNum = skuList.get(i).getSelectNum();
                    BigDecimal bgPrice1 = CurrencyUtils.toBigDecimal(price);
                    BigDecimal bgPrice2 = CurrencyUtils.toBigDecimal(goodsPrice);
                    BigDecimal pirceMultiply = CurrencyUtils.multiply(bgPrice2, new BigDecimal(selectNum));
                    BigDecimal bigDecimal = CurrencyUtils.add(bgPrice1, pirceMultiply);
                    price = bigDecimal.toString();
            }
            price = NumberUtils.stringToDoublePrice(price);
            tvTotalPrice.setText(price);
        }

        private void setPopupWindow(View view) {
            this.setContentView(view);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable with INPUT_METHOD_NEEDED and ADJUST_RESIZE lets the quantity fields take
            // the keyboard while the popup resizes above it.
            this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            // A background drawable is set together with outside-touchable so that touches outside
            // the popup dismiss it.
            this.setBackgroundDrawable(new BitmapDrawable());
            backgroundAlpha(0.5f); //设置屏幕透明度
            this.setOnDismissListener(new PpwDismissListener()); //监听弹窗消失事件
            this.setAnimationStyle(R.style.AnimBottom);  //设置动画
            // An ACTION_UP whose y lies above the top of ll_sku dismisses the popup. Returning
            // true consumes every touch that reaches the root view.
            view.setOnTouchListener(new View.OnTouchListener() { //点击弹窗内容上方时消失
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    int top = view.findViewById(R.id.ll_sku).getTop();
                    int smtop = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (smtop < top) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }

        @Override
        public void onTextChanged(EditText editText, int position) {
            // Empty text counts as zero. Text too large for an int counts as the SKU's stock.
            String text = editText.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                skuList.get(position).setSelectNum(GlobalUtils.parseCount(text, skuList.get(position).getSkuNum()));
            } else {
                skuList.get(position).setSelectNum(0);
            }
            // position is passed with isClick 1, so switching rows redraws the header with that
            // SKU's own image and price. The total is always refreshed.
            setSkuContent(position, 1);
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The count is not stored here. Only the row's EditText text is set, and the field is
            // left unchanged when that row's view cannot be found.
            int selectNum = skuList.get(position).getSelectNum(); // 商品购买数量
            switch (view.getId()) {
                case R.id.iv_sum_add: // 添加数量
                    selectNum = selectNum + 1;
                    break;
                case R.id.iv_sum_reduce: // 减少数量
                    // Minus stops at 0, and plus has no upper bound in this method.
                    if (selectNum > 0) {
                        selectNum = selectNum - 1;
                    } else {
                        selectNum = 0;
                    }
                    break;
            }
            EditText editSelectNum = (EditText) mSkuAdapter.getViewByPosition(recyclerSku, position, R.id.edit_select_num);
            if (editSelectNum != null) {
                String s = String.valueOf(selectNum);
                editSelectNum.setText(s);
                // The cursor is moved to the end only if the new text fits in the field's current
                // length, so setSelection is never given an index past the end.
                if (s.length() <= editSelectNum.length()) {
                    // 让光标显示输入后的位置
                    editSelectNum.setSelection(s.length());
                }
            }
        }

        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_to_buy: // 确定
                    // Sums quantities over all SKUs and compares them with minBuyNum. For example,
                    // with a minimum of 10 and selections 4+5=9, the toast shows "至少10" plus the
                    // unit and "起批", and the popup stays open.
                    int selectSum = 0;
                    for (int i = 0; i < skuList.size(); i++) {
                        selectSum += skuList.get(i).getSelectNum();
                    }
                    if (selectSum < minBuyNum) {
                        if (mGoodsDetailBean.getData()!=null){
                            ToastUtils.showShort("至少" +minBuyNum+mGoodsDetailBean.getData().getGoodsUnit() + "起批");
                        }
                        return;
                    }
                    // dismiss runs PpwDismissListener before the order request. The branch then
                    // reads the activity's current popup, which is this one, since each open
                    // replaces mSkuPopupWindow.
                    dismiss();
                    if(mSkuPopupWindow!=null){
                        if(mSkuPopupWindow.getTwoGroupType() ==1){
                            toWscBalance();
                        }else if(mSkuPopupWindow.getTwoGroupType() ==2){
                            goPinAtion();
                        }
                    }
                    break;
                case R.id.iv_sku_close: // 关闭
                    dismiss();
                    break;
            }
        }

        public int getTwoGroupType() {
            return twoGroupType;
        }
    }

    private void goPinAtion() {
        // Builds the same BuyGoods list as toWscBalance. An empty selection stops here with a
        // toast instead of reaching the server.
        final List<BuyGoods> buyGoods = new ArrayList<>();
        for (GoodsDetailBean.DataBean.GoodSkuListBean item : mSkuList) {
            if (item.getSelectNum() > 0) {
                BuyGoods buyGood = new BuyGoods();
                buyGood.setSkuId(item.getSkuId());
                buyGood.setGoodsBuyNum(item.getSelectNum());
                buyGood.setGoodsId(mGoodsId);
                buyGoods.add(buyGood);
            }
        }
        if(buyGoods.size()==0){
            ToastUtil.toastLongMessage("请先选择拼团商品");
            return;
        }
        // Posts with the "0" flag and opens the confirm page with isStartGroup true and flag "0",
        // marking it as a group start.
        mApiHelper.toTourBalance(GlobalFun.getUserId(), mShopId, buyGoods, "0", null)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GeneralBalanceBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(GeneralBalanceBean generalBalanceBean) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isGoBalance",false);
                        bundle.putSerializable("goodsList", (Serializable) buyGoods);
                        bundle.putBoolean("isStartGroup",true);
                        bundle.putString("flag","0");
                        bundle.putSerializable("bean",generalBalanceBean);
                        ActivityUtils.startActivity(ConfirmOrderActivity.class,bundle);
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
     * Called before mSkuList is replaced, so no open popup keeps editing the old list.
     */
    private void dismissPop(){
        if (mSkuPopupWindow != null && mSkuPopupWindow.isShowing()) {
            mSkuPopupWindow.dismiss();
        }
    }

    /**
     * Runs on every dismissal (close icon, outside touch, confirm, dismissPop). It undoes the
     * popup's 0.5 dim and refreshes the selected-SKU summary.
     */
    class PpwDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f); //恢复透明度
            setSelectSkuName();
        }
    }

    public void backgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window, so 0.5 dims everything behind the popup
        // and 1 restores it.
        WindowManager.LayoutParams window = getWindow().getAttributes();
        window.alpha = alpha;
        getWindow().setAttributes(window);
    }

    /**
     * 设置已选sku规格内容
     */
    private void setSelectSkuName() {
        // Joins skuValue1 of each SKU with a positive count using commas and drops the trailing
        // comma. For example, rows "A" and "B" selected give "A,B", and no selection clears the
        // text. An empty mSkuList leaves the text untouched.
        StringBuilder builder = new StringBuilder();
        if (!ListUtil.isEmpty(mSkuList)) {
            for (GoodsDetailBean.DataBean.GoodSkuListBean item : mSkuList) {
                if (item.getSelectNum() > 0) {
                    builder.append(item.getSkuValue1());
                    builder.append(",");
                }
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
                tvSelectedSkuContent.setText(builder);
            } else {
                tvSelectedSkuContent.setText("");
            }
        }
    }

    @BindView(R.id.iv_factory_logo)
    ImageView ivFactoryLogo;
    @BindView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @BindView(R.id.tv_factory_grade)
    TextView tvFactoryGrade;
    @BindView(R.id.tv_factory_collect)
    TextView tvFactoryCollect;
    @BindView(R.id.ll_factory_collect)
    LinearLayout llFactoryCollect;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_sale)
    TextView tvGoodsSale;
    @BindView(R.id.iv_goods_share)
    ImageView ivGoodsShare;
    @BindView(R.id.tv_goods_cur_price)
    TextView tvGoodsCurPrice;
    @BindView(R.id.tv_goods_origin_price)
    TextView tvGoodsOriginPrice;
    @BindView(R.id.tv_goods_freight)
    TextView tvGoodsFreight;
    @BindView(R.id.tv_goods_add_on_freight)
    TextView tvGoodsAddOnFreight;
    @BindView(R.id.tv_selected_sku_content)
    TextView tvSelectedSkuContent;
    @BindView(R.id.ll_selected_sku)
    RelativeLayout llSelectedSku;
    @BindView(R.id.tv_min_buy_num)
    TextView tvMinBuyNum;
    @BindView(R.id.tv_logistics)
    TextView tvLogistics;
    @BindView(R.id.tv_logistics_address)
    TextView tvLogisticsAddress;
    @BindView(R.id.ll_logistics)
    RelativeLayout llLogistics;
    @BindView(R.id.ll_goods_comment)
    LinearLayout llGoodsComment;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @BindView(R.id.tv_empty_comment)
    TextView tvEmptyComment;
    @BindView(R.id.tv_comment_m)
    TextView tvCommentNum;
    @BindView(R.id.tv_comment_rate)
    TextView tvCommentRate;
    @BindView(R.id.tv_goods_info_name)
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
    @BindView(R.id.ll_goods_detail_img)
    LinearLayout llGoodsDetailImg;
    @BindView(R.id.tv_bottom_add_pur_order)
    TextView tvBottomAddPurOrder;
    @BindView(R.id.tv_bottom_buy)
    TextView tvBottomBuy;
    @BindView(R.id.ll_goods_bottom_btn)
    LinearLayout llGoodsBottomBtn;
    @BindView(R.id.ll_bottom_kefu)
    LinearLayout llBottomKefu;
    @BindView(R.id.ll_bottom_factory)
    LinearLayout llBottomFactory;
    @BindView(R.id.recommend_pager)
    ViewPager vpFactoryRecommend;
    @BindView(R.id.ll_factory_recommend)
    LinearLayout llFactoryRecommend;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.tv_factory_recommend_more)
    TextView tvFactoryRecommendMore;
    @BindView(R.id.ll_indicator_factory_recommend)
    LinearLayout llIndicatorFactoryRecommend;
    @BindView(R.id.find_good_pager)
    ViewPager vpFindGood;
    @BindView(R.id.ll_find_good)
    LinearLayout llFindGood;
    @BindView(R.id.tv_find_good_more)
    TextView tvFindGoodMore;
    @BindView(R.id.ll_indicator_find_good)
    LinearLayout llIndicatorFindGood;
    @BindView(R.id.tv_all_comment)
    TextView tvAllComment;
    @BindView(R.id.ll_to_factory)
    LinearLayout llToFactory;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.scroll_view)
    TabWithScrollView tabScrollView;
    @BindView(R.id.rl_factory)
    RelativeLayout rlFactory;
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_minBuyNum)
    TextView getTvMinBuyNum1;
    @BindView(R.id.time_dec)
    TextView timeDec;
    @BindView(R.id.tv_rateProgress)
    TextView tvRateProgress;
    @BindView(R.id.recyclerView)
    MaxHeightRecyclerView maxHeightRecyclerView;
    @BindView(R.id.tv_to_pin)
    TextView tvToPin;
    @BindView(R.id.tv_targetNum)
    TextView tvTargetNum;
    @BindView(R.id.lay_toPin)
    LinearLayout layToPin;
    /**
     * Holds at most one tour, the one shown in maxHeightRecyclerView. setGoodsDetail refills it on
     * each load.
     */
    private ArrayList<GoodsDetailBean.DataBean.TourList> mList = new ArrayList<>();
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.group_head)
    RoundImageView groupHead;
    ImageView imageView1;
    ImageView imageView2;
    TextView textView;
    TextView tvToFactory;
    View view1;
    /**
     * The last detail response in which a tour's end date passed the dateDiff check. The tour list
     * and its item click read it.
     */
    private  GoodsDetailBean mGoodsDetailTimeBean;
    private TwoGroupListAdapter adapter;
    /**
     * Set once the tour list's grid decoration has been added, so later loads skip adding it
     * again.
     */
    private boolean mTourDecorationAdded;
}
