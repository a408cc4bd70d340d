/*
 * Pages through a fragment list with an array of titles, both supplied after construction.
 * setFragments and setTitles must be called before the pager is attached, because getCount and
 * getPageTitle read those fields directly.
 */
package com.tl.wujiyuan.adapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private String[] mTitles;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are matched to fragments by index, so the array must be at least as long as the
        // fragment list.
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    public void setTitles(String[] titles) {
        mTitles = titles;
    }

    public void setFragments(List<Fragment> fragments) {
        mFragments = fragments;
    }

    //TabLayout中的tab的数量
    @Override
    public int getCount() {
        return mFragments.size();
    }
}
