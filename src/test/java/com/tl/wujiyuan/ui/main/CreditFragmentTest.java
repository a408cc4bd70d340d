package com.tl.wujiyuan.ui.main;

import android.os.Looper;
import android.view.View;

import android.content.Intent;
import android.widget.EditText;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.event.TIMMessageEvent;
import com.tl.wujiyuan.utils.SPStaticUtils;
import com.tl.wujiyuan.ui.activity.AppealMsgListActivity;
import com.tl.wujiyuan.ui.activity.ChatActivity;
import com.tl.wujiyuan.ui.activity.NoticeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreditFragmentTest {

    private ActivityController<MainActivity> controller;
    private CreditFragment messages;

    /**
     * A shop has written to the user, who is logged in to the IM (as the app's start does) and to
     * the shop server, with the messages tab open once the conversation shows.
     */
    @Before
    public void setUp() throws Exception {
        MainTabs.logIn(TestServer.start());
        MainTabs.shopSends("s1", "u1001", "您的货已发出");
        SPStaticUtils.put("kefu_id", "kefu_1"); // the customer service's IM id, as an earlier start stored it

        controller = MainTabs.startOnTab(MainTabs.MESSAGES);
        messages = MainTabs.fragment(controller.get(), CreditFragment.class);
        TestServer.idleUntil(() -> messages.conversationLayout.getConversationList().getChildCount() == 2);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        MainTabs.endChats();
    }

    @Test
    public void showsTheConversationsNamedByTheServerAndTheUnreadNotices() {
        View row = messages.conversationLayout.getConversationList().getChildAt(1);
        TestServer.idleUntil(() -> MainTabs.shows(row, "鲜丰水果批发"));
        assertTrue(MainTabs.shows(messages.conversationLayout.getConversationList().getChildAt(0), "在线客服"));
        assertTrue(MainTabs.shows(row, "您的货已发出"));
        TestServer.idleUntil(() -> messages.tvNumNotice.getVisibility() == View.VISIBLE);
        assertEquals("2", messages.tvNumNotice.getText().toString());
    }

    @Test
    public void theNoticeAppealAndConversationRowsOpenTheirScreens() {
        tap(messages.llNotice);
        startedScreen(NoticeActivity.class);
        tap(messages.llAppeal);
        startedScreen(AppealMsgListActivity.class);
        tap(messages.conversationLayout.getConversationList().getChildAt(1));
        ChatInfo chat = (ChatInfo) startedScreen(ChatActivity.class).getSerializableExtra("chatInfo");
        assertEquals("s1", chat.getId());
    }

    /**
     * The shop's unread message shows on Home's message icon and on its row until its chat is
     * read; a message from another shop then adds its row and shows both again.
     */
    @Test
    public void unreadMessagesBadgeHomeAndTheirRowUntilTheChatIsRead() {
        View homeBadge = MainTabs.fragment(controller.get(), HomeFragment.class).getView().findViewById(R.id.iv_message_unit);
        View row = messages.conversationLayout.getConversationList().getChildAt(1);
        assertEquals(View.VISIBLE, homeBadge.getVisibility());
        assertTrue(MainTabs.shows(row, "1"));

        tap(row);
        ActivityController<ChatActivity> chat = MainTabs.open(startedScreen(ChatActivity.class));
        assertTrue(MainTabs.shows(chat.get().getWindow().getDecorView(), "您的货已发出"));
        chat.pause().stop().destroy();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, homeBadge.getVisibility());
        assertFalse(MainTabs.shows(messages.conversationLayout.getConversationList().getChildAt(1), "1"));

        MainTabs.shopSends("s2", "u1001", "新到一批大米");
        TestServer.idleUntil(() -> messages.conversationLayout.getConversationList().getChildCount() == 3);
        assertEquals(View.VISIBLE, homeBadge.getVisibility());
        assertTrue(MainTabs.shows(messages.conversationLayout.getConversationList(), "新到一批大米"));
        assertTrue(MainTabs.shows(messages.conversationLayout.getConversationList(), "1"));
    }

    /**
     * The count the badges are told is the user's unread messages over all conversations: the
     * user's own replies add none, and leaving a read chat takes off only that chat's messages.
     */
    @Test
    public void theUnreadCountSumsTheConversationsAndDropsTheReadOne() {
        MainTabs.shopSends("s1", "u1001", "今天有特价");
        MainTabs.shopSends("s2", "u1001", "新到一批大米");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, EventBus.getDefault().getStickyEvent(TIMMessageEvent.class).getCount());

        ChatInfo s2 = new ChatInfo();
        s2.setId("s2");
        ActivityController<ChatActivity> chat = MainTabs.open(new Intent(controller.get(), ChatActivity.class).putExtra("chatInfo", s2));
        ChatLayout layout = chat.get().findViewById(R.id.chat_layout);
        ((EditText) layout.getInputLayout().getChildAt(0)).setText("要十袋");
        tap(layout.getInputLayout().getChildAt(1));
        chat.pause().stop().destroy();
        assertEquals(2, EventBus.getDefault().getStickyEvent(TIMMessageEvent.class).getCount());
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
