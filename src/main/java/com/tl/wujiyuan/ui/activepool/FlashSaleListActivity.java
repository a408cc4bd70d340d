/*
 * Flash-sale screen with an ad banner above tabs inside a pull-to-refresh layout: a leading tab
 * with no type, then one FlashSaleListFragment per goods type. onCreate styles the status bar,
 * wires the refresh listener and calls loadData, which starts getAd and getData without either
 * waiting for the other. The ad result fills the banner, and the type result rebuilds the tabs and
 * pager. Pull-to-refresh reruns only getData, and a failure of either request shows a retry view
 * that calls loadData again.
 */
package com.tl.wujiyuan.ui.activepool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
import com.tl.wujiyuan.ui.goods.FlashSaleGoodsDetailActivity;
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

public class FlashSaleListActivity extends BaseActivity {

    Banner banner;
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    SmartRefreshLayout refreshLayout;

    /**
     * Passed to getAd and getPfgInfo here, and to getActInfo from FlashSaleListFragment.
     */
    public static final int FLASH_SALE_TYPE = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, GlobalUtils.getColor(R.color.white));

        initView();
        loadData();
    }

    private void initView() {

        // Only pull-down refresh is used here; paging happens inside each tab's fragment.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads the tabs but not the banner; finishLoad ends the refresh
                // animation when the request finishes or fails.
                getData();
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_flash_sale_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "限时抢购";
    }


    private void loadData(){
        startLoading();
        getAd();
        getData();
    }

    private void getAd() {

        mApiHelper.getAd(1,4,1,FLASH_SALE_TYPE, GlobalFun.getTownId())
                .compose(this.<AdInfoBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AdInfoBean>() {
                    @Override
                    public void onSuccess(AdInfoBean s) {

                        // An empty ad list returns before setBanner is called, so the banner keeps
                        // its current state.
                        if (ListUtil.isEmpty(s.getData())) {
                            return;
                        }

                        setBanner(s.getData());

                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Retrying calls loadData, which reruns both the ad request and the type
                        // request.
                        finishLoad();
                        showBadNetWorkView(v -> GlobalFun.getHandler().postDelayed(()->loadData(),300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });

    }

    private void getData() {

        mApiHelper.getPfgInfo(GlobalFun.getTownId(),FLASH_SALE_TYPE)
                .compose(this.<PfgInfoBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PfgInfoBean>() {
                    @Override
                    public void onSuccess(PfgInfoBean s) {

                        setData(s);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        showBadNetWorkView(v -> GlobalFun.getHandler().postDelayed(()->loadData(),300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });

    }

    /**
     * Called from both requests' callbacks, so it can run more than once per loadData; each call
     * stops the loading state and the refresh animation.
     */
    private void finishLoad() {
        stopLoading();
        refreshLayout.finishRefresh();
    }

    private void setData(PfgInfoBean data) {
        List<PfgInfoBean.DataBean> list = data.getData();
        // A null type list becomes an empty one, which still yields the single untyped tab.
        setViewPager(list == null ? new ArrayList<>() : list);

    }

    private void setBanner(final List<AdInfoBean.DataBean> data) {

        // unbind nulls the bound fields, so after unbind this check skips all banner work.
        if (banner != null){
            if (ListUtil.isEmpty(data))
                banner.setVisibility(View.GONE);
            else {
                banner.setVisibility(View.VISIBLE);

                List<String> imageUrls = new ArrayList<>();
                // One image URL per ad, in order, so a banner position indexes the same entry of
                // data.
                for (AdInfoBean.DataBean dataBean : data) {
                    imageUrls.add(dataBean.getImg());
                }

                banner.setImageLoader(new GlideImageLoader());
                banner.setImages(imageUrls);
                // Five seconds between slides; gravity 6 is passed to the banner library as is.
                banner.setDelayTime(5000);
                banner.setIndicatorGravity(6);
                banner.setOnBannerListener(position -> {

                    // urltype 0 opens the flash-sale goods detail with urlvalue as goodsId, and 1
                    // opens FactoryActivity with urlvalue as shopId; other values do nothing.
                    switch (data.get(position).getUrltype()) {

                        case 0: //商品
                            Bundle bundle = new Bundle();
                            bundle.putString("goodsId",data.get(position).getUrlvalue());
                            bundle.putInt("goodsType",6);
                            ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class,bundle);
                            break;

                        case 1: //店铺
                            // Reuses the bundle variable declared in case 0, which is in scope
                            // across the whole switch, so it must be assigned again here.
                            bundle = new Bundle();
                            bundle.putString("shopId",data.get(position).getUrlvalue());
                            ActivityUtils.startActivity(FactoryActivity.class,bundle);
                            break;
                    }

                });
                banner.start();
            }
        }
    }

    private void setViewPager(List<PfgInfoBean.DataBean> data) {

        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        // Runs data.size() + 1 times: index 0 is the tab with no pfgType argument, and index i
        // uses data entry i-1. Example: two types give three tabs, the untyped one, type A and
        // type B.
        for (int i = 0; i < data.size() + 1; i++) {
            FlashSaleListFragment fragment = new FlashSaleListFragment();
            Bundle bundle = new Bundle();

            if (i == 0){
                titleList.add("全部");
            }else {
                bundle.putSerializable("pfgType", data.get(i-1));
                titleList.add(data.get(i-1).getPfgTypeName1());
            }

            fragment.setArguments(bundle);

            fragmentList.add(fragment);
        }

        // A new adapter with new fragments is built on every successful type response, replacing
        // the previous tabs.
        TabStatePagerAdapter tabStatePagerAdapter = new TabStatePagerAdapter(getSupportFragmentManager());
        tabStatePagerAdapter.setTitles(titleList);
        tabStatePagerAdapter.setFragments(fragmentList);
        viewPager.setAdapter(tabStatePagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Selecting tab 1 first means the following selection of tab 0 is a change from another
        // tab.
        tabLayout.setCurrentTab(1);

        tabLayout.setCurrentTab(0);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.search) {
            Bundle bundle = new Bundle();
            // searchType 14 is passed to SearchActivity as is.
            bundle.putInt("searchType", 14);
            ActivityUtils.startActivity(SearchActivity.class, bundle);
        }

        return super.onOptionsItemSelected(item);
    }

}
