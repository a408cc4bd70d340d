// Stand-in for TUIKit: a chat message as the chat views show it, wrapping the IM SDK message.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMMessage;

public class MessageInfo {

    public static final int MSG_TYPE_TEXT = 0x00;
    public static final int MSG_TYPE_CUSTOM = 0x80;

    private final TIMMessage timMessage;
    private final int msgType;
    private final String text;

    MessageInfo(TIMMessage timMessage, int msgType, String text) {
        this.timMessage = timMessage;
        this.msgType = msgType;
        this.text = text;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public int getMsgType() {
        return msgType;
    }

    /** The text of a text message; a short placeholder for a custom one. */
    public String getText() {
        return text;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }
}
