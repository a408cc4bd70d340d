package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

public class HeadUrlBean extends BaseBean {

    /**
     * The url of the uploaded head image.
     */
    private String data;

    public String getData() {
        return data;
    }
}
