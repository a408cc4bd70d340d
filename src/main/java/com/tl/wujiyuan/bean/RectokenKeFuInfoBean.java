package com.tl.wujiyuan.bean;

/**
 * The customer service's IM id, which the chat and the message lists know it by ("kefu_id").
 */
public class RectokenKeFuInfoBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }
}
