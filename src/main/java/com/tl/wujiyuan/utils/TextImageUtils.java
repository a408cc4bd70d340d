package com.tl.wujiyuan.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * Text led by a tag image, e.g. a goods name after its sale-kind tag.
 */
public class TextImageUtils {

    /**
     * With showTag the text is led by the drawable and a space; without, it is the plain text.
     */
    public static SpannableString getText(Context context, String text, int drawableId, boolean showTag) {
        if (!showTag) {
            return new SpannableString(text);
        }
        SpannableString spannable = new SpannableString("  " + text);
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
