/*
 * Robolectric tests for the sale-kind list screens: flash sale, full give, group buy, two-person
 * group, full reduce and agent goods. Each screen is reached the way a user reaches it, from the
 * home banner, the seckill entry or the agent tab. setUp starts the server, locates the home town
 * and opens MainActivity on the home tab, then waits for the six banner pages. Every controller
 * the tests open is collected so tearDown can destroy them all. The helpers list, row, titles and
 * tapTab read and drive the paged tab lists. Each helper idles until the data it reads is laid
 * out.
 */
package com.tl.wujiyuan.ui.activepool;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.adapter.viewpager.TabStatePagerAdapter;
import com.tl.wujiyuan.ui.goods.AgtGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GroupGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.TwoGroupDetailActivity;
import com.tl.wujiyuan.ui.main.AgtFragment;
import com.tl.wujiyuan.ui.main.HomeFragment;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.shows;
import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static com.tl.wujiyuan.ui.main.MainTabs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sale-kind lists, each reached from the home tab as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class SaleKindListsTest {

    /**
     * Holds MainActivity and every list or detail screen opened through open(), so tearDown closes
     * each of them.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Kept so tests can log in or edit the served data before a screen loads it.
     */
    private ShopServer server;
    private View home;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Locating before MainActivity starts gives the home tab a town to load its banner and
        // entries for.
        MainTabs.locateHomeTown();
        ActivityController<MainActivity> main = MainTabs.startOnTab(0);
        controllers.add(main);
        home = MainTabs.fragment(main.get(), HomeFragment.class).getView();
        // fromHomeBanner relies on these six pages; the tests use pages 2 to 5.
        TestServer.idleUntil(() -> pages(home.findViewById(R.id.banner)) == 6);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    private static int pages(Banner banner) {
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // Until the pager lays out its pages it has no children, so this reports 0 instead of the
        // adapter count.
        return pages.getChildCount() == 0 ? 0 : pages.getAdapter().getCount();
    }

    /** Taps page n of the home banner and opens the list screen it starts. */
    private <T extends Activity> T fromHomeBanner(int n, Class<T> screen) {
        ViewPager pages = (ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0);
        // The jump is made without smooth scrolling. Idling then lays out the chosen page before
        // its view is searched for.
        pages.setCurrentItem(n, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The pager keeps neighbouring pages as children too. The one on screen is the child
            // whose left edge equals the pager's scroll offset.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                tap(pages.getChildAt(i));
                return open(startedScreen(screen));
            }
        }
        throw new AssertionError("no banner page " + n);
    }

    private <T extends Activity> T open(Intent intent) {
        ActivityController<T> controller = MainTabs.open(intent);
        controllers.add(controller);
        return controller.get();
    }

    /** The goods list of tab i once it holds count rows, its load-more row among them. */
    private static RecyclerView list(ViewPager tabs, int i, int count) {
        // First waits until the tab exists and its fragment has a view, since the fragment builds
        // its view after the tab is selected.
        TestServer.idleUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() > i
                && ((TabStatePagerAdapter) tabs.getAdapter()).getItem(i).getView() != null);
        RecyclerView list = ((TabStatePagerAdapter) tabs.getAdapter()).getItem(i).getView().findViewById(R.id.recyclerView);
        // Then waits until the adapter's count, load-more row included, matches and at least one
        // row is laid out.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == count && list.getChildCount() > 0);
        return list;
    }

    /** The row at a position of a list, scrolled to. */
    private static View row(RecyclerView list, int position) {
        // Off-screen positions have no view holder until scrolled to and laid out, so without the
        // idle this would return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> titles(PagerAdapter tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getCount(); i++) {
            titles.add(tabs.getPageTitle(i).toString());
        }
        return titles;
    }

    private static void tapTab(View strip, String title) {
        for (View view : all(strip)) {
            if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) {
                // The tab's title text may not be clickable itself; the click is then sent to its
                // parent, the tab view.
                tap(view.isClickable() ? view : (View) view.getParent());
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /**
     * Depth-first, root first, so tapTab finds the first TextView with a matching text.
     */
    private static List<View> all(View root) {
        List<View> found = new ArrayList<>();
        found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void flashSaleListsItsGoodsByTypeWithTheirCountdowns() {
        tap(home.findViewById(R.id.tv_seckill));
        FlashSaleListActivity flash = open(startedScreen(FlashSaleListActivity.class));
        // The flash sale screen's own banner has a single page.
        TestServer.idleUntil(() -> pages(flash.banner) == 1);
        RecyclerView all = list(flash.viewPager, 0, 3);
        assertEquals(List.of("全部", "新鲜水果", "酒水饮料"), titles(flash.viewPager.getAdapter()));
        assertEquals("砂糖橘", text(all.getChildAt(0), R.id.tv_goods_name, 0));
        // A width above zero shows the goods name is laid out and not collapsed.
        assertTrue(all.getChildAt(0).findViewById(R.id.tv_goods_name).getWidth() > 0);
        assertEquals("距离结束", text(all.getChildAt(0), R.id.tv_goods_active_start, 0));
        // The first goods is running and counts down to its end; the second has not begun and
        // counts down to its start.
        assertEquals("距离开始", text(row(all, 1), R.id.tv_goods_active_start, 0));

        tapTab(flash.tabLayout, "酒水饮料");
        RecyclerView drinks = list(flash.viewPager, 2, 2);
        assertEquals("精酿啤酒", text(drinks.getChildAt(0), R.id.tv_goods_name, 0));
        tap(drinks.getChildAt(0));
        Intent detail = startedScreen(FlashSaleGoodsDetailActivity.class);
        assertEquals("g12", detail.getStringExtra("goodsId"));
        // The flash-sale detail receives goods type 6. Group buy below passes 7 and two-person
        // group passes 8.
        assertEquals(6, detail.getIntExtra("goodsType", 0));
    }

    @Test
    public void fullGiveGoodsShowTheirRule() {
        // Banner page 3 opens the full-give list.
        FullGiveListActivity fullGive = fromHomeBanner(3, FullGiveListActivity.class);
        RecyclerView all = list(fullGive.viewPager, 0, 3);
        assertEquals(List.of("全部", "新鲜水果", "酒水饮料"), titles(fullGive.viewPager.getAdapter()));
        // Each row shows its goods' buy-so-many-get-one rule.
        assertEquals("满10箱送1箱", text(all.getChildAt(0), R.id.tv_goods_active, 0));
        assertEquals("满5箱送1箱", text(all.getChildAt(1), R.id.tv_goods_active, 0));
        tap(all.getChildAt(1));
        assertEquals("g28", startedScreen(FullGiveGoodsDetailActivity.class).getStringExtra("goodsId"));
    }

    @Test
    public void groupBuyPagesLoadMoreToTheEndAndRefreshBackToPageOne() {
        GroupListActivity group = fromHomeBanner(4, GroupListActivity.class);
        RecyclerView all = list(group.viewPager, 0, 11); // 10 goods and the load-more row
        assertEquals("距离结束", text(all.getChildAt(0), R.id.tv_active_start, 0));
        assertTrue(all.getChildAt(0).findViewById(R.id.tv_goods_name).getWidth() > 0);

        all.scrollToPosition(10);
        // Scrolling to the load-more row fetches the next page. The 12 items are 11 goods and the
        // footer.
        TestServer.idleUntil(() -> all.getAdapter().getItemCount() == 12);
        assertTrue(shows(row(all, 11), "没有更多数据了"));

        PagerAdapter before = group.viewPager.getAdapter();
        group.refreshLayout.autoRefresh();
        // A refresh replaces the pager adapter, so the wait compares by identity with the old one.
        TestServer.idleUntil(() -> group.viewPager.getAdapter() != before);
        // After the refresh, tab 0 is back to its first page of 10 goods plus the load-more row.
        RecyclerView again = list(group.viewPager, 0, 11);
        assertTrue(again.isShown());
        tap(again.getChildAt(0));
        Intent detail = startedScreen(GroupGoodsDetailActivity.class);
        assertEquals("g14", detail.getStringExtra("goodsId"));
        assertEquals(7, detail.getIntExtra("goodsType", 0));
    }

    @Test
    public void twoPersonGroupListsItsGoodsByType() {
        TwoGroupListActivity twoGroup = fromHomeBanner(5, TwoGroupListActivity.class);
        list(twoGroup.viewPager, 0, 3);
        assertEquals(List.of("全部", "粮油米面", "酒水饮料"), titles(twoGroup.viewPager.getAdapter()));
        tapTab(twoGroup.tabLayout, "粮油米面");
        RecyclerView grain = list(twoGroup.viewPager, 1, 2);
        assertEquals("挂面", text(grain.getChildAt(0), R.id.tv_goods_name, 0));
        tap(grain.getChildAt(0));
        assertEquals(8, startedScreen(TwoGroupDetailActivity.class).getIntExtra("goodsType", 0));
    }

    @Test
    public void fullReduceListsTheShopsWithTheirRuleAndFirstGoods() {
        server.data().getAsJsonArray("goods").get(2).getAsJsonObject().getAsJsonArray("skus").get(0)
                .getAsJsonObject().addProperty("stock", 0); // 东北大米 sold out, 调和油 not
        FullReduceListActivity fullReduce = fromHomeBanner(2, FullReduceListActivity.class);
        RecyclerView shops = fullReduce.recyclerView;
        // Two shops take part in full reduce; each row shows the shop, its rule and its first
        // goods.
        TestServer.idleUntil(() -> shops.getAdapter().getItemCount() == 2 && shops.getChildCount() > 0);
        assertEquals("老王粮油", text(shops.getChildAt(0), R.id.tv_factory_name, 0));
        assertEquals("满100元减10元", text(shops.getChildAt(0), R.id.tv_full_reduce_content, 0));
        assertEquals("东北大米", text(shops.getChildAt(0), R.id.tv_goods_name, 0));
        assertEquals("调和油", text(shops.getChildAt(0), R.id.tv_goods2_name, 0));
        assertEquals(View.VISIBLE, shops.getChildAt(0).findViewById(R.id.rl_product_failure).getVisibility());
        // The sold-out cover shows only over the first goods, whose stock was set to 0.
        assertEquals(View.GONE, shops.getChildAt(0).findViewById(R.id.rl_product_failure2).getVisibility());
        tap(shops.getChildAt(0).findViewById(R.id.ll_goods2));
        assertEquals("g29", startedScreen(FullReduceGoodsDetailActivity.class).getStringExtra("goodsId"));

        View second = row(shops, 1);
        // The second shop's second goods slot is INVISIBLE, not GONE, so the row keeps its layout.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.ll_goods2).getVisibility());
        // Tapping the row itself, not a goods, opens that shop's full list.
        tap(second);
        FullReduceMoreListActivity more = open(startedScreen(FullReduceMoreListActivity.class));
        TestServer.idleUntil(() -> more.recyclerView.getChildCount() == 1);
        assertEquals("惠民副食", more.tvFactoryName.getText().toString());
        assertEquals("满200元减30元", more.tvActiveContent.getText().toString());
        assertEquals("气泡水", text(more.recyclerView.getChildAt(0), R.id.tv_goods_name, 0));
        tap(more.recyclerView.getChildAt(0));
        assertEquals("g30", startedScreen(FullReduceGoodsDetailActivity.class).getStringExtra("goodsId"));
    }

    /** The agent goods list of the agent tab's type row at a position. */
    private AgtMoreListActivity agentTypeList(int position) {
        // The agent tab needs a logged-in user before MainActivity starts on it.
        MainTabs.logIn(server);
        ActivityController<MainActivity> main = MainTabs.startOnTab(2);
        controllers.add(main);
        RecyclerView types = MainTabs.fragment(main.get(), AgtFragment.class).getView().findViewById(R.id.recycler_view);
        // The agent tab lists two goods types; position 0 is grain and oil, 1 is drinks.
        TestServer.idleUntil(() -> types.getAdapter().getItemCount() == 2 && types.getChildCount() > 0);
        tap(row(types, position));
        return open(startedScreen(AgtMoreListActivity.class));
    }

    @Test
    public void agentGoodsListATypeAllAndByItsSecondTypes() {
        AgtMoreListActivity grain = agentTypeList(0);
        RecyclerView all = list(grain.viewPager, 0, 2);
        assertEquals(List.of("全部", "米面", "食用油"), titles(grain.viewPager.getAdapter()));
        assertEquals("五常大米", text(all.getChildAt(0), R.id.tv_goods_name, 0));
        // Agent goods show a base price label and not a sale price.
        assertEquals("商品底价：¥85", text(all.getChildAt(0), R.id.tv_goods_cur_price, 0));
        assertEquals("有机菜籽油", text(all.getChildAt(1), R.id.tv_goods_name, 0));

        tapTab(grain.tabLayout, "食用油");
        RecyclerView oil = list(grain.viewPager, 2, 1);
        tap(oil.getChildAt(0));
        assertEquals("g10", startedScreen(AgtGoodsDetailActivity.class).getStringExtra("goodsId"));
    }

    @Test
    public void aTypeWithNoGoodsShowsTheEmptyView() {
        AgtMoreListActivity drinks = agentTypeList(1);
        // Tab 1 of the drinks type counts one row: the empty view, since this type has no goods.
        RecyclerView water = list(drinks.viewPager, 1, 1);
        assertEquals("饮用水", titles(drinks.viewPager.getAdapter()).get(1));
        TestServer.idleUntil(() -> shows(water, "暂无商品"));
    }
}
