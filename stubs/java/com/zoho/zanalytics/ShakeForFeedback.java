/*
 * Stand-in for the analytics service's shake-for-feedback switch. There is no shake sensor here;
 * the switch is kept in SharedPreferences, and openFeedback opens the project's own feedback form
 * (SupportDialogModel, SupportActivity) in the colours and theme set here. Called members only.
 */
package com.zoho.zanalytics;

import android.content.Context;
import android.content.SharedPreferences;

public class ShakeForFeedback {

    private static SharedPreferences prefs;
    /** The theme of the feedback form; 0 keeps the app's. */
    static int feedbackStyle = 0;
    private static int shakeCount;
    private static float shakeThreshold;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("zanalytics_stand_in", Context.MODE_PRIVATE);
        Utils.init(context);
        Singleton.shakeForFeedbackEngine = new ShakeForFeedbackEngine();
    }

    public static void setShakeCount(int count) {
        shakeCount = count;
    }

    public static void setShakeThreshold(float threshold) {
        shakeThreshold = threshold;
    }

    public static boolean isShakeForFeedbackOn() {
        return prefs == null || prefs.getBoolean("shake_for_feedback", true);
    }

    public static void switchOn() {
        prefs.edit().putBoolean("shake_for_feedback", true).commit();
    }

    public static void switchOff() {
        prefs.edit().putBoolean("shake_for_feedback", false).commit();
    }

    public static void setFeedbackStyle(int style) {
        feedbackStyle = style;
    }

    public static void switchToDarkMode(int textColor, int backgroundColor, int accentColor) {
        SupportDialogModel.getInstance().setDialogColors(backgroundColor, R.color.janalytics_grey, textColor, accentColor);
        ReportDialogModel.getInstance().setDialogColors(backgroundColor, textColor, accentColor);
    }

    public static void resetToNormalMode() {
        SupportDialogModel.getInstance().setDialogColors(R.color.janalytics_wite, R.color.janalytics_grey, R.color.janalytics_black, R.color.janalytics_black);
        ReportDialogModel.getInstance().setDialogColors(R.color.janalytics_wite, R.color.janalytics_black, R.color.janalytics_black);
    }

    public static void openFeedback() {
        SupportDialogModel.getInstance().callFeedbackActivity(null);
    }
}
