package com.zoho.zanalytics;

/**
 * The one shake-for-feedback engine of the app, set by ShakeForFeedback.init.
 */
class Singleton {
    /**
     * Null until ShakeForFeedback.init assigns it. Readers have to check for null first.
     */
    static ShakeForFeedbackEngine shakeForFeedbackEngine;
}
