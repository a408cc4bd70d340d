package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The first-level goods categories.
 */
public class PfgInfoBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One category; handed to list fragments in a Bundle.
     */
    public static class DataBean implements Serializable {

        private String pfgTypeId1;
        private String pfgTypeName1;

        public String getPfgTypeId1() {
            return pfgTypeId1;
        }

        public String getPfgTypeName1() {
            return pfgTypeName1;
        }
    }
}
