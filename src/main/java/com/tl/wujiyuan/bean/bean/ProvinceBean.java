/*
 * Wraps a list of AddressProvinceBean entries as the data payload of a BaseBean response.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class ProvinceBean extends BaseBean {

    /**
     * Null until setData runs; getData returns the stored list itself.
     */
    private List<AddressProvinceBean> data;

    public List<AddressProvinceBean> getData() {
        return data;
    }

    public void setData(List<AddressProvinceBean> data) {
        this.data = data;
    }
}
