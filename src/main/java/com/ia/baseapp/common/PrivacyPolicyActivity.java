/*
 * Opens a full-screen WebView on the address in the intent's "web_url" extra. The consent dialogs
 * start this screen with the policy or the terms address, as the tests check.
 */
package com.ia.baseapp.common;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows the web page whose address comes in the "web_url" extra, filling the screen. */
public final class PrivacyPolicyActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Keeps the page's own redirects and links in this screen.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }
}
