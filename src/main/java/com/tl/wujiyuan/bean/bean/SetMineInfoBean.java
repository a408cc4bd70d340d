/*
 * Carries the reply to a profile update, holding only the new avatar url in a nested data object.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

public class SetMineInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String headImgUrl;

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }
}
