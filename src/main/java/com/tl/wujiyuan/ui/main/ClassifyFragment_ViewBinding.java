/*
 * Connects ClassifyFragment's view fields to views looked up by id in its inflated layout. It
 * forwards clicks on both the search box and the message icon to onViewClicked, passing the tapped
 * view so that method can tell them apart by id. unbind clears every field and both click
 * listeners and drops the fragment reference. A second call throws, because the reference is
 * already gone.
 */
package com.tl.wujiyuan.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseFragment_ViewBinding;
import com.tl.wujiyuan.view.NoSlideViewPager;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class ClassifyFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ClassifyFragment target;

    private View flSearchView;

    private View flMessageView;

    public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A missing id makes Utils.findRequiredView throw at once, naming the field and method
        // that needed it.
        view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
        target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
        flSearchView = view;
        // DebouncingOnClickListener ignores a click that comes right after another, so a double
        // tap opens search once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view is passed through so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });

        target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        target.ivMessageUnit = Utils.findRequiredViewAsType(source, R.id.iv_message_unit, "field 'ivMessageUnit'", ImageView.class);
        // The message icon gets its own listener, and onViewClicked routes it by id to the message
        // or login screen.
        view = Utils.findRequiredView(source, R.id.fl_message, "field 'flMessage' and method 'onViewClicked'");
        target.flMessage = Utils.castView(view, R.id.fl_message, "field 'flMessage'", FrameLayout.class);
        flMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.flTitlebar = Utils.findRequiredViewAsType(source, R.id.fl_titlebar, "field 'flTitlebar'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", VerticalTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoSlideViewPager.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ClassifyFragment target = this.target;
        // This reference is cleared just below, so calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flSearch = null;
        target.ivMessage = null;
        target.ivMessageUnit = null;
        target.flMessage = null;
        target.flTitlebar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.refreshLayout = null;

        // Removing both listeners ends their references to the fragment.
        flSearchView.setOnClickListener(null);
        flSearchView = null;

        flMessageView.setOnClickListener(null);
        flMessageView = null;

        super.unbind();
    }
}
