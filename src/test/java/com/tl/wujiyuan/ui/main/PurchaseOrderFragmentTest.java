/*
 * Checks the cart tab (PurchaseOrderFragment) against the data file of the ShopServer: goods
 * grouped by shop, selection and totals with quantity tiers and reductions, count changes sent to
 * the server, deletion, settlement and the recommended goods. openCart logs the data file's owner
 * in, starts MainActivity on the purchase-order tab and waits for a fully loaded cart. Shop rows
 * are read with MainTabs.views and text, which gather every view with an id in layout order, so an
 * index picks the n-th such view inside a row. Prices come from the server in cents and show as
 * whole yuan, so 24000 shows as ¥240.
 */
package com.tl.wujiyuan.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.bean.bean.TogetherSalePayBean;
import com.tl.wujiyuan.ui.activity.PurchaseOrderActivity;
import com.tl.wujiyuan.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.wujiyuan.ui.login.LoginActivity;
import com.tl.wujiyuan.ui.order.confirm.PurchaseConfirmOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.shows;
import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.text;
import static com.tl.wujiyuan.ui.main.MainTabs.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderFragmentTest {

    private ShopServer server;
    /**
     * Left null by the test that builds PurchaseOrderActivity itself, hence the check in tearDown.
     */
    private ActivityController<MainActivity> controller;
    private PurchaseOrderFragment cart;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The logged-in user's cart tab once both shops show. */
    private void openCart() {
        MainTabs.logIn(server);
        controller = MainTabs.startOnTab(MainTabs.PURCHASE_ORDER);
        cart = MainTabs.fragment(controller.get(), PurchaseOrderFragment.class);
        // Waiting on both the two shop rows and the ten recommendation rows keeps a half-loaded
        // list out of every test.
        TestServer.idleUntil(() -> cart.shopOrder.getChildCount() == 2 && cart.recommendOrder.getChildCount() == 10);
    }

    private View shop(int index) {
        // A child index as laid out in shopOrder, so 0 and 1 are the two shops while both rows are
        // bound.
        return cart.shopOrder.getChildAt(index);
    }

    private void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String total(int shop) {
        // The first item_tv_price in the shop row holds the total of the shop's selected goods.
        return text(shop(shop), R.id.item_tv_price, 0);
    }

    @Test
    public void showsTheUsersCartByShop() {
        server.data().getAsJsonArray("goods").get(0).getAsJsonObject().addProperty("state", 1); // apples off sale, in stock
        openCart();
        // Index 0 is the overlay of the first goods, shown because that goods is off sale.
        assertEquals(View.VISIBLE, views(shop(0), R.id.rl_product_failure).get(0).getVisibility());
        assertEquals(1, ((android.view.ViewGroup) cart.getView()).getChildCount()); // no loading cover left
        assertEquals("鲜丰水果批发", text(shop(0), R.id.tv_order_name, 0));
        assertEquals("红富士苹果", text(shop(0), R.id.tv_goods_name, 0));
        // Index 1 rather than 0, because views lists every match in layout order and the value
        // checked is in the second view with this id.
        assertEquals("20斤装", text(shop(0), R.id.tv_sku_desc, 1));
        assertEquals("3", text(shop(0), R.id.edit_select_num, 1));
        assertEquals("¥50", text(shop(0), R.id.tv_goods_cur_price, 0));
        assertEquals("老王粮油", text(shop(1), R.id.tv_order_name, 0));
        assertEquals("满100元减10元", text(shop(1), R.id.tv_order_act, 0));
        assertEquals("压榨花生油", text(shop(1), R.id.tv_goods_name, 0));
        assertEquals("东北大米", text(shop(1), R.id.tv_goods_name, 1));
    }

    @Test
    public void selectingItemsAndShopsTotalsWithQuantityTiers() {
        openCart();
        // Selecting one goods of the shop gives 2 x 50.00 = ¥100, and the shop box stays unchecked
        // because not all its goods are selected.
        tap(views(shop(0), R.id.iv_goods_box).get(0));
        assertEquals("¥100", total(0)); // 2 x 50.00
        assertEquals(R.drawable.ic_uncheck_24dp, drawableOf(views(shop(0), R.id.iv_shop_box).get(0)));

        tap(views(shop(0), R.id.iv_goods_box).get(1));
        assertEquals("¥240", total(0)); // 5 of the goods reach the 48.00 tier
        // With every goods of the shop selected, the shop box is checked too.
        assertEquals(R.drawable.ic_check_24dp, drawableOf(views(shop(0), R.id.iv_shop_box).get(0)));

        // Tapping the shop box selects all its goods at once, so the second goods' box is also
        // checked.
        tap(views(shop(1), R.id.iv_shop_box).get(0));
        assertEquals("¥135", total(1)); // 80.00 + 55.00, under the 100.00 of the reduction
        assertEquals(R.drawable.ic_check_24dp, drawableOf(views(shop(1), R.id.iv_goods_box).get(1)));

        // A second tap on the shop box deselects everything, back to ¥0.
        tap(views(shop(1), R.id.iv_shop_box).get(0));
        assertEquals("¥0", total(1));
    }

    @Test
    public void changingACountChangesTheServerCartAndTheTotal() throws Exception {
        openCart();
        // Selects the shop's second goods alone: one piece at 55.00.
        tap(views(shop(1), R.id.iv_goods_box).get(1));
        assertEquals("¥55", total(1));

        Thread.sleep(1000); // the buttons ignore a tap within a second of the last
        tap(views(shop(1), R.id.iv_sum_add).get(1));
        assertEquals("¥100", total(1)); // 2 x 55.00 reach 100.00: 10.00 off
        // The new count reaches the server cart as a PUT; waiting for it keeps this request out of
        // the count taken later.
        TestServer.idleUntil(() -> server.lastRequest().getMethod().equals("PUT"));

        server.data().getAsJsonArray("goods").get(2).getAsJsonObject().getAsJsonArray("skus").get(0)
                .getAsJsonObject().addProperty("stock", 2); // 东北大米: the count reaches the stock
        // A pull-down refresh reloads the cart with the lowered stock.
        cart.refreshLayout.autoRefresh();
        // After the reload the selection is cleared (¥0) and the count shows 2, equal to the
        // stock.
        TestServer.idleUntil(() -> cart.shopOrder.getChildCount() == 2 && "¥0".equals(total(1))
                && "2".equals(((EditText) views(shop(1), R.id.edit_select_num).get(1)).getText().toString()));

        // Settling before reading and after tapping means the two counts differ only by what the
        // tap itself sends.
        TestServer.settle();
        int requests = server.requestCount();
        // A second wait again, or the tap would be ignored as too quick and the check would pass
        // without testing the stock limit.
        Thread.sleep(1000);
        tap(views(shop(1), R.id.iv_sum_add).get(1)); // at the stock: no change is sent
        TestServer.settle();
        assertEquals(requests, server.requestCount());
    }

    @Test
    public void removingTheSelectedGoodsLeavesTheEmptyCart() {
        openCart();
        // Edit mode shows the bar that holds select-all and delete.
        tap(cart.tvEdit);
        assertEquals(View.VISIBLE, cart.llEditView.getVisibility());
        tap(cart.llAllSelect);
        // tv_delete is found from the fragment's root because it sits in the edit bar, not in a
        // shop row.
        tap(cart.getView().findViewById(R.id.tv_delete));
        // The empty-cart text replaces the shop rows once the deletion has been answered.
        TestServer.idleUntil(() -> shows(cart.shopOrder, "进货单还是空的"));
    }

    @Test
    public void settlingAShopOpensOrderConfirmationWithItsQuote() {
        openCart();
        tap(views(shop(0), R.id.iv_shop_box).get(0));
        tap(views(shop(0), R.id.tv_order_settlement).get(0));
        // A one-slot array lets the lambda keep the intent it found, because each poll drains the
        // started queue.
        Intent[] confirm = new Intent[1];
        TestServer.idleUntil(() -> (confirm[0] = startedOrNull()) != null);
        TogetherSalePayBean bean = (TogetherSalePayBean) confirm[0].getSerializableExtra("bean");
        // The quote is in cents: 240.00, the same total that selecting this whole shop gives in
        // the totals test.
        assertEquals("24000", bean.getData().getPayCash());
        assertEquals(2, bean.getData().getGoodsList().size());
        // The goods list also goes as its own extra beside the bean.
        assertEquals(2, ((java.util.List<?>) confirm[0].getSerializableExtra("goodsList")).size());
    }

    @Test
    public void guessYouLikeShowsOtherGoodsAndOpensTheirDetail() {
        openCart();
        // The first and second recommendation rows show their names under different ids,
        // tv_goods_name1 and tv_goods_name2.
        assertEquals("砂糖橘", text(cart.recommendOrder.getChildAt(0), R.id.tv_goods_name1, 0));
        assertEquals("赣南脐橙", text(cart.recommendOrder.getChildAt(1), R.id.tv_goods_name2, 0));
        assertTrue(shows(cart.recommendOrder, "满10箱送1箱")); // the full-give 苏打饮料
        tap(cart.recommendOrder.getChildAt(0));
        // Tapping a recommendation opens the detail screen with that goods' id.
        assertEquals("g5", startedScreen(FlashSaleGoodsDetailActivity.class).getStringExtra("goodsId"));
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        // With no logIn, opening the tab starts the login screen.
        controller = MainTabs.startOnTab(MainTabs.PURCHASE_ORDER);
        startedScreen(LoginActivity.class);
    }

    @Test
    public void purchaseOrderActivityHoldsTheCartWithABackArrow() {
        MainTabs.logIn(server);
        // Here the fragment is hosted on its own, as the first fragment of PurchaseOrderActivity,
        // and not inside MainActivity.
        PurchaseOrderActivity activity = Robolectric.buildActivity(PurchaseOrderActivity.class).setup().get();
        PurchaseOrderFragment fragment = (PurchaseOrderFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TestServer.idleUntil(() -> fragment.shopOrder.getChildCount() == 2);
        // In this host the back arrow is shown, and tapping it finishes the activity.
        assertEquals(View.VISIBLE, fragment.ivBack.getVisibility());
        tap(fragment.ivBack);
        assertTrue(activity.isFinishing());
    }

    /**
     * Drains every intent started so far and returns the confirmation one if it is there, so other
     * screens started in between do not fail the wait.
     */
    private static Intent startedOrNull() {
        java.util.List<Intent> started = MainTabs.startedScreens();
        for (Intent intent : started) {
            if (PurchaseConfirmOrderActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Robolectric records the resource id a drawable was created from, which tells the checked and
     * unchecked boxes apart.
     */
    private static int drawableOf(View imageView) {
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }
}
