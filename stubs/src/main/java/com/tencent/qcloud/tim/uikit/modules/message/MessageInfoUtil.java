// Stand-in for TUIKit: builds chat messages and reads IM SDK messages as MessageInfo.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.Charset;

public class MessageInfoUtil {

    private static final String CUSTOM_PLACEHOLDER = "[自定义消息]";

    public static MessageInfo buildTextMessage(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        return new MessageInfo(message, MessageInfo.MSG_TYPE_TEXT, text);
    }

    /** A custom message carrying data (the app sends JSON) as UTF-8 bytes. */
    public static MessageInfo buildCustomMessage(String data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes(Charset.forName("UTF-8")));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        return new MessageInfo(message, MessageInfo.MSG_TYPE_CUSTOM, CUSTOM_PLACEHOLDER);
    }

    public static MessageInfo createMessageInfo(TIMMessage message) {
        // Only the first element is read. Any element that is not text, such as an image or sound,
        // becomes a custom message with the placeholder text. TUIKit gives those elements their
        // own message types.
        TIMElem elem = message.getElement(0);
        if (elem instanceof TIMTextElem) {
            return new MessageInfo(message, MessageInfo.MSG_TYPE_TEXT, ((TIMTextElem) elem).getText());
        }
        return new MessageInfo(message, MessageInfo.MSG_TYPE_CUSTOM, CUSTOM_PLACEHOLDER);
    }
}
