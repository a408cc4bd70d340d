/*
 * Tests the message screen opened from Home's message icon. A logged-in user with IM also logged
 * in starts on tab 0, waits for the customer-service id, and taps the icon. On the started
 * MessageActivity, the unread notice count and the customer-service row must show. The notice and
 * appeal rows respond to touches by starting their screens. After a shop writes, a downward pull
 * must list that conversation beside the customer-service row, and the empty-state text must be
 * gone.
 */
package com.tl.wujiyuan.ui.activity;

import android.view.View;

import com.tencent.imsdk.TIMManager;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.main.HomeFragment;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.utils.SPStaticUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @After
    public void tearDown() {
        MainTabs.endChats();
    }

    /**
     * Opened from Home's message icon before any chat: only the customer service's row shows, and
     * the notice and appeal rows take the user's finger; after a shop writes, a pull shows its
     * conversation by the shop's name.
     */
    @Test
    public void theRowsStayUsableWithoutChatsAndAPullShowsANewConversation() throws Exception {
        MainTabs.logIn(TestServer.start());
        TIMManager.getInstance().login("u1001", "sig-u1001", null);
        ActivityController<MainActivity> main = MainTabs.startOnTab(0);
        // Idles until the server's customer-service id is in preferences before leaving Home.
        TestServer.idleUntil(() -> "kefu_1".equals(SPStaticUtils.getString("kefu_id")));
        MainTabs.tap(MainTabs.fragment(main.get(), HomeFragment.class).getView().findViewById(R.id.iv_message));
        MessageActivity screen = MainTabs.<MessageActivity>open(startedScreen(MessageActivity.class)).get();
        View window = screen.getWindow().getDecorView();
        // The server's data gives this user two unread notices.
        TestServer.idleUntil(() -> "2".contentEquals(screen.tvNumNotice.getText()));
        TestServer.idleUntil(() -> MainTabs.shows(window, "在线客服"));
        // MainTabs.touch, not tap, is used on these rows, and each touch must start its screen.
        MainTabs.touch(screen.llNotice);
        startedScreen(NoticeActivity.class);
        MainTabs.touch(screen.llAppeal);
        startedScreen(AppealMsgListActivity.class);

        MainTabs.shopSends("s1", "u1001", "您的货已发出");
        // A positive distance pulls down to refresh. NoticeActivityTest pulls with -600 to load
        // more.
        MainTabs.pull(screen.refreshLayout, 600);
        TestServer.idleUntil(() -> MainTabs.shows(window, "鲜丰水果批发"));
        assertTrue(MainTabs.shows(window, "您的货已发出"));
        assertTrue(MainTabs.shows(window, "在线客服"));
        assertFalse(MainTabs.shows(window, "暂无消息"));
    }
}
