/*
 * Shows a banner of ads over category tabs, with each tab a TwogroupListFragment. loadData fires
 * the ad request and the category request together. The categories come from
 * TWO_GROUP_SEARCH_TYPE, and each successful load builds at least the 全部 tab. Both requests end in
 * finishLoad, and a failure of either offers a retry that reruns both after 300 ms. Banner clicks
 * open TwoGroupDetailActivity or a shop page, and the search menu opens SearchActivity with its
 * own search type.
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
import com.tl.wujiyuan.ui.goods.TwoGroupDetailActivity;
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

public class TwoGroupListActivity extends BaseActivity {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    public static final int TWO_GROUP_TYPE = 4;
    /**
     * Sent to getPfgInfo as the category query type, and passed as goodsType when a banner ad
     * opens a detail.
     */
    public static final int TWO_GROUP_SEARCH_TYPE = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, true);
        // White status bar in light mode, matching the screen's white top.
        BarUtils.setStatusBarColor(this, GlobalUtils.getColor(R.color.white));
        initView();
        loadData();
    }

    private void initView() {
        // Pull-down only; each tab fragment does its own paging.
        refreshLayout.setEnableLoadMore(false);
        // A refresh fetches only the categories again; the banner and the loading view are left
        // alone.
        refreshLayout.setOnRefreshListener(refreshLayout -> getData());
    }


    private void loadData() {
        // The loading view appears once, and whichever request finishes first calls finishLoad to
        // hide it.
        startLoading();
        getAd();
        getData();
    }

    private void getAd() {
        // Network work runs on the IO scheduler, results arrive on the main thread, and the
        // subscription is dropped with the activity's lifecycle.
        mApiHelper.getAd(1, 6, 1,6, GlobalFun.getTownId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AdInfoBean>() {
                    @Override
                    public void onSuccess(AdInfoBean adInfoBean) {
                        // No ads means an early return, so the banner keeps its layout state.
                        if (ListUtil.isEmpty(adInfoBean.getData()))
                            return;
                        setBanner(adInfoBean.getData());
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        // Tapping retry reruns both requests 300 ms later through the shared
                        // handler.
                        showBadNetWorkView(view -> GlobalFun.getHandler().postDelayed(() -> loadData(), 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    private void getData() {
        // Each successful response rebuilds the pager from scratch through setData.
        mApiHelper.getPfgInfo(GlobalFun.getTownId(), TWO_GROUP_SEARCH_TYPE)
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

    private void finishLoad() {
        // Reached from either request's failure or finish path, so it may run more than once per
        // load.
        stopLoading();
        refreshLayout.finishRefresh();
    }


    private void setData(PfgInfoBean pfgInfoBean) {
        // A null data list is treated as empty, so only the 全部 tab is built.
        List<PfgInfoBean.DataBean> list = pfgInfoBean.getData();
        setViewPager(list == null ? new ArrayList<>() : list);
    }

    private void setBanner(List<AdInfoBean.DataBean> advertList) {
        if (banner == null)
            return;
        if (ListUtil.isEmpty(advertList)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            List<String> urlList = new ArrayList<>();
            // Image URLs are collected in ad order, so a banner position maps straight back to
            // advertList.
            for (AdInfoBean.DataBean b : advertList)
                urlList.add(b.getImg());
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(urlList);
            // Slides advance every 5000 ms.
            banner.setDelayTime(5000);
            banner.setIndicatorGravity(6);
            banner.setOnBannerListener((position) -> {
                // Type 0 opens TwoGroupDetailActivity with urlvalue as goodsId, type 1 opens
                // FactoryActivity with urlvalue as shopId, and any other type is ignored. Case 1
                // is the last case, so it needs no break.
                switch (advertList.get(position).getUrltype()) {
                    case 0:
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", advertList.get(position).getUrlvalue());
                        bundle.putInt("goodsType", TwoGroupListActivity.TWO_GROUP_SEARCH_TYPE);
                        ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                        break;
                    case 1:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("shopId", advertList.get(position).getUrlvalue());
                        ActivityUtils.startActivity(FactoryActivity.class, bundle2);

                }
            });
            banner.start();
        }
    }


    private void setViewPager(List<PfgInfoBean.DataBean> list) {
        ArrayList<String> titleList = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // One fragment per category plus a first 全部 tab with no pfgType argument. With an empty
        // list the loop runs once and yields only 全部; with three categories it yields four tabs.
        for (int i = 0; i < list.size() + 1; i++) {
            TwogroupListFragment fragment = new TwogroupListFragment();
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
        // A new adapter on every rebuild replaces the tabs from the previous load.
        TabStatePagerAdapter tabViewPagerAdapter = new TabStatePagerAdapter(getSupportFragmentManager());
        tabViewPagerAdapter.setTitles(titleList);
        tabViewPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(tabViewPagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Moving to tab 1 and back to tab 0 ends with the 全部 tab selected.
        tabLayout.setCurrentTab(1);
        tabLayout.setCurrentTab(0);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_two_group_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "哥俩伙拼";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search opens SearchActivity with searchType 23; all items still reach the base class
        // afterwards.
        if (item.getItemId() == R.id.search) {
            Bundle bundle = new Bundle();
            bundle.putInt("searchType", 23);
            ActivityUtils.startActivity(SearchActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }


}
