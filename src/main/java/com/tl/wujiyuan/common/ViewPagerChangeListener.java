/*
 * Keeps a ViewPagerIndicator in step with a ViewPager. Only page selection is handled: the new
 * index is passed to the indicator. Scroll progress and scroll-state changes are ignored, so the
 * indicator changes once a page is selected, not during the drag.
 */
package com.tl.wujiyuan.common;

import android.support.v4.view.ViewPager;

import com.tl.wujiyuan.view.ViewPagerIndicator;

/**
 * Moves the indicator to the page shown.
 */
public class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {

    private final ViewPagerIndicator mIndicator;

    public ViewPagerChangeListener(ViewPagerIndicator indicator) {
        mIndicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mIndicator.setCurrentPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
