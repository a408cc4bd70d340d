/*
 * One page of agent account orders, with the total page count used to decide whether more pages
 * remain.
 */
package com.tl.wujiyuan.bean;

import java.util.List;

public class AgtAccOrderListBean extends BaseBean {

    /**
     * Number of pages available; loading can stop once the requested page reaches it.
     */
    private int totalPage;
    private List<Order> orderList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Order> getOrderList() {
        return orderList;
    }

    public static class Order {

        private String orderNo;
        private String orderSum;

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderSum() {
            return orderSum;
        }
    }
}
