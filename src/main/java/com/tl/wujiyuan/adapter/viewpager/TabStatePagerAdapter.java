/*
 * Serves fragments and tab titles for a state pager. Both lists are supplied through setters
 * before use and matched by index. Pages are never removed from the container, and the adapter
 * saves no state of its own.
 */
package com.tl.wujiyuan.adapter.viewpager;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class TabStatePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTabList;

    public TabStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the title at the same index as the fragment, so the title list must cover every
        // page.
        return mTabList.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    public void setTitles(List<String> list) {
        mTabList = list;
    }

    public void setFragments(List<Fragment> fragments) {
        mFragments = fragments;
    }

    //TabLayout中的tab的数量
    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter records no fragment states for the pager to restore
        // later.
        return null;
    }

    //不销毁页面中的Fragment
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
