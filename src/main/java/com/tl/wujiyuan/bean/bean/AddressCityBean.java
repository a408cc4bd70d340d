package com.tl.wujiyuan.bean.bean;

/**
 * One city: its region code and name.
 */
public class AddressCityBean {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
