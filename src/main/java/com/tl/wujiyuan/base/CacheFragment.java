package com.tl.wujiyuan.base;

/**
 * A page that keeps its views when a ViewPager takes it off screen, so coming back shows them as
 * they were without loading again.
 */
public abstract class CacheFragment extends BaseFragment {

    @Override
    protected boolean keepsViews() {
        return true;
    }
}
