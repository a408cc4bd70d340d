/*
 * Keeps the last toast in a static field. Each show is posted to GlobalFun's handler, where it
 * first cancels the toast still showing and then makes and shows a new one. Because of this, quick
 * repeats replace each other instead of queueing.
 */
package com.tl.wujiyuan.utils;

import android.widget.Toast;

import com.tl.wujiyuan.GlobalFun;

/**
 * Shows one toast at a time; a new one replaces the one on screen.
 */
public class ToastUtils {

    /**
     * The toast currently showing, or null after cancel.
     */
    private static Toast sToast;

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    /**
     * Runs directly on the calling thread, unlike show, which is posted to the handler.
     */
    public static void cancel() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    private static void show(final String text, final int duration) {
        // Posting keeps the cancel and show steps on the handler's thread, so callers may use this
        // from any thread the handler accepts posts from.
        GlobalFun.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The old toast is removed first, so the new text replaces it on screen at once.
                cancel();
                sToast = Toast.makeText(GlobalFun.getContext(), text, duration);
                sToast.show();
            }
        });
    }
}
