/*
 * Binds a SupportModel to the report-bug layout. It maps eight views from the root, pushes the
 * model's icon drawables into five ImageViews and wires their click listeners to model methods.
 * Changes are tracked in a bit mask: setDefaultImpl and the model's property notifications set
 * bits, and requestRebind schedules a pass. executeBindings then reads and clears the mask under
 * the object lock and updates only the views whose bits are set. Five small listener classes are
 * created lazily, cached in fields and pointed at the current model on each pass that touches
 * listeners.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.zoho.zanalytics.BR;
import com.zoho.zanalytics.R;

/**
 * Holds one variable, defaultImpl, observed under local field id 0. The dirty bits are 0x1 for the
 * model reference, 0x2 maskIcon, 0x4 arrowIcon, 0x8 blurIcon, 0x10 scribbleIcon and 0x20 for a
 * full invalidation.
 */
public class ReportBugLayoutBindingImpl extends ReportBugLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views located by resource id rather than by binding tag: touchview fills slot 6 and toolkit
     * fills slot 7 of the array that mapBindings returns.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.touchview, 6);
        sViewsWithIds.put(R.id.toolkit, 7);
    }
    /**
     * Cached listener instances, null until the first pass that runs with a non-null model; later
     * passes reuse the same objects and only swap the model they call.
     */
    private OnClickListenerImpl mDefaultImplTouchArrowModeAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mDefaultImplTouchBlurModeAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mDefaultImplOnClearAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mDefaultImplTouchScribbleModeAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mDefaultImplOnMaskClickAndroidViewViewOnClickListener;

    public ReportBugLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an eight-element array, and the private
        // constructor casts each slot to the view type the superclass expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ReportBugLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only the model at id 0 is ever
        // registered. Each cast must match the view found in its slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (com.zoho.zanalytics.TouchView) bindings[6]
            );
        // These tags replace the binding tags used to find the views during mapping; ivBin and
        // ivMask both get "delete", and cardFace is cleared to null.
        this.bArrow.setTag("arrow");
        this.bBlur.setTag("blur");
        this.bScribble.setTag("scribble");
        this.cardFace.setTag(null);
        this.ivBin.setTag("delete");
        this.ivMask.setTag("delete");
        // setRootTag records this binding on the root view, and invalidateAll then schedules a
        // first pass that fills every listener and drawable.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Setting 0x20 alone is enough because every view mask in executeBindings (0x21, 0x23, 0x25,
     * 0x29, 0x31) contains 0x20. Assigning instead of OR-ing discards earlier bits, which 0x20
     * already covers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending work, including the 0x20 left by the constructor until the
     * first pass clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.defaultImpl is accepted; any other id changes nothing and returns false. A value
     * that is not a SupportModel makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.defaultImpl == variableId) {
            setDefaultImpl((com.zoho.zanalytics.SupportModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, ...) moves the observation to the new model, so its later property
     * notifications reach onFieldChange. Bit 0x1 makes the next pass re-read every icon and
     * listener from it.
     */
    @Override
    public void setDefaultImpl(@Nullable com.zoho.zanalytics.SupportModel DefaultImpl) {
        updateRegistration(0, DefaultImpl);
        this.mDefaultImpl = DefaultImpl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.defaultImpl);
        super.requestRebind();
    }


    /**
     * Local field 0 is the only registered observable; any other id returns false, so no rebind is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDefaultImpl((com.zoho.zanalytics.SupportModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model property id to one dirty bit and returns true so a rebind is scheduled; an
     * unrecognised property returns false and sets nothing. BR._all sets 0x1, which every view
     * mask contains. For example, a maskIcon notification sets 0x2, and on the next pass only the
     * 0x23 mask (ivMask) matches it.
     */
    private boolean onChangeDefaultImpl(com.zoho.zanalytics.SupportModel DefaultImpl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.maskIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.arrowIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.blurIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.scribbleIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and clearing mDirtyFlags inside the lock means a change that arrives while views are
     * being updated sets fresh bits for a later pass instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read of the field for the whole pass, so every view in this pass is filled from the
        // same model.
        com.zoho.zanalytics.SupportModel defaultImpl = mDefaultImpl;
        com.zoho.zanalytics.databinding.ReportBugLayoutBindingImpl.OnClickListenerImpl2 defaultImplOnClearAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable scribbleIcon = null;
        com.zoho.zanalytics.databinding.ReportBugLayoutBindingImpl.OnClickListenerImpl defaultImplTouchArrowModeAndroidViewViewOnClickListener = null;
        com.zoho.zanalytics.databinding.ReportBugLayoutBindingImpl.OnClickListenerImpl4 defaultImplOnMaskClickAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable blurIcon = null;
        com.zoho.zanalytics.databinding.ReportBugLayoutBindingImpl.OnClickListenerImpl3 defaultImplTouchScribbleModeAndroidViewViewOnClickListener = null;
        com.zoho.zanalytics.databinding.ReportBugLayoutBindingImpl.OnClickListenerImpl1 defaultImplTouchBlurModeAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable binIcon = null;
        android.graphics.drawable.Drawable maskIcon = null;
        android.graphics.drawable.Drawable arrowIcon = null;

        // 0x3f covers all six bits; if none is set, nothing is read from the model.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is 0x1|0x10|0x20, so scribbleIcon is re-read when the model reference, its
            // scribbleIcon property or the whole binding changed.
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (defaultImpl != null) {
                        // read defaultImpl.scribbleIcon
                        scribbleIcon = defaultImpl.getScribbleIcon();
                    }
            }
            // Listeners and binIcon depend only on the model reference (0x1) or a full
            // invalidation (0x20); no single-property bit re-reads them. With a null model all
            // five listeners and binIcon stay null.
            if (((dirtyFlags & 0x21L) != 0)) {



                    if (defaultImpl != null) {
                        // read defaultImpl::touchArrowMode
                        defaultImplTouchArrowModeAndroidViewViewOnClickListener = (((mDefaultImplTouchArrowModeAndroidViewViewOnClickListener == null) ? (mDefaultImplTouchArrowModeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDefaultImplTouchArrowModeAndroidViewViewOnClickListener).setValue(defaultImpl));
                        // read defaultImpl::touchBlurMode
                        defaultImplTouchBlurModeAndroidViewViewOnClickListener = (((mDefaultImplTouchBlurModeAndroidViewViewOnClickListener == null) ? (mDefaultImplTouchBlurModeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mDefaultImplTouchBlurModeAndroidViewViewOnClickListener).setValue(defaultImpl));
                        // read defaultImpl::onClear
                        defaultImplOnClearAndroidViewViewOnClickListener = (((mDefaultImplOnClearAndroidViewViewOnClickListener == null) ? (mDefaultImplOnClearAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mDefaultImplOnClearAndroidViewViewOnClickListener).setValue(defaultImpl));
                        // read defaultImpl::touchScribbleMode
                        defaultImplTouchScribbleModeAndroidViewViewOnClickListener = (((mDefaultImplTouchScribbleModeAndroidViewViewOnClickListener == null) ? (mDefaultImplTouchScribbleModeAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mDefaultImplTouchScribbleModeAndroidViewViewOnClickListener).setValue(defaultImpl));
                        // read defaultImpl.binIcon
                        binIcon = defaultImpl.getBinIcon();
                        // read defaultImpl::onMaskClick
                        defaultImplOnMaskClickAndroidViewViewOnClickListener = (((mDefaultImplOnMaskClickAndroidViewViewOnClickListener == null) ? (mDefaultImplOnMaskClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mDefaultImplOnMaskClickAndroidViewViewOnClickListener).setValue(defaultImpl));
                    }
            }
            // 0x29 is 0x1|0x8|0x20: blurIcon follows the model reference, its own property bit and
            // full invalidation.
            if (((dirtyFlags & 0x29L) != 0)) {

                    if (defaultImpl != null) {
                        // read defaultImpl.blurIcon
                        blurIcon = defaultImpl.getBlurIcon();
                    }
            }
            // 0x23 is 0x1|0x2|0x20 for maskIcon.
            if (((dirtyFlags & 0x23L) != 0)) {

                    if (defaultImpl != null) {
                        // read defaultImpl.maskIcon
                        maskIcon = defaultImpl.getMaskIcon();
                    }
            }
            // 0x25 is 0x1|0x4|0x20 for arrowIcon.
            if (((dirtyFlags & 0x25L) != 0)) {

                    if (defaultImpl != null) {
                        // read defaultImpl.arrowIcon
                        arrowIcon = defaultImpl.getArrowIcon();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {

            // Written under the same 0x21 mask used to compute them, so every value here comes
            // from this pass; a null listener removes the click handler from its view.
            this.bArrow.setOnClickListener(defaultImplTouchArrowModeAndroidViewViewOnClickListener);
            this.bBlur.setOnClickListener(defaultImplTouchBlurModeAndroidViewViewOnClickListener);
            this.bScribble.setOnClickListener(defaultImplTouchScribbleModeAndroidViewViewOnClickListener);
            this.ivBin.setOnClickListener(defaultImplOnClearAndroidViewViewOnClickListener);
            ImageViewBindingAdapter.setImageDrawable(this.ivBin, binIcon);
            this.ivMask.setOnClickListener(defaultImplOnMaskClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Each drawable is set under the same mask used to read it, so a view is touched only
            // when its value was recomputed; a null drawable from a null model clears the image.
            ImageViewBindingAdapter.setImageDrawable(this.bArrow, arrowIcon);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.bBlur, blurIcon);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.bScribble, scribbleIcon);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.ivMask, maskIcon);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.zoho.zanalytics.SupportModel value;
        /**
         * Returns this when bound to a model and null otherwise, so the result can go straight to
         * setOnClickListener. onClick passes the clicked view to the model's touchArrowMode.
         */
        public OnClickListenerImpl setValue(com.zoho.zanalytics.SupportModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.touchArrowMode(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.zoho.zanalytics.SupportModel value;
        /**
         * Same pattern as the arrow listener; clicks go to touchBlurMode.
         */
        public OnClickListenerImpl1 setValue(com.zoho.zanalytics.SupportModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.touchBlurMode(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.zoho.zanalytics.SupportModel value;
        /**
         * Same pattern; clicks on ivBin go to onClear.
         */
        public OnClickListenerImpl2 setValue(com.zoho.zanalytics.SupportModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClear(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.zoho.zanalytics.SupportModel value;
        /**
         * Same pattern; clicks go to touchScribbleMode.
         */
        public OnClickListenerImpl3 setValue(com.zoho.zanalytics.SupportModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.touchScribbleMode(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.zoho.zanalytics.SupportModel value;
        /**
         * Same pattern; clicks on ivMask go to onMaskClick.
         */
        public OnClickListenerImpl4 setValue(com.zoho.zanalytics.SupportModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMaskClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
