/*
 * Pairs one chosen SKU id with a purchase quantity; nothing here validates either value.
 */
package com.tl.wujiyuan.bean.bean;

/**
 * 选择sku的bean
 */
public class SelectGoodsSku {
    /**
     * 选择的商品的sku
     */
    private String goodSkuId;
    /**
     * 商品选择的购买量
     */
    private int joinnum;

    /**
     * 商品sku
     *
     * @return 商品sku
     */
    public String getSkuId() {
        return goodSkuId;
    }

    public void setSkuId(String goodSkuId) {
        this.goodSkuId = goodSkuId;
    }

    /**
     * 商品购买量
     *
     * @return 商品购买量
     */
    public int getGoodsBuyNum() {
        return joinnum;
    }

    /**
     * No bound is checked, so zero or negative counts are kept as given; an unset count reads as
     * 0.
     */
    public void setGoodsBuyNum(int joinnum) {
        this.joinnum = joinnum;
    }
}
