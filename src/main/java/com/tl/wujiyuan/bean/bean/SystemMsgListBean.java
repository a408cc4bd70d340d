/*
 * Adds no fields or methods; everything it holds comes from BaseBean.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

public class SystemMsgListBean extends BaseBean {
}
