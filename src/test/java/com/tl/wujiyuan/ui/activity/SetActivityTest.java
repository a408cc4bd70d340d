/*
 * Robolectric tests of the settings screen that the Mine tab opens, each run against a stub shop
 * server started in setUp. openSettings logs a user in, starts MainActivity on the Mine tab, waits
 * for that user's name to show, then taps the settings icon and opens the SetActivity it started.
 * It leaves main, mine, settingsIntent and settings set for the test body. Results from child
 * screens are delivered by hand with receiveResult, so each hop from the rename, bind or picker
 * screen back to settings, and from settings back to Mine, is an explicit step. tearDown destroys
 * main, so every test calls openSettings first.
 */
package com.tl.wujiyuan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tencent.imsdk.TIMManager;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.common.Constants;
import com.tl.wujiyuan.ui.login.LoginActivity;
import com.tl.wujiyuan.ui.login.LoginActivityTest;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.utils.SPStaticUtils;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.login.LoginActivityTest.type;
import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /**
     * Started before each test; its base URL and the verification codes it issues are read by the
     * tests.
     */
    private ShopServer server;
    /**
     * main, mine, settingsIntent and settings are all filled in by openSettings; tearDown needs
     * main to be set.
     */
    private ActivityController<MainActivity> main;
    private View mine;
    private Intent settingsIntent;
    private SetActivity settings;

    @Before
    public void setUp() throws Exception {
        // Each test gets a freshly started server instance that all the helpers below talk to.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // Destroys the main screen that openSettings started; the share property is cleared so it
        // doesn't carry over to the next test.
        main.pause().stop().destroy();
        System.clearProperty(UMShareAPI.PROFILE_PROPERTY);
    }

    /** The settings as the Mine tab opens them for the logged-in user. */
    private void openSettings(String phone, String userId, String name) {
        // The login is set up before MainActivity starts, so the Mine tab loads this user's
        // profile.
        MainTabs.logIn(server, phone, userId);
        main = MainTabs.startOnTab(MainTabs.MINE);
        mine = main.get().getWindow().getDecorView();
        // Seeing the expected name means the profile request has returned, so settings open with
        // loaded data.
        TestServer.idleUntil(() -> name.equals(MainTabs.text(mine, R.id.tv_my_name, 0)));
        tap(mine.findViewById(R.id.iv_my_set));
        // The intent MainActivity fired is kept so that the settings result can later be delivered
        // back to MainActivity under that same intent.
        settingsIntent = startedScreen(SetActivity.class);
        settings = MainTabs.<SetActivity>open(settingsIntent).get();
    }

    /** The user picks a picture of this size in the picker the screen just started. */
    static void pickPicture(Activity screen, int number, int size) throws IOException {
        // The picker intent the screen started for a result; the result below is delivered against
        // it.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // number only sets the last segment of the content URI, and size sets both sides of the
        // image, so 120 gives a blank 120x120 RGB PNG built in memory.
        Uri picture = Uri.parse("content://media/external/images/media/" + number);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", png);
        // Registers the PNG bytes under that URI, so the screen reads them when it opens the URI
        // through the content resolver.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        // RESULT_OK with the URI as data is what a gallery picker returns.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** A login on a fresh login screen: "ok", or the message that refused it. */
    private String logInAgain(String phone, String password) {
        // Reset first, so an older toast can't be taken as this login's answer.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityTest.logIn(login, phone, password);
        // Login ends either by finishing the screen (accepted) or by a toast (refused); the return
        // value tells the two apart.
        TestServer.idleUntil(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login.isFinishing() ? "ok" : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aNewAvatarIsUploadedAndShown() throws Exception {
        openSettings("13800000001", "u1001", "小店");
        tap(settings.llImg);
        pickPicture(settings, 8, 120);

        // Waiting for the 修改成功 toast covers both the upload and the profile update that follows
        // it.
        TestServer.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored icon URL must point at the stub server, and reading at least one byte from it
        // shows the uploaded picture is served.
        assertTrue(SPStaticUtils.getString("userIcon").startsWith(server.url()));
        try (InputStream in = new URL(SPStaticUtils.getString("userIcon")).openStream()) {
            assertTrue(in.read() != -1);
        }
    }

    @Test
    public void theNicknameIsSavedAndShowsOnMine() throws IOException {
        openSettings("13800000001", "u1001", "小店");
        tap(settings.llName);
        Intent rename = startedScreen(SetNameActivity.class);
        SetNameActivity setName = MainTabs.<SetNameActivity>open(rename).get();
        type(setName.findViewById(R.id.et_name), "街角小店");
        tap(setName.findViewById(R.id.tv_save));
        TestServer.idleUntil(setName::isFinishing);
        // The rename screen's result code and data are handed to settings under the intent that
        // started it; without this step settings would never see the new name.
        shadowOf(settings).receiveResult(rename, shadowOf(setName).getResultCode(), shadowOf(setName).getResultIntent());
        assertEquals("街角小店", settings.tvName.getText().toString());
        // a new avatar afterwards keeps the new name
        tap(settings.llImg);
        pickPicture(settings, 8, 120);
        TestServer.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // Back makes settings set its result, which is then delivered to MainActivity so that Mine
        // shows the new name.
        tap(settings.findViewById(R.id.iv_back_s));
        shadowOf(main.get()).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertEquals("街角小店", MainTabs.text(mine, R.id.tv_my_name, 0));
        // Restarting MainActivity reloads the profile from the server, which proves the name was
        // saved there and not only shown.
        main.pause().stop().destroy();
        main = MainTabs.startOnTab(MainTabs.MINE);
        View reloaded = main.get().getWindow().getDecorView();
        TestServer.idleUntil(() -> "街角小店".equals(MainTabs.text(reloaded, R.id.tv_my_name, 0)));
    }

    @Test
    public void theCacheSizeShowsAndClearingEmptiesIt() throws Exception {
        // A 20 KB file in the app cache path is written before settings open, so the size shown on
        // opening is not 0KB.
        File cached = new File(GlobalFun.sCachePath, "pictures.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[20 * 1024]);
        }
        openSettings("13800000001", "u1001", "小店");
        assertNotEquals("0KB", settings.tvCache.getText().toString());
        tap(settings.llChearCache);
        // Clearing happens only after the dialog is confirmed; then the label reads 0KB and the
        // file is gone.
        MainTabs.confirmDialog();
        assertEquals("0KB", settings.tvCache.getText().toString());
        assertFalse(cached.exists());
    }

    @Test
    public void theBoundWeChatShowsAndIsUnboundAndBoundAgain() {
        openSettings("13800000001", "u1001", "小店");
        // This user starts out bound; the bound account's name arrives later from the server,
        // hence the wait.
        assertEquals("绑定微信", settings.tvBind.getText().toString());
        TestServer.idleUntil(() -> "小店老板".equals(settings.tvBindName.getText().toString()));
        tap(settings.llBind);
        BindAccountActivity bind = MainTabs.<BindAccountActivity>open(startedScreen(BindAccountActivity.class)).get();
        assertEquals("解除绑定", bind.cvBind.getText().toString());
        // Tapping 解除绑定 unbinds the account and finishes the bind screen, and settings must then
        // clear the bound name.
        tap(bind.cvBind);
        TestServer.idleUntil(bind::isFinishing);
        TestServer.idleUntil(() -> settings.tvBindName.getText().length() == 0);

        // Installs a fake account whose nickname 店主本人 the bind screen shows once tvWx is tapped.
        LoginActivityTest.installWeChat("wx-open-77,店主本人,http://127.0.0.1/wx77.png,wx-union-77");
        tap(settings.llBind);
        BindAccountActivity again = MainTabs.<BindAccountActivity>open(startedScreen(BindAccountActivity.class)).get();
        tap(again.tvWx);
        assertEquals("店主本人", again.tvWx.getText().toString());
        tap(again.cvBind);
        TestServer.idleUntil(again::isFinishing);
        TestServer.idleUntil(() -> "店主本人".equals(settings.tvBindName.getText().toString()));
    }

    @Test
    public void logOutClearsTheStateAndMineShowsLoggedOut() {
        openSettings("13800000001", "u1001", "小店");
        // Logs the IM client in as well, so the test can check that logging out also clears its
        // user.
        TIMManager.getInstance().login("u1001", "sig-u1001", null);
        tap(settings.tvLogOut);
        MainTabs.confirmDialog();
        // Logging out must finish settings, clear the token and user id, log the IM client out and
        // make Mine show 未登录.
        assertTrue(settings.isFinishing());
        assertFalse(GlobalFun.isLogin());
        assertEquals("", SPStaticUtils.getString(Constants.token));
        assertEquals("", SPStaticUtils.getString("userId"));
        assertNull(TIMManager.getInstance().getLoginUser());
        assertEquals("未登录", MainTabs.text(mine, R.id.tv_my_name, 0));
    }

    @Test
    public void aModifiedPasswordReplacesTheOldOne() {
        // This user's old password is 123456; after the change it must be refused and the new one
        // accepted.
        openSettings("13800000003", "u1003", "未通过的店");
        tap(settings.llModifyPassword);
        ModifyPasswordActivity modify = MainTabs.<ModifyPasswordActivity>open(startedScreen(ModifyPasswordActivity.class)).get();
        // The code is requested from the server for this phone and typed in, as a user would.
        type(modify.etCode, LoginActivityTest.requestCode(server, modify.tvCode, "13800000003"));
        type(modify.etPassword, "changed1");
        type(modify.etPasswordAgain, "changed1");
        tap(modify.tvConfirm);
        TestServer.idleUntil(modify::isFinishing);

        assertEquals("用户名或密码错误", logInAgain("13800000003", "123456"));
        assertEquals("ok", logInAgain("13800000003", "changed1"));
    }

    @Test
    public void aClosedAccountIsLoggedOutAndCanNoLongerLogIn() {
        // Closing the account needs a confirmation dialog before the request is sent.
        openSettings("13800000002", "u1002", "审核中的店");
        tap(settings.findViewById(R.id.ll_close_account));
        CloseAccountActivity close = MainTabs.<CloseAccountActivity>open(startedScreen(CloseAccountActivity.class)).get();
        tap(close.findViewById(R.id.tv_close_account));
        MainTabs.confirmDialog();
        TestServer.idleUntil(close::isFinishing);
        assertFalse(GlobalFun.isLogin());
        // Closing the account starts MainActivity; taking that intent checks it was started, and
        // Mine then shows the logged-out name.
        startedScreen(MainActivity.class);
        assertEquals("未登录", MainTabs.text(mine, R.id.tv_my_name, 0));
        // The server now refuses this phone with 账号已注销, even with its correct password.
        assertEquals("账号已注销", logInAgain("13800000002", "123456"));
    }
}
