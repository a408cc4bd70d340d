/*
 * Nests one page of appeals under data: a total page count and a list of entries, each an id,
 * type, title and add time, all text.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class AppealListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * An int, so it reads as 0 when the reply omits it.
         */
        private int totalPage;
        private List<DataBean> appealList;

        public int getTotalPage() {
            return totalPage;
        }

        public List<DataBean> getAppealList() {
            return appealList;
        }

        public static class DataBean {

            private String id;
            private String type;
            private String title;
            /**
             * The add time is kept as the raw text of the reply, with no parsing here.
             */
            private String adtime;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getAdtime() {
                return adtime;
            }
        }
    }
}
