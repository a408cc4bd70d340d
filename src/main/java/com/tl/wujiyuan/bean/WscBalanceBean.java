/*
 * Holds a shop id and a list of goods entries, each wrapping a list of GoodsSku rows, on top of
 * BaseBean's fields.
 */
package com.tl.wujiyuan.bean;

import java.util.List;

public class WscBalanceBean extends BaseBean {

    private String shopId;
    private List<GoodsListBean> goodsList;

    public String getShopId() {
        return shopId;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public static class GoodsListBean {

        private List<GoodsSku> goodsSku;

        public List<GoodsSku> getGoodsSku() {
            return goodsSku;
        }
    }
}
