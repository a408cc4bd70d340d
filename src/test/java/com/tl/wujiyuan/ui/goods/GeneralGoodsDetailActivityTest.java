/*
 * Tests the general goods detail screen against a stub server, and provides the static helpers
 * openDetail, popup, count and started that the other detail tests import. openDetail builds the
 * intent from goodsId and goodsType and treats a banner pager with pages as the sign that the
 * screen has loaded. A purchase taps a bottom button, types counts into the SKU popup through
 * count, and taps the popup's buy button. started then waits for the confirmation screen so the
 * test can read the bean it carries. Tests that skip MainTabs.logIn cover the logged-out paths.
 */
package com.tl.wujiyuan.ui.goods;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.bean.bean.GeneralBalanceBean;
import com.tl.wujiyuan.ui.order.confirm.ConfirmOrderActivity;
import com.tencent.qcloud.tim.uikit.bean.ChatGoods;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tl.wujiyuan.ui.activity.ChatActivity;
import com.tl.wujiyuan.ui.common.CommentListActivity;
import com.tl.wujiyuan.ui.factory.FactoryActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.shows;
import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GeneralGoodsDetailActivityTest {

    /**
     * Kept so tests can log in and inspect the server's stored data and its last request.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        SPStaticUtils.put("townId", "330106");
        GlobalFun.init(RuntimeEnvironment.getApplication());
    }

    /** The detail screen of a goods item as the home banner and the lists open it, once loaded. */
    public static <T extends android.app.Activity> T openDetail(Class<T> screen, String goodsId, int goodsType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("goodsId", goodsId).putExtra("goodsType", goodsType);
        // The controller is not kept and this class has no tearDown, so nothing here destroys the
        // screens it opens.
        T activity = MainTabs.<T>open(intent).get();
        TestServer.idleUntil(() -> loaded(activity));
        // Only the two-person group screen gets the extra settle; the other kinds are ready once
        // loaded() holds.
        if (activity instanceof TwoGroupDetailActivity) {
            TestServer.settle(); // it loads again on its first resume: both answers come before a tap
        }
        return activity;
    }

    private static boolean loaded(android.app.Activity activity) {
        // The banner's first child is taken as its pager; its adapter stays null until the goods
        // pictures are bound.
        ViewPager pages = (ViewPager) ((com.youth.banner.Banner) activity.findViewById(R.id.banner)).getChildAt(0);
        return pages.getAdapter() != null && pages.getAdapter().getCount() > 0;
    }

    /** The content of the popup window shown last (the SKU popup). */
    public static View popup() {
        // The last root name belongs to the window added most recently, which is the SKU popup
        // after a bottom-bar tap; with no windows, index -1 throws, so call this only once a popup
        // is shown.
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

        // The footprint checked is the last one appended to the server's footprints array, left by
        // opening g1 while u1001 is logged in.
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
        // One tap on the plus of the first SKU row sets a count, so the cart request has something
        // to add.
        tap(MainTabs.views(popup(), R.id.iv_sum_add).get(0));
        tap(popup().findViewById(R.id.tv_to_buy));
        // showedToast looks at every toast shown so far, not only the latest one.
        TestServer.idleUntil(() -> ShadowToast.showedToast("加入购物车成功"));

        // A new main screen on the cart tab loads the cart from the server, so seeing 赣南脐橙 there
        // shows the server stored the item.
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
    /** Types a count into the popup's row, as the user does. */
    public static void count(int row, String num) {
        ((EditText) MainTabs.views(popup(), R.id.edit_select_num).get(row)).setText(num);
        // Runs the main looper's queued work after the edit, so the repricing and any toast caused
        // by the new count happen before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the last tap started once the request behind it answered. */
    public static Intent started(Class<?> screen) {
        // A one-element array lets the lambda store the match, because a lambda cannot assign a
        // local variable.
        Intent[] found = new Intent[1];
        // Matches started intents by component class name and keeps the first; the wait is needed
        // because the screen starts only once the order request is answered.
        TestServer.idleUntil(() -> (found[0] = MainTabs.startedScreens().stream()
                .filter(intent -> intent.getComponent().getClassName().equals(screen.getName())).findFirst().orElse(null)) != null);
        return found[0];
    }

    @Test
    public void buyNowSendsTheChosenSkusAtTheirTierAndOpensOrderConfirmation() {
        MainTabs.logIn(server);
        GeneralGoodsDetailActivity detail = openDetail(GeneralGoodsDetailActivity.class, "g1", 0);
        tap(detail.tvBottomBuy);
        // Worked tiers: 3 in row 0 shows ¥50, and 2 more in row 1 bring the total to 5, which
        // reaches the ¥48 tier, so 5 × 48 gives the 240 below.
        count(0, "3");
        assertEquals("¥50", MainTabs.text(popup(), R.id.tv_sku_price, 0));
        count(1, "2");
        assertEquals("¥48", MainTabs.text(popup(), R.id.tv_sku_price, 0)); // 5 reach the second tier
        assertEquals("240", MainTabs.text(popup(), R.id.tv_total_price, 0));
        tap(popup().findViewById(R.id.tv_to_buy));

        Intent confirm = started(ConfirmOrderActivity.class);
        assertEquals("/api-gs/order/common", server.lastRequest().getPath());
        GeneralBalanceBean bean = (GeneralBalanceBean) confirm.getSerializableExtra("bean");
        // payCash 24000 is a hundred times the 240 the popup showed.
        assertEquals("24000", bean.getData().getPayCash());
        // The second order entry is row 1's SKU g1k2 with its count of 2.
        assertEquals("g1k2", bean.getData().getGoodsList().get(1).getSkuId());
        assertEquals("2", bean.getData().getGoodsList().get(1).getGoodsBuyNum());
        assertEquals(2, ((List<?>) confirm.getSerializableExtra("goodsList")).size());
    }

    @Test
    public void aCountAboveStockIsCutToTheStockAndNoneIsRefused() {
        MainTabs.logIn(server);
        GeneralGoodsDetailActivity detail = openDetail(GeneralGoodsDetailActivity.class, "g1", 0);
        tap(detail.tvBottomBuy);
        // 25 is above the stock of 20, so a toast appears and the field is cut to 20; 20 boxes
        // reach the third tier, and 20 × 45 gives 900.
        count(1, "25");
        assertEquals("当前最大库存为20", ShadowToast.getTextOfLatestToast());
        assertEquals("20", MainTabs.text(popup(), R.id.edit_select_num, 1));
        assertEquals("900", MainTabs.text(popup(), R.id.tv_total_price, 0)); // 20 at the third tier

        // A count of 0 is refused with a toast before any screen starts.
        count(1, "0");
        tap(popup().findViewById(R.id.tv_to_buy));
        assertEquals("至少1箱起批", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MainTabs.startedScreens().size());
    }
    @Test
    public void theShopRowOpensTheShopAndTheServiceButtonChatsWithTheGoodsCard() {
        MainTabs.logIn(server);
        GeneralGoodsDetailActivity detail = openDetail(GeneralGoodsDetailActivity.class, "g1", 0);
        tap(detail.rlFactory);
        assertEquals("s1", startedScreen(FactoryActivity.class).getStringExtra("shopId"));

        tap(detail.llBottomKefu);
        Intent chat = startedScreen(ChatActivity.class);
        assertEquals("s1", ((ChatInfo) chat.getSerializableExtra(ChatActivity.CHAT_INFO)).getId());
        ChatGoods card = (ChatGoods) chat.getSerializableExtra(ChatActivity.CHAT_GOODS);
        assertEquals("红富士苹果", card.getGoodsName());
        // 4500 is a hundred times the ¥45 third-tier price shown on the screen.
        assertEquals("4500", card.getGoodsPrice1());
    }

    @Test
    public void aTabScrollsToItsAnchor() {
        GeneralGoodsDetailActivity detail = openDetail(GeneralGoodsDetailActivity.class, "g1", 0);
        detail.tabLayout.getTabAt(1).select();
        // Two seconds of looper time let the scroll started by selecting tab 1 finish, after which
        // its offset must equal the top of the comments block.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(detail.tabScrollView.getScrollY() > 0);
        assertEquals(detail.llGoodsComment.getTop(), detail.tabScrollView.getScrollY());
    }
    @Test
    public void collectsAndUncollectsTheGoodsAndTheShopAndOpensAllComments() {
        MainTabs.logIn(server);
        GeneralGoodsDetailActivity detail = openDetail(GeneralGoodsDetailActivity.class, "g1", 0);
        // Waits for the single comment row and the shop's recommendations, so the page has
        // finished loading before the collect taps.
        TestServer.idleUntil(() -> detail.recyclerComment.getChildCount() == 1 && detail.llFactoryRecommend.getVisibility() == View.VISIBLE);
        tap(detail.tvGoodsCollect);
        TestServer.idleUntil(() -> "已收藏".contentEquals(detail.tvGoodsCollect.getText()));
        tap(detail.llFactoryCollect);
        TestServer.idleUntil(() -> "已收藏".contentEquals(detail.tvFactoryCollect.getText()));
        // A second screen for g1 loads both collect states again, so its labels show what the
        // server stored.
        GeneralGoodsDetailActivity again = openDetail(GeneralGoodsDetailActivity.class, "g1", 0);
        assertEquals("已收藏", again.tvGoodsCollect.getText().toString());
        assertEquals("已收藏", again.tvFactoryCollect.getText().toString());
        tap(again.tvGoodsCollect);
        TestServer.idleUntil(() -> "收藏".contentEquals(again.tvGoodsCollect.getText()));
        MainTabs.startedScreens();

        // The all-comments link opens the comment list for the same goods id.
        tap(again.tvAllComment);
        assertEquals("g1", startedScreen(CommentListActivity.class).getStringExtra("goodsId"));
    }
}
