package com.tl.wujiyuan.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.tl.wujiyuan.GlobalFun;

/**
 * Resources of the app context, and the price texts shown across the screens.
 */
public class GlobalUtils {

    private static final String RMB = "¥";

    public static int getColor(int colorId) {
        return ContextCompat.getColor(GlobalFun.getContext(), colorId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(GlobalFun.getContext(), drawableId);
    }

    public static String getString(int stringId) {
        return GlobalFun.getContext().getString(stringId);
    }

    /**
     * The colour resource with the given alpha (0 to 255).
     */
    public static int setAlpha(int colorId, int alpha) {
        return (alpha << 24) | (getColor(colorId) & 0x00FFFFFF);
    }

    /**
     * "¥" before an amount in yuan: "9.10" gives "¥9.10".
     */
    public static String getPrice(Object price) {
        return RMB + price;
    }

    /**
     * The amount with its decimals smaller than the whole yuan: "9.10" shows "9" large, ".10" small.
     */
    public static SpannableString getChangePrice(String price) {
        SpannableString text = new SpannableString(price);
        shrinkDecimals(text, price);
        return text;
    }

    /**
     * Like getChangePrice, led by a small "¥".
     */
    public static SpannableString getChangePrice1(String price) {
        String s = RMB + price;
        SpannableString text = new SpannableString(s);
        text.setSpan(new RelativeSizeSpan(0.7f), 0, RMB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        shrinkDecimals(text, s);
        return text;
    }

    private static void shrinkDecimals(SpannableString text, String s) {
        int dot = s.indexOf('.');
        if (dot >= 0) {
            text.setSpan(new RelativeSizeSpan(0.7f), dot, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The count typed into a digits-only field, or whenTooLarge where the digits are more than an
     * int holds.
     */
    public static int parseCount(String text, int whenTooLarge) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return whenTooLarge;
        }
    }

    /**
     * Puts back the colour, background and typeface the view had when it was first bound, so a
     * recycled list row does not keep the style another row gave it.
     */
    public static void restoreFirstStyle(TextView view) {
        Object[] style = (Object[]) view.getTag(view.getId());
        if (style == null) {
            style = new Object[]{view.getTextColors(), view.getBackground(), view.getTypeface()};
            view.setTag(view.getId(), style);
        }
        view.setTextColor((ColorStateList) style[0]);
        view.setBackground((Drawable) style[1]);
        view.setTypeface((Typeface) style[2]);
    }

    public static RecyclerView.ItemDecoration getVerticalItemDecoration(Context context) {
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }

    /**
     * Whether WeChat is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
