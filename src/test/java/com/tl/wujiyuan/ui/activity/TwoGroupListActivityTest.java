/*
 * One Robolectric test of the open group buys for goods g15, run logged in against the stub
 * server. It checks that a first page of 10 groups loads with the people count in the header and
 * that a pull-up adds the remaining 2. It then joins the first group through the quantity popup.
 * The server's last recorded quote must carry tour id t1, and the confirm-order intent must carry
 * flag 1.
 */
package com.tl.wujiyuan.ui.activity;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.ui.order.confirm.ConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivityTest.count;
import static com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivityTest.popup;
import static com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivityTest.started;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TwoGroupListActivityTest {

    @Test
    public void listsTheOpenGroupsAPageAtATimeAndJoinsOne() throws Exception {
        ShopServer server = TestServer.start();
        MainTabs.logIn(server);
        TwoGroupListActivity groups = MainTabs.<TwoGroupListActivity>open(new Intent(RuntimeEnvironment.getApplication(),
                TwoGroupListActivity.class).putExtra("goodsId", "g15")).get();
        // The first page holds 10 groups; settle lets the header's people count catch up before it
        // is checked.
        TestServer.idleUntil(() -> groups.recyclerView.getAdapter().getItemCount() == 10);
        TestServer.settle();
        assertEquals("12人正在参团，快速参与", groups.tvPeople.getText().toString());
        // A pull-up loads the next page, which brings the total to 12.
        NoticeActivityTest.pullUp(groups.refreshLayout, groups.recyclerView);
        TestServer.idleUntil(() -> groups.recyclerView.getAdapter().getItemCount() == 12);

        // Idling after the scroll lays out item 0 again, so it has a view holder whose join button
        // can be tapped.
        groups.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        tap(groups.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvdo));
        // The popup is ready once its quantity field exists; the quantity is then set to 1.
        TestServer.idleUntil(() -> !MainTabs.views(popup(), R.id.edit_select_num).isEmpty());
        count(0, "1");
        tap(popup().findViewById(R.id.tv_to_buy));
        Intent confirm = started(ConfirmOrderActivity.class);
        // The newest quote is the one this tap made, so its tour id shows which group was joined.
        JsonArray quotes = server.data().getAsJsonArray("quotes");
        assertEquals("t1", quotes.get(quotes.size() - 1).getAsJsonObject().get("tourId").getAsString());
        assertEquals("1", confirm.getStringExtra("flag"));
    }
}
