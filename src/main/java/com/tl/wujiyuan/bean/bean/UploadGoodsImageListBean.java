package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class UploadGoodsImageListBean extends BaseBean {

    /**
     * The urls of the uploaded images.
     */
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
