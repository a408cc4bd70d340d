package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class HomeInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<AdBean> ad;
        private List<String> hoSerach;
        /**
         * The user's agent-sale state, kept by GlobalFun.setAgtState.
         */
        private int agtSale;
        private String asImg;

        public List<AdBean> getAd() {
            return ad;
        }

        public List<String> getHoSerach() {
            return hoSerach;
        }

        public int getAgtSale() {
            return agtSale;
        }

        public String getAsImg() {
            return asImg;
        }

        /**
         * One home banner ad. urltype 0 opens the goods urlvalue on the screen of its wssubtype,
         * 1 the shop urlvalue, 2 shows urlvalue as a notice, 3 and up open sale-kind lists.
         */
        public static class AdBean {

            private String adImg;
            private int urltype;
            private String urlvalue;
            private int wssubtype;

            public String getAdImg() {
                return adImg;
            }

            public int getUrltype() {
                return urltype;
            }

            public String getUrlvalue() {
                return urlvalue;
            }

            public int getWssubtype() {
                return wssubtype;
            }
        }
    }
}
