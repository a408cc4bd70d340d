package com.tl.wujiyuan.base;

import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;

/**
 * Root of the generated activity bindings: the base screen binds no views itself.
 */
public class BaseActivity_ViewBinding implements Unbinder {

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
