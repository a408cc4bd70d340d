/*
 * Shows consignment orders in six tabs, each backed by its own ConsignmentOrderListFragment. Five
 * fragments get an order status code as the "type" argument, and the first gets none. The fragment
 * list and the title list are handed in parallel to a TabStatePagerAdapter, and the TabLayout is
 * then linked to the ViewPager. The "type" extra read in onCreate is a tab index that picks the
 * starting page, so it must be read before setupTabViewPager runs. The toolbar search item opens
 * OrderSearchActivity.
 */
package com.tl.wujiyuan.ui.order.consignment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.viewpager.TabStatePagerAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.ui.order.OrderSearchActivity;
import com.tl.wujiyuan.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class ConsignmentOrderListActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles pair with fragments by index: title i belongs to the fragment added i-th in
     * setupTabViewPager. Reordering one list without the other mislabels the tabs.
     */
    private List<String> tabTitles = new ArrayList<String>() {
        {
            add("全部");
            add("待审核");
            add("待收货");
            add("待结算");
            add("待处理");
            add("待评价");
        }
    };
    /**
     * Index of the tab to open first, not a status code. It stays 0 ("全部") when the intent has no
     * extras.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent.
            type = extras.getInt("type");
        }
        setupTabViewPager();
    }

    /**
     * Dereferences tabLayout and viewPager, so both must already be bound when onCreate calls it.
     */
    private void setupTabViewPager() {

        for (String tabTitle : tabTitles) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitle));
        }

        // Created with no arguments, so this "全部" fragment carries no status code.
        ConsignmentOrderListFragment fragment1 = new ConsignmentOrderListFragment();
        fragments.add(fragment1);


        ConsignmentOrderListFragment fragment2 = new ConsignmentOrderListFragment();
        Bundle bundle2 = new Bundle();
        // These argument values are order status codes. The same codes are switched on in
        // ConsignmentOrderListAdapter: 9, 3, 11, 12, 4.
        bundle2.putInt("type", 9);
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        ConsignmentOrderListFragment fragment3 = new ConsignmentOrderListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 3);
        fragment3.setArguments(bundle3);
        fragments.add(fragment3);

        ConsignmentOrderListFragment fragment4 = new ConsignmentOrderListFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putInt("type", 11);
        fragment4.setArguments(bundle4);
        fragments.add(fragment4);

        ConsignmentOrderListFragment fragment5 = new ConsignmentOrderListFragment();
        Bundle bundle5 = new Bundle();
        bundle5.putInt("type", 12);
        fragment5.setArguments(bundle5);
        fragments.add(fragment5);

        ConsignmentOrderListFragment fragment6 = new ConsignmentOrderListFragment();
        Bundle bundle6 = new Bundle();
        bundle6.putInt("type", 4);
        fragment6.setArguments(bundle6);
        fragments.add(fragment6);
        // The adapter takes the same fragments and tabTitles lists, so page i shows fragment i
        // under title i.
        TabStatePagerAdapter tabStatePagerAdapter = new TabStatePagerAdapter(getSupportFragmentManager());
        tabStatePagerAdapter.setFragments(fragments);
        tabStatePagerAdapter.setTitles(tabTitles);
        viewPager.setAdapter(tabStatePagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Selects by tab index. For example, type 2 opens "待收货", whose fragment got status code 3.
        // ViewPager clamps an index outside 0 to 5 to the nearest page.
        viewPager.setCurrentItem(type);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_agt_order_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search always passes type 1, whichever tab is open. The super result is returned in
        // every case.
        if (item.getItemId() == R.id.search) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            ActivityUtils.startActivity(OrderSearchActivity.class, bundle);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_consignment_order_list;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "代销订单";
    }
}
