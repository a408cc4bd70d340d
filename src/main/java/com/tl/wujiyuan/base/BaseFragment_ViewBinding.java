package com.tl.wujiyuan.base;

import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Unbinder;

/**
 * Root of the generated fragment bindings: the base fragments bind no views themselves.
 */
public class BaseFragment_ViewBinding implements Unbinder {

    public BaseFragment_ViewBinding(Fragment target, View source) {
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
