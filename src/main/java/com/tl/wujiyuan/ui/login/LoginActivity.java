/*
 * Runs a sign-in screen with two panels: the tabs switch between a password-login panel and a
 * registration panel, and a WEIXIN icon starts third-party sign-in through UMShareAPI. Password
 * login and third-party login both save the returned tokens and user fields through SPStaticUtils
 * and call GlobalFun.refreshLoginState. They then request an IM signature with getUserSig and log
 * in to TIMManager with timLogin, which on one error code refreshes the signature through
 * updateMemberSig and tries again. Success and most IM failures end by posting
 * LoginStateEvent(true) and finishing the activity. Registration depends on sendSmsCode having run
 * first, because that call stores the key that register sends along with the SMS code.
 */
package com.tl.wujiyuan.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.LoginStateEvent;
import com.tl.wujiyuan.bean.TimTokenBean;
import com.tl.wujiyuan.bean.UserLoginBean;
import com.tl.wujiyuan.bean.bean.BaseMapBean;
import com.tl.wujiyuan.bean.bean.LoginBean;
import com.tl.wujiyuan.common.Constants;
import com.tl.wujiyuan.net.ApiHelperImp;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.activity.AgreementActivity;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.Base64Util;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.SPStaticUtils;
import com.tl.wujiyuan.utils.ToastUtils;
import com.tl.wujiyuan.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录与注册界面
 */
public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";

    @BindView(R.id.editPhone)
    EditText editPhone;

    @BindView(R.id.editPassword)
    EditText editPassword;

    @BindView(R.id.chkRemPwd)
    CheckBox chkRemPwd;

    @BindView(R.id.tv_forget_pws)
    TextView tvForgetPws;

    @BindView(R.id.tv_login)
    TextView tvLogin;

    @BindView(R.id.iv_login_weixin)
    ImageView ivLoginWeixin;

    @BindView(R.id.loginTv)
    TextView loginTv;

    @BindView(R.id.loginLine)
    TextView loginLine;

    @BindView(R.id.loginLay)
    LinearLayout loginLay;

    @BindView(R.id.registTv)
    TextView registTv;

    @BindView(R.id.registLine)
    TextView registLine;

    @BindView(R.id.registLay)
    LinearLayout registLay;

    @BindView(R.id.editPhoneR)
    EditText editPhoneR;

    @BindView(R.id.tv_send_auth_code)
    TextView tvSendAuthCodeR;

    @BindView(R.id.editAuthCodeR)
    EditText editAuthCodeR;

    @BindView(R.id.editPwdR)
    EditText editPwdR;

    @BindView(R.id.editAgainPwdR)
    EditText editAgainPwdR;

    @BindView(R.id.chkProtocolR)
    CheckBox chkProtocolR;

    @BindView(R.id.tv_register)
    TextView tvRegisterR;

    @BindView(R.id.tvProtocolR)
    TextView tvProtocolR;

    /**
     * RegistLay and LoginLay are the panels whose visibility the tabs switch. registLay and
     * loginLay, which differ only in case, are the clickable tabs handled in onViewClicked.
     */
    @BindView(R.id.RegistLay)
    LinearLayout RegistLay;

    @BindView(R.id.LoginLay)
    LinearLayout LoginLay;

    @BindView(R.id.thirdLoginLay)
    ConstraintLayout thirdLoginLay;

    Unbinder unbinder;
    /**
     * Filled from the saved "username" in onCreate and overwritten from editPhone on each login
     * click. userLogin and saveUserInfo both read it, so it must be set before userLogin runs.
     */
    private String userPhone;//用户手机号（账号）
    /**
     * onCreate loads the saved "password" value here, but the login click replaces it with
     * editPassword's text before userLogin reads it.
     */
    private String pwd;

    /**
     * Set only by a successful sendSmsCode response and passed on by register. It stays null until
     * a code has been requested, and each later request replaces it.
     */
    private String key;//获取验证码的key

    /**
     * Receives the result of the getPlatformInfo call made on the WEIXIN click. Only onComplete
     * continues the login; onError shows a toast with the throwable's message, and onCancel only
     * logs.
     */
    UMAuthListener mAuthListener =  new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {//授权开始的回调
            Log.i(TAG, "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.i(TAG, "onComplete: ");
            Set<Map.Entry<String, String>> entrySet=map.entrySet();

            // 只输出字段名，不输出授权返回的值（含token）
            for (Map.Entry<String, String> entry:entrySet){
                String key=entry.getKey();
                System.out.println(key);
            }

            // Values are read by the fixed keys openid, name, iconurl, unionid and gender. A
            // missing key yields null, which is passed to thirdLogin unchanged.
            String openId = map.get("openid");//微信openId
            String nickName=map.get("name");
            String protrait=map.get("iconurl");
            String unionId = map.get("unionid");
            String gender=map.get("gender");
            String sex="0";//性别，0：女，1：男

            // A null gender becomes "" so the switch does not throw. Any value other than 女 or 男,
            // including null, leaves sex at its default "0".
            switch (gender == null ? "" : gender){

                case "女":
                    sex="0";
                    break;
                case "男":
                    sex="1";
                    break;

            }

            thirdLogin(openId, nickName, protrait, unionId, sex);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i(TAG, "onError: ",throwable);
            ToastUtils.showShort("失败：" + throwable.getMessage());

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i(TAG, "onCancel: ");
        }
    };

    /**
     * Counts down 60 seconds in 1-second ticks once a code has been sent. onTick shows whole
     * seconds left, for example 59999 ms / 1000 = 59 gives "59s 后重新发送 ", and keeps the button
     * disabled until onFinish re-enables it.
     */
    private CountDownTimer downTimer = new CountDownTimer( 60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The null check keeps a tick from touching the view after it has been unbound;
            // onDestroy also cancels the timer.
            if (tvSendAuthCodeR != null) {
                tvSendAuthCodeR.setClickable(false);
                tvSendAuthCodeR.setEnabled(false);
                tvSendAuthCodeR.setTextColor(getResources().getColor(R.color.red));
                tvSendAuthCodeR.setText(millisUntilFinished / 1000 + "s 后重新发送 ");
            }
        }

        @Override
        public void onFinish() {
            if (tvSendAuthCodeR != null) {
                tvSendAuthCodeR.setText("获取验证码");
                tvSendAuthCodeR.setClickable(true);
                tvSendAuthCodeR.setTextColor(getResources().getColor(R.color.black));
                tvSendAuthCodeR.setEnabled(true);
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the phone saved under "username", the key saveUserInfo writes after a password
        // login, so the last account is prefilled.
        userPhone = SPStaticUtils.getString("username");
        pwd = SPStaticUtils.getString("password");

        //如果不为空，自动填入上次登录的手机号
        if (!TextUtils.isEmpty(userPhone)){
            editPhone.setText(userPhone);
        }

        // The text has 23 characters, indexed 0 to 22, and the span ranges below depend on that
        // exact text; any edit to it must shift them.
        CharSequence tvProtocol="我已阅读并同意《平台服务协议》《用户隐私声明》";

        SpannableStringBuilder builder=new SpannableStringBuilder(tvProtocol);

        // Indices 0 to 7 cover the seven characters 我已阅读并同意, which are drawn in the dark font
        // colour.
        builder.setSpan(new ForegroundColorSpan(GlobalUtils.getColor(R.color.color_font_dark)),
                0,7,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);



        // Each link opens AgreementActivity with an agreement code and a title, and also ticks
        // chkProtocolR. Viewing an agreement therefore counts as accepting it for the login,
        // register and WEIXIN checks.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle=new Bundle();
                bundle.putString("agreement","0");
                bundle.putString("title","吾技源服务协议");
                ActivityUtils.startActivity(AgreementActivity.class,bundle);
                chkProtocolR.setChecked(true);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

                //设置下划线为false
                ds.setUnderlineText(false);
            }
        };

        // The range 7 to 15 covers 《平台服务协议》 with both brackets, which are characters 7 through 14.
        builder.setSpan(clickableSpan1, 7, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                Bundle bundle=new Bundle();
                bundle.putString("agreement","1");
                bundle.putString("title","用户隐私声明");
                ActivityUtils.startActivity(AgreementActivity.class,bundle);
                chkProtocolR.setChecked(true);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {

                //设置下划线为false
                ds.setUnderlineText(false);
            }
        };

        // The range 16 to 23 runs from 用 through the closing 》 at index 22, so the opening 《 at
        // index 15 falls outside both links.
        builder.setSpan(clickableSpan2, 16, 23, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod lets the ClickableSpans receive taps; without it the text still shows
        // but the links do nothing.
        tvProtocolR.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocolR.setText(builder);

    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from touching the view after the
        // activity is destroyed.
        downTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.loginLay,
            R.id.registLay,
            R.id.tv_login,
            R.id.tv_forget_pws,
            R.id.tv_send_auth_code,
            R.id.tv_register,
            R.id.iv_login_weixin
    })
    public void onViewClicked(View view) {
        // One handler serves every bound click. A case that fails validation shows a toast and
        // returns early instead of reaching break.
        switch (view.getId()) {

            // The login tab shows its underline, its red label, the password panel and the
            // third-party row, and hides the registration panel; the register tab below does the
            // reverse. register reuses this case through loginLay.performClick.
            case R.id.loginLay:

                loginLine.setVisibility(View.VISIBLE);
                registLine.setVisibility(View.GONE);

                loginTv.setTextColor(ContextCompat.getColor(this,R.color.red));
                registTv.setTextColor(ContextCompat.getColor(this,R.color.black));

                LoginLay.setVisibility(View.VISIBLE);
                thirdLoginLay.setVisibility(View.VISIBLE);
                RegistLay.setVisibility(View.GONE);

                break;
            case R.id.registLay:

                loginLine.setVisibility(View.GONE);
                registLine.setVisibility(View.VISIBLE);

                loginTv.setTextColor(ContextCompat.getColor(this,R.color.black));
                registTv.setTextColor(ContextCompat.getColor(this,R.color.red));

                LoginLay.setVisibility(View.GONE);
                thirdLoginLay.setVisibility(View.GONE);
                RegistLay.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_forget_pws:
                //忘记密码跳转
                ActivityUtils.startActivity(ForgetPwdActivity.class);
                break;
            case R.id.tv_login:
                //登录
                userPhone = editPhone.getText().toString().trim();
                pwd = editPassword.getText().toString();
                // Because of trim, a phone made only of spaces counts as empty. The password is
                // not trimmed, so any spaces in it are kept and sent.
                if (!TextUtils.isEmpty(userPhone)&&!TextUtils.isEmpty(pwd)){

                    // The agreement checkbox sits under both panels and also gates password
                    // login.
                    if (!chkProtocolR.isChecked()){

                        ToastUtils.showShort("请先阅读并同意平台隐私协议");
                        return;
                    }

                    userLogin();

                }else{

                    ToastUtils.showShort("手机号或密码不能为空");

                }

                break;

            case R.id.tv_send_auth_code:

                //获取验证码
                String phone=editPhoneR.getText().toString().trim();

                if (TextUtils.isEmpty(phone)){
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }

                // The request goes out only when Utils.isFastClick() returns false; while the
                // countdown runs, the button is also disabled.
                if (!Utils.isFastClick()){
                    //发送验证短信
                    sendSmsCode(phone);
                }

                break;
            case R.id.tv_register:
                //注册
                if (!chkProtocolR.isChecked()){
                    ToastUtils.showLong("请先阅读协议并选择同意再进行注册");
                    return;
                }

                String phoneR=editPhoneR.getText().toString().trim();
                String authCode=editAuthCodeR.getText().toString().trim();
                String password=editPwdR.getText().toString();
                String againPassword=editAgainPwdR.getText().toString();

                // After the agreement check, the fields are checked in the order phone, code, both
                // passwords, length, match. The first failure shows its toast and returns without
                // calling register.
                if (TextUtils.isEmpty(phoneR)){
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }

                if (TextUtils.isEmpty(authCode)){
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }

                if (TextUtils.isEmpty(password)||TextUtils.isEmpty(againPassword)){
                    ToastUtils.showShort("密码不能为空");
                    return;
                }

                // The length counts the untrimmed password, so "abc12" (5 characters) is rejected
                // here before the match check.
                if (password.length()<6){
                    ToastUtils.showShort("密码不能少于6位");
                    return;
                }

                if (!password.equals(againPassword)){
                    ToastUtils.showShort("两次输入的密码不一致");
                    return;
                }

                //注册
                register(phoneR, password, againPassword, authCode);

                break;

            //微信登录
            case R.id.iv_login_weixin:

                if (!chkProtocolR.isChecked()){

                    ToastUtils.showLong("请先阅读协议并选择同意再进行登录");
                    return;
                }

                // This runs after the agreement check, so the WEIXIN flow starts only when both
                // checks pass.
                if (!GlobalUtils.isWeixinAvilible(this)){
                    ToastUtils.showLong("请安装微信客服端");
                    return;
                }

                ToastUtils.showLong("正在跳转微信登录,请稍后...");

                // The config is applied to the shared UMShareAPI before getPlatformInfo. The
                // result arrives through mAuthListener, not as a return value.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                UMShareAPI.get(this).setShareConfig(config);
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN,mAuthListener);
                break;

        }

    }

    /**
     * 发送验证短信
     */
    private void sendSmsCode(String phone) {
        // The first argument is a fixed null and the third a fixed "0". bindToLifecycle ties the
        // subscription to this activity's lifecycle.
        new ApiHelperImp().sendSmsCode(null,phone, "0")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseMapBean>() {
                    @Override
                    public void onSuccess(BaseMapBean baseMapBean) {
                        Map map= baseMapBean.getData();
                        // requireNonNull throws when the response has no "key", so
                        // downTimer.start() is reached only after a key has been stored for
                        // register.
                        key= Objects.requireNonNull(map.get("key")).toString();
                        downTimer.start();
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
     * Both password copies go through Base64Util.encodeData and are sent with the phone, the code
     * and the key from sendSmsCode. The progress dialog opened here is closed in onSuccess or
     * onFailed.
     */
    private void register(String username,String password,String surePassword,String yzm) {
        showProgressDialog("正在注册...");
        //加密密码
        String upwd = Base64Util.encodeData(password);
        String upwd2= Base64Util.encodeData(surePassword);

        new ApiHelperImp().userRegister(username,upwd,yzm,upwd2,key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        closeProgressDialog();
                        ToastUtils.showShort("注册成功");
                        // 切换到登录页
                        loginLay.performClick();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 三方登录
     * @param openId
     * @param nickName
     * @param iconUrl
     * @param unionId
     * @param sex
     */
    private void thirdLogin(String openId,String nickName,String iconUrl,String unionId,String sex){

        // The progress dialog opens in onStart and stays up on success, because getUserSig
        // continues the chain; only onFailed closes it here.
        mApiHelper.thirdLogin(openId, nickName, iconUrl, unionId, sex)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserLoginBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("登录中...");
                    }

                    @Override
                    public void onSuccess(UserLoginBean userLoginBean) {
                        //登录成功，保存数据
                        saveThirdInfo(nickName,userLoginBean);

                        //再登录三方
                        getUserSig();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    //保存第三方登录的用户信息
    private void saveThirdInfo(String nickName,UserLoginBean userLoginBean) {

        // Both tokens and the nickname are stored on this path, but no "username" key is written,
        // so the onCreate prefill keeps the last password-login phone.
        String accessToken=userLoginBean.getData().getAccess_token();
        String refreshToken=userLoginBean.getData().getRefresh_token();

        SPStaticUtils.put(Constants.refreshToken, refreshToken);
        SPStaticUtils.put(Constants.token, accessToken);

        SPStaticUtils.put("nickname", nickName);//昵称
        SPStaticUtils.put("userId", userLoginBean.getData().getLoginUser().getUuid()); //userId用来登录im使用而不是token
        SPStaticUtils.put("userIcon",userLoginBean.getData().getLoginUser().getHeadImgUrl());//头像
        SPStaticUtils.put(Constants.loginType,userLoginBean.getData().getLoginUser().getType());//用户类型
        SPStaticUtils.put(Constants.loginUserName,userLoginBean.getData().getLoginUser().getUsername());

        SPStaticUtils.put("isLogin", true);//登录成功设置状态为已登录

        // Runs last, after isLogin and all user keys have been written.
        GlobalFun.refreshLoginState();

    }


    /**
     * 密码登录
     */
    private void userLogin() {
        //加密密码
        String upwd = Base64Util.encodeData(pwd);
        // Uses the userPhone and pwd fields set by the click handler; the password goes through
        // Base64Util.encodeData first.
        mApiHelper.userLogin(userPhone, upwd)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LoginBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("登录中...");
                    }

                    @Override
                    public void onSuccess(LoginBean loginBean) {

                        // When isSuccess() is false, nothing is stored and getUserSig is not
                        // called, so the chain stops here.
                        if (loginBean.isSuccess()){
                            String accessToken=loginBean.getData().getAccess_token();
                            String refreshToken=loginBean.getData().getRefresh_token();

                            // Both tokens are written before saveUserInfo and before getUserSig
                            // starts the next request.
                            SPStaticUtils.put(Constants.token, accessToken);//token
                            SPStaticUtils.put(Constants.refreshToken, refreshToken);//refreshToken

                            saveUserInfo(loginBean);
                            // 登录IM
                            getUserSig();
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
     * 保存用户密码登录信息
     * @param loginBean
     */
    private void saveUserInfo(LoginBean loginBean) {
        // The phone is written under both "userPhone" and "username"; the second key is the one
        // onCreate reads to prefill editPhone.
        SPStaticUtils.put("userPhone", userPhone);
        SPStaticUtils.put("username", userPhone);
        SPStaticUtils.put("userId", loginBean.getData().getLoginUser().getUuid()); //userId用来登录im使用而不是token
        SPStaticUtils.put("userIcon",loginBean.getData().getLoginUser().getHeadImgUrl());
        SPStaticUtils.put(Constants.loginType,loginBean.getData().getLoginUser().getType());//用户类型
        SPStaticUtils.put(Constants.loginUserName,loginBean.getData().getLoginUser().getUsername());

        SPStaticUtils.put("isLogin", true);//登录成功设置状态为已登录

        GlobalFun.refreshLoginState();
    }

    /**
     * Both login paths call this after their user data is saved. The token is stored in
     * SPStaticUtils and GlobalFun before timLogin, which reads it back through
     * GlobalFun.getRcToken(). On failure the dialog closes and the activity stays open.
     */
    private void getUserSig(){
        mApiHelper.getUserSig()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TimTokenBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("登录中...");
                    }

                    @Override
                    public void onSuccess(TimTokenBean timTokenBean) {
                        String token = timTokenBean.getRcToken();
                        SPStaticUtils.put("rcToken", token);
                        GlobalFun.setRcToken(token);
                        timLogin();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Logs in with GlobalFun's user id and token. Code 70014 fetches a new signature through
     * updateMemberSig, which calls timLogin again, and code 6208 calls timLogin again at once with
     * the same values. Any other code ends the same way as success: the dialog closes,
     * LoginStateEvent(true) is posted and the activity finishes.
     */
    private void timLogin() {
        Log.e("timLogin", "userId=" + GlobalFun.getUserId());
        TIMManager.getInstance().login(GlobalFun.getUserId(), GlobalFun.getRcToken(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "login failed. code: " + code + " errmsg: " + desc);
                if (code == 70014) {
                    updateMemberSig();
                } else if (code == 6208) {
                    timLogin();
                } else {
                    closeProgressDialog();
                    EventBus.getDefault().post(new LoginStateEvent(true));
                    finish();
                }
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "login success");
                closeProgressDialog();
                EventBus.getDefault().post(new LoginStateEvent(true));
                finish();
            }
        });
    }

    /**
     * Requests a new signature for the current user id and, like getUserSig, stores it in both
     * places before retrying timLogin. A failure closes the dialog, posts LoginStateEvent(true)
     * and finishes the activity.
     */
    private void updateMemberSig() {
        mApiHelper.updateMemberSig(GlobalFun.getUserId())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TimTokenBean>() {

                    @Override
                    public void onSuccess(TimTokenBean timTokenBean) {
                        SPStaticUtils.put("rcToken", timTokenBean.getRcToken());
                        GlobalFun.setRcToken(timTokenBean.getRcToken());
                        timLogin();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        closeProgressDialog();
                        EventBus.getDefault().post(new LoginStateEvent(true));
                        finish();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Starts MainActivity and finishes this screen after a 500 ms delay on GlobalFun's handler.
     */
    private void toMainActivity() {
        GlobalFun.getHandler().postDelayed(() -> {
            ActivityUtils.startActivity(MainActivity.class);
            finish();
        }, 500);
    }

}
