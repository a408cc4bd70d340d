/*
 * Tests the customer-service screen opened from Mine. The common-questions entry shows an
 * AlertDialog holding a RecyclerView, which list() finds by searching the dialog's views. Tapping
 * a question opens its text screen. The online row starts a chat whose ChatInfo id is the stored
 * customer-service id, and the phone row fires a dial Intent. Feedback must be stored on the
 * server under the user's id, and a missing title or a wrong phone is refused before any request.
 */
package com.tl.wujiyuan.ui.activity;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.goods.GeneralGoodsDetailActivityTest;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.utils.SPStaticUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCustomerActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        MainTabs.logIn(server);
    }

    /**
     * Starts on Mine, taps the customer row, and opens the started MyCustomerActivity.
     */
    private MyCustomerActivity openFromMine() {
        tap(MainTabs.startOnTab(MainTabs.MINE).get().findViewById(R.id.ll_my_customer));
        return (MyCustomerActivity) MainTabs.open(startedScreen(MyCustomerActivity.class)).get();
    }

    @Test
    public void aCommonQuestionOpensItsAnswer() {
        MyCustomerActivity customer = openFromMine();
        tap(customer.flAnswer);
        // Idles until the latest dialog is an AlertDialog and holds a list, then waits for two
        // laid-out questions.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && list(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        RecyclerView questions = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        TestServer.idleUntil(() -> questions.getChildCount() == 2);
        assertEquals("2.订单多久发货？", MainTabs.text(questions, R.id.tv_answer, 1));
        tap(questions.getChildAt(1));
        TextActivity text = (TextActivity) MainTabs.open(GeneralGoodsDetailActivityTest.started(TextActivity.class)).get();
        assertEquals("订单多久发货？", ((TextView) text.findViewById(R.id.tv_text_title)).getText().toString());
        assertEquals("商家接单后一般在24小时内发货。", ((TextView) text.findViewById(R.id.tv_text_content)).getText().toString());
    }

    /**
     * Depth-first pre-order search, so the first RecyclerView met is returned. Returns null when
     * there is none. The loop does not run for views that are not ViewGroups.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theOnlineRowChatsWithTheServersCustomerServiceAndThePhoneRowDials() {
        MyCustomerActivity customer = openFromMine();
        // Waits for the server's customer-service id to be stored, which the chat's ChatInfo id
        // must then match.
        TestServer.idleUntil(() -> "kefu_1".equals(SPStaticUtils.getString("kefu_id")));
        tap(customer.flOnline);
        ChatInfo chat = (ChatInfo) startedScreen(ChatActivity.class).getSerializableExtra(ChatActivity.CHAT_INFO);
        assertEquals("kefu_1", chat.getId());

        tap(customer.flCall);
        // getNextStartedActivity consumes the dial Intent that the phone row fired.
        assertEquals(Intent.ACTION_DIAL, shadowOf(customer).getNextStartedActivity().getAction());
    }

    @Test
    public void feedbackIsStoredForTheUser() {
        MyCustomerActivity customer = openFromMine();
        tap(customer.flFeedback);
        FeedbackActivity feedback = (FeedbackActivity) MainTabs.open(startedScreen(FeedbackActivity.class)).get();
        feedback.etTitle.setText("配送");
        feedback.etContext.setText("希望早上送货");
        feedback.etPhone.setText("13700000007");
        tap(feedback.tvSubmission);
        TestServer.idleUntil(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The first stored feedback must carry the logged-in user's id and the typed detail.
        JsonObject stored = server.data().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("u1001", stored.get("userId").getAsString());
        assertEquals("希望早上送货", stored.get("detail").getAsString());
    }

    @Test
    public void feedbackWithAnEmptyFieldOrAWrongPhoneIsRefused() {
        MyCustomerActivity customer = openFromMine();
        tap(customer.flFeedback);
        FeedbackActivity feedback = (FeedbackActivity) MainTabs.open(startedScreen(FeedbackActivity.class)).get();
        feedback.etContext.setText("希望早上送货");
        feedback.etPhone.setText("13700000007");
        // The title is checked first. With the title filled, a 10-digit phone is refused next, and
        // the server never gets a feedbacks array.
        tap(feedback.tvSubmission);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        feedback.etTitle.setText("配送");
        feedback.etPhone.setText("1370000000");
        tap(feedback.tvSubmission);
        assertEquals("手机号填写不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertTrue(!server.data().has("feedbacks"));
    }
}
