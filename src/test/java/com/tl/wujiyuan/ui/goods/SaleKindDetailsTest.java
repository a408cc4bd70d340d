/*
 * Covers the detail screens of the flash sale, full-give, full-reduce, group-buy and agent goods
 * kinds, each opened through openDetail with its own goodsType while the user from setUp is logged
 * in. Purchases go through the SKU popup using the shared count helper. buy() taps the popup's buy
 * button, waits for order confirmation, checks which order path the server was asked last, and
 * returns the bean the confirmation carries. Each test checks one kind-specific rule: a countdown
 * label, per-SKU prices, a minimum count refused by the screen or by the server, and the payable
 * amount at a hundred times the shown price.
 */
package com.tl.wujiyuan.ui.goods;

import android.content.Intent;

import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.bean.bean.GeneralBalanceBean;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.ui.order.confirm.AgtConfirmOrderActivity;
import com.tl.wujiyuan.ui.order.confirm.ConfirmOrderActivity;
import com.tl.wujiyuan.utils.SPStaticUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivityTest.count;
import static com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivityTest.openDetail;
import static com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivityTest.popup;
import static com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivityTest.started;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static com.tl.wujiyuan.ui.main.MainTabs.text;
import static org.junit.Assert.assertEquals;

/** The detail screens of the sale kinds other than general goods and two-person groups. */
@RunWith(RobolectricTestRunner.class)
public class SaleKindDetailsTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        SPStaticUtils.put("townId", "330106");
        GlobalFun.init(RuntimeEnvironment.getApplication());
        MainTabs.logIn(server);
    }

    /**
     * Expects the SKU popup to be open with counts already typed; the returned bean comes from the
     * started confirmation screen.
     */
    private GeneralBalanceBean buy(String path) {
        tap(popup().findViewById(R.id.tv_to_buy));
        Intent confirm = started(ConfirmOrderActivity.class);
        assertEquals(path, server.lastRequest().getPath());
        return (GeneralBalanceBean) confirm.getSerializableExtra("bean");
    }

    @Test
    public void flashSaleCountsDownToItsEndAndPricesEachSkuOnItsOwn() {
        FlashSaleGoodsDetailActivity detail = openDetail(FlashSaleGoodsDetailActivity.class, "g5", 6);
        assertEquals("35", detail.tvGoodsCurPrice.getText().toString());
        assertEquals("距离结束:", detail.timeDec.getText().toString());
        assertEquals("限购20箱", detail.tvMaxBuyNum.getText().toString());
        assertEquals("2箱起订", detail.tvActiveContent.getText().toString());

        tap(detail.tvBottomBuy);
        // Worked trace: 1 box of row 1 shows ¥65 and is refused below the 2-box minimum; adding 1
        // box of row 0 at the 35 current price gives 35 + 65 = 100, paid as 10000.
        count(1, "1");
        assertEquals("¥65", text(popup(), R.id.tv_sku_price, 0));
        tap(popup().findViewById(R.id.tv_to_buy));
        assertEquals("至少2箱起批", ShadowToast.getTextOfLatestToast());
        count(0, "1");
        assertEquals("100", text(popup(), R.id.tv_total_price, 0));
        assertEquals("10000", buy("/api-gs/order/timelimit").getData().getPayCash());
    }

    @Test
    public void aFlashSaleNotStartedCountsDownToItsStartAndRefusesBuying() {
        // g12 has not started, so tapping buy gives only a toast and starts no screen.
        FlashSaleGoodsDetailActivity detail = openDetail(FlashSaleGoodsDetailActivity.class, "g12", 6);
        assertEquals("距离开始:", detail.timeDec.getText().toString());
        tap(detail.tvBottomBuy);
        assertEquals("活动未开始,请耐心等待", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MainTabs.startedScreens().size());
    }

    @Test
    public void fullGiveShowsItsRuleAndTheServerHoldsItsMinimum() {
        FullGiveGoodsDetailActivity detail = openDetail(FullGiveGoodsDetailActivity.class, "g13", 5);
        assertEquals("满10箱送1箱", detail.tvActiveContent.getText().toString());
        assertEquals("2箱起批", detail.tvMinBuyNum.getText().toString());

        tap(detail.tvBottomBuy);
        count(0, "1");
        tap(popup().findViewById(R.id.tv_to_buy));
        // Here the minimum is refused by the server's answer, so the toast arrives later and must
        // be waited for, unlike the flash sale, whose refusal is asserted at once.
        TestServer.idleUntil(() -> "至少2箱起批".equals(ShadowToast.getTextOfLatestToast()));
        count(0, "10");
        GeneralBalanceBean bean = buy("/api-gs/order/sendfull");
        // 10 × 42.00 plus 5.00 freight is 425.00, paid as 42500.
        assertEquals("42500", bean.getData().getPayCash()); // 10 x 42.00 and 5.00 freight
        assertEquals("g13k1", bean.getData().getZsGoodsSku().get(0).getSkuId()); // the gift to choose
    }

    @Test
    public void fullReduceTakesTheShopsReductionAndGoesToTheCart() {
        FullReduceGoodsDetailActivity detail = openDetail(FullReduceGoodsDetailActivity.class, "g3", 4);
        assertEquals("满100元减10元", detail.tvActiveContent.getText().toString());
        assertEquals("1袋起批", detail.tvMinButNum1.getText().toString());

        // The cart path is tried first with one bag, before buy-now is used on the same screen.
        tap(detail.tvBottomAddPurOrder);
        count(0, "1");
        tap(popup().findViewById(R.id.tv_to_buy));
        TestServer.idleUntil(() -> ShadowToast.showedToast("加入购物车成功"));

        tap(detail.tvBottomBuy);
        count(0, "2");
        // Two bags total 110.00; the shop's rule of 10 off at 100 brings it to 100.00, paid as
        // 10000.
        assertEquals("10000", buy("/api-gs/order/special").getData().getPayCash()); // 110.00 less 10.00
    }

    @Test
    public void groupBuyCountsDownAndBuysAtItsPrice() {
        GroupGoodsDetailActivity detail = openDetail(GroupGoodsDetailActivity.class, "g14", 7);
        assertEquals("距离结束:", detail.timeDec.getText().toString());
        assertEquals("50", detail.tvTargetNum.getText().toString());

        tap(detail.tvBottomBuy);
        count(0, "2");
        // Two items at the group price are paid as 13200, that is 132.00.
        assertEquals("13200", buy("/api-gs/order/go").getData().getPayCash());
    }

    @Test
    public void agentGoodsRefuseACountBelowTheMinimumAndConsignToAgentConfirmation() {
        AgtGoodsDetailActivity detail = openDetail(AgtGoodsDetailActivity.class, "g9", 3);
        assertEquals("5", detail.tvMinNum.getText().toString());
        assertEquals("85", detail.tvGoodsCurPrice.getText().toString()); // the base price
        assertEquals("单笔代销限购量: 50袋", detail.tvSingleLimit.getText().toString());

        tap(detail.tvBottomBuy);
        // 4 is below the minimum of 5 and is refused on the screen; 5 passes and the agent
        // confirmation screen starts instead of the common one.
        count(0, "4");
        tap(popup().findViewById(R.id.tv_to_buy));
        assertEquals("代销商品数量不得低于起订量", ShadowToast.getTextOfLatestToast());
        count(0, "5");
        tap(popup().findViewById(R.id.tv_to_buy));
        Intent confirm = started(AgtConfirmOrderActivity.class);
        assertEquals("/api-gs/order/agtsale", server.lastRequest().getPath());
        // 5 × 85 is 425, paid as 42500.
        assertEquals("42500", ((GeneralBalanceBean) confirm.getSerializableExtra("bean")).getData().getPayCash());
    }
}
