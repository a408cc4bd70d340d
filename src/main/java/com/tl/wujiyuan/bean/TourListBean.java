/*
 * Holds one group's end time, cost price and member list under data. Members are plain Objects, so
 * callers must cast or inspect each one.
 */
package com.tl.wujiyuan.bean;

import java.util.List;

/**
 * The members of a two-person group and when the group closes.
 */
public class TourListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * "yyyy-MM-dd HH:mm:ss".
         */
        private String endTime;
        private String goodsCostPrice;
        private List<Object> tourMemList;

        /**
         * Returns the raw text; parse it with the pattern noted on the field.
         */
        public String getEndTime() {
            return endTime;
        }

        public String getGoodsCostPrice() {
            return goodsCostPrice;
        }

        public List<Object> getTourMemList() {
            return tourMemList;
        }
    }
}
