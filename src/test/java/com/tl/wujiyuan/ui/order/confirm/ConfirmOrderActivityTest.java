package com.tl.wujiyuan.ui.order.confirm;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.bean.BuyGoods;
import com.tl.wujiyuan.bean.bean.GeneralBalanceBean;
import com.tl.wujiyuan.ui.activity.MyAddressActivity;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.ui.pay.OrderPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.startedScreens;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static com.tl.wujiyuan.ui.main.MainTabs.text;
import static com.tl.wujiyuan.ui.main.MainTabs.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        MainTabs.logIn(server);
    }

    /** The confirmation of a balance reply whose data holds these totals, as a buy-now opens it. */
    private static View confirm(boolean startGroup, String totals) {
        GeneralBalanceBean bean = new Gson().fromJson("{data:{orderToken:'t',shopId:'s2',goodsList:[{goodsId:'g3',"
                + "goodsName:'压榨花生油',goodsCurPrice:'5500',wsType:0,goodsSku:{skuValue1:'5L',goodsBuyNum:'2'}}],"
                + totals + "}}", GeneralBalanceBean.class);
        ArrayList<BuyGoods> goods = new ArrayList<>();
        goods.add(new BuyGoods());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("isStartGroup", startGroup).putExtra("flag", "0")
                .putExtra("goodsList", goods).putExtra("bean", bean);
        return MainTabs.open(intent).get().getWindow().getDecorView();
    }

    @Test
    public void totalsShowTheGoodsDiscountFreightAndWhatIsPaid() {
        View reduced = confirm(false, "goodsPrice:'11000',fullSubPrice:'1000',freeDec:'满100元减10元',freight:'500',payCash:'10500'");
        assertEquals("¥110", text(reduced, R.id.tv_goods_total_price, 0));
        assertEquals("满100元减10元", text(reduced, R.id.tv_active_dec, 0));
        assertEquals("-¥10", text(reduced, R.id.tv_full_reduce_price, 0));
        assertEquals("¥5", text(reduced, R.id.tv_freight, 0));
        assertEquals("¥105", text(reduced, R.id.tv_pay_cash, 0));
        assertEquals("¥105", text(reduced, R.id.totalPayTv, 0));
        assertEquals("x2", text(reduced, R.id.tv_sku_num, 0));

        View described = confirm(false, "goodsPrice:'11000',actDesc:'满2件包邮',freeDec:'满100元减10元',freight:'0',payCash:'11000'");
        assertEquals("满2件包邮", text(described, R.id.tv_active_dec, 0));
        assertEquals("", text(described, R.id.tv_full_reduce_price, 0));
        assertEquals("¥0", text(described, R.id.tv_freight, 0));

        View plain = confirm(false, "goodsPrice:'11000',freight:'500',payCash:'11500'");
        assertEquals(View.GONE, plain.findViewById(R.id.ll_active_dec).getVisibility());
        assertEquals("¥115", text(plain, R.id.totalPayTv, 0));

        View group = confirm(true, "goodsPrice:'5200',actDesc:'满2件包邮',freight:'0',payCash:'5200'");
        assertEquals(View.GONE, group.findViewById(R.id.ll_active_dec).getVisibility());
        assertEquals("¥52", text(group, R.id.tv_pay_cash, 0));
    }

    /** The orders the stand-in keeps, as JSON text. */
    private String orders() {
        return server.data().get("orders").toString();
    }

    /** The user's default address shows; the address list in choose mode chooses another. */
    private static void chooseSecondAddress(Activity confirm) {
        View root = confirm.getWindow().getDecorView();
        TestServer.idleUntil(() -> "收货人: 王小店".equals(text(root, R.id.consigneeName, 0)));
        assertEquals("浙江省杭州市西湖区文三路100号", text(root, R.id.addrTv, 0));
        tap(confirm.findViewById(R.id.selectAddr));
        Intent choose = startedScreen(MyAddressActivity.class);
        Activity addresses = MainTabs.open(choose).get();
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> list.getChildCount() == 2);
        tap(list.getChildAt(1).findViewById(R.id.ll_item_addess));
        shadowOf(confirm).receiveResult(choose, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("收货人: 李仓库", text(root, R.id.consigneeName, 0));
    }

    @Test
    public void settlingTheCartConfirmsTheOrderForTheChosenAddressAndOpensItsPayment() {
        RecyclerView shops = MainTabs.startOnTab(MainTabs.PURCHASE_ORDER).get().findViewById(R.id.shop_order);
        TestServer.idleUntil(() -> shops.getChildCount() == 2);
        tap(views(shops.getChildAt(0), R.id.iv_shop_box).get(0));
        tap(views(shops.getChildAt(0), R.id.tv_order_settlement).get(0));
        Intent[] settled = new Intent[1];
        TestServer.idleUntil(() -> (settled[0] = first(startedScreens(), PurchaseConfirmOrderActivity.class)) != null);
        Activity confirm = MainTabs.open(settled[0]).get();
        View root = confirm.getWindow().getDecorView();
        assertEquals("红富士苹果", text(root, R.id.tv_goods_name, 0));
        assertEquals("¥240", text(root, R.id.totalPayTv, 0));
        chooseSecondAddress(confirm);

        tap(confirm.findViewById(R.id.commitOrderTv));
        Intent[] pay = new Intent[1];
        TestServer.idleUntil(() -> (pay[0] = first(startedScreens(), OrderPayActivity.class)) != null);
        assertEquals("24000", pay[0].getStringExtra("payCash"));
        assertTrue(confirm.isFinishing());
        String orderNo = pay[0].getStringExtra("orderNo");
        assertTrue(orders(), orders().contains("{\"orderNo\":\"" + orderNo + "\",\"userId\":\"u1001\",\"shopId\":\"s1\",\"type\":0,\"state\":0,"));
        assertTrue(orders(), orders().contains("\"address\":{\"name\":\"李仓库\""));
    }

    @Test
    public void withoutAnAddressSubmittingIsRefused() {
        MainTabs.logIn(server, "13800000002", "u1002");
        View root = confirm(false, "goodsPrice:'11000',freight:'0',payCash:'11000'");
        TestServer.idleUntil(() -> server.lastRequest().getPath().startsWith("/api-gr/address/list"));
        tap(root.findViewById(R.id.commitOrderTv));
        assertEquals("请选择一个收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(0, startedScreens().size());
    }

    private static Intent first(List<Intent> started, Class<?> screen) {
        for (Intent intent : started) {
            if (intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }
}
