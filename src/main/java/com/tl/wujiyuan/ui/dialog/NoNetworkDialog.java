/*
 * A DialogFragment whose dialog is an AlertDialog with two buttons: the positive one opens the
 * system wireless settings screen, and the negative one only closes the dialog.
 */
package com.tl.wujiyuan.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Tells that the network is unavailable and offers the system's network settings.
 */
public class NoNetworkDialog extends DialogFragment {

    public static NoNetworkDialog newInstance() {
        return new NoNetworkDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("网络不可用")
                .setMessage("当前网络不可用，请检查网络设置后重试。")
                .setPositiveButton("去设置", (dialog, which) -> startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)))
                .setNegativeButton("取消", null)
                .create();
    }
}
