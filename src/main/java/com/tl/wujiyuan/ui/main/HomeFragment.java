/*
 * Builds the shop home screen for the town the user has picked: the header label, an ad banner, a
 * horizontal flash-sale strip, a row of category tabs and a pager of four recommendation lists.
 * loadData starts three network requests for the current town id and rebuilds the pager; each
 * request fills its own part when it returns, and finishLoad ends the spinner and the
 * pull-to-refresh. The flags isRefresh and tabPosition pass between the refresh paths and
 * setPfgType, so a refresh keeps the visible pager tab and a town change returns to the first one.
 * EventBus events for unread messages, town changes and refresh requests are handled between
 * registration in init and unregistration in onDestroy.
 */
package com.tl.wujiyuan.ui.main;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.HotSearchAdapter;
import com.tl.wujiyuan.adapter.SeckillAdapter;
import com.tl.wujiyuan.adapter.viewpager.TabStatePagerAdapter;
import com.tl.wujiyuan.base.LazyFragment;
import com.tl.wujiyuan.bean.bean.ActInfoBean;
import com.tl.wujiyuan.bean.bean.HomeInfoBean;
import com.tl.wujiyuan.bean.bean.IsNoAgtSaleBean;
import com.tl.wujiyuan.bean.bean.PfgInfoBean;
import com.tl.wujiyuan.common.banner.GlideRadiusImageLoader;
import com.tl.wujiyuan.event.AutoLocationChangeEvent;
import com.tl.wujiyuan.event.LocationChangeEvent;
import com.tl.wujiyuan.event.RefreshEvent;
import com.tl.wujiyuan.event.TIMMessageEvent;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.activepool.AgtMoreListActivity;
import com.tl.wujiyuan.ui.activepool.ClassifyListActivity;
import com.tl.wujiyuan.ui.activepool.FlashSaleListActivity;
import com.tl.wujiyuan.ui.activepool.FullGiveListActivity;
import com.tl.wujiyuan.ui.activepool.FullReduceListActivity;
import com.tl.wujiyuan.ui.activepool.GroupListActivity;
import com.tl.wujiyuan.ui.activepool.TwoGroupListActivity;
import com.tl.wujiyuan.ui.activity.ClassifyActivity;
import com.tl.wujiyuan.ui.activity.MessageActivity;
import com.tl.wujiyuan.ui.common.BindDianZhuActivity;
import com.tl.wujiyuan.ui.common.LocationActivity;
import com.tl.wujiyuan.ui.factory.FactoryActivity;
import com.tl.wujiyuan.ui.goods.AgtGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GroupGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.TwoGroupDetailActivity;
import com.tl.wujiyuan.ui.home.HomeGoodsFragment;
import com.tl.wujiyuan.ui.login.LoginActivity;
import com.tl.wujiyuan.ui.search.SearchActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.DialogUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SPStaticUtils;
import com.tl.wujiyuan.utils.ToastUtils;
import com.tl.wujiyuan.view.DrawableTextView;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;
import pl.droidsonroids.gif.GifImageView;

public class HomeFragment extends LazyFragment {

    /**
     * Creates the fragment with no arguments; all its data comes from stored preferences,
     * GlobalFun and the network.
     */
    public static Fragment createInstance() {
        return new HomeFragment();
    }

    @BindView(R.id.tv_classify)
    TextView tvHomeClassify;
    @BindView(R.id.iv_message_unit)
    ImageView ivMessageUnit;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tab_layout_top)
    XTabLayout tabLayoutTop;
    @BindView(R.id.tv_server_type)
    TextView tvServerType;
    @BindView(R.id.gif_image_view)
    GifImageView gifImageView;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;

    @BindView(R.id.tv_seckill)
    DrawableTextView tvSeckill;
    @BindView(R.id.recycler_view_seck)
    RecyclerView recyclerViewSeck;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_agt_img)
    ImageView ivAgtImg;
    /**
     * Read only by setHotSearch; with this and mHotSearchList never assigned here, hot-search
     * words are not shown.
     */
    private HotSearchAdapter mHotSearchAdapter;
    private List<String> mHotSearchList;
    private static final String TAG = "HomeFragment";
    private SeckillAdapter mSeckillAdapter;

    /**
     * Holds the categories in the same order as the tabs in tabLayoutTop, so a tab position can
     * index straight into it; it is null until the first category request succeeds.
     */
    List<PfgInfoBean.DataBean> classifyList;
    /**
     * The one list the flash-sale adapter was built on; it is cleared and refilled in place rather
     * than replaced, so the adapter always sees current items.
     */
    private List<ActInfoBean.DataBeanX.Goods> mSeckillList = new ArrayList<>();
    /**
     * True when a reload should keep the pager on tabPosition, false when it should go back to tab
     * 0; the refresh paths set it before loadData, and setPfgType reads it.
     */
    private boolean isRefresh;
    private int tabPosition;
    /**
     * False right after the category tabs are rebuilt, so the select callback raised while tabs
     * are added does not open a category screen; the first callback sets it true.
     */
    private boolean jump;
    /**
     * Copy of the agent-sale state from the last home-info response; it is also pushed to
     * GlobalFun.
     */
    private int agtState;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }


    @Override
    protected void init() {
        // Views and adapters are set up before loadData, because the request callbacks write into
        // them. Registration comes last, so a sticky unread-count event delivered at registration
        // finds ivMessageUnit already bound.
        initView();
        isRefresh = false;
        loadData();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Only once a location has been stored: its town id is copied into GlobalFun for the
        // requests, and the label shows the auto-located town name when one is saved, or otherwise
        // the chosen town.
        if (GlobalFun.isLocation()) {
            final String town = SPStaticUtils.getString("town");
            String townId = SPStaticUtils.getString("townId");
            String autoTown = SPStaticUtils.getString("AUTO_TOWN");
            GlobalFun.setTownId(townId);
            if (!TextUtils.isEmpty(autoTown)) {
                tvLocation.setText(autoTown);
            } else {
                tvLocation.setText(town);
            }
        }

        initAppBarStatus();
        initRecyclerViewSeckill();

        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        manager.setFlexWrap(FlexWrap.NOWRAP);
        //上拉加载和下拉刷新
        refreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh notes the page the pager is on, so setPfgType can return to it after the
        // pager is rebuilt.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                tabPosition = viewPager.getCurrentItem();
                loadData();
            }
        });
        // The four recommendation pages are all within this limit, so none of them is torn down
        // while the user swipes between tabs.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // This value is overwritten from viewPager.getCurrentItem() before every refresh,
                // so it matters only until the next refresh reads the pager.
                tabPosition = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        //分类栏切换监听
        tabLayoutTop.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

                // Taps on the tab that is already selected go to the empty onTabReselected and
                // open nothing.
                if (jump) {
                    //跳转分类列表
                    startClassifyListActivity(tab.getPosition());
                }
                jump = true;
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }


    /**
     * The tab position indexes classifyList directly; when the list is null or empty, nothing
     * opens. The category id and name go to the list screen.
     */
    private void startClassifyListActivity(int position) {
        if (!ListUtil.isEmpty(classifyList)) {
            Bundle bundle = new Bundle();
            bundle.putString("pfgId", classifyList.get(position).getPfgTypeId1());
            bundle.putString("pfgName", classifyList.get(position).getPfgTypeName1());
            ActivityUtils.startActivity(ClassifyListActivity.class, bundle);

        }
    }

    private void initRecyclerViewSeckill() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewSeck.setLayoutManager(linearLayoutManager);
        // Every item click passes goodsType 6 with the item's goods id. This is the same value the
        // banner uses to open the flash-sale detail screen.
        mSeckillAdapter = new SeckillAdapter(mSeckillList);
        recyclerViewSeck.setAdapter(mSeckillAdapter);
        mSeckillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", mSeckillList.get(position).getGoodsId());
                bundle.putInt("goodsType", 6);
                ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
            }
        });
    }

    /**
     * Needs a stored location. With one, it shows the loading view, sends the home-info,
     * flash-sale and category requests (these run on an IO thread and return on the main thread in
     * any order), and rebuilds the recommendation pager at once. Without one, it shows a dialog
     * that cannot be cancelled; its only button opens the location picker, and no data loads until
     * a location change event arrives.
     */
    final void loadData() {
        if (GlobalFun.isLocation()) {
            startLoading();
            getWsMainInfo();
            setPfgType();
            getSeckill();
            getPfgTypeList();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setMessage(GlobalUtils.getString(R.string.no_isLocation))
                    .setPositiveButton(R.string.ok, (dialogInterface, i) -> ActivityUtils.startActivity(LocationActivity.class));
            builder.setTitle("提示");
            builder.setCancelable(false);
            builder.show();
        }

    }

    /**
     * 获取品分公列表
     */
    private void getPfgTypeList() {
        // Asks for the categories of the current town; the second argument is passed as -1.
        mApiHelper.getPfgInfo(GlobalFun.getTownId(), -1).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PfgInfoBean>() {
                    @Override
                    public void onSuccess(PfgInfoBean pfgInfoBean) {
                        finishLoad();
                        // The list is stored before the tabs are rebuilt, so the tab positions and
                        // classifyList indexes line up again before any further tab select can use
                        // them.
                        classifyList = pfgInfoBean.getData();
                        setTabLayoutTop(pfgInfoBean.getData());
                    }


                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        // The error view is clickable. A click posts loadData to the global
                        // handler 300 ms later, and this runs the full load again, not just this
                        // one request.
                        showLoadErrorView(view -> GlobalFun.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadData();
                            }
                        }, 300L));
                    }

                    @Override
                    public void onFinish() {
                        // finishLoad can run more than once during a single load, from this
                        // request and from the home-info request; ending a refresh that has
                        // already ended is just repeated here.
                        finishLoad();
                    }
                });
    }

    /**
     * 设置顶部分类栏
     *
     */
    final void setTabLayoutTop(List<PfgInfoBean.DataBean> list) {
        // Rebuilding disarms the jump flag so the first select callback after the rebuild opens
        // nothing; list must not be null, since its size is read.
        jump = false;
        if (tabLayoutTop != null)
            tabLayoutTop.removeAllTabs();
        for (int i = 0; i < list.size(); i++) {
            tabLayoutTop.addTab(tabLayoutTop.newTab().setText(list.get(i).getPfgTypeName1()));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so events stop once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 获取首页信息
     */
    private void getWsMainInfo() {
        // A response with null data is ignored, so the banner, agent image and agent state keep
        // their earlier values.
        mApiHelper.getWsMainInfo(GlobalFun.getTownId()).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HomeInfoBean>() {
                    @Override
                    public void onSuccess(HomeInfoBean bean) {
                        if (bean.getData() == null) {
                            return;
                        }
                        setWsMainInfo(bean);
                    }


                    @Override
                    public void onFailed(ApiException e) {
                        int code = e.getCode();
                        finishLoad();
                        // On failure the recommendation pager is built a second time for this
                        // load, with the same isRefresh choice of tab as the first build in
                        // loadData.
                        setPfgType();
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });

    }

    private void getSeckill() {
        // Asks for the flash-sale goods of the current town, with the type code "6" and the
        // further arguments 1 and 10. A failure is silent and leaves the strip showing its
        // previous items.
        mApiHelper.getActInfo(GlobalFun.getTownId(), "", "", "6", 1, 10).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ActInfoBean>() {
                    @Override
                    public void onSuccess(ActInfoBean bean) {
                        if (bean.getData() == null) {
                            return;
                        }

                        setData(bean);

                    }


                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void setData(ActInfoBean bean) {
        // Clearing and refilling the list the adapter holds, then calling notifyDataSetChanged,
        // updates the strip without building a new adapter. Example: 10 new goods replace 3 old
        // ones in the same list object.
        mSeckillList.clear();
        mSeckillList.addAll(bean.getData().getGoodsList());
        mSeckillAdapter.notifyDataSetChanged();
    }

    //验证用户是否是代销商
    private void getIsNoAgtSale() {
        // The user must be logged in before this is called, because it sends
        // GlobalFun.getUserId(); onViewClicked checks the login first.
        mApiHelper.getIsNoAgtSale(GlobalFun.getUserId()).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<IsNoAgtSaleBean>() {
                    @Override
                    public void onSuccess(IsNoAgtSaleBean bean) {
                        // The state is stored globally before it is acted on. Any value other than
                        // 0 to 3 is stored but shows nothing.
                        GlobalFun.setAgtState(bean.getData());
                        switch (bean.getData()) {
                            // State 0 shows only a long toast.
                            case 0:
                                ToastUtils.showLong("\u6b63\u5728\u5ba1\u6838\u4e2d\uff0c\u8bf7\u7b49\u5f85");
                                break;
                            case 1:
                                // State 1 switches the host MainActivity to its page 1; under any
                                // other host activity nothing happens.
                                if (getActivity() instanceof MainActivity)
                                    ((MainActivity) getActivity()).setPageSelected(1);
                                break;
                            // State 2 shows a dialog whose two buttons both just close it.
                            case 2:
                                DialogUtils.createDialog(mContext, "\u5ba1\u6838\u672a\u901a\u8fc7\uff0c\u5982\u9700\u91cd\u65b0\u7533\u8bf7\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458\u3002", (dialog, which) -> {
                                }, (dialog, which) -> {
                                }).show();
                                break;
                            // State 3 shows a dialog whose positive button opens the
                            // account-binding screen and whose negative button does nothing.
                            case 3:
                                DialogUtils.createDialog(mContext, "\u4f60\u8fd8\u6ca1\u6709\u4ee3\u9500\u5546\u54c1\u7684\u8d44\u683c\uff0c\u9700\u8981\u7ed1\u5b9a\u543e\u6280\u5e2e\u8d26\u53f7\u624d\u53ef\u4ee3\u9500\u5546\u54c1\uff0c\u662f\u5426\u7acb\u5373\u7533\u8bf7\u4ee3\u9500\u8d44\u683c\uff1f", (dialog, which) -> ActivityUtils.startActivity(BindDianZhuActivity.class), (dialog, which) -> {
                                }).show();
                                break;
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
     * 数据加载完成
     */
    final void finishLoad() {
        // Ends the load in three steps: it stops the loading view and closes both the refresh and
        // the load-more states of the refresh layout, even though load-more is turned off in
        // initView.
        stopLoading();//关闭加载动画
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * 设置首页轮播图、热搜词和代销状态
     *
     */
    private void setWsMainInfo(HomeInfoBean bean) {
        // The banner is always rebuilt, even when there are no ads, because setBanner supplies a
        // single fixed image for an empty list.
        setBanner(bean.getData().getAd());//轮播图
        if (!ListUtil.isEmpty(bean.getData().getHoSerach())) {
            setHotSearch(bean.getData().getHoSerach());//热搜词
        }
        // getAgtSale is read into an int, so the response must carry this value.
        agtState = bean.getData().getAgtSale();
        GlobalFun.setAgtState(agtState);
        // With an empty image address, ivAgtImg keeps whatever it showed before.
        if (!TextUtils.isEmpty(bean.getData().getAsImg())) {
            Glide.with(mContext).load(bean.getData().getAsImg()).into(ivAgtImg);
        }
    }

    /**
     * When set up, it keeps at most the first four words: a list of 6 gives items 0 to 3, and a
     * list of 3 is copied whole.
     */
    private void setHotSearch(List<String> list) {
        // the hot search list is not set up on this page
        if (mHotSearchList == null || mHotSearchAdapter == null) {
            return;
        }
        mHotSearchList.clear();
        //展示四个热门搜索
        if (list.size() > 4) {
            mHotSearchList.addAll(list.subList(0, 4));
        } else {
            mHotSearchList.addAll(list);
        }
        mHotSearchAdapter.notifyDataSetChanged();
    }

    /**
     * The image list follows beanList index for index, so a banner position can index straight
     * into beanList in the click listener. With no ads, the one fixed image is shown and its
     * clicks are ignored.
     */
    private void setBanner(final List<HomeInfoBean.DataBean.AdBean> beanList) {
        List<String> list;
        if (ListUtil.isEmpty(beanList)) {
            list = new ArrayList<>();
            list.add("https://images.example/banner/fixbanner.jpg");
        } else {
            list = new ArrayList<>();
            for (HomeInfoBean.DataBean.AdBean bean : beanList) {
                list.add(bean.getAdImg());
            }
        }

        banner.setImageLoader(new GlideRadiusImageLoader());
        banner.setImages(list);
        // Each page stays 5000 ms before the banner moves on.
        banner.setDelayTime(5000);
        //设置点击事件
        banner.setOnBannerListener(position -> {
            if (!ListUtil.isEmpty(beanList)) {
                // Each ad carries a target value, a target type and a goods subtype; the type
                // picks the action in the switch below, and the value is a goods id, a shop id or
                // HTML text, depending on the type.
                String urlValue = beanList.get(position).getUrlvalue();
                int urlType = beanList.get(position).getUrltype();
                int wssubtype = beanList.get(position).getWssubtype();
                Bundle bundle = new Bundle();
                switch (urlType) {
                    case 0:
                        bundle.putString("goodsId", urlValue);
                        Log.e(TAG, "setBanner: "+wssubtype );
                        // Type 0 opens a goods detail screen chosen by subtype: 0, 4, 5, 6, 7 and
                        // 8 each pass that same number as goodsType. Subtype 3 opens the agent
                        // goods detail with only the goods id. Any other subtype opens nothing.
                        if (wssubtype==0){
                            bundle.putInt("goodsType", 0);
                            ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                        } else if (wssubtype==4){
                            bundle.putInt("goodsType", 4);
                            ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                        } else if (wssubtype==5){
                            bundle.putInt("goodsType", 5);
                            ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                        } else if (wssubtype==6){
                            bundle.putInt("goodsType", 6);
                            ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                        } else if (wssubtype==7){
                            bundle.putInt("goodsType", 7);
                            ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                        } else if (wssubtype==8){
                            bundle.putInt("goodsType", 8);
                            ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                        } else if (wssubtype==3){
                            ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
                        }
                        break;
                    // Type 1 treats the value as a shop id and opens that shop's page.
                    case 1:
                        bundle.putString("shopId", urlValue);
                        ActivityUtils.startActivity(FactoryActivity.class, bundle);
                        break;
                    case 2:
                        // Type 2 has no target screen; it shows the value as HTML in a notice
                        // dialog that closes when OK is pressed. It needs the fragment to be
                        // attached, or requireNonNull throws.
                        new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                                .setTitle(R.string.notice)
                                .setMessage(Html.fromHtml(beanList.get(position).getUrlvalue()))
                                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                                .show();
                        break;
                    // Types 3 and 9 both open the agent goods list. Types 4 to 8 open the matching
                    // activity lists, and unknown types do nothing.
                    case 3:
                        ActivityUtils.startActivity(AgtMoreListActivity.class);

                        break;
                    case 4:
                        ActivityUtils.startActivity(FullReduceListActivity.class);

                        break;
                    case 5:
                        ActivityUtils.startActivity(FullGiveListActivity.class);

                        break;
                    case 6://秒杀
                        ActivityUtils.startActivity(FlashSaleListActivity.class);
                        break;
                    case 7://团购
                        ActivityUtils.startActivity(GroupListActivity.class);
                        break;
                    case 8:
                        ActivityUtils.startActivity(TwoGroupListActivity.class);
                        break;
                    case 9:
                        ActivityUtils.startActivity(AgtMoreListActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
        // start() comes after the loader, images, delay and click listener are all set, so the
        // banner is built with these settings.
        banner.start();
    }

    /**
     * Builds a fresh adapter with four HomeGoodsFragment pages on every call. Page i gets
     * recomType i, so the title order above decides which recommendation type each tab shows. The
     * pager uses the child fragment manager because the pages are nested inside this fragment.
     */
    private void setPfgType() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("精品推荐");
        titles.add("销量为先");
        titles.add("比价优选");
        titles.add("大众好评");
        for (int i = 0; i < 4; i++) {
            Fragment fragment = new HomeGoodsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("recomType", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        TabStatePagerAdapter adapter = new TabStatePagerAdapter(getChildFragmentManager());
        adapter.setTitles(titles);
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        // A refresh keeps the tab the user was on (read from the pager before reloading); a first load or a
        // location change starts at tab 0.
        if (isRefresh) {
            tabLayout.setCurrentTab(tabPosition);
        } else {
            // Moving to tab 1 and then to tab 0 leaves tab 0 selected, and the final call is a
            // change of tab instead of a call for the tab that is already current.
            tabLayout.setCurrentTab(1);
            tabLayout.setCurrentTab(0);
        }
    }

    private void initAppBarStatus() {
        // The layout must give appBarLayout an AppBarLayout.Behavior; otherwise the cast fails, or
        // behavior is null and the next line throws. The callback lets a drag that starts on the
        // app bar itself always move it.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return true;
            }
        });
    }


    /**
     * 消息未读数
     *
     * @param event 消息未读数事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateUnreadEvent(TIMMessageEvent event) {
        // As a sticky subscriber, this also gets the last count posted before registration; the
        // null check covers events that arrive while the views are not bound.
        if (ivMessageUnit == null) {
            return;
        }
        // Any positive count shows the unread dot, and zero or a negative count hides it.
        if (event.getCount() > 0) {
            ivMessageUnit.setVisibility(View.VISIBLE);
        } else {
            ivMessageUnit.setVisibility(View.GONE);
        }
    }


    /**
     * 切换城区位置
     *
     * @param locationChangeEvent 切换地址事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChange(LocationChangeEvent locationChangeEvent) {
        // Reads the town chosen on the location screen from preferences, in the same way as
        // initView, and makes its id the current town for requests.
        final String town = SPStaticUtils.getString("town");
        String townId = SPStaticUtils.getString("townId");
        String autoTown = SPStaticUtils.getString("AUTO_TOWN");
        GlobalFun.setTownId(townId);
        tabPosition = 0;
        // The label and the reload wait until the views are bound. Before that, only the town id
        // and tabPosition change; isRefresh is false, so the reload returns the pager to its first
        // tab.
        if (tvLocation != null) {
            if (!TextUtils.isEmpty(autoTown)) {
                tvLocation.setText(autoTown);
            } else {
                tvLocation.setText(town);
            }
            isRefresh = false;
            loadData();
        }

    }

    @OnClick({R.id.iv_agt_img, R.id.tv_home_classify, R.id.tv_location, R.id.fl_search, R.id.iv_message, R.id.tv_seckill, R.id.gif_image_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home_classify:
                ActivityUtils.startActivity(ClassifyActivity.class);
                break;
            case R.id.tv_location:
                ActivityUtils.startActivity(LocationActivity.class);
                break;
            case R.id.fl_search:
                // Opens search with searchType 10.
                Bundle bundle1 = new Bundle();
                bundle1.putInt("searchType", 10);
                ActivityUtils.startActivity(SearchActivity.class, bundle1);
                break;
            // Messages need a login; otherwise the login screen opens instead.
            case R.id.iv_message:
                if (GlobalFun.isLogin()) {
                    ActivityUtils.startActivity(MessageActivity.class);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_seckill://秒杀专区
                ActivityUtils.startActivity(FlashSaleListActivity.class);
                break;
            case R.id.gif_image_view://秒杀
                ActivityUtils.startActivity(FlashSaleListActivity.class);
                break;
            // Asking for the agent state needs a login, because the request sends the user id; the
            // reply decides between a toast, a page switch or a dialog.
            case R.id.iv_agt_img://申请代销资格
                if (GlobalFun.isLogin()) {
                    getIsNoAgtSale();
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }

                break;
            default:
                break;
        }
    }


    //市区切换定位

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocaChange(AutoLocationChangeEvent locationChangeEvent) {
        // The label shows the name carried by the event, while the town id is still read from
        // preferences. This differs from onLocationChange, which takes both from preferences.
        String townId = SPStaticUtils.getString("townId");
        String name = locationChangeEvent.getName();
        GlobalFun.setTownId(townId);
        tabPosition = 0;
        if (tvLocation != null) {
            tvLocation.setText(name);
            isRefresh = false;
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        // Same path as pull-to-refresh: it keeps the pager's current page and reloads all the
        // data.
        isRefresh = true;
        tabPosition = viewPager.getCurrentItem();
        loadData();
    }
}
