// Stand-in for the Tencent IM SDK (its native code only loads on Android): an app-defined part of a message, as bytes.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {

    private byte[] data = new byte[0];

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
