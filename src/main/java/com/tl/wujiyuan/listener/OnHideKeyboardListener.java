/*
 * Single callback whose boolean result reports the outcome of hiding the keyboard.
 */
package com.tl.wujiyuan.listener;

public interface OnHideKeyboardListener {

    boolean hideKeyboard();
}
