package com.tl.wujiyuan.bean;

/**
 * A sku offered as the free gift of a full-give order.
 */
public class ZGoodsSkuBean {

    private String skuId;
    private String skuValue1;

    public String getSkuId() {
        return skuId;
    }

    public String getSkuValue1() {
        return skuValue1;
    }
}
