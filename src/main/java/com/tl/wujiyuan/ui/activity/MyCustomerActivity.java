/*
 * Serves the customer-service screen, where onViewClicked dispatches on the clicked view's id to
 * dialling, online chat, feedback or common questions. Online chat needs a login and a stored
 * "kefu_id", and opens a one-to-one chat with that id. The common questions take two requests.
 * getAnswerList fills a dialog with a list, and a tap in it dismisses the dialog and calls
 * getAnswerDetail. That reply opens TextActivity with the question as title and the reply's note
 * as content.
 */
package com.tl.wujiyuan.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.AnswerAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.bean.bean.AnswerBean;
import com.tl.wujiyuan.bean.bean.AnswerDetailBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.rx.BaseObserver;
import com.tl.wujiyuan.ui.login.LoginActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.ListUtil;
import com.tl.wujiyuan.utils.SPStaticUtils;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 联系客服: phone, online chat with the customer service ("kefu_id", the id the message lists
 * treat as customer service), feedback, and the common questions.
 */
public class MyCustomerActivity extends BaseActivity {

    ImageView ivBack;
    FrameLayout flCall;
    FrameLayout flOnline;
    FrameLayout flFeedback;
    FrameLayout flAnswer;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_customer;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    /**
     * Receives the clicked view; ids not listed fall to the default branch and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_s:
                finish();
                break;
            case R.id.fl_call:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:")));
                break;
            case R.id.fl_online:
                // A user who is not logged in is sent to LoginActivity; this code does not reopen
                // the chat after login.
                if (!GlobalFun.isLogin()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                // kefu_id is read from the shared preferences at tap time; when it is missing or
                // empty a toast says there is no online service and no chat opens.
                String kefuId = SPStaticUtils.getString("kefu_id");
                if (TextUtils.isEmpty(kefuId)) {
                    ToastUtils.showShort("暂无在线客服");
                    return;
                }
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setId(kefuId);
                // C2C makes this a one-to-one conversation with the service account; the chat name
                // set next is what ChatActivity shows as its title.
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setChatName("在线客服");
                ActivityUtils.startChatActivity(this, chatInfo);
                break;
            case R.id.fl_feedback:
                ActivityUtils.startActivity(FeedbackActivity.class);
                break;
            case R.id.fl_answer:
                getAnswerList();
                break;
            default:
                break;
        }
    }

    private void getAnswerList() {
        // onFailed and onFinish do nothing here, so a failed request produces no message from this
        // class.
        mApiHelper.getAnswerList()
                .compose(this.<AnswerBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AnswerBean>() {
                    @Override
                    public void onSuccess(AnswerBean bean) {
                        // An empty question list shows a toast instead of opening an empty dialog.
                        if (ListUtil.isEmpty(bean.getData())) {
                            ToastUtils.showShort("暂无常见问题");
                            return;
                        }
                        showAnswers(bean);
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
     * The questions in a list; a tap opens the answer in TextActivity.
     */
    private void showAnswers(AnswerBean bean) {
        // The list is built in code and set as the dialog's content; the adapter gets the reply's
        // questions in order, so a tapped position maps to the same entry in bean.getData().
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AnswerAdapter adapter = new AnswerAdapter(bean.getData());
        recyclerView.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("常见问题")
                .setView(recyclerView)
                .setNegativeButton("关闭", null)
                .create();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is dismissed before the detail request, so it closes whether or not
                // that request succeeds.
                dialog.dismiss();
                getAnswerDetail(bean.getData().get(position));
            }
        });
        dialog.show();
    }

    private void getAnswerDetail(AnswerBean.Answer answer) {
        // The callback keeps answer so that its title, taken from the list entry, can head the
        // detail page.
        mApiHelper.getAnswerDetail(answer.getId())
                .compose(this.<AnswerDetailBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AnswerDetailBean>() {
                    @Override
                    public void onSuccess(AnswerDetailBean bean) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", answer.getTitle());
                        // The answer body is taken from the reply's resultNote, and TextActivity
                        // receives it under "content".
                        bundle.putString("content", bean.getResultNote());
                        ActivityUtils.startActivity(MyCustomerActivity.this, TextActivity.class, bundle);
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
