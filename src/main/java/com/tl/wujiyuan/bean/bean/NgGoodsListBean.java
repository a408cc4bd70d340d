/*
 * Holds one page of a goods listing: the outer object wraps a DataBeanX, which pairs a total count
 * with a list of Goods records. Each Goods keeps prices as strings and stock or quota figures as
 * ints, so callers parse prices themselves. Nothing here sets data or the inner list, so a caller
 * that reads getData().getGoodsList() must check both levels for null.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class NgGoodsListBean extends BaseBean {

    /**
     * Null until setData runs; the whole listing payload is reached only through this field.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Raw count as received; nothing in this class divides it by a page size or checks it
         * against the size of the list.
         */
        private int total;
        private List<Goods> data;

        /**
         * Returns the total field unchanged under a page-oriented name, so any page arithmetic has
         * to be done by the caller.
         */
        public int getTotalPage() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the same list object that setData stored, so changes made by a caller show up in
         * this bean.
         */
        public List<Goods> getGoodsList() {
            return data;
        }

        public void setData(List<Goods> data) {
            this.data = data;
        }

        /**
         * One listed item: absent int fields read as 0 and absent string fields read as null, so
         * an unset soldout or wssubtype cannot be told apart from an explicit 0.
         */
        public static class Goods {

            private int soldout;//状态
            private String originprice;//原始价格
            private String minprice;//载体最低价格
            /**
             * freenum and fullnum are independent ints; nothing here checks that one stays below
             * or above the other.
             */
            private int freenum;//任务份数
            private int fullnum;//达标份数
            /**
             * The price fields are strings, so comparing or summing them needs parsing first, and
             * a null or empty value must be handled by the caller.
             */
            private String goodsCurPrice;
            private String goodsId;
            private String goodsImg;
            private String goodsName;
            private String goodsOrigPrice;
            private String goodsSales;
            private String goodsUnit;
            private String shopid;
            private String shopname;
            private String skuId;
            private int wssubtype;//服务类型
            private String goodsCostPrice;
            private String actdesc;//状态描述

            public int getSoldout() {
                return soldout;
            }

            public void setSoldout(int soldout) {
                this.soldout = soldout;
            }

            /**
             * Reads the originprice field; the accessor and field names differ, and setOrigprice
             * is the matching setter.
             */
            public String getOrigprice() {
                return originprice;
            }

            public void setOrigprice(String originprice) {
                this.originprice = originprice;
            }

            public String getMinprice() {
                return minprice;
            }

            public void setMinprice(String minprice) {
                this.minprice = minprice;
            }

            public int getFreenum() {
                return freenum;
            }

            public void setFreenum(int freenum) {
                this.freenum = freenum;
            }

            public int getFullnum() {
                return fullnum;
            }

            public void setFullnum(int fullnum) {
                this.fullnum = fullnum;
            }

            public String getGoodsCurPrice() {
                return goodsCurPrice;
            }

            public void setGoodsCurPrice(String goodsCurPrice) {
                this.goodsCurPrice = goodsCurPrice;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsOrigPrice() {
                return goodsOrigPrice;
            }

            public void setGoodsOrigPrice(String goodsOrigPrice) {
                this.goodsOrigPrice = goodsOrigPrice;
            }

            public String getGoodsSales() {
                return goodsSales;
            }

            public void setGoodsSales(String goodsSales) {
                this.goodsSales = goodsSales;
            }

            public String getGoodsUnit() {
                return goodsUnit;
            }

            public void setGoodsUnit(String goodsUnit) {
                this.goodsUnit = goodsUnit;
            }

            public String getShopid() {
                return shopid;
            }

            public void setShopid(String shopid) {
                this.shopid = shopid;
            }

            /**
             * Getter and setter differ in case (getShopName and setShopname) but both use the
             * shopname field.
             */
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

            /**
             * Returns the wssubtype field under the shorter name getWsType; setWssubtype writes
             * the same field.
             */
            public int getWsType() {
                return wssubtype;
            }

            public void setWssubtype(int wssubtype) {
                this.wssubtype = wssubtype;
            }

            public String getGoodsCostPrice() {
                return goodsCostPrice;
            }

            public void setGoodsCostPrice(String goodsCostPrice) {
                this.goodsCostPrice = goodsCostPrice;
            }

            public String getActdesc() {
                return actdesc;
            }

            public void setActdesc(String actdesc) {
                this.actdesc = actdesc;
            }
        }
    }
}
