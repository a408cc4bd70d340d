/*
 * Shows an order-confirmation screen for the goods passed in the intent extras, fills in the goods
 * list and price rows, and preselects a delivery address. onCreate reads the "bean" and
 * "goodsList" extras, initView builds the list and price display from the bean, and
 * getDefaultAddress fetches the user's address list. The user can pick another address through
 * MyAddressActivity, whose result comes back in onActivityResult. Committing checks the goods list
 * and address, then calls confirmPay with the address id, the leave message and the bean's order
 * token. On success it opens OrderPayActivity with the returned order id, order number and pay
 * cash, and finishes this screen.
 */
package com.tl.wujiyuan.ui.order.confirm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.PurchaseConfirmOrderGoodsAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BuyGoods;
import com.tl.wujiyuan.bean.bean.ConfirmPayBean;
import com.tl.wujiyuan.bean.bean.MyAddrListBean;
import com.tl.wujiyuan.bean.bean.TogetherSalePayBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.activity.MyAddressActivity;
import com.tl.wujiyuan.ui.pay.OrderPayActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PurchaseConfirmOrderActivity extends BaseActivity {
    private static final String TAG = "PurchaseConfirmOrderActivity";

    /**
     * onActivityResult matches this code to recognise the address picker's result.
     */
    private final static int REQUEST_CODE_SELECT_ADDR = 1;

    @BindView(R.id.consigneeName)
    TextView consigneeName;
    @BindView(R.id.consigneePhone)
    TextView consigneePhone;
    @BindView(R.id.addrTv)
    TextView addrTv;
    @BindView(R.id.addrInfo)
    LinearLayout addrInfo;
    @BindView(R.id.noAddr)
    TextView noAddr;
    @BindView(R.id.selectAddr)
    LinearLayout selectAddr;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_goods_total_price)
    TextView tvGoodsTotalPrice;
    @BindView(R.id.ll_goods_total_price)
    LinearLayout llGoodsTotalPrice;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.ll_freight)
    LinearLayout llFreight;
    @BindView(R.id.tv_pay_cash)
    TextView tvPayCash;
    @BindView(R.id.ll_pay_cash)
    LinearLayout llPayCash;
    @BindView(R.id.totalPayTv)
    TextView totalPayTv;
    @BindView(R.id.commitOrderTv)
    TextView commitOrderTv;
    @BindView(R.id.tv_leave_msg)
    EditText tvLeaveMsg;
    @BindView(R.id.tv_goods_freeDec)
    TextView tvGoodsFreeDec;
    @BindView(R.id.tv_goods_full_price)
    TextView tvGoodsFullPrice;
    @BindView(R.id.ll_goods_full_price)
    LinearLayout llGoodsFullPrice;


    /**
     * The list is owned here and shared by reference with the adapter, so showSalePayOrder refills
     * it in place and notifies the adapter rather than replacing it.
     */
    private List<TogetherSalePayBean.DataBean.GoodsListBean> mList = new ArrayList<>();
    private PurchaseConfirmOrderGoodsAdapter mAdapter;

    /**
     * Set either from the address-list request or from the picker. showAddress copies its id and
     * town id into mAddrId and mReceTownId, which the commit check requires.
     */
    private MyAddrListBean.DataBeanX.AddrListBean mAddress;
    /**
     * leaveMsg stays null until the user types, and is sent as it stands when the order is
     * confirmed.
     */
    private String mAddrId, mReceTownId, leaveMsg;
    /**
     * Null when the intent has no extras. In that case showSalePayOrder leaves the screen empty,
     * and toWscPay still reads the bean's order token.
     */
    private TogetherSalePayBean togetherSalePayBean;

    /**
     * Only checked for emptiness before submitting; its contents are never sent.
     */
    private ArrayList<BuyGoods> mBuyGoodsList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView, which uses them immediately.
        ButterKnife.bind(this);
        // Pan mode moves the window instead of resizing it when the keyboard opens, keeping the
        // focused message field on screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            togetherSalePayBean = (TogetherSalePayBean) bundle.getSerializable("bean");
            // These casts are unchecked, and a missing key leaves the field null.
            mBuyGoodsList = (ArrayList<BuyGoods>) bundle.getSerializable("goodsList");
        }
        initView();
        // Runs after initView, so a returned default address can be shown in the already-bound
        // address views.
        getDefaultAddress();
    }

    private void initView() {
        // Keep the parent from intercepting touches so the message field can scroll itself
        tvLeaveMsg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Keeps leaveMsg in step with the field's text, so the commit path reads the field instead
        // of the view; only afterTextChanged does any work.
        tvLeaveMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                leaveMsg = editable.toString();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new PurchaseConfirmOrderGoodsAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        // Called after the adapter is attached, because it notifies mAdapter.
        showSalePayOrder(togetherSalePayBean);
    }

    /**
     * Does nothing for a null bean. Otherwise each price string is converted with
     * NumberUtils.stringToDoublePrice and then formatted with GlobalUtils.getPrice before display.
     */
    private void showSalePayOrder(TogetherSalePayBean bean) {
        if (bean != null) {
            mList.clear();
            mList.addAll(bean.getData().getGoodsList());
            mAdapter.notifyDataSetChanged();

            tvGoodsTotalPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getGoodsPrice())));
            // The full-reduction row appears only when getFullSubPrice is non-empty; its amount is
            // prefixed with "-¥ " and shown next to the free-description text.
            if (!TextUtils.isEmpty(bean.getData().getFullSubPrice())) {
                tvGoodsFreeDec.setText(bean.getData().getFreeDec());
                tvGoodsFullPrice.setText(String.format("-¥ %s", NumberUtils.stringToDoublePrice(bean.getData().getFullSubPrice())));
                llGoodsFullPrice.setVisibility(View.VISIBLE);
            } else {
                llGoodsFullPrice.setVisibility(View.GONE);
            }
            tvFreight.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getFreight())));
            // Both the pay-cash row and the bottom total show the server's payCash. The total is
            // not worked out here from goods price, freight and reduction.
            tvPayCash.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getPayCash())));
            totalPayTv.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getPayCash())));
        }
    }

    private void showAddress() {
        // With no address this does nothing, so the no-address prompt stays visible and mAddrId
        // and mReceTownId keep their earlier values.
        if (mAddress != null) {
            noAddr.setVisibility(View.GONE);
            addrInfo.setVisibility(View.VISIBLE);
            mAddrId = mAddress.getAddrId();
            mReceTownId = mAddress.getTownId();
            consigneeName.setText("收货人: " + mAddress.getAddrName());
            consigneePhone.setText(mAddress.getAddrPhone());
            // The parts are joined with no separators between province, city, town and street
            // detail.
            addrTv.setText(mAddress.getProvince() + mAddress.getCity() + mAddress.getTown() + mAddress.getDetailedAddr());
        }

    }

    private void getDefaultAddress() {
        // Bound to the lifecycle, so the response is dropped once the activity is destroyed; the
        // request runs on the io scheduler and the result is delivered on the main thread.
        mApiHelper.getMyAddrList(GlobalFun.getUserId(), 1)
                .compose(this.<MyAddrListBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MyAddrListBean>() {
                    @Override
                    public void onSuccess(MyAddrListBean myAddrListBean) {
                        // Only the first entry is examined, and it is preselected only when its
                        // isDefault value equals 0. An empty list, or any other value, leaves the
                        // no-address prompt in place.
                        if (!ListUtil.isEmpty(myAddrListBean.getData().getAddrList())) {
                            if (myAddrListBean.getData().getAddrList().get(0).getIsDefault() == 0) {
                                mAddress = myAddrListBean.getData().getAddrList().get(0);
                                showAddress();
                            }
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // On failure the user sees a long toast with the message, and no address
                        // is preselected.
                        ToastUtils.showLong(e.getMessage());

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or otherwise unsuccessful pick keeps the current address.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case REQUEST_CODE_SELECT_ADDR:
                if (data != null) {
                    // If the "address" extra is missing, mAddress becomes null and showAddress
                    // skips. The address views then keep their old text, and mAddrId and
                    // mReceTownId keep their old values.
                    mAddress = (MyAddrListBean.DataBeanX.AddrListBean) data.getSerializableExtra("address");
                    showAddress();
                }
                break;
        }
    }

    /**
     * These ids match the click listeners set up in the view binding; both route here.
     */
    @OnClick({R.id.commitOrderTv, R.id.selectAddr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectAddr:
                Bundle bundle = new Bundle();
                bundle.putString("tag", TAG);
                ActivityUtils.startActivityForResult(this, MyAddressActivity.class, REQUEST_CODE_SELECT_ADDR, bundle);
                break;
            case R.id.commitOrderTv:
                // Checks run in order, goods list first and then address. Each failure shows a
                // toast and returns before any network call.
                if (ListUtil.isEmpty(mBuyGoodsList)) {
                    ToastUtils.showLong("获取商品信息失败");
                    return;
                }

                if (TextUtils.isEmpty(mAddrId) || TextUtils.isEmpty(mReceTownId)) {
                    ToastUtils.showLong("请选择一个收货地址");
                    return;
                }

                toWscPay();
                break;


        }
    }

    /**
     * A progress dialog opens when the request starts and is closed by the failure and finish
     * callbacks; on success the screen moves on to payment.
     */
    private void toWscPay() {
        mApiHelper.confirmPay(mAddrId, leaveMsg, togetherSalePayBean.getData().getOrderToken(),
                null, null,
                11)
                .compose(this.<ConfirmPayBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ConfirmPayBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("提交订单中...");
                    }

                    @Override
                    public void onSuccess(ConfirmPayBean bean) {
                        // toPay finishes this activity, so the confirm screen is not left behind
                        // the payment screen.
                        toPay(bean);
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // Unlike the address request, a failure here shows no message; it only
                        // closes the dialog.
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    private void toPay(ConfirmPayBean bean) {
        Bundle bundle = new Bundle();
        // All three values are passed to the payment screen exactly as the confirmPay response
        // returned them.
        bundle.putString("orderId", bean.getData().getOrderId());
        bundle.putString("orderNo", bean.getData().getOrderNo());
        bundle.putString("payCash", bean.getData().getPayCash());
        ActivityUtils.startActivity(OrderPayActivity.class, bundle);
        finish();
    }

    @Override
    protected int getLayout() {
        // The ids in this layout must match the @BindView and @OnClick ids above, or binding fails
        // at startup.
        return R.layout.activity_purchase_confirm_order;
    }


    @Override
    protected CharSequence getTitleContent() {
        return "确认订单";
    }
}
