package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

/**
 * Declares no fields or methods of its own, only what BaseBean provides.
 */
public class WsPfgTypeAdBean extends BaseBean {
}
