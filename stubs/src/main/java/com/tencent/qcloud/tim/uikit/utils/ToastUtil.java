// Stand-in for TUIKit: shows a long toast from any thread.
package com.tencent.qcloud.tim.uikit.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    public static void toastLongMessage(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Application app = currentApplication();
                if (app != null) {
                    Toast.makeText(app, message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /** The process's application; TUIKit is never given one by the app. */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
