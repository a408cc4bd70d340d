/*
 * Shows a two-column grid of goods, loaded page by page from getNgGoodsList with no shop id.
 * onCreate builds the views and sends the first request, and each response goes through
 * setNgGoodsList, which rebuilds or extends the shared mList. finishLoad runs on each completion
 * to close the spinners and mark the footer when no more pages may be asked for. nowPage and
 * totalPage carry the paging state between the refresh listener, the request and finishLoad, and a
 * tap opens a detail screen chosen by the item's wsType.
 */
package com.tl.wujiyuan.ui.common;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.FindGoodListAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.bean.NgGoodsListBean;
import com.tl.wujiyuan.common.interval.SpaceItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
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
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FindGoodListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Next page to request: reset to 1 by refresh, raised by load-more, and stepped back when a
     * later page fails.
     */
    private int nowPage = 1;
    /**
     * Zero until the first response arrives, so early load-more gestures find the size test false
     * and send nothing.
     */
    private int totalPage;

    private FindGoodListAdapter mAdapter;
    /**
     * Shared with the adapter, so changes made here show up after notifyDataSetChanged.
     */
    private List<NgGoodsListBean.DataBeanX.Goods> mList;

    @Override
    protected int getLayout() {
        return R.layout.activity_find_goods_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "发现好货";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, GlobalUtils.getColor(R.color.white));
        initView();
        loadData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new SpaceItemDecoration(2, 8));

        // Created before the adapter because the adapter keeps this instance and all later updates
        // only change its contents.
        mList = new ArrayList<>();
        mAdapter = new FindGoodListAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is asked for only while the number of loaded items is below
                // totalPage; otherwise no request is made.
                if (mList.size() < totalPage) {
                    nowPage++;
                    getNgGoodsList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting again from page 1 makes setNgGoodsList clear the grid before adding the
                // fresh items.
                nowPage = 1;
                getNgGoodsList();
            }
        });
    }

    private void loadData() {
        // The base class loading indicator is shown only for this first load; later loads use the
        // refresh layout's header and footer.
        startLoading();
        getNgGoodsList();
    }

    private void getNgGoodsList() {
        // Both shop id and the third argument are null, and callbacks run on the main thread, so
        // the result handlers can update views.
        mApiHelper.getNgGoodsList(GlobalFun.getTownId(), null, null, nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NgGoodsListBean>() {
                    @Override
                    public void onSuccess(NgGoodsListBean ngGoodsListBean) {
                        setNgGoodsList(ngGoodsListBean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // A failure also ends the loading state, so the indicator and refresh
                        // header are closed. A failed page is asked for again on the next load-more.
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        finishLoad();
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    private void setNgGoodsList(NgGoodsListBean ngGoodsListBean) {
        // Each response overwrites totalPage, and the next load-more and finishLoad checks read
        // it.
        totalPage = ngGoodsListBean.getData().getTotalPage();

        // Page 1 or lower replaces the content; higher pages append. For example, a load-more on
        // nowPage 3 keeps pages 1 and 2 and adds page 3.
        if (nowPage <= 1) {
            mList.clear();
        }

        // A missing or empty goods list adds nothing, yet the adapter is notified anyway so a
        // cleared page 1 still shows as empty.
        if (!ListUtil.isEmpty(ngGoodsListBean.getData().getGoodsList())) {
            mList.addAll(ngGoodsListBean.getData().getGoodsList());
        }
        mAdapter.notifyDataSetChanged();
    }

    private void finishLoad() {
        // The header is always closed. The footer is either reset for more loading or switched to
        // its no-more-data state, by the same size-to-totalPage test used in onLoadMore.
        stopLoading();
        if (mList.size() < totalPage) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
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
            // Only searchType 20 is passed, with no shop id, unlike the factory list screen.
            bundle.putInt("searchType", 20);
            ActivityUtils.startActivity(SearchActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // position maps straight into mList because the adapter shows this same list.
        bundle.putString("goodsId", mList.get(position).getGoodsId());

        // Each known wsType opens its own detail screen, mostly with that value repeated as
        // goodsType. Type 3 gets only goodsId, and other values open nothing.
        switch (mList.get(position).getWsType()) {
            case 0:
                bundle.putInt("goodsType", 0);
                ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                break;
            case 7:
                bundle.putInt("goodsType", 7);
                ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                break;
            case 6:
                bundle.putInt("goodsType", 6);
                ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                break;
            case 3:
                ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
                break;
            case 4:
                bundle.putInt("goodsType", 4);
                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                break;
            case 5:
                bundle.putInt("goodsType", 5);
                ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                break;
            case 8:
                bundle.putInt("goodsType", 8);
                ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                break;
        }
    }
}
