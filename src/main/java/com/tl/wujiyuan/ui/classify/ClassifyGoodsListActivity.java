/*
 * Shows a two-column staggered grid of goods for the two category ids passed in the launching
 * intent, fetched one page at a time from the API using the current sort field and direction.
 * onCreate reads the ids, sets up the list and refresh listeners, then loads page 1.
 * Pull-to-refresh resets nowPage to 1, load-more advances it, and each sort button resets it to 1
 * and reloads. Each successful response goes through setWsGoodsList, which replaces the shared
 * mList on page 1 and appends to it otherwise; finishLoad then closes the loading, refresh and
 * load-more indicators. Tapping an item opens a detail screen chosen by the item's wsType.
 */
package com.tl.wujiyuan.ui.classify;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.ClassifyGoodsListAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.WsGoodsListBean;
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
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ClassifyGoodsListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * These view fields are assigned by the binding class, so they are null before binding and
     * again after unbind.
     */
    FrameLayout flSearch;
    TextView tvSynthesizeSort;
    FrameLayout llSynthesizeSort;
    TextView tvSaleSort;
    FrameLayout llSaleSort;
    TextView tvPriceSort;
    FrameLayout llPriceSort;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private String pfgTypeId1;
    private String pfgTypeId2;
    /**
     * Overwritten from every successful response and compared in onLoadMore and finishLoad.
     */
    private int totalPage;

    private ClassifyGoodsListAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here followed by
     * notifyDataSetChanged is how the grid updates.
     */
    private List<WsGoodsListBean.DataBeanX.Goods> mList;

    /**
     * 0综合1销量2价格
     */
    private final int RECOMMEND_SORT = 0;
    private final int SALE_SORT = 1;
    private final int PRICE_SORT = 2;
    /**
     * Sent as the sort parameter of each request together with mDownSort; only synthesizeSort,
     * saleSort and priceSort change it.
     */
    private int mCurSort = RECOMMEND_SORT;
    /**
     * true 降序 false 升序
     */
    private boolean mDownSort = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_classify_goods_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extras, both type ids stay null and are sent to the API as null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pfgTypeId1 = bundle.getString("pfgTypeId1");
            pfgTypeId2 = bundle.getString("pfgTypeId2");
        }

        // initView must run first because the request callbacks use mList, mAdapter and
        // refreshLayout.
        initView();
        loadData();
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    private void initView() {

        // Two vertical columns; with GAP_HANDLING_NONE the manager does not move items between
        // spans to close gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //设置规则，防止item错乱
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(2, 8));


        mList = new ArrayList<>();
        mAdapter = new ClassifyGoodsListAdapter(mList);
        // Item taps come back to this activity's onItemClick.
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mList.size() < totalPage) {
                    nowPage = ++nowPage;
                    getWsGoodsList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more, which finishLoadMoreWithNoMoreData may have switched off
                // on an earlier load.
                refreshLayout.setNoMoreData(false);
                // Page 1 makes setWsGoodsList clear the old items instead of appending to them.
                nowPage = 1;
                getWsGoodsList();
            }
        });

    }

    /**
     * One-based page number; getWsGoodsList sends it, and setWsGoodsList reads it to choose
     * between replacing and appending.
     */
    private int nowPage = 1;

    /**
     * Shows the loading indicator before requesting the current page; used for the first load, for
     * sort changes and for the retry after a failure.
     */
    private void loadData() {
        startLoading();
        getWsGoodsList();
    }

    private void getWsGoodsList() {
        // Sends the town id, both type ids, null, the sort field, the direction and the page. The
        // request runs on the io scheduler, its result is delivered on the main thread, and
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        mApiHelper.getWsGoodsList(GlobalFun.getTownId(), pfgTypeId1, pfgTypeId2, null, mCurSort, mDownSort, nowPage)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WsGoodsListBean>() {
                    @Override
                    public void onSuccess(WsGoodsListBean data) {
                        setWsGoodsList(data);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        // The retry button waits 300 ms and then calls loadData, which requests
                        // whatever page nowPage holds at that point.
                        showBadNetWorkView(v -> GlobalFun.getHandler().postDelayed(() -> loadData(), 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    /**
     * Stops the loading indicator and always ends the refresh animation; the comparison decides
     * whether load-more finishes normally or is marked as having no more data.
     */
    private void finishLoad() {
        stopLoading();
        if (mList.size() < totalPage) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void setWsGoodsList(WsGoodsListBean data) {
        // Updated before the list changes so that finishLoad, which runs afterwards, compares
        // against the new value.
        totalPage = data.getData().getTotalPage();
        // For example, after a sort button sets nowPage to 1, the old ordering is discarded rather
        // than the new page being added under it.
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(data.getData().getGoodsList())) {
            mList.addAll(data.getData().getGoodsList());
        } else {
            // Set only when this page returns no goods; the list is left as it was.
            mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        }
        // A full refresh covers both the clear path and the append path.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 分类列表商品条目点击
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // The position indexes mList directly because the adapter holds the same list.
        WsGoodsListBean.DataBeanX.Goods item = mList.get(i);
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", item.getGoodsId());
        /**
         * 0普通商品
         * 4满减
         * 5满赠
         * 6限时购
         */
        switch (item.getWsType()) {
            case 0:
                bundle.putInt("goodsType", 0);
                ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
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
            case 6:
                bundle.putInt("goodsType", 6);
                ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                break;
            case 7:
                bundle.putInt("goodsType", 7);
                ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                break;
            case 8:
                bundle.putInt("goodsType", 8);
                ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                break;
        }
    }

    /**
     * Receives clicks from the binding class. Search opens SearchActivity with searchType 11 and
     * both category ids. Each sort button sets nowPage to 1 before changing the sort and
     * reloading, so the first page replaces the list.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_search:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("searchType", 11);
                bundle1.putString("pfgTypeId1", pfgTypeId1);
                bundle1.putString("pfgTypeId2", pfgTypeId2);
                ActivityUtils.startActivity(SearchActivity.class, bundle1);
                break;
            case R.id.ll_synthesize_sort:
                nowPage = 1;
                synthesizeSort();
                loadData();
                break;
            case R.id.ll_sale_sort:
                nowPage = 1;
                saleSort();
                loadData();
                break;
            case R.id.ll_price_sort:
                nowPage = 1;
                priceSort();
                loadData();
                break;
        }
    }

    /**
     * Recommended sort is always descending; its label turns red and the other two labels go back
     * to the dark color with the neutral sort icon.
     */
    private void synthesizeSort() {
        mCurSort = RECOMMEND_SORT;
        mDownSort = true;
        tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
        tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
        tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_normal), null);
        tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
        tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_normal), null);
    }

    /**
     * Choosing sales from another sort starts descending, and tapping it again flips the
     * direction. For example, from recommended, one tap gives sales descending, a second tap gives
     * sales ascending, and a third gives descending again. The arrow icon follows mDownSort.
     */
    private void saleSort() {
        if (mCurSort != SALE_SORT) {
            mCurSort = SALE_SORT;
            mDownSort = true;
        } else {
            mDownSort = !mDownSort;
        }
        if (mDownSort) {
            tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
            tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_down), null);
            tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_normal), null);
        } else {
            tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
            tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_up), null);
            tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_normal), null);
        }
    }

    /**
     * Works the same way as saleSort but for price: switching to it starts descending and a
     * repeated tap flips the direction, with the price label highlighted and its arrow showing the
     * direction.
     */
    private void priceSort() {
        if (mCurSort != PRICE_SORT) {
            mCurSort = PRICE_SORT;
            mDownSort = true;
        } else {
            mDownSort = !mDownSort;
        }

        if (mDownSort) {
            tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_normal), null);
            tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
            tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_down), null);

        } else {
            tvSynthesizeSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setTextColor(GlobalUtils.getColor(R.color.color_font_dark));
            tvSaleSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_normal), null);
            tvPriceSort.setTextColor(GlobalUtils.getColor(R.color.color_font_red));
            tvPriceSort.setCompoundDrawablesWithIntrinsicBounds(null, null, GlobalUtils.getDrawable(R.drawable.ic_sort_up), null);
        }

        Log.e("1111", "saleSort: " + mCurSort);
    }
}
