package com.tl.wujiyuan.ui.login;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tencent.imsdk.TIMManager;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.common.Constants;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.utils.SPStaticUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ShopServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /** The login screen as the cart tab opens it for a logged-out user. */
    private LoginActivity openLoginFromCart() {
        main = MainTabs.startOnTab(MainTabs.PURCHASE_ORDER);
        return MainTabs.<LoginActivity>open(startedScreen(LoginActivity.class)).get();
    }

    static void type(EditText field, String text) {
        field.setText(text);
    }

    /** The user's wait between asking for a code and typing it (the screens drop taps within 1 s). */
    static void pause() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void logIn(LoginActivity login, String phone, String password) {
        type(login.editPhone, phone);
        type(login.editPassword, password);
        login.chkProtocolR.setChecked(true);
        tap(login.tvLogin);
    }

    @Test
    public void logsInFromTheCartAndMineShowsTheUser() {
        LoginActivity login = openLoginFromCart();
        assertTrue(login.chkProtocolR.isShown());
        logIn(login, "13800000001", "123456");
        TestServer.idleUntil(login::isFinishing);

        assertTrue(GlobalFun.isLogin());
        assertEquals("u1001", SPStaticUtils.getString("userId"));
        assertEquals("13800000001", SPStaticUtils.getString("userPhone"));
        assertFalse(SPStaticUtils.getString(Constants.token).isEmpty());
        assertEquals("u1001", TIMManager.getInstance().getLoginUser());
        main.get().setPageSelected(MainTabs.MINE);
        View mine = main.get().getWindow().getDecorView();
        TestServer.idleUntil(() -> "小店".equals(MainTabs.text(mine, R.id.tv_my_name, 0)));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLoginFromCart();
        logIn(login, "13800000001", "654321");
        TestServer.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(GlobalFun.isLogin());
    }

    @Test
    public void anEmptyFieldOrAnUntickedBoxIsRefusedBeforeAnyRequest() {
        LoginActivity login = openLoginFromCart();
        logIn(login, "", "123456");
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000001", "");
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login.editPassword, "123456");
        login.chkProtocolR.setChecked(false);
        tap(login.tvLogin);
        assertEquals("请先阅读并同意平台隐私协议", ShadowToast.getTextOfLatestToast());
        assertFalse(server.lastRequest().getPath().startsWith("/store/login"));
    }
}
