package com.tl.wujiyuan.bean.bean;

/**
 * One province: its region code and name.
 */
public class AddressProvinceBean {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
