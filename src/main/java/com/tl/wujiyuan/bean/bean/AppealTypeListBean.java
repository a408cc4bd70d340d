/*
 * Holds a list of strings on top of BaseBean, written by setData and read back by getAppealType.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class AppealTypeListBean extends BaseBean {

    private List<String> data;

    public List<String> getAppealType() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

}
