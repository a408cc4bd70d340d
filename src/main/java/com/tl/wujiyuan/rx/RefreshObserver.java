/*
 * Observer for token-refresh results of type RefreshTokenBean; subclasses supply onNext, errors
 * show a generic toast, and subscription and completion are ignored.
 */
package com.tl.wujiyuan.rx;

import com.tl.wujiyuan.bean.bean.RefreshTokenBean;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RefreshObserver<R> implements Observer<RefreshTokenBean> {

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
