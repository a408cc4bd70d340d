/*
 * Lets the user look up orders by a typed order number and act on each result. onCreate reads the
 * tab type from the intent extras and attaches the adapter to the shared list. Tapping the search
 * text runs getOrderDetail, and seveData copies its result into that list or shows an empty view
 * with a retry. Row buttons go through onItemBtnClick, which picks an action from both the tab
 * type and the row's own status. Cancel and receipt calls post an UpDataEvent and re-run the same
 * query so the rows show the new state.
 */
package com.tl.wujiyuan.ui.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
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
import com.tl.wujiyuan.ui.order.tradition.TraditionOrderListAdapter;
import com.tl.wujiyuan.ui.pay.OrderPayActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.DialogUtils;
import com.tl.wujiyuan.utils.DisplayUtil;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderSearchActivity extends BaseActivity implements TraditionOrderListAdapter.OnItemBtnClickListener, OnItemClickListener {
    @BindView(R.id.iv_back_s)
    ImageView ivBack;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Tab type from the launching intent's "type" extra. It stays 0 when no extras are given, is
     * sent with every query, and chooses which button branch in onItemBtnClick applies.
     */
    private int type;
    /**
     * Last trimmed search text, kept so the retry and post-action refreshes repeat the same query.
     */
    private String orderNo;
    private String orderId;
    TraditionOrderListAdapter adapter;
    private ComOrderListBean mOrderDetailBean;
    /**
     * Rows shown by the adapter. seveData refills this list in place, and both click callbacks
     * index into it by position.
     */
    List<ComOrderListBean.DataBeanX.OrderListBean> list = new ArrayList<>();

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras is null when the activity starts without extras, so the guard leaves type at 0
        // instead of throwing.
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type");
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new LinearItemDecoration(DisplayUtil.dip2px(this, 8), true));
        adapter = new TraditionOrderListAdapter(this, list);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemBtnClickListener(this);
    }



    /**
     * Queries the current user's orders with the tab type and orderNo. The request runs on the io
     * scheduler, is delivered on the main thread and is bound to the activity lifecycle, and a
     * successful response goes to seveData.
     */
    private void getOrderDetail() {
        mApiHelper.getComOrderList(GlobalFun.getUserId(), -1, type, 1, orderNo).
                compose(bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<ComOrderListBean>() {
                    @Override
                    public void onSuccess(ComOrderListBean orderDetailBean) {
                        seveData(orderDetailBean);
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
     * Replaces the shown rows with the response's order list. A non-empty list hides the empty
     * view and is added after the clear. An empty one leaves the list cleared and shows the empty
     * view. notifyDataSetChanged runs in both cases, so rows from an earlier search disappear.
     */
    private void seveData(ComOrderListBean orderDetailBean) {
        mOrderDetailBean = orderDetailBean;
        list.clear();
        if (!ListUtil.isEmpty(orderDetailBean.getData().getOrderList())) {
            hindNoContentView();
            list.addAll(orderDetailBean.getData().getOrderList());
        } else {
            showNoContentView(GlobalUtils.getString(R.string.no_order_search), GlobalUtils.getDrawable(R.drawable.ic_empty_order_1), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The retry re-runs getOrderDetail after 300 ms on the global handler, using
                    // whatever orderNo holds at that moment.
                    GlobalFun.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getOrderDetail();
                        }
                    }, 300);

                }
            });
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Cancels the given order. On success it shows a toast, posts UpDataEvent(true) on the default
     * EventBus and re-queries so the row reflects its new state.
     */
    private void cancelOrder(String orderNo) {
        mApiHelper.cancelOrder(GlobalFun.getUserId(), orderNo).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort(" 取消订单成功");
                        EventBus.getDefault().post(new UpDataEvent(true));
                        getOrderDetail();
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
     * Same flow as cancelOrder but through confirmOrder, used for status 3 rows whose first goods
     * item does not have wsType 3.
     */
    private void confirmOrder(String orderNo) {
        mApiHelper.confirmOrder(GlobalFun.getUserId(), orderNo).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("收货成功");
                        EventBus.getDefault().post(new UpDataEvent(true));
                        getOrderDetail();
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
     * Receipt confirmation through confirmAgtOrder, chosen over confirmOrder when a status 3 row's
     * first goods item has wsType 3. Success handling is the same.
     */
    private void confirmAgtOrder(String orderNo) {
        mApiHelper.confirmAgtOrder(GlobalFun.getUserId(), orderNo).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("收货成功");
                        EventBus.getDefault().post(new UpDataEvent(true));
                        getOrderDetail();
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
    @OnClick({R.id.iv_back_s, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_s:
                finish();
                break;
            case R.id.tv_search:
                // The text is trimmed before it is stored and queried, so leading and trailing
                // spaces are not sent.
                orderNo = etSearch.getText().toString().trim();
                getOrderDetail();
                break;
        }
    }


    @Override
    public void onItemBtnClick(int viewId, int position) {
        // This local shadows the field: type here is the row's own status, while this.type is the
        // tab type from the intent. The branches below read both.
        int type = list.get(position).getType();
        switch (viewId) {
            // The left button opens the express info screen for the row's order, whatever either
            // type is.
            case R.id.tv_left:
                //快递信息
                Bundle extras = new Bundle();
                extras.putString("orderNo", list.get(position).getOrderNo());
                ActivityUtils.startActivity(ExpressInfoActivity.class, extras);
                break;
            case R.id.tv_in:
                // On tab 0 the middle button depends on the row status. Status 0 asks to cancel,
                // and 2 and 4 both open ApplyRefundActivity with shop name, order number, goods
                // list and isList true. Other statuses do nothing. On any other tab it asks to
                // cancel.
                if (this.type == 0) {
                    //待支付

                    if (type == 0) {
                        // cancelOrder runs only from the dialog's confirm callback.
                        DialogUtils.createDialog(this, "是否取消订单", (dialog, which) -> {
                            cancelOrder(list.get(position).getOrderNo());
                        }, null).show();

                    }
                    //待退款
                    else if (type == 2) {
                        Bundle bundle = new Bundle();
                        bundle.putString("shopName", list.get(position).getShopName());
                        bundle.putString("orderNo", list.get(position).getOrderNo());
                        bundle.putSerializable("goodsList", list.get(position).getGoodsList());
                        bundle.putBoolean("isList", true);
                        ActivityUtils.startActivity(ApplyRefundActivity.class, bundle);
                    } else if (type == 4) {
                        //代评论
                        Bundle bundle = new Bundle();
                        bundle.putString("shopName", list.get(position).getShopName());
                        bundle.putString("orderNo", list.get(position).getOrderNo());
                        bundle.putSerializable("goodsList", list.get(position).getGoodsList());
                        bundle.putBoolean("isList", true);
                        ActivityUtils.startActivity(ApplyRefundActivity.class, bundle);
					}
                } else {
                    DialogUtils.createDialog(this, "是否取消订单", (dialog, which) -> {
                        cancelOrder(list.get(position).getOrderNo());
                    }, null).show();


                }


                break;
            case R.id.tv_right:
                // Right button on tab 0: status 0 pays, 3 confirms receipt, 4 opens evaluation and
                // 13 opens order details. On other tabs only status 4 acts, opening evaluation.
                if (this.type == 0) {
                    if (type == 0) {
                        //立即支付
                        if (list.get(position).getGoodsstate() == 1) {
                            ToastUtils.showShort("该订单有下架商品,无法支付");

                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNo", list.get(position).getOrderNo());
                            bundle.putString("payCash", list.get(position).getOrderSum());
                            ActivityUtils.startActivity(OrderPayActivity.class, bundle);
                            // The search screen closes once the pay screen is started.
                            finish();
                        }

                    } else if (type == 3) {
                        // Only the first goods item's wsType is checked. Example: on tab 0, a row
                        // with status 3 and first item wsType 3 gives a confirm dialog that calls
                        // confirmAgtOrder. With wsType 2 it would call confirmOrder instead.
                        if (list.get(position).getGoodsList().get(0).getWsType() == 3){
                            DialogUtils.createDialog(this, "是否收货", (dialog, which) -> {
                                confirmAgtOrder(list.get(position).getOrderNo());
                            }, null).show();
                        }else {
                            DialogUtils.createDialog(this, "是否收货", (dialog, which) -> {
                                confirmOrder(list.get(position).getOrderNo());
                            }, null).show();
                        }

                    } else if (type == 4) {
                        //代评论
                        Bundle bundle = new Bundle();
                        bundle.putString("orderNo", list.get(position).getOrderNo());
                        ActivityUtils.startActivity(GoodsEvaluateActivity.class, bundle);
                    }else if (type == 13){
						Bundle bundle = new Bundle();
						bundle.putString("orderNo", list.get(position).getOrderNo());
						ActivityUtils.startActivity(OrderDetailsActivity.class, bundle);
					}

                } else {
                    if (type == 4) {
						//代评论
						Bundle bundle = new Bundle();
						bundle.putString("orderNo", list.get(position).getOrderNo());
						ActivityUtils.startActivity(GoodsEvaluateActivity.class, bundle);
					}
                }


                break;

        }
    }

    /**
     * A row tap opens OrderDetailsActivity with that row's order number.
     */
    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", list.get(position).getOrderNo());
        ActivityUtils.startActivity(OrderDetailsActivity.class, bundle);
    }
}
