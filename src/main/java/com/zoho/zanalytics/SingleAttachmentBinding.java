/*
 * Abstract data-binding holder for one attachment row: the constructor fixes the five view
 * references, and a concrete subclass implements setAttachVar, the single way the row's Attachment
 * is given to the binding.
 */
package com.zoho.zanalytics;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of single_attachment.xml: one attached file's row (name, size, preview, remove button).
 */
public abstract class SingleAttachmentBinding extends ViewDataBinding {

    public final TextView attachImageName;
    public final TextView attachImageSize;
    public final ImageView attachment;
    public final RelativeLayout attachmentLayout;
    public final ImageView removeAttachment;

    @Bindable
    protected Attachment mAttachVar;

    protected SingleAttachmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                      TextView attachImageName, TextView attachImageSize, ImageView attachment,
                                      RelativeLayout attachmentLayout, ImageView removeAttachment) {
        super(bindingComponent, root, localFieldCount);
        this.attachImageName = attachImageName;
        this.attachImageSize = attachImageSize;
        this.attachment = attachment;
        this.attachmentLayout = attachmentLayout;
        this.removeAttachment = removeAttachment;
    }

    /**
     * The only setter declared here; the subclass decides how the value reaches the five views.
     */
    public abstract void setAttachVar(Attachment attachVar);
}
