/*
 * Shows a consent AlertDialog whose message holds a tappable link. onCreateDialog builds the text
 * and the single button, and onStart makes the link respond to taps. The button stores a flag in
 * SPStaticUtils before calling an optional listener.
 */
package com.tl.wujiyuan.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.tl.wujiyuan.ui.activity.AgreementActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.SPStaticUtils;

/**
 * The privacy statement shown on first start. OK records the consent (GlobalFun.isFirstLogin())
 * and calls the listener; the statement's name opens its page.
 */
public class PrivacyDialog extends DialogFragment {

    public interface OnOKClickListener {
        void onOk();
    }

    /**
     * Optional; without it, OK only saves the flag.
     */
    private OnOKClickListener mOnOKClickListener;

    public static PrivacyDialog newInstance() {
        return new PrivacyDialog();
    }

    public void setOnOKClickListener(OnOKClickListener onOKClickListener) {
        mOnOKClickListener = onOKClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String text = "我们会使用定位、设备信息和存储权限，为您提供所在区域的商品和服务。请您阅读并同意《用户隐私声明》后继续使用。";
        SpannableString message = new SpannableString(text);
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("agreement", "1");
                bundle.putString("title", "用户隐私声明");
                ActivityUtils.startActivity(AgreementActivity.class, bundle);
            }
        }, text.indexOf('《'), text.indexOf('》') + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new AlertDialog.Builder(getActivity())
                .setTitle("隐私政策")
                .setMessage(message)
                .setPositiveButton("同意", (dialog, which) -> {
                    // Saved before the listener runs, so the listener already sees the stored
                    // value.
                    SPStaticUtils.put("isFirstLogin", true);
                    if (mOnOKClickListener != null) {
                        mOnOKClickListener.onOk();
                    }
                })
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((TextView) getDialog().findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
