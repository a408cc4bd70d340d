/*
 * Converts dp to pixels with the current screen density. It also measures a view's wanted height
 * before layout by building measure specs and calling measure directly.
 */
package com.tl.wujiyuan.utils;

import android.view.View;
import android.view.ViewGroup;

import com.tl.wujiyuan.GlobalFun;

public class SizeUtils {

    public static int dp2px(float dpValue) {
        float scale = GlobalFun.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The height the view wants, measured now, before it has been laid out.
     */
    public static int getMeasuredHeight(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int heightSpec;
        // A fixed positive layout height is measured exactly. Otherwise the height is left
        // unconstrained, so wrap_content and match_parent both give the content's own height.
        if (lp != null && lp.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        // The width may be anything up to the screen width, so wrapping text is measured as if it
        // sat within the full screen width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.AT_MOST);
        // Calling measure changes the view's measured size, which a later layout pass will measure
        // again.
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }
}
