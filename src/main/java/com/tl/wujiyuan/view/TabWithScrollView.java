/*
 * Keeps a scroll view and a TabLayout in step in both directions. Selecting or reselecting a tab
 * smooth-scrolls to the matching anchor's offset inside the content. Each scroll change is first
 * passed to the optional callback, then selects the tab of the last visible anchor whose offset is
 * at or above the scroll top. The mSelectingFromScroll flag, set around that selection, stops the
 * tab listener from scrolling back. Anchors must be given in tab order, and scrolling selects tabs
 * only after setupWithTabLayout.
 */
package com.tl.wujiyuan.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling page tied to a TabLayout: tab i scrolls to anchor view i, and scrolling selects the
 * tab of the section on top.
 */
public class TabWithScrollView extends NestedScrollView {

    public interface OnScrollCallback {
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private final List<View> mAnchorList = new ArrayList<>();
    private TabLayout mTabLayout;
    private OnScrollCallback mOnScrollCallback;
    /**
     * Set while the scroll position selects a tab, so that selection does not scroll again.
     */
    private boolean mSelectingFromScroll;

    public TabWithScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnchorList(List<View> anchorList) {
        // The anchors are copied into this view's own list, so later changes to the caller's list
        // do not affect them.
        mAnchorList.clear();
        mAnchorList.addAll(anchorList);
    }

    public void setOnScrollCallback(OnScrollCallback onScrollCallback) {
        mOnScrollCallback = onScrollCallback;
    }

    public void setupWithTabLayout(TabLayout tabLayout) {
        mTabLayout = tabLayout;
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                scrollToAnchor(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting a tab scrolls back to its anchor even when the page has moved away
                // from it.
                scrollToAnchor(tab.getPosition());
            }
        });
    }

    private void scrollToAnchor(int position) {
        // The flag ends the loop when a scroll selects a tab, and a tab position with no matching
        // anchor does nothing.
        if (mSelectingFromScroll || position >= mAnchorList.size()) {
            return;
        }
        smoothScrollTo(0, getOffsetInContent(mAnchorList.get(position)));
    }

    /**
     * The anchor's top within the scrolled content, however deep it is nested.
     */
    private int getOffsetInContent(View view) {
        int top = 0;
        View v = view;
        // Adds getTop up the parent chain until it reaches this view. For example, an anchor at
        // top 40 inside a container at top 300 gives 340. If the anchor is not inside this view,
        // the loop stops at null and the sum runs to its outermost ancestor.
        while (v != null && v != this) {
            top += v.getTop();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return top;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollCallback != null) {
            mOnScrollCallback.onScrollChanged(l, t, oldl, oldt);
        }
        if (mTabLayout == null || mAnchorList.isEmpty()) {
            return;
        }
        int current = 0;
        for (int i = 0; i < mAnchorList.size(); i++) {
            View anchor = mAnchorList.get(i);
            // Later anchors overwrite earlier ones, so the result is the last visible anchor at or
            // above t. If no anchor qualifies, current stays 0 and tab 0 is selected.
            if (anchor.getVisibility() == View.VISIBLE && getOffsetInContent(anchor) <= t) {
                current = i;
            }
        }
        // The tab count check skips anchors that have no tab, and the selected-position check
        // avoids selecting the same tab again on every scroll step.
        if (current < mTabLayout.getTabCount() && mTabLayout.getSelectedTabPosition() != current) {
            mSelectingFromScroll = true;
            TabLayout.Tab tab = mTabLayout.getTabAt(current);
            if (tab != null) {
                tab.select();
            }
            mSelectingFromScroll = false;
        }
    }
}
