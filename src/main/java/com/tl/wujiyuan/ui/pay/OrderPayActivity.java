/*
 * Runs the checkout screen where the user picks WeChat Pay or Alipay for one order and then opens
 * the matching order screen once payment returns. Extras read in onCreate set the routing state:
 * tag, the group-buy bean and goods list, and twoGroupFlag. The pay button calls either pay(),
 * which asks the server for WeChat parameters and sends a PayReq, or aliPay(), which gets an order
 * string and runs the Alipay PayTask on a worker thread. Alipay results come back through
 * mHandler, and EventBus results come back through onPayResult. Both use the same routing rules
 * and then finish the activity. A WebSocket opened in onCreate is kept alive with pings and closed
 * in onDestroy.
 */
package com.tl.wujiyuan.ui.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.common.Constants;
import com.tl.wujiyuan.bean.BuyGoods;
import com.tl.wujiyuan.bean.PayBean;
import com.tl.wujiyuan.bean.PayResult;
import com.tl.wujiyuan.bean.PayResultEvent;
import com.tl.wujiyuan.bean.UpDataEvent;
import com.tl.wujiyuan.bean.bean.AliPayBean;
import com.tl.wujiyuan.bean.bean.GeneralBalanceBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.activity.CutStockActivity;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.ui.order.AgtAccOrderDetailActivity;
import com.tl.wujiyuan.ui.order.ConOrderDetailsActivity;
import com.tl.wujiyuan.ui.order.OrderDetailsActivity;
import com.tl.wujiyuan.ui.order.confirm.PinInfoActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tencent.qcloud.tim.uikit.utils.NumberUtils;
import com.tl.wujiyuan.utils.SPStaticUtils;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayActivity extends BaseActivity {


    ImageView ivBack;
    TextView tvPayCash;
    ImageView ivPayWx;
    LinearLayout llPayWx;
    ImageView ivPayZfb;
    LinearLayout llPayZfb;
    TextView tvPayBt;
    /**
     * Selected payment method: 0 means WeChat (pay()) and 1 means Alipay (aliPay()). It starts at
     * 0, so WeChat is chosen until the user taps the Alipay row.
     */
    private int PAY = 0;
    /**
     * The what code that the Alipay worker thread puts on its Message, so handleMessage knows the
     * obj holds the result map from payV2.
     */
    private static final int SDK_PAY_FLAG = 1;
    private IWXAPI api;

    /**
     * tag names the screen that opened this one and decides which order screen follows. orderNo
     * and payCash are sent to both payment requests.
     */
    private String tag, orderId, orderNo,payCash;
    private ArrayList<BuyGoods> mGoodsList;
    private GeneralBalanceBean mGoPinBean;
    private boolean programPay;
    /**
     * Static, so every instance of this activity shares one click timer.
     */
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;  // 两次点击间隔时间
    private OkHttpClient mOkHttpClient;
    private WebSocket mWebSocket;
    /**
     * When the group-buy bean and goods list are both present, "0" opens PinInfoActivity and "1"
     * opens OrderDetailsActivity after payment. Any other value opens nothing, and the activity
     * still finishes.
     */
    private String twoGroupFlag;

    /**
     * Runs on the main thread and receives the Message that the Alipay worker thread posts.
     * Activities can only be started from here, not from the thread that ran payV2.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only this status drives routing here; resultInfo is read but not used.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Bundle bundle = new Bundle();
                    // With a group-buy bean and goods list present, status "6001" goes to the
                    // plain order details. Any other status goes to the screen that twoGroupFlag
                    // selects.
                    if (mGoPinBean != null && mGoodsList != null) {
                        if (resultStatus.equals("6001")) {
                            bundle.putString("orderId", orderId);
                            bundle.putString("orderNo", orderNo);
                            ActivityUtils.startActivity(OrderDetailsActivity.class, bundle);
                        } else {
                            if (twoGroupFlag.equals("0")) {
                                bundle.putSerializable("goodsList", mGoodsList);
                                bundle.putSerializable("bean", mGoPinBean);
                                bundle.putString("orderNo", orderNo);
                                ActivityUtils.startActivity(PinInfoActivity.class, bundle);
                            } else if (twoGroupFlag.equals("1")) {
                                Log.e("11111", "onPayResult: 支付宝快速参团");
                                bundle.putString("orderId", orderId);
                                bundle.putString("orderNo", orderNo);
                                ActivityUtils.startActivity(OrderDetailsActivity.class, bundle);

                            }
                        }
                    } else {
                        bundle.putString("orderId", orderId);
                        bundle.putString("orderNo", orderNo);
                        if (TextUtils.isEmpty(tag)){
                            ActivityUtils.startActivity(OrderDetailsActivity.class, bundle);
                        } else {
                            // An order from CutStockActivity opens AgtAccOrderDetailActivity only
                            // when the status is "9000". On any other status no screen opens, but
                            // the finish below still closes this one.
                            if (tag.equals(CutStockActivity.class.getSimpleName())) {
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    ActivityUtils.startActivity(AgtAccOrderDetailActivity.class, bundle);
                                }
                            } else {
                                ActivityUtils.startActivity(ConOrderDetailsActivity.class, bundle);
                            }
                        }
                    }


                    break;
                }

            }

            // Sits outside the switch, so any message that reaches this Handler closes the
            // checkout, whatever its what value.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to be paired with the unregister in onDestroy. While registered, onPayResult
        // receives PayResultEvent posts.
        EventBus.getDefault().register(this);
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        if (getIntent().getExtras() != null) {
            tag = getIntent().getExtras().getString("tag");
            mGoPinBean = (GeneralBalanceBean) getIntent().getExtras().getSerializable("mGoPinBean");
            mGoodsList = (ArrayList<BuyGoods>) getIntent().getExtras().getSerializable("goodsList");
            twoGroupFlag = getIntent().getExtras().getString("flag");
            orderId = getIntent().getExtras().getString("orderId");
            orderNo = getIntent().getExtras().getString("orderNo");
            // getBoolean returns false when the extra is missing, so the notice below shows only
            // when the caller explicitly sets it.
            programPay = getIntent().getExtras().getBoolean("programPay");
            payCash = getIntent().getExtras().getString("payCash");
        }
        if (programPay) {
            ToastUtils.showShort("您的订单已在小程序下过单，请用支付宝支付或去小程序支付");
        }
        if (!TextUtils.isEmpty(payCash)) {
            // Shown only when the caller passes a non-empty amount. The same string goes unchanged
            // to both payment requests.
            tvPayCash.setText(GlobalUtils.getPrice(NumberUtils.stringToDoublePrice(payCash)));
        }

            api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID",false);

        // 将该app注册到微信
        api.registerApp("YOUR_WX_APP_ID");
        // Each activity gets its own client, which serves only the WebSocket below.
        mOkHttpClient = new OkHttpClient();
        webSocket();

    }

    /**
     * 建立WebSocket链接
     */
    public void webSocket() {
        // The pay socket lives on the shop server that the Constants.BASE_URL setting names.
        String url = Constants.BASE_URL.replaceFirst("^http", "ws") + "app/webSocket/" + SPStaticUtils.getString("userId");

        Request request = new Request.Builder()
                .url(url)
                .build();
        mWebSocket = mOkHttpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);

                Log.d("WebSocketCall", "onOpen");

                // Publishes the open socket through a static field on MainActivity, so other
                // screens can send on it. onDestroy clears it only if it still points here.
                MainActivity.webSocket = webSocket;

                webSocket.send("{'secret':'ping'}");

            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                Log.e("message", text);
                try {
                    JSONObject object = new JSONObject(text);

                    // getInt throws when "type" is missing or not numeric. That JSONException is
                    // caught below and the frame is ignored. A type of 0 is answered with the same
                    // ping sent on open.
                    int type = object.getInt("type");
                    if (type==0){
                        webSocket.send("{'secret':'ping'}");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
                // Binary frames are only logged.
                Log.e("message1", "" + bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                Log.d("WebSocketCall", "onClosed");
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                Log.d("WebSocketCall", "onFailure");
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent message) {

        // Posted before routing, so subscribers to UpDataEvent hear about every payment result,
        // including results that open no new screen.
        EventBus.getDefault().post(new UpDataEvent(true));

        Bundle bundle = new Bundle();
        // Same routing as the Alipay branch in mHandler, with resultCode -2 in place of status
        // "6001" and resultCode 0 in place of "9000".
        if (mGoPinBean != null && mGoodsList != null) {
            if (message.getResultCode() == -2) {
                bundle.putString("orderId", orderId);
                bundle.putString("orderNo", orderNo);
                ActivityUtils.startActivity(OrderDetailsActivity.class, bundle);
            } else {
                if (twoGroupFlag.equals("0")) {
                    bundle.putSerializable("goodsList", mGoodsList);
                    bundle.putSerializable("bean", mGoPinBean);
                    bundle.putString("orderNo", orderNo);
                    ActivityUtils.startActivity(PinInfoActivity.class, bundle);
                } else if (twoGroupFlag.equals("1")) {
                    bundle.putString("orderId", orderId);
                    bundle.putString("orderNo", orderNo);
                    ActivityUtils.startActivity(OrderDetailsActivity.class, bundle);
                }
            }
        } else {
            bundle.putString("orderId", orderId);
            bundle.putString("orderNo", orderNo);
            if (TextUtils.isEmpty(tag)){
                ActivityUtils.startActivity(OrderDetailsActivity.class, bundle);
            } else {
                if (tag.equals(CutStockActivity.class.getSimpleName())) {
                    if (message.getResultCode() == 0) {
                        ActivityUtils.startActivity(AgtAccOrderDetailActivity.class, bundle);
                    }
                } else {
                    ActivityUtils.startActivity(ConOrderDetailsActivity.class, bundle);
                }
            }
        }

        // Runs for every event, so a result that matches no branch still closes the checkout.
        finish();

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus after the base teardown, so no PayResultEvent arrives after
        // this point.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mWebSocket != null) {
            // Only clears the shared field when it still holds this activity's socket, so a socket
            // that another screen stored there later stays in place.
            if (MainActivity.webSocket == mWebSocket) {
                MainActivity.webSocket = null;
            }
            // 1000 is the standard WebSocket normal-closure code. Setting the field to null
            // afterwards makes a second onDestroy skip this block.
            mWebSocket.close(1000, null);
            mWebSocket = null;
        }
    }

    /**
     * Returns true when less than MIN_DELAY_TIME ms have passed since the previous call. It
     * updates lastClickTime even when it rejects a click. Example: calls at t=5000, 5500 and 6200
     * return false, true, true, because the last gap is 700 ms measured from 5500.
     */
    public static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled. It opens the same screen as the back button in
        // onViewClicked, finishes this activity, and still passes the key to super.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("orderNo", orderNo);
        if (TextUtils.isEmpty(tag)){
            ActivityUtils.startActivity(OrderDetailsActivity.class, bundle);
        } else {
            if (tag.equals(CutStockActivity.class.getSimpleName())) {

            } else {
                ActivityUtils.startActivity(ConOrderDetailsActivity.class, bundle);
            }
        }
        finish();

        return super.onKeyDown(keyCode, event);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_s:
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("orderNo", orderNo);
                if (TextUtils.isEmpty(tag)){
                    ActivityUtils.startActivity(OrderDetailsActivity.class, bundle);
                } else {
                    // A CutStockActivity order opens nothing on back; the activity just finishes.
                    if (tag.equals(CutStockActivity.class.getSimpleName())) {

                    } else {
                        ActivityUtils.startActivity(ConOrderDetailsActivity.class, bundle);
                    }
                }
                finish();
                break;
            case R.id.ll_pay_wx:
                PAY = 0;
                // The selected row shows ic_pay_1 and the other shows ic_pay_0, so the icons
                // always match the PAY value.
                Glide.with(this).load(getResources().getDrawable(R.drawable.ic_pay_0))
                        .into(ivPayZfb);
                Glide.with(this).load(getResources().getDrawable(R.drawable.ic_pay_1))
                        .into(ivPayWx);
                break;
            case R.id.ll_pay_zfb:
                PAY = 1;
                Glide.with(this).load(getResources().getDrawable(R.drawable.ic_pay_1))
                        .into(ivPayZfb);
                Glide.with(this).load(getResources().getDrawable(R.drawable.ic_pay_0))
                        .into(ivPayWx);
                break;
            case R.id.tv_pay_bt:
                // Taps less than a second apart are dropped, which stops a second payment request
                // starting while one is running.
                if (isFastClick()) {
                    return;
                }
                if (PAY == 0) {
                  pay();

                } else {
                    aliPay();
                }
                break;
            default:
                break;
        }
    }

    private void aliPay() {
        // Step one of Alipay: the server returns an order string for this amount and order number.
        // bindToLifecycle stops delivery when the activity's lifecycle ends. onFinish closes the
        // dialog again after a success or failure.
        mApiHelper.aliPay(payCash,orderNo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AliPayBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("正在支付");
                    }

                    @Override
                    public void onSuccess(AliPayBean bean) {
                        // Hands the server's order string to the thread-based overload below.
                        aliPay(bean.getData());
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }

    private void aliPay(String info) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
        // reaches the UI only through mHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(OrderPayActivity.this);
            Map<String, String> result = alipay.payV2(info, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void pay() {
        // WeChat path: the server returns the prepay fields, which are copied into a PayReq and
        // handed to the registered IWXAPI.
        mApiHelper.pay(payCash,orderNo)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PayBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("正在支付");
                    }

                    @Override
                    public void onSuccess(PayBean bean) {
                        closeProgressDialog();
                        // If the response has no m_values, no request goes out and the dialog just
                        // closes, so the user stays on this screen.
                        if (bean.getData().getM_values()!=null){
                            ToastUtils.cancel();
                            PayReq request = new PayReq();
                            request.appId = "YOUR_WX_APP_ID";
                            request.partnerId = "YOUR_WX_PARTNER_ID";
                            request.packageValue = "Sign=WXPay";
                            request.prepayId = bean.getData().getM_values().getPrepayid();
                            request.nonceStr = bean.getData().getM_values().getNoncestr();
                            request.timeStamp = bean.getData().getM_values().getTimestamp();
                            request.sign = bean.getData().getM_values().getSign();
                            // sendReq returns at once. The outcome is not handled here; this
                            // activity reacts to it only through onPayResult.
                            api.sendReq(request);
                        }
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        closeProgressDialog();
                    }
                });
    }
}
