/*
 * Exercises the order confirmation screens against the ShopServer: the totals a balance reply
 * shows, buy-now from each sale kind's detail screen through confirmation to the pay screen,
 * starting and joining a two-person group, consigning agent goods, settling the cart, and refusing
 * an order with no address. setUp stores the town and logs the data file's owner in before any
 * screen opens, so the screens opened later find both. Most flows go from the detail screen
 * through the spec popup to confirmation and then submit, and then check both the pay intent and
 * the order the server stored in its JSON data, read back as text by orders(). Helpers from the
 * goods tests and pay tests open detail screens, set counts in the popup and pay.
 */
package com.tl.wujiyuan.ui.order.confirm;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.bean.BuyGoods;
import com.tl.wujiyuan.bean.bean.GeneralBalanceBean;
import com.tl.wujiyuan.ui.activity.MyAddressActivity;
import com.tl.wujiyuan.ui.activity.TwoGroupListActivity;
import com.tl.wujiyuan.ui.goods.AgtGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FlashSaleGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullGiveGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.FullReduceGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.GroupGoodsDetailActivity;
import com.tl.wujiyuan.ui.goods.TwoGroupDetailActivity;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.ui.order.ConOrderDetailsActivity;
import com.tl.wujiyuan.ui.pay.OrderPayActivity;
import com.tl.wujiyuan.utils.SPStaticUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivityTest.count;
import static com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivityTest.openDetail;
import static com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivityTest.popup;
import static com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivityTest.started;
import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.startedScreens;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static com.tl.wujiyuan.ui.main.MainTabs.text;
import static com.tl.wujiyuan.ui.main.MainTabs.views;
import static com.tl.wujiyuan.ui.pay.OrderPayActivityTest.payWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Stores the town id and runs GlobalFun.init again, as MainTabs.locateHomeTown does, but
        // without the town name.
        SPStaticUtils.put("townId", "330106");
        GlobalFun.init(RuntimeEnvironment.getApplication());
        MainTabs.logIn(server);
    }

    /** The confirmation of a balance reply whose data holds these totals, as a buy-now opens it. */
    private static View confirm(boolean startGroup, String totals) {
        // Gson reads this literal leniently, with unquoted names and single quotes. The totals are
        // spliced into data beside one goods of 2 pieces at 5500 cents.
        GeneralBalanceBean bean = new Gson().fromJson("{data:{orderToken:'t',shopId:'s2',goodsList:[{goodsId:'g3',"
                + "goodsName:'压榨花生油',goodsCurPrice:'5500',wsType:0,goodsSku:{skuValue1:'5L',goodsBuyNum:'2'}}],"
                + totals + "}}", GeneralBalanceBean.class);
        ArrayList<BuyGoods> goods = new ArrayList<>();
        // The goods list holds a single default BuyGoods, while the rows checked below come from
        // the bean's goods.
        goods.add(new BuyGoods());
        // Only isStartGroup differs between the cases below, and a group start hides the activity
        // line.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("isStartGroup", startGroup).putExtra("flag", "0")
                .putExtra("goodsList", goods).putExtra("bean", bean);
        // The decor view is returned so that text() searches the whole window.
        return MainTabs.open(intent).get().getWindow().getDecorView();
    }

    @Test
    public void totalsShowTheGoodsDiscountFreightAndWhatIsPaid() {
        // Amounts are in cents and shown as yuan: 11000 shows as ¥110, the reduction of 1000 as
        // -¥10, freight of 500 as ¥5, and 10500 to pay as ¥105, which is 110 - 10 + 5.
        View reduced = confirm(false, "goodsPrice:'11000',fullSubPrice:'1000',freeDec:'满100元减10元',freight:'500',payCash:'10500'");
        assertEquals("¥110", text(reduced, R.id.tv_goods_total_price, 0));
        assertEquals("满100元减10元", text(reduced, R.id.tv_active_dec, 0));
        assertEquals("-¥10", text(reduced, R.id.tv_full_reduce_price, 0));
        assertEquals("¥5", text(reduced, R.id.tv_freight, 0));
        assertEquals("¥105", text(reduced, R.id.tv_pay_cash, 0));
        assertEquals("¥105", text(reduced, R.id.totalPayTv, 0));
        assertEquals("x2", text(reduced, R.id.tv_sku_num, 0));

        // With an actDesc, the activity line shows it instead of freeDec, and the reduction price
        // stays empty.
        View described = confirm(false, "goodsPrice:'11000',actDesc:'满2件包邮',freeDec:'满100元减10元',freight:'0',payCash:'11000'");
        assertEquals("满2件包邮", text(described, R.id.tv_active_dec, 0));
        assertEquals("", text(described, R.id.tv_full_reduce_price, 0));
        assertEquals("¥0", text(described, R.id.tv_freight, 0));

        // With no activity fields at all, the line is hidden, and 11000 + 500 in freight shows as
        // ¥115.
        View plain = confirm(false, "goodsPrice:'11000',freight:'500',payCash:'11500'");
        assertEquals(View.GONE, plain.findViewById(R.id.ll_active_dec).getVisibility());
        assertEquals("¥115", text(plain, R.id.totalPayTv, 0));

        // A group start hides the activity line even when the reply has an actDesc.
        View group = confirm(true, "goodsPrice:'5200',actDesc:'满2件包邮',freight:'0',payCash:'5200'");
        assertEquals(View.GONE, group.findViewById(R.id.ll_active_dec).getVisibility());
        assertEquals("¥52", text(group, R.id.tv_pay_cash, 0));
    }

    /** The orders the stand-in keeps, as JSON text. */
    private String orders() {
        // Assertions match substrings of Gson's compact JSON, so the expected text depends on key
        // order and has no spaces.
        return server.data().get("orders").toString();
    }

    /** The confirmation screen a buy-now started, once the user's default address shows. */
    private static Activity openConfirmation(Class<?> screen) {
        Activity confirm = MainTabs.open(started(screen)).get();
        View root = confirm.getWindow().getDecorView();
        // The consignee label is filled from the user's default address, so once it shows, the
        // address load has finished.
        TestServer.idleUntil(() -> "收货人: 王小店".equals(text(root, R.id.consigneeName, 0)));
        assertEquals("浙江省杭州市西湖区文三路100号", text(root, R.id.addrTv, 0));
        return confirm;
    }

    /** Submits the confirmation: the stand-in stores the order and the pay screen opens for its amount. */
    private Intent submit(Activity confirm, String kind, String payCash) {
        // The confirm request goes to a path that ends in the sale kind.
        tap(confirm.findViewById(R.id.commitOrderTv));
        Intent pay = started(OrderPayActivity.class);
        // lastRequest must be the confirm call, so nothing else may be sent between the tap and
        // this check.
        assertEquals("/api-gs/confirm/" + kind, server.lastRequest().getRequestUrl().encodedPath());
        assertEquals(payCash, pay.getStringExtra("payCash"));
        assertTrue(confirm.isFinishing());
        // The pay intent's orderNo must match a stored order of u1001, with orderNo and userId as
        // its first two keys.
        assertTrue(orders(), orders().contains("{\"orderNo\":\"" + pay.getStringExtra("orderNo") + "\",\"userId\":\"u1001\""));
        return pay;
    }

    /** The buy-now of a sale kind's detail screen with count pieces of its first sku. */
    private static Activity buyNow(Class<? extends Activity> detail, String goodsId, int goodsType, String count) {
        // Opens the detail screen, taps buy, sets the first sku's count in the spec popup and
        // buys, which starts the confirmation.
        tap(openDetail(detail, goodsId, goodsType).findViewById(R.id.tv_bottom_buy));
        count(0, count);
        tap(popup().findViewById(R.id.tv_to_buy));
        return openConfirmation(ConfirmOrderActivity.class);
    }

    @Test
    public void buyingNowConfirmsEachSaleKindForTheChosenAddressAndOpensItsPayment() {
        Activity general = buyNow(GeneralGoodsDetailActivity.class, "g1", 0, "1");
        View root = general.getWindow().getDecorView();
        assertEquals("红富士苹果", text(root, R.id.tv_goods_name, 0));
        assertEquals("¥50", text(root, R.id.totalPayTv, 0));
        // The address list is opened from its started intent, its second row is tapped, and its
        // result is handed back to the confirmation by hand.
        tap(general.findViewById(R.id.selectAddr));
        Intent choose = startedScreen(MyAddressActivity.class);
        Activity addresses = MainTabs.open(choose).get();
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> list.getChildCount() == 2);
        tap(list.getChildAt(1).findViewById(R.id.ll_item_addess));
        // The address screen's result code and intent are passed on as Android would deliver them.
        shadowOf(general).receiveResult(choose, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("收货人: 李仓库", text(root, R.id.consigneeName, 0));
        submit(general, "common", "5000");
        // The stored order carries the address that was chosen, not the default one.
        assertTrue(orders(), orders().contains("\"address\":{\"name\":\"李仓库\""));

        // Each sale kind posts to its own confirm path, and the amount it must pay is given in
        // cents.
        submit(buyNow(FlashSaleGoodsDetailActivity.class, "g5", 6, "2"), "timelimit", "7000");
        submit(buyNow(FullGiveGoodsDetailActivity.class, "g13", 5, "10"), "sendfull", "42500");
        Activity reduced = buyNow(FullReduceGoodsDetailActivity.class, "g3", 4, "2");
        // Two pieces at 55.00 reach the 100.00 reduction, so 11000 - 1000 = 10000 is paid.
        assertEquals("-¥10", text(reduced.getWindow().getDecorView(), R.id.tv_full_reduce_price, 0));
        submit(reduced, "special", "10000");
        submit(buyNow(GroupGoodsDetailActivity.class, "g14", 7, "2"), "go", "13200");
    }

    @Test
    public void startingATwoPersonGroupAndPayingOpensTheInviteWithItsMembersAndCountdown() throws Exception {
        Activity confirm = buyNow(TwoGroupDetailActivity.class, "g15", 8, "1");
        // Starting a group posts to the tour path, and the pay intent carries flag "0"; the join
        // test expects "1".
        Intent pay = submit(confirm, "tour", "2200");
        assertEquals("0", pay.getStringExtra("flag"));
        // The new group on the server lists only the starter as a member.
        assertTrue(server.data().get("tours").toString().contains("\"members\":[\"u1001\"]"));

        PayTask.answerForTests("9000"); // paid, as only a test may answer
        try {
            // Pays through the Alipay row; after a successful payment the pay screen starts the
            // group invite.
            payWith(MainTabs.open(pay).get(), R.id.ll_pay_zfb);
            Intent invite = started(PinInfoActivity.class);
            assertEquals(pay.getStringExtra("orderNo"), invite.getStringExtra("orderNo"));
            View root = MainTabs.open(invite).get().getWindow().getDecorView();
            assertEquals("挂面", text(root, R.id.tv_goods_name, 0));
            assertEquals("¥22", text(root, R.id.totalPayTv, 0));
            // The invite's countdown shows less than 24 hours left, so it reads 23:59: something.
            TestServer.idleUntil(() -> text(root, R.id.tvTime, 0).startsWith("23:59:"));
        } finally {
            // Put back in finally, so a failed assertion still leaves the usual answer for other
            // tests.
            PayTask.answerForTests("6001");
        }
    }

    @Test
    public void joiningAnOpenGroupConfirmsTheOrderInThatGroup() {
        // The open groups of g15 are listed by starting the list screen directly.
        Activity groups = MainTabs.open(new Intent(RuntimeEnvironment.getApplication(), TwoGroupListActivity.class)
                .putExtra("goodsId", "g15")).get();
        RecyclerView list = groups.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> list.getChildCount() > 0);
        // Tapping tvdo on the first open group joins it and brings up the spec popup.
        tap(list.getChildAt(0).findViewById(R.id.tvdo));
        TestServer.idleUntil(() -> popup().findViewById(R.id.tv_to_buy) != null);
        count(0, "1");
        tap(popup().findViewById(R.id.tv_to_buy));
        Intent pay = submit(openConfirmation(ConfirmOrderActivity.class), "tour", "2200");
        assertEquals("1", pay.getStringExtra("flag"));
        String tours = server.data().get("tours").toString();
        // The joining user is appended after the group's existing member.
        assertTrue(tours, tours.contains(",\"u1001\"]"));
    }

    @Test
    public void consigningAgentGoodsSendsTheOrderToReview() {
        // Agent goods open their own confirmation screen, AgtConfirmOrderActivity.
        tap(openDetail(AgtGoodsDetailActivity.class, "g9", 3).findViewById(R.id.tv_bottom_buy));
        count(0, "5");
        tap(popup().findViewById(R.id.tv_to_buy));
        Activity confirm = openConfirmation(AgtConfirmOrderActivity.class);
        assertEquals("¥85", text(confirm.getWindow().getDecorView(), R.id.tv_sku_price, 0)); // the base price
        tap(confirm.findViewById(R.id.commitOrderTv));
        Intent details = started(ConOrderDetailsActivity.class);
        // No pay screen follows: a toast says the order awaits review, and its details screen
        // opens.
        assertEquals("申请代销成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(orders(), orders().contains("{\"orderNo\":\"" + details.getStringExtra("orderNo")
                + "\",\"userId\":\"u1001\",\"shopId\":\"s2\",\"type\":1,\"state\":9,"));
        assertTrue(orders(), orders().contains("\"num\":5,\"price\":\"8500\"}")); // at the base price
    }

    @Test
    public void settlingTheCartConfirmsTheShopsOrderAndOpensItsPayment() {
        // The cart is opened straight on its tab; shop_order is the list of shop rows.
        RecyclerView shops = MainTabs.startOnTab(MainTabs.PURCHASE_ORDER).get().findViewById(R.id.shop_order);
        TestServer.idleUntil(() -> shops.getChildCount() == 2);
        tap(views(shops.getChildAt(0), R.id.iv_shop_box).get(0));
        tap(views(shops.getChildAt(0), R.id.tv_order_settlement).get(0));
        Activity confirm = openConfirmation(PurchaseConfirmOrderActivity.class);
        // This is the same ¥240 as the cart's totals test, with the quantity tier applied.
        assertEquals("¥240", text(confirm.getWindow().getDecorView(), R.id.totalPayTv, 0));
        submit(confirm, "together", "24000");
    }

    @Test
    public void withoutAnAddressSubmittingIsRefused() {
        // This user of the data file has no address, so the confirmation finds none to fill in.
        MainTabs.logIn(server, "13800000002", "u1002");
        View root = confirm(false, "goodsPrice:'11000',freight:'0',payCash:'11000'");
        // Waiting until the address list has been requested means the refusal comes from an empty
        // list, not from a load that has not finished.
        TestServer.idleUntil(() -> server.lastRequest().getPath().startsWith("/api-gr/address/list"));
        tap(root.findViewById(R.id.commitOrderTv));
        assertEquals("请选择一个收货地址", ShadowToast.getTextOfLatestToast());
        // The order is refused before any screen starts.
        assertEquals(0, startedScreens().size());
    }
}
