/*
 * Lets the user bind or unbind either a WeChat account or a phone number. A non-empty phone extra
 * selects the WeChat form, otherwise the phone form is shown, and a non-empty bindName means the
 * account is already bound, so the button unbinds. WeChat authorization goes through UMShareAPI,
 * and its result is reposted as a BindWxEvent that this activity (registered on EventBus from
 * onCreate to onDestroy) uses to fill openId and nickName. The phone form first requests an SMS
 * code, whose returned key onBindPhone sends back. Each successful bind or unbind posts
 * BindAccountEvent and closes the screen.
 */
package com.tl.wujiyuan.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.BindWxBean;
import com.tl.wujiyuan.bean.bean.BaseMapBean;
import com.tl.wujiyuan.event.BindAccountEvent;
import com.tl.wujiyuan.event.BindWxEvent;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.Base64Util;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 绑定微信或手机号
 */
public class BindAccountActivity extends BaseActivity{
    ImageView ivFinish;
    TextView tvTitle;
    TextView tvGetCode;
    TextView tvPhone;
    EditText etCode;
    TextView tvWx;
    LinearLayout llBindWxInfo;
    EditText etPhone;
    TextView tvGetCode1;
    EditText etCode1;
    TextView etPassword;
    TextView etSurePassword;
    LinearLayout llBindPhoneInfo;
    TextView cvBind;
    LinearLayout llBindPhoneCode;
    /**
     * This is a launch extra. When it is non-empty the screen is in WeChat mode, and bindAccount
     * and dismissAccount take the WeChat branch.
     */
    private String phone;
    /**
     * Only onBind sets this, from a BindWxEvent, and bindAccount refuses the WeChat bind while it
     * is empty.
     */
    private String openId;
    private String nickName;
    private CountDownTimer timer;
    /**
     * Returned by the SMS-code request and sent back with the code in onBindPhone; it stays null
     * until that request succeeds.
     */
    private String key;
    private String bindPhone;
    private String smsCode;
    private IWXAPI api;
    private String img;
    /**
     * A launch extra naming the existing binding. When it is non-empty the button becomes an
     * unbind button, and both unbind calls clear it on success.
     */
    private String bindName;
    private String bankCode;
    private String bankName;
    private String account;
    private String accname;
    private static final String TAG = "BindAccountActivity";
    private String password;
    private String surePassword;

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Either extra may be absent, which leaves its field null; TextUtils.isEmpty treats null
        // as empty.
        if (getIntent().getExtras() != null) {
            phone = getIntent().getExtras().getString("phone");
            bindName = getIntent().getExtras().getString("bindName");
        }
        if (!TextUtils.isEmpty(phone)) {
            tvTitle.setText("绑定微信");
            llBindWxInfo.setVisibility(View.VISIBLE);
            llBindPhoneInfo.setVisibility(View.GONE);
            tvPhone.setText(phone);
            if (!TextUtils.isEmpty(bindName)){
                tvWx.setText(bindName);
            }
        }else {
            tvTitle.setText("绑定手机号");
            llBindPhoneInfo.setVisibility(View.VISIBLE);
            llBindWxInfo.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bindName)){
                llBindPhoneCode.setVisibility(View.GONE);
                // With an existing phone binding the number is shown but cannot be edited and the
                // code row is hidden, because onDismissPhone needs only bindName.
                etPhone.setInputType(InputType.TYPE_NULL);
                etPhone.setText(bindName);
            }
        }
        // This applies in both modes: an existing binding means the button unbinds, so the
        // password fields are hidden.
        if (!TextUtils.isEmpty(bindName)){
            cvBind.setText("解除绑定");
            etPassword.setVisibility(View.GONE);
            etSurePassword.setVisibility(View.GONE);
        }
    }

    private void onSmsCode() {
        // Counts down 60 s in 1 s ticks, and integer division shows, for example, 59,400 ms left
        // as "59s". The button was disabled by the click handler and is enabled again only in
        // onFinish.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode1.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvGetCode1.setText("再次获取验证码");
                tvGetCode1.setEnabled(true);
            }
        }.start();
    }

    private void getSmsCode() {
        // The code is requested for bindPhone, which the click handler sets just before calling
        // this.
        mApiHelper.sendSmsCode(null, bindPhone, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseMapBean>() {
                    @Override
                    public void onSuccess(BaseMapBean baseBean) {
                        Map data = baseBean.getData();
                        // requireNonNull throws NullPointerException if the response data has no
                        // key entry, so key is assigned only when the server returns one.
                        key = Objects.requireNonNull(data.get("key")).toString();
                        ToastUtils.showShort("验证码已发送");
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
     * Handles the UMeng platform-info callback. It reads into local variables that shadow the
     * fields, so the fields change only when onBind receives the posted event.
     */
    UMAuthListener mAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i(TAG, "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            String openId = map.get("unionid");
            String nickName = map.get("name");
            String img = map.get("iconurl");
            // All three values must be non-empty. Otherwise the user is told authorization failed
            // and nothing is posted.
            if (!TextUtils.isEmpty(openId)&&!TextUtils.isEmpty(nickName)&&!TextUtils.isEmpty(img)) {
                BindWxBean bindWxBean = new BindWxBean();
                bindWxBean.setOpenId(openId);
                bindWxBean.setNickName(nickName);
                bindWxBean.setIcon(img);
                // Delivery is deferred through the handler from GlobalFun.getHandler. onBind runs
                // on the main thread in any case because of its ThreadMode.MAIN subscription.
                GlobalFun.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new BindWxEvent(bindWxBean));
                    }
                });
            } else {
                ToastUtils.showShort("获取微信授权失败，请重新获取");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i(TAG, "onError: ",throwable);
            // The error message from UMeng is logged and then shown to the user as is.
            ToastUtils.showShort("失败："+throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i(TAG, "onCancel: ");
        }
    };
    private void onStartWX() {
        //判断是否安装微信
        if (GlobalUtils.isWeixinAvilible(this)) {
            ToastUtils.showShort("正在跳转微信,请稍后...");
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            UMShareAPI.get(this).setShareConfig(config);
            UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, mAuthListener);
        } else {
            ToastUtils.showShort("请安装微信客户端");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register call in onCreate. The timer is cancelled so
        // it stops updating tvGetCode1 once the screen is gone.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_wx:
                onStartWX();
                break;
            case R.id.tv_get_code1:
                // Stores the typed number in bindPhone, which getSmsCode sends. An empty number
                // returns before the button is disabled or the timer starts.
                bindPhone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(bindPhone)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                tvGetCode1.setEnabled(false);
                getSmsCode();
                onSmsCode();
                break;
            case R.id.cv_bind:
                // An empty bindName means nothing is bound yet, so the button submits a bind;
                // otherwise it unbinds.
                if (TextUtils.isEmpty(bindName)){
                    bindAccount();
                }else {
                    dismissAccount();
                }
                break;
        }
    }

    /**
     * Uses the same mode test as onCreate: an empty phone means the phone form.
     */
    private void dismissAccount() {
        if (TextUtils.isEmpty(phone)){
            onDismissPhone();
        }else {
            onDismissWx();
        }
    }

    /**
     * Validates the current form and returns after a toast at the first failure. The phone-form
     * checks run in this order: number, password, matching confirmation, code. For example,
     * password "a1" with confirmation "a2" stops at the mismatch toast even when the code is
     * empty.
     */
    private void bindAccount() {
        if (!TextUtils.isEmpty(phone)){
            smsCode = etCode.getText().toString().trim();
            // In WeChat mode the only requirement is that an account has already been chosen
            // through onBind.
            if (TextUtils.isEmpty(openId)){
                ToastUtils.showShort("请选择微信账号");
                return;
            }
        }else {
            bindPhone = etPhone.getText().toString().trim();
            smsCode = etCode1.getText().toString().trim();
            password = etPassword.getText().toString().trim();
            surePassword = etSurePassword.getText().toString().trim();
            if (TextUtils.isEmpty(bindPhone)){
                ToastUtils.showShort("手机号不能为空");
                return;
            }
            if (TextUtils.isEmpty(password)){
                ToastUtils.showShort("密码不能为空");
                return;
            }
            if (!surePassword.equals(password)){
                ToastUtils.showShort("两次输入的密码不一致");
                return;
            }
            if (TextUtils.isEmpty(smsCode)){
                ToastUtils.showShort("验证码不能为空");
                return;
            }
        }

        if (TextUtils.isEmpty(phone)){
            onBindPhone();
        }else {
            onBindWx();
        }

    }

    private void onBindWx() {
        // Sends the openId and nickName captured by onBind. bindToLifecycle ties the request to
        // the activity's lifecycle.
        mApiHelper.bindWx(openId, nickName)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("绑定成功");
                        EventBus.getDefault().post(new BindAccountEvent());
                        finish();
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void onBindPhone() {
        // Both passwords go through Base64Util.encodeData and are sent together with the key from
        // the earlier SMS request.
        String enPass = Base64Util.encodeData(password);
        String enSurePass = Base64Util.encodeData(surePassword);
        mApiHelper.bindPhone(bindPhone, key, smsCode,enPass,enSurePass)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        ToastUtils.showShort("绑定成功");
                        EventBus.getDefault().post(new BindAccountEvent());
                        finish();
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void onDismissPhone() {
        // Unbinding a phone sends the bound number held in bindName.
        mApiHelper.dismissPhone(bindName)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Resets the form to bind mode before finish closes the screen.
                        bindName = null;
                        etPhone.setText("");
                        cvBind.setText("提交绑定");
                        llBindPhoneCode.setVisibility(View.VISIBLE);
                        etPhone.setInputType(InputType.TYPE_CLASS_TEXT);
                        ToastUtils.showShort("解除绑定成功");
                        EventBus.getDefault().post(new BindAccountEvent());
                        finish();
                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void onDismissWx() {
        mApiHelper.dismissWx()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // Clears bindName so the button would take the bind branch again, then
                        // notifies other subscribers through BindAccountEvent.
                        bindName = null;
                        tvWx.setText("");
                        cvBind.setText("提交绑定");
                        ToastUtils.showShort("解除绑定成功");
                        EventBus.getDefault().post(new BindAccountEvent());
                        finish();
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
     * Receives the BindWxEvent posted by mAuthListener. nickName and the label update only when a
     * nickname is present, while openId is taken whenever the bean exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBind(BindWxEvent event) {
        if (event.getBindWxBean() != null) {
            if (event.getBindWxBean().getNickName()!=null){
                nickName = event.getBindWxBean().getNickName();
                tvWx.setText(event.getBindWxBean().getNickName());
            }
            openId = event.getBindWxBean().getOpenId();
        }
    }
}
