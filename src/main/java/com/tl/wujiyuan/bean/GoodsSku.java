package com.tl.wujiyuan.bean;

import java.io.Serializable;

/**
 * One sku of an ordered or offered goods item. Prices and the bought count come as text;
 * selectNum is the count the user picks on screen.
 */
public class GoodsSku implements Serializable {

    private String skuId;
    private String skuDesc;
    private String skuValue1;
    private int skuNum;
    private String goodsCurPrice;
    private String goodsCostPrice;
    private String goodsBuyNum;
    private int selectNum;

    public String getSkuId() {
        return skuId;
    }

    public String getSkuDesc() {
        return skuDesc;
    }

    public String getSkuValue1() {
        return skuValue1;
    }

    /**
     * Stock left.
     */
    public int getSkuNum() {
        return skuNum;
    }

    public String getGoodsCurPrice() {
        return goodsCurPrice;
    }

    public String getGoodsCostPrice() {
        return goodsCostPrice;
    }

    /**
     * Same value as getGoodsCostPrice.
     */
    public String getGoodsCostprice() {
        return goodsCostPrice;
    }

    public String getGoodsBuyNum() {
        return goodsBuyNum;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }
}
