/*
 * Shows a consignment-sale order for the user to confirm and sends it to the server. onCreate
 * reads a goods list and a balance bean from the intent extras. initView fills the goods
 * RecyclerView and the sale and settlement times from that bean, and getDefaultAddress then
 * fetches the user's addresses in the background. An address, whether fetched or returned by the
 * address picker, goes into mAddress, and showAddress copies it into mAddrId and mReceTownId.
 * Submitting needs a non-empty goods list and both ids; on success it opens the order details page
 * with the returned order number and closes this screen.
 */
package com.tl.wujiyuan.ui.order.confirm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.ConfirmOrderGoodsAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.AgtSalePayBean;
import com.tl.wujiyuan.bean.BuyGoods;
import com.tl.wujiyuan.bean.bean.ConfirmPayBean;
import com.tl.wujiyuan.bean.bean.GeneralBalanceBean;
import com.tl.wujiyuan.bean.bean.MyAddrListBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.activity.MyAddressActivity;
import com.tl.wujiyuan.ui.order.ConOrderDetailsActivity;
import com.tl.wujiyuan.ui.pay.OrderPayActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 代销 确认下单将商品下单到 平台 审核
 */
public class AgtConfirmOrderActivity extends BaseActivity  {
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
    @BindView(R.id.totalPayTv)
    TextView totalPayTv;
    @BindView(R.id.commitOrderTv)
    TextView commitOrderTv;
    @BindView(R.id.tv_retail_time)
    TextView tvRetailTime;
    @BindView(R.id.ll_retail_time)
    LinearLayout llRetailTime;
    @BindView(R.id.tv_settle_time)
    TextView tvSettleTime;
    @BindView(R.id.ll_settle_time)
    LinearLayout llSettleTime;

    private static final String TAG = "AgtConfirmOrderActivity";

    /**
     * Passed to the address picker and checked again in onActivityResult; a result with any other
     * request code is ignored.
     */
    private static final int REQUEST_CODE_SELECT_ADDR = 1;
    /**
     * Read from the "goodsList" extra but only checked for emptiness before submitting; the goods
     * on screen come from mAgtSaleBalanceBean instead.
     */
    private ArrayList<BuyGoods> mBuyGoodsList;
    /**
     * Read from the "bean" extra; supplies the shown goods, both times and the order token sent on
     * submit, so submitting expects this extra to have been present.
     */
    private GeneralBalanceBean mAgtSaleBalanceBean;
    /**
     * Set only by showAddress; submitting is refused while this or mReceTownId is null or empty.
     */
    private String mAddrId;
    private String mReceTownId;
    private MyAddrListBean.DataBeanX.AddrListBean mAddress;

    private ConfirmOrderGoodsAdapter mAdapter;
    /**
     * Backing list handed to mAdapter; showAgtOrder refills it in place so the adapter keeps
     * seeing the same list object.
     */
    private List<GeneralBalanceBean.DataBean.GoodsListBean> mList;


    @Override
    protected int getLayout() {
        return R.layout.activity_agt_confirm_order;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "申请代销";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor( R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        // Without extras both fields stay null: no goods are shown and a submit stops at the
        // empty-goods check.
        if (getIntent().getExtras() != null) {
            mBuyGoodsList = (ArrayList<BuyGoods>) getIntent().getExtras().getSerializable("goodsList");
            mAgtSaleBalanceBean = (GeneralBalanceBean) getIntent().getExtras().getSerializable("bean");
            if (mAgtSaleBalanceBean != null && !ListUtil.isEmpty(mAgtSaleBalanceBean.getData().getGoodsList())) {
                Log.e(TAG,"onCreate: "+mAgtSaleBalanceBean.getData().getGoodsList().get(0).getGoodsSku() );
            }
        }
        // initView creates mList and mAdapter before showAgtOrder fills them, and the address
        // request starts only once the views are set up.
        initView();
        getDefaultAddress();
    }

    private void initView() {
        totalPayTv.setVisibility(View.INVISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list moves with its scrolling parent instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        mList = new ArrayList<>();
        mAdapter = new ConfirmOrderGoodsAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        showAgtOrder(mAgtSaleBalanceBean);
    }

    private void showAgtOrder(GeneralBalanceBean bean) {
        // A null bean or an empty goods list leaves the list empty and both time fields unchanged;
        // bean.getData() itself is assumed non-null.
        if (bean == null || ListUtil.isEmpty(bean.getData().getGoodsList())) return;
        // Both times come from the first goods item only; with three items, the times of the
        // second and third are never shown.
        GeneralBalanceBean.DataBean.GoodsListBean goodsListBean = bean.getData().getGoodsList().get(0);
        mList.clear();
        mList.addAll(bean.getData().getGoodsList());
        mAdapter.notifyDataSetChanged();
        //销售时间
        tvRetailTime.setText(goodsListBean.getSaleetime());
        //结算时间
        tvSettleTime.setText(goodsListBean.getAcctetime());
    }

    private void showAddress() {
        // With no address the "no address" view stays as it is and both ids stay unset.
        if (mAddress == null) return;
        noAddr.setVisibility(View.GONE);
        addrInfo.setVisibility(View.VISIBLE);
        // The ids the submit check reads are taken from the same object that is displayed, so the
        // shown and submitted address match.
        mAddrId = mAddress.getAddrId();
        mReceTownId = mAddress.getTownId();
        consigneeName.setText("收货人: " + mAddress.getAddrName());
        consigneePhone.setText(mAddress.getAddrPhone());
        addrTv.setText(mAddress.getProvince() + mAddress.getCity() + mAddress.getTown() + mAddress.getDetailedAddr());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker keeps whatever address was shown before.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_CODE_SELECT_ADDR && data != null) {
            // The picker hands back the chosen address as a Serializable under the "address" key.
            mAddress = (MyAddrListBean.DataBeanX.AddrListBean) data.getSerializableExtra("address");
            showAddress();
        }
    }

    @OnClick({R.id.selectAddr, R.id.commitOrderTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectAddr:
                Bundle arg = new Bundle();
                arg.putString("tag", TAG);
                ActivityUtils.startActivityForResult(this, MyAddressActivity.class, REQUEST_CODE_SELECT_ADDR, arg);
                break;
            case R.id.commitOrderTv:
                // Goods are checked before the address, so a missing goods list is reported even
                // when no address is chosen yet.
                if (ListUtil.isEmpty(mBuyGoodsList)) {
                    ToastUtils.showLong("获取商品信息失败");
                    return;
                }
                if (TextUtils.isEmpty(mAddrId) || TextUtils.isEmpty(mReceTownId)) {
                    ToastUtils.showLong("请选择一个收货地址");
                } else {
                    toAgtSalePay();// 去平台申请代销
                }
                break;
            default:
                break;

        }
    }

    private void getDefaultAddress() {
        // The request runs on the io scheduler and reports on the main thread so the callbacks can
        // touch views; bindToLifecycle ties the subscription to this activity's lifecycle.
        mApiHelper.getMyAddrList(GlobalFun.getUserId(), 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MyAddrListBean>() {
                    @Override
                    public void onSuccess(MyAddrListBean bean) {
                        // Only the first address in the list is looked at, and only when its
                        // isDefault value is 0; otherwise nothing is filled in until the user
                        // picks an address.
                        if (!ListUtil.isEmpty(bean.getData().getAddrList())) {
                            if (bean.getData().getAddrList().get(0).getIsDefault() == 0) {
                                mAddress = bean.getData().getAddrList().get(0);
                                showAddress();
                            }
                        }
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        // On failure the server message is shown and the address stays unset.
                        ToastUtils.showLong(ex.getMessage());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void toAgtSalePay() {
        // Of the values gathered on this screen, only the address id and the order token from the
        // balance bean go into the request.
        mApiHelper.confirmPay(mAddrId, null, mAgtSaleBalanceBean.getData().getOrderToken(),
                null, null,3)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ConfirmPayBean>() {
                    @Override
                    public void onStart() {
                        // The dialog opens when the request is subscribed; onFailed and onFinish
                        // both close it.
                        showProgressDialog("申请代销...");
                    }

                    @Override
                    public void onSuccess(ConfirmPayBean bean) {
                        // The details page gets the server's order number under "orderNo", and
                        // finish removes this screen so going back does not return to it.
                        ToastUtils.showLong("申请代销成功，请等待审核");
                        Bundle arg = new Bundle();
                        arg.putString("orderNo", bean.getData().getOrderNo());
                        ActivityUtils.startActivity(ConOrderDetailsActivity.class, arg);
                        finish();
                    }

                    @Override
                    public void onFailed(ApiException ex) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

     private void toPay(AgtSalePayBean bean) {
        Bundle arg = new Bundle();
        arg.putString("orderNo", bean.getOrderNo());
        ActivityUtils.startActivity(OrderPayActivity.class, arg);
        finish();
    }

}
