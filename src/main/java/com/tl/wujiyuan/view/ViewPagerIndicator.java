/*
 * Draws mCellCount rounded bars side by side, filling the bar at mCurrentPosition with the
 * selected colour and the rest grey. setCellCount asks for a new layout as well as a redraw,
 * because the width depends on the count. setCurrentPosition only redraws. A position outside 0 to
 * count-1 leaves every bar grey.
 */
package com.tl.wujiyuan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.tl.wujiyuan.utils.SizeUtils;

/**
 * A row of cells, one per page, the current page's cell highlighted.
 */
public class ViewPagerIndicator extends View {

    private static final int COLOR_NORMAL = 0xFFDDDDDD;
    private static final int COLOR_SELECTED = 0xFFFF4A3A;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mCellWidth;
    private final int mCellHeight;
    private final int mCellGap;
    private int mCellCount;
    private int mCurrentPosition;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mCellWidth = SizeUtils.dp2px(12);
        mCellHeight = SizeUtils.dp2px(3);
        mCellGap = SizeUtils.dp2px(4);
    }

    public void setCellCount(int cellCount) {
        mCellCount = cellCount;
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        mCurrentPosition = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Count cells and count-1 gaps, with max keeping a zero count from subtracting a gap. For
        // example, 3 cells is 3*12 + 2*4 = 44dp plus padding.
        int width = mCellCount * mCellWidth + Math.max(0, mCellCount - 1) * mCellGap + getPaddingLeft() + getPaddingRight();
        int height = mCellHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // A radius of half the bar height makes both ends fully round.
        float radius = mCellHeight / 2f;
        for (int i = 0; i < mCellCount; i++) {
            mPaint.setColor(i == mCurrentPosition ? COLOR_SELECTED : COLOR_NORMAL);
            mRect.set(left, top, left + mCellWidth, top + mCellHeight);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
            left += mCellWidth + mCellGap;
        }
    }
}
