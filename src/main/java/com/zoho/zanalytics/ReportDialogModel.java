/*
 * Singleton observable model behind the report dialog. Its bindable getters turn stored color
 * resource ids into a drawable and colors, and each setter notifies the matching BR id so bound
 * views reread the value. callReportActivity copies user details, device details and logs into
 * SupportUtils. It then closes the shake dialog, saves a screenshot of the current activity into
 * preferences and opens SupportActivity. openShare and disableDialog handle the dialog's other
 * buttons.
 */
package com.zoho.zanalytics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class ReportDialogModel extends BaseObservable {

    /**
     * The three fields hold resource ids, not color values; the getters resolve them on every
     * read.
     */
    private int backgroundColor = R.color.janalytics_wite;
    private int textColor = R.color.janalytics_black;
    private int colorAccent = R.color.janalytics_black;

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
        return SupportUtils.getContext().getResources().getColor(colorAccent);
    }

    /**
     * All three properties are notified, so a single call refreshes every bound color.
     */
    void setDialogColors(int backgroundColor, int textColor, int colorAccent) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.colorAccent = colorAccent;
        notifyPropertyChanged(BR.backgroundRes);
        notifyPropertyChanged(BR.buttonColor);
        notifyPropertyChanged(BR.textColor);
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        notifyPropertyChanged(BR.backgroundRes);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyPropertyChanged(BR.textColor);
    }

    public void setColorAccent(int colorAccent) {
        this.colorAccent = colorAccent;
        notifyPropertyChanged(BR.buttonColor);
    }

    public void callReportActivity(View view) {
        try {
            ArrayList<String> dynInfo = new ArrayList<>();

            // A section header is added only when its map has entries; each entry becomes newline,
            // key, newline, value.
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
            // When a log file exists, the inline log text is set to "" instead of joining the
            // collected log lines.
            if (SupportUtils.getLogFile() == null) {
                StringBuilder log = new StringBuilder();
                for (int i = 0; i < SupportUtils.getLogInfo().size(); i++) {
                    log.append(SupportUtils.getLogInfo().get(i)).append("\n");
                }
                SupportUtils.setLogs(log.toString());
            } else {
                SupportUtils.setLogs("");
            }
            Singleton.shakeForFeedbackEngine.checkAndDismissDialog();

            Bitmap image = ZAnalyticsScreenCapture.takeBitmapUnchecked(Utils.getCurrentActivity());
            // The previous stored bitmap is cleared before the new screenshot is saved.
            PrefWrapper.clearBitmapPreference(Utils.getContext());
            PrefWrapper.setBitmapToPreference(image, Utils.getContext(), "bitmap", "sff");
            Intent intent = new Intent(Utils.getCurrentActivity(), SupportActivity.class);
            // source 0 and type 0 mark this launch; the extra "screen" carries the current
            // activity's canonical class name.
            intent.putExtra("source", 0);
            intent.putExtra("type", 0);
            intent.putExtra("screen", Utils.getCurrentActivity().getClass().getCanonicalName());
            Utils.getCurrentActivity().startActivity(intent);
        } catch (Exception e) {
            // Any failure on the way is logged, and SupportActivity is not started.
            Utils.printErrorLog(e);
        }
    }

    /**
     * The listener, if one is set, is told an external app is opening before the chooser appears.
     * The screenshot is shared through a content URI whose authority is the package name plus
     * ".zanalytics.fileprovider", with read permission granted to the receiving app.
     */
    public void openShare(View view) {
        if (SupportModel.getInstance().supportStatus != null) {
            SupportModel.getInstance().supportStatus.onExternalAppOpen();
        }
        final Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("image/jpeg");
        Uri uri = FileProvider.getUriForFile(Utils.getContext(), Utils.getContext().getPackageName() + ".zanalytics.fileprovider", new File(SupportUtils.getScreenShotPath()));
        i.putExtra(Intent.EXTRA_STREAM, uri);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Utils.getCurrentActivity().startActivity(Intent.createChooser(i, "Share Image"));
    }

    public void disableDialog(View view) {
        // The bug observer is disabled before the dialog is dismissed.
        Singleton.shakeForFeedbackEngine.disableBugObserverForever();
        Singleton.shakeForFeedbackEngine.checkAndDismissDialog();
    }

    /**
     * The instance is created once, when getInstance first loads this holder class.
     */
    private static class SingletonHelper {
        private static final ReportDialogModel INSTANCE = new ReportDialogModel();
    }

    static ReportDialogModel getInstance() {
        return SingletonHelper.INSTANCE;
    }
}
