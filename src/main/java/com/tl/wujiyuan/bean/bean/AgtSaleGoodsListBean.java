/*
 * Nests one page of goods under data: a total page count and a list of Goods, each with id, name,
 * image, text price and an int soldout flag. This card is slimmer than WsGoodsListBean's Goods,
 * with no sale kind or promotional fields.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class AgtSaleGoodsListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * An int, so it reads as 0 when the reply omits it.
         */
        private int totalPage;
        private List<Goods> goodsList;

        public int getTotalPage() {
            return totalPage;
        }

        public List<Goods> getGoodsList() {
            return goodsList;
        }

        public static class Goods {

            private String goodsId;
            private String goodsName;
            private String goodsImg;
            private String goodsCurPrice;
            private int soldout;

            public String getGoodsId() {
                return goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsCurPrice() {
                return goodsCurPrice;
            }

            /**
             * 1 when the goods can no longer be bought.
             */
            public int getSoldout() {
                return soldout;
            }
        }
    }
}
