/*
 * Asks for confirmation in a dialog, then sends closeAccount for the current user with status 1.
 * The request runs on an io thread and its reply is handled on the main thread. On success the
 * code logs out of the IM SDK and the app, posts LoginStateEvent(false) and brings MainActivity to
 * the front. On failure it only closes the progress dialog.
 */
package com.tl.wujiyuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.imsdk.TIMManager;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.LoginStateEvent;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.utils.DialogUtils;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * Closes the account after a confirmation (closeAccount with status 1), then logs out the way
 * SetActivity does and returns to the main screen.
 */
public class CloseAccountActivity extends BaseActivity {

    /**
     * The status closeAccount sends for a closed account.
     */
    private static final int STATUS_CLOSED = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_close_account;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "注销账号";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // closeAccount() runs only from the dialog's confirming callback, so nothing is sent until
        // the user agrees.
        findViewById(R.id.tv_close_account).setOnClickListener(v ->
                DialogUtils.createDialog(this, "注销后账号将无法恢复，确定注销？", (dialog, which) -> closeAccount(), null).show());
    }

    private void closeAccount() {
        // bindToLifecycle ties the subscription to this activity, so leaving the screen during the
        // request disposes it and the callbacks below do not run on a finished activity.
        mApiHelper.closeAccount(GlobalFun.getUserId(), STATUS_CLOSED)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onStart() {
                        showProgressDialog("");
                    }

                    @Override
                    public void onSuccess(BaseBean bean) {
                        closeProgressDialog();
                        ToastUtils.showShort("账号已注销");
                        // The IM logout is started without a callback, so the local logout that
                        // follows does not wait for it.
                        TIMManager.getInstance().logout(null);
                        GlobalFun.logout();
                        EventBus.getDefault().post(new LoginStateEvent(false));
                        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing
                        // MainActivity and hands it this intent instead of creating a second
                        // instance.
                        Intent intent = new Intent(CloseAccountActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailed(ApiException e) {
                        // On failure the account stays open and the user stays on this screen;
                        // only the progress dialog from onStart is closed.
                        closeProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
