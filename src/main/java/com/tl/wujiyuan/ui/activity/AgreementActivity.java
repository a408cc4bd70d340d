/*
 * Loads one agreement page from the server into a WebView. The page type comes from the
 * "agreement" extra and is appended to a fixed path on BASE_URL, and the toolbar title comes from
 * the "title" extra.
 */
package com.tl.wujiyuan.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tl.wujiyuan.R;
import com.tl.wujiyuan.base.BaseActivity;
import com.tl.wujiyuan.common.Constants;

/**
 * Shows one agreement page of the server in a WebView. Extras: "agreement" ("0" service
 * agreement, "1" privacy statement, "2" consignment agreement) and "title" for the toolbar.
 */
public class AgreementActivity extends BaseActivity {

    private static final String AGREEMENT_PATH = "api-b/agreement?type=";

    private WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    protected CharSequence getTitleContent() {
        Bundle bundle = getIntent().getExtras();
        return bundle == null ? null : bundle.getString("title");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to type "0" when the intent has no extras or no "agreement" string; for
        // example, "2" loads BASE_URL + "api-b/agreement?type=2".
        String agreement = "0";
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("agreement") != null) {
            agreement = getIntent().getExtras().getString("agreement");
        }
        webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps links followed from the page inside this WebView instead of
        // handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constants.BASE_URL + AGREEMENT_PATH + agreement);
    }

    @Override
    protected void onDestroy() {
        // webView is still null if the activity is destroyed before onCreate reached the lookup.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
