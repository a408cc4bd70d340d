/*
 * Wraps a list of AddressCityBean entries in data; getData returns the stored list itself, and it
 * is null until setData runs.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class CityBean extends BaseBean {
    private List<AddressCityBean> data;

    public List<AddressCityBean> getData() {
        return data;
    }

    public void setData(List<AddressCityBean> data) {
        this.data = data;
    }
}
