/*
 * Shows a paged two-column grid of goods for one category, with pull-to-refresh and load-more.
 * init reads pfgTypeId1 and the optional pfgTypeId2 from the arguments, sets up the grid, and then
 * loads page 1 behind a loading indicator. Every request goes through getAgtSaleGoodsList, which
 * uses nowPage: refresh resets it to 1 and load-more raises it, while setAgtSaleGoodsList either
 * replaces or extends mList depending on the page. finishLoad ends the refresh and load-more
 * animations and, by comparing the item count with totalPage, decides whether more data is
 * offered. Tapping an item opens its detail screen with the goods id.
 */
package com.tl.wujiyuan.ui.activepool;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.AgtMoreListAdapter;
import com.tl.wujiyuan.base.CacheFragment;
import com.tl.wujiyuan.bean.bean.AgtSaleGoodsListBean;
import com.tl.wujiyuan.common.interval.GridItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.goods.AgtGoodsDetailActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AgtMoreListFragment extends CacheFragment implements BaseQuickAdapter.OnItemClickListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private AgtMoreListAdapter mAdapter;
    /**
     * Backing list handed to the adapter. It is mutated in place and announced with
     * notifyDataSetChanged, so it must not be swapped for a new list.
     */
    private List<AgtSaleGoodsListBean.DataBeanX.Goods> mList;
    private String pfgTypeId1, pfgTypeId2;
    /**
     * Page to request, starting at 1; it is changed before a request and rolled back if a
     * load-more fails.
     */
    private int nowPage = 1;
    /**
     * Taken from the latest response; it is 0 until the first response arrives.
     */
    private int totalPage;

    @Override
    protected int getLayout() {
        return R.layout.layout_recycler;
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            pfgTypeId1 = bundle.getString("pfgTypeId1");
            // Stays null when the caller put no second-level id, as the activity does for its
            // leading whole-category tab, and is then sent as null.
            pfgTypeId2 = bundle.getString("pfgTypeId2");
        }
        initView();
        loadData();
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Two columns with 8dp spacing, matching the span count of the layout manager above.
        recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8.0F), true));
        mList = new ArrayList<>();
        mAdapter = new AgtMoreListAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more requests the next page only while the item count is below totalPage;
                // otherwise no request is made.
                if (mList.size() < totalPage) {
                    nowPage++;
                    getAgtSaleGoodsList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and setAgtSaleGoodsList then clears the list before
                // adding the result.
                nowPage = 1;
                getAgtSaleGoodsList();
            }
        });
    }

    private void loadData() {
        startLoading();
        getAgtSaleGoodsList();
    }

    private void getAgtSaleGoodsList() {
        mApiHelper.getAgtSaleGoodsList(GlobalFun.getTownId(), pfgTypeId1, pfgTypeId2, null,
                0, true, nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgtSaleGoodsListBean>() {
                    @Override
                    public void onSuccess(AgtSaleGoodsListBean agtSaleGoodsListBean) {
                        setAgtSaleGoodsList(agtSaleGoodsListBean);
                    }

                    @Override
                    public void onFailed(ApiException exception) {
                        // Undoes the increment made by onLoadMore, so the same page is requested
                        // again next time; page 1 is never lowered.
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

    private void setAgtSaleGoodsList(AgtSaleGoodsListBean agtSaleGoodsListBean) {
        // getData() is read without a null check, so the response must carry a data object.
        totalPage = agtSaleGoodsListBean.getData().getTotalPage();
        // Page 1 replaces the list and later pages append to it. For example, a refresh that
        // returns 10 items leaves 10, and a following page 2 with 10 more leaves 20.
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(agtSaleGoodsListBean.getData().getGoodsList())) {
            mList.addAll(agtSaleGoodsListBean.getData().getGoodsList());
        } else {
            // An empty page only sets the adapter's empty view; on pages after the first, the
            // items already loaded stay in the list.
            mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        }
        mAdapter.notifyDataSetChanged();
    }

    private void finishLoad() {
        stopLoading();
        // Once the item count reaches totalPage, load-more is closed in the no-more-data state
        // instead of the normal finish.
        if (mList.size() < totalPage) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes mList directly because the adapter was built on that same list.
        bundle.putString("goodsId", mList.get(position).getGoodsId());
        ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
    }
}
