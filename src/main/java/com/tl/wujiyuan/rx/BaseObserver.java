/*
 * Base RxJava observer for API responses whose beans carry a success flag. onNext passes a
 * successful bean to onSuccess. An unsuccessful bean becomes a ServerException that goes through
 * ExceptionHandle; its message is shown as a toast and onFailed is called. onError does the same
 * for thrown errors. On completion, onFinish runs only when the last bean succeeded, so it never
 * follows a failure.
 */
package com.tl.wujiyuan.rx;

import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.net.exception.ExceptionHandle;
import com.tl.wujiyuan.net.exception.ServerException;
import com.tl.wujiyuan.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T extends BaseBean> implements Observer<T> {

    /**
     * Holds the last bean received; onComplete checks it to decide whether onFinish runs.
     */
    private T bean;

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onNext(T bean) {
        this.bean = bean;
        //这里可以判断请求错误的结果码，根据不同的结果码，显示相应的提示
        if (bean.isSuccess()) {
            onSuccess(bean);
        } else {
            ServerException serverException = new ServerException(bean.getResult(), bean.getResultNote());

            ApiException apiException = ExceptionHandle.handleException(serverException);
            if (apiException.getMessage() != null)ToastUtils.showShort(apiException.getMessage());
            onFailed(apiException);
        }

    }


    @Override
    public void onError(Throwable e) {
        ApiException apiException = ExceptionHandle.handleException(e);
        if (apiException.getMessage()!=null) ToastUtils.showShort(apiException.getMessage());
        onFailed(apiException);
    }

    @Override
    public void onComplete() {
        if (bean != null && bean.isSuccess()) onFinish();
    }

    public void onStart() {
    }

    public abstract void onSuccess(T bean);

    public abstract void onFailed(ApiException e);

    public abstract void onFinish();
}
