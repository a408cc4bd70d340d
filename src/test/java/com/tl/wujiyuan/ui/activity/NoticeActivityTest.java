/*
 * Tests the notice list and its read state against the test server. The first test reads the
 * unread badge on the messages tab, opens the notices, and loads a second page with pullUp. It
 * then opens a system notice and an order notice by tapping rows, and checks the badge after the
 * main screen resumes. The second test logs in as another user, tries to read and mark notices,
 * and checks that the owner's count is unchanged. row() needs a laid-out view holder, so the list
 * is scrolled and the looper idled before rows are read.
 */
package com.tl.wujiyuan.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.main.CreditFragment;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.ui.order.OrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    /**
     * The user's 12 notices come ten a page, newest first; a system notice opens its text, an order
     * notice its order, and each opened one stops counting as unread; "all read" clears the rest.
     */
    @Test
    public void pagesNoticesOpensThemByKindAndMarksThemRead() throws Exception {
        MainTabs.logIn(TestServer.start());
        ActivityController<MainActivity> main = MainTabs.startOnTab(MainTabs.MESSAGES);
        View tab = MainTabs.fragment(main.get(), CreditFragment.class).getView();
        TextView badge = tab.findViewById(R.id.tv_num_notice);
        TestServer.idleUntil(() -> "2".contentEquals(badge.getText()));

        MainTabs.tap(tab.findViewById(R.id.ll_notice));
        NoticeActivity notices = MainTabs.<NoticeActivity>open(startedScreen(NoticeActivity.class)).get();
        RecyclerView list = notices.recyclerView;
        // The first page holds 10 notices, and pullUp loads the remaining 2.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        pullUp(notices.refreshLayout, list);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 12);

        // Scrolls back and idles so that rows 0 and 1 have view holders for row().
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_unread).getVisibility());
        MainTabs.tap(row(list, 0));
        Intent text = startedScreen(TextActivity.class);
        assertEquals("新品上架", text.getStringExtra("title"));
        // Only the text notice is opened; the order notice's Intent is just checked. So after main
        // resumes, the badge drops from 2 to 1.
        MainTabs.open(text);
        MainTabs.tap(row(list, 1));
        Intent order = startedScreen(OrderDetailsActivity.class);
        assertEquals("O20260101002", order.getStringExtra("orderNo"));
        assertEquals("n1", order.getStringExtra("msgId"));

        // Pausing and resuming main makes the tab show the badge again from the server's count.
        main.pause().resume();
        TestServer.idleUntil(() -> "1".contentEquals(badge.getText()));
        MainTabs.tap(notices.llHaveRead);
        // After marking all read, the order notice's marker hides and the badge is gone.
        TestServer.idleUntil(() -> row(list, 1).findViewById(R.id.iv_unread).getVisibility() == View.GONE);
        main.pause().resume();
        TestServer.idleUntil(() -> badge.getVisibility() == View.GONE);
    }

    /**
     * Read state belongs to the notice's own user: another user can neither open one of them as
     * read nor mark them all read, so the owner's count stays.
     */
    @Test
    public void onlyTheOwnerMarksNoticesRead() throws Exception {
        ShopServer server = TestServer.start();
        MainTabs.logIn(server, "13800000002", "u1002");
        // Opening the owner's notice n2 as user u1002 gets the not-found message.
        MainTabs.open(new Intent(RuntimeEnvironment.getApplication(), TextActivity.class).putExtra("msgId", "n2"));
        TestServer.idleUntil(() -> "消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        NoticeActivity notices = MainTabs.<NoticeActivity>open(new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class)).get();
        MainTabs.tap(notices.llHaveRead);
        // Waits until the mark-all-read request has reached the server.
        TestServer.idleUntil(() -> server.lastRequest().getPath().endsWith("all/read"));

        MainTabs.logIn(server);
        View tab = MainTabs.fragment(MainTabs.startOnTab(MainTabs.MESSAGES).get(), CreditFragment.class).getView();
        // Back as the owner, the count is still 2.
        TestServer.idleUntil(() -> "2".contentEquals(((TextView) tab.findViewById(R.id.tv_num_notice)).getText()));
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so callers
        // scroll first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A user's drag upwards at the end of the list. */
    static void pullUp(View refreshLayout, RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        MainTabs.pull(refreshLayout, -600);
    }
}
