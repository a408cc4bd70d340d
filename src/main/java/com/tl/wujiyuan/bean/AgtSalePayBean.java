/*
 * Reply to an agent-sale payment, carrying the new order's number.
 */
package com.tl.wujiyuan.bean;

public class AgtSalePayBean extends BaseBean {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
