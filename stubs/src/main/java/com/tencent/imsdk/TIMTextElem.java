// Stand-in for the Tencent IM SDK (its native code only loads on Android): a text part of a message.
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {

    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
