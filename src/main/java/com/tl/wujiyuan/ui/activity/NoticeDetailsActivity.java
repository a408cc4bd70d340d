/*
 * Shows the activity_notice_details layout with a null title. onCreate adds nothing beyond what
 * BaseActivity sets up.
 */
package com.tl.wujiyuan.ui.activity;

import android.os.Bundle;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;

public class NoticeDetailsActivity extends BaseActivity{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_notice_details;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }
}
