package com.zoho.charts.plot.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.zoho.charts.model.datasetoption.MarkerProperties;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.utils.Utils;

/**
 * The limit line is an additional feature for ChartView, it allows the displaying of an additional line
 * in the chart that marks a certain maximum / limit on the specified axis (x or y-axis).
 * <p>
 * In some cases, the maximum on a certain axis is a fixed defined value, so this kind of line can be
 * used for providing that functionality.
 */
public class LimitLine extends ComponentBase {

    /**
     * limit / maximum (the y-value or xIndex)
     */
    private float mLimit = 0f;

    /**
     * the width of the limit line
     */
    private float mLineWidth = 1f;
    /**
     * the color of the limit line
     */
    private int mLineColor = Color.rgb(237, 91, 91);

    /**
     * the paint style of the limit line text
     */
    private Paint.Style mTextStyle = Paint.Style.FILL_AND_STROKE;

    /**
     * the path effect of this LimitLine that makes dashed lines possible
     */
    private DashPathEffect mDashPathEffect = null;

    /**
     * the formatter used to customly format the lines label
     */
    private ValueFormatter limitLineValueFormatter;

    /**
     * sets the number of digits to use for the value
     */
    public int mDecimals;

    /**
     * Constructor with limit.
     *
     * @param limit - the position (the value) on the y-axis (x-axis for horizontalcharts) where this
     * line should appear
     */
    public LimitLine(float limit) {
        mLimit = limit;
    }

    /**
     * Constructor with limit and label.
     *
     * @param limit -the position (the value) on the y-axis (x-axis for horizontal charts) where this
     * line should appear
     * @param label - provide "" if no label is required
     */
    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    /**
     * @return limit / maximum (y-value on which the line will be drawn)
     */
    public float getLimit() {
        return mLimit;
    }

    /**
     * set the line width of the chart (min = 0.2f, max = 12f); default 1f
     *
     * @param width
     */
    public void setLineWidth(float width) {

        // The width is clamped to 0.2 to 12 dp and then stored in pixels, so getLineWidth returns
        // pixels, not the value passed in.
        if (width < 0.2f)
            width = 0.2f;

        if (width > 12f)
            width = 12f;

        // The pixel value depends on the screen density, so the same input gives a different width
        // on different devices.
        mLineWidth = Utils.convertDpToPixel(width);
    }

    /**
     * @return the line width of the limit line
     */
    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * Sets the color of the limit line.
     *
     * @param color
     */
    public void setLineColor(int color) {
        mLineColor = color;
    }

    /**
     * @return the color of limit line
     */
    public int getLineColor() {
        return mLineColor;
    }

    /**
     * Enables the line to be drawn in dashed mode.
     *
     * @param lineLength the length of the line pieces
     * @param spaceLength the length of space in between the pieces
     * @param phase offset, in degrees (normally, use 0)
     */
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        // The array holds one dash followed by one gap, repeated along the line. phase moves the
        // start of this pattern.
        mDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
    }

    /**
     * Disables the dashed line for this LimitLine.
     */
    public void disableDashedLine() {
        mDashPathEffect = null;
    }

    /**
     * Returns true if the dashed-line effect is enabled, false if not. Default: disabled
     *
     * @return
     */
    public boolean isDashedLineEnabled() {
        // A dashed line is enabled exactly when an effect object is present, so disableDashedLine
        // only has to clear it.
        return mDashPathEffect == null ? false : true;
    }

    /**
     * Returns the dash path effect that is set for this LimitLine.
     *
     * @return
     */
    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }

    /**
     * Sets the Paint.Style of the label text. Default: FILL_AND_STROKE.
     *
     * @param textStyle new paint style of the label text
     */
    public void setTextStyle(Paint.Style textStyle) {
        this.mTextStyle = textStyle;
    }

    /**
     * Returns the paint style of the label text
     *
     * @return
     */
    public Paint.Style getTextStyle() {
        return mTextStyle;
    }

    /**
     * Set the label that is rendered together with the line in the chart. DEFAULT: ""
     *
     * @param label
     */
    public void setLabel(String label) {
        mLabel = label;
    }

    /**
     * @return label The label that is drawn next to the Limitline.
     */
    public String getLabel() {
        return mLabel;
    }

    /**
     * the label that is drawn next to the limit line
     */
    private String mLabel = "";

    /**
     * the Typeface used for the drawn text
     */
    private Typeface ll_typeface = null;

    /**
     * indicates if the label of the limit line is drawn
     */
    private boolean drawLabelEnabled = false;

    /**
     * Enable the drawing of value in the limit line
     */
    private boolean drawLimitValueEnabled = true;

    /**
     * Never null unless set to null; each limit line gets its own instance by default.
     */
    private MarkerProperties markerProperties = new MarkerProperties();

    /**
     * indicates if the label of the limitline should be drawn or not
     *
     * @param enabled
     */
    public void setDrawLabelEnabled(boolean enabled) {
        this.drawLabelEnabled = enabled;
    }

    /**
     * @return true if drawing the label is enabled, false if not
     */
    public boolean isDrawLabelEnabled() {
        return drawLabelEnabled;
    }

    /**
     * sets the typeface of the value
     *
     * @param tf
     */
    public void setLimitValueTypeface(Typeface tf) {
        this.ll_typeface = tf;
    }

    public void setDrawLimitValueEnabled(boolean enable){
        this.drawLimitValueEnabled = enable;
    }

    public boolean isDrawLimitValueEnabled(){
        return drawLimitValueEnabled;
    }

    public Typeface getLimitValueTypeface() {
        return ll_typeface;
    }

    public void setMarkerProperties(MarkerProperties markerProperties) {
        this.markerProperties = markerProperties;
    }

    public MarkerProperties getMarkerProperties() {
        return markerProperties;
    }
}
