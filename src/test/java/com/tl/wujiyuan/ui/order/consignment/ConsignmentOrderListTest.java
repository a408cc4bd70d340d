package com.tl.wujiyuan.ui.order.consignment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.activity.CutStockActivity;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.ui.main.MineFragment;
import com.tl.wujiyuan.ui.order.AgtAccOrderDetailActivity;
import com.tl.wujiyuan.ui.order.AgtAccOrderListActivity;
import com.tl.wujiyuan.ui.order.ConOrderDetailsActivity;
import com.tl.wujiyuan.ui.pay.OrderPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.shows;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static com.tl.wujiyuan.ui.main.MainTabs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsignmentOrderListTest {

    private ShopServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        MainTabs.logIn(server);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    /** The consignment orders as the Mine tab's row opens them: the tab shown, once loaded. */
    private ConsignmentOrderListFragment openFromMine(int row) {
        ActivityController<MainActivity> main = MainTabs.startOnTab(MainTabs.MINE);
        controllers.add(main);
        tap(MainTabs.fragment(main.get(), MineFragment.class).getView().findViewById(row));
        ActivityController<ConsignmentOrderListActivity> screen =
                MainTabs.open(MainTabs.startedScreen(ConsignmentOrderListActivity.class));
        controllers.add(screen);
        ConsignmentOrderListFragment shown = null;
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ConsignmentOrderListFragment && fragment.getUserVisibleHint()) {
                shown = (ConsignmentOrderListFragment) fragment;
            }
        }
        ConsignmentOrderListFragment tab = shown;
        TestServer.idleUntil(() -> tab.recyclerView.getAdapter().getItemCount() > 0);
        return tab;
    }

    private <T extends android.app.Activity> View open(Class<T> screen) {
        ActivityController<T> controller = MainTabs.open(MainTabs.startedScreen(screen));
        controllers.add(controller);
        return controller.get().getWindow().getDecorView();
    }

    private JsonObject stored(String orderNo) {
        for (JsonElement order : server.data().getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("orderNo").getAsString().equals(orderNo)) {
                return order.getAsJsonObject();
            }
        }
        throw new AssertionError(orderNo);
    }

    private static String shown(View screen, int id) {
        View view = screen.findViewById(id);
        return view.isShown() ? ((TextView) view).getText().toString() : "-";
    }

    private static void confirmDialog() {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void ordersByStateConfirmReceiptAndTheDetailCancelsAndShowsTheAgentsComment() {
        ConsignmentOrderListFragment tab = openFromMine(R.id.tv_my_wait_get_goods); // to receive
        View row = tab.recyclerView.getChildAt(0);
        assertEquals("待收货", text(row, R.id.tv_type, 0));
        tap(row.findViewById(R.id.tv_right));
        confirmDialog();
        TestServer.idleUntil(() -> tab.recyclerView.getAdapter().getItemCount() == 0);
        assertEquals(11, stored("O20260101010").get("state").getAsInt());

        ConsignmentOrderListFragment toReview = openFromMine(R.id.tv_my_wait_examine);
        tap(toReview.recyclerView.getChildAt(0));
        View detail = open(ConOrderDetailsActivity.class);
        TestServer.idleUntil(() -> "待审核".equals(shown(detail, R.id.tv_order_state)));
        assertEquals("取消订单", shown(detail, R.id.tv_right));
        tap(detail.findViewById(R.id.tv_right));
        confirmDialog();
        TestServer.idleUntil(() -> "已取消".equals(shown(detail, R.id.tv_order_state)));
        assertEquals(6, stored("O20260101005").get("state").getAsInt());

        stored("O20260101011").addProperty("time", "2027-01-01 00:00:00"); // done and reviewed, on top
        ConsignmentOrderListFragment all = openFromMine(R.id.tv_my_all);
        tap(all.recyclerView.getChildAt(0));
        View done = open(ConOrderDetailsActivity.class);
        TestServer.idleUntil(() -> "按时结算，诚信经营".equals(shown(done, R.id.tv_evaluate)));
        assertEquals("已完成", shown(done, R.id.tv_order_state));
    }

    @Test
    public void cutStockSellsTheChosenPiecesAndTheAgentSaleOrderShows() {
        ConsignmentOrderListFragment tab = openFromMine(R.id.tv_my_wait_settlement);
        View row = tab.recyclerView.getChildAt(0);
        assertEquals("待结算:查看已结算订单,减库存", text(row, R.id.tv_type, 0) + ":" + shown(row, R.id.tv_in) + "," + shown(row, R.id.tv_right));
        tap(row.findViewById(R.id.tv_right));
        View cut = open(CutStockActivity.class);
        RecyclerView skus = cut.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> skus.getChildCount() == 2);
        assertEquals("10斤装 剩余库存：6", text(skus.getChildAt(0), R.id.tv_sku_name, 0) + " " + text(skus.getChildAt(0), R.id.tv_sku_inventory, 0));
        ((EditText) skus.getChildAt(0).findViewById(R.id.edit_select_num)).setText("4");
        tap(skus.getChildAt(1).findViewById(R.id.iv_sum_add));
        tap(cut.findViewById(R.id.tv_settlement));
        List<Intent> started = new ArrayList<>();
        TestServer.idleUntil(() -> started.addAll(MainTabs.startedScreens()));
        Intent pay = started.get(0);
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("24800/CutStockActivity", pay.getStringExtra("payCash") + "/" + pay.getStringExtra("tag"));
        assertEquals(4, stored("O20260101009").getAsJsonArray("goods").get(0).getAsJsonObject().get("sold").getAsInt());

        tap(row.findViewById(R.id.tv_in));
        View accounts = open(AgtAccOrderListActivity.class);
        RecyclerView sales = accounts.findViewById(R.id.order_recycler);
        TestServer.idleUntil(() -> sales.getChildCount() == 1);
        assertEquals("订单编号: O20260101009-1", text(sales.getChildAt(0), R.id.tv_order_no, 0));
        tap(sales.getChildAt(0));
        View sale = open(AgtAccOrderDetailActivity.class);
        TestServer.idleUntil(() -> "O20260101009-1".equals(shown(sale, R.id.tv_order_no)));
        assertEquals("¥248", shown(sale, R.id.tv_order_sum));
        assertEquals(2, ((RecyclerView) sale.findViewById(R.id.order_goods_recycler)).getAdapter().getItemCount());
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
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("6/最多选择6", typed.getText() + "/" + ShadowToast.getTextOfLatestToast());
        View second = skus.getChildAt(1);
        for (int i = 0; i < 3; i++) {
            tap(second.findViewById(R.id.iv_sum_add));
        }
        assertEquals("2", text(second, R.id.edit_select_num, 0));
        for (int i = 0; i < 3; i++) {
            tap(second.findViewById(R.id.iv_sum_reduce));
        }
        assertEquals("0", text(second, R.id.edit_select_num, 0));
        typed.setText("");
        tap(cut.findViewById(R.id.tv_settlement));
        assertTrue(MainTabs.startedScreens().isEmpty());
        assertTrue(shows(cut, "10斤装"));
    }
}
