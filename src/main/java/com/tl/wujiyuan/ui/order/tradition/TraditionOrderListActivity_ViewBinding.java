/*
 * Butter Knife binding for TraditionOrderListActivity. The constructor finds the back icon, search
 * icon, title text, tabs and pager by id and stores them on the activity. It also routes clicks on
 * the three clickable views to onViewClicked. unbind clears the fields, removes the listeners, and
 * throws if it is called a second time.
 */
package com.tl.wujiyuan.ui.order.tradition;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity_ViewBinding;

public class TraditionOrderListActivity_ViewBinding  extends BaseActivity_ViewBinding{
    private TraditionOrderListActivity target;

    /**
     * Kept so that unbind can detach the click listeners from these views.
     */
    private View ivOrderBackView;
    private View ivOrderSearchView;
    private View ivOrderTvView;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public TraditionOrderListActivity_ViewBinding(TraditionOrderListActivity target){
        this(target , target.getWindow().getDecorView());
    }

    public TraditionOrderListActivity_ViewBinding(final TraditionOrderListActivity target, View source){
        super(target,source);
        this.target = target;
        View view;
        view = Utils.findRequiredView(source , R.id.iv_order_back , "field 'ivOrderBack' and method 'onViewClicked'");
        target.ivOrderBack = Utils.castView(view , R.id.iv_order_back , "field 'ivOrderBack'",ImageView.class);
        ivOrderBackView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a double tap does not finish the screen or open search twice.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source , R.id.iv_order_search , "field 'ivOrderSearch' and method 'onViewClicked'");
        target.ivOrderSearch = Utils.castView(view , R.id.iv_order_search , "field 'ivOrderSearch'",ImageView.class);
        ivOrderSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.onViewClicked(p0);
            }
        });
        // The tab layout and pager are bound without click handling. findRequiredViewAsType throws
        // if either id is missing from the layout.
        target.tabLayout = Utils.findRequiredViewAsType(source , R.id.tab_layout , "field 'tabLayout'",TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source , R.id.view_pager , "field 'viewPager'",ViewPager.class);
        view = Utils.findRequiredView(source , R.id.iv_order_tv , "field 'ivOrderTv' and method 'onViewClicked'");
        target.ivOrderTv = Utils.castView(view , R.id.iv_order_tv , "field 'ivOrderTv'",TextView.class);
        ivOrderTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0){
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(){
        TraditionOrderListActivity target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivOrderBack = null;
        target.ivOrderSearch = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.ivOrderTv = null;

        // Removing the listeners stops these views from holding the activity through the click
        // handlers after unbind.
        ivOrderBackView.setOnClickListener(null);
        ivOrderBackView = null;
        ivOrderSearchView.setOnClickListener(null);
        ivOrderSearchView = null;
        ivOrderTvView.setOnClickListener(null);
        ivOrderTvView = null;

        super.unbind();
    }
}
