/*
 * Declares nothing of its own and holds only what BaseBean holds.
 */
package com.tl.wujiyuan.bean;

public class FullSubGoodsDetailBean extends BaseBean {
}
