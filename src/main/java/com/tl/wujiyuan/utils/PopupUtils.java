/*
 * Builds two popups in code, and the caller gets each one back to close it. The buttons are made
 * by button(), which wires each tap to report the tapped view's id to the listener. Tapping a
 * button does not dismiss the popup, so the listener or the caller must do that; a touch outside
 * closes it. roundRect supplies the shared 8dp rounded background.
 */
package com.tl.wujiyuan.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.listener.OnPopupClickListener;

/**
 * Small popups whose buttons report the id of the view tapped.
 */
public class PopupUtils {

    /**
     * A centred question with "取消" and "确定" (id R.id.bt_right), shifted by x and y.
     */
    public static PopupWindow SetActPop(Activity activity, String message, View anchor, int x, int y,
                                        OnPopupClickListener listener) {
        // 16dp in pixels. The message gets twice this above and below, and this much at the sides.
        int padding = SizeUtils.dp2px(16);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // White rounded corners on the popup's content.
        content.setBackground(roundRect(Color.WHITE));

        TextView tvMessage = new TextView(activity);
        tvMessage.setText(message);
        tvMessage.setTextColor(Color.BLACK);
        tvMessage.setTextSize(16);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setPadding(padding, padding * 2, padding, padding * 2);
        content.addView(tvMessage);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The cancel button gets a freshly generated id, so a caller cannot match it ahead of
        // time. It is told apart only by not being R.id.bt_right.
        TextView btLeft = button(activity, "取消", Color.GRAY, View.generateViewId(), listener);
        TextView btRight = button(activity, "确定", Color.RED, R.id.bt_right, listener);
        // A width of 0 with weight 1 on each button splits the row into two equal halves, each
        // 48dp tall.
        buttons.addView(btLeft, new LinearLayout.LayoutParams(0, SizeUtils.dp2px(48), 1));
        buttons.addView(btRight, new LinearLayout.LayoutParams(0, SizeUtils.dp2px(48), 1));
        content.addView(buttons);

        // The popup is four fifths of the screen width, for example 864 pixels on a 1080 pixel
        // wide screen, and as tall as its content.
        PopupWindow popupWindow = new PopupWindow(content, ScreenUtils.getScreenWidth() * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Gravity.CENTER centres the popup in the anchor's window, and x and y then shift it from
        // that centre.
        popupWindow.showAtLocation(anchor, Gravity.CENTER, x, y);
        // Returned so the caller can dismiss it, since the buttons only report their ids.
        return popupWindow;
    }

    /**
     * A "删除" button (id R.id.tv_delete) at the screen position x, y, e.g. where a row was
     * long-pressed.
     */
    public static PopupWindow showItemDelectFootPop(Activity activity, View anchor, int x, int y,
                                                    OnPopupClickListener listener) {
        TextView tvDelete = button(activity, "删除", Color.WHITE, R.id.tv_delete, listener);
        int padding = SizeUtils.dp2px(12);
        tvDelete.setPadding(padding * 2, padding, padding * 2, padding);
        // Rounded background in the given colour behind the delete label.
        tvDelete.setBackground(roundRect(0xCC000000));

        PopupWindow popupWindow = new PopupWindow(tvDelete, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // With Gravity.NO_GRAVITY, x and y are taken from the top-left of the anchor's window, so
        // raw touch coordinates place the popup at the touch point.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        return popupWindow;
    }

    /**
     * Builds a centred 16sp label with the given id. A tap passes only that id to the listener, so
     * callers tell buttons apart by id.
     */
    private static TextView button(Activity activity, String text, int color, int id, OnPopupClickListener listener) {
        TextView button = new TextView(activity);
        button.setId(id);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(v -> listener.onPopupClick(v.getId()));
        return button;
    }

    /**
     * A fill of the given colour with 8dp corners. A new drawable is made on each call, so popups
     * do not share one.
     */
    private static GradientDrawable roundRect(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(SizeUtils.dp2px(8));
        return drawable;
    }
}
