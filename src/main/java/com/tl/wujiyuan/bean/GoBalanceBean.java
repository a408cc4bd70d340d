/*
 * A distinct type that adds no fields or methods to BaseBean.
 */
package com.tl.wujiyuan.bean;

public class GoBalanceBean extends BaseBean {
}
