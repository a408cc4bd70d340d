/*
 * Pairs a click reported by position with a long click that also passes the view.
 */
package com.tl.wujiyuan.listener;

import android.view.View;

public interface OnItemClickAndLongListener {
    void onItemClick(int pos);
    void onItemLongClick(View v,int pos);
}
