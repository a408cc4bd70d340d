/*
 * Shows a paged list of consignment orders for the current user, either all orders or one status
 * passed in the "type" argument, and handles the buttons on each row. init registers with
 * EventBus, reads the argument, wires the RecyclerView and refresh layout, and then loads page
 * one. getAgtSaleOrderList requests the page held in nowPage, and seveData writes the result into
 * the shared list that the adapter draws. Cancel, confirm-receipt and a flagged UpDataEvent each
 * reset nowPage to 1 and reload from the first page. The EventBus registration is undone in
 * onDestroy.
 */
package com.tl.wujiyuan.ui.order.consignment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.LoadLazyFragment;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.UpDataEvent;
import com.tl.wujiyuan.bean.bean.ComOrderListBean;
import com.tl.wujiyuan.common.interval.LinearItemDecoration;
import com.tl.wujiyuan.listener.OnItemClickListener;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.activity.ExpressInfoActivity;
import com.tl.wujiyuan.ui.activity.CutStockActivity;
import com.tl.wujiyuan.ui.order.AgtAccOrderListActivity;
import com.tl.wujiyuan.ui.order.ConOrderDetailsActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.DialogUtils;
import com.tl.wujiyuan.utils.DisplayUtil;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as both the row-click and the row-button listener of its adapter, so both callbacks index
 * into the same list that the adapter draws.
 */
public class ConsignmentOrderListFragment extends LoadLazyFragment implements OnItemClickListener, ConsignmentOrderListAdapter.OnItemBtnClickListener {

    /**
     * Set by ConsignmentOrderListFragment_ViewBinding and cleared to null by its unbind.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private ConsignmentOrderListAdapter adapter;
    /**
     * 1-based page for the next request. Load-more increments it; refresh, cancel, confirm and
     * update events reset it to 1.
     */
    private int nowPage = 1;//当前页
    /**
     * Replaced from every response in seveData and compared with list.size() in onLoadMore.
     */
    private int totalPage;//所有
    /**
     * When true, the request sends -1 in place of type.
     */
    private boolean isAll;//是否是全部
    private int type;
    /**
     * The adapter holds this same list, so it is changed in place and each change is followed by
     * notifyDataSetChanged.
     */
    private List<ComOrderListBean.DataBeanX.OrderListBean> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_consignment_order_list;
    }

    @Override
    protected void init() {
        // The guard stops a repeated init from registering twice, which EventBus rejects by
        // throwing an exception.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        // With no arguments or no "type" key this is the all-orders list; otherwise the int under
        // "type" is the status filter.
        if (getArguments() != null && getArguments().containsKey("type")) {
            isAll = false;
            type = getArguments().getInt("type");
        } else {
            isAll = true;
        }
        // setupView must run before loadData because the response callbacks use adapter and
        // refreshLayout.
        setupView();
        loadData();
    }

    private void setupView() {
        //初始化RecyclerView
        adapter = new ConsignmentOrderListAdapter(mContext, list);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Adds the 8dp spacing only when no decoration exists yet, so repeated setup does not
        // stack the gaps.
        if (recyclerView.getItemDecorationCount() == 0)
            recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtil.dip2px(mContext, 8), true));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemBtnClickListener(this);

        // Load-more is switched off, so only pull-to-refresh starts requests from this layout, and
        // onLoadMore fires only once load-more is enabled again.
        refreshLayout.setEnableLoadMore(false);//不允许上拉
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (list.size() < totalPage) {//看是否全部加载完
                    nowPage++;
                    getAgtSaleOrderList();
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                nowPage = 1;
                // Clears the no-more-data state so that load-more can resume after a refresh.
                refreshLayout.setNoMoreData(false);//重置
                getAgtSaleOrderList();
            }
        });
    }

    private void loadData() {
        // Shows the loading state before the request. onFinish or onFailed hides it.
        startLoading();
        getAgtSaleOrderList();
    }

    //获取订单列表
    private void getAgtSaleOrderList() {
        // Sends -1 as the status for the all-orders list, together with the user id and nowPage.
        // Results come back on the main thread, and bindToLifecycle ties the subscription to the
        // fragment's lifecycle.
        mApiHelper.getComOrderList(GlobalFun.getUserId(), isAll ? -1 : type, 1, nowPage, null)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ComOrderListBean>() {
            @Override
            public void onSuccess(ComOrderListBean bean) {
                seveData(bean);
            }

            @Override
            public void onFailed(ApiException e) {
            // On failure both refresh animations are closed and a bad-network view is shown. Its
            // retry reloads the page currently held in nowPage.
            stopLoading();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            showBadNetWorkView(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadData();
                }
            });
        }

            @Override
            public void onFinish() {
                stopLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    //保存数据
    private void seveData(ComOrderListBean bean) {
        totalPage = bean.getData().getTotalPage();
        //先需清空list
        if (nowPage == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        if (!ListUtil.isEmpty(bean.getData().getOrderList())) {
            hindNoContentView();
            list.addAll(bean.getData().getOrderList());
        } else {
            // An empty result shows the no-orders view for whichever page was requested. Tapping
            // that view reloads.
            showNoContentView(GlobalUtils.getString(R.string.no_order_tip),
                    GlobalUtils.getDrawable(R.drawable.ic_empty_order_1),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadData();
                        }
                    });
        }
        adapter.notifyDataSetChanged();
    }

    //取消订单
    private void cancelOrder(String orderNo) {
        // On success it shows a toast, returns to page 1, marks the footer as having no more data
        // and reloads with the loading view. onFailed and onFinish add nothing here.
        mApiHelper.cancelOrder(GlobalFun.getUserId(), orderNo).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtils.showShort(" 取消订单成功" );
                nowPage = 1;//回到第一页
                refreshLayout.setNoMoreData(true);//加载完毕
                loadData();
            }

            @Override
            public void onFailed(ApiException e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //确认收货
    private void confirmOrder(String orderNo) {
        // After the server confirms receipt, this follows the same success path as cancelOrder.
        mApiHelper.confirmAgtOrder(GlobalFun.getUserId(), orderNo).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtils.showShort("收货成功" );
                nowPage = 1;//回到第一页
                refreshLayout.setNoMoreData(true);//加载完毕
                loadData();
            }

            @Override
            public void onFailed(ApiException e) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so the bus drops its reference to this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus刷新订单列表
     *
     * @param upDataEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpDataEvent(UpDataEvent upDataEvent) {
        // Only events flagged for update start a reload from page 1.
        if (upDataEvent.isUpData()) {
            nowPage = 1;
            refreshLayout.setNoMoreData(true);
            loadData();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // position indexes list directly, so it must come from the adapter that draws this same
        // list.
        bundle.putString("orderNo", list.get(position).getOrderNo());
        ActivityUtils.startActivity(ConOrderDetailsActivity.class, bundle);
    }

    @Override
    public void onItemBtnClick(int type, int position) {
        // type here is the id of the clicked view, not the fragment's status field. agentType is
        // the order's own type.
        ComOrderListBean.DataBeanX.OrderListBean bean = list.get(position);
        int agentType = bean.getType();
        switch (type) {
            // The left button opens express tracking for the order number, whatever the order
            // type.
            case R.id.tv_left:
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", bean.getOrderNo());
                ActivityUtils.startActivity(ExpressInfoActivity.class, bundle);
                break;
            case R.id.tv_right:
                // For tv_right agentType 3 opens the confirm-receipt dialog and 11 cuts stock; 4
                // and every other value do nothing.
                if (agentType != 4)
                    if (agentType == 3) {
                        DialogUtils.createDialog(mContext, "您确定要收货吗?", (dialog, which) -> {
                            confirmOrder(bean.getOrderNo());
                        }, null).show();

                    } else if (agentType == 11) {
                        Bundle cut = new Bundle();
                        // get(0) needs a non-empty goods list and throws IndexOutOfBoundsException
                        // on an empty one. The order number is passed as both orderId and orderNo.
                        cut.putString("goodsId", bean.getGoodsList().get(0).getGoodsId());
                        cut.putString("orderId", bean.getOrderNo());
                        cut.putString("orderNo", bean.getOrderNo());
                        ActivityUtils.startActivity(CutStockActivity.class, cut);
                    }
                break;
            case R.id.tv_in:
                // For the middle button, type 11 opens the account order list for this order. Any
                // other type asks for confirmation and then cancels the order.
                if (agentType == 11) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("orderId", bean.getOrderNo());
                    ActivityUtils.startActivity(AgtAccOrderListActivity.class, bundle1);
                } else {
                    DialogUtils.createDialog(mContext, "您确定要取消该订单吗?", (dialog, which) -> {
                        cancelOrder(bean.getOrderNo());
                    }, null).show();
                }
                break;
        }
    }
}
