/*
 * Collects a feedback title, content and phone number, checks them, and submits them through
 * feedBack. On success it shows a toast and closes the screen. The phone field is copied into
 * phone on every edit by a text watcher. The title and content are read only when the submit view
 * is clicked. The fields must therefore be set by onViewClicked before feedBack runs.
 */
package com.tl.wujiyuan.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.GlobalUtils;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedbackActivity extends BaseActivity {
    EditText etTitle;
    EditText etContext;
    EditText etPhone;
    TextView tvSubmission;
    private String phone;
    private String fdTitle;
    private String fdContent;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "意见反馈";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar white and turns on light mode for the bar.
        updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The phone text is stored untrimmed, so spaces count toward the length check at
                // submit.
                phone = editable.toString();
            }
        });
    }

    /**
     * 意见反馈
     */
    private void feedBack() {
        // Sends the values that onViewClicked has just stored in fdTitle and fdContent, plus the
        // latest phone text.
        String userId = GlobalFun.getUserId();
        mApiHelper.feedBack(userId, fdTitle, fdContent, phone)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        // The dialog opened here is closed in each of the success, failure and
                        // finish callbacks.
                        showProgressDialog("正在提交");
                    }

                    @Override
                    public void onSuccess(BaseBean infoBean) {
                        ToastUtils.showShort("提交成功");
                        closeProgressDialog();
                        // The screen closes only after a successful submit. On failure the typed
                        // text stays in place for another try.
                        finish();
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submission:
                // Title and content are trimmed before checking, so input made only of spaces
                // counts as empty.
                fdTitle = etTitle.getText().toString().trim();
                fdContent = etContext.getText().toString().trim();
                // The checks run in order, and the first one that fails shows its toast and stops
                // the submit.
                if (TextUtils.isEmpty(fdTitle)) {
                    ToastUtils.showShort("标题不能为空");
                    return;
                } else if (TextUtils.isEmpty(fdContent)) {
                    ToastUtils.showShort("内容不能为空,请填写反馈内容");
                    return;
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("手机号不能为空");
                    return;
                } else if (phone.length() != 11) {
                    ToastUtils.showShort("手机号填写不正确");
                    return;
                } else {
                    feedBack();
                }
                break;
            default:
                break;
        }
    }
}
