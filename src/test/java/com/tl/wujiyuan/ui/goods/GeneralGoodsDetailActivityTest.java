package com.tl.wujiyuan.ui.goods;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.login.LoginActivity;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.ui.main.PurchaseOrderFragment;
import com.tl.wujiyuan.utils.SPStaticUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.shows;
import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GeneralGoodsDetailActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        SPStaticUtils.put("townId", "330106");
        GlobalFun.init(RuntimeEnvironment.getApplication());
    }

    /** The detail screen of a goods item as the home banner and the lists open it, once loaded. */
    static <T extends android.app.Activity> T openDetail(Class<T> screen, String goodsId, int goodsType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("goodsId", goodsId).putExtra("goodsType", goodsType);
        T activity = MainTabs.<T>open(intent).get();
        TestServer.idleUntil(() -> loaded(activity));
        return activity;
    }

    private static boolean loaded(android.app.Activity activity) {
        ViewPager pages = (ViewPager) ((com.youth.banner.Banner) activity.findViewById(R.id.banner)).getChildAt(0);
        return pages.getAdapter() != null && pages.getAdapter().getCount() > 0;
    }

    /** The content of the popup window shown last (the SKU popup). */
    static View popup() {
        String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
        return WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]);
    }

    @Test
    public void loadsPicturesTierPricesShopAndLeavesTheUsersFootprint() {
        MainTabs.logIn(server);
        GeneralGoodsDetailActivity detail = openDetail(GeneralGoodsDetailActivity.class, "g1", 0);
        assertEquals(3, ((ViewPager) detail.banner.getChildAt(0)).getAdapter().getCount());
        assertEquals("红富士苹果", detail.tvGoodsName.getText().toString());
        assertEquals("¥50", detail.tvGoodsPrice1.getText().toString());
        assertEquals("¥48", detail.tvGoodsPrice2.getText().toString());
        assertEquals("¥45", detail.tvGoodsPrice3.getText().toString());
        assertEquals("10箱起订", detail.tvGoodsNumSection3.getText().toString());
        assertEquals("鲜丰水果批发", detail.tvFactoryName.getText().toString());
        assertEquals("山东烟台", detail.tvGoodsPlaceInfo.getText().toString());

        JsonArray footprints = server.data().getAsJsonArray("footprints");
        JsonObject footprint = footprints.get(footprints.size() - 1).getAsJsonObject();
        assertEquals("u1001", footprint.get("userId").getAsString());
        assertEquals("g1", footprint.get("goodsId").getAsString());
    }

    @Test
    public void addingToTheCartPutsTheGoodsInTheCartTab() {
        MainTabs.logIn(server);
        GeneralGoodsDetailActivity detail = openDetail(GeneralGoodsDetailActivity.class, "g2", 0);
        tap(detail.tvBottomAddPurOrder);
        tap(MainTabs.views(popup(), R.id.iv_sum_add).get(0));
        tap(popup().findViewById(R.id.tv_to_buy));
        TestServer.idleUntil(() -> org.robolectric.shadows.ShadowToast.showedToast("加入购物车成功"));

        MainActivity main = MainTabs.startOnTab(MainTabs.PURCHASE_ORDER).get();
        PurchaseOrderFragment cart = MainTabs.fragment(main, PurchaseOrderFragment.class);
        TestServer.idleUntil(() -> shows(cart.getView(), "赣南脐橙"));
    }

    @Test
    public void loggedOutAddToCartGoesToLogin() {
        GeneralGoodsDetailActivity detail = openDetail(GeneralGoodsDetailActivity.class, "g1", 0);
        tap(detail.tvBottomAddPurOrder);
        startedScreen(LoginActivity.class);
    }
}
