package com.tl.wujiyuan.bean.bean;

/**
 * Reply to a token refresh.
 */
public class RefreshTokenBean {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
