/*
 * Robolectric tests cover the ordinary order list: its state tabs on the Mine page, the buttons
 * the adapter shows for each state, paging and refresh, the detail screen's actions, search by
 * order number, refunds and evaluations with uploaded pictures, and the logistics trace. Screens
 * come from the OrderScreens rule, and stored orders are read and edited through its server data
 * before or after an action. Pictures are supplied by answering the app's content-picker request
 * with a temporary PNG, and the server keeps uploads under an "images" object. Several tests then
 * wait for a list tab to reload after an action taken on another screen.
 */
package com.tl.wujiyuan.ui.order.tradition;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.ui.activity.ApplyRefundActivity;
import com.tl.wujiyuan.ui.activity.ExpressInfoActivity;
import com.tl.wujiyuan.ui.activity.GoodsEvaluateActivity;
import com.tl.wujiyuan.ui.order.OrderDetailsActivity;
import com.tl.wujiyuan.ui.order.OrderScreens;
import com.tl.wujiyuan.ui.order.OrderSearchActivity;
import com.tl.wujiyuan.ui.pay.OrderPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static com.tl.wujiyuan.ui.main.MainTabs.shows;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static com.tl.wujiyuan.ui.main.MainTabs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TraditionOrderListTest {

    @Rule
    public final OrderScreens screens = new OrderScreens();

    private TraditionOrderListFragment openFromMine(int row) {
        return screens.openFromMine(row, TraditionOrderListActivity.class, TraditionOrderListFragment.class);
    }

    /** The row of an order as the adapter binds it. */
    private static View row(TraditionOrderListFragment tab, int position) {
        TraditionOrderListAdapter adapter = (TraditionOrderListAdapter) tab.recyclerView.getAdapter();
        // Binding a new holder directly lets a test read any adapter position, even one the
        // RecyclerView has not laid out as a child.
        TraditionOrderListAdapter.ViewHolder holder = adapter.onCreateViewHolder(tab.recyclerView, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private JsonObject stored(String orderNo) {
        return screens.stored(orderNo);
    }

    private static String buttons(View row) {
        // The result has the form "state:label,label", with no comma before the first label; a row
        // whose ll_button container is hidden, or that shows no button, yields its state and a
        // bare colon.
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.tv_left, R.id.tv_in, R.id.tv_right}) {
            View button = row.findViewById(id);
            if (button.getVisibility() == View.VISIBLE && row.findViewById(R.id.ll_button).getVisibility() == View.VISIBLE) {
                shown.append(shown.length() == 0 ? "" : ",").append(((android.widget.TextView) button).getText());
            }
        }
        return text(row, R.id.tv_type, 0) + ":" + shown;
    }

    @Test
    public void unpaidTabCancelsAnOrderAndReloads() {
        TraditionOrderListFragment tab = openFromMine(R.id.tv_wait_pay);
        // Only one stored order appears in the unpaid tab.
        assertEquals(1, tab.recyclerView.getAdapter().getItemCount());
        View row = tab.recyclerView.getChildAt(0);
        assertEquals("订单编号：O20260101001", text(row, R.id.tv_orderNo, 0));
        assertEquals("¥50", text(row, R.id.tv_orderSum, 0));

        tap(row.findViewById(R.id.tv_right));
        // The row shows ¥50, while the payCash extra handed to the payment screen is "5000", a
        // hundred times the shown amount.
        assertEquals("5000", MainTabs.startedScreen(OrderPayActivity.class).getExtras().getString("payCash"));
        // The in button cancels the order once the dialog is confirmed; the tab then reloads and
        // shows its empty-list text.
        tap(row.findViewById(R.id.tv_in));
        MainTabs.confirmDialog();
        TestServer.idleUntil(() -> shows(tab.getView(), "暂无订单"));
        assertEquals(6, stored("O20260101001").get("state").getAsInt());
    }

    @Test
    public void eachStateShowsItsButtons() {
        TraditionOrderListFragment tab = openFromMine(R.id.tv_all_order);
        TraditionOrderListAdapter adapter = (TraditionOrderListAdapter) tab.recyclerView.getAdapter();
        TraditionOrderListAdapter.ViewHolder recycled = adapter.onCreateViewHolder(tab.recyclerView, 0); // one row, bound to each order in turn
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.onBindViewHolder(recycled, i);
            rows.add(buttons(recycled.itemView));
        }
        // The expected list follows adapter order, and a single reused holder must still show
        // exactly the buttons of each state it is bound to.
        assertEquals("[待付款:取消订单,去支付, 待发货:申请退款, 申请退款中:查看详情, 待评价:申请退款,去评价, "
                + "已完成:, 已取消:, 待收货:查看物流,确认收货]", rows.toString());
    }

    @Test
    public void allTabPagesAndRefreshes() {
        // Twelve copies of one order get unique numbers and times from 00:00:10 to 00:00:21, so
        // the all tab holds 7 + 12 = 19 orders, more than one page.
        for (int i = 0; i < 12; i++) {
            JsonObject copy = stored("O20260101008").deepCopy();
            copy.addProperty("orderNo", "O2025" + i);
            copy.addProperty("time", "2025-01-01 00:00:" + (10 + i));
            screens.server().data().getAsJsonArray("orders").add(copy);
        }
        TraditionOrderListFragment tab = openFromMine(R.id.tv_all_order);
        // The first page holds 10 orders; loading more appends the remaining 9 to reach 19.
        assertEquals(10, tab.recyclerView.getAdapter().getItemCount());
        tab.onLoadMore(tab.refreshLayout);
        TestServer.idleUntil(() -> tab.recyclerView.getAdapter().getItemCount() == 19);
        // After the state change, the refresh resets the list to one page of 10 instead of
        // appending to it, and position 1 now shows the to-receive label.
        stored("O20260101003").addProperty("state", 3);
        tab.refreshLayout.autoRefresh();
        TestServer.idleUntil(() -> tab.recyclerView.getAdapter().getItemCount() == 10);
        assertTrue(buttons(row(tab, 1)).startsWith("待收货"));
    }

    @Test
    public void detailFollowsTheStateAndDoesEachAction() {
        TraditionOrderListFragment tab = openFromMine(R.id.tv_all_order);
        stored("O20260101002").addProperty("time", "2027-01-01 00:00:00"); // the shipped order on top
        // The edited time only takes effect once the list is fetched again.
        tab.onRefresh(tab.refreshLayout);
        TestServer.idleUntil(() -> text(tab.recyclerView.getChildAt(0), R.id.tv_orderNo, 0).endsWith("002"));
        tap(tab.recyclerView.getChildAt(0));
        OrderDetailsActivity detail = screens.open(OrderDetailsActivity.class);
        View screen = detail.getWindow().getDecorView();
        TestServer.idleUntil(() -> "O20260101002".equals(OrderScreens.shown(screen, R.id.tv_order_no)));
        // The title, state label and three button slots are joined so that the whole layout for
        // this state is checked in one comparison.
        assertEquals("待收货/待收货/查看物流/-/确认收货", OrderScreens.shown(screen, R.id.title_name) + "/" + OrderScreens.shown(screen, R.id.tv_state)
                + "/" + OrderScreens.shown(screen, R.id.tv_left) + "/" + OrderScreens.shown(screen, R.id.tv_on) + "/" + OrderScreens.shown(screen, R.id.tv_right));

        // The copy control places the bare order number on the system clipboard.
        tap(screen.findViewById(R.id.tv_order_no_copy));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("O20260101002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(screen.findViewById(R.id.tv_left));
        assertEquals("O20260101002", MainTabs.startedScreen(ExpressInfoActivity.class)
                .getExtras().getString("orderNo"));
        // Confirming receipt on the detail screen moves the order to the to-evaluate state, and
        // the button set changes to match.
        tap(screen.findViewById(R.id.tv_right));
        MainTabs.confirmDialog();
        TestServer.idleUntil(() -> "待评价".equals(OrderScreens.shown(screen, R.id.tv_state)));
        assertEquals("查看物流/申请退款/去评价", OrderScreens.shown(screen, R.id.tv_left) + "/" + OrderScreens.shown(screen, R.id.tv_on) + "/" + OrderScreens.shown(screen, R.id.tv_right));
        // The list tab behind the detail screen reloads by itself, keeping 7 orders with this one
        // still on top.
        TestServer.idleUntil(() -> tab.recyclerView.getAdapter().getItemCount() == 7
                && text(tab.recyclerView.getChildAt(0), R.id.tv_type, 0).equals("待评价")); // the list follows

        screens.server().data().getAsJsonArray("goods").get(0).getAsJsonObject().addProperty("state", 1); // apples off sale
        // The second detail screen is opened by an explicit intent that carries the unpaid order's
        // number.
        Intent unpaid = new Intent(detail, OrderDetailsActivity.class).putExtra("orderNo", "O20260101001");
        OrderDetailsActivity second = screens.open(unpaid);
        View other = second.getWindow().getDecorView();
        TestServer.idleUntil(() -> "取消订单".equals(OrderScreens.shown(other, R.id.tv_on)));
        // With a good taken off sale, the pay button only shows a toast, but the cancel button
        // still works.
        tap(other.findViewById(R.id.title_pay));
        assertEquals("该订单有下架商品,无法支付", ShadowToast.getTextOfLatestToast());
        tap(other.findViewById(R.id.tv_on));
        MainTabs.confirmDialog();
        TestServer.idleUntil(() -> "已取消".equals(OrderScreens.shown(other, R.id.tv_state)));
    }

    @Test
    public void searchFindsAnOrderByNumberWithItsButtons() {
        tap(openFromMine(R.id.tv_all_order).getActivity().findViewById(R.id.iv_order_search));
        OrderSearchActivity search = screens.open(OrderSearchActivity.class);
        View screen = search.getWindow().getDecorView();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        ((EditText) screen.findViewById(R.id.et_search)).setText("O20260101003");
        tap(screen.findViewById(R.id.tv_search));
        TestServer.idleUntil(() -> rows.getChildCount() == 1);
        assertEquals("待发货:申请退款", buttons(rows.getChildAt(0)));
        tap(rows.getChildAt(0).findViewById(R.id.tv_in));
        assertEquals("O20260101003", MainTabs.startedScreen(ApplyRefundActivity.class).getExtras().getString("orderNo"));

        ((EditText) screen.findViewById(R.id.et_search)).setText("O20269999");
        tap(screen.findViewById(R.id.tv_search));
        TestServer.idleUntil(() -> shows(screen, "没有找到相关订单"));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /** The user picks a picture through Android's picker, as the add tile asks. */
    private static void pickPicture(android.app.Activity screen, View addTile, int size) throws IOException {
        tap(addTile);
        // The add tile must ask for ACTION_GET_CONTENT for a result; the test answers that same
        // request with a file Uri.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File file = File.createTempFile("picked", ".png");
        // The PNG is blank and size pixels square, so picks of different sizes produce different
        // picture data.
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file);
        shadowOf(screen).receiveResult(picker.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Waits until the stand-in holds this many pictures and the app has taken the upload's reply. */
    private void waitForImages(int count) {
        // Waiting for the dialog to close as well ensures the app has handled the upload reply,
        // not just that the server stored the file.
        TestServer.idleUntil(() -> screens.server().data().has("images") && screens.server().data().getAsJsonObject("images").size() == count
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    private String image(JsonElement url) {
        // The greedy pattern removes everything up to the last "id=", and what remains is the key
        // the server stores the picture under.
        return screens.server().data().getAsJsonObject("images").get(url.getAsString().replaceAll(".*id=", "")).getAsString();
    }

    @Test
    public void refundNeedsAReasonAndSendsItWithThePictures() throws Exception {
        TraditionOrderListFragment tab = openFromMine(R.id.tv_wait_grouping); // the to-ship tab
        tap(tab.recyclerView.getChildAt(0).findViewById(R.id.tv_in));
        ApplyRefundActivity refund = screens.open(ApplyRefundActivity.class);
        View screen = refund.getWindow().getDecorView();
        // Applying with an empty reason only shows a toast.
        tap(screen.findViewById(R.id.tv_apply));
        assertEquals("请填写申请退款的原因", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_refund_reason)).setText("发错了规格");
        tap(screen.findViewById(R.id.tv_apply)); // within 2 s of the last tap: dropped

        pickPicture(refund, screen.findViewById(R.id.addImg), 8);
        waitForImages(1);
        pickPicture(refund, screen.findViewById(R.id.addImg), 16);
        waitForImages(3);
        // Picking pictures uploads them but leaves the order's state unchanged at 2.
        assertEquals(2, stored("O20260101003").get("state").getAsInt());
        // Sleeping 2 s gets past the interval that dropped the earlier tap.
        Thread.sleep(2000);
        tap(screen.findViewById(R.id.tv_apply));
        TestServer.idleUntil(() -> refund.isFinishing());
        JsonObject order = stored("O20260101003");
        // Applying stores state 10, rfstate "0" and the typed reason inside the order's refund
        // object.
        assertEquals("10/0/发错了规格", order.get("state") + "/" + order.get("rfstate").getAsString() + "/"
                + order.getAsJsonObject("refund").get("reason").getAsString());
        JsonArray imgs = order.getAsJsonObject("refund").getAsJsonArray("imgs");
        assertEquals(2, imgs.size());
        // The two stored pictures differ because they came from the 8-pixel and 16-pixel files.
        assertNotEquals(image(imgs.get(0)), image(imgs.get(1)));
        TestServer.idleUntil(() -> shows(tab.getView(), "暂无订单")); // the list follows
    }

    @Test
    public void evaluationSendsStarsWordsAndPictures() throws IOException {
        TraditionOrderListFragment tab = openFromMine(R.id.tv_wait_receive); // the to-evaluate tab
        tap(tab.recyclerView.getChildAt(0).findViewById(R.id.tv_right));
        GoodsEvaluateActivity evaluate = screens.open(GoodsEvaluateActivity.class);
        View screen = evaluate.getWindow().getDecorView();
        TestServer.idleUntil(() -> shows(screen, "香蕉"));
        ((EditText) screen.findViewById(R.id.et_goods_evaluate)).setText("很新鲜");
        View stars = screen.findViewById(R.id.my_rating_bar);
        // The touch lands at 2.5 of 5 star widths, halfway into the third star, so the stored
        // comment has star 3.
        float third = stars.getWidth() * 2.5f / 5;
        // A down and an up event at the same point behave like a single tap on the rating bar.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, third, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, third, 5, 0));
        pickPicture(evaluate, screen.findViewById(R.id.addImg), 8);
        waitForImages(1);
        tap(screen.findViewById(R.id.tv_submission));
        TestServer.idleUntil(() -> evaluate.isFinishing());
        JsonObject comment = stored("O20260101006").getAsJsonArray("comments").get(0).getAsJsonObject();
        assertEquals("g6k1/3/很新鲜/1", comment.get("skuId").getAsString() + "/" + comment.get("star") + "/"
                + comment.get("content").getAsString() + "/" + comment.getAsJsonArray("imgList").size());
        // Submitting the evaluation stores state 5, and the order leaves the to-evaluate tab.
        assertEquals(5, stored("O20260101006").get("state").getAsInt());
        TestServer.idleUntil(() -> shows(tab.getView(), "暂无订单"));
    }

    @Test
    public void logisticsShowsTheCarrierAndTrace() {
        TraditionOrderListFragment tab = openFromMine(R.id.tv_wait_get); // the to-receive tab
        tap(tab.recyclerView.getChildAt(0).findViewById(R.id.tv_left));
        ExpressInfoActivity express = screens.open(ExpressInfoActivity.class);
        View screen = express.getWindow().getDecorView();
        // The carrier line arrives with the server reply, so the trace list is only read after it
        // appears.
        TestServer.idleUntil(() -> "京东快递:  JD100002".equals(OrderScreens.shown(screen, R.id.tv_shipper)));
        RecyclerView traces = screen.findViewById(R.id.recyclerView);
        // Three trace entries are shown: the delivery step comes first and the shipped step last.
        assertEquals(3, traces.getAdapter().getItemCount());
        assertEquals("配送中 01-03  15:20 杭州西湖区文三路站派送中", text(traces.getChildAt(0), R.id.tv_state, 0) + " "
                + text(traces.getChildAt(0), R.id.tv_time, 0) + " " + text(traces.getChildAt(0), R.id.tv_time_1, 0) + " "
                + text(traces.getChildAt(0), R.id.tv_addess, 0));
        assertEquals("已发货", text(traces.getChildAt(2), R.id.tv_state, 0));
    }
}
