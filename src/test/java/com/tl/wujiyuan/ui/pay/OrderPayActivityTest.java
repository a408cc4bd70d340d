/*
 * Drives the order pay screen under Robolectric: it opens the screen with the extras an unpaid
 * order passes, pays by WeChat or Alipay or presses a key, and then checks which order screen was
 * started with the order number and that the pay screen is finishing. Only one pay screen is open
 * at a time, because open() first closes the one held in the pay field. This lets the table-driven
 * tests reopen the screen once per case. WeChat results arrive either through WXPayEntryActivity
 * or as a PayResultEvent posted to the default EventBus, and Alipay results come from the status
 * PayTask is told to answer.
 */
package com.tl.wujiyuan.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.bean.BuyGoods;
import com.tl.wujiyuan.bean.PayResultEvent;
import com.tl.wujiyuan.bean.bean.GeneralBalanceBean;
import com.tl.wujiyuan.ui.activity.CutStockActivity;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.ui.order.AgtAccOrderDetailActivity;
import com.tl.wujiyuan.ui.order.ConOrderDetailsActivity;
import com.tl.wujiyuan.ui.order.OrderDetailsActivity;
import com.tl.wujiyuan.ui.order.confirm.PinInfoActivity;
import com.tl.wujiyuan.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.startedScreens;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static com.tl.wujiyuan.ui.main.MainTabs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {

    /**
     * Started fresh for each test; the WeChat test reads its socket messages and last request to
     * know when the app has reached it.
     */
    private ShopServer server;
    /**
     * The single open pay screen, or null; the loop tests replace it once per case through open().
     */
    private ActivityController<OrderPayActivity> pay;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        MainTabs.logIn(server);
    }

    @After
    public void tearDown() {
        // The Alipay test sets a different answer per case, so every test after it starts again
        // from "6001".
        PayTask.answerForTests("6001");
        close();
    }

    /** Gone as Android ends it, so it hears no more results. */
    private void close() {
        if (pay != null) {
            // Pause, stop and destroy run in the order Android ends a screen; skipping them would
            // leave the screen alive between cases.
            pay.pause().stop().destroy();
            // Cleared so that the close() in tearDown does nothing after a test that already
            // closed it.
            pay = null;
        }
    }

    /** The pay screen as an unpaid order's screen opens it, with the payment socket connected. */
    private OrderPayActivity open(Bundle extras) {
        // In a loop test the screen from the previous case is still open here and would otherwise
        // be there for the next case's result too.
        close();
        pay = MainTabs.open(new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class).putExtras(extras));
        // Its list is dropped; it is called only for its effect on the started screens, before
        // this screen pays.
        startedScreens();
        return pay.get();
    }

    /**
     * Every order shares one orderId and orderNo and a payCash of 5000, which the screen shows as
     * "¥50". The arguments are key and value in turns, so order("tag", "X") adds tag X; an odd
     * count throws ArrayIndexOutOfBoundsException when it reads more[i + 1].
     */
    private static Bundle order(String... more) {
        Bundle extras = new Bundle();
        extras.putString("orderId", "O20260101001");
        extras.putString("orderNo", "O20260101001");
        extras.putString("payCash", "5000");
        for (int i = 0; i < more.length; i += 2) {
            extras.putString(more[i], more[i + 1]);
        }
        return extras;
    }

    /** A two-person group order: the extras ConfirmOrderActivity hands on. */
    private static Bundle group(String flag) {
        // The flag decides the route after payment: in the cases below, flag "0" with a paid
        // result starts PinInfoActivity, while flag "1" starts OrderDetailsActivity.
        Bundle extras = order("flag", flag);
        extras.putSerializable("mGoPinBean", new GeneralBalanceBean());
        extras.putSerializable("goodsList", new ArrayList<BuyGoods>());
        return extras;
    }

    /** Chooses the way to pay and taps the pay button (it ignores a tap within a second of the last). */
    public static void payWith(Activity screen, int way) throws InterruptedException {
        // A real one-second wait, so each Alipay case adds a second to the run.
        Thread.sleep(1000);
        // The way is chosen before the pay button is tapped, so the payment uses it.
        tap(screen.findViewById(way));
        tap(screen.findViewById(R.id.tv_pay_bt));
    }

    /** WeChat's part: it answers the payment request by opening the app's WXPayEntryActivity. */
    private static void weChatAnswers(int errCode) {
        // The response goes into a bundle together with the token entry and is delivered as a
        // message to this app's WXPayEntryActivity.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://pay";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The entry screen must be finishing right after it is created, having handled the answer
        // without staying on screen.
        assertTrue(MainTabs.open(startedScreen(WXPayEntryActivity.class)).get().isFinishing());
    }

    @Test
    public void payingByWeChatIsCancelledAndOpensTheUnpaidOrder() throws Exception {
        OrderPayActivity activity = open(order());
        // payCash 5000 is divided by 100 and shown without decimals, because the amount is whole.
        assertEquals("¥50", text(activity.getWindow().getDecorView(), R.id.tv_pay_cash, 0));
        // the pay socket on the server setting: the app's ping, and its answer to the server's type 0
        TestServer.idleUntil(() -> Collections.frequency(server.socketMessages(), "u1001: {'secret':'ping'}") >= 2);

        payWith(activity, R.id.ll_pay_wx);
        // The prepay request carries the amount unchanged (5000) and the order number.
        TestServer.idleUntil(() -> server.lastRequest().getPath().startsWith("/api-gs/wxspay/wxAppPrepayid?money=5000&orderNo=O20260101001"));
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        // A cancelled WeChat payment goes back to the order's detail screen.
        assertEquals("O20260101001", startedScreen(OrderDetailsActivity.class).getStringExtra("orderNo"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlyBackLeavesForTheOrder() {
        OrderPayActivity activity = open(order());
        // A key other than back is ignored, and the screen stays open.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("O20260101001", startedScreen(OrderDetailsActivity.class).getStringExtra("orderNo"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnAmountTheDefaultTextStays() {
        // Without payCash, the amount text keeps what the layout shows.
        OrderPayActivity activity = open(new Bundle());
        assertEquals("¥0.00", text(activity.getWindow().getDecorView(), R.id.tv_pay_cash, 0));
    }

    @Test
    public void weChatResultsRouteByCodeAndExtras() {
        // Each case is extras, result code and the screen expected, where null means none. For
        // example, tag CutStockActivity routes 0 to AgtAccOrderDetailActivity but starts nothing
        // for -2, and tag "OrderDetailsActivity" with -2 leads to ConOrderDetailsActivity.
        Object[][] cases = {
                {order(), 0, OrderDetailsActivity.class},
                {order("tag", "OrderDetailsActivity"), -2, ConOrderDetailsActivity.class},
                {order("tag", CutStockActivity.class.getSimpleName()), 0, AgtAccOrderDetailActivity.class},
                {order("tag", CutStockActivity.class.getSimpleName()), -2, null},
                {group("0"), -2, OrderDetailsActivity.class},
                {group("0"), 0, PinInfoActivity.class},
                {group("1"), 0, OrderDetailsActivity.class},
        };
        for (Object[] c : cases) {
            OrderPayActivity activity = open((Bundle) c[0]);
            // The result is posted the way the pay screen receives it, without going through
            // WeChat.
            EventBus.getDefault().post(new PayResultEvent((Integer) c[1]));
            assertRouted(activity, (Class<?>) c[2]);
        }
    }

    @Test
    public void alipayResultsRouteByStatusAndExtras() throws Exception {
        // The same routes as the WeChat cases, with "9000" where those have 0 and "6001" where
        // they have -2.
        Object[][] cases = {
                {order(), "6001", OrderDetailsActivity.class},
                {order("tag", CutStockActivity.class.getSimpleName()), "9000", AgtAccOrderDetailActivity.class},
                {order("tag", CutStockActivity.class.getSimpleName()), "6001", null},
                {group("0"), "6001", OrderDetailsActivity.class},
                {group("0"), "9000", PinInfoActivity.class},
                {group("1"), "9000", OrderDetailsActivity.class},
        };
        for (Object[] c : cases) {
            // Set before opening, so the pay task answers with this case's status when pay is
            // tapped.
            PayTask.answerForTests((String) c[1]);
            OrderPayActivity activity = open((Bundle) c[0]);
            payWith(activity, R.id.ll_pay_zfb);
            // The result comes some time after the tap, so the test waits for the screen to
            // finish.
            TestServer.idleUntil(activity::isFinishing);
            assertRouted(activity, (Class<?>) c[2]);
        }
    }

    /**
     * The pay screen must finish in every case. A null screen means nothing was started since
     * open() ran; otherwise the started screen must receive the order number.
     */
    private static void assertRouted(OrderPayActivity activity, Class<?> screen) {
        assertTrue(activity.isFinishing());
        if (screen == null) {
            assertEquals(0, startedScreens().size());
        } else {
            assertEquals("O20260101001", startedScreen(screen).getStringExtra("orderNo"));
        }
    }
}
