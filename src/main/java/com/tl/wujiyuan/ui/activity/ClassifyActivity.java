package com.tl.wujiyuan.ui.activity;

import android.os.Bundle;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.ui.main.ClassifyFragment;

/**
 * The category page (ClassifyFragment, the main screen's category tab) opened on its own from
 * the home page.
 */
public class ClassifyActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.layout_fragment_container;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "分类";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_fragment_container, ClassifyFragment.createInstance())
                    .commit();
        }
    }
}
