/*
 * Shows the user's saved items in two swipe-free tabs, one page for goods and one for factories.
 * onCreate fills parallel title and fragment lists, hands both to a pager adapter, links tabs and
 * pager in both directions, then installs custom tab views. Tab order and fragment order must
 * match, index for index.
 */
package com.tl.wujiyuan.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.adapter.viewpager.CollectFragmentPagerAdapter;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.fargment.CollectFactoryFragment;
import com.tl.wujiyuan.fargment.CollectGoodsFragment;
import com.tl.wujiyuan.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：    我的收藏列表
 */

public class MyCollectActivity extends BaseActivity {


    ImageView ivBack;
    TabLayout tabLayout;
    NoScrollViewPager viewPager;
    /**
     * Parallel to titles: index 0 is the goods page, index 1 the factory page.
     */
    private List<Fragment> datas = new ArrayList<>();
    private List<String> titles = new ArrayList<>();



    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titles.add("商品");
        titles.add("厂家");
        datas.add(new CollectGoodsFragment());
        datas.add(new CollectFactoryFragment());

        //根据点击的tab位置设置viewPager的当前页
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        CollectFragmentPagerAdapter collectFragmentPagerAdapter = new CollectFragmentPagerAdapter(getSupportFragmentManager(), datas, titles,this);
        tabLayout.setTabsFromPagerAdapter(collectFragmentPagerAdapter);
        // Keeps the selected tab in step with the pager's current page.
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(listener);
        viewPager.setAdapter(collectFragmentPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so any custom view set earlier
        // would be lost.
        tabLayout.setupWithViewPager(viewPager);

        // The custom views are attached after the tabs are rebuilt; getTabAt(0) and getTabAt(1)
        // assume exactly two titles.
        tabLayout.getTabAt(0).setCustomView(collectFragmentPagerAdapter.getTabView0(true));
        tabLayout.getTabAt(1).setCustomView(collectFragmentPagerAdapter.getTabView1(true));
        viewPager.setCurrentItem(0);
        // A limit of 2 with two pages keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);

    }

    /**
     * Only the back button is routed here; other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_s:
                finish();
                break;
        }
    }
}
