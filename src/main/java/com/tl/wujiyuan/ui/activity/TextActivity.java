/*
 * Displays a title and a body passed in the intent. When a message id comes with them, it sends
 * the server a single request whose result is ignored.
 */
package com.tl.wujiyuan.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows the "title" and "content" extras. A message opened from the notice list ("msgId") is
 * marked read, as OrderDetailsActivity does for order notices.
 */
public class TextActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_text;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // With no extras the text views keep their layout text and no request is sent.
        if (bundle == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_text_title)).setText(bundle.getString("title"));
        ((TextView) findViewById(R.id.tv_text_content)).setText(bundle.getString("content"));
        String msgId = bundle.getString("msgId");
        // A null or empty id skips the request, so a screen opened without a message id only shows
        // text.
        if (!TextUtils.isEmpty(msgId)) {
            upMsgState(msgId);
        }
    }

    private void upMsgState(String msgId) {
        // Fire-and-forget: every callback is empty, so a failure is not shown to the user.
        // bindToLifecycle ends the subscription when the activity is destroyed.
        mApiHelper.upMsgState(msgId, 0)
                .compose(this.<BaseBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean bean) {
                    }

                    @Override
                    public void onFailed(ApiException e) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
