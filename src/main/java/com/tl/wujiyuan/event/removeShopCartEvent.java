/*
 * Marker class with no fields or methods; only its type is meaningful.
 */
package com.tl.wujiyuan.event;

public class removeShopCartEvent {
}
