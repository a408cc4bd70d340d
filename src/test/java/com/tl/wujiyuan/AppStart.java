/*
 * Runs the app's start end to end under Robolectric with native graphics. It starts the shared
 * test server, logs in the shop owner with a chat token, queues a shop message, and sets a
 * location system property if none is given. It then builds WelcomeActivity and drives the main
 * looper, accepting the privacy dialog and granting requested permissions if they appear. It waits
 * for the next started activity and builds MainActivity from that intent. After two seconds it
 * prints the visible texts and renders the decor view to a PNG.
 */
package com.tl.wujiyuan;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.tl.wujiyuan.ui.WelcomeActivity;
import com.tl.wujiyuan.ui.main.MainActivity;
import com.tl.wujiyuan.ui.main.MainTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import stubs.shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): the shop server stand-in on 127.0.0.1 with its data file, its shop
 * owner logged in with a shop's chat message waiting, then WelcomeActivity as Android launches it,
 * answered as a user would (privacy OK, permissions allowed), through to MainActivity; prints the
 * texts on screen and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShopServer server = TestServer.start();
        // The data file's shop owner, logged in before; a shop has written to them meanwhile.
        MainTabs.logIn(server);
        GlobalFun.setRcToken("sig-u1001");
        MainTabs.shopSends("s1", "u1001", "新到的砂糖橘已上架");
        // The property is set only when absent, so a value given on the command line wins.
        if (System.getProperty(LocationClient.LOCATION_PROPERTY) == null) {
            System.setProperty(LocationClient.LOCATION_PROPERTY, "浙江省,杭州市,西湖区");
        }
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs the tasks posted during setup, so the privacy dialog fragment is attached before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment privacy = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("privacy");
        // With no privacy dialog shown, the test goes straight on to permissions.
        if (privacy != null) {
            ((AlertDialog) privacy.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        if (request != null) {
            // Permissions are granted both to the shadow application, so later checks pass, and
            // through the result callback with every entry GRANTED, as the system would deliver
            // them.
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            shadowOf(welcome.getApplication()).grantPermissions(request.requestedPermissions);
            welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        Intent[] next = new Intent[1];
        // Polls because the next activity may start only after server replies arrive on other
        // threads, and idleUntil fails after 10 seconds. A component is required so that an intent
        // without one does not end the wait.
        TestServer.idleUntil(() -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;
        });
        System.out.println("Started: " + next[0].getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        // Two seconds of wall time let the main screen's loads land while idleUntil keeps the
        // looper running.
        long settled = System.currentTimeMillis() + 2000;
        TestServer.idleUntil(() -> System.currentTimeMillis() > settled);
        View root = main.getWindow().getDecorView();
        System.out.println("On screen:");
        printTexts(root);
        // Bitmap.createBitmap rejects a zero width or height, so the decor view must have been
        // laid out by this point.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown skips hidden views and their subtrees, so only on-screen texts print,
        // depth-first in child order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
