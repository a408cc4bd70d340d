/*
 * Wraps a list in two levels: data holds a total count and a list of footprint entries. Each entry
 * is a goods item with price, address, an int type and a collect flag. The collect flag is the
 * only value with a setter, so a screen can change an entry's shown state in place without
 * rebuilding the list.
 */
package com.tl.wujiyuan.bean;

import java.util.List;

public class MyBrowBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * An int, so it reads as 0 when the reply omits it rather than null.
         */
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * One footprint: a goods item the user looked at.
         */
        public static class DataBean {

            private String browId;
            private String goodsId;
            private String goodsName;
            private String goodsImg;
            private String goodsCurPrice;
            private String detailAddr;
            private int goodsType;
            /**
             * "0" not collected, anything else collected.
             */
            private String collect;

            public String getBrowId() {
                return browId;
            }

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

            public String getDetailAddr() {
                return detailAddr;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public String getCollect() {
                return collect;
            }

            /**
             * Changes only this in-memory entry; keep the "0" versus non-"0" rule of the field
             * when setting it.
             */
            public void setCollect(String collect) {
                this.collect = collect;
            }
        }
    }
}
