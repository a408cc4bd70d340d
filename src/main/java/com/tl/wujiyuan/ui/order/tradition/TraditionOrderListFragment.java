/*
 * Shows a paged list of the current user's orders: either all orders, or orders of one type given
 * through the fragment arguments. getComOrderList fetches a page, and seveData either replaces or
 * extends the shared list that the adapter reads, depending on nowPage. Pull-to-refresh, a
 * successful cancel or confirm, and an UpDataEvent each reset nowPage to 1 and reload; load-more
 * advances it instead. Button taps are routed by view id, refund state and order type to
 * confirmation dialogs that call the API or to other screens. The fragment registers with EventBus
 * in init and unregisters in onDestroy.
 */
package com.tl.wujiyuan.ui.order.tradition;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.tl.wujiyuan.ui.activity.ApplyRefundActivity;
import com.tl.wujiyuan.ui.activity.ExpressInfoActivity;
import com.tl.wujiyuan.ui.activity.GoodsEvaluateActivity;
import com.tl.wujiyuan.ui.order.OrderDetailsActivity;
import com.tl.wujiyuan.ui.pay.OrderPayActivity;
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

public class TraditionOrderListFragment extends LoadLazyFragment implements OnItemClickListener, TraditionOrderListAdapter.OnItemBtnClickListener, OnRefreshLoadMoreListener {
    private final int REQUEST_CODE_COMMON = 0x01;
    private TraditionOrderListAdapter adapter;
    /**
     * Set to the order of the most recent button tap. The cancel and confirm dialog callbacks read
     * this field when the user confirms, not when the dialog opens.
     */
    private ComOrderListBean.DataBeanX.OrderListBean bean;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Shared by reference with the adapter. seveData changes it in place and then notifies the
     * adapter.
     */
    private List<ComOrderListBean.DataBeanX.OrderListBean> list = new ArrayList<>();
    //type==-1查全部订单
    private int type;
    /**
     * Taken from the latest response; onLoadMore compares it with the number of loaded orders.
     */
    private int totalPage;
    /**
     * True when the fragment has no arguments. In that case -1 is sent as the type so that all
     * orders are queried.
     */
    private boolean isAll;
    /**
     * The page to request next. The value 1 means the response replaces the list instead of being
     * appended to it.
     */
    private int nowPage = 1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_tradition_order_list;
    }

    @Override
    protected void init() {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // init runs again on an already registered instance.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        // Missing arguments mean "all orders". When arguments exist, getInt returns 0 if the
        // "type" key is absent.
        if (getArguments() != null) {
            isAll = false;
            type = getArguments().getInt("type");
        } else {
            isAll = true;
        }
        // The adapter and its listeners are created before the first request so that the response
        // has somewhere to go.
        setupView();
        loadData();
    }

    private void setupView() {
        adapter = new TraditionOrderListAdapter(mContext, list);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The 8dp spacing decoration is added only when none exists, so running setupView again on
        // the same RecyclerView does not stack spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtil.dip2px(mContext, 8), false));
        }
        adapter.setOnItemClickListener(this);
        adapter.setOnItemBtnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);

    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // When the page becomes visible, refresh and load-more are switched back on and this
        // fragment is attached again as their listener. The null check covers calls made before
        // the views are bound.
        if (isVisible) {
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setOnLoadMoreListener(this);
                refreshLayout.setOnRefreshListener(this);
            }
        }
    }

    /**
     * Shows the loading view before fetching. It is used for the first load and by both retry
     * paths.
     */
    final void loadData() {
        startLoading();

        getComOrderList();
    }

    private void getComOrderList() {
        // Sends the user id, -1 or the chosen type, 0, the current page and null. The request runs
        // on the IO scheduler and results come back on the main thread, and bindToLifecycle ties
        // the subscription to this fragment's lifecycle.
        mApiHelper.getComOrderList(GlobalFun.getUserId(), isAll ? -1 : type, 0, nowPage, null)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ComOrderListBean>() {
                    @Override
                    public void onSuccess(ComOrderListBean bean) {
                        seveData(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // On failure, the loading view and both refresh indicators are stopped,
                        // and the content is replaced by a network-error view whose tap calls
                        // loadData.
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


    /**
     * Example: with nowPage 1 and 5 orders returned, the list is cleared and then holds those 5.
     * With nowPage 2 and 5 more, the list grows to 10. An empty later page leaves existing rows
     * alone, and the empty view appears only when the list ends up with no rows.
     */
    private void seveData(ComOrderListBean result) {
        totalPage = result.getData().getTotalPage();
        if (nowPage == 1) {
            list.clear();
        }
        if (!ListUtil.isEmpty(result.getData().getOrderList())) {
            hindNoContentView();
            list.addAll(result.getData().getOrderList());
        } else if (list.isEmpty()) {
            showNoContentView(GlobalUtils.getString(R.string.no_order_tip), GlobalUtils.getDrawable(R.drawable.ic_empty_order_1), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry on the empty view waits 300 ms before calling loadData again.
                    GlobalFun.getHandler().postDelayed(new Runnable() {

                        @Override

                        public void run() {
                            loadData();
                        }

                    }, 300);
                }

            });


        }
        // adapter is null until setupView has run, so the notify call is skipped in that case.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * After a successful cancel, the list is reloaded from page 1 and the no-more-data flag is
     * cleared so that paging can start over. A failed call changes nothing here.
     */
    private void cancelOrder(String orderNo) {
        mApiHelper.cancelOrder(GlobalFun.getUserId(), orderNo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort(" 取消订单成功");
                        nowPage = 1;
                        refreshLayout.setNoMoreData(false);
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

    /**
     * Confirming receipt follows the same pattern: a toast on success, then a full reload from the
     * first page.
     */
    private void confirmOrder(String orderNo) {
        mApiHelper.confirmOrder(GlobalFun.getUserId(), orderNo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                        ToastUtils.showShort("收货成功");
                        nowPage = 1;
                        refreshLayout.setNoMoreData(false);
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

    /**
     * Delivered on the main thread. It calls getComOrderList directly, so the list reloads from
     * page 1 without showing the loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpDataEvent(UpDataEvent event) {
        if (event.isUpData()){
            nowPage = 1;
            refreshLayout.setNoMoreData(false);
            getComOrderList();
        }
    }

    /**
     * Follows the same rules the adapter used to show the buttons. A refund state of "0" allows
     * only the right button, which opens the order details; otherwise the action depends on the
     * view id and the order type.
     */
    @Override
    public void onItemBtnClick(int viewId, final int position) {
        bean = list.get(position);
        int type = bean.getType();
        if (!TextUtils.isEmpty(bean.getRfstate()) && "0".equals(bean.getRfstate())) {
            if (viewId == R.id.tv_right) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", list.get(position).getOrderNo());
                ActivityUtils.startActivity(OrderDetailsActivity.class, bundle);
            }
        } else {
            switch (viewId) {
                case R.id.tv_in:
                    // For an unpaid order, the middle button asks for confirmation before
                    // cancelling it.
                    if (type == 0) {
                        DialogUtils.createDialog(mContext, "您确定要取消该订单吗?", (dialog, which) -> {
                                    cancelOrder(bean.getOrderNo());

                                }, null
                        ).show();
                    } else if (type == 2 || type == 4) {

                        // The refund screen receives the order number under both "orderId" and
                        // "orderNo", the goods list as a Serializable, and isList set to true.
                        Bundle bundle = new Bundle();
                        bundle.putString("shopName", bean.getShopName());
                        bundle.putString("orderId", bean.getOrderNo());
                        bundle.putString("orderNo", bean.getOrderNo());
                        bundle.putSerializable("goodsList", bean.getGoodsList());
                        bundle.putBoolean("isList", true);
                        ActivityUtils.startActivity(ApplyRefundActivity.class, bundle);
                    }
                    break;
                case R.id.tv_left:
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNo", bean.getOrderNo());
                    // The left button, shown for type 3, opens the express information for the
                    // order.
                    ActivityUtils.startActivity(ExpressInfoActivity.class, bundle);
                    break;
                case R.id.tv_right:
                    if (type == 0) {
                        // A goodsstate of 1 blocks payment with a toast. Otherwise the order total
                        // string is passed on as payCash.
                        if (list.get(position).getGoodsstate() == 1) {
                            ToastUtils.showShort("该订单有下架商品,无法支付");
                        } else {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("orderNo", bean.getOrderNo());
                            bundle1.putString("payCash", bean.getOrderSum());
                            ActivityUtils.startActivity(OrderPayActivity.class, bundle1);
                        }
                    } else if (type == 3) {
                        // For type 3, the right button asks for confirmation and then calls
                        // confirmOrder.
                        DialogUtils.createDialog(mContext, "您确定要收货吗?", (dialog, which) -> {
                                    confirmOrder(bean.getOrderNo());

                                }, null
                        ).show();

                    } else if (type == 4) {
                        // For type 4, the right button opens the evaluation screen, with the order
                        // number under both "orderId" and "orderNo".
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("orderId", list.get(position).getOrderNo());
                        bundle1.putString("orderNo", list.get(position).getOrderNo());
                        ActivityUtils.startActivity(GoodsEvaluateActivity.class, bundle1);
                    }

                    break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // A tap on a card, or on any goods row inside it, opens the order details for that
        // position.
        bundle.putString("orderNo", list.get(position).getOrderNo());
        ActivityUtils.startActivity(OrderDetailsActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init so that EventBus stops delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Compares the number of loaded orders with totalPage. Example: with totalPage 3 and 2
        // orders loaded, page 2 is requested. With 3 or more orders loaded, load-more is marked as
        // having no more data and no request is sent.
        if (list.size() < totalPage) {
            nowPage++;
            getComOrderList();
        } else {
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1 and clears the no-more-data flag, so a later load-more can page forward
        // again.
        nowPage = 1;
        refreshLayout.setNoMoreData(false);
        getComOrderList();
    }
}
