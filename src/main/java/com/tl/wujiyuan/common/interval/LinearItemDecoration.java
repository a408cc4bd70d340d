package com.tl.wujiyuan.common.interval;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of space px between the rows of a vertical list; with includeEdge also above the first
 * row and below the last.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public LinearItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int last = state.getItemCount() - 1;
        if (position == 0 && includeEdge) {
            outRect.top = space;
        }
        if (position < last || includeEdge) {
            outRect.bottom = space;
        }
    }
}
