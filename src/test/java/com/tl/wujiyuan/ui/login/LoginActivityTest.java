/*
 * Exercises phone login, registration on the pane and in the dialog, password reset, and WeChat
 * sign-in with phone binding against a stub server. Each test starts from the login screen that
 * the cart tab opens for a logged-out user. openLoginFromCart keeps the main screen in main for
 * tearDown, which also clears the profile property set by installWeChat. Verification codes are
 * read from the server through requestCode, which first waits out the screens' one-second tap
 * guard with pause. After a login the tests check the stored preferences, the chat SDK's login
 * user and what Mine and the settings screen show.
 */
package com.tl.wujiyuan.ui.login;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.widget.TextView;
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
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private ShopServer server;
    /**
     * Set by openLoginFromCart; tearDown checks it for null, so a test that fails before opening
     * the main screen does not fail again in tearDown.
     */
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
        // Clears the WeChat profile so it cannot carry over into the next test.
        System.clearProperty(UMShareAPI.PROFILE_PROPERTY);
    }

    /** The login screen as the cart tab opens it for a logged-out user. */
    private LoginActivity openLoginFromCart() {
        // Starting on the cart tab while logged out starts the login screen, and that intent is
        // then opened as a real activity.
        main = MainTabs.startOnTab(MainTabs.PURCHASE_ORDER);
        return MainTabs.<LoginActivity>open(startedScreen(LoginActivity.class)).get();
    }

    public static void type(EditText field, String text) {
        field.setText(text);
    }

    /** The user's wait between asking for a code and typing it (the screens drop taps within 1 s). */
    public static void pause() {
        try {
            // 1100 ms of wall time, 100 ms beyond the one-second guard; the sleep blocks the test
            // thread, so the looper runs nothing meanwhile.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interruption becomes a test failure instead of being ignored.
            throw new AssertionError(e);
        }
    }

    public static void logIn(LoginActivity login, String phone, String password) {
        type(login.editPhone, phone);
        type(login.editPassword, password);
        // The protocol box is ticked because the screen refuses a login without it, as the
        // empty-field test shows.
        login.chkProtocolR.setChecked(true);
        tap(login.tvLogin);
    }

    @Test
    public void logsInFromTheCartAndMineShowsTheUser() {
        LoginActivity login = openLoginFromCart();
        assertTrue(login.chkProtocolR.isShown());
        logIn(login, "13800000001", "123456");
        // The login screen finishing is taken as the sign that the login succeeded.
        TestServer.idleUntil(login::isFinishing);

        assertTrue(GlobalFun.isLogin());
        assertEquals("u1001", SPStaticUtils.getString("userId"));
        assertEquals("13800000001", SPStaticUtils.getString("userPhone"));
        assertFalse(SPStaticUtils.getString(Constants.token).isEmpty());
        assertEquals("u1001", TIMManager.getInstance().getLoginUser());
        // Mine shows the shop name only once the user's profile has loaded, hence the wait below.
        main.get().setPageSelected(MainTabs.MINE);
        View mine = main.get().getWindow().getDecorView();
        TestServer.idleUntil(() -> "小店".equals(MainTabs.text(mine, R.id.tv_my_name, 0)));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLoginFromCart();
        logIn(login, "13800000001", "654321");
        TestServer.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong password the screen stays open and no login is stored.
        assertFalse(login.isFinishing());
        assertFalse(GlobalFun.isLogin());
    }

    @Test
    public void anEmptyFieldOrAnUntickedBoxIsRefusedBeforeAnyRequest() {
        LoginActivity login = openLoginFromCart();
        // Three refusals in order: empty phone, empty password, then a filled form with the box
        // unticked; each toast is asserted at once, since none of them waits on the server.
        logIn(login, "", "123456");
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());
        logIn(login, "13800000001", "");
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login.editPassword, "123456");
        login.chkProtocolR.setChecked(false);
        tap(login.tvLogin);
        assertEquals("请先阅读并同意平台隐私协议", ShadowToast.getTextOfLatestToast());
        // The last request the server saw must not be a login, so none of the three taps reached
        // the server.
        assertFalse(server.lastRequest().getPath().startsWith("/store/login"));
    }

    /** Asks the server for a code for the phone with the button, and answers the code it sent. */
    public static String requestCode(ShopServer server, View button, String phone) {
        // The pause comes before the tap, so the send button does not drop it as a repeat within
        // one second.
        pause();
        tap(button);
        TestServer.idleUntil(() -> server.smsCode(phone) != null);
        // A further 500 ms of wall time with the looper idling lets the reply reach the screen
        // before the code is typed.
        long answered = System.currentTimeMillis() + 500; // the reply's key reaches the screen
        TestServer.idleUntil(() -> System.currentTimeMillis() > answered);
        return server.smsCode(phone);
    }

    @Test
    public void registersOnTheRegisterPaneThenLogsInWithTheNewAccount() {
        LoginActivity login = openLoginFromCart();
        // The register link switches to the register pane within the same activity.
        tap(login.registLay);
        assertTrue(login.RegistLay.isShown());
        type(login.editPhoneR, "13900000009");
        type(login.editAuthCodeR, requestCode(server, login.tvSendAuthCodeR, "13900000009"));
        type(login.editPwdR, "abcdef");
        type(login.editAgainPwdR, "abcdef");
        login.chkProtocolR.setChecked(true);
        tap(login.tvRegisterR);
        TestServer.idleUntil(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful registration the login pane shows again, so the new account can log
        // in on the same screen.
        assertTrue(login.LoginLay.isShown());

        logIn(login, "13900000009", "abcdef");
        TestServer.idleUntil(login::isFinishing);
        assertEquals("13900000009", SPStaticUtils.getString(Constants.loginUserName));
    }

    @Test
    public void theRegisterDialogRefusesMismatchedShortPasswordsAndAWrongCode() {
        LoginActivity login = openLoginFromCart();
        // The dialog is shown on the login screen's fragment manager, and the looper is idled so
        // its views exist before the fields are set.
        RegisterDialog dialog = RegisterDialog.newInstance();
        dialog.show(login.getSupportFragmentManager(), "register");
        ShadowLooper.idleMainLooper();
        type(dialog.editPhone, "13900000008");
        String code = requestCode(server, dialog.tvSendAuthCode, "13900000008");
        dialog.chkProtocol.setChecked(true);
        // Each row holds the code, the password, the repeat and the expected toast; the wrong code
        // is whichever of 000000 and 111111 differs from the real one, so it can never match.
        String[][] refused = {
                {code, "abcdef", "abcdeg", "两次输入的密码不一致"},
                {code, "abcde", "abcde", "密码不能少于6位"},
                {"000000".equals(code) ? "111111" : "000000", "abcdef", "abcdef", "验证码错误"},
        };
        for (String[] row : refused) {
            type(dialog.editAuthCode, row[0]);
            type(dialog.editPwd, row[1]);
            type(dialog.editAgainPwd, row[2]);
            tap(dialog.tvRegister);
            TestServer.idleUntil(() -> row[3].equals(ShadowToast.getTextOfLatestToast()));
        }
        // Only the code is replaced here; the password fields still hold abcdef twice from the
        // last refused row.
        type(dialog.editAuthCode, code);
        tap(dialog.tvRegister);
        TestServer.idleUntil(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog's new account is then used on the login screen behind it.
        logIn(login, "13900000008", "abcdef");
        TestServer.idleUntil(login::isFinishing);
    }

    @Test
    public void aForgottenPasswordIsReplacedAndOnlyTheNewOneLogsIn() {
        LoginActivity login = openLoginFromCart();
        tap(login.tvForgetPws);
        // The reset screen is opened as a real activity from the intent the forgot-password link
        // started.
        ForgetPwdActivity forget = MainTabs.<ForgetPwdActivity>open(startedScreen(ForgetPwdActivity.class)).get();
        type(forget.editPhone, "13800000002");
        type(forget.editAuthCode, requestCode(server, forget.tvSendAuthCode, "13800000002"));
        type(forget.editNewPwd, "newpass");
        type(forget.editEnsuePwd, "newpass");
        tap(forget.tvOk);
        TestServer.idleUntil(forget::isFinishing);

        // The old password 123456 must now be refused, and only newpass logs u1002 in.
        logIn(login, "13800000002", "123456");
        TestServer.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "13800000002", "newpass");
        TestServer.idleUntil(login::isFinishing);
        assertEquals("u1002", SPStaticUtils.getString("userId"));
    }

    /** WeChat installed, the sign-in service answering with the profile (none: the user cancels). */
    public static void installWeChat(String profile) {
        // A null profile leaves the property unset, which is the cancel case.
        if (profile != null) {
            System.setProperty(UMShareAPI.PROFILE_PROPERTY, profile);
        }
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering a package under WeChat's package name makes the shadow package manager
        // report it as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    private static void signInWithWeChat(LoginActivity login, String profile) {
        installWeChat(profile);
        login.chkProtocolR.setChecked(true);
        tap(login.ivLoginWeixin);
    }

    /** The settings as Mine opens them, once Mine shows the user's name. */
    private View openSettingsFromMine(String name) {
        // Switches to Mine and waits for the given name before tapping the settings icon, then
        // opens the settings screen it started.
        main.get().setPageSelected(MainTabs.MINE);
        View mine = main.get().getWindow().getDecorView();
        TestServer.idleUntil(() -> name.equals(MainTabs.text(mine, R.id.tv_my_name, 0)));
        tap(mine.findViewById(R.id.iv_my_set));
        return MainTabs.open(startedScreen(com.tl.wujiyuan.ui.activity.SetActivity.class)).get().getWindow().getDecorView();
    }

    @Test
    public void aBoundWeChatAccountLogsInAndItsSettingsShowTheWeChatName() {
        LoginActivity login = openLoginFromCart();
        // A profile already bound to an account logs in as u1001.
        signInWithWeChat(login, "wx-open-1001,小店老板,,wx-union-1001,男");
        TestServer.idleUntil(login::isFinishing);
        assertEquals("u1001", SPStaticUtils.getString("userId"));
        assertEquals("u1001", TIMManager.getInstance().getLoginUser());
        View settings = openSettingsFromMine("小店");
        // The bind label and the bound name are joined with a space, so a single equality checks
        // both.
        TestServer.idleUntil(() -> "绑定微信 小店老板".equals(MainTabs.text(settings, R.id.tv_bind, 0) + " " + MainTabs.text(settings, R.id.tv_bind_name, 0)));
    }

    @Test
    public void anUnboundWeChatAccountIsLoggedInAndBindsAPhoneInTheSettings() {
        LoginActivity login = openLoginFromCart();
        signInWithWeChat(login, "wx-open-9,微信新店,,wx-union-9,女");
        TestServer.idleUntil(login::isFinishing);
        // The user id is kept so that binding a phone can be shown to keep the same account.
        String userId = SPStaticUtils.getString("userId");
        View settings = openSettingsFromMine("微信新店");
        assertEquals("绑定手机号", MainTabs.text(settings, R.id.tv_bind, 0));
        bindPhone(settings);
        assertTrue(GlobalFun.isLogin());
        assertEquals(userId, SPStaticUtils.getString("userId"));

        // With a phone bound, the same row opens the bind screen offering to unbind; afterwards
        // the bound name in the settings row becomes empty.
        tap(settings.findViewById(R.id.ll_bind));
        Activity unbind = MainTabs.open(startedScreen(com.tl.wujiyuan.ui.activity.BindAccountActivity.class)).get();
        assertEquals("解除绑定", MainTabs.text(unbind.getWindow().getDecorView(), R.id.cv_bind, 0));
        tap(unbind.findViewById(R.id.cv_bind));
        TestServer.idleUntil(unbind::isFinishing);
        TestServer.idleUntil(() -> MainTabs.text(settings, R.id.tv_bind_name, 0).isEmpty());

        bindPhone(settings); // once Mine reloads the phone, the row offers WeChat binding and shows the WeChat name
        main.pause().resume(); // back on Mine, which offers the pull once logged in
        // Pulls Mine's refresh layout by 600 and waits until the stored phone becomes the newly
        // bound number.
        MainTabs.pull(MainTabs.fragment(main.get(), com.tl.wujiyuan.ui.main.MineFragment.class).getView().findViewById(R.id.refreshLayout), 600);
        TestServer.idleUntil(() -> "13900000007".equals(SPStaticUtils.getString("userPhone")));
        // A new settings screen must now offer WeChat binding and show the WeChat name.
        View again = openSettingsFromMine("微信新店");
        TestServer.idleUntil(() -> "绑定微信 微信新店".equals(MainTabs.text(again, R.id.tv_bind, 0) + " " + MainTabs.text(again, R.id.tv_bind_name, 0)));
    }

    /** Binds 13900000007 from the settings' phone row, once the row shows it. */
    private void bindPhone(View settings) {
        // The settings row must currently offer phone binding; both password fields get the same
        // value, and the wait ends when the settings row shows the bound number.
        tap(settings.findViewById(R.id.ll_bind));
        Activity bind = MainTabs.open(startedScreen(com.tl.wujiyuan.ui.activity.BindAccountActivity.class)).get();
        type(bind.findViewById(R.id.et_phone), "13900000007");
        type(bind.findViewById(R.id.et_code1), requestCode(server, bind.findViewById(R.id.tv_get_code1), "13900000007"));
        ((TextView) bind.findViewById(R.id.et_password)).setText("wxpass1");
        ((TextView) bind.findViewById(R.id.et_sure_password)).setText("wxpass1");
        tap(bind.findViewById(R.id.cv_bind));
        TestServer.idleUntil(bind::isFinishing);
        TestServer.idleUntil(() -> "13900000007".equals(MainTabs.text(settings, R.id.tv_bind_name, 0)));
    }

    @Test
    public void noWeChatProfileMeansCancelAndNothingChanges() {
        LoginActivity login = openLoginFromCart();
        // With no profile the sign-in is cancelled: the screen stays open, no login is stored, and
        // no WeChat request reaches the server.
        signInWithWeChat(login, null);
        ShadowLooper.idleMainLooper();
        assertFalse(login.isFinishing());
        assertFalse(GlobalFun.isLogin());
        assertFalse(server.lastRequest().getPath().startsWith("/api-u/wechat"));
    }
}
