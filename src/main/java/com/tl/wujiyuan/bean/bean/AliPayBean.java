package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

public class AliPayBean extends BaseBean {

    /**
     * The signed order string handed to Alipay's PayTask.payV2.
     */
    private String data;

    public String getData() {
        return data;
    }
}
