/*
 * Tests the Mine screen's collected-goods, collected-shop and footprint lists against the test
 * server. Each test logs in on a fresh server, seeds or produces data, and opens a list through
 * openFromMine. It then reads the adapter's rows with rows(), taps items to check which screen and
 * id they start, and removes entries by swipe, popup or clear-all. collect() writes records
 * straight into the server data, and the assertions read that same data back.
 */
package com.tl.wujiyuan.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.bean.MyBrowBean;
import com.tl.wujiyuan.bean.bean.MyCollectListBean;
import com.tl.wujiyuan.ui.factory.FactoryActivity;
import com.tl.wujiyuan.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivityTest;
import com.tl.wujiyuan.ui.main.MainTabs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FavouritesAndFootprintsTest {

    /**
     * Replaced in setUp for every test. collect() and the assertions read and write its data.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        MainTabs.logIn(server);
    }

    /** The screen a Mine row opens, with its list once it holds rows rows. */
    private RecyclerView openFromMine(int row, Class<?> screen, int listId, int rows) {
        tap(MainTabs.startOnTab(MainTabs.MINE).get().findViewById(row));
        RecyclerView list = MainTabs.open(startedScreen(screen)).get().findViewById(listId);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0);
        return list;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** The user collects goods or a shop, as the detail screens do (the data holds the shop s2). */
    private void collect(String type, String id) {
        if (!server.data().has("collects")) {
            server.data().add("collects", new JsonArray());
        }
        JsonObject collect = new JsonObject();
        collect.addProperty("userId", "u1001");
        collect.addProperty("type", type);
        collect.addProperty("id", id);
        server.data().getAsJsonArray("collects").add(collect);
    }

    @Test
    public void collectedGoodsNewestFirstOpenTheirKindAndASwipeUncollects() {
        collect("0", "g1");
        collect("0", "g5");
        RecyclerView list = openFromMine(R.id.fl_collect_goods, MyCollectGoodsActivity.class, R.id.recyclerView, 2);
        List<MyCollectListBean.DataBeanX.GoodsListBean> goods = rows(list);
        assertEquals("砂糖橘", goods.get(0).getGoodsName());
        assertEquals("4500", goods.get(1).getMinprice());

        // g5 is listed first and starts the flash-sale detail, so the row's goods kind decides
        // which detail screen opens.
        tap(list.getChildAt(0).findViewById(R.id.ll_goods_item));
        assertEquals("g5", startedScreen(FlashSaleGoodsDetailActivity.class).getStringExtra("goodsId"));

        BaseItemDraggableAdapter<?, ?> adapter = (BaseItemDraggableAdapter<?, ?>) list.getAdapter();
        RecyclerView.ViewHolder apples = list.findViewHolderForAdapterPosition(1);
        // Calls the draggable adapter's swipe callbacks directly, in start-then-swiped order, in
        // place of a touch gesture. The swiped row is g1 at position 1.
        adapter.onItemSwipeStart(apples);
        adapter.onItemSwiped(apples);
        TestServer.idleUntil(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray left = server.data().getAsJsonArray("collects");
        // The data already held the shop collect, so three entries minus g1 leaves two, with g5
        // second.
        assertEquals(2, left.size());
        assertEquals("g5", left.get(1).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void aCollectedShopOpensTheShop() {
        RecyclerView list = openFromMine(R.id.fl_collect_shop, MyCollectFactoryActivity.class, R.id.recyclerView, 1);
        MyCollectListBean.DataBeanX.GoodsListBean shop = FavouritesAndFootprintsTest.<MyCollectListBean.DataBeanX.GoodsListBean>rows(list).get(0);
        assertEquals("老王粮油", shop.getShopName());
        assertEquals("浙江省杭州市西湖区", shop.getShopAddr());
        // The shop row starts FactoryActivity with the shop's id s2 from the seeded data.
        tap(list.getChildAt(0).findViewById(R.id.ll_shop_item));
        assertEquals("s2", startedScreen(FactoryActivity.class).getStringExtra("shopId"));
    }

    @Test
    public void openedGoodsAreFootprintsNewestFirstThatCanBeDeletedOneOrAll() {
        GeneralGoodsDetailActivityTest.openDetail(GeneralGoodsDetailActivity.class, "g1", 0);
        GeneralGoodsDetailActivityTest.openDetail(GeneralGoodsDetailActivity.class, "g2", 0);
        MainTabs.startedScreens();
        RecyclerView list = openFromMine(R.id.fl_my_foot, MyFootActivity.class, R.id.recyclerView, 2);
        List<MyBrowBean.DataBeanX.DataBean> footprints = rows(list);
        // g2 was opened last, so it is listed first.
        assertEquals("赣南脐橙", footprints.get(0).getGoodsName());
        assertEquals("红富士苹果", footprints.get(1).getGoodsName());

        tap(list.getChildAt(0));
        assertEquals("g2", startedScreen(GeneralGoodsDetailActivity.class).getStringExtra("goodsId"));

        // A long press shows a popup, and its delete item removes the first footprint. The
        // footprints list is the adapter's data, so it now holds the remaining apple row at index
        // 0.
        list.getChildAt(0).performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.tv_delete));
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("红富士苹果", footprints.get(0).getGoodsName());

        MyFootActivity screen = (MyFootActivity) list.getContext();
        // The clear-all control must empty both the list and the server's footprints array.
        tap(screen.findViewById(R.id.tv_empty));
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(server.data().getAsJsonArray("footprints").iterator().hasNext());
    }
}
