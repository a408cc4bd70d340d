/*
 * Binds VlayoutHomeFragment's view fields to views found under the given root and sends clicks on
 * the location text, search box and message icon to the fragment's onViewClicked(View). unbind
 * undoes this by nulling the fragment's six fields and detaching the three listeners before the
 * base binding releases its own state.
 */
package com.tl.wujiyuan.ui.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseFragment_ViewBinding;

public class VlayoutHomeFragment_ViewBinding extends BaseFragment_ViewBinding {

    /**
     * Held so unbind can reach the fragment; it is set to null on unbind, which is how a second
     * unbind is detected.
     */
    private VlayoutHomeFragment target;
    /**
     * The three clickable views are kept here so unbind can still detach their listeners after the
     * fragment's fields are cleared.
     */
    private View tvLocationView;
    private View flSearchView;
    private View ivMessageView;

    public VlayoutHomeFragment_ViewBinding(final VlayoutHomeFragment target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredView throws when the id is absent under source; the quoted text is only used
        // in that error message.
        View view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        tvLocationView = view;
        // A debouncing listener ignores a click that comes in before the previous one has been
        // released, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
        target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
        flSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
        target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        ivMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These three views get no listener, so each is looked up and cast in a single call.
        target.ivMessageUnit = Utils.findRequiredViewAsType(source, R.id.iv_message_unit, "field 'ivMessageUnit'", ImageView.class);
        target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
        target.homepageRecycler = Utils.findRequiredViewAsType(source, R.id.homepage_recycler, "field 'homepageRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VlayoutHomeFragment target = this.target;
        // Throws on any call after the first, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvLocation = null;
        target.flSearch = null;
        target.ivMessage = null;
        target.ivMessageUnit = null;
        target.llTitleBar = null;
        target.homepageRecycler = null;
        tvLocationView.setOnClickListener(null);
        tvLocationView = null;
        flSearchView.setOnClickListener(null);
        flSearchView = null;
        ivMessageView.setOnClickListener(null);
        ivMessageView = null;
        super.unbind();
    }
}
