/*
 * Describes one line of an order: goods identity, prices and quantity as strings, an int service
 * type and a list of GoodsSku options. It implements Serializable so it can be carried inside
 * OrderDetailBean's goods list, which also needs the GoodsSku elements to be serializable. Fields
 * such as zsku, freenum, agtratio, acctetime and goodscurprice have only getters, so they stay
 * null unless assigned by other means.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.GoodsSku;

import java.io.Serializable;
import java.util.List;

public class OrderGoodsBean implements Serializable {

    private String zsku;
    private String adtime;
    private String agtratio;
    private int delflag;
    /**
     * Quantity kept as a string, unlike the int count in SelectGoodsSku, so callers convert it
     * before any arithmetic.
     */
    private String goodsbuynum;
    private String goodscostprice;
    private String goodscurprice;
    private String goodsid;
    private String goodsimg;
    private String goodsname;
    /**
     * goodsprice, goodscostprice and goodscurprice are three separate strings; nothing here
     * relates them.
     */
    private String goodsprice;
    private String goodsunit;
    private String id;
    private String orderno;
    private String skuid;
    private String uptime;
    private String version;
    private int wstype;
    /**
     * Null until setGoodsSku runs; getGoodsSku returns this same list.
     */
    private List<GoodsSku> skuList;                //sku列表
    private String skudesc;                    //商品规格描述
    private String acctetime;
    private String freenum;


    public String getGoodsprice() {
        return goodsprice;
    }

    public void setGoodsprice(String goodsprice) {
        this.goodsprice = goodsprice;
    }

    public String getSkudesc() {
        return skudesc;
    }

    public void setSkudesc(String skudesc) {
        this.skudesc = skudesc;
    }

    public String getAdtime() {
        return adtime;
    }

    public void setAdtime(String adtime) {
        this.adtime = adtime;
    }

    public int getDelflag() {
        return delflag;
    }

    public void setDelflag(int delflag) {
        this.delflag = delflag;
    }

    public String getGoodsbuynum() {
        return goodsbuynum;
    }

    public void setGoodsbuynum(String goodsbuynum) {
        this.goodsbuynum = goodsbuynum;
    }


    public String getGoodscostprice() {
        return goodscostprice;
    }

    public void setGoodscostprice(String goodscostprice) {
        this.goodscostprice = goodscostprice;
    }


    public String getGoodsId() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getGoodsImg() {
        return goodsimg;
    }

    public void setGoodsimg(String goodsimg) {
        this.goodsimg = goodsimg;
    }

    public String getGoodsName() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getGoodsunit() {
        return goodsunit;
    }

    public void setGoodsunit(String goodsunit) {
        this.goodsunit = goodsunit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns wstype; an unset value reads as 0.
     */
    public int getWsType() {
        return wstype;
    }

    public void setWstype(int wstype) {
        this.wstype = wstype;
    }


    /**
     * Read-only: no setter exists, so this stays null unless assigned by other means.
     */
    public String getGoodsCurPrice() {
        return goodscurprice;
    }


    /**
     * Accessor name differs from the skuList field it reads; setGoodsSku writes the same field.
     */
    public List<GoodsSku> getGoodsSku() {
        return skuList;
    }

    public void setGoodsSku(List<GoodsSku> skuList) {
        this.skuList = skuList;
    }


    public String getZsku() {
        return zsku;
    }

    public String getFreenum() {
        return freenum;
    }

    public String getAgtratio() {
        return agtratio;
    }

    public String getAcctetime() {
        return acctetime;
    }
}
