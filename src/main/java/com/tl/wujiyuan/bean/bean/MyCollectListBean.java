/*
 * Holds one page of the user's collection as a total and a list of entries. One entry type,
 * GoodsListBean, carries both goods fields (id, name, image, lowest price, sale kind) and shop
 * fields (id, name, logo, address). A goods page and a shop page therefore share the class, and
 * the group that is not filled reads back as null, or 0 for wssubtype.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

/**
 * The user's collected goods or shops, one page at a time.
 */
public class MyCollectListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int total;
        private List<GoodsListBean> data;

        public int getTotal() {
            return total;
        }

        public List<GoodsListBean> getData() {
            return data;
        }

        /**
         * A collected goods item (goods fields) or shop (shop fields).
         */
        public static class GoodsListBean {

            private String goodsId;
            private String goodsName;
            private String goodsImg;
            /**
             * The price is text as received, so a caller doing arithmetic on it has to parse it
             * first.
             */
            private String minprice;
            private int wssubtype;
            private String shopId;
            private String shopName;
            private String shopLogo;
            private String shopAddr;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getMinprice() {
                return minprice;
            }

            public int getWssubtype() {
                return wssubtype;
            }

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopLogo() {
                return shopLogo;
            }

            public String getShopAddr() {
                return shopAddr;
            }
        }
    }
}
