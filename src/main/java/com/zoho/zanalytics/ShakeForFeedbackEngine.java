package com.zoho.zanalytics;

import android.app.Dialog;

/**
 * Holds the prompt shown after a shake, the listener told when the user turns the prompt off, and
 * whether the bug prompt is off for good.
 */
class ShakeForFeedbackEngine {

    private Dialog dialog;
    private ShakeForFeedbackOnDisableListener shakeForFeedbackOnDisableListener;
    private boolean isBugObserverDisabled = false;

    /**
     * Works with no dialog, or with one already dismissed. The reference is dropped either way, so
     * a second call does nothing.
     */
    void checkAndDismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    ShakeForFeedbackOnDisableListener getShakeForFeedbackOnDisableListener() {
        return shakeForFeedbackOnDisableListener;
    }

    /**
     * Only sets the flag. Nothing here dismisses the dialog or calls the disable listener.
     */
    void disableBugObserverForever() {
        isBugObserverDisabled = true;
    }
}
