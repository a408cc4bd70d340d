package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class AdInfoBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One banner ad. urltype 0 opens the goods urlvalue on the screen of its wssubtype, 1 the shop
     * urlvalue.
     */
    public static class DataBean {

        private String img;
        private int urltype;
        private String urlvalue;
        private int wssubtype;

        public String getImg() {
            return img;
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
