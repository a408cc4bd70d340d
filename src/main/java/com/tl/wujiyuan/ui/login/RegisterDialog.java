/*
 * Shows a registration form as a dialog fragment: the user requests an SMS code, then submits a
 * phone number, the code and a password typed twice. sendSmsCode stores the key returned by the
 * server and starts a 60-second countdown that locks the send button. register later sends that
 * key with the encoded password. View fields are filled by ButterKnife.bind in onCreateView and
 * cleared in onDestroyView, which also cancels the timer. onResume resizes the window and rebuilds
 * the agreement text each time the dialog resumes. Both network calls run on an io thread and
 * report back on the main thread.
 */
package com.tl.wujiyuan.ui.login;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.bean.BaseMapBean;
import com.tl.wujiyuan.net.ApiHelperImp;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.activity.AgreementActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.Base64Util;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ScreenUtils;
import com.tl.wujiyuan.utils.ToastUtils;
import com.tl.wujiyuan.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Objects;

public class RegisterDialog extends DialogFragment {
    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind() on it, which nulls the view
     * fields below.
     */
    Unbinder unbinder;
    EditText editPhone;
    EditText editAuthCode;
    EditText editPwd;
    EditText editAgainPwd;
    CheckBox chkProtocol;
    TextView tvProtocol;
    TextView tvRegister;
    TextView tvSendAuthCode;

    /**
     * Created lazily on first use and reused for later calls.
     */
    private ProgressDialog progressDialog;
    /**
     * Key from the last successful SMS request, sent along with the registration; it stays null
     * until such a request succeeds.
     */
    private String key;

    public static RegisterDialog newInstance() {
        return new RegisterDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ColorDrawable(0) is a fully transparent color, so only the inflated layout's own
        // background shows behind the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_register, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Width is 86% of the screen, truncated by the int cast: a 1080-pixel-wide screen gives
        // 928 (from 928.8). Height follows the content.
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.86);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);

        // The span offsets count characters in this exact text: 0–7 is the leading sentence, 7–16
        // the bracketed service-agreement title, 16 the comma and 17–25 the privacy-statement
        // title. Editing the text means recomputing every offset.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("我已阅读并同意【吾技源】服务协议,《用户隐私声明》");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(GlobalUtils.getColor(R.color.color_font_dark)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Tapping either link opens AgreementActivity with a title and an agreement value: 0 for
        // the service agreement, 1 for the privacy statement. The tap also ticks the consent
        // checkbox.
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("agreement", "0");
                bundle.putString("title", "【吾技源】服务协议");
                ActivityUtils.startActivity(AgreementActivity.class, bundle);
                chkProtocol.setChecked(true);
            }

            // Not calling super removes the underline and also skips the default link color, so
            // the link text keeps the TextView's normal color.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 7, 16, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("agreement", "1");
                bundle.putString("title", "用户隐私声明");
                ActivityUtils.startActivity(AgreementActivity.class, bundle);
                chkProtocol.setChecked(true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 17, 25, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the spans
        // render but ignore touches.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setText(spannableStringBuilder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops later ticks and onFinish from touching the send button after unbind has
        // nulled its field.
        downTimer.cancel();
        unbinder.unbind();
    }

    /**
     * Click handler for the close icon, the send-code view and the register view, dispatched by
     * view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                getDialog().dismiss();
                break;
            case R.id.tv_send_auth_code:
                String phone = editPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }
                // Runs after the empty-phone test, so an empty field always shows its toast;
                // Utils.isFastClick decides whether this tap is too close to the previous one.
                if (Utils.isFastClick()) {
                    return;
                }
                sendSmsCode(phone);
                break;
            case R.id.tv_register:
                // Checks run in a fixed order, and the first failure shows its toast and stops:
                // consent box, phone, code, both passwords, equality, then length. Phone and code
                // are trimmed but passwords are not, so spaces count toward length. For example,
                // "12345" typed twice passes equality and fails the six-character rule.
                if (!chkProtocol.isChecked()) {
                    ToastUtils.showLong("请先阅读协议并选择同意再进行注册");
                    return;
                }
                String phone1 = editPhone.getText().toString().trim();
                String authCode = editAuthCode.getText().toString().trim();
                String pwd = editPwd.getText().toString();
                String pwdAgain = editAgainPwd.getText().toString();

                if (TextUtils.isEmpty(phone1)) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                }

                if (TextUtils.isEmpty(authCode)) {
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }

                if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwdAgain)) {
                    ToastUtils.showShort("密码不能为空");
                    return;
                }

                if (!pwd.equals(pwdAgain)) {
                    ToastUtils.showShort("两次输入的密码不一致");
                    return;
                }

                if (pwd.length() < 6) {
                    ToastUtils.showShort("密码不能少于6位");
                    return;
                }

                register(phone1, pwd, authCode);
                break;
            default:
                break;
        }
    }

    /**
     * A null msg keeps whatever message the dialog showed last time.
     */
    protected void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        if (msg != null) {
            progressDialog.setMessage(msg);
        }
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    protected void closeProgressDialog() {
        // Dismisses only when the dialog exists and is showing, so calling it before any show, or
        // twice, does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void sendSmsCode(String phone) {
        ApiHelperImp api = new ApiHelperImp();
        // The request runs on an io thread and results arrive on the main thread, where the views
        // and the timer can be touched.
        api.sendSmsCode(null, phone, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseMapBean>() {
                    @Override
                    public void onSuccess(BaseMapBean baseMapBean) {
                        Map data = baseMapBean.getData();
                        // requireNonNull throws NullPointerException when the response data has no
                        // "key" entry, and the countdown then does not start.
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
     * Counts 60000 ms in 1000 ms steps. Each tick disables the send button and shows the whole
     * seconds left, e.g. 45300 ms remaining shows "45s". The null checks cover ticks arriving
     * while tvSendAuthCode is unbound.
     */
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (tvSendAuthCode != null) {
                tvSendAuthCode.setClickable(false);
                tvSendAuthCode.setEnabled(false);
                tvSendAuthCode.setText("重新发送 " + millisUntilFinished / 1000 + "s");
            }
        }

        // Restores the label and re-enables the button once the minute has run out.
        @Override
        public void onFinish() {
            if (tvSendAuthCode != null) {
                tvSendAuthCode.setText("获取验证码");
                tvSendAuthCode.setClickable(true);
                tvSendAuthCode.setEnabled(true);
            }
        }
    };

    private void register(String phone, String pwd, String authCode) {
        // The progress dialog opened here is closed in onSuccess and onFailed, not in onFinish.
        showProgressDialog("正在注册...");
        // The password goes encoded both as the password and as its repetition.
        String s = Base64Util.encodeData(pwd);
        ApiHelperImp api = new ApiHelperImp();
        // Sends the stored SMS key, which is still null if no code request has succeeded.
        api.userRegister(phone, s, authCode, s, key)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        closeProgressDialog();
                        ToastUtils.showShort("注册成功");
                        // getDialog() can be null if the dialog is already gone when the response
                        // arrives, so dismissal is skipped in that case.
                        if (getDialog() != null) {
                            getDialog().dismiss();
                        }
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
}
