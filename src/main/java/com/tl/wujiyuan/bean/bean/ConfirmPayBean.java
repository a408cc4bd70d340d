/*
 * Nests orderId, orderNo and payCash under data, unlike WscAndGoPayBean, which holds the same
 * three fields at the top level.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

/**
 * The order a confirmation created, to be paid next.
 */
public class ConfirmPayBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderId;
        private String orderNo;
        /**
         * The amount stays text, and nothing in this class parses it.
         */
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
}
