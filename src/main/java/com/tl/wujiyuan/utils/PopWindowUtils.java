/*
 * Builds the gift-choice popup entirely in code. A white vertical column holds a title row and,
 * below it, a scrolling column with one text row per sku. The popup fills the screen width and is
 * shown at the bottom of the anchor's window. Each row's click handler reports that row's index in
 * skuList to the listener and then dismisses the popup that the loop captured.
 */
package com.tl.wujiyuan.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tl.wujiyuan.bean.GoodsSku;
import com.tl.wujiyuan.listener.OnItemClickListener;

import java.util.List;

/**
 * Bottom popups for choosing from a list.
 */
public class PopWindowUtils {

    /**
     * Lists the skus by name at the bottom of the screen; a tap reports the row's position and
     * closes the popup.
     */
    public static void showFullGivePopWindow(Activity activity, View anchor, List<GoodsSku> skuList,
                                             OnItemClickListener listener) {
        // 16dp converted to pixels, used for the title padding and, halved, for the row padding.
        int padding = SizeUtils.dp2px(16);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(activity);
        title.setText("选择赠品");
        title.setTextColor(Color.BLACK);
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(padding, padding, padding, padding);
        content.addView(title);

        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(rows);
        content.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Created before the rows so each row's click handler can capture it and dismiss it. The
        // last argument makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // skuList must not be null. An empty list shows only the title.
        for (int i = 0; i < skuList.size(); i++) {
            // A final copy of the index is needed because the lambda captures it; the loop
            // variable cannot be captured.
            final int position = i;
            TextView row = new TextView(activity);
            // Each row shows the sku's first value. The reported position is its index in skuList,
            // not in any other list.
            row.setText(skuList.get(i).getSkuValue1());
            row.setTextColor(Color.DKGRAY);
            row.setTextSize(14);
            row.setPadding(padding, padding / 2, padding, padding / 2);
            // The listener runs before the dismiss call, so it sees the popup still showing.
            row.setOnClickListener(v -> {
                listener.onItemClick(v, position);
                popupWindow.dismiss();
            });
            rows.addView(row);
        }
        // Lets a touch outside the content close the popup without a row being chosen, in which
        // case the listener is never called.
        popupWindow.setOutsideTouchable(true);
        // Gravity.BOTTOM with zero offsets places the popup at the bottom edge of the anchor's
        // window.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
