/*
 * Shows the 满就送 screen: a header ad banner above a tab strip whose pages each list goods of one
 * category. onCreate styles the status bar, sets up pull-to-refresh and calls loadData, which
 * shows the loading state and starts the ad request and the category request together. Each
 * response is handled on the main thread: the ads go to setBanner, and the categories go to
 * setViewPager, which builds one 全部 tab plus one FullGiveListFragment per category. Both requests
 * end in finishLoad, and a failure in either shows a network-error view whose tap reruns loadData
 * after 300 ms.
 */
package com.tl.wujiyuan.ui.activepool;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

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
import com.tl.wujiyuan.ui.goods.FullGiveGoodsDetailActivity;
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

public class FullGiveListActivity extends BaseActivity {

    /**
     * Goods type sent with the category request and passed as goodsType whenever a goods detail
     * screen is opened, both from the banner and from the fragment's item clicks.
     */
    public static final int FULL_GIVE_TYPE = 5;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected int getLayout() {
        return R.layout.activity_full_give_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "满就送";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, GlobalUtils.getColor(R.color.white));
        initView();
        loadData();
    }

    private void initView() {
        // Only pull-down refresh is used here; paging happens inside each fragment's own list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads only the categories, which rebuilds the tabs; the banner keeps
                // the ads it already shows.
                getData();
            }
        });
    }

    private void loadData() {
        startLoading();
        getAd();
        getData();
    }

    private void getAd() {
        // The five leading arguments are passed as they are, together with the current town id;
        // bindToLifecycle ties the request to this activity's lifecycle.
        mApiHelper.getAd(1, 3, 1, 6, GlobalFun.getTownId()).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AdInfoBean>() {
                    @Override
                    public void onSuccess(AdInfoBean s) {
                        // A null or empty ad list returns here, so the banner stays as the layout
                        // defines it and setBanner's GONE branch is not reached from this path.
                        if (ListUtil.isEmpty(s.getData())) {
                            return;
                        }
                        setBanner(s.getData());
                    }

                    @Override
                    public void onFailed(ApiException throwable) {
                        finishLoad();
                        // The retry waits 300 ms and then runs the whole loadData, so both the ads
                        // and the categories are requested again.
                        showBadNetWorkView(view -> GlobalFun.getHandler().postDelayed(() -> loadData(), 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    private void getData() {
        mApiHelper.getPfgInfo(GlobalFun.getTownId(), FULL_GIVE_TYPE).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PfgInfoBean>() {
                    @Override
                    public void onSuccess(PfgInfoBean s) {
                        setData(s);
                    }

                    @Override
                    public void onFailed(ApiException throwable) {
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
     * 结束刷新
     */
    private void finishLoad() {
        // Called from the callbacks of both requests, so the loading view stops as soon as
        // whichever request finishes first.
        stopLoading();
        refreshLayout.finishRefresh();
    }

    //加载数据完毕
    private void setData(PfgInfoBean data) {
        List<PfgInfoBean.DataBean> list = data.getData();
        // A null category list becomes an empty one, so the pager still shows the single 全部 tab.
        setViewPager(list == null ? new ArrayList<>() : list);
    }

    //加载HeadBanner
    private void setBanner(List<AdInfoBean.DataBean> data) {

        // unbind sets this field to null, so a response that arrives after unbinding returns here.
        if (banner == null) {
            return;
        }
        if (ListUtil.isEmpty(data)) {
            banner.setVisibility(View.GONE);
        } else {
            banner.setVisibility(View.VISIBLE);
            List<Object> images = new ArrayList<>();
            for (AdInfoBean.DataBean bean : data) {
                // Images are added in list order, so banner position n maps back to data.get(n) in
                // the click listener below.
                images.add(bean.getImg());
            }
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
            //设置图片集合
            banner.setImages(images);
            //设置轮播时间
            banner.setDelayTime(5000);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6);
            //设置点击跳转事件
            banner.setOnBannerListener(position -> {
                // urltype 0 opens the goods detail with urlvalue as the goods id, and 1 opens the
                // shop page with urlvalue as the shop id; any other value does nothing.
                switch (data.get(position).getUrltype()) {
                    case 0: {
                        Bundle bundle = new Bundle();
                        bundle.putString("goodsId", data.get(position).getUrlvalue());
                        bundle.putInt("goodsType", FULL_GIVE_TYPE);
                        ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                        break;
                    }
                    case 1: {
                        Bundle bundle = new Bundle();
                        bundle.putString("shopId", data.get(position).getUrlvalue());
                        ActivityUtils.startActivity(FactoryActivity.class, bundle);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            });
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        }
    }

    private void setViewPager(List<PfgInfoBean.DataBean> data) {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Loops data.size()+1 times: index 0 is the 全部 tab with an empty bundle, and index i shows
        // category i-1. For example, 3 categories give 4 tabs, and tab 2 holds data.get(1).
        for (int i = 0; i < data.size() + 1; i++) {
            Fragment fragment = new FullGiveListFragment();
            Bundle bundle = new Bundle();
            if (i == 0) {
                titles.add("全部");
            } else {
                // The fragment reads this key in init to pick its category id.
                bundle.putSerializable("pfgType", data.get(i - 1));
                titles.add(data.get(i - 1).getPfgTypeName1());
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Every refresh sets a new adapter with new fragments, replacing the previous tabs.
        TabStatePagerAdapter pagerAdapter = new TabStatePagerAdapter(getSupportFragmentManager());
        pagerAdapter.setTitles(titles);
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Selects tab 1 and then tab 0, so the first tab, 全部, ends up selected.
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
            //搜索
            Bundle bundle = new Bundle();
            // The search screen receives searchType 15 as it is; the event still goes on to the
            // superclass afterwards.
            bundle.putInt("searchType", 15);
            ActivityUtils.startActivity(SearchActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }
}
