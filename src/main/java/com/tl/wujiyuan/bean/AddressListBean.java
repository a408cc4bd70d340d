/*
 * Has no fields, so parsing a reply into it keeps nothing.
 */
package com.tl.wujiyuan.bean;

public class AddressListBean {
}
