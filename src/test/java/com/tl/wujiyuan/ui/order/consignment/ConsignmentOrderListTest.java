/*
 * Robolectric tests drive the consignment order list from the Mine page's shortcut rows into the
 * detail, cut-stock, payment and agent-account screens, checking both what each screen shows and
 * the order JSON the TestServer holds afterward. Each test reaches its screens through the
 * OrderScreens rule, which opens the list activity and fragment for a shortcut id; the helpers
 * below open later activities and read stored orders by number. Replies arrive asynchronously, so
 * every check that depends on them first waits with TestServer.idleUntil. Some tests edit a stored
 * order's time first to control which order sorts to the top.
 */
package com.tl.wujiyuan.ui.order.consignment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.activity.CutStockActivity;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivityTest;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.ui.order.AgtAccOrderDetailActivity;
import com.tl.wujiyuan.ui.order.AgtAccOrderListActivity;
import com.tl.wujiyuan.ui.order.ConOrderDetailsActivity;
import com.tl.wujiyuan.ui.order.OrderScreens;
import com.tl.wujiyuan.ui.pay.OrderPayActivity;
import com.tl.wujiyuan.ui.pay.OrderPayActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.tl.wujiyuan.ui.main.MainTabs.shows;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static com.tl.wujiyuan.ui.main.MainTabs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsignmentOrderListTest {

    /**
     * JUnit 4 builds a new test instance for each test method, so each test gets its own
     * OrderScreens and, through it, its own server data.
     */
    @Rule
    public final OrderScreens screens = new OrderScreens();

    /**
     * The argument is the view id of a Mine page shortcut, not a list position; the result is the
     * list fragment hosted by ConsignmentOrderListActivity.
     */
    private ConsignmentOrderListFragment openFromMine(int row) {
        return screens.openFromMine(row, ConsignmentOrderListActivity.class, ConsignmentOrderListFragment.class);
    }

    /**
     * Returns the window's decor view, so findViewById can reach any view of the newly opened
     * screen, including ones outside its content layout.
     */
    private View open(Class<? extends android.app.Activity> screen) {
        return screens.open(screen).getWindow().getDecorView();
    }

    private JsonObject stored(String orderNo) {
        return screens.stored(orderNo);
    }

    @Test
    public void ordersByStateConfirmReceiptAndTheDetailCancelsAndShowsTheAgentsComment() {
        ConsignmentOrderListFragment tab = openFromMine(R.id.tv_my_wait_get_goods); // to receive
        View row = tab.recyclerView.getChildAt(0);
        assertEquals("待收货", text(row, R.id.tv_type, 0));
        // The right button of a to-receive row confirms receipt only after the dialog is accepted.
        tap(row.findViewById(R.id.tv_right));
        MainTabs.confirmDialog();
        // A confirmed order leaves the to-receive tab, so an empty adapter shows that the list
        // reloaded after the server replied.
        TestServer.idleUntil(() -> tab.recyclerView.getAdapter().getItemCount() == 0);
        assertEquals(11, stored("O20260101010").get("state").getAsInt());

        ConsignmentOrderListFragment toReview = openFromMine(R.id.tv_my_wait_examine);
        tap(toReview.recyclerView.getChildAt(0));
        View detail = open(ConOrderDetailsActivity.class);
        // The detail screen loads asynchronously, so its buttons are only checked once the state
        // label has arrived.
        TestServer.idleUntil(() -> "待审核".equals(OrderScreens.shown(detail, R.id.tv_order_state)));
        assertEquals("取消订单", OrderScreens.shown(detail, R.id.tv_right));
        tap(detail.findViewById(R.id.tv_right));
        MainTabs.confirmDialog();
        TestServer.idleUntil(() -> "已取消".equals(OrderScreens.shown(detail, R.id.tv_order_state)));
        assertEquals(6, stored("O20260101005").get("state").getAsInt());

        stored("O20260101011").addProperty("time", "2027-01-01 00:00:00"); // done and reviewed, on top
        ConsignmentOrderListFragment all = openFromMine(R.id.tv_my_all);
        // Because the edited time is the newest, row 0 of the all tab is that completed order.
        tap(all.recyclerView.getChildAt(0));
        View done = open(ConOrderDetailsActivity.class);
        TestServer.idleUntil(() -> "按时结算，诚信经营".equals(OrderScreens.shown(done, R.id.tv_evaluate)));
        assertEquals("已完成", OrderScreens.shown(done, R.id.tv_order_state));
    }

    /** The row's state and the buttons it shows. */
    private static String buttons(View row) {
        // Builds "state,label,label" from tv_type and then each visible button in the fixed order
        // left, in, right; when the ll_btn container is hidden, no labels are added, so only the
        // state remains.
        StringBuilder shown = new StringBuilder(text(row, R.id.tv_type, 0));
        for (int id : new int[]{R.id.tv_left, R.id.tv_in, R.id.tv_right}) {
            TextView button = row.findViewById(id);
            if (button.getVisibility() == View.VISIBLE && row.findViewById(R.id.ll_btn).getVisibility() == View.VISIBLE) {
                shown.append(",").append(button.getText());
            }
        }
        return shown.toString();
    }

    @Test
    public void aReusedRowShowsTheButtonsOfItsOwnOrder() {
        ConsignmentOrderListFragment all = openFromMine(R.id.tv_my_all);
        ConsignmentOrderListAdapter adapter = (ConsignmentOrderListAdapter) all.recyclerView.getAdapter();
        // For every pair of orders, a holder bound first to order before and then to order i must
        // show the same state and buttons as a fresh holder bound only to i; with n orders this
        // makes n squared comparisons, including binding the same order twice.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ConsignmentOrderListAdapter.ViewHolder fresh = adapter.onCreateViewHolder(all.recyclerView, 0);
            adapter.onBindViewHolder(fresh, i);
            for (int before = 0; before < adapter.getItemCount(); before++) {
                ConsignmentOrderListAdapter.ViewHolder reused = adapter.onCreateViewHolder(all.recyclerView, 0);
                adapter.onBindViewHolder(reused, before);
                adapter.onBindViewHolder(reused, i);
                assertEquals(buttons(fresh.itemView), buttons(reused.itemView));
            }
        }
    }

    @Test
    public void cutStockSellsTheChosenPiecesAndOnlyThePaidAgentSaleOrderShows() throws Exception {
        ConsignmentOrderListFragment tab = openFromMine(R.id.tv_my_wait_settlement);
        View row = tab.recyclerView.getChildAt(0);
        // The first to-settle row shows its state plus two buttons, the in button for settled
        // orders and the right button for cutting stock.
        assertEquals("待结算:查看已结算订单,减库存", text(row, R.id.tv_type, 0) + ":" + OrderScreens.shown(row, R.id.tv_in) + "," + OrderScreens.shown(row, R.id.tv_right));
        tap(row.findViewById(R.id.tv_right));
        View cut = open(CutStockActivity.class);
        RecyclerView skus = cut.findViewById(R.id.recyclerView);
        // The SKU list fills from the server reply, so the test waits for both rows before reading
        // or editing them.
        TestServer.idleUntil(() -> skus.getChildCount() == 2);
        assertEquals("10斤装 剩余库存：4", text(skus.getChildAt(0), R.id.tv_sku_name, 0) + " " + text(skus.getChildAt(0), R.id.tv_sku_inventory, 0));
        ((EditText) skus.getChildAt(0).findViewById(R.id.edit_select_num)).setText("4");
        tap(skus.getChildAt(1).findViewById(R.id.iv_sum_add));
        // Settling with these counts starts OrderPayActivity, and its intent is captured rather
        // than left to launch by itself.
        tap(cut.findViewById(R.id.tv_settlement));
        Intent pay = GeneralGoodsDetailActivityTest.started(OrderPayActivity.class);
        assertEquals("24800/CutStockActivity", pay.getStringExtra("payCash") + "/" + pay.getStringExtra("tag"));
        OrderPayActivity payScreen = screens.open(pay);
        OrderPayActivityTest.payWith(payScreen, R.id.ll_pay_zfb); // the stand-in's order string, then Alipay: unpaid
        // The payment screen finishing marks the end of the pay flow; only then is the stored sold
        // count checked.
        TestServer.idleUntil(payScreen::isFinishing);
        assertEquals(2, stored("O20260101009").getAsJsonArray("goods").get(0).getAsJsonObject().get("sold").getAsInt());

        // The list row from the start of the test is reused here, since its in button opens the
        // agent's account order list.
        tap(row.findViewById(R.id.tv_in));
        View accounts = open(AgtAccOrderListActivity.class);
        RecyclerView sales = accounts.findViewById(R.id.order_recycler);
        // One sale row is expected, numbered from the consignment order with a suffix.
        TestServer.idleUntil(() -> sales.getChildCount() == 1);
        assertEquals("订单编号: O20260101009-1", text(sales.getChildAt(0), R.id.tv_order_no, 0));
        tap(sales.getChildAt(0));
        View sale = open(AgtAccOrderDetailActivity.class);
        TestServer.idleUntil(() -> "O20260101009-1".equals(OrderScreens.shown(sale, R.id.tv_order_no)));
        assertEquals("¥84", OrderScreens.shown(sale, R.id.tv_order_sum));
        assertEquals(1, ((RecyclerView) sale.findViewById(R.id.order_goods_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void cutStockKeepsEachCountWithinItsStock() {
        ConsignmentOrderListFragment tab = openFromMine(R.id.tv_my_wait_settlement);
        tap(tab.recyclerView.getChildAt(0).findViewById(R.id.tv_right));
        View cut = open(CutStockActivity.class);
        RecyclerView skus = cut.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> skus.getChildCount() == 2);
        EditText typed = skus.getChildAt(0).findViewById(R.id.edit_select_num);
        typed.setText("9");
        // Setting text only queues the screen's reaction; idling the main looper runs it before
        // the count and toast are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4/最多选择4", typed.getText() + "/" + ShadowToast.getTextOfLatestToast());
        typed.setText("99999999999"); // more than a count can hold: taken as the whole stock
        shadowOf(Looper.getMainLooper()).idle();
        MainTabs.touch(skus.getChildAt(0).findViewById(R.id.iv_sum_reduce)); // a finger's tap: no loading cover left over the page
        // Reducing gives 3, which shows that the oversized entry was clamped to the stock of 4
        // before the tap.
        assertEquals("3", typed.getText().toString());
        View second = skus.getChildAt(1);
        // Three taps on add stop at 2, the limit for the second SKU, and three taps on reduce stop
        // at 0 instead of going negative.
        for (int i = 0; i < 3; i++) {
            tap(second.findViewById(R.id.iv_sum_add));
        }
        assertEquals("2", text(second, R.id.edit_select_num, 0));
        for (int i = 0; i < 3; i++) {
            tap(second.findViewById(R.id.iv_sum_reduce));
        }
        assertEquals("0", text(second, R.id.edit_select_num, 0));
        // With the first count emptied and the second at 0, settlement opens no screen and the
        // cut-stock page stays in place.
        typed.setText("");
        tap(cut.findViewById(R.id.tv_settlement));
        assertTrue(MainTabs.startedScreens().isEmpty());
        assertTrue(shows(cut, "10斤装"));
    }
}
