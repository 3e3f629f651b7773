package com.zoho.zanalytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

/**
 * What the feedback screens know of the app: its context, the activity in front, the device and
 * app ids, and the server that takes feedback (named by the `dashboards.server` setting).
 */
class Utils {

    /**
     * context holds the application context, not an activity.
     */
    private static Context context;
    private static Activity currentActivity;

    /**
     * Keeps the application context and follows the activity in front; later calls for the same
     * application change nothing.
     */
    static void init(Context appContext) {
        // When getApplicationContext returns null, the context given is kept as it is.
        Context application = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        // Returning here keeps a second init for the same application from registering the
        // callbacks twice.
        if (context == application) {
            return;
        }
        context = application;
        // Cleared so an activity from an earlier application is not kept. The next created or
        // resumed activity fills it.
        currentActivity = null;
        // Only an Application can register these callbacks. With any other context,
        // currentActivity stays null.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Set on both create and resume, so an activity that comes back to the front
                    // without being created again is still tracked.
                    currentActivity = activity;
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    currentActivity = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Cleared only when the destroyed activity is the tracked one. Destroying an
                    // activity in the back leaves the front one in place.
                    if (currentActivity == activity) {
                        currentActivity = null;
                    }
                }
            });
        }
    }

    static Context getContext() {
        return context;
    }

    static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * The service key of the app; none is issued here, so no key header is sent.
     */
    static String getApiToken() {
        return null;
    }

    /**
     * 0 for a debuggable (development) build, 1 for a release build.
     */
    static int getAppMode() {
        // init must have run first, or context is null. A debuggable build gives 0 and any other
        // build gives 1.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? 0 : 1;
    }

    static String getBaseUrl() {
        // This is a JVM system property. It is null when unset, and a send then fails without any
        // network call.
        return System.getProperty("dashboards.server");
    }

    static String getDeviceUDID() {
        // Settings.Secure.ANDROID_ID for this app and device.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    static String getIdentifier() {
        return context.getPackageName();
    }

    /**
     * Writes only to logcat. SupportUtils.printErrorLog also keeps the line for the report.
     */
    static void printErrorLog(Exception e) {
        Log.e("ZAnalytics", String.valueOf(e), e);
    }
}
