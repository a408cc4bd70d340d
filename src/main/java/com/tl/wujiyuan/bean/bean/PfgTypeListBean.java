package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The market's categories of one level, with their pictures.
 */
public class PfgTypeListBean extends BaseBean {

    private List<PfgType> pfgTypeList;

    public List<PfgType> getPfgTypeList() {
        return pfgTypeList;
    }

    /**
     * One category; handed to list fragments in a Bundle.
     */
    public static class PfgType implements Serializable {

        private String pfgTypeId1;
        private String pfgTypeName1;
        private String img;

        public String getPfgTypeId1() {
            return pfgTypeId1;
        }

        public String getPfgTypeName1() {
            return pfgTypeName1;
        }

        public String getImg() {
            return img;
        }
    }
}
