/*
 * Single callback that receives the index of the chosen popup entry.
 */
package com.tl.wujiyuan.listener;

public interface OnPopupClickListener {
    void onPopupClick(int pos);
}
