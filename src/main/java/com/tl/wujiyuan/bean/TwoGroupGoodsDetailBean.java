/*
 * Inherits everything from BaseBean and declares no members.
 */
package com.tl.wujiyuan.bean;

public class TwoGroupGoodsDetailBean extends BaseBean {
}
