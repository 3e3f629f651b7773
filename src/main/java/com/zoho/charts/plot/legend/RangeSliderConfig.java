/*
 * Holds the appearance and behaviour settings for a range slider: tracker and thumb sizes in dp,
 * label font, size and colour, orientation, the colour and alpha that shade the track outside the
 * selected range, and the listener, label formatter and thumb renderer hooks. Values are plain
 * fields read through getters, so a change takes effect only when a view reads it again, for
 * instance on its next draw. The label formatter and thumb renderer getters create defaults on
 * first call, so callers of those two getters never receive null.
 */
package com.zoho.charts.plot.legend;

import android.graphics.Color;
import android.graphics.Typeface;
import com.zoho.dashboards.reportView.RangeSlider;

public class RangeSliderConfig {
    /**
     * Defaults to 0.9 and is stored exactly as given, with no clamping to any range.
     */
    private float trackerLengthPercent = .9f;
    private float trackerHeightDP = 25f;
    private float thumbWidthDP = 25f;
    private float thumbHeightDP = 50f;
    private Typeface labelFont = Typeface.DEFAULT;
    private float labelSizeInDP = 10f;
    private int labelColor = Color.BLACK;
    /**
     * Only code in this package can change verticalForced, since its setter has package access.
     * The isVertical field is also visible to the package, and it can be set through the public
     * setVertical as well.
     */
    private boolean verticalForced = false;
    boolean isVertical = false;
    private RangeSlider.RangeSliderActionListener rangeSliderActionListener;
    private boolean showMinMaxLabels = false;
    /**
     * Colour and alpha that TrackerView uses to shade the track before the lower value and after
     * the upper value. The alpha is applied after the colour, so it replaces the colour's own
     * alpha, on the 0 (transparent) to 255 (opaque) scale of Paint.setAlpha.
     */
    private int filterColor = Color.LTGRAY;
    private int filterAlpha = 255;
    private RangeSlider.RangeSliderLabelFormatter rangeSliderLabelFormatter;
    private RangeSlider.IThumbRenderer customThumbRenderer;

    public float getTrackerLengthPercent() {
        return trackerLengthPercent;
    }

    public void setTrackerLengthPercent(float trackerLengthPercent) {
        this.trackerLengthPercent = trackerLengthPercent;
    }

    public float getTrackerHeightDP() {
        return trackerHeightDP;
    }

    public void setTrackerHeightDP(float trackerHeightDP) {
        this.trackerHeightDP = trackerHeightDP;
    }

    public float getThumbWidthDP() {
        return thumbWidthDP;
    }

    public void setThumbWidthDP(float thumbWidthDP) {
        this.thumbWidthDP = thumbWidthDP;
    }

    public float getThumbHeightDP() {
        return thumbHeightDP;
    }

    public void setThumbHeightDP(float thumbHeightDP) {
        this.thumbHeightDP = thumbHeightDP;
    }

    public Typeface getLabelFont() {
        return labelFont;
    }

    public void setLabelFont(Typeface labelFont) {
        this.labelFont = labelFont;
    }

    public float getLabelSizeInDP() {
        return labelSizeInDP;
    }

    public void setLabelSizeInDP(float labelSizeInDP) {
        this.labelSizeInDP = labelSizeInDP;
    }

    public int getLabelColor() {
        return labelColor;
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
    }

    public boolean isVerticalForced() {
        return this.verticalForced;
    }

    void setVerticalForced(boolean verticalForced) {
        this.verticalForced = verticalForced;
    }

    public boolean isVertical() {
        return this.isVertical;
    }

    public void setVertical(boolean vertical) {
        this.isVertical = vertical;
    }

    public RangeSlider.RangeSliderActionListener getRangeSliderActionListener() {
        return rangeSliderActionListener;
    }

    public void setRangeSliderActionListener(RangeSlider.RangeSliderActionListener rangeSliderActionListener) {
        this.rangeSliderActionListener = rangeSliderActionListener;
    }

    public boolean isShowMinMaxLabels() {
        return showMinMaxLabels;
    }

    public void setShowMinMaxLabels(boolean showMinMaxLabels) {
        this.showMinMaxLabels = showMinMaxLabels;
    }

    public int getFilterColor() {
        return filterColor;
    }

    public void setFilterColor(int filterColor) {
        this.filterColor = filterColor;
    }

    public int getFilterAlpha() {
        return filterAlpha;
    }

    public void setFilterAlpha(int filterAlpha) {
        this.filterAlpha = filterAlpha;
    }

    public RangeSlider.RangeSliderLabelFormatter getRangeSliderLabelFormatter() {
        // Lazily creates and caches a DefaultRangeSliderLabelFormatter. If null is passed to the
        // setter, the next call to this getter creates a fresh default.
        if (this.rangeSliderLabelFormatter == null) {
            this.rangeSliderLabelFormatter = new DefaultRangeSliderLabelFormatter();
        }
        return rangeSliderLabelFormatter;
    }

    public void setRangeSliderLabelFormatter(RangeSlider.RangeSliderLabelFormatter rangeSliderLabelFormatter) {
        this.rangeSliderLabelFormatter = rangeSliderLabelFormatter;
    }

    public RangeSlider.IThumbRenderer getCustomThumbRenderer() {
        if (this.customThumbRenderer == null) {
            this.customThumbRenderer = new CustomThumbRenderer();
        }
        return customThumbRenderer;
    }

    public void setCustomThumbRenderer(RangeSlider.IThumbRenderer customThumbRenderer) {
        this.customThumbRenderer = customThumbRenderer;
    }
}
