/*
 * Robolectric tests for the category tab. First-level categories appear as tabs, each with a pager
 * page that lists its second-level types, and tapping a type opens its goods list. setUp starts
 * the test server without logging in, stores a town and opens the main screen on tab 1. It then
 * waits for three tabs and for two types on the c1 page. The helpers page and types find pages
 * among the fragment's child fragments by the category id in their arguments, because a page
 * exists only once the pager has made it.
 */
package com.tl.wujiyuan.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.bean.bean.PfgInfoBean;
import com.tl.wujiyuan.ui.classify.ClassifyGoodsListActivity;
import com.tl.wujiyuan.ui.classify.TabClassifyFragment;
import com.tl.wujiyuan.utils.SPStaticUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {

    private ActivityController<MainActivity> controller;
    private ClassifyFragment classify;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        SPStaticUtils.put("town", "西湖区");
        SPStaticUtils.put("townId", "330106");
        GlobalFun.init(RuntimeEnvironment.getApplication());
        controller = MainTabs.startOnTab(1);
        classify = MainTabs.fragment(controller.get(), ClassifyFragment.class);
        TestServer.idleUntil(() -> tabs().getChildCount() == 3 && types("c1").getChildCount() == 2);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private ViewGroup tabs() {
        // The TabLayout's first child is the strip that holds one view per tab.
        return (ViewGroup) classify.tabLayout.getChildAt(0);
    }

    /** The page of a first-level category, once it exists. */
    private View page(String pfgTypeId1) {
        for (Fragment fragment : classify.getChildFragmentManager().getFragments()) {
            // The cast comes before the instanceof test, so this lookup relies on every child
            // fragment carrying a PfgInfoBean.DataBean under pfgTypeList.
            PfgInfoBean.DataBean type = (PfgInfoBean.DataBean) fragment.getArguments().getSerializable("pfgTypeList");
            if (fragment instanceof TabClassifyFragment && type.getPfgTypeId1().equals(pfgTypeId1) && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        return null;
    }

    private RecyclerView types(String pfgTypeId1) {
        View page = page(pfgTypeId1);
        // A missing page yields an empty, unattached RecyclerView, so wait conditions read a child
        // count of 0 instead of throwing.
        return page == null ? new RecyclerView(RuntimeEnvironment.getApplication()) : page.findViewById(R.id.recycler_view);
    }

    @Test
    public void showsFirstLevelTabsWithTheSecondLevelTypesOfEach() {
        assertEquals("新鲜水果", ((TextView) tabs().getChildAt(0)).getText().toString());
        assertEquals("酒水饮料", ((TextView) tabs().getChildAt(2)).getText().toString());
        assertEquals("时令水果", text(types("c1").getChildAt(0), R.id.iv_name, 0));
        assertEquals("柑橘橙柚", text(types("c1").getChildAt(1), R.id.iv_name, 0));
        // Waiting instead of asserting at once lets the banner's load settle before its visibility
        // is checked.
        TestServer.idleUntil(() -> page("c1").findViewById(R.id.iv_banner_img).getVisibility() == View.GONE); // no ad

        // Clicking the second tab moves the pager to item 1, which creates the c2 page; its two
        // types and its visible banner are awaited before they are read.
        tabs().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, classify.viewPager.getCurrentItem());
        TestServer.idleUntil(() -> types("c2").getChildCount() == 2
                && page("c2").findViewById(R.id.iv_banner_img).getVisibility() == View.VISIBLE);
        assertEquals("食用油", text(types("c2").getChildAt(1), R.id.iv_name, 0));
    }

    @Test
    public void aTypeOpensItsGoodsList() {
        // The second type on the c1 page is c12; the started list receives both levels' ids as
        // string extras.
        types("c1").getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent list = startedScreen(ClassifyGoodsListActivity.class);
        assertEquals("c1", list.getStringExtra("pfgTypeId1"));
        assertEquals("c12", list.getStringExtra("pfgTypeId2"));
    }
}
