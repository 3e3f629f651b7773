/*
 * Data-binding glue that shows an Attachment's title and file size in two TextViews of a row
 * layout. Pending work is kept as bits in mDirtyFlags. setAttachVar, field-change callbacks and
 * invalidateAll set bits and request a rebind. executeBindings takes and clears the bits under the
 * lock, then sets only the texts whose bits are on.
 */
package com.zoho.zanalytics;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SingleAttachmentBindingImpl extends SingleAttachmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the two views located by id to binding slots 3 and 4; slots 0 to 2 are filled from
        // tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attachment, 3);
        sViewsWithIds.put(R.id.remove_attachment, 4);
    }

    /**
     * Starts with every bit set, so anything checked before the constructor's invalidateAll
     * reports pending bindings.
     */
    private long mDirtyFlags = -1L;

    public SingleAttachmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the number of view slots in the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SingleAttachmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; only the attachment is observed.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[0]
                , (ImageView) bindings[4]
        );
        this.attachImageName.setTag(null);
        this.attachImageSize.setTag(null);
        this.attachmentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 means full invalidation. It is part of both masks 0xb and 0xd, so both texts
            // are rewritten.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.attachVar == variableId) {
            setAttachVar((Attachment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAttachVar(Attachment AttachVar) {
        // Registers the new attachment as observed local field 0, so its property changes reach
        // onFieldChange.
        updateRegistration(0, AttachVar);
        this.mAttachVar = AttachVar;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.attachVar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAttachVar((Attachment) object, fieldId);
        }
        return false;
    }

    /**
     * _all sets bit 0, title sets bit 1 and fileSize sets bit 2. Any other property id returns
     * false and triggers no rebind.
     */
    private boolean onChangeAttachVar(Attachment AttachVar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.fileSize) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing in one lock means changes arriving during binding set fresh
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String attachVarFileSize = null;
        Attachment attachVar = mAttachVar;
        String attachVarTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb covers bits 0, 1 and 3. For example, a fileSize-only change gives flags 0x4, and
            // 0x4 & 0xb = 0, so the title is not reread.
            if (((dirtyFlags & 0xbL) != 0)) {
                if (attachVar != null) {
                    // read attachVar.title
                    attachVarTitle = attachVar.getTitle();
                }
            }
            // 0xd covers bits 0, 2 and 3, so a title-only change (0x2) leaves the size text alone.
            if (((dirtyFlags & 0xdL) != 0)) {
                if (attachVar != null) {
                    // read attachVar.fileSize
                    attachVarFileSize = attachVar.getFileSize();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // With no attachment set, the text is set to null.
            TextViewBindingAdapter.setText(this.attachImageName, attachVarTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.attachImageSize, attachVarFileSize);
        }
    }
    /* flag mapping
        flag 0 (0x1L): attachVar
        flag 1 (0x2L): attachVar.title
        flag 2 (0x4L): attachVar.fileSize
        flag 3 (0x8L): null
    flag mapping end*/
}
