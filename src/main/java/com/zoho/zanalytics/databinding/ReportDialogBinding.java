/*
 * Abstract data-binding holder for report_dialog: the constructor fixes the three buttons, the
 * title and the frame, and a subclass implements setDialogVar to take the ReportDialogModel the
 * layout reads.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.ReportDialogModel;

/**
 * Binding of report_dialog.xml: report a bug, share the screenshot, or turn the prompt off.
 */
public abstract class ReportDialogBinding extends ViewDataBinding {

    public final Button negativeButton;
    public final Button neutralButton;
    public final Button positiveButton;
    public final TextView reportBugTitle;
    public final LinearLayout reportDialogFrame;

    @Bindable
    protected ReportDialogModel mDialogVar;

    protected ReportDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                  Button negativeButton, Button neutralButton, Button positiveButton,
                                  TextView reportBugTitle, LinearLayout reportDialogFrame) {
        // The views are set once here and are final afterwards, so a binding always refers to the
        // views of the one inflated layout.
        super(bindingComponent, root, localFieldCount);
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.positiveButton = positiveButton;
        this.reportBugTitle = reportBugTitle;
        this.reportDialogFrame = reportDialogFrame;
    }

    public abstract void setDialogVar(ReportDialogModel dialogVar);
}
