package com.tl.wujiyuan.bean;

import java.util.List;

/**
 * Names and photos of the chat partners asked for, in the order of the ids sent.
 */
public class RectokenInfoBean extends BaseBean {

    private List<Beans> beans;

    public List<Beans> getBeans() {
        return beans;
    }

    public static class Beans {

        private String userId;
        private String nickName;
        private String photo;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
