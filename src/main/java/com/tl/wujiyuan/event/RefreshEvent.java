/*
 * Field-less marker class whose type alone is the whole payload.
 */
package com.tl.wujiyuan.event;

public class RefreshEvent {
}
