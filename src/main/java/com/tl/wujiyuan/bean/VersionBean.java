package com.tl.wujiyuan.bean;

public class VersionBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The newest version name, e.g. "1.2.0".
         */
        private String no;
        /**
         * Where the apk of that version is downloaded from.
         */
        private String url;

        public String getNo() {
            return no;
        }

        public String getUrl() {
            return url;
        }
    }
}
