/*
 * Robolectric tests for the agreement screen, opened from three places: the welcome privacy
 * dialog, the login protocol links and the bind-shop-owner protocol entry. tapLink fires a
 * ClickableSpan in a TextView as a tap would. page() opens the started agreement screen, takes the
 * URL its WebView last loaded and fetches it from the test server, so each check reads the text
 * actually served for that entry.
 */
package com.tl.wujiyuan.ui.activity;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.TestServer;
import com.tl.wujiyuan.ui.WelcomeActivity;
import com.tl.wujiyuan.ui.common.BindDianZhuActivity;
import com.tl.wujiyuan.ui.login.LoginActivity;
import com.tl.wujiyuan.ui.main.MainTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static com.tl.wujiyuan.ui.main.MainTabs.startedScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    /** Taps the n-th link in the text. */
    private static void tapLink(TextView text, int n) {
        // n indexes the ClickableSpans that getSpans returns over the whole text; it throws if
        // there are fewer than n+1.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        links[n].onClick(text);
    }

    /** The page the agreement screen loads, as the server answers it. */
    static String page(Intent agreement) throws Exception {
        AgreementActivity activity = MainTabs.<AgreementActivity>open(agreement).get();
        // The WebView shadow records the URL the screen asked to load. Nothing is rendered, so the
        // page is fetched separately below.
        String url = shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes the scanner return the whole stream as a single token.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    @Test
    public void theAgreementPagesOpenWithTheirTextFromLoginPrivacyAndBindShopOwner() throws Exception {
        // This file has no setUp, so the test starts the server itself.
        TestServer.start();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // On a fresh run the welcome screen shows the privacy dialog, and its message holds the
        // privacy link.
        DialogFragment privacy = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("privacy");
        tapLink(privacy.getDialog().findViewById(android.R.id.message), 0);
        assertTrue(page(startedScreen(AgreementActivity.class)).contains("用户隐私声明"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tapLink(login.findViewById(R.id.tv_protocol), 0);
        Intent service = startedScreen(AgreementActivity.class);
        // The service agreement is opened with its own title extra.
        assertEquals("吾技源服务协议", service.getStringExtra("title"));
        assertTrue(page(service).contains("平台服务协议"));
        // Tapping a protocol link also leaves the consent checkbox checked.
        assertTrue(((CheckBox) login.findViewById(R.id.chk_protocol)).isChecked());
        tapLink(login.findViewById(R.id.tv_protocol), 1);
        assertTrue(page(startedScreen(AgreementActivity.class)).contains("用户隐私声明"));

        BindDianZhuActivity bind = Robolectric.buildActivity(BindDianZhuActivity.class).setup().get();
        MainTabs.tap(bind.findViewById(R.id.tv_to_protocol));
        // The bind screen's protocol entry is a plain view, tapped rather than a span.
        assertTrue(page(startedScreen(AgreementActivity.class)).contains("代销协议"));
    }
}
