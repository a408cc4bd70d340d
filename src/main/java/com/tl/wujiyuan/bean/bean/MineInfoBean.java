/*
 * Carries the user's own profile (nickname, phone and avatar url) in a nested data object, with
 * getters only and no setters.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

public class MineInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String nickName;
        private String phone;
        private String userIcon;

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getUserIcon() {
            return userIcon;
        }
    }
}
