package com.tl.wujiyuan.bean;

/**
 * One shop banner image. urltype "0" opens the goods urlvalue on the screen of its goodsType,
 * "2" shows urlvalue as a notice.
 */
public class AdBean {

    private String img;
    private String urltype;
    private String urlvalue;
    private int goodsType;

    public String getImg() {
        return img;
    }

    public String getUrltype() {
        return urltype;
    }

    public String getUrlvalue() {
        return urlvalue;
    }

    public int getGoodsType() {
        return goodsType;
    }
}
