package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

public class IsNoAgtSaleBean extends BaseBean {

    /**
     * The user's agent-sale application: 0 under review, 1 approved, 2 rejected, 3 not applied.
     */
    private int data;

    public int getData() {
        return data;
    }
}
