package com.tl.wujiyuan.ui.main;

import android.os.Looper;
import android.view.View;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.activity.AppealMsgListActivity;
import com.tl.wujiyuan.ui.activity.ChatActivity;
import com.tl.wujiyuan.ui.activity.NoticeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static org.junit.Assert.assertEquals;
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
        TIMManager.getInstance().login("shop_s1", "sig-shop_s1", null);
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("您的货已发出");
        message.addElement(text);
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "u1001").sendMessage(message, null);
        TIMManager.getInstance().login("u1001", "sig-u1001", null);

        controller = MainTabs.startOnTab(MainTabs.MESSAGES);
        messages = MainTabs.fragment(controller.get(), CreditFragment.class);
        TestServer.idleUntil(() -> messages.conversationLayout.getConversationList().getChildCount() == 1);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        TIMManager.getInstance().logout(null);
    }

    @Test
    public void showsTheConversationsNamedByTheServerAndTheUnreadNotices() {
        View row = messages.conversationLayout.getConversationList().getChildAt(0);
        TestServer.idleUntil(() -> MainTabs.shows(row, "鲜丰水果批发"));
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
        tap(messages.conversationLayout.getConversationList().getChildAt(0));
        ChatInfo chat = (ChatInfo) startedScreen(ChatActivity.class).getSerializableExtra("chatInfo");
        assertEquals("shop_s1", chat.getId());
    }

    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
