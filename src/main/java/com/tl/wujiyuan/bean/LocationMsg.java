/*
 * An empty subclass of BaseBean with no fields of its own.
 */
package com.tl.wujiyuan.bean;

public class LocationMsg extends BaseBean {
}
