/*
 * Has no members beyond those it inherits from BaseBean.
 */
package com.tl.wujiyuan.bean;

public class GoGoodsDetailBean extends BaseBean {
}
