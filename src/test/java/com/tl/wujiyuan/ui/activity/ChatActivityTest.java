/*
 * Drives a shop chat end to end under Robolectric against the test server. A logged-in user opens
 * a goods detail, and taps its customer-service button, and the Intent that tap started opens the
 * chat screen. The test sends the goods card and a typed text, and the shop answers through
 * MainTabs.shopSends. It then destroys the chat and reopens it from the same Intent, to check that
 * the history is still there and that the card leads back to its goods. tearDown calls
 * MainTabs.endChats after each test.
 */
package com.tl.wujiyuan.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivity;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.utils.SPStaticUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @After
    public void tearDown() {
        MainTabs.endChats();
    }

    /**
     * From a goods detail the user asks its shop: the goods card and a text go out and show, the
     * shop's answer comes in, all of it is kept for the next visit, and the card opens the goods.
     */
    @Test
    public void sendsTheGoodsCardAndTextsAndShowsTheShopsAnswer() throws Exception {
        MainTabs.logIn(TestServer.start());
        SPStaticUtils.put("townId", "330106");
        // The IM login is made with a null callback, so the test does not wait on its outcome
        // before opening screens.
        TIMManager.getInstance().login("u1001", "sig-u1001", null);
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), GeneralGoodsDetailActivity.class)
                .putExtra("goodsId", "g1").putExtra("goodsType", 0);
        View detail = MainTabs.open(goods).get().getWindow().getDecorView();
        // Idles until the server's goods data shows on the detail, so the customer-service tap
        // happens on a loaded screen.
        TestServer.idleUntil(() -> MainTabs.shows(detail, "红富士苹果"));
        tap(detail.findViewById(R.id.ll_bottom_kefu));
        Intent chatIntent = startedScreen(ChatActivity.class);

        ActivityController<ChatActivity> chat = MainTabs.open(chatIntent);
        View screen = chat.get().getWindow().getDecorView();
        tap(screen.findViewById(R.id.tv_send_goods));
        ChatLayout layout = screen.findViewById(R.id.chat_layout);
        // Child 0 of the input layout is used as the text field and child 1 as the send button, so
        // reordering those children breaks the cast and the tap below.
        ViewGroup input = layout.getInputLayout();
        ((EditText) input.getChildAt(0)).setText("有货吗");
        tap(input.getChildAt(1));
        MainTabs.shopSends("s1", "u1001", "有的，今天发");
        // The shop's answer arrives asynchronously, so the test idles until it shows before
        // checking the user's own text.
        TestServer.idleUntil(() -> MainTabs.shows(screen, "有的，今天发"));
        assertTrue(MainTabs.shows(screen, "有货吗"));
        // Tearing the chat fully down before reopening makes the checks below read the messages
        // that were kept, not the live screen's views.
        chat.pause().stop().destroy();

        View again = MainTabs.open(chatIntent).get().getWindow().getDecorView();
        assertTrue(MainTabs.shows(again, "有货吗"));
        assertTrue(MainTabs.shows(again, "有的，今天发"));
        // The card is taken as the grandparent of the first goods-name view, so its layout must
        // keep that two-level nesting.
        View card = (View) MainTabs.views(again, R.id.tv_goods_name).get(0).getParent().getParent();
        assertEquals("红富士苹果", MainTabs.text(card, R.id.tv_goods_name, 0));
        tap(card);
        assertEquals("g1", startedScreen(GeneralGoodsDetailActivity.class).getStringExtra("goodsId"));
    }
}
