/*
 * Observer for permission-request results that leaves onNext to subclasses, shows a generic toast
 * on error, and ignores subscription and completion.
 */
package com.tl.wujiyuan.rx;

import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class PermissionObserver implements Observer<Boolean> {

    @Override
    public void onError(Throwable e) {
        ToastUtils.showShort("未知错误");
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }
}
