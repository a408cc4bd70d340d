// Stand-in for the Tencent IM SDK (its native code only loads on Android): the kind of a conversation.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C
}
