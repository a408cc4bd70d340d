/*
 * Wraps a list of AddressTownBean entries; getData returns the stored list itself, possibly null.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class TownBean extends BaseBean {

    private List<AddressTownBean> data;

    public List<AddressTownBean> getData() {
        return data;
    }

    public void setData(List<AddressTownBean> data) {
        this.data = data;
    }
}
