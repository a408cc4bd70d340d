/*
 * Filled through setters after sign-in; icon can be set but has no getter, so readers get only
 * openId and nickName.
 */
package com.tl.wujiyuan.bean;

/**
 * The WeChat profile a sign-in returned, posted in a BindWxEvent.
 */
public class BindWxBean {

    private String openId;
    private String nickName;
    private String icon;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
