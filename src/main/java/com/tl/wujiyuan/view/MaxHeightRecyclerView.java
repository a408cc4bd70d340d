/*
 * A RecyclerView that always measures with an at-most height limit. It grows with its rows up to
 * the limit and then scrolls.
 */
package com.tl.wujiyuan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.tl.wujiyuan.utils.ScreenUtils;

/**
 * A list that grows with its rows up to android:maxHeight (half the screen when not set), then
 * scrolls.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    /**
     * The height limit in pixels, read once when the view is built.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads android:maxHeight from the layout attributes. The default is half the screen
        // height, for example 960 on a 1920 pixel tall screen.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        mMaxHeight = a.getDimensionPixelSize(0, ScreenUtils.getScreenHeight() / 2);
        // The TypedArray is recycled once the value has been read, as the platform requires.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is replaced, so even an exact or smaller height from the parent
        // gives way to the at-most limit.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST));
    }
}
