package com.tl.wujiyuan.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment the user writes for one ordered sku, sent to the server as it is.
 */
public class ToComGoods {

    private String goodsId;
    private String skuId;
    private int star;
    private String content;
    private List<String> imgList = new ArrayList<>();

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Urls of the uploaded images; empty, never null, until images are added.
     */
    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
