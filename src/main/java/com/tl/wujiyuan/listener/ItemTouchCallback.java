/*
 * Single callback that receives the position of an item to delete.
 */
package com.tl.wujiyuan.listener;

public interface ItemTouchCallback {

    void onItemDelete(int pos);
}
