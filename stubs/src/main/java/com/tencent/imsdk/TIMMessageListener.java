// Stand-in for the Tencent IM SDK (its native code only loads on Android): told of messages that reach the logged-in user.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {

    /** Returns true when the messages are dealt with, so that later listeners are not told. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
