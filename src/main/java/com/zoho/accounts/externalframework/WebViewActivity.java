/*
 * Only the redirect ends the page well. The isRedirected flag links the WebView callback to
 * onDestroy, so a page that handed its redirect to ZohoSDK does not also report a cancel.
 */
package com.zoho.accounts.externalframework;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the server's sign-in or consent page (extra com.zoho.accounts.url) in a WebView and hands
 * the redirect that ends it to ZohoSDK. Closing the page first reports user_cancelled.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * Set before finish() so that onDestroy can tell a completed redirect from the user leaving
     * the page.
     */
    private boolean isRedirected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A prefix match, because the query carrying code or error follows the
                // package-name redirect. Returning true stops the WebView from trying to load the
                // custom scheme itself.
                if (url != null && url.startsWith(URLUtil.getRedirectURL(WebViewActivity.this))) {
                    isRedirected = true;
                    ZohoSDK.getInstance(WebViewActivity.this).handleRedirect(url);
                    finish();
                    return true;
                }
                return false;
            }
        });
        setContentView(webView);
        String url = getIntent().getStringExtra("com.zoho.accounts.url");
        // With no URL there is nothing to show. Finishing here still reports user_cancelled from
        // onDestroy, since isRedirected stays false.
        if (url == null || url.isEmpty()) {
            finish();
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing leaves out destruction for a configuration change, where the activity is
        // recreated rather than closed.
        if (!isRedirected && isFinishing()) {
            ZohoSDK.getInstance(this).cancelLogin();
        }
    }
}
