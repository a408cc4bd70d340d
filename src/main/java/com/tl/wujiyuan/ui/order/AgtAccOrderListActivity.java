/*
 * Lists the current user's settlement orders for an optional orderId extra, paging with
 * pull-to-refresh and load-more. nowPage selects the page to request: refresh resets it to 1,
 * load-more advances it, and a failed request steps it back. Each response replaces the list when
 * on page 1 and appends to it otherwise, after which finishLoad closes the refresh and load-more
 * indicators. Tapping an order opens AgtAccOrderDetailActivity with its order number.
 */
package com.tl.wujiyuan.ui.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.AccOrderListAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.AgtAccOrderListBean;
import com.tl.wujiyuan.common.interval.LinearItemDecoration;
import com.tl.wujiyuan.listener.OnItemClickListener;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SizeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AgtAccOrderListActivity extends BaseActivity implements OnItemClickListener {

    RecyclerView orderRecycler;
    SmartRefreshLayout refreshLayout;

    private AccOrderListAdapter mAdapter;
    private List<AgtAccOrderListBean.Order> mList;
    /**
     * Pages are numbered from 1; a response for page 1 or lower clears the list before its rows
     * are added.
     */
    private int nowPage = 1;
    /**
     * Set from every successful response and read by onLoadMore and finishLoad; it is 0 until the
     * first response arrives.
     */
    private int totalPage;
    private String mOrderId;

    @Override
    protected int getLayout() {
        return R.layout.activity_agt_acc_order_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "结算订单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent().getExtras() != null) {
            mOrderId = getIntent().getExtras().getString("orderId");
        }
        initView();
        loadData();
    }

    private void initView() {
        orderRecycler.setLayoutManager(new LinearLayoutManager(this));
        orderRecycler.addItemDecoration(new LinearItemDecoration(SizeUtils.dp2px(12), true));
        mList = new ArrayList<>();
        mAdapter = new AccOrderListAdapter(mList);
        orderRecycler.setAdapter(mAdapter);
        // Two click hooks are registered, the adapter's custom callback into this.onItemClick and
        // BaseQuickAdapter's own listener; both open the detail screen in the same way.
        mAdapter.setCusOnItemClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Only orderNo goes into the bundle, so the detail screen reads a null orderId.
                bundle.putString("orderNo", mList.get(position).getOrderNo());
                ActivityUtils.startActivity(AgtAccOrderDetailActivity.class, bundle);
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A request is sent only while mList.size() is below totalPage; otherwise
                // load-more sends nothing.
                if (mList.size() < totalPage) {
                    nowPage++;
                    getAgtAccOrderList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes setAgtAccOrderList clear the old rows before adding
                // the new ones.
                nowPage = 1;
                getAgtAccOrderList();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", mList.get(position).getOrderNo());
        ActivityUtils.startActivity(AgtAccOrderDetailActivity.class, bundle);
    }

    private void loadData() {
        startLoading();
        getAgtAccOrderList();
    }

    private void getAgtAccOrderList() {
        mApiHelper.getAgtAccOrderList(GlobalFun.getUserId(), mOrderId, nowPage)
                .compose(this.<AgtAccOrderListBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AgtAccOrderListBean>() {
                    @Override
                    public void onSuccess(AgtAccOrderListBean bean) {
                        setAgtAccOrderList(bean);
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        // Undoing the increment from onLoadMore lets the next load-more ask for
                        // the same page again; for example, a failed page 3 puts nowPage back to
                        // 2, so the next load-more requests page 3 again.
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

    public void setAgtAccOrderList(AgtAccOrderListBean bean) {
        totalPage = bean.getTotalPage();
        // For example, a refresh (nowPage 1) drops the old rows, while page 2 appends to them.
        if(nowPage <= 1) {
            mList.clear();
        }
        if(!ListUtil.isEmpty(bean.getOrderList())) {
            mList.addAll(bean.getOrderList());
        }else {
            // The no-order empty view is installed whenever a page comes back empty, including
            // pages after the first.
            mAdapter.setEmptyView(getNoContentView(GlobalUtils.getString(R.string.no_order_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_order)));
        }
        mAdapter.notifyDataSetChanged();
    }

    private void finishLoad() {
        stopLoading();
        // Refresh is finished in both branches; the load-more footer stays available while
        // mList.size() is below totalPage and is switched to no-more-data otherwise.
        if (mList.size() < totalPage) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
