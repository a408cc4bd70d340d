/*
 * Lets a user reset the login password by phone verification. Tapping send-code checks the phone
 * field and, unless the tap comes too fast, requests an SMS code; the response's key is kept in
 * the key field, and the 60-second downTimer disables the button in the meantime. Tapping OK
 * checks the phone, the code and both password fields in that order, then calls updatePassword,
 * which sends the Base64-encoded password with key and finishes the activity on success. downTimer
 * is shared by sendSmsCode, the countdown display and onDestroy, which cancels it.
 */
package com.tl.wujiyuan.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.bean.BaseMapBean;
import com.tl.wujiyuan.net.ApiHelperImp;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.Base64Util;
import com.tl.wujiyuan.utils.ToastUtils;
import com.tl.wujiyuan.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Objects;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_auth_code)
    EditText editAuthCode;
    @BindView(R.id.tv_send_auth_code)
    TextView tvSendAuthCode;
    @BindView(R.id.edit_new_pwd)
    EditText editNewPwd;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.edit_ensue_pwd)
    EditText editEnsuePwd;

    //获取验证码返回的key
    private String key;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "忘记登录密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and routes both clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no tick runs after the screen is gone; cancelling a timer that
        // was never started has no effect.
        downTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.tv_send_auth_code, R.id.tv_ok})
    public void onViewClicked(View view) {
        // The phone and code are trimmed, but the passwords are taken as typed, so spaces count
        // toward the six-character minimum and must match in both fields.
        String phoneNum = editPhone.getText().toString().trim();
        String authCode = editAuthCode.getText().toString().trim();
        String newPwd = editNewPwd.getText().toString();
        String ensueNewPwd = editEnsuePwd.getText().toString();
        switch (view.getId()) {
            case R.id.tv_send_auth_code:
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                // The request is sent only when Utils.isFastClick() returns false; otherwise the
                // tap is dropped with no message.
                if (!Utils.isFastClick()) {
                    sendSmsCode(phoneNum);
                }
                break;
            case R.id.tv_ok:
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.showShort("手机号不能为空");
                } else if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showShort("验证码不能为空");
                } else if (TextUtils.isEmpty(newPwd)) {
                    ToastUtils.showShort("密码不能为空");
                } else if (newPwd.length() < 6) {
                    ToastUtils.showShort("密码不能少于6位");
                } else if (!ensueNewPwd.equals(newPwd)) {
                    ToastUtils.showShort("密码输入不一致");
                } else {
                    updatePassword(phoneNum, authCode, newPwd);
                }
                break;
        }
    }

    /**
     * 获取验证码
     *
     * @param phone
     */
    private void sendSmsCode(String phone) {
        // The first argument is null and the third is the string "1", sent as they are; failures
        // get no handling here beyond BaseObserver.
        new ApiHelperImp().sendSmsCode(null, phone, "1")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseMapBean>() {
                    @Override
                    public void onSuccess(BaseMapBean baseMapBean) {
                        Map<String, Object> map = baseMapBean.getData();
                        // requireNonNull throws NullPointerException when the response has no key
                        // entry, and in that case the countdown does not start.
                        key = Objects.requireNonNull(map.get("key")).toString();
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
     * 修改密码
     */
    private void updatePassword(String mobile, String authcode, String newPwd) {
        showProgressDialog("修改密码...");
        // The same encoded value fills both password arguments of forgetPassword.
        String password = Base64Util.encodeData(newPwd);

        mApiHelper.forgetPassword(mobile, password, authcode, password, key)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        closeProgressDialog();
                        ToastUtils.showShort("修改密码成功!");
                        finish();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // On failure the dialog closes and the user stays on the screen to try
                        // again.
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    //验证码倒计时
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        // Ticks every second for 60 seconds; because it is a field initializer, the timer exists
        // once the activity is constructed, so onDestroy can cancel it even if it never started.
        @Override
        public void onTick(long millisUntilFinished) {
            // The field is cleared when the bindings are released, so each update is skipped once
            // it is null.
            if (tvSendAuthCode != null) {
                tvSendAuthCode.setClickable(false);
                tvSendAuthCode.setEnabled(false);
                // Shows whole seconds left using integer division: 45,300 ms remaining displays
                // 45.
                tvSendAuthCode.setText(millisUntilFinished / 1000 + "s 后重新发送 ");
            }
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables the button so another code can be requested.
            if (tvSendAuthCode != null) {
                tvSendAuthCode.setText("获取验证码");
                tvSendAuthCode.setClickable(true);
                tvSendAuthCode.setEnabled(true);
            }
        }
    };
}
