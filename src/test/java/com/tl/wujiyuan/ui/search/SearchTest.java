/*
 * Exercises goods search under Robolectric: searching from the home screen's hot words, refusing
 * an empty key, the empty view for a key with no match, and each search type returning only its
 * own goods. Every screen a test opens is recorded in opened and destroyed after the test. The
 * search helper types a key, taps search, opens the result screen that the tap started, and waits
 * until the list holds exactly the expected number of goods before reading their names.
 */
package com.tl.wujiyuan.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.ui.main.HomeFragment;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.ui.main.MainTabs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp") // tall enough to show a page of goods
public class SearchTest {

    /**
     * Every controller the test opened, including the main screen, so that tearDown can end each
     * one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        MainTabs.logIn(TestServer.start());
        MainTabs.locateHomeTown();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Intent intent) {
        // The controller is recorded before the activity is returned, so it is destroyed even when
        // a later assertion fails.
        ActivityController<T> controller = MainTabs.open(intent);
        opened.add(controller);
        return controller.get();
    }

    /** The search screen as a list with these extras opens it. */
    private SearchActivity searchScreen(int searchType, String shopId) {
        // shopId is null for every kind except a shop's recommendations (21 with "s3").
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("searchType", searchType).putExtra("shopId", shopId);
        return open(intent);
    }

    /** Types the key, searches, and answers the goods names of the results once they show. */
    private List<String> search(SearchActivity search, String key, int count) {
        ((EditText) search.findViewById(R.id.et_search)).setText(key);
        tap(search.findViewById(R.id.tv_search));
        // The tap only records the result screen's intent, so it is opened here to run it.
        GoodsSearchResultActivity results = open(startedScreen(GoodsSearchResultActivity.class));
        RecyclerView list = results.findViewById(R.id.recycler_view);
        // Both conditions are needed: at least count child views, so getChildAt finds each row,
        // and exactly count items in the adapter, so extra matches fail the wait. For example, "油"
        // with type 20 must give two goods.
        TestServer.idleUntil(() -> list.getChildCount() >= count && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Rows name the goods either in tv_goods_name1 or in tv_goods_name; the row is checked
            // for the first, and the second is used when it is absent.
            List<View> name = MainTabs.views(list.getChildAt(i), R.id.tv_goods_name1);
            names.add(MainTabs.text(list.getChildAt(i), name.isEmpty() ? R.id.tv_goods_name : R.id.tv_goods_name1, 0).trim());
        }
        return names;
    }

    @Test
    public void fromTheHomeSearchBoxAHotWordSearchesAndATapOpensTheGoods() {
        // The main screen is the first controller recorded, which is why get(0) is cast below.
        opened.add(MainTabs.startOnTab(0));
        MainActivity main = (MainActivity) opened.get(0).get();
        tap(MainTabs.fragment(main, HomeFragment.class).getView().findViewById(R.id.fl_search));
        SearchActivity search = open(startedScreen(SearchActivity.class));
        RecyclerView hot = search.findViewById(R.id.recycler_hot_search);
        // The hot words arrive from the server, so the test waits for all four; the first is "苹果".
        TestServer.idleUntil(() -> hot.getChildCount() == 4);
        assertEquals("苹果", MainTabs.text(hot.getChildAt(0), R.id.tv_hot_search, 0));

        // Tapping a hot word searches it at once, without the search button.
        tap(hot.getChildAt(0));
        GoodsSearchResultActivity results = open(startedScreen(GoodsSearchResultActivity.class));
        RecyclerView list = results.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> list.getChildCount() == 1);
        tap(list.getChildAt(0));
        // Tapping the single result opens the goods detail with that goods' id.
        assertEquals("g1", startedScreen(GeneralGoodsDetailActivity.class).getStringExtra("goodsId"));
    }

    @Test
    public void anEmptyKeyIsRefusedAndNoMatchShowsTheEmptyView() {
        SearchActivity search = searchScreen(10, null);
        // With nothing typed, search only shows a toast and opens no screen.
        tap(search.findViewById(R.id.tv_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(MainTabs.startedScreens().isEmpty());

        ((EditText) search.findViewById(R.id.et_search)).setText("榴莲");
        tap(search.findViewById(R.id.tv_search));
        GoodsSearchResultActivity results = open(startedScreen(GoodsSearchResultActivity.class));
        TestServer.idleUntil(() -> MainTabs.shows(results.getWindow().getDecorView(), "没有找到相关商品"));
    }

    @Test
    public void eachKindSearchesItsOwnGoodsOnly() {
        // The same key gives different goods per type: "米" finds one rice under 12 and another
        // under 16, and "酒" finds two drinks in shop s3's recommendations but one under 14.
        assertEquals(List.of("东北大米"), search(searchScreen(12, null), "米", 1)); // full-reduce
        assertEquals(List.of("五常大米"), search(searchScreen(16, null), "米", 1)); // agent goods
        assertEquals(List.of("压榨花生油", "有机菜籽油"), search(searchScreen(20, null), "油", 2)); // find goods
        assertEquals(List.of("干红葡萄酒", "精酿啤酒"), search(searchScreen(21, "s3"), "酒", 2)); // a shop's recommendations
        assertEquals(List.of("精酿啤酒"), search(searchScreen(14, null), "酒", 1)); // flash sale
    }
}
