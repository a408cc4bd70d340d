/*
 * Pages through fragments and also acts as the tab adapter for a vertical tab layout. Titles and
 * fragments are supplied through setters and matched by index. Each tab gets a text title in
 * 14-size text with two theme colours, the wall colour as background, and no badge or icon. The
 * adapter saves no state of its own.
 */
package com.tl.wujiyuan.adapter.viewpager;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.utils.GlobalUtils;

import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

public class VerticalPagerAdapter extends FragmentStatePagerAdapter implements TabAdapter {

    private List<String> mTitles;
    private List<Fragment> mFragments;

    public VerticalPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public ITabView.TabTitle getTitle(int position) {
        // Builds a new title object on every call; the title list must be at least as long as the
        // fragment list.
        return new ITabView.TabTitle.Builder()
                .setContent(mTitles.get(position))
                .setTextColor(GlobalUtils.getColor(R.color.colorPrimary), GlobalUtils.getColor(R.color.color_font_dark))
                .setTextSize(14)
                .build();
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no fragment states are recorded for restoration.
        return null;
    }

    @Override
    public int getBackground(int position) {
        // Every tab uses the same background colour regardless of position.
        return GlobalUtils.getColor(R.color.wall);
    }

    @Override
    public ITabView.TabBadge getBadge(int position) {
        return null;
    }

    @Override
    public ITabView.TabIcon getIcon(int position) {
        return null;
    }

    @Override
    public int getCount() {
        // The page and tab count both come from the fragment list, which must be set before the
        // layout reads it.
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    public void setTitles(List<String> titles) {
        mTitles = titles;
    }

    public void setFragments(List<Fragment> fragments) {
        mFragments = fragments;
    }

}
