package com.tl.wujiyuan.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.tl.wujiyuan.utils.SPStaticUtils;

/**
 * The privacy statement shown on first start. OK records the consent (GlobalFun.isFirstLogin())
 * and calls the listener.
 */
public class PrivacyDialog extends DialogFragment {

    public interface OnOKClickListener {
        void onOk();
    }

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
        return new AlertDialog.Builder(getActivity())
                .setTitle("隐私政策")
                .setMessage("我们会使用定位、设备信息和存储权限，为您提供所在区域的商品和服务。请您阅读并同意隐私政策后继续使用。")
                .setPositiveButton("同意", (dialog, which) -> {
                    SPStaticUtils.put("isFirstLogin", true);
                    if (mOnOKClickListener != null) {
                        mOnOKClickListener.onOk();
                    }
                })
                .create();
    }
}
