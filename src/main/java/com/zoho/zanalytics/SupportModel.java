/*
 * One shared model links report_bug_layout's binding and the TouchView on screen: the tool
 * handlers set mode, forward it to the view when one is attached, and announce all four icon
 * properties so the icons recolour. Because the instance lives as long as the process, the chosen
 * tool outlasts each report screen, and setTouchView applies it to every new view.
 */
package com.zoho.zanalytics;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * The drawing tools of the bug-report screenshot (report_bug_layout): which tool is chosen, the
 * icon of each tool (a plain square, dark when chosen), and the TouchView they act on.
 */
public class SupportModel extends BaseObservable {

    /**
     * Told when the user leaves for another app (sharing the screenshot).
     */
    public interface SupportStatus {
        void onExternalAppOpen();
    }

    /**
     * Dark grey marks the chosen tool, light grey the others.
     */
    private static final int CHOSEN = Color.DKGRAY, NOT_CHOSEN = Color.LTGRAY;

    SupportStatus supportStatus;
    private TouchView touchView;
    /**
     * Scribble is the tool until the user picks another.
     */
    private int mode = TouchView.SCRIBBLE;

    /**
     * The holder class creates INSTANCE once, on the first getInstance call, through class
     * initialisation.
     */
    private static class SingletonHelper {
        private static final SupportModel INSTANCE = new SupportModel();
    }

    static SupportModel getInstance() {
        return SingletonHelper.INSTANCE;
    }

    void setTouchView(TouchView touchView) {
        this.touchView = touchView;
        touchView.setMode(mode);
    }

    @Bindable
    public Drawable getScribbleIcon() {
        return new ColorDrawable(mode == TouchView.SCRIBBLE ? CHOSEN : NOT_CHOSEN);
    }

    @Bindable
    public Drawable getArrowIcon() {
        return new ColorDrawable(mode == TouchView.ARROW ? CHOSEN : NOT_CHOSEN);
    }

    @Bindable
    public Drawable getBlurIcon() {
        return new ColorDrawable(mode == TouchView.BLUR ? CHOSEN : NOT_CHOSEN);
    }

    @Bindable
    public Drawable getMaskIcon() {
        return new ColorDrawable(mode == TouchView.MASK ? CHOSEN : NOT_CHOSEN);
    }

    public Drawable getBinIcon() {
        return new ColorDrawable(Color.RED);
    }

    /**
     * The View argument is unused; the signature fits a click handler bound in the layout.
     */
    public void touchScribbleMode(View view) {
        setMode(TouchView.SCRIBBLE);
    }

    public void touchArrowMode(View view) {
        setMode(TouchView.ARROW);
    }

    public void touchBlurMode(View view) {
        setMode(TouchView.BLUR);
    }

    public void onMaskClick(View view) {
        setMode(TouchView.MASK);
    }

    public void onClear(View view) {
        // Strokes are removed but the screenshot stays; before a view is attached this does
        // nothing.
        if (touchView != null) {
            touchView.clear();
        }
    }

    private void setMode(int mode) {
        this.mode = mode;
        if (touchView != null) {
            touchView.setMode(mode);
        }
        // All four are announced because one choice changes two icons: the new tool darkens and
        // the previous one lightens.
        notifyPropertyChanged(BR.scribbleIcon);
        notifyPropertyChanged(BR.arrowIcon);
        notifyPropertyChanged(BR.blurIcon);
        notifyPropertyChanged(BR.maskIcon);
    }
}
