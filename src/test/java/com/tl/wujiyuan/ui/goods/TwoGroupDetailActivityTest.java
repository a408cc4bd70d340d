/*
 * Tests the two-person group detail screen for goods g15 with goodsType 8, once for a plain buyer
 * and once for user u1002, who leads a group that is not finished yet. The first test checks the
 * two bottom prices, the list of open groups, an order that goes to confirmation marked as
 * starting a group, and the link to the group list. The second checks that the leader is refused
 * both when tapping a group row and when the server answers the order request.
 */
package com.tl.wujiyuan.ui.goods;

import android.content.Intent;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.bean.bean.GeneralBalanceBean;
import com.tl.wujiyuan.ui.activity.TwoGroupListActivity;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.ui.order.confirm.ConfirmOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivityTest.count;
import static com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivityTest.openDetail;
import static com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivityTest.popup;
import static com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivityTest.started;
import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static com.tl.wujiyuan.ui.main.MainTabs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TwoGroupDetailActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Only the server is started here; each test logs in with its own account.
        server = TestServer.start();
    }

    @Test
    public void showsTheOpenGroupsAndOpensOneAtTheGroupPrice() {
        MainTabs.logIn(server);
        TwoGroupDetailActivity detail = openDetail(TwoGroupDetailActivity.class, "g15", 8);
        assertEquals("¥ 26\n单独购买", detail.tvBottomAddPurOrder.getText().toString());
        assertEquals("¥ 22\n我要开团", detail.tvBottomBuy.getText().toString());
        assertEquals("快速参团", detail.tvToPin.getText().toString());
        assertEquals("审核中的店", text(detail.maxHeightRecyclerView, R.id.tv_tour_name, 0));

        tap(detail.tvBottomBuy);
        // Two items at the ¥22 group price give 44, paid as 4400.
        count(0, "2");
        assertEquals("44", text(popup(), R.id.tv_total_price, 0));
        tap(popup().findViewById(R.id.tv_to_buy));
        Intent confirm = started(ConfirmOrderActivity.class);
        assertTrue(confirm.getBooleanExtra("isStartGroup", false));
        assertEquals("4400", ((GeneralBalanceBean) confirm.getSerializableExtra("bean")).getData().getPayCash());

        // With the order flow done, the join-quickly label opens the group list for the same
        // goods.
        tap(detail.tvToPin);
        assertEquals("g15", startedScreen(TwoGroupListActivity.class).getStringExtra("goodsId"));
    }

    @Test
    public void aLeaderWhoseGroupIsNotFinishedIsToldSo() {
        // Logs in as u1002, the leader of a group that is not finished.
        MainTabs.logIn(server, "13800000002", "u1002");
        TwoGroupDetailActivity detail = openDetail(TwoGroupDetailActivity.class, "g15", 8);
        // For this leader the same button reads 邀请好友 instead of 快速参团.
        assertEquals("邀请好友", detail.tvToPin.getText().toString());
        tap(detail.maxHeightRecyclerView.getChildAt(0));
        assertEquals("您的当前团未完成", ShadowToast.getTextOfLatestToast());

        tap(detail.tvBottomBuy);
        count(0, "1");
        tap(popup().findViewById(R.id.tv_to_buy));
        // First waits until the order request has reached the server, then until a second toast is
        // shown: the first came from the row tap, and the second, with the same text, is the
        // server's refusal.
        TestServer.idleUntil(() -> "/api-gs/order/tour".equals(server.lastRequest().getPath()));
        TestServer.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("您的当前团未完成", ShadowToast.getTextOfLatestToast());
        // The refusal starts no confirmation screen.
        assertEquals(0, MainTabs.startedScreens().size());
    }
}
