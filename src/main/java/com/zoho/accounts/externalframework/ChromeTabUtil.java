/*
 * Opens a URL in a Custom Tab, falling back to the in-app WebViewActivity. The constructor binds
 * straight away to the custom tabs service of a chosen browser package. When the service connects,
 * the client is stored, the owner's ServiceCallback is told (ChromeTabActivity then calls
 * launchChromeTab), the browser is warmed up and the URL is offered for preloading. If binding
 * fails, the activity is finished and the web view opens instead. The owner calls unBind when it
 * is destroyed.
 */
package com.zoho.accounts.externalframework;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import java.util.ArrayList;
import java.util.List;

class ChromeTabUtil {

    private static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
    private ServiceCallback callback;
    private Activity activity;
    private String url;
    private int color;

    private CustomTabsClient tabClient;
    private CustomTabsServiceConnection connection;
    private CustomTabsSession session;

    ChromeTabUtil(Activity activity, String url, int color, ServiceCallback callback) {

        this.activity = activity;
        this.url = url;
        this.color = color;
        this.callback = callback;

        bind();
    }

    /**
     * Creates one session per connected client on first use. It returns null while no client is
     * bound, and the intent builder accepts that.
     */
    private CustomTabsSession getSession() {
        if (tabClient == null) {
            session = null;
        } else if (session == null) {
            session = tabClient.newSession(new CustomTabsCallback() {
                @Override
                public void onNavigationEvent(int navigationEvent, Bundle extras) {
                }
            });
        }
        return session;
    }

    /**
     * Does nothing while a client is already connected.
     */
    private void bind() {
        if (tabClient != null) {
            return;
        }
        connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
                tabClient = customTabsClient;
                // The callback runs before getSession below, so a launch from it creates the
                // session first and the preload then reuses that session.
                callback.connected(customTabsClient);
                customTabsClient.warmup(0);
                CustomTabsSession tabsSession = getSession();
                if (tabsSession != null && url != null) {
                    //This is an optional call which can be used for preloading the default url in a new tab.

                    tabsSession.mayLaunchUrl(Uri.parse(url), null, null);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                tabClient = null;
                callback.disconnected();
            }
        };

        ArrayList<String> packages = getCustomTabsPackages(activity.getApplicationContext());
        String packageName;
        // Uses CUSTOM_TAB_PACKAGE_NAME when no package was found or when it is among those found;
        // otherwise the first package found is used.
        if (packages.size() == 0 || packages.contains(CUSTOM_TAB_PACKAGE_NAME)) {
            packageName = CUSTOM_TAB_PACKAGE_NAME;
        } else {
            packageName = packages.get(0); //In some devices default chrometabs is not available even though custom tab service is available so, we will get that app if exists and use the service.In general default browser has this service available.
        }
        boolean isBindingSuccess = CustomTabsClient.bindCustomTabsService(activity.getApplicationContext(),
                packageName,
                connection);
        // setUserClosing runs before finish so that ChromeTabActivity.onDestroy does not report
        // user_cancelled. The cast means the owner has to be a ChromeTabActivity.
        if (!isBindingSuccess) {
            unBind();
            connection=null;
            ((ChromeTabActivity)activity).setUserClosing();
            activity.finish();
            launchWebView(activity.getApplicationContext(),url);
        }

    }

    /**
     * A null connection means there is nothing to release. Errors from unbindService are printed
     * and swallowed, and the client and session are cleared either way.
     */
    void unBind() {
        if (connection == null) {
            return;
        }
        try {
            activity.getApplicationContext().unbindService(connection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tabClient = null;
        session = null;
    }

    private CustomTabsIntent buildCustomTabsIntent() {

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(getSession());

        builder.setShowTitle(true);
        builder.setToolbarColor(color);

        return builder.build();
    }

    void launchChromeTab() {
        launchChromeTab(false);
    }

    void launchChromeTab(boolean isWebView) {


        try {

            // The web view is used when asked for, on API level 14 or lower, or when no activity
            // can handle the tab intent.
            if (isWebView || Build.VERSION.SDK_INT <= 14) {
                launchWebView(activity.getApplicationContext(), url);
            } else {
                CustomTabsIntent customTabsIntent = buildCustomTabsIntent();

                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                customTabsIntent.launchUrl(activity, Uri.parse(url));
            }
        } catch (ActivityNotFoundException e) {

            launchWebView(activity.getApplicationContext(), url);
        }
    }

    private void launchWebView(Context context, String url) {
        Intent webViewIntent = new Intent(context, WebViewActivity.class);
        // NEW_TASK is needed because the application context is not an Activity.
        webViewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        webViewIntent.putExtra("com.zoho.accounts.url", url);
        context.startActivity(webViewIntent);
    }

    /**
     * Keeps only the packages that both handle VIEW for an https URL and resolve the custom tabs
     * service action. From API 23, MATCH_ALL also includes handlers that are not the default.
     */
    private static ArrayList<String> getCustomTabsPackages(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.zoho.com")); //A sample url is used to find the packages that handle web links and also offer a custom tab service.
        List<ResolveInfo> resolvedActivityList = Build.VERSION.SDK_INT >= 23
                ? pm.queryIntentActivities(activityIntent, PackageManager.MATCH_ALL)
                : pm.queryIntentActivities(activityIntent, 0);
        ArrayList<String> packagesSupportingCustomTabs = new ArrayList<>();
        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName);
            }
        }
        return packagesSupportingCustomTabs;
    }

    interface ServiceCallback {
        void connected(CustomTabsClient customTabsClient);

        void disconnected();
    }
}
