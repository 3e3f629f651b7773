package com.zoho.accounts.externalframework;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsClient;

/**
 * Trampoline activity hosting the custom tab; being destroyed without finishActivity having run is
 * reported as user_cancelled.
 */
public class ChromeTabActivity extends AppCompatActivity {

    /**
     * The ChromeTabutility to open Chrometab or WebView
     */
    private ChromeTabUtil chromeTabUtil = null;
    /**
     * These variables are used to check whether user has pressed back button in chrometabs or not
     */
    private boolean isReturning = false, isUserClosing = true;

    void setUserClosing() {
        isUserClosing = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chrome_tab);

        Intent mIntent = getIntent();
        isUserClosing = mIntent.getBooleanExtra("isUserClosing", true); //As we call finish for this activity we should know that we called finish to avoid calling the onTokenFetchFailed
        isReturning = mIntent.getBooleanExtra("isReturning", false);


        // Relaunched by finishActivity through CLEAR_TOP with isReturning set, so it closes at
        // once without a new tab.
        if (isReturning) {
            finish();
        } else {

            String url = mIntent.getStringExtra("com.zoho.accounts.url");


            if (url == null || url.isEmpty()) {
                finish();
            } else {
                int toolbarColor = mIntent.getIntExtra("com.zoho.accounts.color", -1);

                chromeTabUtil = new ChromeTabUtil(this, url, toolbarColor, new ChromeTabUtil.ServiceCallback() {
                    @Override
                    public void connected(CustomTabsClient client) {
                        ZohoSDK.setChromeTabActivity(ChromeTabActivity.this);
                        chromeTabUtil.launchChromeTab();
                        // Set after launching, so the next onResume, when the user is back from
                        // the tab, finishes this activity.
                        isReturning = true; //Used on resume to tell whether the user has come back from the custom tab.
                    }

                    @Override
                    public void disconnected() {

                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isReturning) {
            finish();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (chromeTabUtil != null) {
            chromeTabUtil.unBind();
        }
        ZohoSDK.setChromeTabActivity(null);

        // Skipped when finishActivity or a failed bind cleared the flag, so a completed flow does
        // not also report a cancellation.
        if (isUserClosing) {
            ZohoTokenCallback zohoTokenCallback=ZohoSDK.getTokenCallback();
            if (zohoTokenCallback != null) {
                zohoTokenCallback.onTokenFetchFailed(ZohoErrorCodes.user_cancelled);
            }
        }
    }

    /**
     * Brings this activity back to the top with flags that make it finish quietly and not report
     * user_cancelled.
     */
    void finishActivity() {

        isUserClosing = false;
        Intent intent = new Intent(ChromeTabActivity.this, ChromeTabActivity.class);
        intent.putExtra("isUserClosing", false);
        intent.putExtra("isReturning", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

}
