/*
 * Nests a page of groups under data: a total page count and a list of entries, each with an id,
 * initiator name, icon and end date as text.
 */
package com.tl.wujiyuan.bean;

import java.util.List;

/**
 * The open groups of a two-person group goods item, one page at a time.
 */
public class TwoGroupListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int totalPage;
        private List<TourListBean> tourList;

        /**
         * An int, so it reads as 0 when the reply omits it.
         */
        public int getTotalPage() {
            return totalPage;
        }

        public List<TourListBean> getTourList() {
            return tourList;
        }

        /**
         * Not the top-level TourListBean class; the same simple name names a separate nested type
         * here.
         */
        public static class TourListBean {

            private String tourId;
            private String initiName;
            private String initiIcon;
            private String tourEndDate;

            public String getTourId() {
                return tourId;
            }

            public String getInitiName() {
                return initiName;
            }

            public String getInitiIcon() {
                return initiIcon;
            }

            public String getTourEndDate() {
                return tourEndDate;
            }
        }
    }
}
