/*
 * Holds a page of goods: DataBeanX pairs a total with a list of Goods. Each Goods carries an id,
 * image, name, price text, sales count, unit, SKU id, activity text and a soldout flag. Getters
 * return the stored references unchanged; getTotalPage returns total and getGoodsList returns
 * data.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class FullGoodsListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        private int total;
        private List<Goods> data;

        public int getTotalPage() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<Goods> getGoodsList() {
            return data;
        }

        public void setData(List<Goods> data) {
            this.data = data;
        }

        /**
         * Has the same fields as FullActShopListBean's GoodsListBean plus actDesc, yet it is a
         * separate type with no shared parent, so one cannot stand in for the other.
         */
        public static class Goods {

            private String goodsid;
            private String goodsimg;
            private String goodsname;
            private String curprice;
            private int goodssales;
            private String goodsunit;
            private String skuId;
            private String actDesc;
            private int soldout;  //1 为售罄

            /**
             * Reads 0 when unset, which the rule that 1 means sold out treats as available.
             */
            public int getSoldout() {
                return soldout;
            }

            public void setSoldout(int soldout) {
                this.soldout = soldout;
            }

            /**
             * Returns curprice as raw text, so callers parse it before any arithmetic.
             */
            public String getGoodsCurPrice() {
                return curprice;
            }

            public void setCurprice(String curprice) {
                this.curprice = curprice;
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

            /**
             * Capital S here, unlike getGoodssales on the sibling goods type. The setter keeps the
             * lowercase spelling setGoodssales.
             */
            public int getGoodsSales() {
                return goodssales;
            }

            public void setGoodssales(int goodssales) {
                this.goodssales = goodssales;
            }

            public String getGoodsunit() {
                return goodsunit;
            }

            public void setGoodsunit(String goodsunit) {
                this.goodsunit = goodsunit;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            /**
             * Read-only through this class; it returns null until the field itself is assigned.
             */
            public String getActDesc() {
                return actDesc;
            }
        }
    }
}
