package com.tl.wujiyuan.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.WebSocket;

/**
 * The home screen: the main pages in a ViewPager with their tabs at the bottom.
 */
public class MainActivity extends BaseActivity {

    /**
     * The pay socket OrderPayActivity opens, kept while the app runs.
     */
    public static WebSocket webSocket;

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();
    private ViewPager mViewPager;
    private final MineFragment mMineFragment = new MineFragment();

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPage("首页", new HomeFragment());
        addPage("分类", new ClassifyFragment());
        addPage("代销", new AgtFragment());
        addPage("进货单", new PurchaseOrderFragment());
        addPage("消息", new CreditFragment());
        addPage("我的", mMineFragment);
        mViewPager = findViewById(R.id.main_view_pager);
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }
        });
        TabLayout tabLayout = findViewById(R.id.main_tab_layout);
        tabLayout.setupWithViewPager(mViewPager);
    }

    private void addPage(String title, Fragment fragment) {
        mTitles.add(title);
        mFragments.add(fragment);
    }

    /**
     * MineFragment starts the rename (5001) and settings (5002) screens from this activity, so
     * their results come back here and are handed on to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5001 && resultCode == RESULT_OK) {
            mMineFragment.doSomething(requestCode, data);
        } else if (requestCode == 5002) {
            mMineFragment.setName(data);
        }
    }

    public void setPageSelected(int position) {
        mViewPager.setCurrentItem(position, false);
    }
}
