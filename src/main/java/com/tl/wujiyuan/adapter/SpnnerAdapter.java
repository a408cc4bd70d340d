package com.tl.wujiyuan.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The appeal types of AppealMsgActivity's spinner, one line of text each.
 */
public class SpnnerAdapter extends ArrayAdapter<String> {

    public SpnnerAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_spinner_item, list);
    }
}
