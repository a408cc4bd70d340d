package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

/**
 * A shop's goods, one page at a time.
 */
public class ShopGoodsListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int total;
        private List<Goods> data;

        public int getTotal() {
            return total;
        }

        public List<Goods> getData() {
            return data;
        }

        /**
         * One goods card. wssubtype is the sale kind: 0 plain, 3 agent sale, 4 full-reduce,
         * 5 full-give, 6 flash sale, 7 group buy, 8 two-person group. Times are
         * "yyyy-MM-dd HH:mm:ss".
         */
        public static class Goods {

            private String id;
            private String name;
            private String img;
            private String minprice;
            private String origprice;
            private String sales;
            private String unit;
            private int soldout;
            private int wssubtype;
            private String fullnum;
            private String freenum;
            private String actStarttime;
            private String actEndtime;
            private String csgStartTime;
            private String csgEndTime;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getMinprice() {
                return minprice;
            }

            public String getOrigprice() {
                return origprice;
            }

            public String getSales() {
                return sales;
            }

            public String getUnit() {
                return unit;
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

            public String getFullnum() {
                return fullnum;
            }

            public String getFreenum() {
                return freenum;
            }

            /**
             * Start and end of a flash sale.
             */
            public String getActStarttime() {
                return actStarttime;
            }

            public String getActEndtime() {
                return actEndtime;
            }

            /**
             * Start and end of an agent sale.
             */
            public String getCsgStartTime() {
                return csgStartTime;
            }

            public String getCsgEndTime() {
                return csgEndTime;
            }
        }
    }
}
