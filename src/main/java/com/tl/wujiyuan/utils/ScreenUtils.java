/*
 * Reads the display width and height in pixels from the application context's resource display
 * metrics, fetched again on every call.
 */
package com.tl.wujiyuan.utils;

import android.util.DisplayMetrics;

import com.tl.wujiyuan.GlobalFun;

public class ScreenUtils {

    /**
     * The width is in pixels, not dp.
     */
    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics() {
        return GlobalFun.getContext().getResources().getDisplayMetrics();
    }
}
