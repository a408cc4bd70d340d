/*
 * Shows a town's full-reduction page: an ad banner above a vertically paged list of shops, each
 * with an activity description and goods. onCreate styles the status bar, then initView wires the
 * adapter to the shared mList and sets the refresh listener. loadData then sends the ad request
 * and the first list request together. Both requests end in finishLoad, which stops the loading
 * view and sets the footer state from mList.size() and totalPage. Taps on a shop row, a goods
 * cell, a banner page or the search item each open another screen, with ids passed through a
 * Bundle.
 */
package com.tl.wujiyuan.ui.activepool;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.FullReduceListAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.bean.AdInfoBean;
import com.tl.wujiyuan.bean.bean.FullActShopListBean;
import com.tl.wujiyuan.common.banner.GlideImageLoader;
import com.tl.wujiyuan.common.interval.LinearItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.factory.FactoryActivity;
import com.tl.wujiyuan.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.wujiyuan.ui.search.SearchActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SizeUtils;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 满减列表
 */

public class FullReduceListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Assigned by FullReduceListActivity_ViewBinding, which is why they are package-private;
     * unbind sets them back to null.
     */
    Banner banner;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private FullReduceListAdapter mAdapter;
    /**
     * The same list object is handed to FullReduceListAdapter in initView, and the paging code
     * changes it in place before calling notifyDataSetChanged. It must not be reassigned, or the
     * adapter would keep showing the old list.
     */
    private List<FullActShopListBean.DataBeanX.AdBean> mList;
    /**
     * 1-based page number sent with the next list request; refresh resets it to 1 and load more
     * increments it before requesting.
     */
    private int nowPage = 1;
    /**
     * Set from each list response whose data is non-null, and compared with mList.size() in
     * onLoadMore and in finishLoad; it is 0 until the first such response.
     */
    private int totalPage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, GlobalUtils.getColor(R.color.white));
        initView();
        loadData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_full_reduce_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "满立减";
    }

    private void initView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 设置间距
        recyclerView.addItemDecoration(new LinearItemDecoration(SizeUtils.dp2px(8.0F), true));
        mList = new ArrayList<>();
        mAdapter = new FullReduceListAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // Refresh restarts at page 1 so setFullActShopList replaces mList, while load more appends
        // the next page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage 3 and 2 shops loaded, nowPage goes from 1 to 2 and that
                // page is requested; with 3 or more shops loaded, no request is made.
                if (mList.size() < totalPage) {
                    nowPage++;
                    getFullActShopList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                nowPage = 1;
                getFullActShopList();
            }
        });
    }

    private void loadData() {
        // One loading view covers both requests; each of them ends in finishLoad, so the first one
        // to finish calls stopLoading.
        startLoading();
        getAd();
        getFullActShopList();
    }

    // 获取广告
    private void getAd() {
        // The numeric arguments are passed through as they are, with the current town id;
        // bindToLifecycle ties the subscription to this activity, and results arrive on the main
        // thread.
        mApiHelper.getAd(1, 2, 1, 6, GlobalFun.getTownId())
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AdInfoBean>() {
                    @Override
                    public void onSuccess(AdInfoBean adInfoBean) {
                        // An empty ad list returns before setBanner, so the banner keeps whatever
                        // visibility the layout gave it.
                        if (ListUtil.isEmpty(adInfoBean.getData()))
                            return;
                        setBanner(adInfoBean.getData());
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        // Retrying after an ad failure reruns loadData after 300, which reloads
                        // the ads and the list at the current nowPage.
                        showBadNetWorkView(v -> GlobalFun.getHandler()
                                .postDelayed(() -> loadData(), 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    // 获取有满减活动的工厂列表
    private void getFullActShopList() {
        // Requests page nowPage for the current town, with null as the third argument; onSuccess
        // then either fills the list or shows the empty view.
        mApiHelper.getFullActShopList(GlobalFun.getTownId(), nowPage, null)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FullActShopListBean>() {
                    @Override
                    public void onSuccess(FullActShopListBean fullActShopListBean) {
                        // A null data object leaves totalPage and mList untouched and only
                        // installs the empty view.
                        if (fullActShopListBean.getData() != null) {
                            setFullActShopList(fullActShopListBean);
                        } else {
                            mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip),
                                    GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        // Unlike the ad failure, this retry repeats only the list request, with
                        // the same nowPage, after 300.
                        showBadNetWorkView(v -> GlobalFun.getHandler()
                                .postDelayed(() -> getFullActShopList(), 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    /**
     * totalPage is refreshed from every response that reaches here. A page of 1 or lower clears
     * mList first, so a refresh replaces the rows while later pages are appended after them.
     */
    private void setFullActShopList(FullActShopListBean bean) {
        totalPage = bean.getData().getTotalPage();
        if (nowPage <= 1) {
            mList.clear();
        }
        // When a page brings no shops, only the empty view is set, and rows loaded from earlier
        // pages stay in mList.
        if (!ListUtil.isEmpty(bean.getData().getAdList())) {
            mList.addAll(bean.getData().getAdList());
        } else {
            mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        }
        mAdapter.notifyDataSetChanged();
    }

    private void finishLoad() {
        stopLoading();
        // Example: totalPage 3 with 2 rows keeps load more enabled; 3 or more rows mark the footer
        // as having no more data. Both branches end the refresh animation.
        if (mList.size() < totalPage) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    // 设置广告
    private void setBanner(List<AdInfoBean.DataBean> bannerList) {
        if (banner == null)
            return;

        if (ListUtil.isEmpty(bannerList)) {
            banner.setVisibility(View.GONE);
            return;
        }
        // Only each ad's image is given to the banner. bannerList itself is kept for the click
        // handler, which maps a clicked position back to its ad.
        List<String> images = new ArrayList<>();
        for (AdInfoBean.DataBean bean : bannerList) {
            images.add(bean.getImg());
        }
        banner.setVisibility(View.VISIBLE);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener((position) -> {
            // urltype 0 opens FullReduceGoodsDetailActivity with urlvalue as goodsId and goodsType
            // 4. urltype 1 opens FactoryActivity with urlvalue as shopId. Any other type does
            // nothing.
            switch (bannerList.get(position).getUrltype()) {
                //商品跳转详情
                case 0:
                    Bundle bundle = new Bundle();
                    bundle.putString("goodsId", bannerList.get(position).getUrlvalue());
                    bundle.putInt("goodsType", 4);
                    ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                    break;
                // 店铺跳转详情
                case 1:
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("shopId", bannerList.get(position).getUrlvalue());
                    ActivityUtils.startActivity(FactoryActivity.class, bundle1);
                    break;
                default:
                    break;
            }
        });
        banner.start();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item opens SearchActivity with searchType 12; every item, including this one,
        // still falls through to super.
        if (item.getItemId() == R.id.search) {
            // 搜索
            Bundle bundle = new Bundle();
            bundle.putInt("searchType", 12);
            ActivityUtils.startActivity(SearchActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tapping anywhere on a shop row opens FullReduceMoreListActivity with shopId, shopName,
     * actDesc and actId, which that screen reads from its extras, plus goodsType 4.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", mList.get(position).getShopId());
        bundle.putString("shopName", mList.get(position).getShopName());
        bundle.putString("actDesc", mList.get(position).getActDesc());
        bundle.putString("actId", mList.get(position).getActid());
        bundle.putInt("goodsType", 4);
        ActivityUtils.startActivity(FullReduceMoreListActivity.class, bundle);
    }

    /**
     * The child view's id picks the target. ll_goods1 and ll_goods2 open the goods detail for
     * entries 0 and 1 of the row's goods list, so that list must have at least one or two entries.
     * rl_factory_active opens the same screen as a row tap, without goodsType.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_goods1:
                bundle.putString("goodsId", mList.get(i).getGoodsList().get(0).getGoodsId());
                bundle.putInt("goodsType", 4);
                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                break;
            case R.id.ll_goods2:
                bundle.putString("goodsId", mList.get(i).getGoodsList().get(1).getGoodsId());
                bundle.putInt("goodsType", 4);
                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                break;
            case R.id.rl_factory_active:
                bundle.putString("shopId", mList.get(i).getShopId());
                bundle.putString("actId", mList.get(i).getActid());
                bundle.putString("shopName", mList.get(i).getShopName());
                bundle.putString("actDesc", mList.get(i).getActDesc());
                ActivityUtils.startActivity(FullReduceMoreListActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
