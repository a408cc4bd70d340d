/*
 * Shows the goods of one shop's full-reduction activity in a two-column paged grid, under a header
 * with the activity description and shop name. onCreate reads shopId, actId, shopName and actDesc
 * from the intent extras; initView wires the adapter to mList and sets the refresh listener;
 * loadData requests the first page. onSuccess either shows the empty view or hands the page to
 * setFullGoodsList, and finishLoad sets the footer from mList.size() and totalPage. Tapping a
 * goods cell opens its detail screen.
 */
package com.tl.wujiyuan.ui.activepool;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.FullReduceMoreListAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.bean.FullGoodsListBean;
import com.tl.wujiyuan.common.interval.GridItemDecoration;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 满减专区商品列表
 */

public class FullReduceMoreListActivity extends BaseActivity {
    TextView tvActiveContent;
    TextView tvFactoryName;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private FullReduceMoreListAdapter mAdapter;
    private List<FullGoodsListBean.DataBeanX.Goods> mList;
    /**
     * 1-based; refresh resets it to 1 and load more increments it before requesting.
     */
    private int nowPage = 1;
    /**
     * Set from the responses handled in onSuccess and setFullGoodsList, and compared with
     * mList.size() when loading more and in finishLoad.
     */
    private int totalPage;
    /**
     * These four stay null when the intent has no extras. shopId and actId are then sent as null,
     * and the header texts are set to null.
     */
    private String shopId;
    private String actId;
    private String shopName;
    private String actDesc;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, GlobalUtils.getColor(R.color.white));
        if (getIntent().getExtras() != null) {
            shopId = getIntent().getExtras().getString("shopId");
            actId = getIntent().getExtras().getString("actId");
            shopName = getIntent().getExtras().getString("shopName");
            actDesc = getIntent().getExtras().getString("actDesc");
        }
        initView();
        loadData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_full_reduce_more_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "满减专区";
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // 设置间距
        recyclerView.addItemDecoration(new GridItemDecoration(2, SizeUtils.dp2px(8.0F), true));
        mList = new ArrayList<>();
        mAdapter = new FullReduceMoreListAdapter(mList);
        // Any cell opens FullReduceGoodsDetailActivity with that item's goodsId and goodsType 4,
        // the same type the shop list passes.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", mList.get(position).getGoodsId());
                bundle.putInt("goodsType", 4);
                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Refresh restarts at page 1, which replaces mList. Load more requests the next page only
        // while mList.size() is below totalPage, and otherwise makes no request.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (mList.size() < totalPage) {
                    nowPage++;
                    getFullGoodsList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                nowPage = 1;
                getFullGoodsList();
            }
        });
    }

    private void loadData() {
        startLoading();
        getFullGoodsList();
    }

    private void getFullGoodsList() {
        // Sends the activity and shop from the extras along with the town and nowPage; the fourth
        // argument is an empty string.
        mApiHelper.getFullGoodsList(actId, GlobalFun.getTownId(), shopId, "", nowPage)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<FullGoodsListBean>() {
                    @Override
                    public void onSuccess(FullGoodsListBean bean) {
                        // An empty page shows the empty view and returns without touching the
                        // header; a first page clears mList. On a later page the earlier items stay.
                        if (ListUtil.isEmpty(bean.getData().getGoodsList())) {
                            if (nowPage <= 1) {
                                totalPage = bean.getData().getTotalPage();
                                mList.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip),
                                    GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
                            return;
                        }
                        setFullGoodsList(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        finishLoad();
                        // The retry reruns loadData after 300, which shows the loading view again
                        // and requests the current nowPage.
                        showBadNetWorkView(v -> GlobalFun.getHandler()
                                .postDelayed(() -> loadData(), 300));
                    }

                    @Override
                    public void onFinish() {
                        finishLoad();
                    }
                });
    }

    /**
     * Reached only with a page that has goods. The header is filled here, so it stays as the
     * layout left it until the first non-empty page. Example: page 2 with 10 goods after 10 from
     * page 1 leaves 20 rows in mList.
     */
    private void setFullGoodsList(FullGoodsListBean bean){
        tvActiveContent.setText(actDesc);
        tvFactoryName.setText(shopName);
        totalPage = bean.getData().getTotalPage();
        if (nowPage <= 1) {
            mList.clear();
        }
        if (!ListUtil.isEmpty(bean.getData().getGoodsList())) {
            mList.addAll(bean.getData().getGoodsList());
        } else {
            mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_goods_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_goods_1)));
        }
        mAdapter.notifyDataSetChanged();
    }

    private void finishLoad() {
        stopLoading();
        // Example: totalPage 5 with 4 goods keeps load more enabled; 5 or more goods mark the
        // footer as having no more data.
        if (mList.size() < totalPage) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
