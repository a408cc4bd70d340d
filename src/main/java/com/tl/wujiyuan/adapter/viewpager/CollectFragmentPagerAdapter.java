/*
 * Builds a two-page fragment pager in which each page's fragment comes from a supplied list. It
 * also inflates custom left and right tab views, labelled with the first two titles. The hosting
 * screen uses getTabView0 and getTabView1 to create the tab headers.
 */
package com.tl.wujiyuan.adapter.viewpager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tl.wujiyuan.R;

import java.util.List;

//收藏 左右 切换
public class CollectFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    private Context content;
    private List<Fragment> view;
    private LayoutInflater mInflater;


    /**
     * Fragments are kept in list order as page order; titles must hold at least two entries, since
     * the tab views read indexes 0 and 1.
     */
    public CollectFragmentPagerAdapter(FragmentManager fm, List<Fragment> view, List<String> titles, Context context) {
        super(fm);
        this.titles = titles;
        this.view = view;
        this.content = context;
    }

    @Override
    public Fragment getItem(int position) {
        return view.get(position);
    }

    @Override
    public int getCount() {
        return view.size();
    }

    /**
     * Inflates a fresh left tab each call, marks it selected or not so the layout can show its
     * state, and labels it with titles.get(0).
     */
    public View getTabView0(boolean isSelect) {
        mInflater = LayoutInflater.from(content);
        View view = mInflater.inflate(R.layout.item_tab_left, null);
        view.setSelected(isSelect);
        TextView tab_text = (TextView) view.findViewById(R.id.tab_text_left);
        tab_text.setText(titles.get(0));

        return view;
    }

    /**
     * Same as the left tab but with the right layout and titles.get(1); an empty or one-item
     * titles list throws here.
     */
    public View getTabView1(boolean isSelect) {
        mInflater = LayoutInflater.from(content);
        View view = mInflater.inflate(R.layout.item_tab_right, null);
        view.setSelected(isSelect);
        TextView tab_text = (TextView) view.findViewById(R.id.tab_text_right);
        tab_text.setText(titles.get(1));

        return view;
    }
}
