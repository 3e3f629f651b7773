/*
 * Abstract data-binding holder for report_bug_layout: the constructor fixes the tool icons, the
 * card and toolkit containers and the drawing surface, and a subclass implements setDefaultImpl to
 * take the SupportModel whose icons and handlers the layout uses. SupportActivity binds the shared
 * model and then hands touchview to that model.
 */
package com.zoho.zanalytics.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zoho.zanalytics.SupportModel;
import com.zoho.zanalytics.TouchView;

/**
 * Binding of report_bug_layout.xml (portrait and landscape): the screenshot with its drawing tools.
 */
public abstract class ReportBugLayoutBinding extends ViewDataBinding {

    public final ImageView bArrow;
    public final ImageView bBlur;
    public final ImageView bScribble;
    public final LinearLayout cardFace;
    public final ImageView ivBin;
    public final ImageView ivMask;
    public final FrameLayout toolkit;
    /**
     * The drawing surface; SupportActivity passes it to SupportModel.setTouchView and gives it the
     * stored screenshot.
     */
    public final TouchView touchview;

    @Bindable
    protected SupportModel mDefaultImpl;

    protected ReportBugLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     ImageView bArrow, ImageView bBlur, ImageView bScribble, LinearLayout cardFace,
                                     ImageView ivBin, ImageView ivMask, FrameLayout toolkit, TouchView touchview) {
        super(bindingComponent, root, localFieldCount);
        this.bArrow = bArrow;
        this.bBlur = bBlur;
        this.bScribble = bScribble;
        this.cardFace = cardFace;
        this.ivBin = ivBin;
        this.ivMask = ivMask;
        this.toolkit = toolkit;
        this.touchview = touchview;
    }

    /**
     * Called with SupportModel.getInstance(), followed by executePendingBindings so the icons show
     * at once.
     */
    public abstract void setDefaultImpl(SupportModel defaultImpl);
}
