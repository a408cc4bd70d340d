/*
 * Reply for a shipment's tracking: the carrier code, the tracking number and a list of trace
 * entries, each with a time, a station text and a numeric state, besides BaseBean's result fields.
 */
package com.tl.wujiyuan.bean;

import java.util.List;

public class ExpressInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Code of the carrier handling the shipment.
         */
        private String shipperCode;
        /**
         * The tracking number given by the carrier.
         */
        private String logisticCode;
        /**
         * Trace entries in the order the server sends them.
         */
        private List<TracesBean> traces;

        public String getShipperCode() {
            return shipperCode;
        }

        public String getLogisticCode() {
            return logisticCode;
        }

        public List<TracesBean> getTraces() {
            return traces;
        }

        public static class TracesBean {

            /**
             * "yyyy-MM-dd HH:mm:ss"; ExpressInfoAdapter cuts the date and the time out of it.
             */
            private String acceptTime;
            /**
             * Free text describing where the parcel was at that time.
             */
            private String acceptStation;
            /**
             * 0 shipped, 1 on the way, 2 waiting to be received, 3 received.
             */
            private int state;

            public String getAcceptTime() {
                return acceptTime;
            }

            public String getAcceptStation() {
                return acceptStation;
            }

            public int getState() {
                return state;
            }
        }
    }
}
