/*
 * Robolectric tests of two two-column goods lists, run against the stub server with town 330106
 * stored before GlobalFun.init. The 发现好货 test loads 10 goods, then 11 after a pull-up, and checks
 * that a further pull-up sends no request. It then refreshes back to the first page of 10 and
 * opens the detail of the first goods. The shop test opens the recommendations of shop s2, checks
 * that they list 4 goods and that a tap opens the agent goods detail.
 */
package com.tl.wujiyuan.ui.common;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.goods.AgtGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.utils.SPStaticUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static com.tl.wujiyuan.ui.main.MainTabs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp") // tall enough to show a page of goods
public class FindGoodListActivityTest {

    private ShopServer server;
    private ActivityController<?> controller;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The town id is stored before GlobalFun.init runs.
        SPStaticUtils.put("townId", "330106");
        GlobalFun.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Waits until the adapter holds exactly count goods and at least that many rows are laid out.
     */
    private static void shows(RecyclerView list, int count) {
        TestServer.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count
                && list.getChildCount() >= count);
    }

    @Test
    public void findGoodsPagesOnLoadMoreEndsOnTheLastPageAndRefreshReloadsTheFirst() {
        // as a goods detail screen opens 发现好货
        controller = MainTabs.open(new Intent(RuntimeEnvironment.getApplication(), FindGoodListActivity.class));
        FindGoodListActivity find = (FindGoodListActivity) controller.get();
        // Both lists must use a staggered grid with 2 columns.
        assertEquals(2, ((StaggeredGridLayoutManager) find.recyclerView.getLayoutManager()).getSpanCount());
        shows(find.recyclerView, 10);
        assertEquals("红富士苹果", text(find.recyclerView.getChildAt(0), R.id.tv_goods_name1, 0));

        MainTabs.pull(find.refreshLayout, -600);
        shows(find.recyclerView, 11);
        // assertSame compares identity, so any new request, even one equal to the last, fails the
        // check.
        Object last = server.lastRequest();
        MainTabs.pull(find.refreshLayout, -600); // the last page: nothing more is asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertSame(last, server.lastRequest());

        // A positive pull is a refresh, which replaces the 11 items with the first page of 10.
        MainTabs.pull(find.refreshLayout, 600);
        shows(find.recyclerView, 10);
        tap(find.recyclerView.getChildAt(0));
        assertEquals("g1", startedScreen(GeneralGoodsDetailActivity.class).getStringExtra("goodsId"));
    }

    @Test
    public void aShopsRecommendationsShowItsGoodsOnly() {
        // as a goods detail screen opens its shop's recommendations
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FactoryRecommendListActivity.class).putExtra("shopId", "s2");
        controller = MainTabs.open(intent);
        FactoryRecommendListActivity shop = (FactoryRecommendListActivity) controller.get();
        assertEquals(2, ((StaggeredGridLayoutManager) shop.recyclerView.getLayoutManager()).getSpanCount());
        shows(shop.recyclerView, 4);
        // Row 2 of shop s2 is 五常大米 (g9), and it opens the agent goods detail rather than the
        // general one.
        assertEquals("五常大米", text(shop.recyclerView.getChildAt(2), R.id.tv_goods_name1, 0));
        tap(shop.recyclerView.getChildAt(2));
        assertEquals("g9", startedScreen(AgtGoodsDetailActivity.class).getStringExtra("goodsId"));
    }
}
