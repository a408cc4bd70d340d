/*
 * Shows appeal messages in two swipeable tabs, pending and handled. onCreate builds two
 * AppealMsgListFragment pages that differ only in the "state" argument (0 and 1). It hands them,
 * with the matching titles, to a TabPagerAdapter and links the ViewPager to the SlidingTabLayout
 * so tabs and pages move together.
 */
package com.tl.wujiyuan.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.viewpager.TabPagerAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.utils.BarUtils;
import com.tl.wujiyuan.utils.GlobalUtils;

import java.util.ArrayList;
import java.util.List;

//商家申诉列表界面：待处理、已处理两个分页
public class AppealMsgListActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Titles are matched to pages by index, so their order must follow mFragmentList: index 0 is
     * the state-0 page and index 1 the state-1 page.
     */
    private String[] mTitles = {"待处理", "已处理"};
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.updateStatus(GlobalUtils.getColor(R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        AppealMsgListFragment listToDoFragment = new AppealMsgListFragment();
        Bundle bundle = new Bundle();
        // The fragment reads this "state" key in init; 0 asks for the pending list.
        bundle.putInt("state", 0);
        listToDoFragment.setArguments(bundle);
        AppealMsgListFragment listDoneFragment = new AppealMsgListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("state", 1);
        listDoneFragment.setArguments(bundle2);
        mFragmentList.add(listToDoFragment);
        mFragmentList.add(listDoneFragment);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.setTitles(mTitles);
        adapter.setFragments(mFragmentList);
        viewPager.setAdapter(adapter);
        // setViewPager comes after setAdapter so the tab strip can take its tab count and titles
        // from the adapter.
        tabLayout.setViewPager(viewPager);
        // Opens on the pending tab.
        viewPager.setCurrentItem(0);
    }

    @Override
    protected int getLayout() {
        // This layout must hold the tab_layout and viewPager ids that the view binding looks up.
        return R.layout.activity_representations;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "申诉";
    }
}
