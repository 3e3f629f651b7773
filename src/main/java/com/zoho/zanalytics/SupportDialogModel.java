/*
 * Singleton observable model for the support dialog. It has the same color handling as the report
 * dialog, plus a separator color and a source value forwarded to SupportActivity.
 * callFeedbackActivity and callReportActivity both rebuild the user, device and log data in
 * SupportUtils and close the shake dialog when an engine exists. They then start SupportActivity
 * with type 1 or type 0; only the type 0 path saves a screenshot first. disable and dismiss close
 * the dialog, and disable also switches the shake feature off.
 */
package com.zoho.zanalytics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.ArrayList;
import java.util.Map;

public class SupportDialogModel extends BaseObservable {

    private int backgroundColor = R.color.janalytics_wite;
    private int separatorColor = R.color.janalytics_grey;
    private int textColor = R.color.janalytics_black;
    private int accentColor = R.color.janalytics_black;
    /**
     * Sent as the "source" extra by both launch methods; defaults to 0.
     */
    int source = 0;

    @Bindable
    public Drawable getBackgroundRes() {
        return SupportUtils.getContext().getResources().getDrawable(backgroundColor);
    }

    @Bindable
    public int getTextColor() {
        return SupportUtils.getContext().getResources().getColor(textColor);
    }

    @Bindable
    public int getButtonColor() {
        return SupportUtils.getContext().getResources().getColor(accentColor);
    }

    @Bindable
    public int getSeparatorColor() {
        return SupportUtils.getContext().getResources().getColor(separatorColor);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        notifyPropertyChanged(BR.backgroundRes);
    }

    public void setSeparatorColor(int separatorColor) {
        this.separatorColor = separatorColor;
        notifyPropertyChanged(BR.separatorColor);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyPropertyChanged(BR.textColor);
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        notifyPropertyChanged(BR.buttonColor);
    }

    /**
     * Each of the four properties is notified, so one call refreshes every bound color.
     */
    void setDialogColors(int backgroundColor, int separatorColor, int textColor, int accentColor) {
        this.backgroundColor = backgroundColor;
        this.separatorColor = separatorColor;
        this.textColor = textColor;
        this.accentColor = accentColor;
        notifyPropertyChanged(BR.backgroundRes);
        notifyPropertyChanged(BR.separatorColor);
        notifyPropertyChanged(BR.textColor);
        notifyPropertyChanged(BR.buttonColor);
    }


    public void callFeedbackActivity(View view) {
        try {
            ArrayList<String> dynInfo = new ArrayList<>();

            // User details come first, then device details; each section gets a header only when
            // it has entries.
            if (SupportUtils.getUserDetails().size() > 0) {
                dynInfo.add("HEADER:" + "User Details" + "\n");
            }
            for (Map.Entry m : SupportUtils.getUserDetails().entrySet()) {
                dynInfo.add("\n" + m.getKey() + "\n" + m.getValue());
            }
            if (SupportUtils.getDeviceDetails().size() > 0) {
                dynInfo.add("HEADER:\n" + "Device Details" + "\n");
            }
            for (Map.Entry m : SupportUtils.getDeviceDetails().entrySet()) {
                dynInfo.add("\n" + m.getKey() + "\n" + m.getValue());
            }
            SupportUtils.setDynInfo(dynInfo);
            // Inline log text is built only when no log file is set; otherwise it is set to "".
            if (SupportUtils.getLogFile() == null) {
                StringBuilder log = new StringBuilder();
                for (int i = 0; i < SupportUtils.getLogInfo().size(); i++) {
                    log.append(SupportUtils.getLogInfo().get(i)).append("\n");
                }
                SupportUtils.setLogs(log.toString());
            } else {
                SupportUtils.setLogs("");
            }
            // When no engine exists, the dialog step is skipped and the activity still starts.
            if (Singleton.shakeForFeedbackEngine != null) {
                Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
            }
            Intent intent = new Intent(Utils.getCurrentActivity(), SupportActivity.class);
            intent.putExtra("source", source);
            // Type 1 is launched without capturing or storing a screenshot.
            intent.putExtra("type", 1);
            intent.putExtra("screen", Utils.getCurrentActivity().getClass().getCanonicalName());
            Utils.getCurrentActivity().startActivity(intent);
        } catch (Exception e) {
            // Any failure is logged through SupportUtils, and no activity is started.
            SupportUtils.printErrorLog(e);
        }

    }

    /**
     * Gathers the same details and logs as callFeedbackActivity, then also stores a screenshot
     * before launching with type 0.
     */
    public void callReportActivity(View view) {
        try {
            ArrayList<String> dynInfo = new ArrayList<>();

            if (SupportUtils.getUserDetails().size() > 0) {
                dynInfo.add("HEADER:" + "User Details" + "\n");
            }
            for (Map.Entry m : SupportUtils.getUserDetails().entrySet()) {
                dynInfo.add("\n" + m.getKey() + "\n" + m.getValue());
            }
            if (SupportUtils.getDeviceDetails().size() > 0) {
                dynInfo.add("HEADER:\n" + "Device Details" + "\n");
            }
            for (Map.Entry m : SupportUtils.getDeviceDetails().entrySet()) {
                dynInfo.add("\n" + m.getKey() + "\n" + m.getValue());
            }
            SupportUtils.setDynInfo(dynInfo);
            if (SupportUtils.getLogFile() == null) {
                StringBuilder log = new StringBuilder();
                for (int i = 0; i < SupportUtils.getLogInfo().size(); i++) {
                    log.append(SupportUtils.getLogInfo().get(i)).append("\n");
                }
                SupportUtils.setLogs(log.toString());
            } else {
                SupportUtils.setLogs("");
            }
            if (Singleton.shakeForFeedbackEngine != null) {
                Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
            }
            // The capture runs after the dismiss call above; the old stored bitmap is cleared
            // before the new one is saved.
            Bitmap image = ZAnalyticsScreenCapture.takeBitmapUnchecked(Utils.getCurrentActivity());
            PrefWrapper.clearBitmapPreference(Utils.getContext());
            PrefWrapper.setBitmapToPreference(image, Utils.getContext(), "bitmap", "sff");
            Intent intent = new Intent(Utils.getCurrentActivity(), SupportActivity.class);
            intent.putExtra("source", source);
            intent.putExtra("type", 0);
            intent.putExtra("screen", Utils.getCurrentActivity().getClass().getCanonicalName());
            Utils.getCurrentActivity().startActivity(intent);
        } catch (Exception e) {
            SupportUtils.printErrorLog(e);
        }
    }

    /**
     * The order is: close the dialog, switch the shake feature off, then call the disable listener
     * if one is registered.
     */
    public void disable(View view) {
        Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
        ShakeForFeedback.switchOff();
        ShakeForFeedbackOnDisableListener shakeForFeedbackOnDisableListener =
                Singleton.shakeForFeedbackEngine.getShakeForFeedbackOnDisableListener();
        if (shakeForFeedbackOnDisableListener != null) shakeForFeedbackOnDisableListener.onDisable();
    }

    /**
     * Only closes the dialog; the shake feature stays on.
     */
    public void dismiss(View view) {
        Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
    }

    /**
     * Created once, on the first getInstance call.
     */
    private static class SingletonHelper {
        private static final SupportDialogModel INSTANCE = new SupportDialogModel();
    }

    public static SupportDialogModel getInstance() {
        return SingletonHelper.INSTANCE;
    }
}
