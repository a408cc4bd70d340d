package com.tl.wujiyuan.bean;

/**
 * Posted on EventBus with the WeChat pay result code: 0 paid, -2 cancelled by the user.
 */
public class PayResultEvent {

    private final int resultCode;

    public PayResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
