/*
 * Reads the status bar's height from the platform's dimension resource and changes the bar's
 * colour and icon shade through the activity's window, doing nothing on Android versions that lack
 * these features.
 */
package com.tl.wujiyuan.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tl.wujiyuan.GlobalFun;

/**
 * The status bar: its height, its colour and the colour of its icons.
 */
public class BarUtils {

    public static int getStatusBarHeight() {
        Resources resources = GlobalFun.getContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Zero when the platform has no such resource, so a caller that pads by this value adds
        // nothing.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent status bar ignores the colour, and the window must draw the system bar
        // background for setStatusBarColor to show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Light mode draws dark icons, for a light status bar.
     */
    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags so only the light-status-bar bit changes and the other
        // system UI settings stay.
        int vis = decorView.getSystemUiVisibility();
        if (isLightMode) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }
}
