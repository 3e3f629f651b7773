/*
 * Stand-in for the analytics service's in-app update prompt look. The update check itself is a
 * stand-in that always finds no update due (AppUpdateAlert), so these colours are only kept.
 * Called members only.
 */
package com.zoho.zanalytics.inappupdates;

public class AppUpdateAlertUI {

    int themeColor;
    int backgroundColor;
    int primaryTextColor;
    int secondaryTextColor;
    int versionAlertIconDrawableResource;

    public void setThemeColor(int color) {
        themeColor = color;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setPrimaryTextColor(int color) {
        primaryTextColor = color;
    }

    public void setSecondaryTextColor(int color) {
        secondaryTextColor = color;
    }

    public void setVersionAlertIconDrawableResource(int resource) {
        versionAlertIconDrawableResource = resource;
    }
}
