// Stand-in for the Tencent IM SDK (its native code only loads on Android): a call's outcome.
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
