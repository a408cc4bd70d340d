/*
 * Robolectric tests of category browsing against the stub server, with the home town located in
 * setUp. One test checks that Home's category button opens ClassifyActivity showing the fruit
 * categories. The other opens the goods list of one type directly, checks its order under the
 * sales sort and both price directions, and checks that tapping a goods opens the detail screen
 * that fits its kind. Each controller a test opens goes into opened, so tearDown can destroy them
 * all.
 */
package com.tl.wujiyuan.ui.classify;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.activity.ClassifyActivity;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GroupGoodsDetailActivity;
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

import java.util.ArrayList;
import java.util.List;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static com.tl.wujiyuan.ui.main.MainTabs.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp") // tall enough to show a page of goods
public class ClassifyGoodsListActivityTest {

    /**
     * Controllers are destroyed in tearDown in the order they were opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        MainTabs.locateHomeTown();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Waits until the adapter holds exactly count items and at least that many rows are laid out,
     * then reads the names from the row views, so the check covers what is shown on screen and not
     * just the data.
     */
    private static List<String> names(RecyclerView list, int count) {
        TestServer.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count
                && list.getChildCount() >= count);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            names.add(text(list.getChildAt(i), R.id.tv_goods_name1, 0));
        }
        return names;
    }

    @Test
    public void theHomeCategoryButtonOpensTheCategoryPage() {
        opened.add(MainTabs.startOnTab(0));
        HomeFragment home = MainTabs.fragment((MainActivity) opened.get(0).get(), HomeFragment.class);
        tap(home.getView().findViewById(R.id.tv_home_classify));
        ActivityController<ClassifyActivity> classify = MainTabs.open(startedScreen(ClassifyActivity.class));
        opened.add(classify);
        // The category page is ready once it shows both the category 新鲜水果 and its type 时令水果.
        TestServer.idleUntil(() -> MainTabs.shows(classify.get().getWindow().getDecorView(), "新鲜水果")
                && MainTabs.shows(classify.get().getWindow().getDecorView(), "时令水果"));
    }

    @Test
    public void aTypesGoodsSortAndOpenTheDetailOfTheirKind() {
        // as the Classify tab opens the type 时令水果 of 新鲜水果
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyGoodsListActivity.class)
                .putExtra("pfgTypeId1", "c1").putExtra("pfgTypeId2", "c11");
        ActivityController<ClassifyGoodsListActivity> controller = MainTabs.open(intent);
        opened.add(controller);
        ClassifyGoodsListActivity list = controller.get();
        // The default order of the 6 goods of type c11.
        assertEquals(List.of("红富士苹果", "香蕉", "猕猴桃", "火龙果", "芒果", "哈密瓜"), names(list.recyclerView, 6));

        // The sales sort swaps only 芒果 and 火龙果; seeing 火龙果 in row 4 shows the new order has been
        // drawn.
        tap(list.llSaleSort);
        TestServer.idleUntil(() -> "火龙果".equals(text(list.recyclerView.getChildAt(4), R.id.tv_goods_name1, 0)));
        assertEquals(List.of("红富士苹果", "香蕉", "猕猴桃", "芒果", "火龙果", "哈密瓜"), names(list.recyclerView, 6));
        // The first price tap puts 红富士苹果 last and the second puts it first, so each tap reverses
        // the direction; the list asserted afterwards is the second order.
        tap(list.llPriceSort);
        TestServer.idleUntil(() -> "红富士苹果".equals(text(list.recyclerView.getChildAt(5), R.id.tv_goods_name1, 0)));
        tap(list.llPriceSort);
        TestServer.idleUntil(() -> "红富士苹果".equals(text(list.recyclerView.getChildAt(0), R.id.tv_goods_name1, 0)));
        assertEquals(List.of("红富士苹果", "火龙果", "芒果", "香蕉", "哈密瓜", "猕猴桃"), names(list.recyclerView, 6));

        // Row 0 (g1) opens the general detail, while row 5 (g14) opens the group detail with
        // goodsType 7, so the screen that opens depends on the goods' kind.
        tap(list.recyclerView.getChildAt(0));
        assertEquals("g1", startedScreen(GeneralGoodsDetailActivity.class).getStringExtra("goodsId"));
        tap(list.recyclerView.getChildAt(5));
        Intent group = startedScreen(GroupGoodsDetailActivity.class);
        assertEquals("g14", group.getStringExtra("goodsId"));
        assertEquals(7, group.getIntExtra("goodsType", 0));
    }
}
