package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.Map;

/**
 * A reply whose data is a plain JSON object, e.g. {"key": "..."} after an SMS code was sent.
 */
public class BaseMapBean extends BaseBean {

    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }
}
