/*
 * Nests the payment parameters two levels deep: data, then m_values, which holds the prepay id,
 * nonce string, timestamp and signature.
 */
package com.tl.wujiyuan.bean;

/**
 * WeChat pay parameters for an order.
 */
public class PayBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private MValuesBean m_values;

        public MValuesBean getM_values() {
            return m_values;
        }

        /**
         * All four values are kept as strings exactly as received, and none is parsed or checked
         * here.
         */
        public static class MValuesBean {

            private String prepayid;
            private String noncestr;
            private String timestamp;
            private String sign;

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
