package com.tl.wujiyuan.bean;

import java.io.Serializable;

/**
 * One sku the user buys, sent to the server in "goodsList" and passed between screens in a Bundle.
 */
public class BuyGoods implements Serializable {

    private String goodsId;
    private String skuId;
    private int goodsBuyNum;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setGoodsBuyNum(int goodsBuyNum) {
        this.goodsBuyNum = goodsBuyNum;
    }
}
