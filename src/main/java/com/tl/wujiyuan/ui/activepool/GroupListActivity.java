/*
 * Shows a banner of ads above a tabbed pager of group goods, with one tab per category plus a
 * leading 全部 tab. onCreate sets a light, white status bar, wires pull-to-refresh, then loadData
 * starts the ad request and the category request side by side. The ad result feeds setBanner and
 * the category result feeds setViewPager, which builds one GroupListFragment per tab and hands
 * each its category through the fragment arguments. Both requests share finishLoad to stop the
 * loading view and any running refresh, and a failure of either shows a retry view that reruns
 * both.
 */
package com.tl.wujiyuan.ui.activepool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.viewpager.TabStatePagerAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.bean.AdInfoBean;
import com.tl.wujiyuan.bean.bean.PfgInfoBean;
import com.tl.wujiyuan.common.banner.GlideImageLoader;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.factory.FactoryActivity;
import com.tl.wujiyuan.ui.goods.GroupGoodsDetailActivity;
import com.tl.wujiyuan.ui.search.SearchActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends BaseActivity {


    /**
     * Bound views; the binding class assigns them when the layout is bound and sets them back to
     * null on unbind.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public static final int GROUP_TYPE = 4;
    /**
     * Category query type sent to getPfgInfo, and also passed as goodsType whenever a banner ad or
     * a grid item opens a goods detail.
     */
    public static final int GROUP_SEARCH_TYPE = 7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Light mode with a white bar keeps the status bar in line with this screen's white top.
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, GlobalUtils.getColor(R.color.white));
        // Views are set up before the first load, so the refresh listener is already in place when
        // results arrive.
        initView();
        loadData();
    }

    private void initView() {
        // Only pull-down is used on this layout; paging happens inside each tab's fragment.
        refreshLayout.setEnableLoadMore(false);
        // A pull refresh fetches only the categories again, not the banner, and shows no loading
        // view.
        refreshLayout.setOnRefreshListener(refreshLayout -> getData());
    }

    private void loadData() {
        // The loading view is shown once; the two requests below run at the same time, and
        // finishLoad from either one hides it.
        startLoading();
        getAd();
        getData();
    }

    private void getAd() {
        // The request runs on the IO scheduler, results come back on the main thread so views can
        // be touched, and the subscription ends with the activity's lifecycle.
        mApiHelper.getAd(1, 5, 1,6, GlobalFun.getTownId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AdInfoBean>() {
                    @Override
                    public void onSuccess(AdInfoBean adInfoBean) {
                        // An empty ad list returns early, leaving the banner as the layout
                        // declared it.
                        if (ListUtil.isEmpty(adInfoBean.getData()))
                            return;
                        setBanner(adInfoBean.getData());
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        // The retry view reruns both requests 300 ms after the tap, posted on the
                        // shared handler.
                        showBadNetWorkView(view -> GlobalFun.getHandler().postDelayed(() -> loadData(), 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    private void getData() {
        // Fetches the categories of GROUP_SEARCH_TYPE for the current town; each success rebuilds
        // the whole pager.
        mApiHelper.getPfgInfo(GlobalFun.getTownId(), GROUP_SEARCH_TYPE)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PfgInfoBean>() {
                    @Override
                    public void onSuccess(PfgInfoBean pfgInfoBean) {
                        setData(pfgInfoBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        showBadNetWorkView(view -> GlobalFun.getHandler().postDelayed(() -> loadData(), 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    /**
     * Both requests call this from their failure and finish paths, so it can run more than once
     * for a single load.
     */
    private void finishLoad() {
        stopLoading();
        refreshLayout.finishRefresh();
    }

    private void setData(PfgInfoBean pfgInfoBean) {
        // With null data no tabs are built, and the pager keeps whatever adapter it already had.
        if (pfgInfoBean.getData() == null)
            return;
        setViewPager(pfgInfoBean.getData());
    }

    private void setBanner(List<AdInfoBean.DataBean> advertList) {
        if (banner == null)
            return;
        if (ListUtil.isEmpty(advertList)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            List<String> urlList = new ArrayList<>();
            // Only each ad's image URL goes to the banner; the ad objects stay in advertList so a
            // click can be matched by position.
            for (AdInfoBean.DataBean b : advertList)
                urlList.add(b.getImg());
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(urlList);
            // Slides change every 5000 ms.
            banner.setDelayTime(5000);
            banner.setIndicatorGravity(6);
            banner.setOnBannerListener(position -> {
                // The clicked position indexes advertList directly because urlList was filled in
                // the same order. Type 0 opens a group goods detail with urlvalue as goodsId, type
                // 1 opens a shop page with urlvalue as shopId, and any other type does nothing.
                switch (advertList.get(position).getUrltype()) {
                    case 0:
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", advertList.get(position).getUrlvalue());
                        bundle.putInt("goodsType", GroupListActivity.GROUP_SEARCH_TYPE);
                        ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                        break;
                    case 1:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("shopId", advertList.get(position).getUrlvalue());
                        ActivityUtils.startActivity(FactoryActivity.class, bundle2);
                        break;
                }
            });
            banner.start();
        }
    }


    private void setViewPager(List<PfgInfoBean.DataBean> list) {
        ArrayList<String> titleList = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Loops list.size() + 1 times: index 0 is the 全部 tab with an empty bundle, and index i
        // carries category i-1. For two categories A and B this gives tabs 全部, A, B, where only A
        // and B receive a pfgType argument.
        for (int i = 0; i < list.size() + 1; i++) {
            GroupListFragment fragment = new GroupListFragment();
            Bundle bundle = new Bundle();
            if (i == 0){
                titleList.add("全部");
            }else {
                bundle.putSerializable("pfgType",list.get(i-1));
                titleList.add(list.get(i - 1).getPfgTypeName1());
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // A new adapter is made on every call, so a refresh replaces the previous set of tabs.
        TabStatePagerAdapter tabViewPagerAdapter = new TabStatePagerAdapter(getSupportFragmentManager());
        tabViewPagerAdapter.setTitles(titleList);
        tabViewPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(tabViewPagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Selecting tab 1 and then tab 0 leaves the 全部 tab selected.
        tabLayout.setCurrentTab(1);
        tabLayout.setCurrentTab(0);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_group_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "大众拼团";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item opens SearchActivity with searchType 13; every item, search included, is
        // still passed on to the base class.
        if (item.getItemId() == R.id.search) {
            Bundle bundle = new Bundle();
            bundle.putInt("searchType", 13);
            ActivityUtils.startActivity(SearchActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }


}
