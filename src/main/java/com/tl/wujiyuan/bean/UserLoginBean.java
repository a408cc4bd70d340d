package com.tl.wujiyuan.bean;

import com.tl.wujiyuan.bean.bean.LoginBean;

/**
 * Reply to a WeChat (third-party) login: the same tokens and logged-in user as a password login.
 */
public class UserLoginBean extends LoginBean {
}
