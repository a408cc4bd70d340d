package com.tl.wujiyuan.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A lazy page that also sets up its views in initView() as soon as they exist.
 */
public abstract class LoadLazyFragment extends LazyFragment {

    protected void initView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView();
        super.onViewCreated(view, savedInstanceState);
    }
}
