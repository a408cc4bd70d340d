/*
 * Robolectric tests for the category goods screen opened with a category id and name: its type
 * tabs, their goods lists, paging and the detail screen opened by each goods kind. setUp starts
 * the test server and stores a townId before init, so the goods requests have a town. The
 * goods(count) helper polls the fragments until the visible tab's list holds exactly that many
 * items. Each test must assign controller, because tearDown destroys it.
 */
package com.tl.wujiyuan.ui.activepool;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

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

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static com.tl.wujiyuan.ui.main.MainTabs.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp") // tall enough to show a page of goods
public class ClassifyListActivityTest {

    /**
     * Assigned by every test; tearDown dereferences it, so a test that never opens the screen
     * would fail there.
     */
    private ActivityController<ClassifyListActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        SPStaticUtils.put("townId", "330106");
        GlobalFun.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** The goods list of the tab on show, once it holds this many goods. */
    private RecyclerView goods(int count) {
        RecyclerView[] shown = new RecyclerView[1];
        TestServer.idleUntil(() -> {
            for (Fragment page : controller.get().getSupportFragmentManager().getFragments()) {
                RecyclerView list = page instanceof ClassifyListFragment ? ((ClassifyListFragment) page).recyclerView : null;
                // A page qualifies only if it is the visible tab, has laid out at least count rows
                // and its adapter holds exactly count items. This way rows read afterwards exist
                // and are not left over from an earlier page.
                if (list != null && page.getUserVisibleHint() && list.getChildCount() >= count
                        && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count) {
                    shown[0] = list;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    @Test
    public void theTypeTabsListTheirGoodsAndATapOpensTheDetailOfItsKind() {
        // as a home category tab opens 粮油
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyListActivity.class)
                .putExtra("pfgId", "c2").putExtra("pfgName", "粮油");
        // The same extras a home category tab passes: the category id and its title.
        controller = MainTabs.open(intent);
        RecyclerView all = goods(10);
        assertEquals("东北大米", text(all.getChildAt(0), R.id.tv_goods_name1, 0));

        controller.get().viewPager.setCurrentItem(2); // 食用油
        RecyclerView oil = goods(4);
        assertEquals("压榨花生油", text(oil.getChildAt(0), R.id.tv_goods_name1, 0));
        // The first oil goods is an ordinary goods and opens the general detail screen. The second
        // opens the agent detail screen.
        tap(oil.getChildAt(0));
        assertEquals("g4", startedScreen(GeneralGoodsDetailActivity.class).getStringExtra("goodsId"));
        tap(oil.getChildAt(1));
        assertEquals("g10", startedScreen(AgtGoodsDetailActivity.class).getStringExtra("goodsId"));
    }

    @Test
    public void theRecommendedTabPagesOnLoadMore() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyListActivity.class)
                .putExtra("pfgId", "c1").putExtra("pfgName", "新鲜水果");
        controller = MainTabs.open(intent);
        RecyclerView all = goods(11); // a page of 10, and the 11th once the list's end shows
        assertEquals("葡萄", text(all.getChildAt(10), R.id.tv_goods_name1, 0));
        // Child 11 is the load-more footer. It shows the end text once the second request returns
        // nothing more.
        TestServer.idleUntil(() -> "没有更多数据了".equals(text(all.getChildAt(11), android.R.id.text1, 0)));
    }
}
