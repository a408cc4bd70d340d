package com.tl.wujiyuan.event;

/**
 * Posted when the user picked another town; screens showing town data reload.
 */
public class LocationChangeEvent {
}
