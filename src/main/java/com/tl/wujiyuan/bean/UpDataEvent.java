package com.tl.wujiyuan.bean;

/**
 * Posted on EventBus after an order changed, so order lists reload when upData is true.
 */
public class UpDataEvent {

    private final boolean upData;

    public UpDataEvent(boolean upData) {
        this.upData = upData;
    }

    public boolean isUpData() {
        return upData;
    }
}
