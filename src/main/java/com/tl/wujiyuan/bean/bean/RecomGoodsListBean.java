/*
 * Holds one page of recommended goods for a multi-type list: a total and the goods cards. Each
 * card has id, name, image, shop, current and original price, sales, unit, a sold-out flag and a
 * sale kind. DataBean implements the adapter library's MultiItemEntity, and getItemType returns
 * wssubtype unchanged, so the adapter picks a layout for each card by its sale kind.
 */
package com.tl.wujiyuan.bean.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

/**
 * Recommended goods, one page at a time.
 */
public class RecomGoodsListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One goods card; its item type in HomeGoodsAdapter is its wssubtype (0 plain, 3 agent
         * sale, 6 flash sale).
         */
        public static class DataBean implements MultiItemEntity {

            private String goodsid;
            private String goodsname;
            private String goodsimg;
            private String shopname;
            /**
             * Both prices are text; compare or sum them only after parsing.
             */
            private String minprice;
            private String origprice;
            /**
             * An int here, while the shop goods list keeps sales as text.
             */
            private int goodssales;
            private String goodsunit;
            private int soldout;
            private int wssubtype;

            public String getGoodsid() {
                return goodsid;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getGoodsimg() {
                return goodsimg;
            }

            public String getShopname() {
                return shopname;
            }

            public String getMinprice() {
                return minprice;
            }

            public String getOrigprice() {
                return origprice;
            }

            public int getGoodssales() {
                return goodssales;
            }

            public String getGoodsunit() {
                return goodsunit;
            }

            /**
             * 1 when the goods can no longer be bought.
             */
            public int getSoldout() {
                return soldout;
            }

            public int getWssubtype() {
                return wssubtype;
            }

            /**
             * This is the only key the adapter gets, so each wssubtype value that can arrive needs
             * a layout registered under that same number.
             */
            @Override
            public int getItemType() {
                return wssubtype;
            }
        }
    }
}
