/*
 * Draws five stars in a row. Each star is a ten-point path painted grey, then painted again in the
 * fill colour through a clip that covers the part of the rating falling on that star. setRating
 * clamps the value to 0–5 and triggers a redraw, and onDraw reads it once per star. A touch counts
 * only once a listener is set: on finger-up the x position picks a star, the rating becomes that
 * whole number, and the listener receives it. The view's size comes only from star size, gaps and
 * padding.
 */
package com.tl.wujiyuan.view.MyRatingBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tl.wujiyuan.utils.SizeUtils;

/**
 * Five stars; a rating fills stars (half stars too). Once a listener is set, a tap on a star
 * sets a whole-star rating and tells the listener.
 */
public class MyRatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;
    private static final int COLOR_FULL = 0xFFFFB400;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final int mStarSize;
    private final int mStarGap;
    private float mRating;
    private mOnRateBarListener mListener;

    public MyRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mStarSize = SizeUtils.dp2px(20);
        mStarGap = SizeUtils.dp2px(6);
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        // Clamping keeps each star's fill in onDraw between 0 and 1, e.g. 7 becomes 5 and -1
        // becomes 0.
        mRating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public void setRateBarListener(mOnRateBarListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five stars and four gaps: with 20dp stars and 6dp gaps that is 124dp plus horizontal
        // padding, and resolveSize lets an exact or smaller parent limit win.
        int width = STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mStarGap + getPaddingLeft() + getPaddingRight();
        int height = mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Each star plus its trailing gap is one 26dp slot, so an x 60dp past the left padding
            // gives 60/26 truncated to 2, plus 1, which is star 3. A touch left of the padding
            // gives 0 or less and is clamped to star 1 on the next line.
            int star = (int) ((event.getX() - getPaddingLeft()) / (mStarSize + mStarGap)) + 1;
            star = Math.max(1, Math.min(STAR_COUNT, star));
            setRating(star);
            mListener.rateBar(star);
        }
        // Returning true for every action, ACTION_DOWN included, is what lets the view receive the
        // later ACTION_UP.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            buildStar(left, top);
            mPaint.setColor(COLOR_EMPTY);
            canvas.drawPath(mStar, mPaint);
            // The share of the rating on star i: with rating 3.5, star index 3 gets 0.5 and is
            // half filled from its left edge, and star index 4 gets 0.
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                canvas.save();
                // The clip limits the second drawPath to the left fill fraction of the star's box,
                // and save/restore stops it from clipping later stars.
                canvas.clipRect(left, top, left + mStarSize * fill, top + mStarSize);
                mPaint.setColor(COLOR_FULL);
                canvas.drawPath(mStar, mPaint);
                canvas.restore();
            }
            left += mStarSize + mStarGap;
        }
    }

    private void buildStar(float left, float top) {
        mStar.reset();
        float cx = left + mStarSize / 2f;
        float cy = top + mStarSize / 2f;
        float outer = mStarSize / 2f;
        // The ten points alternate outer and inner radius, 36 degrees apart, starting straight up
        // at -90 degrees, with the inner points at 0.4 of the outer radius.
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }
}
