/*
 * Holds the display fields of one ordered goods item, all as strings. goodsId and goodsBuyNum have
 * setters but no getters, so they can be filled in but not read back through this class, while
 * name, image, price and sku description have both.
 */
package com.tl.wujiyuan.bean;

/**
 * An ordered goods item as shown above its comment form.
 */
public class ToComOrderGoods {

    private String goodsId;
    private String goodsName;
    private String goodsImg;
    private String goodsCurPrice;
    private String skuDesc;
    private String goodsBuyNum;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsCurPrice() {
        return goodsCurPrice;
    }

    public void setGoodsCurPrice(String goodsCurPrice) {
        this.goodsCurPrice = goodsCurPrice;
    }

    public String getSkuDesc() {
        return skuDesc;
    }

    public void setSkuDesc(String skuDesc) {
        this.skuDesc = skuDesc;
    }

    /**
     * The count is stored as text, so any number format is kept unchanged.
     */
    public void setGoodsBuyNum(String goodsBuyNum) {
        this.goodsBuyNum = goodsBuyNum;
    }
}
