/*
 * Adds no members to BaseBean, so this type carries only BaseBean's fields.
 */
package com.tl.wujiyuan.bean;

public class FullGiveGoodsDetailBean extends BaseBean {
}
