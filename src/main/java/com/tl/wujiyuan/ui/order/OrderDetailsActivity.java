/*
 * Shows the details of one order and runs the actions the user can take on it. onCreate reads the
 * order id and number from the intent extras and, for a notification launch, marks the message
 * read. It then calls getOrderDetail, whose result seveData copies into fields and views. seveData
 * also stores a numeric action mode in title_pay_type, chosen from the order state and refund
 * state, and onViewClicked reads that mode to decide what the header button and the three bottom
 * buttons do. Confirming, cancelling, or an OK result from the evaluate or refund screens posts an
 * UpDataEvent, which this same activity subscribes to and answers by reloading. Sharing downloads
 * one or two goods images, merges them into a bitmap held in a field, and hands it to ShareUtils;
 * onDestroy recycles those bitmaps.
 */
package com.tl.wujiyuan.ui.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.ImgAdapter;
import com.tl.wujiyuan.adapter.OrderDetailsAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.UpDataEvent;
import com.tl.wujiyuan.bean.bean.OrderDetailBean;
import com.tl.wujiyuan.bean.bean.OrderGoodsBean;
import com.tl.wujiyuan.common.interval.GridItemDecoration;
import com.tl.wujiyuan.listener.OnItemClickListener;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.photoview.PhotosActivity;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.activity.ApplyRefundActivity;
import com.tl.wujiyuan.ui.activity.ErCodeActivity;
import com.tl.wujiyuan.ui.activity.ExpressInfoActivity;
import com.tl.wujiyuan.ui.activity.GoodsEvaluateActivity;
import com.tl.wujiyuan.ui.factory.FactoryActivity;
import com.tl.wujiyuan.ui.goods.AgtGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GroupGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.TwoGroupDetailActivity;
import com.tl.wujiyuan.ui.pay.OrderPayActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.DialogUtils;
import com.tl.wujiyuan.utils.DisplayUtil;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ImageUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.ShareUtils;
import com.tl.wujiyuan.utils.TimeUtils;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailsActivity extends BaseActivity {
    private static final String TAG = "OrderDetailsActivity";
    /**
     * Request code for the evaluate and refund screens; onActivityResult never reads it and checks
     * only the result code.
     */
    private final int REQUEST_CODE_COMMON = 1;

    @BindView(R.id.title_ic_back)
    ImageView titleIcBack;
    @BindView(R.id.tv_title_ic_back)
    TextView tv_title_ic_back;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Hidden in onCreate and shown again only for unpaid orders and two-person group orders that
     * still have a future cancel deadline.
     */
    @BindView(R.id.countdownView)
    CountdownView countdownView;
    @BindView(R.id.ll_title_show_context)
    LinearLayout llTitleShowContext;
    /**
     * Header action button; what a tap does depends on title_pay_type, so its text and visibility
     * are set per state in seveData.
     */
    @BindView(R.id.title_pay)
    TextView titlePay;
    @BindView(R.id.title_surplus_time)
    TextView titleSurplusTime;
    @BindView(R.id.title_order_sum)
    TextView titleOrderSum;
    @BindView(R.id.first_des)
    TextView firstDes;
    @BindView(R.id.title_context)
    TextView titleContext;
    @BindView(R.id.cd_location)
    CardView cdLocation;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_addess)
    TextView tvAddess;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_leave_msg)
    TextView tvLeaveMsg;
    @BindView(R.id.recycler_view_goods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.tv_goods_cur_price)
    TextView tvGoodsCurPrice;
    @BindView(R.id.tv_goods_full_price)
    TextView tvGoodsFullPrice;
    @BindView(R.id.ll_goods_full_price)
    LinearLayout llGoodsFullPrice;
    @BindView(R.id.tv_goods_free_dec)
    TextView tvGoodsFreeDec;
    @BindView(R.id.tv_deliv_cost)
    TextView tvDelivCost;
    @BindView(R.id.tv_order_sum)
    TextView tvOrderSum;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_no_copy)
    TextView tvOrderNoCopy;
    @BindView(R.id.tv_gen_time)
    TextView tvGenTime;
    @BindView(R.id.tv_pay_channel)
    TextView tvPayChannel;
    /**
     * tvLeft, tvOn and tvRight are the bottom action buttons; each state branch in seveData sets
     * their text and visibility, and onViewClicked maps them to actions by title_pay_type.
     */
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_on)
    TextView tvOn;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Refund reason row; shown or hidden by both the state-10 refund block and the state switch in
     * seveData.
     */
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.tv_rfd_reason)
    TextView tvRfdReason;
    @BindView(R.id.tv_handle_time)
    TextView tvHandleTime;
    /**
     * Three-column grid of refund images, filled by reasonAdapter.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_advice)
    LinearLayout llAdvice;
    @BindView(R.id.tv_advice)
    TextView tvAdvice;
    @BindView(R.id.tv_proce_time)
    TextView tvProceTime;
    /**
     * Tapping this opens the QR code screen with the order number held in code.
     */
    @BindView(R.id.fl_qrcode)
    FrameLayout flQrcode;

    /**
     * orderId and orderNo start from the intent extras and are overwritten by each detail
     * response, so later requests and buttons use the server's values; msgId is used only when
     * notice is true.
     */
    private String orderId, orderNo, msgId;
    private boolean notice;
    private String shopName;
    /**
     * Kept only when the response has a non-empty value, so a refresh that returns an empty one
     * keeps the previous amount for the pay screen.
     */
    private String payCash;
    /**
     * Action mode set by seveData: 0 unpaid, 1 group in progress, 3 awaiting shipment, 4 awaiting
     * receipt, 5 awaiting evaluation, 6 two-person group, 9 refunded. It stays 0 until a state
     * branch assigns it, and states 5, 6, 9, 11 and 12 do not assign it.
     */
    private int title_pay_type;
    /**
     * The same list instance backs the goods adapter, so seveData refreshes the rows by clearing
     * and refilling it and then notifying the adapter.
     */
    private List<OrderGoodsBean> list = new ArrayList<>();
    private OrderDetailsAdapter adapter;
    private String mShopId;
    /**
     * Raw refund state from the response; null or empty means no refund has been requested, and
     * the refund buttons check it before opening the refund screen.
     */
    private String mRfdState;

    @Override
    protected int getLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected CharSequence getTitleContent() {
        // Returns no title text; the title view is filled by seveData according to the order
        // state.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps a second register call from throwing if the base class or a restart
        // already registered this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (getIntent().getExtras() != null) {
            orderId = getIntent().getExtras().getString("orderId");
            orderNo = getIntent().getExtras().getString("orderNo");
            msgId = getIntent().getExtras().getString("msgId");
            // getBoolean returns false when the key is absent, so a launch without "notice" skips
            // the message update.
            notice = getIntent().getExtras().getBoolean("notice");
        }
        // Hidden until seveData knows whether the order needs a countdown.
        countdownView.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerViewGoods.setLayoutManager(layoutManager);
        adapter = new OrderDetailsAdapter(list);
        // The adapter's custom listener and the standard item-click listener both route to
        // startGoodsActivity, so a tap on either the item or the view the adapter reports opens
        // the same goods screen.
        adapter.setOnMyItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                startGoodsActivity(postion);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startGoodsActivity(position);
            }
        });
        recyclerViewGoods.setAdapter(adapter);
        // Turns off the list's own nested scrolling so the goods rows scroll together with the
        // rest of the page.
        recyclerViewGoods.setNestedScrollingEnabled(false);

        // The message update runs in parallel with the detail request; neither waits for the
        // other.
        if (notice) {
            upMsgState(msgId);
        }
        // Loads the order with whatever id and number the extras gave; either may be null if the
        // caller supplied only one.
        getOrderDetail();
    }

    /**
     * Reports the message as handled with a fixed second argument of 0; every callback is empty,
     * so success or failure changes nothing on screen.
     */
    private void upMsgState(String msgId) {
        mApiHelper.upMsgState(msgId, 0)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())                //在子线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {

                    }

                    @Override
                    public void onFinish() {
                    }

                });
    }

    /**
     * Runs on the main thread for every UpDataEvent with the flag set, including those this
     * activity posts itself. confirmOrder and cancelOrder post one and then call getOrderDetail
     * directly, so each success leads to two detail requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpData(UpDataEvent upDataEvent) {
        if (upDataEvent.isUpData()) {
            getOrderDetail();
        }
    }

    /**
     * Opens the goods screen that matches the item's wsType, passing the goods id and, except for
     * type 3, the same number as "goodsType". Example: an item with wsType 7 opens
     * GroupGoodsDetailActivity with goodsType 7. Types not in the switch, such as 1 or 2, open
     * nothing. The position indexes list, which is the adapter's data.
     */
    private void startGoodsActivity(int postion) {
        OrderGoodsBean orderGoodsBean = list.get(postion);
        Bundle bundle = new Bundle();
        bundle.putString("goodsId", list.get(postion).getGoodsId());
        switch (orderGoodsBean.getWsType()) {
            case 0:
                bundle.putInt("goodsType", 0);
                ActivityUtils.startActivity(GeneralGoodsDetailActivity.class, bundle);
                break;
            case 3:
                ActivityUtils.startActivity(AgtGoodsDetailActivity.class, bundle);
                break;
            case 4://满减
                bundle.putInt("goodsType", 4);
                ActivityUtils.startActivity(FullReduceGoodsDetailActivity.class, bundle);
                break;
            case 5://满赠
                bundle.putInt("goodsType", 5);
                ActivityUtils.startActivity(FullGiveGoodsDetailActivity.class, bundle);
                break;
            case 6:
                bundle.putInt("goodsType", 6);
                ActivityUtils.startActivity(FlashSaleGoodsDetailActivity.class, bundle);
                break;
            case 7://拼万团
                bundle.putInt("goodsType", 7);
                ActivityUtils.startActivity(GroupGoodsDetailActivity.class, bundle);
                break;
            case 8://2人团
                bundle.putInt("goodsType", 8);
                ActivityUtils.startActivity(TwoGroupDetailActivity.class, bundle);
                break;
        }
    }

    private void copyText(String copy) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("ExampleShopText", copy);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        // The toast is shown once the clip has been set on the system clipboard.
        ToastUtils.showShort("复制成功");
    }

    /**
     * Requests the detail with the stored user id, orderId and orderNo; on success seveData
     * redraws the whole page, and a failure leaves the previous content in place.
     */
    private void getOrderDetail() {
        mApiHelper.getOrderDetail(GlobalFun.getUserId(), orderId, orderNo)
                .compose(this.<OrderDetailBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())                //在子线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean orderDetailBean) {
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

    //发送第一张图片
    private Bitmap firstBitmap;
    //发送第二张图片
    private Bitmap secondBitmap;
    //发送的图片
    private Bitmap sendBitmap;

    /**
     * Last successful detail response; null until the first one arrives, and read by the pay,
     * share and refund actions.
     */
    private OrderDetailBean mOrderDetailBean;
    private ImgAdapter imgAdapter;
    /**
     * Order number handed to the QR code screen; null until the detail loads.
     */
    private String code;

    /**
     * Copies one detail response into the fields and views, then picks titles, buttons and
     * title_pay_type from getState and the refund state. Most text views are set only when their
     * value is non-empty, so an empty value leaves whatever the view already showed. The state-10
     * refund block runs before the state switch, which then settles titles and visibility.
     */
    private void seveData(OrderDetailBean orderDetailBean) {
        mOrderDetailBean = orderDetailBean;
        // Replaces the ids from the intent so actions and refreshes use the values the server
        // returned.
        orderId = orderDetailBean.getData().getOrderId();
        code = orderDetailBean.getData().getOrderNo();
        orderNo = orderDetailBean.getData().getOrderNo();
        mShopId = orderDetailBean.getData().getShopId();
        mRfdState = orderDetailBean.getData().getRfdtate();
        if (!TextUtils.isEmpty(orderDetailBean.getData().getPayCash())) {
            payCash = orderDetailBean.getData().getPayCash();
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getShopName())) {
            shopName = orderDetailBean.getData().getShopName();
        }
        // An empty or missing goods list keeps the previous rows instead of clearing them.
        if (!ListUtil.isEmpty(orderDetailBean.getData().getGoodsList())) {
            list.clear();
            list.addAll(orderDetailBean.getData().getGoodsList());
        }
        // Passes the three zssku values to the adapter before the refresh so the rows bind with
        // them.
        adapter.setSend(mOrderDetailBean.getData().getZsskuid(),
                mOrderDetailBean.getData().getZsskuname(),
                mOrderDetailBean.getData().getZsskunum());
        adapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(orderDetailBean.getData().getReceName())) {
            tvName.setText(orderDetailBean.getData().getReceName());
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getRecePhone())) {
            tvPhone.setText(orderDetailBean.getData().getRecePhone());
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getReceAddr())) {
            // The address is prefixed with a fixed label through String.format.
            tvAddess.setText(String.format("地址:%s",orderDetailBean.getData().getReceAddr()));
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getShopName())) {
            tvShopName.setText(orderDetailBean.getData().getShopName());
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getOrderNo())) {
            tvOrderNo.setText(orderDetailBean.getData().getOrderNo());
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getGenTime())) {

            tvGenTime.setText(orderDetailBean.getData().getGenTime());
        }
        // Only channel types 2 and 3 have a label; any other value leaves the view's previous
        // text.
        switch (orderDetailBean.getData().getChtype()) {
            case 2:
                tvPayChannel.setText("微信支付");
                break;
            case 3:
                tvPayChannel.setText("支付宝支付");
                break;
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getLeavemsg())) {
            tvLeaveMsg.setText(orderDetailBean.getData().getLeavemsg());
        }
        // Price strings are parsed with stringToDoublePrice and formatted with
        // GlobalUtils.getPrice before display.
        if (!TextUtils.isEmpty(orderDetailBean.getData().getGprice())) {
            tvGoodsCurPrice.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(orderDetailBean.getData().getGprice())));
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getFreePrice())) {
            // The discount row is made visible when a free price is present, and this method never
            // hides it again.
            llGoodsFullPrice.setVisibility(View.VISIBLE);
            tvGoodsFullPrice.setText(String.format("-¥ %s", NumberUtils.stringToDoublePrice(orderDetailBean.getData().getFreePrice())));
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getGivedesc())) {
            tvGoodsFreeDec.setText(orderDetailBean.getData().getGivedesc());
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getDelivCost())) {
            tvDelivCost.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(orderDetailBean.getData().getDelivCost())));
        }
        if (!TextUtils.isEmpty(orderDetailBean.getData().getOrdersum())) {
            // The check is on ordersum, but the amount displayed is the payCash value.
            tvOrderSum.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(orderDetailBean.getData().getPayCash())));
        }

        // Refund details for state 10: fills the reason, handle time, advice and images for refund
        // states "0", "2" and "1". Other refund values show nothing here.
        if (orderDetailBean.getData().getState() == 10) {
            if (!TextUtils.isEmpty(orderDetailBean.getData().getRfdtate())) {
                if (orderDetailBean.getData().getRfdtate().equals("0")) {//退款申请中
                    // While a refund is pending, the reason row is shown only when a reason
                    // exists.
                    if (!TextUtils.isEmpty(orderDetailBean.getData().getRfdreason())) {
                        llReason.setVisibility(View.VISIBLE);
                        tvRfdReason.setText(orderDetailBean.getData().getRfdreason());
                        tvHandleTime.setText(orderDetailBean.getData().getRfuptime());
                        if (!TextUtils.isEmpty(orderDetailBean.getData().getRfdimg())) {
                            // rfdimg holds comma-separated entries; for example "a,b,c" yields
                            // three grid items. Arrays.asList gives a fixed-size list, which
                            // reasonAdapter copies before passing it on.
                            reasonAdapter(Arrays.asList(orderDetailBean.getData().getRfdimg().split(",")));
                        }
                    } else {
                        llReason.setVisibility(View.GONE);
                    }
                } else if (orderDetailBean.getData().getRfdtate().equals("2")) {//退款被拒绝
                    // With no advice the advice row is hidden; with advice, its text and the
                    // update time are filled.
                    if (!TextUtils.isEmpty(orderDetailBean.getData().getAdvice())) {
                        tvAdvice.setText(orderDetailBean.getData().getAdvice());
                        tvProceTime.setText(orderDetailBean.getData().getRfuptime());
                    } else {
                        llAdvice.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(orderDetailBean.getData().getRfdreason())) {
                        tvRfdReason.setText(orderDetailBean.getData().getRfdreason());
                        tvHandleTime.setText(orderDetailBean.getData().getRfuptime());
                        if (!TextUtils.isEmpty(orderDetailBean.getData().getRfdimg())) {
                            reasonAdapter(Arrays.asList(orderDetailBean.getData().getRfdimg().split(",")));
                        }
                    } else {
                        llReason.setVisibility(View.GONE);
                    }
                } else if (orderDetailBean.getData().getRfdtate().equals("1")) {//退款成功
                    // For a finished refund the reason and time are set even when empty.
                    tvRfdReason.setText(orderDetailBean.getData().getRfdreason());
                    tvHandleTime.setText(orderDetailBean.getData().getRfuptime());
                    if (!TextUtils.isEmpty(orderDetailBean.getData().getRfdimg())) {
                        reasonAdapter(Arrays.asList(orderDetailBean.getData().getRfdimg().split(",")));
                    }
                }
            }
        }


        // Main state switch: sets the titles, the three bottom buttons, the header area and
        // title_pay_type.
        switch (orderDetailBean.getData().getState()) {
            case 0://待付款
                // Mode 0 makes the header button and tvRight open payment and tvOn cancel the
                // order.
                title_pay_type = 0;
                titleName.setText("待付款");
                tvState.setText("待付款");
                llTitleShowContext.setVisibility(View.VISIBLE);
                titleContext.setVisibility(View.GONE);
                titlePay.setVisibility(View.VISIBLE);
                tvLeft.setVisibility(View.GONE);
                tvOn.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                tvOn.setText("取消订单");
                tvRight.setText("去支付");
                llReason.setVisibility(View.GONE);
                llAdvice.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(orderDetailBean.getData().getOrdersum())) {
                    titleOrderSum.setText(NumberUtils.stringToDoublePrice(orderDetailBean.getData().getPayCash()));
                }
                // The countdown is gated on genTime being present, but its deadline comes from
                // ordercanceradtime parsed by TimeUtils.string2Millis.
                if (!TextUtils.isEmpty(orderDetailBean.getData().getGenTime())) {
                    countdownView.setVisibility(View.VISIBLE);
                    long futureDateMills = TimeUtils.string2Millis(orderDetailBean.getData().getOrdercanceradtime());
                    Log.i(TAG, "getGenTime: " + futureDateMills);
                    // Styles the countdown's time and suffix text in white.
                    DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                            .setSuffixTextColor(GlobalUtils.getColor(R.color.white))
                            .setTimeTextColor(GlobalUtils.getColor(R.color.white))
                            .build();
                    countdownView.dynamicShow(dynamicConfig);
                    Log.i(TAG, "getGenTime: " +(futureDateMills - System.currentTimeMillis()));
                    // A deadline already past shows the cancelled text at once. Example: deadline
                    // 10:30:00 and now 10:29:00 give start(60000); after one minute the end
                    // listener swaps the countdown for the same text.
                    if(futureDateMills <= System.currentTimeMillis()){
                        titleSurplusTime.setText("订单已取消");
                        titleSurplusTime.setVisibility(View.VISIBLE);
                        countdownView.setVisibility(View.GONE);
                    } else {
                        countdownView.start(futureDateMills - System.currentTimeMillis());
                        countdownView.setOnCountdownEndListener(cv -> {
                            titleSurplusTime.setText("订单已取消");
                            titleSurplusTime.setVisibility(View.VISIBLE);
                            countdownView.setVisibility(View.GONE);
                        });
                    }
                }
                break;
            case 1://拼团中
                // The first goods item's wsType refines the mode: 7 keeps mode 1, 8 switches to
                // mode 6, and any other type keeps mode 1 with no invite button.
                title_pay_type = 1;
                titleName.setText("拼团中");
                tvState.setText("拼团中");
                if (orderDetailBean.getData() != null) {
                    if (!ListUtil.isEmpty(orderDetailBean.getData().getGoodsList())) {
                        if (orderDetailBean.getData().getGoodsList().get(0).getWsType() == 7) {//拼万团
                            title_pay_type = 1;
                            llTitleShowContext.setVisibility(View.VISIBLE);
                            firstDes.setVisibility(View.VISIBLE);
                            firstDes.setText("邀更多好友完成目标   享更大优惠");
                            titleOrderSum.setVisibility(View.GONE);
                            titleSurplusTime.setVisibility(View.GONE);
                            countdownView.setVisibility(View.GONE);
                        } else if (orderDetailBean.getData().getGoodsList().get(0).getWsType() == 8) {//2人团
                            // Mode 6 makes tvLeft share as a two-person group; the countdown logic
                            // is the same as for unpaid orders.
                            title_pay_type = 6;
                            llTitleShowContext.setVisibility(View.VISIBLE);
                            firstDes.setVisibility(View.GONE);
                            titleOrderSum.setVisibility(View.GONE);
                            countdownView.setVisibility(View.VISIBLE);
                            long futureDateMills = TimeUtils.string2Millis(orderDetailBean.getData().getOrdercanceradtime());
                            Log.i(TAG, "getGenTime: " + futureDateMills);
                            DynamicConfig dynamicConfig = new DynamicConfig.Builder()
                                    .setSuffixTextColor(GlobalUtils.getColor(R.color.white))
                                    .setTimeTextColor(GlobalUtils.getColor(R.color.white))
                                    .build();
                            countdownView.dynamicShow(dynamicConfig);
                            Log.i(TAG, "getGenTime: " +(futureDateMills - System.currentTimeMillis()));
                            if(futureDateMills <= System.currentTimeMillis()){
                                titleSurplusTime.setText("订单已取消");
                                titleSurplusTime.setVisibility(View.VISIBLE);
                                countdownView.setVisibility(View.GONE);
                            } else {
                                countdownView.start(futureDateMills - System.currentTimeMillis());
                                countdownView.setOnCountdownEndListener(cv -> {
                                    titleSurplusTime.setText("订单已取消");
                                    titleSurplusTime.setVisibility(View.VISIBLE);
                                    countdownView.setVisibility(View.GONE);
                                });
                            }
                        }
                        // Both group types show the invite button, which runs friend with a label
                        // chosen by title_pay_type.
                        if (orderDetailBean.getData().getGoodsList().get(0).getWsType() == 8 ||
                                orderDetailBean.getData().getGoodsList().get(0).getWsType() == 7) {
                            tvLeft.setVisibility(View.VISIBLE);
                            tvLeft.setText("邀请好友");
                        } else {
                            tvLeft.setVisibility(View.GONE);
                        }

                    }
                }
                // In a group state no cancel, pay or refund action is offered.
                tvOn.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                llReason.setVisibility(View.GONE);
                llAdvice.setVisibility(View.GONE);
                break;
            case 2://待发货
                // Mode 3 lets tvOn open the refund screen, but only while no refund state exists.
                title_pay_type = 3;
                titleName.setText("待发货");
                llTitleShowContext.setVisibility(View.GONE);
                tvState.setText("待发货");
                titleContext.setText("您的订单已经生成 尽快给您发货");
                titlePay.setVisibility(View.GONE);
                tvLeft.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                llReason.setVisibility(View.GONE);
                llAdvice.setVisibility(View.GONE);
                // With no refund state the refund button is offered; otherwise the reason row is
                // shown and the refund state picks the titles and advice row.
                if (TextUtils.isEmpty(orderDetailBean.getData().getRfdtate())) {//订单退款状态为空
                    tvOn.setVisibility(View.VISIBLE);
                    tvOn.setText("申请退款");
                } else {
                    tvOn.setVisibility(View.GONE);
                    llReason.setVisibility(View.VISIBLE);
                    // "0" replaces the title and header text with the pending-refund wording.
                    if ("0".equals(orderDetailBean.getData().getRfdtate())) {//退款申请中
                        titleName.setText("申请退款中");
                        titleContext.setText("已申请退款，请耐心等待厂家回复");
                        titleContext.setVisibility(View.VISIBLE);
                        tvState.setText("申请退款中");
                        llAdvice.setVisibility(View.GONE);
                    } else if ("1".equals(orderDetailBean.getData().getRfdtate())) {//已退款
                        tvState.setText("已退款");
                        llAdvice.setVisibility(View.GONE);
                    } else if ("2".equals(orderDetailBean.getData().getRfdtate())) {//已拒绝退款
                        llAdvice.setVisibility(View.VISIBLE);
                        tvState.setText("退款被拒绝");
                    }
                }
                break;
            case 3://待收货
                // Mode 4 makes the header button and tvRight confirm receipt, and tvLeft open
                // logistics.
                title_pay_type = 4;
                titleName.setText("待收货");
                llTitleShowContext.setVisibility(View.GONE);
                tvState.setText("待收货");
                titleContext.setText("您的商品正在派送中...");
                titlePay.setText("确认收货");
                titlePay.setVisibility(View.VISIBLE);
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                tvLeft.setText("查看物流");
                tvRight.setText("确认收货");
                llReason.setVisibility(View.GONE);
                llAdvice.setVisibility(View.GONE);
                break;
            case 4://待评价
                // Mode 5 makes the header button and tvRight open evaluation, tvLeft open
                // logistics and tvOn open refund.
                title_pay_type = 5;
                titleName.setText("待评价");
                tvState.setText("待评价");
                llTitleShowContext.setVisibility(View.GONE);
                titleContext.setText("感觉怎么样？跟大家分享一下吧~");
                // The header evaluate button appears only when the refund state is null.
                if (mRfdState == null) {
                    titlePay.setText("去评价");
                    titlePay.setVisibility(View.VISIBLE);
                } else {
                    titlePay.setVisibility(View.GONE);
                }
                tvLeft.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.VISIBLE);
                tvLeft.setText("查看物流");
                tvRight.setText("去评价");

                // With no refund state tvOn offers a refund; any refund state hides it and shows
                // the reason row.
                if (TextUtils.isEmpty(orderDetailBean.getData().getRfdtate())) {//订单退款状态为空
                    tvOn.setVisibility(View.VISIBLE);
                    tvOn.setText("申请退款");
                } else {
                    tvOn.setVisibility(View.GONE);
                    llReason.setVisibility(View.VISIBLE);
                    if ("0".equals(orderDetailBean.getData().getRfdtate())) {//退款申请中
                        titleName.setText("申请退款中");
                        titleContext.setText("已申请退款，请耐心等待厂家回复");
                        titleContext.setVisibility(View.VISIBLE);
                        tvState.setText("申请退款中");
                        // Pending or finished refunds also hide the evaluate button.
                        tvRight.setVisibility(View.GONE);
                        llAdvice.setVisibility(View.GONE);
                    } else if ("1".equals(orderDetailBean.getData().getRfdtate())) {//已退款
                        tvState.setText("已退款");
                        tvRight.setVisibility(View.GONE);
                        llAdvice.setVisibility(View.GONE);
                    } else if ("2".equals(orderDetailBean.getData().getRfdtate())) {//已拒绝退款
                        if (!TextUtils.isEmpty(orderDetailBean.getData().getAdvice())) {
                            llAdvice.setVisibility(View.VISIBLE);
                            tvAdvice.setText(orderDetailBean.getData().getAdvice());
                        } else {
                            llAdvice.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(orderDetailBean.getData().getRfdreason())) {
                            llReason.setVisibility(View.VISIBLE);
                            tvRfdReason.setText(orderDetailBean.getData().getRfdreason());
                            if (!TextUtils.isEmpty(orderDetailBean.getData().getRfdimg())) {
                                reasonAdapter(Arrays.asList(orderDetailBean.getData().getRfdimg().split(",")));
                            }
                        } else {
                            llReason.setVisibility(View.GONE);
                        }
                        tvState.setText("退款被拒绝");
                    }
                }
                break;
            case 5://已完成
                // Completed and cancelled orders hide every action and both refund rows;
                // title_pay_type keeps its previous value.
                titleName.setText("已完成");
                tvState.setText("已完成");
                llTitleShowContext.setVisibility(View.GONE);
                titlePay.setVisibility(View.GONE);
                tvLeft.setVisibility(View.GONE);
                tvOn.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                llAdvice.setVisibility(View.GONE);
                llReason.setVisibility(View.GONE);
                break;
            case 6://已取消
                titleName.setText("已取消");
                tvState.setText("已取消");
                llTitleShowContext.setVisibility(View.GONE);
                titlePay.setVisibility(View.GONE);
                tvLeft.setVisibility(View.GONE);
                tvOn.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                llAdvice.setVisibility(View.GONE);
                llReason.setVisibility(View.GONE);
                break;
            // States 9, 11 and 12 hide the bottom buttons and refund rows but leave titles and the
            // header untouched.
            case 9:

                tvLeft.setVisibility(View.GONE);
                tvOn.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                llAdvice.setVisibility(View.GONE);
                llReason.setVisibility(View.GONE);
                break;
            // Refund-state handling for state 10; an empty refund state changes nothing here.
            case 10:
                if (!TextUtils.isEmpty(orderDetailBean.getData().getRfdtate())) {
                    switch (orderDetailBean.getData().getRfdtate()) {
                        case "0"://退款申请中
                            titleName.setText("申请退款中");
                            titleContext.setText("已申请退款，请耐心等待厂家回复");
                            titleContext.setVisibility(View.VISIBLE);
                            tvOn.setVisibility(View.GONE);
                            tvLeft.setVisibility(View.GONE);
                            tvState.setText("申请退款中");
                            tvRight.setVisibility(View.GONE);
                            llAdvice.setVisibility(View.GONE);
                            break;
                        case "1"://已退款
                            // Mode 9 matches no branch in onViewClicked, and all action buttons
                            // are hidden here.
                            title_pay_type = 9;
                            titleName.setText("已退款");
                            tvState.setText("已退款");
                            llReason.setVisibility(View.VISIBLE);
                            tvRfdReason.setText(orderDetailBean.getData().getRfdreason());
                            llTitleShowContext.setVisibility(View.GONE);
                            titleContext.setText("您的货款已按支付方式原路返还，请注意查收");
                            titlePay.setVisibility(View.GONE);
                            tvLeft.setVisibility(View.GONE);
                            tvOn.setVisibility(View.GONE);
                            tvRight.setVisibility(View.GONE);
                            llAdvice.setVisibility(View.GONE);
                            break;
                        case "2"://已拒绝退款

                            // A refused refund shows the advice row and hides only tvLeft; other
                            // buttons keep their earlier visibility.
                            llAdvice.setVisibility(View.VISIBLE);
                            tvLeft.setVisibility(View.GONE);
                            tvState.setText("退款被拒绝");
                            break;
                    }
                }
                break;
            case 11:

                tvLeft.setVisibility(View.GONE);
                tvOn.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                llAdvice.setVisibility(View.GONE);
                llReason.setVisibility(View.GONE);
                break;
            case 12:

                tvLeft.setVisibility(View.GONE);
                tvOn.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                llAdvice.setVisibility(View.GONE);
                llReason.setVisibility(View.GONE);
                break;
            default:
                // Unknown states hide the three bottom buttons and leave everything else as it
                // was.
                tvLeft.setVisibility(View.GONE);
                tvOn.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                break;

        }

    }

    /**
     * A new adapter is created on every call; the spacing decoration is added only on the first. Tapping an image opens the photo viewer at
     * that position over the whole list.
     */
    private void reasonAdapter(List<String> list) {
        imgAdapter = new ImgAdapter(list);
        // The layout manager is replaced on every call.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is null only before the first call, which keeps repeated refreshes from
        // stacking spacing decorations.
        if (recyclerView.getAdapter() == null) {
            recyclerView.addItemDecoration(new GridItemDecoration(3, DisplayUtil.dip2px(this, 8), false));
        }
        recyclerView.setAdapter(imgAdapter);
        // Bundle.putStringArrayList needs an ArrayList, so the fixed-size list from Arrays.asList
        // is copied.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(list);
        // Fires for child views the adapter registers as clickable and passes the tapped index
        // with the full image list.
        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putStringArrayList("images", arrayList);
                ActivityUtils.startActivity(PhotosActivity.class, bundle);
            }
        });
    }

    /**
     * Confirms receipt. On success it shows a toast, posts an UpDataEvent for any listening
     * screens and reloads the page; a failure is ignored here.
     */
    private void confirmOrder(String orderNo) {
        mApiHelper.confirmOrder(GlobalFun.getUserId(), orderNo)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())                //在子线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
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
     * Cancels the order. On success it shows a toast, posts an UpDataEvent and reloads; a failure
     * is ignored here.
     */
    private void cancelOrder(String orderNo) {
        mApiHelper.cancelOrder(GlobalFun.getUserId(), orderNo)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())                //在子线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering events to this finished instance.
        EventBus.getDefault().unregister(this);
        // The share bitmaps exist only if friend ran, so each is null-checked, and skipped if it
        // is already recycled.
        if (firstBitmap != null && !firstBitmap.isRecycled()) {
            firstBitmap.recycle();
        }

        if (secondBitmap != null && !secondBitmap.isRecycled()) {
            secondBitmap.recycle();
        }

        if (sendBitmap != null && !sendBitmap.isRecycled()) {
            sendBitmap.recycle();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result, whether from evaluation or refund, posts an UpDataEvent; this activity's
        // own subscriber then reloads the detail.
        if (resultCode == RESULT_OK) {
            EventBus.getDefault().post(new UpDataEvent(true));
        }
    }

    /**
     * Dispatches taps by view id. Actions that depend on the order read fields set by seveData, so
     * mShopId, code and mOrderDetailBean are null until the first detail arrives.
     */
    @OnClick({R.id.fl_qrcode, R.id.ll_shop, R.id.title_ic_back, R.id.tv_title_ic_back, R.id.title_pay,
            R.id.tv_left, R.id.tv_on, R.id.tv_order_no_copy, R.id.tv_right})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_title_ic_back:
            case R.id.title_ic_back:
                finish();
                break;
            case R.id.ll_shop://店铺
                bundle = new Bundle();
                bundle.putString("shopId", mShopId);
                ActivityUtils.startActivity(FactoryActivity.class, bundle);
                break;
            case R.id.fl_qrcode://二维码
                bundle = new Bundle();
                bundle.putString("code", code);
                ActivityUtils.startActivity(ErCodeActivity.class, bundle);
                break;
            case R.id.title_pay://付款
                // In mode 0, a goodsstate of 1 blocks payment with a toast; otherwise it opens the
                // pay screen with the order number and amount, then closes this page.
                if (title_pay_type == 0) {//待付款
                    if (mOrderDetailBean.getData().getGoodsstate() == 1) {
                        ToastUtils.showShort("该订单有下架商品,无法支付");
                        return;
                    }
                    bundle = new Bundle();
                    bundle.putString("orderNo", orderNo);
                    bundle.putString("payCash", payCash);
                    ActivityUtils.startActivity(OrderPayActivity.class, bundle);
                    finish();
                } else if (title_pay_type == 4) {//收货
                    // The dialog's positive button runs confirmOrder; the null second listener
                    // means the other button does nothing extra.
                    DialogUtils.createDialog(this, "您确定要签收吗?",
                            (dialogInterface, i) -> confirmOrder(orderNo), null).show();
                } else if (title_pay_type == 5) {//评价
                    bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    bundle.putString("orderNo", orderNo);
                    // Opened for a result so that an OK return triggers the reload through
                    // onActivityResult.
                    ActivityUtils.startActivityForResult(this,GoodsEvaluateActivity.class,REQUEST_CODE_COMMON,bundle);
                }
                break;
            case R.id.tv_left:
                // Modes 4 and 5 both open logistics with the order number.
                if (title_pay_type == 4) {//收货
                    bundle = new Bundle();
                    bundle.putString("orderNo", orderNo);
                    ActivityUtils.startActivity(ExpressInfoActivity.class, bundle);
                } else if (title_pay_type == 5) {//评价
                    bundle = new Bundle();
                    bundle.putString("orderNo", orderNo);
                    ActivityUtils.startActivity(ExpressInfoActivity.class, bundle);
                } else if (title_pay_type == 6 || title_pay_type == 1) {//分享
                    if (title_pay_type == 6) {
                        friend("2人团");
                    }
                    if (title_pay_type == 1) {
                        friend("大众拼团");
                    }
                }
                break;
            case R.id.tv_on:
                // Mode 0 cancels after a confirmation dialog.
                if (title_pay_type == 0) {//取消订单
                    DialogUtils.createDialog(this, "您确定要取消订单吗?",
                            (dialogInterface, i) -> cancelOrder(orderNo), null).show();
                } else if (title_pay_type == 3) {//申请退款
                    // Modes 3 and 5 open the refund screen only when no refund exists. The goods
                    // list is passed as Serializable, which works because the field is an
                    // ArrayList; mode 5 also sets isList to false.
                    if (TextUtils.isEmpty(mRfdState)) {
                        bundle = new Bundle();
                        bundle.putString("shopName", shopName);
                        bundle.putString("orderId", orderId);
                        bundle.putString("orderNo", orderNo);
                        bundle.putSerializable("goodsList", (Serializable) list);
                        ActivityUtils.startActivityForResult(this, ApplyRefundActivity.class,REQUEST_CODE_COMMON, bundle);
                    }
                } else if (title_pay_type == 5) {//申请退款
                    if (TextUtils.isEmpty(mRfdState)) {
                        bundle = new Bundle();
                        bundle.putString("shopName", shopName);
                        bundle.putString("orderId", orderId);
                        bundle.putString("orderNo", orderNo);
                        bundle.putSerializable("goodsList", (Serializable) list);
                        bundle.putBoolean("isList",false);
                        ActivityUtils.startActivityForResult(this, ApplyRefundActivity.class, REQUEST_CODE_COMMON,bundle);
                    }
                }

                break;

            case R.id.tv_order_no_copy:
                // Copies the order number from the last response, or from the extras if no
                // response has arrived yet.
                copyText(orderNo);
                break;
            case R.id.tv_right:
                // Mirrors the header button: pay in mode 0 with the same goodsstate check, confirm
                // receipt in mode 4, evaluate in mode 5.
                if (title_pay_type == 0) {//去支付
                    if (mOrderDetailBean.getData().getGoodsstate() == 1) {
                        ToastUtils.showShort("该订单有下架商品,无法支付");
                        return;
                    }
                    bundle = new Bundle();
                    bundle.putString("orderNo", orderNo);
                    bundle.putString("payCash", payCash);
                    ActivityUtils.startActivity(OrderPayActivity.class, bundle);
                    finish();
                } else if (title_pay_type == 4) {//确认收货
                    DialogUtils.createDialog(this, "您确定要收货吗?",
                            (dialogInterface, i) -> confirmOrder(orderNo), null).show();
                } else if (title_pay_type == 5) {//评价
                    bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    bundle.putString("orderNo", orderNo);
                    ActivityUtils.startActivityForResult(this,GoodsEvaluateActivity.class, REQUEST_CODE_COMMON,bundle);
                }
                break;


            default:
                break;

        }
    }

    /**
     * Builds and shares the group invite image. It downloads the first goods image to a file,
     * decodes it and scales it to 200x200. With one goods item it merges that bitmap alone. With
     * two or more it posts a second download for item 1 and merges both images, so only the first
     * two images are used and the name and price always come from item 0. The share type is 7 for
     * mode 1 and 8 for mode 6. Load failures return false and share nothing.
     */
    private void friend(String content) {

        // downloadOnly fetches the image into a file with no view target; preload at the end
        // starts the request.
        Glide.with(OrderDetailsActivity.this).downloadOnly().load(mOrderDetailBean.getData().getGoodsList().get(0).getGoodsImg()).listener(new RequestListener<File>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    FileInputStream fis = new FileInputStream(resource);
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    // The stream is closed right after decoding and is not closed if decoding
                    // throws; the outer catch swallows that exception.
                    fis.close();
                    //创建一个指定宽高的bitmap对象
                    firstBitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                    // createScaledBitmap can return its input when the size already matches, so
                    // the source is recycled only when a new bitmap was made.
                    if (firstBitmap != bitmap) {
                        bitmap.recycle();
                    }

                    // Fewer than two items takes the single-image path; the empty check guards the
                    // get(0) calls that follow.
                    if (mOrderDetailBean.getData().getGoodsList().size() < 2) {
                        if (!ListUtil.isEmpty(mOrderDetailBean.getData().getGoodsList())) {
                            int type = 0;
                            if (title_pay_type == 1) {
                                type = 7;
                            } else if (title_pay_type == 6) {
                                type = 8;
                            }
                            // The price is parsed with stringToDoublePrice and turned into a
                            // string with + "".
                            sendBitmap = ImageUtils.mergeBitmap(firstBitmap, type,
                                    mOrderDetailBean.getData().getGoodsList().get(0).getGoodsName(), NumberUtils.stringToDoublePrice(mOrderDetailBean.getData().getGoodsList().get(0).getGoodsprice()) + "", content);

                            // Copied into an effectively final local so the Runnable can read it.
                            int finalType = type;
                            // The share call is posted to the UI thread regardless of which thread
                            // delivered the image.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ShareUtils.WXshare(OrderDetailsActivity.this, mOrderDetailBean.getData().getGoodsList().get(0).getGoodsId(),
                                            mOrderDetailBean.getData().getShopName(),
                                            finalType,
                                            sendBitmap);
                                }
                            });
                        }
                    } else {
                        // The second image request is posted through GlobalFun's handler, so it
                        // starts from that handler's thread rather than inside this callback.
                        GlobalFun.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(OrderDetailsActivity.this).downloadOnly().load(mOrderDetailBean.getData().getGoodsList().get(1).getGoodsImg()).listener(new RequestListener<File>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                        try {
                                            FileInputStream fis = new FileInputStream(resource);
                                            Bitmap bitmap1 = BitmapFactory.decodeStream(fis);
                                            fis.close();
                                            //创建一个指定宽高的bitmap对象
                                            secondBitmap = Bitmap.createScaledBitmap(bitmap1, 200, 200, true);
                                            if (secondBitmap != bitmap1) {
                                                bitmap1.recycle();
                                            }

                                            // The type is recomputed from title_pay_type when the
                                            // second image arrives, so it uses the mode at that
                                            // moment.
                                            int type = 0;
                                            if (title_pay_type == 1) {
                                                type = 7;
                                            } else if (title_pay_type == 6) {
                                                type = 8;
                                            }
                                            if (!ListUtil.isEmpty(mOrderDetailBean.getData().getGoodsList())) {
                                                // The two-bitmap overload of mergeBitmap combines
                                                // both scaled images with the first item's name and
                                                // price.
                                                sendBitmap = ImageUtils.mergeBitmap(firstBitmap,
                                                        secondBitmap, type,
                                                        mOrderDetailBean.getData().getGoodsList().get(0).getGoodsName(), NumberUtils.stringToDoublePrice(mOrderDetailBean.getData().getGoodsList().get(0).getGoodsprice()) + "", content);
                                                int finalType = type;
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ShareUtils.WXshare(OrderDetailsActivity.this, mOrderDetailBean.getData().getGoodsList().get(0).getGoodsId(),
                                                                mOrderDetailBean.getData().getShopName(),
                                                                finalType,
                                                                sendBitmap);
                                                    }
                                                });
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Returning false lets Glide finish its normal handling of
                                        // the downloaded file.
                                        return false;
                                    }
                                }).preload();
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Exceptions from decoding, merging or sharing are printed and swallowed, so a
                // failed share gives the user no message.
                return false;
            }
        }).preload();

    }

}
