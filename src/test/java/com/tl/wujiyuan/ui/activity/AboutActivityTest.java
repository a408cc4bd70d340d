/*
 * Robolectric tests for the About screen, reached from the Mine tab by a logged-in user. They
 * cover the version check against the server and the download of a newer APK handed to the
 * installer. They also cover the agreement and privacy pages and sharing the served QR code. setUp
 * starts the server and logs in, and openFromMine taps the Mine entry and opens the started
 * screen. Tests that write to storage grant WRITE_EXTERNAL_STORAGE first.
 */
package com.tl.wujiyuan.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.main.MainTabs;
import com.tl.wujiyuan.utils.DownloadManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import stubs.shopserver.ShopServer;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static com.tl.wujiyuan.ui.main.MainTabs.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Lets a test change the served version before the screen asks for it.
     */
    private ShopServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // The Mine tab's About entry is reached as a logged-in user.
        MainTabs.logIn(server);
    }

    private AboutActivity openFromMine() {
        tap(MainTabs.startOnTab(MainTabs.MINE).get().findViewById(R.id.fl_my_extension));
        return (AboutActivity) MainTabs.open(startedScreen(AboutActivity.class)).get();
    }

    private static String read(InputStream in) throws Exception {
        // try-with-resources closes the stream even if reading fails.
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void aNewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AboutActivity about = openFromMine();
        assertEquals("当前版本:1.0.0.1", about.tvVersionNew.getText().toString());
        // The installed version label appears at once. The newer-version label waits for the
        // server's version answer.
        TestServer.idleUntil(() -> "有最新版本:1.0.1".equals(about.tvUpdateVersion.getText().toString()));

        tap(about.llVersionUpdate);
        // Tapping update shows a confirm popup; bt_right confirms and starts the download.
        PopupWindow prompt = shadowOf(app).getLatestPopupWindow();
        tap(prompt.getContentView().findViewById(R.id.bt_right));
        Intent[] install = new Intent[1];
        // Polls until the download completes and the install intent is started.
        TestServer.idleUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        Uri apk = install[0].getData();
        // The APK is passed as a content URI under the app's file provider authority, not as a
        // file path.
        assertEquals("com.tl.wujiyuan.fileprovider", apk.getAuthority());
        assertEquals("/apk/wujiyuan.apk", apk.getPath());
        // The saved file holds exactly the bytes the server served.
        assertEquals("APK 1.0.1", read(new FileInputStream(DownloadManager.FILE_PATH)));
    }

    @Test
    public void theSameVersionIsTheLatest() {
        JsonObject version = server.data().getAsJsonObject("service").getAsJsonObject("version");
        version.addProperty("no", "1.0.0.1");
        AboutActivity about = openFromMine();
        // This label uses a full-width colon, unlike the installed-version label in the test
        // above.
        TestServer.idleUntil(() -> "当前版本：1.0.0.1".equals(about.tvUpdateVersion.getText().toString()));
        tap(about.llVersionUpdate);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAgreementAndPrivacyPagesComeFromTheServer() throws Exception {
        AboutActivity about = openFromMine();
        tap(about.llAgreement);
        // page() opens the agreement screen and returns what the server answers for the URL it
        // loads.
        assertTrue(AgreementActivityTest.page(startedScreen(AgreementActivity.class)).contains("服务协议"));

        tap(about.llPrivacyStatement);
        assertTrue(AgreementActivityTest.page(startedScreen(AgreementActivity.class)).contains("隐私声明"));
    }

    @Test
    public void sharingSendsTheServedQrCodeOfTheDownload() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AboutActivity about = openFromMine();
        // Sharing waits until the QR image from the server has loaded into the view.
        TestServer.idleUntil(() -> about.ivErCode.getDrawable() != null);
        tap(about.llShare);
        // the served QR picture loaded, and WeChat, which this host lacks, was asked to send it
        TestServer.idleUntil(() -> "您还没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }
}
