/*
 * Holds the second-level categories under one first-level category, each an id and a name; data is
 * the list itself, with no paging fields around it.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

/**
 * The second-level categories under one first-level category.
 */
public class PfgInfoSecondBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String pfgTypeId2;
        private String pfgTypeName2;

        public String getPfgTypeId2() {
            return pfgTypeId2;
        }

        public String getPfgTypeName2() {
            return pfgTypeName2;
        }
    }
}
