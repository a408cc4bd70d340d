/*
 * Hosts six order-status tabs, each a TraditionOrderListFragment, in a ViewPager tied to a
 * TabLayout. onCreate reads the optional "type" extra and uses it as the index of the tab shown
 * first. The first fragment gets no arguments, and the rest receive status codes 0, 16, 17, 4 and
 * 10 in tab order. Back and the title text close the screen, while search opens
 * OrderSearchActivity.
 */
package com.tl.wujiyuan.ui.order.tradition;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.viewpager.TabStatePagerAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.ui.order.OrderSearchActivity;
import com.tl.wujiyuan.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class TraditionOrderListActivity extends BaseActivity {
    ImageView ivOrderBack;
    ImageView ivOrderSearch;
    TabLayout tabLayout;
    ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles in the same order as the fragments built in setupTabViewPager, since the adapter
     * pairs them by index.
     */
    private List<String> tabTitles = new ArrayList<String>() {
        {
            add("全部");
            add("待付款");
            add("待发货");
            add("待收货");
            add("待评价");
            add("退款售后");
        }
    };
    /**
     * Index of the starting tab, 0 when the intent carries no extras.
     */
    private int type;
    TextView ivOrderTv;

    @Override
    protected int getLayout() {
        return R.layout.activity_tradition_order_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            type = b.getInt("type");
        }
        setupTabViewPager();
    }


    //设置viewPage
    private void setupTabViewPager() {
        // setupWithViewPager later rebuilds the tabs from the adapter's titles, replacing the tabs
        // added here.
        for (String title : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        Fragment fragmentAll = new TraditionOrderListFragment();
        fragments.add(fragmentAll);
        Fragment fragmentType1 = new TraditionOrderListFragment();
        Bundle bundleType1 = new Bundle();
        bundleType1.putInt("type", 0);
        fragmentType1.setArguments(bundleType1);
        fragments.add(fragmentType1);
        Fragment fragmentType2 = new TraditionOrderListFragment();
        Bundle bundleType2 = new Bundle();
        bundleType2.putInt("type", 16);
        fragmentType2.setArguments(bundleType2);
        fragments.add(fragmentType2);
        Fragment fragmentType3 = new TraditionOrderListFragment();
        Bundle bundleType3 = new Bundle();
        bundleType3.putInt("type", 17);
        fragmentType3.setArguments(bundleType3);
        fragments.add(fragmentType3);
        Fragment fragmentType4 = new TraditionOrderListFragment();
        Bundle bundleType4 = new Bundle();
        bundleType4.putInt("type", 4);
        fragmentType4.setArguments(bundleType4);
        fragments.add(fragmentType4);
        Fragment fragmentType5 = new TraditionOrderListFragment();
        Bundle bundleType5 = new Bundle();
        bundleType5.putInt("type", 10);
        fragmentType5.setArguments(bundleType5);
        fragments.add(fragmentType5);

        TabStatePagerAdapter adapter = new TabStatePagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        adapter.setTitles(tabTitles);
        viewPager.setAdapter(adapter);
        // An offscreen limit equal to the fragment count keeps all six pages alive, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);
        // The "type" extra selects a tab by position, not by status code. For example, 3 opens the
        // fourth tab, whose fragment filters by 17.
        viewPager.setCurrentItem(type);
    }


    /**
     * Called from the binding's debounced listeners. Back and the title text both close the
     * screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_order_back:
            case R.id.iv_order_tv:
                finish();
                break;
            case R.id.iv_order_search:
                Bundle bundle = new Bundle();
                // Search always opens with type 0.
                bundle.putInt("type",0);
                ActivityUtils.startActivity(OrderSearchActivity.class, bundle);
                break;
        }
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }
}
