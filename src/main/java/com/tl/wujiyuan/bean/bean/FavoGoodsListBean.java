/*
 * Nests one page of goods cards under data: a total page count and a list of GoodsListBean cards.
 * Each card has the same fields as WsGoodsListBean's Goods except goodsOrigPrice, so origprice is
 * the only original price here.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class FavoGoodsListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * An int, so it reads as 0 when the reply omits it.
         */
        private int totalPage;
        private List<GoodsListBean> goodsList;

        public int getTotalPage() {
            return totalPage;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * One goods card. wsType is the sale kind: 0 plain, 3 agent sale, 4 full-reduce,
         * 5 full-give, 6 flash sale, 7 group buy, 8 two-person group.
         */
        public static class GoodsListBean {

            private String goodsId;
            private String goodsName;
            private String goodsImg;
            private String shopName;
            private String goodsCurPrice;
            /**
             * The only original-price field in this card; WsGoodsListBean's card also has
             * goodsOrigPrice.
             */
            private String origprice;
            private String goodsSales;
            private String goodsUnit;
            /**
             * soldout and wsType are ints, so omitted values read as 0, which for wsType is the
             * plain kind.
             */
            private int soldout;
            private int wsType;
            /**
             * actdesc, fullnum and freenum are text and stay null when the reply omits them.
             */
            private String actdesc;
            private String fullnum;
            private String freenum;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getShopName() {
                return shopName;
            }

            public String getGoodsCurPrice() {
                return goodsCurPrice;
            }

            public String getOrigprice() {
                return origprice;
            }

            public String getGoodsSales() {
                return goodsSales;
            }

            public String getGoodsUnit() {
                return goodsUnit;
            }

            /**
             * 1 when the goods can no longer be bought.
             */
            public int getSoldout() {
                return soldout;
            }

            public int getWsType() {
                return wsType;
            }

            public String getActdesc() {
                return actdesc;
            }

            public String getFullnum() {
                return fullnum;
            }

            public String getFreenum() {
                return freenum;
            }
        }
    }
}
