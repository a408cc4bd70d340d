/*
 * Single callback that receives the position of an item's checkbox event.
 */
package com.tl.wujiyuan.listener;

public interface OnItemCheckBoxListener {

    void onItemCheckBox(int pos);
}
