package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

public class TownIdBean extends BaseBean {

    /**
     * The id of the town the user is in, sent as towncode by later calls.
     */
    private String data;

    public String getData() {
        return data;
    }
}
