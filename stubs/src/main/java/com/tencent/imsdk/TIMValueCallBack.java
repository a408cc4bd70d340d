// Stand-in for the Tencent IM SDK (its native code only loads on Android): a call's outcome with a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}
