package com.tl.wujiyuan.bean.bean;

/**
 * One town: its region code and name.
 */
public class AddressTownBean {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
