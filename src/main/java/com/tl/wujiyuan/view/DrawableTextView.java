/*
 * A text view that keeps a left or top compound drawable next to its text and centres the two
 * together. It measures the drawable, padding and text, forces the gravity to start or top, and
 * then shifts the whole drawing by half of the leftover space before the normal TextView drawing.
 * When there is no left or top drawable, it draws like a plain TextView. The left drawable is
 * checked first.
 */
package com.tl.wujiyuan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A label whose left or top drawable stays next to the text, the pair centred in the view
 * (a plain TextView pins the drawable to the edge of a wide or tall view).
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable top = drawables[1];
        if (left != null) {
            // The whole text is measured as one line, so the centring assumes a single-line label.
            float textWidth = getPaint().measureText(getText().toString());
            float contentWidth = textWidth + getCompoundDrawablePadding() + left.getIntrinsicWidth();
            // Leftover width inside the padding. For example, a 300 pixel view with 100 pixels of
            // text, 8 pixels of drawable padding and a 24 pixel icon leaves 168, so everything
            // shifts right by 84.
            float space = getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth;
            // The content is pinned to the start first, so the translate alone decides how far it
            // sits from the edge.
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            canvas.save();
            // When the content is wider than the view, the space is negative and is clamped to 0,
            // so nothing shifts left.
            canvas.translate(Math.max(0, space / 2), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else if (top != null) {
            // The text height is its line count times the line height, stacked under the drawable.
            float textHeight = getLineCount() * getLineHeight();
            float contentHeight = textHeight + getCompoundDrawablePadding() + top.getIntrinsicHeight();
            // Leftover height inside the padding, halved below to push the drawable and text down
            // together.
            float space = getHeight() - getPaddingTop() - getPaddingBottom() - contentHeight;
            // The content is pinned to the top and centred horizontally, so only the vertical
            // shift comes from the translate.
            setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            canvas.save();
            canvas.translate(0, Math.max(0, space / 2));
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
