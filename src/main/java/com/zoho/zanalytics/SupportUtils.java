/*
 * Static helpers and state for what goes along with a report: user details, device details, an
 * in-memory list of errors recorded by printErrorLog, a detail list and a logs text that other
 * code sets, and a JPEG copy of the stored screenshot. All fields are static, so every screen in
 * the process sees the same values; SupportActivity reads getDynInfo and getLogs when it sends.
 */
package com.zoho.zanalytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * What a feedback or bug report carries besides the user's text: user and device details, the
 * error lines logged since start, and the screenshot file.
 */
class SupportUtils {

    /**
     * Grows with each printErrorLog call and is not cleared here.
     */
    private static final ArrayList<String> logInfo = new ArrayList<>();
    /**
     * setDynInfo replaces the whole list with the caller's list object.
     */
    private static ArrayList<String> dynInfo = new ArrayList<>();
    private static String logs = "";

    static Context getContext() {
        return Utils.getContext();
    }

    static LinkedHashMap<String, String> getUserDetails() {
        LinkedHashMap<String, String> details = new LinkedHashMap<>();
        String email = ZAnalytics.getUserInstance().getCurrentUserEmail();
        // An anonymously tracked user's e-mail is left out, and the map stays empty.
        if (email != null && !ZAnalytics.getUserInstance().isUserTrackedAnonymously(email)) {
            details.put("Email", email);
        }
        return details;
    }

    static LinkedHashMap<String, String> getDeviceDetails() {
        LinkedHashMap<String, String> details = new LinkedHashMap<>();
        // Maker and model joined by one space.
        details.put("Model", Build.MANUFACTURER + " " + Build.MODEL);
        details.put("OS version", Build.VERSION.RELEASE);
        try {
            PackageInfo info = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            details.put("App version", info.versionName);
        } catch (Exception e) {
            // A failed lookup is logged and only "App version" is missing from the map.
            printErrorLog(e);
        }
        return details;
    }

    /**
     * No log file is written; the logged lines are kept in memory (getLogInfo).
     */
    static File getLogFile() {
        return null;
    }

    static ArrayList<String> getLogInfo() {
        return logInfo;
    }

    /**
     * Writes the stored screenshot to the app's cache and returns the file's path.
     */
    static String getScreenShotPath() {
        // One fixed name in the cache directory, overwritten on each call; it is written as JPEG
        // at quality 90.
        File file = new File(getContext().getCacheDir(), "sff_screenshot.jpg");
        Bitmap bitmap = PrefWrapper.getBitmapFromPreference(getContext(), "bitmap", "sff");
        // With nothing stored, nothing is written but the path is still returned, so the file may
        // be absent or left from an earlier call.
        if (bitmap != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                printErrorLog(e);
            }
        }
        return file.getAbsolutePath();
    }

    static void printErrorLog(Exception e) {
        // Stores the exception's text and logs it under tag "ZAnalytics" with its stack trace.
        logInfo.add(String.valueOf(e));
        Log.e("ZAnalytics", String.valueOf(e), e);
    }

    static void setDynInfo(ArrayList<String> info) {
        dynInfo = info;
    }

    static ArrayList<String> getDynInfo() {
        return dynInfo;
    }

    static void setLogs(String text) {
        logs = text;
    }

    static String getLogs() {
        return logs;
    }
}
