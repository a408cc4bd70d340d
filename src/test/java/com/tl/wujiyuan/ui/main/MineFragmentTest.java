/*
 * Drives MainActivity's Mine tab under Robolectric against the ShopServer from TestServer,
 * checking what the tab shows and which screen each tap starts. Most tests log the data file's
 * shop owner in through MainTabs, start MainActivity on the Mine tab, look up its MineFragment and
 * wait until the name and the to-pay count have loaded. Each test then taps views and checks the
 * single started intent with startedScreen, or hands a result back with receiveResult as if the
 * started screen had finished. tearDown closes the one controller of the test, so every test here
 * opens the tab through openMine first.
 */
package com.tl.wujiyuan.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.activity.AboutActivity;
import com.tl.wujiyuan.ui.activity.MessageActivity;
import com.tl.wujiyuan.ui.activity.MyAddressActivity;
import com.tl.wujiyuan.ui.activity.MyCollectFactoryActivity;
import com.tl.wujiyuan.ui.activity.MyCollectGoodsActivity;
import com.tl.wujiyuan.ui.activity.MyCustomerActivity;
import com.tl.wujiyuan.ui.activity.MyFootActivity;
import com.tl.wujiyuan.ui.activity.SetActivity;
import com.tl.wujiyuan.ui.activity.SetNameActivity;
import com.tl.wujiyuan.ui.common.BindDianZhuActivity;
import com.tl.wujiyuan.ui.login.LoginActivity;
import com.tl.wujiyuan.ui.order.consignment.ConsignmentOrderListActivity;
import com.tl.wujiyuan.ui.order.tradition.TraditionOrderListActivity;
import com.tl.wujiyuan.utils.SPStaticUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Tests edit its data() JSON in place, and the app sees the change on its next load.
     */
    private ShopServer server;
    /**
     * Set by openMine and used by tearDown without a null check, so each test must open the tab.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Looked up again after controller.recreate(), because the rebuilt activity holds a new
     * fragment.
     */
    private MineFragment mine;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private void openMine() {
        controller = MainTabs.startOnTab(MainTabs.MINE);
        // fragment() throws an AssertionError if the activity holds no MineFragment.
        mine = MainTabs.fragment(controller.get(), MineFragment.class);
    }

    private void openMineLoggedIn() {
        MainTabs.logIn(server);
        openMine();
        // Waits for both the name and the to-pay badge, so the user info and the order counts have
        // both been applied before any assertion reads them.
        TestServer.idleUntil(() -> "小店".contentEquals(mine.tvMyName.getText())
                && mine.tvWaitPayNum.getVisibility() == View.VISIBLE);
    }

    /**
     * Performs the click, then runs what it posted to the main looper, so started intents and view
     * updates are visible when this returns.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheUsersNameAndOrderCounts() {
        openMineLoggedIn();
        assertEquals("1", mine.tvWaitPayNum.getText().toString());
        // The grouping badge is hidden rather than shown with a number.
        assertEquals(View.GONE, mine.tvWaitGroupingNum.getVisibility());
        assertEquals("1", mine.tvWaitGetNum.getText().toString());
        assertEquals("1", mine.tvWaitReceiveNum.getText().toString());
        assertEquals("1", mine.tvAfterSaleNum.getText().toString());
        assertEquals("1", mine.tvMyWaitExamineNum.getText().toString());
        assertEquals("1", mine.tvMyWaitGetGoodsNum.getText().toString());
        assertEquals(View.GONE, mine.tvMyWaitHandleNum.getVisibility());
        // Loading the user info also stores the login phone in SPStaticUtils.
        assertEquals("13800000001", SPStaticUtils.getString("userPhone"));
    }

    @Test
    public void eachRowOpensItsScreen() {
        openMineLoggedIn();
        TestServer.idleUntil(() -> mine.tvMyApply.getVisibility() == View.GONE); // an approved agent
        // Each row gives the view to tap, the screen it must start, and the int extra "type" that
        // intent must carry, or null where the type is not checked.
        Object[][] rows = {
                {mine.tvAllOrder, TraditionOrderListActivity.class, 0},
                {mine.tvWaitPay, TraditionOrderListActivity.class, 1},
                {mine.tvWaitGrouping, TraditionOrderListActivity.class, 2},
                {mine.tvWaitGet, TraditionOrderListActivity.class, 3},
                {mine.tvWaitReceive, TraditionOrderListActivity.class, 4},
                {mine.tvAfterSale, TraditionOrderListActivity.class, 5},
                {mine.tvMyAll, ConsignmentOrderListActivity.class, null},
                {mine.tvMyWaitExamine, ConsignmentOrderListActivity.class, 1},
                {mine.tvMyWaitGetGoods, ConsignmentOrderListActivity.class, 2},
                {mine.tvMyWaitSettlement, ConsignmentOrderListActivity.class, 3},
                {mine.tvMyWaitHandle, ConsignmentOrderListActivity.class, 4},
                {mine.tvMyWaitAssess, ConsignmentOrderListActivity.class, 5},
                {mine.llMyAddress, MyAddressActivity.class, null},
                {mine.flCollectGoods, MyCollectGoodsActivity.class, null},
                {mine.flCollectShop, MyCollectFactoryActivity.class, null},
                {mine.flMyFoot, MyFootActivity.class, null},
                {mine.ivMySet, SetActivity.class, null},
                {mine.flMyExtension, AboutActivity.class, null},
                {mine.llMyCustomer, MyCustomerActivity.class, null},
                {mine.ivMyNews, MessageActivity.class, null},
                {mine.tvMyName, SetNameActivity.class, null},
        };
        for (Object[] row : rows) {
            // Checking isShown first makes a row that is hidden for this user fail here, because
            // performClick would still fire on a hidden view.
            assertTrue(((View) row[0]).isShown());
            tap((View) row[0]);
            // startedScreen requires exactly one new intent since the last check, so each tap is
            // checked on its own and the queue is empty for the next row.
            Intent intent = startedScreen((Class<?>) row[1]);
            if (row[2] != null) {
                // getIntExtra falls back to -1, so a missing extra fails against any expected
                // type.
                assertEquals(row[2], intent.getIntExtra("type", -1));
            }
        }
    }

    @Test
    public void orderCountsFollowOnReturnFromTheOrderScreens() {
        openMineLoggedIn();
        tap(mine.tvWaitPay);
        // Only the intent is kept; the order screen is never opened, and its result is handed back
        // below.
        Intent orders = startedScreen(TraditionOrderListActivity.class);
        server.data().getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("state", 6); // cancelled there
        controller.recreate(); // Android may rebuild the tabs while the order screen is open
        // recreate leaves the old fragment behind, so the new one is fetched again.
        mine = MainTabs.fragment(controller.get(), MineFragment.class);
        // Even a cancelled result has to reload the counts, so the badge follows the server data
        // and not the result code.
        shadowOf(controller.get()).receiveResult(orders, Activity.RESULT_CANCELED, null);
        // The to-pay count was 1; after the edit, the badge is hidden.
        TestServer.idleUntil(() -> mine.tvWaitPayNum.getVisibility() == View.GONE);
    }

    @Test
    public void aNameChangedOnTheRenameOrSettingsScreenShowsOnReturn() {
        openMineLoggedIn();
        tap(mine.tvMyName);
        Intent rename = startedScreen(SetNameActivity.class);
        // A RESULT_OK result with a name extra updates the label and the stored nickname at once,
        // with no waiting.
        shadowOf(controller.get()).receiveResult(rename, Activity.RESULT_OK, new Intent().putExtra("name", "新店名"));
        assertEquals("新店名", mine.tvMyName.getText().toString());
        assertEquals("新店名", SPStaticUtils.getString("nickname"));

        tap(mine.ivMySet);
        Intent settings = startedScreen(SetActivity.class);
        // The settings result comes back with result code 0, which is RESULT_CANCELED, and its
        // name extra is still shown.
        shadowOf(controller.get()).receiveResult(settings, 0, new Intent().putExtra("name", "老店名"));
        assertEquals("老店名", mine.tvMyName.getText().toString());
    }

    @Test
    public void anOwnerWhoHasNotAppliedBindsAShopOwner() {
        MainTabs.logIn(server, "13800000004", "u1004");
        openMine();
        // Also waiting for the purchase-order row to be hidden makes sure this user's info has
        // been applied before apply is tapped.
        TestServer.idleUntil(() -> "新开的店".contentEquals(mine.tvMyName.getText())
                && mine.llMyPurchaseOrder.getVisibility() == View.GONE);
        tap(mine.tvMyApply);
        startedScreen(BindDianZhuActivity.class);
    }

    @Test
    public void aNewAvatarIsUploadedAndBecomesTheUsersPicture() throws Exception {
        openMineLoggedIn();
        tap(mine.ivMyHead);
        // The avatar tap starts a content picker for a result, so it is read from the for-result
        // queue and not through startedScreen.
        ShadowActivity.IntentForResult picker = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        // Robolectric's content resolver serves these PNG bytes when the app opens the picked uri.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picture, new ByteArrayInputStream(png()));
        // The picked image comes back as the data uri of the result intent.
        shadowOf(controller.get()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture));

        // Waits until the stored icon is a URL on the test server and the success toast has shown,
        // so the upload has finished and its returned address has been saved.
        TestServer.idleUntil(() -> SPStaticUtils.getString("userIcon").startsWith(server.url())
                && "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Fetching the stored URL over HTTP and reading one byte shows that the server holds the
        // uploaded image.
        try (InputStream in = new URL(SPStaticUtils.getString("userIcon")).openStream()) {
            assertTrue(in.read() != -1);
        }
    }

    @Test
    public void loggedOutTheTapsGoToLogin() {
        // No logIn here, so the tab shows the logged-out name and a guarded row starts the login
        // screen.
        openMine();
        assertEquals("未登录", mine.tvMyName.getText().toString());
        tap(mine.flCollectGoods);
        startedScreen(LoginActivity.class);
    }

    /**
     * A 200x200 RGB image, all black as a new BufferedImage starts, written as PNG.
     */
    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
