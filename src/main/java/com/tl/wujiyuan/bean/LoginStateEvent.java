package com.tl.wujiyuan.bean;

/**
 * Posted on EventBus when the user logs in (true) or out (false).
 */
public class LoginStateEvent {

    private final boolean login;

    public LoginStateEvent(boolean login) {
        this.login = login;
    }

    public boolean isLogin() {
        return login;
    }
}
