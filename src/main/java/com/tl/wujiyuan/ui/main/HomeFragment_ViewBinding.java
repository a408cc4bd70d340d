/*
 * Binds the views of a HomeFragment layout to the fragment's fields and sends clicks on seven of
 * them to its onViewClicked method, using ButterKnife helper calls. The constructor runs once per
 * inflated layout. It first lets BaseFragment_ViewBinding bind its own fields, then finds each
 * view by id in source, casts it to the field's type and assigns it. Clickable views are also kept
 * in private fields so unbind can detach their listeners later. unbind may succeed only once per
 * binding: it clears the fragment's fields and listeners, then lets the superclass clear its own.
 */
package com.tl.wujiyuan.ui.main;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseFragment_ViewBinding;
import com.tl.wujiyuan.view.DrawableTextView;
import com.youth.banner.Banner;

import pl.droidsonroids.gif.GifImageView;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * The fragment being bound. unbind sets it to null, and that null is the marker that the
     * bindings are already cleared.
     */
    private HomeFragment target;

    /**
     * These are the views that get click listeners. They are kept so unbind can remove those
     * listeners after the fragment's own fields are nulled.
     */
    private View tvLocationView;
    private View flSearchView;
    private View ivMessageView;
    private View ivAgtImgView;
    private View tvSeckillView;
    private View gifView;
    private View tvHomeClassifyView;

    /**
     * super runs first so the base class binds its views before this class does. findRequiredView
     * throws if an id is missing from source and puts the description string in the message, so a
     * layout lacking any of these ids fails here rather than later.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        super(target, source);
        this.target = target;

        // view is reused for each clickable lookup: found once, cast into the typed field, kept in
        // the matching private field, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        tvLocationView = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread re-enables clicks, so a quick double tap reaches onViewClicked once. All seven
        // listeners share that one handler, which must tell the views apart by the View it
        // receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_search, "field 'flSearch' and method 'onViewClicked'");
        target.flSearch = Utils.castView(view, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
        flSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
        target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        ivMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handlers are found and cast in a single call.
        target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.iv_agt_img, "field 'ivAgtImg' and method 'onViewClicked'");
        target.ivAgtImg = Utils.castView(view, R.id.iv_agt_img, "field 'ivAgtImg'", ImageView.class);
        ivAgtImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.tabLayoutTop = Utils.findRequiredViewAsType(source, R.id.tabLayout_top, "field 'tabLayoutTop'", XTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivMessageUnit = Utils.findRequiredViewAsType(source, R.id.iv_message_unit, "field 'ivMessageUnit'", ImageView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_seckill, "field 'tvSeckill' and method 'onViewClicked'");
        // The cast checks that the view is a DrawableTextView. A layout with a plain TextView at
        // this id fails with an IllegalStateException naming 'tvSeckill'.
        target.tvSeckill = Utils.castView(view, R.id.tv_seckill, "field 'tvSeckill'", DrawableTextView.class);
        tvSeckillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerViewSeck = Utils.findRequiredViewAsType(source, R.id.recyclerView_seckill, "field 'recyclerViewSeck'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.gif_image_view, "field 'gifImageView' and method 'onViewClicked'");
        target.gifImageView = Utils.castView(view, R.id.gif_image_view, "field 'gifImageView'", GifImageView.class);
        // Stored as gifView even though the fragment field is gifImageView; unbind reads this
        // name.
        gifView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvServerType = Utils.findRequiredViewAsType(source, R.id.tv_server_type, "field 'tvServerType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_home_classify, "field 'tvHomeClassify' and method 'onViewClicked'");
        target.tvHomeClassify = Utils.castView(view, R.id.tv_home_classify, "field 'tvHomeClassify'", TextView.class);
        tvHomeClassifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is then nulled. A second call therefore
        // hits the exception below instead of clearing fields again.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to views of a layout that is being
        // torn down.
        target.tvLocation = null;
        target.flSearch = null;
        target.ivMessage = null;
        target.llTitleBar = null;
        target.banner = null;
        target.ivAgtImg = null;
        target.tabLayout = null;
        target.tabLayoutTop = null;
        target.viewPager = null;
        target.coordinatorLayout = null;
        target.refreshLayout = null;
        target.ivMessageUnit = null;
        target.appBarLayout = null;
        target.tvSeckill = null;
        target.recyclerViewSeck = null;
        target.gifImageView = null;
        target.tvServerType = null;
        target.tvHomeClassify = null;

        // Each anonymous listener holds the fragment, so listeners are removed from the kept
        // views. Without this step, a view that outlives the binding would keep the fragment
        // reachable.
        tvLocationView.setOnClickListener(null);
        tvLocationView = null;
        flSearchView.setOnClickListener(null);
        flSearchView = null;
        ivMessageView.setOnClickListener(null);
        ivMessageView = null;
        ivAgtImgView.setOnClickListener(null);
        ivAgtImgView = null;
        tvSeckillView.setOnClickListener(null);
        tvSeckillView = null;
        gifView.setOnClickListener(null);
        gifView = null;
        tvHomeClassifyView.setOnClickListener(null);
        tvHomeClassifyView = null;

        // super.unbind runs last, after this class's fields are cleared. This is the reverse of
        // the constructor, where super ran first.
        super.unbind();
    }
}
