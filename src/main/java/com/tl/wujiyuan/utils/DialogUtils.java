package com.tl.wujiyuan.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogUtils {

    /**
     * A question with "确定" and "取消"; each button runs its listener (if any) and closes the
     * dialog. The caller shows it.
     */
    public static Dialog createDialog(Context context, String message, DialogInterface.OnClickListener okListener,
                                      DialogInterface.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", okListener)
                .setNegativeButton("取消", cancelListener)
                .create();
    }
}
