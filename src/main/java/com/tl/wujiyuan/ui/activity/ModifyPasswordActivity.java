/*
 * Changes the login password using an SMS code sent to the phone number stored in preferences.
 * Requesting a code returns a key and starts a 60-second resend countdown. Confirming then
 * validates the form and sends the phone, the encoded passwords, the code and that key to the
 * forgetPassword API. The key is set only by a successful code request, so confirming before one
 * sends it as null. The countdown timer lives as long as the activity and is cancelled in
 * onDestroy.
 */
package com.tl.wujiyuan.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.bean.BaseMapBean;
import com.tl.wujiyuan.net.ApiHelperImp;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.Base64Util;
import com.tl.wujiyuan.utils.SPStaticUtils;
import com.tl.wujiyuan.utils.ToastUtils;
import com.tl.wujiyuan.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Objects;

public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * phone is read once in onCreate and used by both requests. key comes from the SMS code
     * response.
     */
    private String phone;
    private String key;

    @Override
    protected int getLayout() {
        return R.layout.activity_modifyp_assword;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "修改登录密码";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = SPStaticUtils.getString("userPhone");
        if (!TextUtils.isEmpty(phone)) {
            try {
                // Masks the middle of the number, so "13812345678" shows as "138****5678". A
                // number shorter than 7 characters makes substring throw, and the catch then shows
                // it unmasked.
                tvPhone.setText(phone.substring(0, 3) + "****" + phone.substring(7));
            } catch (Exception e) {
                e.printStackTrace();
                tvPhone.setText(phone);
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks once the screen is being destroyed.
        downTimer.cancel();
        super.onDestroy();
    }

    /**
     * Runs for 60000 ms with a tick every 1000 ms. Integer division turns 59400 ms left into
     * "59s". The code button is disabled while the countdown ticks and re-enabled when it
     * finishes.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The views may not be bound, so tvCode is checked on every tick.
            if (tvCode != null) {
                tvCode.setClickable(false);
                tvCode.setEnabled(false);
                tvCode.setText("重新发送 " + millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (tvCode != null) {
                tvCode.setText("获取验证码");
                tvCode.setClickable(true);
                tvCode.setEnabled(true);
            }
        }
    };

    /**
     * 请求获取短信验证码
     */
    private void sendSmsCode(String phone) {
        new ApiHelperImp().sendSmsCode(null,phone, "1")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseMapBean>() {
                    @Override
                    public void onSuccess(BaseMapBean baseBean) {
                        Map<String, Object> map = baseBean.getData();
                        // requireNonNull throws if the response map has no "key". The countdown
                        // starts only after the key is stored.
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
    private void updatePassword(String phone, String code, String passwordA, String passwordB) {
        // The progress dialog is closed in both onSuccess and onFailed, and a successful change
        // also closes the screen.
        showProgressDialog("修改密码...");
        // Both passwords are encoded with Base64Util before sending. They are equal here, because
        // onViewClicked checks that they match.
        String newPasswordA=Base64Util.encodeData(passwordA);
        String newPasswordB=Base64Util.encodeData(passwordB);
        mApiHelper.forgetPassword(phone, newPasswordA, code, newPasswordB, key)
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
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }


    /**
     * The send-code view and the code view share one path. A request is sent only when
     * Utils.isFastClick returns false.
     */
    @OnClick({R.id.tv_send_auth_code, R.id.tv_confirm,R.id.tv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_auth_code:
            case R.id.tv_code:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("手机号不能为空");
                } else if (!Utils.isFastClick()) {
                    sendSmsCode(phone);
                }
                break;
            case R.id.tv_confirm:
                // Only the code is trimmed. The passwords are sent as typed, so spaces count
                // toward the 6-character minimum.
                String code = etCode.getText().toString().trim();
                String passwordA = etPassword.getText().toString();
                String passwordB = etPasswordAgain.getText().toString();
                // The checks run in order and stop at the first failure: phone, code, empty
                // password, length under 6, then mismatch. For example, "12345" fails the length
                // check even when both fields match.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(passwordA)) {
                    ToastUtils.showShort("密码不能为空");
                    return;
                }
                if (passwordA.length() < 6) {
                    ToastUtils.showShort("密码不能少于6位");
                    return;
                }
                if (!passwordA.equals(passwordB)) {
                    ToastUtils.showShort("两次输入的密码不一样");
                    return;
                }
                updatePassword(phone, code, passwordA, passwordB);
                break;
        }
    }

}
