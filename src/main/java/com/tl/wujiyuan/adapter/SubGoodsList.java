package com.tl.wujiyuan.adapter;

/**
 * One sku row of an agent-sale payment, serialized into the request's goodsList.
 */
public class SubGoodsList {

    private String goodsId;
    private String skuId;
    private String saleNum;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }
}
