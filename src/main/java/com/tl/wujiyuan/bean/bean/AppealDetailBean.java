/*
 * Holds one appeal under appealDetail: its subtype, title, content and time, a state with a reply,
 * comma-separated image urls, and the shop name, name, image and price of the goods it concerns.
 * Every value is text except the int state.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

public class AppealDetailBean extends BaseBean {

    /**
     * Read under the key appealDetail, unlike the data key used by AppealListBean.
     */
    private DataBean appealDetail;

    public DataBean getAppealDetail() {
        return appealDetail;
    }

    /**
     * One appeal with the goods it is about and, once handled, the reply.
     */
    public static class DataBean {

        private String subtype;
        private String appealTitle;
        private String appealContent;
        private String appealTime;
        /**
         * 0 waiting, 1 handled.
         */
        private int state;
        private String reply;
        /**
         * Comma-separated urls of the images sent with the appeal.
         */
        private String imgs;
        private String shopName;
        private String name;
        private String img;
        private String price;

        public String getSubtype() {
            return subtype;
        }

        public String getAppealTitle() {
            return appealTitle;
        }

        public String getAppealContent() {
            return appealContent;
        }

        public String getAppealTime() {
            return appealTime;
        }

        /**
         * state is an int, so an omitted value reads as 0, the waiting value.
         */
        public int getState() {
            return state;
        }

        public String getReply() {
            return reply;
        }

        public String getImgs() {
            return imgs;
        }

        public String getShopName() {
            return shopName;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }
    }
}
