// Stand-in for the Tencent IM SDK (its native code only loads on Android): one part of a message.
package com.tencent.imsdk;

public abstract class TIMElem {
}
