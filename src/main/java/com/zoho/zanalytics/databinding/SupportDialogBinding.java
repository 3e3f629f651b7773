/*
 * Abstract data-binding holder for support_dialog: the constructor fixes four buttons, the message
 * and title texts, the sentiment frame and the icon, and a subclass implements setDialogVar to
 * take the SupportDialogModel the layout reads. Every view field is final, so a binding keeps the
 * views of the one layout it was made for.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.SupportDialogModel;

/**
 * Binding of support_dialog.xml: the prompt after a shake (feedback, bug report, turn off, dismiss).
 */
public abstract class SupportDialogBinding extends ViewDataBinding {

    public final Button janalyticsBugReport;
    public final Button janalyticsDisableDismiss;
    public final Button janalyticsDismiss;
    public final Button janalyticsFeedback;
    public final TextView janalyticsFeedbackMessage;
    public final TextView janalyticsFeedbackTitle;
    /**
     * The container view of the sentiment area, as laid out in support_dialog.
     */
    public final LinearLayout sentimentFrame;
    public final ImageView shakeDialogIcon;

    @Bindable
    protected SupportDialogModel mDialogVar;

    protected SupportDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   Button janalyticsBugReport, Button janalyticsDisableDismiss, Button janalyticsDismiss,
                                   Button janalyticsFeedback, TextView janalyticsFeedbackMessage,
                                   TextView janalyticsFeedbackTitle, LinearLayout sentimentFrame,
                                   ImageView shakeDialogIcon) {
        // The views come in the constructor's parameter order and each goes to its field once.
        super(bindingComponent, root, localFieldCount);
        this.janalyticsBugReport = janalyticsBugReport;
        this.janalyticsDisableDismiss = janalyticsDisableDismiss;
        this.janalyticsDismiss = janalyticsDismiss;
        this.janalyticsFeedback = janalyticsFeedback;
        this.janalyticsFeedbackMessage = janalyticsFeedbackMessage;
        this.janalyticsFeedbackTitle = janalyticsFeedbackTitle;
        this.sentimentFrame = sentimentFrame;
        this.shakeDialogIcon = shakeDialogIcon;
    }

    /**
     * The only setter declared here; how the model reaches the views is up to the subclass.
     */
    public abstract void setDialogVar(SupportDialogModel dialogVar);
}
