/*
 * Holds a paged order list in three levels: the outer bean holds a DataBeanX, which holds a total
 * and a list of OrderListBean entries, and each entry holds shop, amount and status codes plus an
 * OrderGoodsBean list. Every level implements Serializable, so Java serialization of the whole
 * graph works only if each non-null nested value, including the OrderGoodsBean elements, is
 * serializable too. Getters hand back the stored references, so changes through them alter the
 * bean. Several read names differ from their fields and setters.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComOrderListBean extends BaseBean implements Serializable {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {

        private int total;
        private List<OrderListBean> data;

        /**
         * Returns total exactly as stored, even though the name says page. Nothing here divides it
         * by a page size, and it reads 0 if never set.
         */
        public int getTotalPage() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Reads the field data, whose setter is setData, not setOrderList, so renaming one
         * accessor does not rename the other.
         */
        public List<OrderListBean> getOrderList() {
            return data;
        }

        public void setData(List<OrderListBean> data) {
            this.data = data;
        }

        public static class OrderListBean implements Serializable {

            /**
             * The int fields goodsstate and state read 0 when never set, so a stored 0 cannot be
             * told apart from a missing value.
             */
            private int goodsstate;
            private String shopname;  //商家店铺名称
            private String amount;//订单商品总价（折扣后）
            private String orderno; //订单编号
            private int state;
            private String zsskuid; //子商品id
            private String zsskuname;  //子商品名称
            private String zsskunum;   //子商品数量
            private String rfstate;  //0:无 1: 申请部分退单 2：申请退单  3：换货
            private ArrayList<OrderGoodsBean> orderGoods;  //商品列表信息

            public int getGoodsstate() {
                return goodsstate;
            }

            public void setGoodsstate(int goodsstate) {
                this.goodsstate = goodsstate;
            }

            public String getZsskuid() {
                return zsskuid;
            }

            public void setZsskuid(String zsskuid) {
                this.zsskuid = zsskuid;
            }

            public String getZsskuname() {
                return zsskuname;
            }

            public void setZsskuname(String zsskuname) {
                this.zsskuname = zsskuname;
            }

            public String getZsskunum() {
                return zsskunum;
            }

            public void setZsskunum(String zsskunum) {
                this.zsskunum = zsskunum;
            }

            public String getShopName() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
            }

            /**
             * Returns amount, kept as text, so callers must parse it before any arithmetic.
             */
            public String getOrderSum() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getOrderNo() {
                return orderno;
            }

            public void setOrderno(String orderno) {
                this.orderno = orderno;
            }

            /**
             * Returns state; there is no separate type field.
             */
            public int getType() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public ArrayList<OrderGoodsBean> getGoodsList() {
                return orderGoods;
            }

            public void setOrderGoods(ArrayList<OrderGoodsBean> orderGoodsBeans) {
                this.orderGoods = orderGoodsBeans;
            }

            /**
             * The refund code comes back as the raw string, for example "2", so compare it with
             * strings, not ints.
             */
            public String getRfstate() {
                return rfstate;
            }
        }
    }
}
