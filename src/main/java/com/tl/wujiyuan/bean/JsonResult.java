/*
 * Adds nothing to BaseBean and keeps only its inherited fields.
 */
package com.tl.wujiyuan.bean;

public class JsonResult extends BaseBean {
}
