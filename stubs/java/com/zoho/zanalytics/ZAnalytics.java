/*
 * Stand-in for the analytics service's entry point (usage statistics, crash reports, the tracked
 * user). The service is an outside one: nothing is collected or sent, no data leaves the machine.
 * The switches the app reads and sets (statistics, crash reports, anonymous tracking, the user's
 * e-mail) are kept in SharedPreferences, so they last across activity and app restarts.
 * Called members only.
 */
package com.zoho.zanalytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class ZAnalytics {

    private static SharedPreferences prefs;
    private static JSONObject customProperties = new JSONObject();
    private static final User user = new User();

    public interface UserConsentInterface {
        void includePersonalData();

        void shareAnonymously();

        void dontSend();
    }

    public static void init(Context context) {
        prefs = context.getSharedPreferences("zanalytics_stand_in", Context.MODE_PRIVATE);
        Utils.init(context);
    }

    public static void setCustomProperties(JSONObject properties) {
        customProperties = properties;
    }

    public static User getUserInstance() {
        return user;
    }

    public static boolean isEnabled() {
        return prefs == null || prefs.getBoolean("statistics", true);
    }

    public static void enable(Application application) {
        prefs.edit().putBoolean("statistics", true).commit();
    }

    public static void disable(Application application) {
        prefs.edit().putBoolean("statistics", false).commit();
    }

    public static boolean getCrashReportingStatusForCurrentUser() {
        return prefs == null || prefs.getBoolean("crash_reports", true);
    }

    public static void reportCrashForCurrentUser() {
        prefs.edit().putBoolean("crash_reports", true).commit();
    }

    public static void dontReportCrashForCurrentUser() {
        prefs.edit().putBoolean("crash_reports", false).commit();
    }

    /**
     * The tracked user: an e-mail address, and whether it is tracked anonymously.
     */
    public static class User {

        private String emailId;

        public User setEmailId(String emailId) {
            this.emailId = emailId;
            return this;
        }

        /**
         * Makes the e-mail given last the current user; the stand-in asks for no consent.
         */
        public void setUser(Context context, int theme, UserConsentInterface consentInterface) {
            prefs.edit().putString("current_user", emailId).commit();
        }

        public void removeUser() {
            if (emailId != null && emailId.equals(getCurrentUserEmail())) {
                prefs.edit().remove("current_user").commit();
            }
            prefs.edit().remove("anonymous_" + emailId).commit();
        }

        public String getCurrentUserEmail() {
            return prefs == null ? null : prefs.getString("current_user", null);
        }

        public boolean isUserTrackedAnonymously(String email) {
            return prefs != null && prefs.getBoolean("anonymous_" + email, false);
        }

        public void trackAnonymously() {
            prefs.edit().putBoolean("anonymous_" + getCurrentUserEmail(), true).commit();
        }

        public void trackWithEmailId() {
            prefs.edit().putBoolean("anonymous_" + getCurrentUserEmail(), false).commit();
        }
    }
}
