/*
 * Connects AgtFragment's view fields to views looked up by id in its inflated layout, and forwards
 * clicks on the search box to onViewClicked. unbind undoes both, clearing the fields and the
 * listener and dropping the fragment reference.
 */
package com.tl.wujiyuan.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseFragment_ViewBinding;
import com.youth.banner.Banner;

public class AgtFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AgtFragment target;

    private View flSearchView;

    public AgtFragment_ViewBinding(final AgtFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Utils.findRequiredView throws when the layout has no view with this id, so a renamed id
        // fails here and not later as a null field.
        view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
        target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
        flSearchView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a fast
        // double tap opens search once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });

        target.flTitlebar = Utils.findRequiredViewAsType(source, R.id.fl_titlebar, "field 'flTitlebar'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AgtFragment target = this.target;
        // target is set to null below, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flSearch = null;
        target.flTitlebar = null;
        target.banner = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Clearing the listener drops its reference to the fragment.
        flSearchView.setOnClickListener(null);
        flSearchView = null;

        super.unbind();
    }
}
