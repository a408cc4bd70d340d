/*
 * Only BaseBean's result and note are read from this reply.
 */
package com.tl.wujiyuan.bean;

public class ComActListBean extends BaseBean {
}
