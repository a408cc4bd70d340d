package com.tl.wujiyuan.ui.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import static org.robolectric.Shadows.shadowOf;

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
        TestServer.idleUntil(() -> "kefu_1".equals(SPStaticUtils.getString("kefu_id")));
        MainTabs.tap(MainTabs.fragment(main.get(), HomeFragment.class).getView().findViewById(R.id.iv_message));
        MessageActivity screen = MainTabs.<MessageActivity>open(startedScreen(MessageActivity.class)).get();
        View window = screen.getWindow().getDecorView();
        TestServer.idleUntil(() -> "2".contentEquals(screen.tvNumNotice.getText()));
        TestServer.idleUntil(() -> MainTabs.shows(window, "在线客服"));
        touch(window, screen.llNotice);
        startedScreen(NoticeActivity.class);
        touch(window, screen.llAppeal);
        startedScreen(AppealMsgListActivity.class);

        MainTabs.shopSends("s1", "u1001", "您的货已发出");
        float x = screen.refreshLayout.getWidth() / 2f;
        drag(screen.refreshLayout, x, 50, x, 650);
        TestServer.idleUntil(() -> MainTabs.shows(window, "鲜丰水果批发"));
        assertTrue(MainTabs.shows(window, "您的货已发出"));
        assertTrue(MainTabs.shows(window, "在线客服"));
        assertFalse(MainTabs.shows(window, "暂无消息"));
    }

    /** A finger's tap on the middle of target, as the window hands it on. */
    private static void touch(View window, View target) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        drag(window, x, y, x, y);
    }

    /** A finger put down on view at one point and lifted at another. */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        if (fromY != toY) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, toX, fromY + (toY - fromY) / 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
