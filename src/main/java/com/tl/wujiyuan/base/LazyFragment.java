package com.tl.wujiyuan.base;

/**
 * A page whose init() waits until the page is first shown (in a ViewPager, when it is selected).
 */
public abstract class LazyFragment extends BaseFragment {

    @Override
    protected boolean isReadyToInit() {
        return getUserVisibleHint();
    }
}
