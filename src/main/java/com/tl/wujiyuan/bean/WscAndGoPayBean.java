package com.tl.wujiyuan.bean;

/**
 * The order a submission created, to be paid next.
 */
public class WscAndGoPayBean extends BaseBean {

    private String orderId;
    private String orderNo;
    private String payCash;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayCash() {
        return payCash;
    }
}
