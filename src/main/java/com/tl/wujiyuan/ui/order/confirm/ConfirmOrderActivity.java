/*
 * Shows the order-confirmation screen and submits the order. onCreate reads the mode flags, the
 * bought goods and a settlement result (GeneralBalanceBean) from the intent extras. initView then
 * fills one of two adapters and the price labels in one of three display modes. getDefaultAddress
 * loads an address in the background, while the user can pick another address, choose a gift and
 * type a message. Those inputs are kept in fields (mAddrId, mReceTownId, zSkuId, skuName,
 * leaveMsg). The commit button checks them and calls confirmPay, whose success result toPay
 * forwards to OrderPayActivity before this screen finishes.
 */
package com.tl.wujiyuan.ui.order.confirm;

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

import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.ConfirmOrderGoodsAdapter;
import com.tl.wujiyuan.adapter.StartGroupAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BuyGoods;
import com.tl.wujiyuan.bean.GoPinBean;
import com.tl.wujiyuan.bean.GoodsSku;
import com.tl.wujiyuan.bean.WscAndGoPayBean;
import com.tl.wujiyuan.bean.bean.ConfirmPayBean;
import com.tl.wujiyuan.bean.bean.GeneralBalanceBean;
import com.tl.wujiyuan.bean.bean.MyAddrListBean;
import com.tl.wujiyuan.listener.OnItemClickListener;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.activity.MyAddressActivity;
import com.tl.wujiyuan.ui.pay.OrderPayActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.PopWindowUtils;
import com.tl.wujiyuan.utils.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Request code passed to MyAddressActivity; onActivityResult matches it to read the chosen
     * address back.
     */
    private static final int REQUEST_CODE_SELECT_ADDR = 1;
    /**
     * Sent as the "tag" extra when the address picker is opened.
     */
    private static final String TAG = "ConfirmOrderActivity";

    @BindView(R.id.noAddr)
    TextView noAddr;
    @BindView(R.id.consigneeName)
    TextView consigneeName;
    @BindView(R.id.consigneePhone)
    TextView consigneePhone;
    @BindView(R.id.addrTv)
    TextView addrTv;
    @BindView(R.id.selectAddr)
    LinearLayout selectAddr;
    @BindView(R.id.llFreight)
    LinearLayout llFreight;
    @BindView(R.id.llGoodsTotalPrice)
    LinearLayout llGoodsTotalPrice;

    @BindView(R.id.llPayCash)
    LinearLayout llPayCash;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvFullReducePrice)
    TextView tvFullReducePrice;
    @BindView(R.id.tvActiveDec)
    TextView tvActiveDec;
    @BindView(R.id.llActiveDec)
    LinearLayout llActiveDec;
    @BindView(R.id.tvGoodsTotalPrice)
    TextView tvGoodsTotalPrice;
    @BindView(R.id.tvFreight)
    TextView tvFreight;
    @BindView(R.id.tvPayCash)
    TextView tvPayCash;
    @BindView(R.id.tvLeaveMsg)
    EditText tvLeaveMsg;
    @BindView(R.id.addrInfo)
    LinearLayout addrInfo;
    @BindView(R.id.totalPayTv)
    TextView totalPayTv;
    @BindView(R.id.tvGiftDec)
    TextView tvGiftDec;
    @BindView(R.id.ll_gift_select)
    LinearLayout llGiftSelect;
    @BindView(R.id.commitOrderTv)
    TextView commitOrderTv;

    private ConfirmOrderGoodsAdapter mAdapter;
    /**
     * Copied from the "flag" extra and forwarded unchanged to the pay screen, but only in
     * group-buy mode.
     */
    private String twoGroupFlag;
    //传过来的商品数据
    private ArrayList<BuyGoods> mBuyGoodsList;
    //所有的商品列表数据
    private List<GeneralBalanceBean.DataBean.GoodsListBean> mList;
    //零售数据
    private List<GeneralBalanceBean.DataBean.GoodsListBean> mGoPinList;
    //自营超市赠品数据
    private ArrayList<GoodsSku> mZGoodsSkuList;
    //零售相关数据
    private GoPinBean mGoPinBean;
    //请求结算返回的数据
    private GeneralBalanceBean generalBalanceBean;
    //返回的相关地址数据
    private MyAddrListBean.DataBeanX.AddrListBean mAddress;
    //拼团适配器
    private StartGroupAdapter mStartGroupAdapter;
    //地址 ID
    private String mAddrId;
    //地址 townID
    private String mReceTownId;
    //赠品的 skuID
    private String zSkuId = null;
    //提交订单token
    private String orderToken;
    //商品类型
    private int goodsType;
    //自营超市是否有赠品
    private boolean isHasFullGiveBalance = false;
    //是否已选择赠品
    private boolean isFullGiveBalance = false;
    //是否为自营超市
    private boolean isGoBalance;
    //是否开团购买
    private boolean isStartGroup;
    /**
     * Current text of the message box, updated after every edit by the TextWatcher; it stays null
     * until the user types and is sent as-is with the order.
     */
    private String leaveMsg;
    /**
     * The value1 of the tapped gift sku; it stays null with zSkuId when no gift is chosen, and
     * both are sent together by confirmPay.
     */
    private String skuName = null;


    @Override
    protected CharSequence getTitleContent() {
        return "确认订单";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN keeps the layout size fixed and pans the window so the focused message box
        // stays above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this,true);

        // The extras must be read before initView, because initView picks its list and adapter
        // from isStartGroup and fills them from generalBalanceBean; with no extras the flags stay
        // false and an empty ordinary list with flag 0 is shown.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isGoBalance = bundle.getBoolean("isGoBalance");
            isStartGroup = bundle.getBoolean("isStartGroup");
            twoGroupFlag = bundle.getString("flag");
            mBuyGoodsList = (ArrayList<BuyGoods>) bundle.getSerializable("goodsList");
            generalBalanceBean = (GeneralBalanceBean) bundle.getSerializable("bean");
            // The token and goods type are kept for confirmPay; goodsType is taken from the first
            // goods item, so the settlement is assumed to hold at least one.
            orderToken = generalBalanceBean.getData().getOrderToken();
            goodsType= generalBalanceBean.getData().getGoodsList().get(0).getWsType();
        }
        // Runs after initView, since its callback writes into the address views.
        initView();
        getDefaultAddress();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tvLeaveMsg.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Stops the parent from intercepting the gesture so the text box can scroll its
                // own content; returning false still lets the EditText handle the touch itself.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        tvLeaveMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
              leaveMsg = s.toString();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list moves with the enclosing page instead of scrolling
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // Only the list for the chosen mode is created; the other stays null, so mList may only be
        // touched outside group mode, which the show methods respect.
        if (isStartGroup) {
            mGoPinList = new ArrayList<>();
        } else {
            mList = new ArrayList<>();
        }
        mZGoodsSkuList = new ArrayList<>();

        if (isStartGroup) {
            mStartGroupAdapter = new StartGroupAdapter(mGoPinList);
            recyclerView.setAdapter(mStartGroupAdapter);
        } else {
            // The adapter flag defaults to 0 when no settlement was passed, otherwise it is the
            // settlement's flag.
            int flag= 0;
            if(generalBalanceBean!=null){
                flag = generalBalanceBean.getData().getFlag();
            }
            mAdapter = new ConfirmOrderGoodsAdapter(mList);
            mAdapter.setFlag(flag);
            recyclerView.setAdapter(mAdapter);
        }

        // Group mode takes priority over isGoBalance; when both are false the ordinary view with
        // gift handling is used.
        if(isStartGroup){
         showGroupOrder(generalBalanceBean);
        }else{
            if (isGoBalance) {
                showGoOrder(generalBalanceBean);
            } else {
                showWscOrder(generalBalanceBean);
            }
        }

    }

    /**
     * 展示零售商品列表
     */
    private void showGroupOrder(GeneralBalanceBean bean){
        // Replaces the group list with the settlement's goods and hides the promotion row. Each
        // price string is parsed by NumberUtils and formatted by GlobalUtils.getPrice, and the
        // payable amount appears in both the summary and the bottom bar.
        if(bean!=null){
            llActiveDec.setVisibility(View.GONE);
            mGoPinList.clear();
            mGoPinList.addAll(bean.getData().getGoodsList());
            mStartGroupAdapter.notifyDataSetChanged();
            tvGoodsTotalPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getGoodsPrice())));
            tvFreight.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getFreight())));
            tvPayCash.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getPayCash())));
            totalPayTv.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getPayCash())));
        }
    }

    /**
     * 展示我的无限元订单
     */
    private void showWscOrder(GeneralBalanceBean bean) {
        if (bean != null) {
            // Both lists are cleared first, so repeated calls replace the content rather than
            // appending to it.
            mList.clear();
            mZGoodsSkuList.clear();
            mList.addAll(bean.getData().getGoodsList());
            isFullGiveBalance = false;
            if (!ListUtil.isEmpty(bean.getData().getZsGoodsSku())) {

                // Gifts are offered only when buynum is non-empty and at least fullnum, e.g.
                // buynum "3" with fullnum "2" copies the gift skus and sets the flag, while buynum
                // "1" does not. Both are parsed with Integer.parseInt, which throws
                // NumberFormatException on non-numeric text.
                if (!TextUtils.isEmpty(bean.getData().getBuynum()) && (Integer.parseInt(bean.getData().getBuynum()) >= Integer.parseInt(bean.getData().getFullnum()))) {
                    mZGoodsSkuList.addAll(bean.getData().getZsGoodsSku());
                    isHasFullGiveBalance = true;
                } else {
                    isHasFullGiveBalance = false;
                }

            } else {
                isHasFullGiveBalance = false;
            }

            // The gift row is shown exactly when gifts were copied, and isFullGiveBalance follows
            // that visibility here.
            if (isHasFullGiveBalance) {
                llGiftSelect.setVisibility(View.VISIBLE);
                isFullGiveBalance = true;
            } else {
                llGiftSelect.setVisibility(View.GONE);
                isFullGiveBalance = false;
            }
            mAdapter.notifyDataSetChanged();
            if (!ListUtil.isEmpty(mList)) {
                // When goods exist, isFullGiveBalance is overwritten with whether the first item's
                // wsType equals 5, replacing the value set just above.
                isFullGiveBalance = mList.get(0).getWsType() == 5;
            }

            // The activity description wins over the free description. Only the second branch
            // shows the reduction amount, prefixed with a minus sign, e.g. fullSubPrice "10" shows
            // "-" followed by the formatted 10.
            if (!TextUtils.isEmpty(bean.getData().getActDesc())) {
                tvActiveDec.setText(bean.getData().getActDesc());
                llActiveDec.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(bean.getData().getFreeDec())) {
                tvActiveDec.setText(bean.getData().getFreeDec());
                tvFullReducePrice.setText("-" + GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getFullSubPrice())));
                tvFullReducePrice.setVisibility(View.VISIBLE);
                llActiveDec.setVisibility(View.VISIBLE);
            } else {
                llActiveDec.setVisibility(View.GONE);
            }
            // Goods total, freight and payable come straight from the settlement strings; nothing
            // is recomputed on the client.
            tvGoodsTotalPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getGoodsPrice())));
            tvFreight.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getFreight())));
            tvPayCash.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getPayCash())));
            totalPayTv.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getPayCash())));

        }
    }

    /**
     * 展示自营超市的相关订单数据
     */
    private void showGoOrder(GeneralBalanceBean bean) {
        if (bean != null) {
            // Same display as group mode but on mList with the ordinary adapter; there is no gift
            // or promotion handling here.
            llActiveDec.setVisibility(View.GONE);
            mList.clear();
            mList.addAll(bean.getData().getGoodsList());
            mAdapter.notifyDataSetChanged();
            tvGoodsTotalPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getGoodsPrice())));
            tvFreight.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getFreight())));
            tvPayCash.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getPayCash())));
            totalPayTv.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(bean.getData().getPayCash())));
        }
    }

    /**
     * 展示收货地址页面
     */
    private void showAddress() {
        // With no address the method does nothing, so the no-address hint stays and the commit
        // check keeps failing.
        if (mAddress != null) {
            noAddr.setVisibility(View.GONE);
            addrInfo.setVisibility(View.VISIBLE);
            // Both ids are kept because the commit button requires them and confirmPay sends
            // mAddrId.
            mAddrId = mAddress.getAddrId();
            mReceTownId = mAddress.getTownId();
            consigneeName.setText("收货人: " + mAddress.getAddrName());
            consigneePhone.setText(mAddress.getAddrPhone());
            // The full address is the province, city, town and detail joined without separators.
            addrTv.setText(mAddress.getProvince() + mAddress.getCity() + mAddress.getTown() + mAddress.getDetailedAddr());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves the current address as it was.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_SELECT_ADDR:
                if (data != null) {
                    // The picker returns the chosen address as the serializable "address" extra.
                    mAddress = (MyAddrListBean.DataBeanX.AddrListBean) data.getSerializableExtra("address");
                    showAddress();
                }
                break;
        }
    }


    @OnClick({R.id.selectAddr, R.id.ll_gift_select, R.id.commitOrderTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectAddr:
                Bundle bundle = new Bundle();
                bundle.putString("tag", TAG);
                ActivityUtils.startActivityForResult(this, MyAddressActivity.class, REQUEST_CODE_SELECT_ADDR,bundle);
                break;
            case R.id.ll_gift_select:
                showSelectSku();
                break;
            case R.id.commitOrderTv:
                // Submission needs the goods list from the extras and both address ids; otherwise
                // a toast is shown and no request is sent.
                if (ListUtil.isEmpty(mBuyGoodsList)) {
                    ToastUtils.showLong("获取商品信息失败");
                    return;
                }
                if (TextUtils.isEmpty(mAddrId) || TextUtils.isEmpty(mReceTownId)) {
                    ToastUtils.showLong("请选择一个收货地址");
                    return;
                }
                confirmPay();
                break;
        }
    }
    //submit_pay
    private void confirmPay(){
        // Sends the address id, message, token, gift id and name (null when no gift was picked)
        // and goodsType. The request runs on the io scheduler and its callbacks on the main
        // thread, and bindToLifecycle drops it when the activity ends. The progress dialog closes
        // on failure and on finish, and success goes to toPay.
        mApiHelper.confirmPay(mAddrId,leaveMsg,orderToken,zSkuId,skuName,goodsType)
                  .compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ConfirmPayBean>() {
            @Override
            public void onStart() {
                showProgressDialog("提交订单中...");
            }

            @Override
            public void onSuccess(ConfirmPayBean bean) {
                toPay(bean);
            }

            @Override
            public void onFailed(ApiException e) {
                closeProgressDialog();
            }

            @Override
            public void onFinish() {

                closeProgressDialog();
            }
        });
    }

    /**
     * 零售购买下单
     */
    private void toGoPayStartGroup(String type) {
        // tourId is set from mGoPinBean only when type is "1"; "0" and any other value send null.
        String tourId = null;
        if (!type.equals("0")) {
            if (type.equals("1")) {
                tourId = mGoPinBean.getTourId();
            }
        }
        // Sends the goods, user and shop of mGoPinBean, the type and tour id, the message and both
        // address ids; progress is shown and closed the same way as in confirmPay.
        mApiHelper.toTourPay(mBuyGoodsList, GlobalFun.getUserId(), mGoPinBean.getShopId(),
                type, tourId, leaveMsg, mReceTownId, mAddrId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WscAndGoPayBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("提交订单中...");
                    }

                    @Override
                    public void onSuccess(WscAndGoPayBean bean) {

                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });

    }

    /**
     * 选择赠品
     */
    private void showSelectSku() {
        // The popup receives the gift skus, matching the list the tap picks from.
        if (!ListUtil.isEmpty(mZGoodsSkuList)) {
            PopWindowUtils.showFullGivePopWindow(this, commitOrderTv, mZGoodsSkuList, new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes mZGoodsSkuList; the picked sku's id and value1 are
                    // stored for confirmPay, and the name is shown in the gift row.
                    GoodsSku sku = mZGoodsSkuList.get(position);
                    zSkuId = sku.getSkuId();
                    skuName = sku.getSkuValue1();
                    tvGiftDec.setText(sku.getSkuValue1());
                }
            });
        } else {
            // Reached when no gifts were copied, i.e. the buynum threshold was not met or no gift
            // skus exist.
            ToastUtils.showShort("获取赠品信息失败");
        }
    }

    /**
     * 获取默认地址
     */
    private void getDefaultAddress() {
        // Requests the user's address list with argument 1. Only the first entry is used, and only
        // when its isDefault equals 0; otherwise the user has to pick an address. A failure shows
        // the server message as a toast.
        mApiHelper.getMyAddrList(GlobalFun.getUserId(), 1)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<MyAddrListBean>() {
                    @Override
                    public void onSuccess(MyAddrListBean bean) {
                        if (!ListUtil.isEmpty(bean.getData().getAddrList())) {
                            if (bean.getData().getAddrList().get(0).getIsDefault() == 0) {
                                mAddress = bean.getData().getAddrList().get(0);
                                showAddress();
                            }
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        ToastUtils.showLong(e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 无限元商城赠送商品下单
     */
    private void toWscPay() {
        // Sends the goods, gift sku id, user id, the settlement's shop id, message and both
        // address ids, with a fixed "2" as the last argument.
        mApiHelper.toWscPay(mBuyGoodsList, zSkuId, GlobalFun.getUserId(), generalBalanceBean.getData().getShopId()
                , leaveMsg, mReceTownId, mAddrId, "2")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WscAndGoPayBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("提交订单中...");
                    }

                    @Override
                    public void onSuccess(WscAndGoPayBean bean) {

                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * 自营超市下单
     */
    private void toGoPay2() {
        // Sends the goods, user id, the settlement's shop id, message and address ids, without
        // gift or type arguments.
        mApiHelper.toGoPay2(mBuyGoodsList, GlobalFun.getUserId(),
                        generalBalanceBean.getData().getShopId(), leaveMsg, mReceTownId, mAddrId)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WscAndGoPayBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("提交订单中...");
                    }

                    @Override
                    public void onSuccess(WscAndGoPayBean bean) {
                        // A result of -2 shows the server's resultNote as a short toast; other
                        // results do nothing here.
                        if (bean.getResult() == -2) {
                            ToastUtils.showShort(bean.getResultNote());
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    /**
     * 去支付
     */
    private void toPay(ConfirmPayBean bean) {
        // Group mode also forwards the settlement under the key "mGoPinBean", the goods list and
        // the flag. Every mode passes the order id, order number and payable cash returned by
        // confirmPay.
        Bundle bundle = new Bundle();
        if(isStartGroup){
            bundle.putSerializable("mGoPinBean",generalBalanceBean);
            bundle.putSerializable("goodsList", mBuyGoodsList);
            bundle.putString("flag", twoGroupFlag);
        }
        bundle.putString("orderId",bean.getData().getOrderId());
        bundle.putString("orderNo",bean.getData().getOrderNo());
        bundle.putString("payCash",bean.getData().getPayCash());
        ActivityUtils.startActivity(OrderPayActivity.class,bundle);
        // Finishing removes this screen, so going back from the payment screen does not return to
        // an already submitted order.
        finish();
    }
}
