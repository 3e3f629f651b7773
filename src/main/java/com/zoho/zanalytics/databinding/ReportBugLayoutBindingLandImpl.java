/*
 * Binds a SupportModel to the report-bug layout by filling an eight-slot view array, setting five
 * ImageView drawables and attaching click listeners that call model methods. setDefaultImpl and
 * the model's property notifications set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock and refreshes only the views whose masks match.
 * Listener objects are allocated on first use, kept in fields and re-aimed at the current model
 * whenever the model bit or the full-invalidation bit is set.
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
 * Tracks one observed variable, defaultImpl, at local field id 0. Bits: 0x1 model reference, 0x2
 * maskIcon, 0x4 arrowIcon, 0x8 blurIcon, 0x10 scribbleIcon, 0x20 full invalidation.
 */
public class ReportBugLayoutBindingLandImpl extends ReportBugLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * touchview and toolkit are found by resource id and stored in slots 6 and 7 of the mapped
     * array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.touchview, 6);
        sViewsWithIds.put(R.id.toolkit, 7);
    }
    /**
     * Stay null until a pass runs with a non-null model; afterwards the same instances are reused
     * and only their model reference changes.
     */
    private OnClickListenerImpl mDefaultImplTouchArrowModeAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mDefaultImplTouchBlurModeAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mDefaultImplOnClearAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mDefaultImplTouchScribbleModeAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mDefaultImplOnMaskClickAndroidViewViewOnClickListener;

    public ReportBugLayoutBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills eight slots from the root; the private constructor casts them into the
        // superclass's view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ReportBugLayoutBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observable local fields, matching the single registration at id 0. A
        // slot holding a different view type makes its cast throw ClassCastException.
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
        // Overwrite the tags used during mapping: "arrow", "blur" and "scribble" on the three mode
        // buttons, "delete" on both ivBin and ivMask, and null on cardFace.
        this.bArrow.setTag("arrow");
        this.bBlur.setTag("blur");
        this.bScribble.setTag("scribble");
        this.cardFace.setTag(null);
        this.ivBin.setTag("delete");
        this.ivMask.setTag("delete");
        // Stores this binding on the root view, then marks all views dirty so the first pass sets
        // every listener and drawable.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x20 is part of every view mask used in executeBindings, so this single bit refreshes the
     * whole layout on the next pass; plain assignment drops older bits, which it already covers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit remains, for example the 0x20 set in the constructor before the
     * first pass.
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
     * Accepts only BR.defaultImpl and returns false for every other id without changing state; a
     * non-SupportModel value fails the cast with ClassCastException.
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
     * Registers the new model at local id 0 so its property changes reach onFieldChange, stores
     * it, and sets 0x1 so the next pass reloads every icon and listener from it.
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
     * Only local id 0 is registered; any other id returns false and requests no rebind.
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
     * Turns a model property id into a dirty bit and returns true so a rebind follows; unknown ids
     * return false. BR._all sets 0x1, which every view mask includes. For example, arrowIcon sets
     * 0x4, and only the 0x25 mask (bArrow's image) matches it on the next pass.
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
     * The lock-protected copy-and-reset lets changes arriving during this pass set bits for the
     * next pass instead of being cleared unseen.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses a single model reference even if setDefaultImpl runs
        // meanwhile.
        com.zoho.zanalytics.SupportModel defaultImpl = mDefaultImpl;
        com.zoho.zanalytics.databinding.ReportBugLayoutBindingLandImpl.OnClickListenerImpl2 defaultImplOnClearAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable scribbleIcon = null;
        com.zoho.zanalytics.databinding.ReportBugLayoutBindingLandImpl.OnClickListenerImpl defaultImplTouchArrowModeAndroidViewViewOnClickListener = null;
        com.zoho.zanalytics.databinding.ReportBugLayoutBindingLandImpl.OnClickListenerImpl4 defaultImplOnMaskClickAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable blurIcon = null;
        com.zoho.zanalytics.databinding.ReportBugLayoutBindingLandImpl.OnClickListenerImpl3 defaultImplTouchScribbleModeAndroidViewViewOnClickListener = null;
        com.zoho.zanalytics.databinding.ReportBugLayoutBindingLandImpl.OnClickListenerImpl1 defaultImplTouchBlurModeAndroidViewViewOnClickListener = null;
        android.graphics.drawable.Drawable binIcon = null;
        android.graphics.drawable.Drawable maskIcon = null;
        android.graphics.drawable.Drawable arrowIcon = null;

        // 0x3f is the union of all six bits; with no bit set, the model is not read at all.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is 0x1|0x10|0x20: scribbleIcon reloads on a new model, its scribbleIcon
            // notification or full invalidation.
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (defaultImpl != null) {
                        // read defaultImpl.scribbleIcon
                        scribbleIcon = defaultImpl.getScribbleIcon();
                    }
            }
            // The listeners and binIcon are tied only to 0x1 and 0x20, so no single-property
            // notification reloads them. With a null model they all stay null.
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
            // 0x29 is 0x1|0x8|0x20 for blurIcon.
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

            // Uses the same 0x21 mask as the block that built these values, so each one was
            // computed in this pass; null detaches the view's click handler.
            this.bArrow.setOnClickListener(defaultImplTouchArrowModeAndroidViewViewOnClickListener);
            this.bBlur.setOnClickListener(defaultImplTouchBlurModeAndroidViewViewOnClickListener);
            this.bScribble.setOnClickListener(defaultImplTouchScribbleModeAndroidViewViewOnClickListener);
            this.ivBin.setOnClickListener(defaultImplOnClearAndroidViewViewOnClickListener);
            ImageViewBindingAdapter.setImageDrawable(this.ivBin, binIcon);
            this.ivMask.setOnClickListener(defaultImplOnMaskClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Drawables are set under the masks used to read them, so unchanged views are skipped;
            // a null model leaves the drawable null, which clears the image.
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
         * Gives back this when bound to a model and null when not, so a missing model yields no
         * listener. onClick forwards the clicked view to touchArrowMode.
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
         * Same pattern; clicks go to touchBlurMode.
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
