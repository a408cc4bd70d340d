/*
 * Lets the signed-in user link an account. It loads a banner image, requests an SMS code for the
 * entered phone number, and then submits the phone, the Base64-encoded password, the code and a
 * server-issued key for review. A successful code request stores that key and starts a 60 s
 * countdown that locks the send button. The bind request reads the stored key, so it carries a
 * non-null key only after a code request has succeeded. Every bound button reports to
 * onViewClicked, which validates input before any network call, and a successful bind closes the
 * screen.
 */
package com.tl.wujiyuan.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.bean.BaseMapBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.activity.AgreementActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.Base64Util;
import com.tl.wujiyuan.utils.DownloadManager;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.SystemUtil;
import com.tl.wujiyuan.utils.ToastUtils;
import com.tl.wujiyuan.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;
import java.util.Objects;

public class BindDianZhuActivity extends BaseActivity {


    private static final String TAG = "BindDianZhuActivity";
    EditText editDianzhuAccount;
    EditText editDianzhuPwd;
    EditText editAuthCode;
    TextView tvSendAuthCode;
    CheckBox chkProtocol;
    TextView tvToProtocol;
    TextView tvBindDianzhu;
    TextView textView1;
    ImageView ivDianzhuImg;
    /**
     * Key from the last successful sendSmsCode response. It is null until then and is replaced by
     * each new code request.
     */
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        // ivDianzhuImg must already be bound at this point, so this line has to stay after
        // super.onCreate.
        Glide.with(this).load("https://assets.example/api-img/statics/wjhelp/appxz.png").into(ivDianzhuImg);
    }

    @Override
    protected CharSequence getTitleContent() {
        return "绑定吾技帮账号";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_dianzhu;
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops pending ticks from writing to the send button once the activity
        // is being torn down.
        downTimer.cancel();
        super.onDestroy();
    }

    /**
     * A 60 s countdown, ticking every 1 s, keeps the send-code button disabled. For example, 45000
     * ms left shows "重新发送 45s". The null checks cover a view that may not be bound.
     */
    private final CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The button is disabled again on every tick so it cannot be clicked mid-count. The
            // seconds come from integer division, so 59999 ms left shows "59s".
            if (tvSendAuthCode != null) {
                tvSendAuthCode.setClickable(false);
                tvSendAuthCode.setEnabled(false);
                tvSendAuthCode.setText("重新发送 " + millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            // The label is restored and the button re-enabled only after the full 60 s has run.
            if (tvSendAuthCode != null) {
                tvSendAuthCode.setText("获取验证码");
                tvSendAuthCode.setClickable(true);
                tvSendAuthCode.setEnabled(true);
            }
        }
    };

    /**
     * Requests a code for numberPhone with type "5". On success it keeps the returned "key" and
     * starts the countdown, so the button locks only after the server answers. A response without
     * "key" makes requireNonNull throw inside onSuccess. On failure the button stays usable and
     * key is unchanged.
     */
    private void sendSmsCode(String numberPhone) {
        // bindToLifecycle ties the request to this activity. The call runs on an IO thread and the
        // result arrives on the main thread, where views may be touched.
        mApiHelper.sendSmsCode(GlobalFun.getUserId(), numberPhone, "5").compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseMapBean>() {
            @Override
            public void onSuccess(BaseMapBean baseBean) {
                Map data = baseBean.getData();
                key = Objects.requireNonNull(data.get("key")).toString();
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
     * Sends the bind request with whatever key currently holds. On success it shows a
     * pending-review toast and finishes the activity; on failure the screen stays open with the
     * input kept.
     */
    private void bindUser(String token, String password, String authCode) {
        //密码base64加密
        String afterpassword = Base64Util.encodeData(password);
        mApiHelper.bindUser(GlobalFun.getUserId(), token, afterpassword, authCode, key)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>(){
            @Override
            public void onSuccess(BaseBean bean) {
                ToastUtils.showShort("已提交申请，请耐心等待审核！");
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
     * Single click handler for all four bound views, dispatched by view id. Each branch returns
     * early with a toast at the first failed check.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_dianzhu:
                // 绑定账号

                String token = editDianzhuAccount.getText().toString().trim();
                String authCode = editAuthCode.getText().toString().trim();
                // The password is read untrimmed, unlike the account and the code, so leading or
                // trailing spaces are sent as typed.
                String password = editDianzhuPwd.getText().toString();
                // Checks run in the order phone, code, password, then agreement, so only the first
                // missing item is reported.
                if (TextUtils.isEmpty(token)) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showShort("密码不能为空");
                    return;
                }
                if (!chkProtocol.isChecked()){
                    ToastUtils.showLong("请选择同意协议");
                    return;
                }

                // Without braces this guard covers only the bindUser call, so a rapid second tap
                // is dropped silently after validation has passed.
                if (!Utils.isFastClick())
                bindUser(token, password, authCode);
                break;
            case R.id.tv_send_auth_code:
                // 发送验证码
                String phone = editDianzhuAccount.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("账号不能为空");
                    return;
                }
                // The countdown locks the button only once a request has succeeded, so this guard
                // covers repeat taps before the response arrives.
                if (!Utils.isFastClick())
                sendSmsCode(phone);
                break;
            case R.id.tv_to_protocol:
                // 查看同意协议
                Bundle bundle = new Bundle();
                bundle.putString("agreement", "2");
                bundle.putString("title", "代销协议");
                ActivityUtils.startActivity(AgreementActivity.class, bundle);
                break;
            case R.id.tv_download_dianzhu:
                // 打开应用市场下载
                String deviceBrand = SystemUtil.getDeviceBrand();
                // When the device brand equals SystemUtil.deviceName, the store page opens in one
                // specific market app. Otherwise any app handling market links may answer.
                if (deviceBrand.equals(SystemUtil.deviceName))
                    launchAppDetail("com.lt.wujibang", "com.huawei.appmarket");
                else launchAppDetail("com.lt.wujibang", "");
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, whatever requestCode or resultCode, and passes the file at
        // DownloadManager.FILE_PATH to the installer.
        DownloadManager.installApk(new File(DownloadManager.FILE_PATH));
    }

    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            // NEW_TASK lets the market app open in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
