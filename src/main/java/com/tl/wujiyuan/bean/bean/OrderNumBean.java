package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

/**
 * How many of the user's orders are in each state, for the badges of the mine tab.
 */
public class OrderNumBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int cst0Num; // waiting for payment
        private int cst1Num; // waiting for the group to fill
        private int cst2Num; // waiting to be received
        private int cst3Num; // waiting for a comment
        private int cst4Num; // after-sale
        private int cstrNum; // consignment: waiting for review
        private int wscNum; // consignment: waiting for the goods
        private int codNum; // consignment: waiting for settlement
        private int asNum; // consignment: waiting to be handled
        private int pbNum; // consignment: waiting for a rating

        public int getCst0Num() {
            return cst0Num;
        }

        public int getCst1Num() {
            return cst1Num;
        }

        public int getCst2Num() {
            return cst2Num;
        }

        public int getCst3Num() {
            return cst3Num;
        }

        public int getCst4Num() {
            return cst4Num;
        }

        public int getCstrNum() {
            return cstrNum;
        }

        public int getWscNum() {
            return wscNum;
        }

        public int getCodNum() {
            return codNum;
        }

        public int getAsNum() {
            return asNum;
        }

        public int getPbNum() {
            return pbNum;
        }
    }
}
