/*
 * Draws a horizontal pill bar. A full-width track is drawn first, then a fill from the left edge
 * proportional to mProgress, then the whole-number percentage in white near the left end.
 * setProgress clamps the value and requests a redraw. onMeasure fixes the height at 14dp plus
 * padding, while the width follows the parent.
 */
package com.tl.wujiyuan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.tl.wujiyuan.utils.SizeUtils;

/**
 * A group buy's progress: a rounded bar filled to the percentage, with the percentage written
 * on it.
 */
public class GroupProgress extends View {

    private static final int COLOR_TRACK = 0xFFFFD8D2;
    private static final int COLOR_PROGRESS = 0xFFFF4A3A;

    /**
     * Shared by the track and the fill; its colour is switched before each draw.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * White text at 10dp, set once in the constructor.
     */
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * Always between 0 and 100 after setProgress.
     */
    private float mProgress;

    public GroupProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(SizeUtils.dp2px(10));
    }

    /**
     * The percentage done, 0 to 100.
     */
    public void setProgress(float progress) {
        // Out-of-range values are clamped: 120 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is 14dp plus vertical padding. resolveSize lets an exact parent size
        // win and caps the height at an at-most limit.
        int height = SizeUtils.dp2px(14) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Half the bar's height, so the corners form full semicircles at both ends.
        float radius = (bottom - top) / 2;
        mPaint.setColor(COLOR_TRACK);
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        if (mProgress > 0) {
            mPaint.setColor(COLOR_PROGRESS);
            // The fill is never narrower than one full circle, so small progress still shows a
            // round cap. For example, a 200 pixel bar with a 7 pixel radius at 3% gives 6, which
            // is raised to 14.
            mRect.set(left, top, left + Math.max(2 * radius, (right - left) * mProgress / 100), bottom);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        // The cast truncates, so 45.9 is shown as "45%".
        String text = (int) mProgress + "%";
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Centres the text vertically. Since ascent is negative, the baseline sits half the glyph
        // height below the bar's midline.
        float baseline = (top + bottom - fm.ascent - fm.descent) / 2;
        // The text starts one radius in, clear of the rounded end.
        canvas.drawText(text, left + radius, baseline, mTextPaint);
    }
}
