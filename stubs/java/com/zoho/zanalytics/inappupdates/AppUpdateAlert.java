/*
 * Stand-in for the analytics service's in-app update check. Nothing is asked of any server: the
 * check answers that no update is due, tells the registered callback so, and shows nothing.
 * Called members only.
 */
package com.zoho.zanalytics.inappupdates;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AppUpdateAlert {

    public enum UpdateEvents {
        NO_UPDATE_DUE
    }

    public interface UpdateCallbacks {
        void onEvent(UpdateEvents events);
    }

    private final Activity activity;
    private AppUpdateAlertUI alertUI;
    private UpdateCallbacks callbacks;

    public AppUpdateAlert(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    public void setAlertUI(AppUpdateAlertUI alertUI) {
        this.alertUI = alertUI;
    }

    public void registerCallbacks(UpdateCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void checkAndShowVersionAlert() {
        if (callbacks != null) {
            callbacks.onEvent(UpdateEvents.NO_UPDATE_DUE);
        }
    }

    public void doOnActivityDestroy() {
    }

    public void doOnActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void doOnActivitySavedInstanceState(Bundle outState) {
    }

    public void doOnActivityResume() {
    }
}
