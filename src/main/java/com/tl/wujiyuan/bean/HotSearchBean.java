/*
 * Adds a list of strings, null until set, to BaseBean's fields.
 */
package com.tl.wujiyuan.bean;

import java.util.List;

public class HotSearchBean extends BaseBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
