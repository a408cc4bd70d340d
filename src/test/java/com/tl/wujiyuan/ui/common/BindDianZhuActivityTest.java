/*
 * Robolectric tests of the form for applying to bind a helper account, opened from the Mine tab of
 * user u1004 once its agent state has loaded as 3. One test fills the form with a code issued by
 * the server, submits it and checks the review toast; it then checks that the agent state changes
 * to 0 only after Mine reloads. The other test checks that each empty field is refused with its
 * own toast and that the apply request is not the last one sent.
 */
package com.tl.wujiyuan.ui.common;

import android.view.View;

import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.login.LoginActivityTest;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.ui.main.MainTabs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.login.LoginActivityTest.type;
import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class BindDianZhuActivityTest {

    private ShopServer server;
    private ActivityController<MainActivity> main;
    private BindDianZhuActivity bind;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        MainTabs.logIn(server, "13800000004", "u1004");
        main = MainTabs.startOnTab(MainTabs.MINE);
        View mine = main.get().getWindow().getDecorView();
        // The apply entry is tapped only after the agent state for this user has loaded as 3.
        TestServer.idleUntil(() -> GlobalFun.getAgtState() == 3);
        tap(mine.findViewById(R.id.tv_my_apply));
        bind = MainTabs.<BindDianZhuActivity>open(startedScreen(BindDianZhuActivity.class)).get();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
    }

    @Test
    public void theApplicationGoesToReviewAndTheAgentStateFollows() {
        // Every field is filled and the protocol box is checked before submitting.
        type(bind.editDianzhuAccount, "13700000001");
        type(bind.editAuthCode, LoginActivityTest.requestCode(server, bind.tvSendAuthCode, "13700000001"));
        type(bind.editDianzhuPwd, "helper1");
        bind.chkProtocol.setChecked(true);
        LoginActivityTest.pause();
        tap(bind.tvBindDianzhu);
        TestServer.idleUntil(bind::isFinishing);
        assertEquals("已提交申请，请耐心等待审核！", ShadowToast.getTextOfLatestToast());

        // Right after submitting, the stored state is still 3; only restarting Mine reloads it,
        // and the server then reports 0.
        assertEquals(3, GlobalFun.getAgtState());
        main.pause().stop().destroy();
        main = MainTabs.startOnTab(MainTabs.MINE);
        TestServer.idleUntil(() -> GlobalFun.getAgtState() == 0);
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() {
        // Each row gives phone, code, password and the expected toast, with exactly one field left
        // empty.
        String[][] rows = {
                {"", "123456", "pw", "手机号不能为空"},
                {"13700000001", "", "pw", "验证码不能为空"},
                {"13700000001", "123456", "", "密码不能为空"},
        };
        // The fields are retyped for each row, so each row's values replace the previous row's.
        for (String[] row : rows) {
            type(bind.editDianzhuAccount, row[0]);
            type(bind.editAuthCode, row[1]);
            type(bind.editDianzhuPwd, row[2]);
            tap(bind.tvBindDianzhu);
            assertEquals(row[3], ShadowToast.getTextOfLatestToast());
        }
        // The check uses the server's last request, whose path must not be the apply call, and the
        // form stays open.
        assertFalse(server.lastRequest().getPath().startsWith("/api-b/agtsale/apply"));
        assertFalse(bind.isFinishing());
    }
}
