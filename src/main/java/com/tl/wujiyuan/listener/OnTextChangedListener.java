/*
 * Callback that receives the edited EditText together with its item position.
 */
package com.tl.wujiyuan.listener;

import android.widget.EditText;

public interface OnTextChangedListener {

    void onTextChanged(EditText editText, int position);
}
