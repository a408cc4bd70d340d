/*
 * No fields are added; only BaseBean's inherited ones remain.
 */
package com.tl.wujiyuan.bean;

public class RefundReasonListBean extends BaseBean {
}
