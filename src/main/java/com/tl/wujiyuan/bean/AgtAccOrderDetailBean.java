/*
 * Reply describing one agent account order: its number, sum, pay channel, pay time and goods
 * lines, besides BaseBean's result fields.
 */
package com.tl.wujiyuan.bean;

import com.tl.wujiyuan.bean.bean.OrderGoodsBean;

import java.util.List;

public class AgtAccOrderDetailBean extends BaseBean {

    private String orderNo;
    /**
     * Kept as text, as the server sends it.
     */
    private String orderSum;
    /**
     * "2" is WeChat Pay, any other value Alipay.
     */
    private String payChannel;
    private String payTime;
    private List<OrderGoodsBean> goodsList;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderSum() {
        return orderSum;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayTime() {
        return payTime;
    }

    public List<OrderGoodsBean> getGoodsList() {
        return goodsList;
    }
}
