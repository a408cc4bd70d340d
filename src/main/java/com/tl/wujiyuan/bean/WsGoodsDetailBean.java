/*
 * Declares no fields, leaving only those from BaseBean.
 */
package com.tl.wujiyuan.bean;

public class WsGoodsDetailBean extends BaseBean {
}
