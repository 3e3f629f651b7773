/*
 * Binds a SupportDialogModel to an eleven-view dialog layout made of a frame, an icon, text views,
 * buttons and three unnamed LinearLayouts painted in a separator color. setDialogVar stores the
 * model, watches it through observer slot 0 and sets a dirty bit. Later property changes reach
 * onFieldChange, which sets one bit per known property and asks for a rebind. executeBindings
 * takes and clears the bits under the object's lock and updates only the views tied to the bits it
 * found: text color and icon tint, button color, separator color, the frame background and four
 * click listeners that forward to the model. While no model is set, colors are 0 and the
 * background and listeners are null.
 */
package com.zoho.zanalytics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.zoho.zanalytics.BR;

public class SupportDialogBindingImpl extends SupportDialogBinding  {

    /**
     * Both tables are null, so there are no included layouts, and every bound view is found
     * through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * These three layouts have no field in the base binding. They are held here so that
     * executeBindings can paint them with the separator color.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    /**
     * There is one listener object per model method. Each is created on the first bind and reused
     * afterwards, and is only pointed at the current model.
     */
    private OnClickListenerImpl mDialogVarCallFeedbackActivityAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mDialogVarDisableAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mDialogVarDismissAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mDialogVarCallReportActivityAndroidViewViewOnClickListener;

    public SupportDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the eleven views indexed 0 to 10, and the private constructor picks
        // each one by its position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SupportDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks: the model, in slot 0.
        super(bindingComponent, root, 1
            , (Button) bindings[7]
            , (Button) bindings[9]
            , (Button) bindings[10]
            , (Button) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            );
        // Clears the tag that mapBindings used to find each view, on the base-class views and the
        // three private layouts alike.
        this.janalyticsBugReport.setTag(null);
        this.janalyticsDisableDismiss.setTag(null);
        this.janalyticsDismiss.setTag(null);
        this.janalyticsFeedback.setTag(null);
        this.janalyticsFeedbackMessage.setTag(null);
        this.janalyticsFeedbackTitle.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.sentimentFrame.setTag(null);
        this.shakeDialogIcon.setTag(null);
        // Tags the root view with this binding so the binding can be found from the view.
        setRootTag(root);
        // Marks everything dirty so the first pass sets every view, even with no model yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask in executeBindings, so this bit alone redoes every view.
                // Plain assignment is enough because it covers all the other bits.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the dialogVar id is accepted; other ids return false and change nothing. A value of
        // the wrong type makes the cast throw a ClassCastException.
        if (BR.dialogVar == variableId) {
            setDialogVar((com.zoho.zanalytics.SupportDialogModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialogVar(@Nullable com.zoho.zanalytics.SupportDialogModel DialogVar) {
        // Moves the slot-0 observer onto this model, so its property changes reach onFieldChange.
        updateRegistration(0, DialogVar);
        this.mDialogVar = DialogVar;
        synchronized(this) {
            // 0x1 is in every mask in executeBindings, so a new model redoes all colors,
            // backgrounds and listeners.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the binding itself that its dialogVar changed.
        notifyPropertyChanged(BR.dialogVar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; changes from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogVar((com.zoho.zanalytics.SupportDialogModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogVar(com.zoho.zanalytics.SupportDialogModel DialogVar, int fieldId) {
        // BR._all reports a change to every property, so it sets the same bit as replacing the
        // model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundRes) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.textColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.separatorColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.buttonColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // An unknown property id returns false, so no rebind is scheduled for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. Changes that arrive during the view
            // updates set fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the model is null: color 0 (fully transparent), no
        // background and no listeners.
        int dialogVarTextColor = 0;
        com.zoho.zanalytics.SupportDialogModel dialogVar = mDialogVar;
        int dialogVarButtonColor = 0;
        int dialogVarSeparatorColor = 0;
        android.view.View.OnClickListener dialogVarCallFeedbackActivityAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener dialogVarDisableAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener dialogVarDismissAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener dialogVarCallReportActivityAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable dialogVarBackgroundRes = null;

        // Worked example: a separatorColor change sets 0x8. Only mask 0x29 (0x20 | 0x8 | 0x1)
        // contains it, so the three separator layouts are repainted and every other view is left
        // as it is.
        if ((dirtyFlags & 0x3fL) != 0) {


                // Each mask is the refresh bit plus the property's own bit plus the model bit, so
                // a value is read on a property change, a new model or a full refresh. For
                // textColor this gives 0x25 = 0x20 | 0x4 | 0x1.
                if ((dirtyFlags & 0x25L) != 0 && dialogVar != null) {
                    // read dialogVar.textColor
                    dialogVarTextColor = dialogVar.getTextColor();
                }
                if ((dirtyFlags & 0x31L) != 0 && dialogVar != null) {
                    // read dialogVar.buttonColor
                    dialogVarButtonColor = dialogVar.getButtonColor();
                }
                if ((dirtyFlags & 0x29L) != 0 && dialogVar != null) {
                    // read dialogVar.separatorColor
                    dialogVarSeparatorColor = dialogVar.getSeparatorColor();
                }


                // Listeners are rebuilt only for a new model or a full refresh (mask 0x21).
                // setValue returns its own listener here because the model is non-null.
                if ((dirtyFlags & 0x21L) != 0 && dialogVar != null) {
                    // read dialogVar::callFeedbackActivity
                    android.view.View.OnClickListener dialogVarCallFeedbackActivityAndroidViewViewOnClickListenerObj = (((mDialogVarCallFeedbackActivityAndroidViewViewOnClickListener == null) ? (mDialogVarCallFeedbackActivityAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogVarCallFeedbackActivityAndroidViewViewOnClickListener).setValue(dialogVar));
                    dialogVarCallFeedbackActivityAndroidViewViewOnClickListener = dialogVarCallFeedbackActivityAndroidViewViewOnClickListenerObj;
                    // read dialogVar::disable
                    android.view.View.OnClickListener dialogVarDisableAndroidViewViewOnClickListenerObj = (((mDialogVarDisableAndroidViewViewOnClickListener == null) ? (mDialogVarDisableAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDialogVarDisableAndroidViewViewOnClickListener).setValue(dialogVar));
                    dialogVarDisableAndroidViewViewOnClickListener = dialogVarDisableAndroidViewViewOnClickListenerObj;
                    // read dialogVar::dismiss
                    android.view.View.OnClickListener dialogVarDismissAndroidViewViewOnClickListenerObj = (((mDialogVarDismissAndroidViewViewOnClickListener == null) ? (mDialogVarDismissAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mDialogVarDismissAndroidViewViewOnClickListener).setValue(dialogVar));
                    dialogVarDismissAndroidViewViewOnClickListener = dialogVarDismissAndroidViewViewOnClickListenerObj;
                    // read dialogVar::callReportActivity
                    android.view.View.OnClickListener dialogVarCallReportActivityAndroidViewViewOnClickListenerObj = (((mDialogVarCallReportActivityAndroidViewViewOnClickListener == null) ? (mDialogVarCallReportActivityAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mDialogVarCallReportActivityAndroidViewViewOnClickListener).setValue(dialogVar));
                    dialogVarCallReportActivityAndroidViewViewOnClickListener = dialogVarCallReportActivityAndroidViewViewOnClickListenerObj;
                }
                if ((dirtyFlags & 0x23L) != 0 && dialogVar != null) {
                    // read dialogVar.backgroundRes
                    dialogVarBackgroundRes = dialogVar.getBackgroundRes();
                }
        }
        // One color covers the title, the message and the bug-report and feedback views, and it
        // also tints the icon.
        if ((dirtyFlags & 0x25L) != 0) {

            this.janalyticsBugReport.setTextColor(dialogVarTextColor);
            this.janalyticsFeedback.setTextColor(dialogVarTextColor);
            this.janalyticsFeedbackMessage.setTextColor(dialogVarTextColor);
            this.janalyticsFeedbackTitle.setTextColor(dialogVarTextColor);
            // image tinting needs API 21
            if (getBuildSdkInt() >= 21) {
                // The single color becomes a ColorStateList. On earlier releases this call is
                // skipped, so the icon is not tinted by textColor.
                this.shakeDialogIcon.setImageTintList(Converters.convertColorToColorStateList(dialogVarTextColor));
            }
        }
        // janalyticsBugReport forwards to callReportActivity, janalyticsDisableDismiss to disable,
        // janalyticsDismiss to dismiss and janalyticsFeedback to callFeedbackActivity. With a null
        // model all four are set to null.
        if ((dirtyFlags & 0x21L) != 0) {

            this.janalyticsBugReport.setOnClickListener(dialogVarCallReportActivityAndroidViewViewOnClickListener);
            this.janalyticsDisableDismiss.setOnClickListener(dialogVarDisableAndroidViewViewOnClickListener);
            this.janalyticsDismiss.setOnClickListener(dialogVarDismissAndroidViewViewOnClickListener);
            this.janalyticsFeedback.setOnClickListener(dialogVarCallFeedbackActivityAndroidViewViewOnClickListener);
        }
        // Only the two dismiss views use buttonColor; the bug-report and feedback views follow
        // textColor instead.
        if ((dirtyFlags & 0x31L) != 0) {

            this.janalyticsDisableDismiss.setTextColor(dialogVarButtonColor);
            this.janalyticsDismiss.setTextColor(dialogVarButtonColor);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The color int is wrapped in a ColorDrawable. With a null model, color 0 gives a
            // transparent drawable rather than no background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.databinding.adapters.Converters.convertColorToDrawable(dialogVarSeparatorColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, androidx.databinding.adapters.Converters.convertColorToDrawable(dialogVarSeparatorColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, androidx.databinding.adapters.Converters.convertColorToDrawable(dialogVarSeparatorColor));
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // backgroundRes is already a Drawable and is used as is on sentimentFrame; null clears
            // the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.sentimentFrame, dialogVarBackgroundRes);
        }
    }
    /**
     * Forwards a click to callFeedbackActivity on the model, passing the clicked view. setValue
     * returns null for a null model, so the view then gets no listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zoho.zanalytics.SupportDialogModel value;
        public OnClickListenerImpl setValue(com.zoho.zanalytics.SupportDialogModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.callFeedbackActivity(arg0); 
        }
    }
    /**
     * Follows the same pattern but forwards to disable; janalyticsDisableDismiss uses it.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.zoho.zanalytics.SupportDialogModel value;
        public OnClickListenerImpl1 setValue(com.zoho.zanalytics.SupportDialogModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.disable(arg0); 
        }
    }
    /**
     * Follows the same pattern but forwards to dismiss; janalyticsDismiss uses it.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.zoho.zanalytics.SupportDialogModel value;
        public OnClickListenerImpl2 setValue(com.zoho.zanalytics.SupportDialogModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.dismiss(arg0); 
        }
    }
    /**
     * Follows the same pattern but forwards to callReportActivity; janalyticsBugReport uses it.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.zoho.zanalytics.SupportDialogModel value;
        public OnClickListenerImpl3 setValue(com.zoho.zanalytics.SupportDialogModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.callReportActivity(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogVar
        flag 1 (0x2L): dialogVar.backgroundRes
        flag 2 (0x4L): dialogVar.textColor
        flag 3 (0x8L): dialogVar.separatorColor
        flag 4 (0x10L): dialogVar.buttonColor
        flag 5 (0x20L): null
    flag mapping end*/
}
