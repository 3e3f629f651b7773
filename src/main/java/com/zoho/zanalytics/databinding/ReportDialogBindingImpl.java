/*
 * Binds a ReportDialogModel to a five-view dialog layout made of a LinearLayout frame, a title
 * TextView and three buttons. setDialogVar stores the model, watches it through observer slot 0
 * and sets a dirty bit. Later property changes arrive through onFieldChange, which sets one bit
 * per known property and asks for a rebind. executeBindings then takes and clears the bits under
 * the object's lock and updates only the views tied to the bits it found: the frame background,
 * the title color, the button color and three click listeners that forward to the model. While no
 * model is set, colors fall back to 0 and the background and listeners to null.
 */
package com.zoho.zanalytics.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.BR;

public class ReportDialogBindingImpl extends ReportDialogBinding  {

    /**
     * Both tables are null, so there are no included layouts, and mapBindings finds every bound
     * view by its binding tag alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * There is one listener object per model method. It is created on the first bind and then
     * reused; each later bind only points it at the current model.
     */
    private OnClickListenerImpl mDialogVarCallReportActivityAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mDialogVarDisableDialogAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mDialogVarOpenShareAndroidViewViewOnClickListener;

    public ReportDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the five views in an array indexed 0 to 4, and the private
        // constructor casts each one by its position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReportDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks; the model is the only one,
        // in slot 0.
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (Button) bindings[2]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            );
        // Clears the tag that each view carried so that mapBindings could find it.
        this.negativeButton.setTag(null);
        this.neutralButton.setTag(null);
        this.positiveButton.setTag(null);
        this.reportBugTitle.setTag(null);
        this.reportDialogFrame.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Marks every view dirty so that the first pass sets all of them, even before any model is
        // given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask in executeBindings, so this bit alone forces every update.
                // Plain assignment is enough because the bit already covers all the others.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the dialogVar id is accepted; any other id returns false and changes nothing. A
        // value of another type makes the cast throw a ClassCastException.
        if (BR.dialogVar == variableId) {
            setDialogVar((com.zoho.zanalytics.ReportDialogModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialogVar(@Nullable com.zoho.zanalytics.ReportDialogModel DialogVar) {
        // Moves the slot-0 observer onto this model, so its property changes reach onFieldChange.
        updateRegistration(0, DialogVar);
        this.mDialogVar = DialogVar;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so replacing the model redoes all views
            // and listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialogVar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so changes from any other slot id are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogVar((com.zoho.zanalytics.ReportDialogModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogVar(com.zoho.zanalytics.ReportDialogModel DialogVar, int fieldId) {
        // BR._all means the model reported a change to every property, so it is treated like a new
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
        else if (fieldId == BR.buttonColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // The bits are copied and cleared under the lock. A change that arrives while the
            // views are being updated then sets fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the model is null: color 0 (fully transparent), no
        // background and no listeners.
        int dialogVarButtonColor = 0;
        com.zoho.zanalytics.ReportDialogModel dialogVar = mDialogVar;
        android.graphics.drawable.Drawable dialogVarBackgroundRes = null;
        int dialogVarTextColor = 0;
        android.view.View.OnClickListener dialogVarCallReportActivityAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener dialogVarDisableDialogAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener dialogVarOpenShareAndroidViewViewOnClickListener = null;

        // Worked example: a textColor change sets 0x4. Of the masks below only 0x15 (0x10 | 0x4 |
        // 0x1) contains 0x4, so only the title color is read and set.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x19L) != 0 && dialogVar != null) {
                    // read dialogVar.buttonColor
                    dialogVarButtonColor = dialogVar.getButtonColor();
                }
                if ((dirtyFlags & 0x13L) != 0 && dialogVar != null) {
                    // read dialogVar.backgroundRes
                    dialogVarBackgroundRes = dialogVar.getBackgroundRes();
                }
                if ((dirtyFlags & 0x15L) != 0 && dialogVar != null) {
                    // read dialogVar.textColor
                    dialogVarTextColor = dialogVar.getTextColor();
                }


                // Listeners are rebuilt only for a new model or a full refresh (mask 0x11), and
                // property changes leave them alone. setValue returns its own listener here
                // because the model is known to be non-null.
                if ((dirtyFlags & 0x11L) != 0 && dialogVar != null) {
                    // read dialogVar::callReportActivity
                    android.view.View.OnClickListener dialogVarCallReportActivityAndroidViewViewOnClickListenerObj = (((mDialogVarCallReportActivityAndroidViewViewOnClickListener == null) ? (mDialogVarCallReportActivityAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogVarCallReportActivityAndroidViewViewOnClickListener).setValue(dialogVar));
                    dialogVarCallReportActivityAndroidViewViewOnClickListener = dialogVarCallReportActivityAndroidViewViewOnClickListenerObj;
                    // read dialogVar::disableDialog
                    android.view.View.OnClickListener dialogVarDisableDialogAndroidViewViewOnClickListenerObj = (((mDialogVarDisableDialogAndroidViewViewOnClickListener == null) ? (mDialogVarDisableDialogAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDialogVarDisableDialogAndroidViewViewOnClickListener).setValue(dialogVar));
                    dialogVarDisableDialogAndroidViewViewOnClickListener = dialogVarDisableDialogAndroidViewViewOnClickListenerObj;
                    // read dialogVar::openShare
                    android.view.View.OnClickListener dialogVarOpenShareAndroidViewViewOnClickListenerObj = (((mDialogVarOpenShareAndroidViewViewOnClickListener == null) ? (mDialogVarOpenShareAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mDialogVarOpenShareAndroidViewViewOnClickListener).setValue(dialogVar));
                    dialogVarOpenShareAndroidViewViewOnClickListener = dialogVarOpenShareAndroidViewViewOnClickListenerObj;
                }
        }
        // With a null model all three listeners are null, which removes any earlier click handling
        // from the buttons.
        if ((dirtyFlags & 0x11L) != 0) {

            this.negativeButton.setOnClickListener(dialogVarCallReportActivityAndroidViewViewOnClickListener);
            this.neutralButton.setOnClickListener(dialogVarDisableDialogAndroidViewViewOnClickListener);
            this.positiveButton.setOnClickListener(dialogVarOpenShareAndroidViewViewOnClickListener);
        }
        // All three buttons share the single button color.
        if ((dirtyFlags & 0x19L) != 0) {

            this.negativeButton.setTextColor(dialogVarButtonColor);
            this.neutralButton.setTextColor(dialogVarButtonColor);
            this.positiveButton.setTextColor(dialogVarButtonColor);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.reportBugTitle.setTextColor(dialogVarTextColor);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // backgroundRes is already a Drawable and is used as is; null clears the frame
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.reportDialogFrame, dialogVarBackgroundRes);
        }
    }
    /**
     * Forwards a click to callReportActivity on the model, passing the clicked view;
     * negativeButton uses it. setValue returns null for a null model, so the button then gets no
     * listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zoho.zanalytics.ReportDialogModel value;
        public OnClickListenerImpl setValue(com.zoho.zanalytics.ReportDialogModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.callReportActivity(arg0); 
        }
    }
    /**
     * Follows the same pattern but forwards to disableDialog; neutralButton uses it.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.zoho.zanalytics.ReportDialogModel value;
        public OnClickListenerImpl1 setValue(com.zoho.zanalytics.ReportDialogModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.disableDialog(arg0); 
        }
    }
    /**
     * Follows the same pattern but forwards to openShare; positiveButton uses it.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.zoho.zanalytics.ReportDialogModel value;
        public OnClickListenerImpl2 setValue(com.zoho.zanalytics.ReportDialogModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.openShare(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogVar
        flag 1 (0x2L): dialogVar.backgroundRes
        flag 2 (0x4L): dialogVar.textColor
        flag 3 (0x8L): dialogVar.buttonColor
        flag 4 (0x10L): null
    flag mapping end*/
}
