/*
 * Robolectric tests for the welcome screen's first-run flow: the privacy dialog, the permission
 * request, locating the user and the IM login. In every case the screen must end by starting
 * MainActivity and finishing. setUp starts the test server and sets the location property to a
 * comma-separated province, city and district; some tests clear or change it. The helpers must be
 * called in order: start() runs the activity, answerPermissions() replies to the last permission
 * request, and awaitMain() waits for the hand-off. Preferences written by the screen, such as town
 * and townId, are then checked.
 */
package com.tl.wujiyuan.ui;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;

import com.baidu.location.LocationClient;
import com.tencent.imsdk.TIMManager;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.utils.SPStaticUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * The application whose shadow records the activities started by the welcome screen.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // The located area, read as province, city and district in that order. The first test
        // expects it stored under those three keys.
        System.setProperty(LocationClient.LOCATION_PROPERTY, "浙江省,杭州市,西湖区");
    }

    @After
    public void tearDown() {
        // Clearing the property keeps one test's location from leaking into the next test in the
        // same JVM.
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    private WelcomeActivity start() {
        // setup() runs create, start and resume. Idling the main looper then runs posted work,
        // such as showing the privacy dialog, before the test looks at it.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Answers the permission request the way a user would. */
    private static void answerPermissions(WelcomeActivity activity, boolean grant) {
        // The activity must already have asked for permissions; otherwise request is null and this
        // throws.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission gets the same answer, so there is no mixed grant.
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // Also granting in the application shadow makes later permission checks agree with the
            // callback below.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private Intent awaitMain(WelcomeActivity activity) {
        // A one-element array lets the polling lambda hand its result back out.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so polling walks through the
        // started intents in order until one names a component.
        TestServer.idleUntil(() -> {
            started[0] = shadowOf(app).getNextStartedActivity();
            // skips the permission request the system shows
            return started[0] != null && started[0].getComponent() != null;
        });
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return started[0];
    }

    @Test
    public void firstRunShowsPrivacyThatCannotBeCancelledThenLocatesAndStoresTown() {
        WelcomeActivity activity = start();
        DialogFragment privacy = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("privacy");
        assertFalse(privacy.isCancelable());
        // No permission may be requested before the user accepts the privacy dialog.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        ((AlertDialog) privacy.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Accepting the dialog sets the first-login flag, which the later tests set up front to
        // skip the dialog.
        assertTrue(GlobalFun.isFirstLogin());
        answerPermissions(activity, true);

        awaitMain(activity);
        assertEquals("浙江省", SPStaticUtils.getString("province"));
        assertEquals("杭州市", SPStaticUtils.getString("city"));
        assertEquals("西湖区", SPStaticUtils.getString("town"));
        // The district resolves to this id. The Nanjing test below shows that an area without a
        // known id leaves townId empty.
        assertEquals("330106", SPStaticUtils.getString("townId"));
        assertEquals("330106", GlobalFun.getTownId());
    }

    @Test
    public void refusedPermissionsStillOpenMainWithoutLocating() {
        // With the flag already set, no dialog appears and the permission request comes straight
        // away.
        SPStaticUtils.put("isFirstLogin", true);
        WelcomeActivity activity = start();
        answerPermissions(activity, false);
        awaitMain(activity);
        // Without location permission nothing is located, so the town key reads back as an empty
        // string.
        assertEquals("", SPStaticUtils.getString("town"));
    }

    @Test
    public void failedLocationStillOpensMain() {
        // With no location property, the location attempt fails.
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
        SPStaticUtils.put("isFirstLogin", true);
        // Granting these permissions beforehand means no request is made, so the test goes
        // straight to awaiting MainActivity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        awaitMain(start());
        assertEquals("", SPStaticUtils.getString("townId"));
    }

    @Test
    public void unknownTownKeepsTheAreaButNoTownId() {
        System.setProperty(LocationClient.LOCATION_PROPERTY, "江苏省,南京市,玄武区");
        SPStaticUtils.put("isFirstLogin", true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        awaitMain(start());
        assertEquals("玄武区", SPStaticUtils.getString("town"));
        // The area is stored even though no town id is found for this district.
        assertEquals("", SPStaticUtils.getString("townId"));
    }

    @Test
    public void loggedInUserIsLoggedIntoIm() {
        SPStaticUtils.put("isFirstLogin", true);
        SPStaticUtils.put("isLogin", true);
        SPStaticUtils.put("userId", "u1001");
        SPStaticUtils.put("rcToken", "sig-u1001");
        // init reads the login state just stored, and the logout clears any IM login left from
        // earlier.
        GlobalFun.init(app);
        TIMManager.getInstance().logout(null);
        WelcomeActivity activity = start();
        // The IM login happens while the screen starts, before permissions are answered.
        assertEquals("u1001", TIMManager.getInstance().getLoginUser());
        answerPermissions(activity, false);
        awaitMain(activity);
    }
}
