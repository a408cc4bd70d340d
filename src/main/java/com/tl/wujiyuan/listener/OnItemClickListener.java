/*
 * Single callback that receives the clicked view and its item position.
 */
package com.tl.wujiyuan.listener;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
