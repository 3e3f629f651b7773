/*
 * One no-argument callback, which ShakeForFeedbackEngine keeps and hands out.
 */
package com.zoho.zanalytics;

public interface ShakeForFeedbackOnDisableListener {
    void onDisable();
}
