/*
 * Holds one sku's id, description, text price, stock count and bought count, plus a selection
 * flag. setGoodsBuyNum is the only setter, so the bought count is the only value this class lets
 * callers change.
 */
package com.tl.wujiyuan.bean;

/**
 * A sku row in the cart, whose bought count the user edits.
 */
public class GoodsSkuBean {

    private String skuId;
    private String skuDesc;
    private String goodsCurPrice;
    private int skuNum;
    private int goodsBuyNum;
    private boolean skuSelect;

    public String getSkuId() {
        return skuId;
    }

    public String getSkuDesc() {
        return skuDesc;
    }

    public String getGoodsCurPrice() {
        return goodsCurPrice;
    }

    public int getSkuNum() {
        return skuNum;
    }

    public int getGoodsBuyNum() {
        return goodsBuyNum;
    }

    /**
     * Stores the value as given, with no check against skuNum or below zero.
     */
    public void setGoodsBuyNum(int goodsBuyNum) {
        this.goodsBuyNum = goodsBuyNum;
    }

    public boolean isSkuSelect() {
        return skuSelect;
    }
}
