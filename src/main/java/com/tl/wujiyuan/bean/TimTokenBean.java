package com.tl.wujiyuan.bean;

public class TimTokenBean extends BaseBean {

    /**
     * The IM user signature used to log in to Tencent IM.
     */
    private String rcToken;

    public String getRcToken() {
        return rcToken;
    }
}
