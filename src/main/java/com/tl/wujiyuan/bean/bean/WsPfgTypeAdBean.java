package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

/**
 * The banner ad of a category page.
 */
public class WsPfgTypeAdBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * urltype "0" opens the goods urlvalue on the screen of its wssubtype, "3" the second-level
     * category urlvalue.
     */
    public static class DataBean {

        private String img;
        private String urltype;
        private String urlvalue;
        private int wssubtype;

        public String getImg() {
            return img;
        }

        public String getUrltype() {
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
