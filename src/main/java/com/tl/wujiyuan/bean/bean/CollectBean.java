/*
 * Only BaseBean's fields; this subclass adds none.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

public class CollectBean extends BaseBean {
}
