/*
 * Robolectric tests for the agent-sale tab of MainActivity, run against a test server. setUp logs
 * in, stores a town, opens the main screen on tab 2 and waits until the banner and the category
 * list each hold two entries, so every test starts from a fully loaded page. Taps go through a
 * helper that idles the main looper, so a started screen is already recorded when the test reads
 * it with startedScreen. tearDown takes the activity down through pause, stop and destroy.
 */
package com.tl.wujiyuan.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.bean.bean.AgtSaleInfoBean;
import com.tl.wujiyuan.ui.activepool.AgtMoreListActivity;
import com.tl.wujiyuan.ui.goods.AgtGoodsDetailActivity;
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
public class AgtFragmentTest {

    private ActivityController<MainActivity> controller;
    private AgtFragment agt;

    @Before
    public void setUp() throws Exception {
        // logIn takes the server that start returns, so start must come first; login and town are
        // both in place before startOnTab creates the activity.
        MainTabs.logIn(TestServer.start());
        SPStaticUtils.put("town", "西湖区");
        SPStaticUtils.put("townId", "330106");
        GlobalFun.init(RuntimeEnvironment.getApplication());
        controller = MainTabs.startOnTab(2);
        agt = MainTabs.fragment(controller.get(), AgtFragment.class);
        // The banner's first child is its ViewPager. The wait needs laid-out banner pages with an
        // adapter count of 2, and a list with 2 items and at least one bound child, or
        // getChildAt(0) in the tests could return null.
        ViewPager bannerPages = (ViewPager) agt.banner.getChildAt(0);
        TestServer.idleUntil(() -> bannerPages.getChildCount() > 0 && bannerPages.getAdapter().getCount() == 2
                && agt.recyclerView.getAdapter().getItemCount() == 2 && agt.recyclerView.getChildCount() > 0);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void tap(View view) {
        // Idling the main looper runs the work the click posted, so the launched intent exists
        // when the test asks for it.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheAdBannerAndTheTypeGroups() {
        View grain = agt.recyclerView.getChildAt(0);
        assertEquals("粮油米面", text(grain, R.id.tv_classify_name, 0));
        assertEquals("五常大米", text(grain, R.id.tv_goods_name, 0));
        assertEquals("商品底价：¥85", text(grain, R.id.tv_goods_cur_price, 0));
        assertEquals("有机菜籽油", text(grain, R.id.tv_goods2_name, 0));
        // Row 1 may not be laid out yet; scrolling and idling binds it, so
        // findViewHolderForAdapterPosition returns a holder instead of null.
        agt.recyclerView.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View drinks = agt.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("酒水饮料", text(drinks, R.id.tv_classify_name, 0));
        // The drinks group's second goods slot is INVISIBLE, so it keeps its space but shows
        // nothing.
        assertEquals(View.INVISIBLE, drinks.findViewById(R.id.ll_goods2).getVisibility());

        // Tapping the first banner page opens the goods detail for g9.
        tap(((ViewPager) agt.banner.getChildAt(0)).getChildAt(0));
        assertEquals("g9", startedScreen(AgtGoodsDetailActivity.class).getStringExtra("goodsId"));
    }

    @Test
    public void aRowOpensItsListAndAGoodsItsDetail() {
        View grain = agt.recyclerView.getChildAt(0);
        tap(grain);
        Intent list = startedScreen(AgtMoreListActivity.class);
        // The row's click passes its whole type object as a serializable extra; for the grain row
        // its first-level id is c2.
        assertEquals("c2", ((AgtSaleInfoBean.DataBeanX.PfgType) list.getSerializableExtra("pfgType")).getPfgTypeId1());

        // A tap inside the row's second goods opens that goods' detail rather than the row's list.
        tap(grain.findViewById(R.id.ll_goods2));
        assertEquals("g10", startedScreen(AgtGoodsDetailActivity.class).getStringExtra("goodsId"));
    }
}
