/*
 * Adds an order number and the cash to pay, both as text, to BaseBean.
 */
package com.tl.wujiyuan.bean;

public class PayOrderBean extends BaseBean {

    private String orderNo;
    private String payCash;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayCash() {
        return payCash;
    }
}
