package com.tl.wujiyuan.event;

/**
 * Posted when the number of unread chat messages changed.
 */
public class TIMMessageEvent {
    private int count;

    public TIMMessageEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
