package com.tl.wujiyuan.bean;

public class MsgStateBean extends BaseBean {

    /**
     * Number of unread notices.
     */
    private int data;

    public int getData() {
        return data;
    }
}
