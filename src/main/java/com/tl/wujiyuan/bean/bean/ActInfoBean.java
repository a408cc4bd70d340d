/*
 * Holds a list of goods and a count in two levels: ActInfoBean wraps one DataBeanX, which carries
 * an int total and a List of Goods records. Each level is a plain holder with no logic. Values get
 * in only when a caller uses a setter and come back unchanged through a getter. Every nested class
 * implements Serializable, so the tree can go through Java serialization as long as each list and
 * value it holds is serializable too. Several getter names differ from the field they return
 * (getGoodsList reads data, getGoodsCurPrice reads curprice), so check the method body, not its
 * name, before relying on one.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ActInfoBean extends BaseBean implements Serializable {

    /**
     * Null until setData is called, and getData hands back this same reference, not a copy.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Inner payload: an item count plus the goods list, each with one getter and one setter whose
     * names do not match each other.
     */
    public static class DataBeanX implements Serializable {

        /**
         * Stays 0 when never set, and a reader cannot tell that apart from a real count of zero.
         */
        private int total;
        private List<Goods> data;

        /**
         * Returns the value stored by setTotal unchanged.
         */
        public int getTotalPage() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, so additions or removals by the caller change this
         * object. It is null until setData runs.
         */
        public List<Goods> getGoodsList() {
            return data;
        }

        public void setData(List<Goods> data) {
            this.data = data;
        }

        /**
         * One goods entry, filled only through the setters below and read through getters whose
         * names often add a Goods prefix.
         */
        public static class Goods implements Serializable {
            private String skuId;
            private String goodsid;
            private String shopid;
            private String goodsname;
            private String goodsimg;
            /**
             * Prices are Strings, so arithmetic needs parsing first, and a null or non-numeric
             * value makes that parse throw. Comparing them as text also misorders them: "10" sorts
             * before "9.5".
             */
            private String origprice;
            private String minprice;
            private String curprice;
            private String costprice;
            /**
             * Times are kept as unparsed text, so their string order matches time order only when
             * every value uses the same fixed-width format.
             */
            private String starttime;
            private String actStartTime;
            private String fullnum;
            private String freenum;
            /**
             * wssubtype, goodssales, soldout, goNum and goSales are ints that read 0 until set, so
             * a missing value looks the same as zero.
             */
            private int wssubtype;
            private String endtime;
            private String shopname;
            private int goodssales;
            private String goodsunit;
            private int soldout;
            private String actdesc;
            private int goNum;
            private int goSales;
            private String actEndTime;
            private String goRatio;
            private String goStartTime;
            private String goEndTime;

            public int getSoldout() {
                return soldout;
            }

            public void setSoldout(int soldout) {
                this.soldout = soldout;
            }

            public String getFreenum() {
                return freenum;
            }

            public void setFreenum(String freenum) {
                this.freenum = freenum;
            }

            public String getFullnum() {
                return fullnum;
            }

            public void setFullnum(String fullnum) {
                this.fullnum = fullnum;
            }

            public String getGoodsCurPrice() {
                return curprice;
            }

            public void setCurprice(String curprice) {
                this.curprice = curprice;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public int getGoNum() {
                return goNum;
            }

            public void setGoNum(int goNum) {
                this.goNum = goNum;
            }

            public int getGoSales() {
                return goSales;
            }

            public void setGoSales(int goSales) {
                this.goSales = goSales;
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

            public int getGoodsSales() {
                return goodssales;
            }

            public void setGoodssales(int goodssales) {
                this.goodssales = goodssales;
            }

            public String getGoodsUnit() {
                return goodsunit;
            }

            public void setGoodsunit(String goodsunit) {
                this.goodsunit = goodsunit;
            }

            public String getMinprice() {
                return minprice;
            }

            public void setMinprice(String minprice) {
                this.minprice = minprice;
            }

            public String getGoodsOrigPrice() {
                return origprice;
            }

            public void setOrigprice(String origprice) {
                this.origprice = origprice;
            }

            public String getShopid() {
                return shopid;
            }

            public void setShopid(String shopid) {
                this.shopid = shopid;
            }

            public String getShopName() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public int getWssubtype() {
                return wssubtype;
            }

            public void setWssubtype(int wssubtype) {
                this.wssubtype = wssubtype;
            }

            /**
             * goRatio, goStartTime, goEndTime, costprice and actdesc have getters but no setters
             * here. Outside code can only read them, and they change only through direct field
             * access such as reflection.
             */
            public String getGoRatio() {
                return goRatio;
            }

            public String getGoStartTime() {
                return goStartTime;
            }

            public String getGoEndTime() {
                return goEndTime;
            }

            public String getGoodsCostPrice() {
                return costprice;
            }

            public String getActdesc() {
                return actdesc;
            }

            public String getActStartTime(){
                return starttime;
            }

            public String getActEndTime(){
                return endtime;
            }
        }
    }
}
