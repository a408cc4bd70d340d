/*
 * Nests categories under data: each PfgType carries a category id and name and a list of Goods
 * with id, name, image, text price and soldout flag. PfgType and its Goods implement Serializable
 * but the outer holders do not, so a single category can go into a Bundle as a Serializable but
 * the whole reply cannot.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The agent-sale categories, each with a preview of its goods.
 */
public class AgtSaleInfoBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    /**
     * Not Serializable; pass a single PfgType rather than this holder.
     */
    public static class DataBeanX {

        private List<PfgType> pfgTypeList;

        public List<PfgType> getPfgTypeList() {
            return pfgTypeList;
        }

        /**
         * Passed whole to AgtMoreListActivity in a Bundle, so it and its goods are Serializable.
         */
        public static class PfgType implements Serializable {

            private String pfgTypeId1;
            private String pfgTypeName1;
            private List<Goods> goodsList;

            public String getPfgTypeId1() {
                return pfgTypeId1;
            }

            public String getPfgTypeName1() {
                return pfgTypeName1;
            }

            public List<Goods> getGoodsList() {
                return goodsList;
            }

            /**
             * Must stay Serializable while PfgType is passed whole, since its goodsList is written
             * with it; a field that cannot be serialized here would make writing the category
             * throw.
             */
            public static class Goods implements Serializable {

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
}
