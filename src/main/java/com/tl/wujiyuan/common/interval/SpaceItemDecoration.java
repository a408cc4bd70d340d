/*
 * Uses the same even split as the edge-including grid decoration, so the outer edges and the inner
 * gaps are all the same width. For staggered layouts the column is read from the layout params
 * instead.
 */
package com.tl.wujiyuan.common.interval;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.tl.wujiyuan.utils.SizeUtils;

/**
 * Gaps of spaceDp dp around and between the cells of a grid with spanCount columns, staggered
 * or not.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int space;

    public SpaceItemDecoration(int spanCount, int spaceDp) {
        this.spanCount = spanCount;
        // Converted once here, so the offsets below are in px.
        this.space = SizeUtils.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            // In a staggered grid, position % spanCount is not the column, since an item lands in
            // whichever column is shortest; the layout params report the span it was actually
            // placed in.
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        if (position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
