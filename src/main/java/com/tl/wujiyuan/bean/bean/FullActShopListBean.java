/*
 * Holds a page of activity shop ads: DataBeanX carries a total plus a list of AdBean. Each AdBean
 * carries an ad image and link, shop details, a soldout flag and its own list of GoodsListBean
 * items. None of these types implements Serializable, unlike the order list bean. Getters return
 * the stored references unchanged, and several read names (getTotalPage, getAdList, getActDesc,
 * getShopId, getShopName) differ from their fields and setters.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class FullActShopListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * This is a separate type from the DataBeanX classes nested in the other beans. Refer to it as
     * FullActShopListBean.DataBeanX when more than one is in scope.
     */
    public static class DataBeanX {

        private int total;
        private List<AdBean> data;

        /**
         * Returns total unchanged, and 0 when never set.
         */
        public int getTotalPage() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Reads data, which is written through setData.
         */
        public List<AdBean> getAdList() {
            return data;
        }

        public void setData(List<AdBean> data) {
            this.data = data;
        }

        public static class AdBean {

            private String adImg;
            private String actdesc;
            private String actid;
            private String shopid;
            private String shoplogo1;
            private String shopname;
            private int soldout;  //1 为售罄
            private List<GoodsListBean> goodsList;
            private String adUrl;   //广告跳转链接
            private String urlType;   //1 客户端  2 h5

            /**
             * Primitive int, so an unset value reads 0. Under the rule that 1 means sold out, that
             * is the same as available.
             */
            public int getSoldout() {
                return soldout;
            }

            public void setSoldout(int soldout) {
                this.soldout = soldout;
            }

            public String getAdImg() {
                return adImg;
            }

            public void setAdImg(String adImg) {
                this.adImg = adImg;
            }

            public String getActDesc() {
                return actdesc;
            }

            public void setActdesc(String actdesc) {
                this.actdesc = actdesc;
            }

            public String getActid() {
                return actid;
            }

            public void setActid(String actid) {
                this.actid = actid;
            }

            public String getShopId() {
                return shopid;
            }

            public void setShopid(String shopid) {
                this.shopid = shopid;
            }

            public String getShoplogo1() {
                return shoplogo1;
            }

            public void setShoplogo1(String shoplogo1) {
                this.shoplogo1 = shoplogo1;
            }

            public String getShopName() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            /**
             * The code is a string, so compare it with "1" or "2", not with ints. Like adUrl it is
             * read-only through this class and reads null until the field is assigned.
             */
            public String getUrlType() {
                return urlType;
            }

            public String getAdUrl() {
                return adUrl;
            }

            /**
             * Distinct from GeneralBalanceBean.DataBean.GoodsListBean despite the same simple
             * name. Its fields match FullGoodsListBean.DataBeanX.Goods except actDesc, but the two
             * types are unrelated, so data must be copied field by field.
             */
            public static class GoodsListBean {

                private int soldout;  //1 为售罄
                private String goodsid;
                private String goodsimg;
                private String goodsname;
                private String curprice;
                private int goodssales;
                private String goodsunit;
                private String skuId;

                public int getSoldout() {
                    return soldout;
                }

                public void setSoldout(int soldout) {
                    this.soldout = soldout;
                }

                /**
                 * The price is kept as a string, so parse it before comparing or summing. As text,
                 * "10.00" sorts before "9.90", which is the reverse of numeric order.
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
                 * Spelled getGoodssales here but getGoodsSales in FullGoodsListBean.Goods, so
                 * shared code cannot call one name on both.
                 */
                public int getGoodssales() {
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
            }
        }
    }
}
