package com.zoho.charts.plot.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.formatter.DefaultAxisValueFormatter;
import com.zoho.charts.plot.formatter.ValueFormatter;
import com.zoho.charts.plot.handlers.AxisEventListener;
import com.zoho.charts.plot.utils.PolarTransformer;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/*
 * Implementation of this class should provide these options for x and y axis
 */
public abstract class AxisBase extends ComponentBase {

    public static final String AXIS_LIMITLINE_LABEL = "AXIS_LIMITLINE";
    public static final String AXIS_TICK_LABEL = "AXIS_TICK";
    public static final String AXIS_TITLE_LABEL = "AXIS_TITLE";
    public int mEntryCount;
    public List<String> customCategoryOrder = null;
    public double interval;
    public double dataMin, dataMax;
    public int mLabelRotatedWidth = 1, mLabelRotatedHeight = 1;
    public int mDecimals;
    public LabelCountType labelCountType = LabelCountType.AUTO;
    public float axisOffset = 0f;
    /**
     * array of axis values in the order of the axis labels
     */
    public double[] mAxisValueEntries = new double[]{};

    public String[] mAxisLabelEntries = new String[]{};
    public AxisEventListener tapEventListener;
    protected List<LimitLine> mLimitLines;
    /**
     * This holds the category list for ordinal scales. calculate(List) replaces it with the
     * caller's list.
     */
    private List<String> currentAxisCategory = new ArrayList<>(); // For ordinal Scale
    protected double mSpaceMin = 0.0, mSpaceMax = 0.0;
    protected boolean mCustomAxisMin = false, mCustomAxisMax = false;
    protected Transformer transformer;
    protected ViewPortHandler mViewPortHandler;
    protected ZChart chart;
    /**
     * the minimum interval between axis values
     */
    protected float mGranularity = 1.0f;
    /**
     * flag indicating if the granularity is applied
     */
    protected boolean mGranularityEnabled = false;
    protected double maximumDecimalInterval = 0.30;
    /**
     * the number of labels on this axis
     */
    private int mLabelCount = 6;
    /**
     * the maximum axis width of its labels
     */
    protected float maxTickWidth = Float.NaN;
    /**
     * the minimum size of the axis
     */
    protected float minAxisSize = 0;
    protected boolean forceMaxTickWidth = false;
    protected boolean isTruncateTick = false;
    private int axisIndex;
    protected float mLabelRotationAngle = 60f;
    protected float userRotationAngle = 60f;
    protected boolean isCustomRotation = false;
    protected double padVal;
    /**
     * flag indicating if the axis label interval has been forced by calling setLabelCount
     */
    protected boolean mForceLabels = false;
    protected boolean mDrawGridLines = false;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    /**
     * the maximum, minimum and range of the axis
     */
    public double mAxisMaximum = 0, mAxisMinimum = 0, mAxisRange = 0;
    Paint axisLabelPaint = new Paint();
    /**
     * This starts paired with ScaleType.ORDINAL below. setScaleType keeps the two in step.
     */
    protected AxisScaleBase scaleObject = new OrdinalScale();
    protected ScaleType scaleType = ScaleType.ORDINAL;
    public int mLabelWidth = 1;
    public int mLabelHeight = 1;
    /**
     * flag that indicates if the axis is visible or not
     */
    private boolean visible = true;
    private boolean isDrawTickMark = false;
    private float tickMarkSize = 10f;
    private float pxPadVal = 0f;
    protected boolean mInverted = false;
    private String axisTitle = "";
    private boolean drawAxisTitle = true;
    private Typeface axisTitleTypeface = null;
    private Paint mAxisTitlePaint = new Paint();
    /**
     * This default is 15 dp converted to px. setAxisTitleSize takes px directly.
     */
    private float axisTitleSize = Utils.convertDpToPixel(15f);
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    /**
     * custom axis line color
     */
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;
    /**
     * the path effect of the axis line
     */
    private DashPathEffect mAxisLineDashPathEffect = null;
    /**
     * the path effect of the grid lines
     */
    private DashPathEffect mGridDashPathEffect = null;
    /**
     * flag indicating that the limit lines are drawn behind the data or not
     */
    protected boolean mDrawLimitLineBehindData = false;
    /**
     * flag indicating that the grid lines are drawn behind the data or not
     */
    protected boolean mDrawGridLinesBehindData = true;
    public AxisBase(ZChart chart, ViewPortHandler mViewPortHandler, Transformer transformer) {
        this.chart = chart;
        this.mViewPortHandler = mViewPortHandler;
        this.transformer = transformer;
        // Text size and both offsets are held in px, converted from dp once here.
        this.mTextSize = Utils.convertDpToPixel(10f);
        this.mXOffset = Utils.convertDpToPixel(5f);
        this.mYOffset = Utils.convertDpToPixel(5f);

        mLimitLines = new ArrayList<>();
        this.tapEventListener = new AxisEventListener();
    }


    public float getMinimumAxisSize() {
        return minAxisSize;
    }

    public void setMinimumAxisSize(float axisSize) {
        this.minAxisSize = axisSize;
    }


    public abstract float getRequiredLabelWidthOffset();

    public abstract float getRequiredLabelHeightOffset();


    public float getPxPadVal() {
        return pxPadVal;
    }

    public void setPxPadVal(float padVal) {
        this.pxPadVal = padVal;
    }

    public boolean isDrawTickMark() {
        return this.isDrawTickMark;
    }

    public void setDrawTickMark(boolean drawTickMark) {
        this.isDrawTickMark = drawTickMark;
    }

    public float getTickMarkSize() {
        return this.tickMarkSize;
    }

    public void setTickMarkSizeInPx(float tickMarkSize) { this.tickMarkSize = tickMarkSize; }

    public float getMaxTickWidth() {
        return maxTickWidth;
    }

    public void setMaxTickWidth(float maxTickWidth) {
        this.maxTickWidth = maxTickWidth;
    }

    public boolean isTruncateTick() {
        return isTruncateTick;
    }

    public void setTruncateTick(boolean truncateTick) {
        isTruncateTick = truncateTick;
    }

    public List<String> getCurrentAxisCategory() {
        return currentAxisCategory;
    }

    public void setCurrentAxisCategory(List<String> currentAxisCategory) {
        this.currentAxisCategory = currentAxisCategory;
    }

    public void setForceMaxTickWidth(boolean forceMaxTickWidth) {
        this.forceMaxTickWidth = forceMaxTickWidth;
    }

    public boolean isForceMaxTickWidth() {
        return forceMaxTickWidth;
    }

    public int getAxisIndex() {
        return axisIndex;
    }

    public void setAxisIndex(int index) {
        axisIndex = index;
    }

    /**
     * Get the angle by which the labels are drawn
     */
    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    /**
     * Sets the angle by which the axis labels will be rotate. Set to 0 for no rotation to 90 for vertical.
     *
     * @param angle the angle in degrees
     */
    public void setLabelRotationAngle(float angle) {
        // Both the current and the user angle take the new value, and isCustomRotation records
        // that the angle was set explicitly.
        this.userRotationAngle = mLabelRotationAngle = angle;
        this.isCustomRotation = true;
    }

    public double getPadVal() {
        return padVal;
    }

    public void setPadVal(double padVal) {
        this.padVal = padVal;
    }

    /**
     * if this is set to true, the axis is inverted.
     *
     * @param enabled
     */
    public void setInverted(boolean enabled) {
        mInverted = enabled;
    }

    /**
     * If this returns true, the axis is inverted.
     */
    public boolean isInverted() {
        return mInverted;
    }

    /**
     * if true, gridlines are drawn for the axis
     *
     * @param enabled
     */
    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    /**
     * If true, gridlines are drawn for the axis
     */
    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    /**
     * if true, axis line is drawn for the axis
     *
     * @param enabled
     */
    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }


    /**
     * If true, axis line is drawn for the axis
     */
    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    /**
     * Set the color of the grid lines that are drawn inside the chart.
     *
     * @param color
     */
    public void setGridColor(int color) {
        this.mGridColor = color;
    }

    /**
     * Get the color of the grid lines that are drawn inside the chart.
     */
    public int getGridColor() {
        return mGridColor;
    }

    /**
     * Set the width of the axis line.
     *
     * @param width the width in dp
     */
    public void setAxisLineWidth(float width) {
        // The value is given in dp and stored in px. The 1f default is already in px.
        this.mAxisLineWidth = Utils.convertDpToPixel(width);
    }

    /**
     * Get the width of the axis line
     */
    public float getAxisLineWidth() {
        return this.mAxisLineWidth;
    }

    /**
     * Set the width of the grid lines that are drawn inside the chart.
     *
     * @param width the width in dp
     */
    public void setGridLineWidth(float width) {
        // The value is given in dp and stored in px. The 1f default is already in px.
        this.mGridLineWidth = Utils.convertDpToPixel(width);
    }

    /**
     * Get the width of the grid lines that are drawn inside the chart.
     */
    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    /**
     * Set the color of the axis lines to custom.
     *
     * @param color
     */
    public void setAxisLineColor(int color) {
        this.mAxisLineColor = color;
    }

    /**
     * Get the color of the axis lines to custom.
     */
    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /**
     * if true, axis labels are drawn
     *
     * @param enabled
     */
    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    /**
     * If set to false, no labels will be drawn.
     */
    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setVisible(boolean enable){
        this.visible = enable;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Sets the number of label entries for the axis max = 25, min = 1
     *
     * @param count
     */
    public void setLabelCount(int count) {

        // The count is clamped to 1..25, so 30 becomes 25 and 0 or negatives become 1. Setting a
        // count also clears mForceLabels.
        if (count > 25)
            count = 25;
        if (count < 1)
            count = 1;

        this.mLabelCount = count;
        this.mForceLabels = false;
    }

    public void setLabelCount(int count, LabelCountType labelCountType) {
        // The count is clamped first, and then the count type is stored.
        setLabelCount(count);
        this.labelCountType = labelCountType;
    }

    /**
     * returns true if focing the label count is enabled. Is false by default.
     */
    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    /**
     * returns the number of labels (entries) that should be drawn on the axis
     */
    public int getLabelCount() {
        return mLabelCount;
    }

    /**
     * returns is granularity is enabled
     */
    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    /**
     * enables or disables the granularity of this axis
     *
     * @param enabled
     */
    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    /**
     * returns the minimum interval between values on this axis
     */
    public float getGranularity() {
        return mGranularity;
    }

    /**
     * sets the minimum interval between axis values
     *
     * @param granularity
     */
    public void setGranularity(float granularity) {
        // Setting a granularity also turns granularity on.
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    /**
     * Returns the maximum decimal interval
     */
    public double getMaximumDecimalInterval() {
        return maximumDecimalInterval;
    }

    public void setMaximumDecimalInterval(double interval) {
        maximumDecimalInterval = interval;
    }

    /**
     * adds a new LimitLine to this axis
     *
     * @param l
     */
    public void addLimitLine(LimitLine l) {

        mLimitLines.add(l);

        // Lines beyond six are still added; the log entry is only a warning.
        if (mLimitLines.size() > 6)
            Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?");
    }

    /**
     * removes the given LimitLine from the axis
     *
     * @param l
     */
    public void removeLimitLine(LimitLine l) {
        mLimitLines.remove(l);
    }

    /**
     * removes all LimitLines from the axis
     */
    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    /**
     * returns the LimitLines of this axis
     */
    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    /**
     * If this is set to true, the LimitLines are drawn behind the bars and data or not.
     *
     * @param enabled
     */
    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLineBehindData = enabled;
    }

    /**
     * If this is set to true, the LimitLines are drawn behind the bars and data or not.
     */
    public boolean isDrawLimitLinesBehindDataEnabled() {
        return mDrawLimitLineBehindData;
    }

    /**
     * If this is set to true, the grid lines are drawn behind the bars and data or not.
     *
     * @param enabled
     */
    public void setDrawGridLinesBehindData(boolean enabled) {
        mDrawGridLinesBehindData = enabled;
    }

    /**
     * If this is set to true, the grid lines are drawn behind the bars and data or not.
     */
    public boolean isDrawGridLinesBehindDataEnabled() {
        return mDrawGridLinesBehindData;
    }

    /**
     * returns the longest formatted label (in terms of text width), this axis contains
     */
    public String getLongestLabel() {
        // Value entries take precedence over label entries, as in getFormattedLabel. On equal
        // widths the first label is kept. With no entries the result is the empty string.
        String longest = "";
        Paint paint = getAxisLabelPaint();
        float maxTextWidth = 0;
        if (mAxisValueEntries.length > 0) {
            for (int i = 0; i < mAxisValueEntries.length; i++) {
                String label = getFormattedLabel(i);

                if (label != null) {
                    float itemTextWidth = Utils.calcTextSize(paint, label).width;

                    if (itemTextWidth > maxTextWidth) {
                        longest = label;
                        maxTextWidth = itemTextWidth;
                    }
                }
            }
        } else if(mAxisLabelEntries.length> 0) {
            for (int i = 0; i < mAxisLabelEntries.length; i++) {
                String label = getFormattedLabel(i);

                if (label != null) {
                    float itemTextWidth = Utils.calcTextSize(paint, label).width;

                    if (itemTextWidth > maxTextWidth) {
                        longest = label;
                        maxTextWidth = itemTextWidth;
                    }
                }
            }
        }
        return longest;
    }

    /**
     * The shared paint is refreshed on every call, so later typeface or text size changes apply.
     * Callers should not keep it across calls with other settings.
     */
    protected Paint getAxisLabelPaint() {
        axisLabelPaint.setTypeface(getTypeface());
        axisLabelPaint.setTextSize(getTextSize());
        return axisLabelPaint;
    }

    /**
     * Returns the formatted label for the given entry at the specified index.
     *
     * @param index
     */
    public String getFormattedLabel(int index) {
        // An index outside the active array yields "" instead of throwing. The value entries are
        // used whenever they are non-empty, even if label entries exist too.
        if (mAxisValueEntries.length > 0) {
            if (index < 0 || index >= mAxisValueEntries.length)
                return "";
            else
                return getValueFormatter().getAxisLabel(mAxisValueEntries[index], this);

        } else if(mAxisLabelEntries.length > 0) {
            if (index < 0 || index >= mAxisLabelEntries.length)
                return "";
            else
                return getValueFormatter().getAxisLabel(mAxisLabelEntries[index], this);
        }
        return "";
    }

    /**
     * Set a custom ValueFormatter for all Entries on this axis.
     * This overrides the default formatter.
     *
     * @param f
     */
    public void setValueFormatter(ValueFormatter f) {
        // Passing null restores the default formatter with the current mDecimals, rather than
        // leaving the field null.
        if (f == null)
            mAxisValueFormatter = new DefaultAxisValueFormatter(mDecimals);
        else
            mAxisValueFormatter = f;
    }

    /**
     * Returns the ValueFormatter that is used for formatting the
     * labels on this axis.
     */
    public ValueFormatter getValueFormatter() {

        // A default formatter is rebuilt whenever its digit count no longer matches mDecimals, so
        // a change to mDecimals shows up on the next label without a call to setValueFormatter. A
        // custom formatter is never replaced here. For example, a default formatter made with 1
        // digit is swapped for a new one once mDecimals becomes 2.
        if (mAxisValueFormatter == null || (mAxisValueFormatter instanceof DefaultAxisValueFormatter
                && ((DefaultAxisValueFormatter) mAxisValueFormatter).getDecimalDigits() != mDecimals))
            mAxisValueFormatter = new DefaultAxisValueFormatter(mDecimals);

        return mAxisValueFormatter;
    }

    protected ValueFormatter mAxisValueFormatter;

    /*** below are the customizable line styles **/

    /**
     * Enables the grid line to be drawn in dashed mode, e.g. like this
     * "- - - - - -". THIS ONLY WORKS IF HARDWARE-ACCELERATION IS TURNED OFF.
     * Keep in mind that hardware acceleration boosts performance.
     *
     * @param lineLength  the length of the line pieces
     * @param spaceLength the length of space in between the pieces
     * @param phase
     */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    /**
     * Enables the grid line to be drawn in dashed mode, e.g. like this
     * "- - - - - -". THIS ONLY WORKS IF HARDWARE-ACCELERATION IS TURNED OFF.
     * Keep in mind that hardware acceleration boosts performance.
     *
     * @param dashPathEffect
     */
    public void setGridDashedLine(DashPathEffect dashPathEffect) {
        mGridDashPathEffect = dashPathEffect;
    }

    /**
     * Disables the grid line to be drawn in dashed mode.
     */
    public void disableGridDashedLine() {
        mGridDashPathEffect = null;
    }

    /**
     * Returns true if the grid dashed-line effect is enabled, false if not.
     */
    public boolean isGridDashedLineEnabled() {
        return mGridDashPathEffect != null;
    }

    /**
     * Returns the DashPathEffect that is set for grid line
     */
    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    /**
     * Enables the axis line to be drawn in dashed mode, e.g. like this
     * "- - - - - -". THIS ONLY WORKS IF HARDWARE-ACCELERATION IS TURNED OFF.
     * Keep in mind that hardware acceleration boosts performance.
     *
     * @param lineLength  the length of the line pieces
     * @param spaceLength the length of space in between the pieces
     * @param phase
     */
    public void enableAxisLineDashedLine(float lineLength, float spaceLength, float phase) {
        mAxisLineDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    /**
     * Enables the axis line to be drawn in dashed mode, e.g. like this
     * "- - - - - -". THIS ONLY WORKS IF HARDWARE-ACCELERATION IS TURNED OFF.
     * Keep in mind that hardware acceleration boosts performance.
     *
     * @param dashPathEffect
     */
    public void setAxisLineDashedLine(DashPathEffect dashPathEffect) {
        mAxisLineDashPathEffect = dashPathEffect;
    }

    /**
     * Disables the axis line to be drawn in dashed mode.
     */
    public void disableAxisLineDashedLine() {
        mAxisLineDashPathEffect = null;
    }

    /**
     * Returns true if the axis dashed-line effect is enabled, false if not.
     */
    public boolean isAxisLineDashedLineEnabled() {
        return mAxisLineDashPathEffect != null;
    }

    /**
     * Returns the DashPathEffect that is set for axis line
     */
    public DashPathEffect getAxisLineDashPathEffect() {
        return mAxisLineDashPathEffect;
    }


    public abstract void computeRequiredOffset();

    /**
     * Returns the maximum value this axis can have.
     */
    public double getAxisMaximum() {
        return mAxisMaximum;
    }

    /**
     * Returns the minimum value this axis can have.
     */
    public double getAxisMinimum() {
        return mAxisMinimum;
    }

    /**
     * By calling this method, any custom maximum value that has been previously set is reseted,
     * and the calculation is done automatically.
     */
    public void resetAxisMaximum() {
        // Only the flag is cleared. mAxisMaximum keeps its last value until the axis is
        // recalculated.
        mCustomAxisMax = false;
    }


    public abstract double getCurrentAxisMax();

    /**
     * Returns true, if the maximum value on the axis has been customized.
     */
    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    /**
     * By calling this method, any custom minimum value that has been previously set is reseted,
     * and the calculation is done automatically.
     */
    public void resetAxisMinimum() {
        // Only the flag is cleared. mAxisMinimum keeps its last value until the axis is
        // recalculated.
        mCustomAxisMin = false;
    }

    public abstract double getCurrentAxisMin();

    /**
     * Returns true, if the minimum value on the axis has been customized.
     */
    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    /**
     * Set a custom minimum value for the axis to be drawn.
     *
     * @param minValue
     */
    public void setAxisMinimum(double minValue) {

        mCustomAxisMin = true;
        mAxisMinimum = minValue;
        // The range is measured against whatever maximum is currently stored. For example, a
        // maximum of 100 and a new minimum of -20 give a range of 120. If the maximum is set
        // afterwards, setAxisMaximum recomputes the range, so either order ends consistent.
        mAxisRange = Math.abs(mAxisMaximum - minValue);
    }

    /**
     * Deprecated. Use {@link #setAxisMinimum(double min)} instead.
     *
     * @param minValue
     */
    @Deprecated
    public void setAxisMinValue(double minValue) {
        setAxisMinimum(minValue);
    }

    /**
     * Set a custom maximum value for the axis to be drawn.
     *
     * @param max
     */
    public void setAxisMaximum(double max) {

        mCustomAxisMax = true;
        mAxisMaximum = max;
        // The range uses the stored minimum, mirroring setAxisMinimum.
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    /**
     * Deprecated. Use {@link #setAxisMaximum(double max)} instead.
     *
     * @param max
     */
    @Deprecated
    public void setAxisMaxValue(double max) {
        setAxisMaximum(max);
    }

    public abstract void calculate(double min, double max);

    /**
     * A null or empty list is ignored, so the previous categories and range stay in place.
     * Otherwise the caller's list itself is stored, and the range spans category indices: four
     * categories give calculate(0, 3).
     */
    public void calculate(List<String> s) {
        if (s != null && s.size() != 0) {
            currentAxisCategory = s;
            calculate(0, s.size() - 1);
        }
    }

    /**
     * This method is only used for calculating the space the axis needs on orthogonal axis (like yOffset for xAxis) and doesn't effect the space between velues and labels.
     *
     * @param space
     */
    public void setSpaceMin(double space) {
        mSpaceMin = space;
    }

    public double getSpaceMin() {
        return mSpaceMin;
    }

    /**
     * This method is only used for calculating the space the axis needs on orthogonal axis (like yOffset for xAxis) and doesn't effect the space between velues and labels.
     *
     * @param space
     */
    public void setSpaceMax(double space) {
        mSpaceMax = space;
    }

    public double getSpaceMax() {
        return mSpaceMax;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setViewPortHandler(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    public Transformer getTransformer() {
        return transformer;
    }

    public void setTransformer(Transformer transformer) {
        this.transformer = transformer;
    }

    /**
     * Linear, polar linear and date-time scales build ticks from the current numeric min and max.
     * Ordinal scales build them from the category list. Any other type computes nothing here.
     */
    public void computeAxisValues() {
        if (scaleType == ScaleType.LINEAR || scaleType == ScaleType.POLAR_LINEAR || scaleType == ScaleType.DATETIME)
            scaleObject.computeAxisValues(getCurrentAxisMin(), getCurrentAxisMax(), this);
        else if (scaleType == ScaleType.ORDINAL || scaleType == ScaleType.POLAR_ORDINAL)
            ((OrdinalScale) scaleObject).computeAxisValues(currentAxisCategory, this);
    }

    public ZChart getChart() {
        return chart;
    }

    /*
     * The getters below repeat the is...() getters under the bean names Kotlin callers read and
     * assign as properties (drawGridLines = true).
     */
    public boolean getDrawAxisLine() {
        return isDrawAxisLineEnabled();
    }

    public boolean getDrawGridLines() {
        return isDrawGridLinesEnabled();
    }

    public boolean getDrawGridLinesBehindData() {
        return isDrawGridLinesBehindDataEnabled();
    }

    public boolean getDrawLabels() {
        return isDrawLabelsEnabled();
    }

    public boolean getDrawLimitLinesBehindData() {
        return isDrawLimitLinesBehindDataEnabled();
    }

    public boolean getDrawTickMark() {
        return isDrawTickMark();
    }

    public boolean getTruncateTick() {
        return isTruncateTick();
    }

    public enum LabelCountType {
        AUTO, ROTATE,
    }

    public enum ScaleType {
        ORDINAL, LINEAR, DATETIME, POLAR_LINEAR, POLAR_ORDINAL,
    }


    /**
     * The width is built from the offsets around each part that is drawn. For example, with a 5 px
     * offset, a rotated label width of 40 and a title line height of 18, the width is 5 + 40 + 5 +
     * 18 + 5 = 73. A disabled axis, or one with neither labels nor title, needs 0.
     */
    public float getRequiredWidth() {

        if (isEnabled()) {
            if (isDrawLabelsEnabled() || isDrawAxisTitle()) {
                float required = getXOffset();

                if (isDrawLabelsEnabled()) {
                    required += mLabelRotatedWidth;
                    required += getXOffset();
                }

                if (isDrawAxisTitle()) {
                    Paint paint = getAxisTitlePaint();
                    String text = getAxisTitle();
                    Utils.calcTextHeight(paint, text);

                    // The title takes one line height of the title paint, whatever the title text
                    // is.
                    required += Utils.getLineHeight(paint);
                    required += getXOffset();
                }
                return required;
            }
        }
        return 0;
    }


    /**
     * This mirrors getRequiredWidth, using the rotated label height and the Y offset. For example,
     * 5 + 20 + 5 + 18 + 5 = 53.
     */
    public float getRequiredHeight() {

        if (isEnabled()) {
            if (isDrawLabelsEnabled() || isDrawAxisTitle()) {
                float required = getYOffset();

                if (isDrawLabelsEnabled()) {

                    required += mLabelRotatedHeight;
                    required += getYOffset();
                }
                if (isDrawAxisTitle()) {
                    Paint paint = getAxisTitlePaint();
                    String text = getAxisTitle();
                    Utils.calcTextHeight(paint, text);

                    required += Utils.getLineHeight(paint);
                    required += getYOffset();
                }
                return required;
            }
        }
        return 0;

    }

    public AxisScaleBase getScaleObject() {
        return scaleObject;
    }

    public ScaleType getScaleType() {
        return this.scaleType;
    }

    /**
     * Set default scaletype is Ordinal type
     * If the chart is polar chart, can set the polar ordinal type
     *
     * @param scaleType
     */
    public void setScaleType(ScaleType scaleType) {
        // The transformer is swapped only when the scale type crosses between polar and non-polar.
        // A move within one family keeps the existing transformer and its state. This check must
        // run before this.scaleType is overwritten, because it compares the old type with the new
        // one.
        if ((this.scaleType == ScaleType.POLAR_ORDINAL || this.scaleType == ScaleType.POLAR_LINEAR)
                && (scaleType != ScaleType.POLAR_ORDINAL && scaleType != ScaleType.POLAR_LINEAR)) {
            setTransformer(new Transformer(getRequiredTouchMatrix()));
        } else if ((this.scaleType != ScaleType.POLAR_ORDINAL && this.scaleType != ScaleType.POLAR_LINEAR)
                && (scaleType == ScaleType.POLAR_ORDINAL || scaleType == ScaleType.POLAR_LINEAR)) {
            setTransformer(new PolarTransformer(getRequiredTouchMatrix()));
        }

        this.scaleType = scaleType;
        // scaleObject is always replaced to match scaleType. computeAxisValues depends on this
        // pairing, since it casts scaleObject to OrdinalScale for ordinal types. Subclasses that
        // assign either field directly must keep the two in step.
        switch (scaleType) {
            case DATETIME:
                scaleObject = new TimeScale();
                break;
            case ORDINAL:
            case POLAR_ORDINAL:
                scaleObject = new OrdinalScale();
                break;
            case POLAR_LINEAR:
            case LINEAR:
                scaleObject = new LinearScale();
                break;
        }
    }

    /**
     * Only an XAxis uses the X touch matrix. Every other subclass gets the Y touch matrix.
     */
    private Matrix getRequiredTouchMatrix() {
        if (this instanceof XAxis) {
            return mViewPortHandler.getXTouchMatrix();
        } else {
            return mViewPortHandler.getYTouchMatrix();
        }
    }

    public boolean isDrawAxisTitle() {
        return drawAxisTitle;
    }

    public void setDrawAxisTitle(boolean drawAxisTitle) {
        this.drawAxisTitle = drawAxisTitle;
    }

    public String getAxisTitle() {
        return axisTitle;
    }

    public void setAxisTitle(String axisTitle) {
        this.axisTitle = axisTitle;
    }

    public float getAxisTitleSize() {
        return axisTitleSize;
    }

    /**
     * The size is stored as given, with no dp conversion, while the default is 15 dp converted to
     * px.
     */
    public void setAxisTitleSize(float axisTitleSize) {
        this.axisTitleSize = axisTitleSize;
    }

    public void setAxisTitleTypeface(Typeface axisTitleTypeface) {
        this.axisTitleTypeface = axisTitleTypeface;
    }

    public Typeface getAxisTitleTypeface() {
        return this.axisTitleTypeface;
    }

    public Paint getAxisTitlePaint() {
        // reset clears anything left on the shared title paint by earlier callers before the title
        // settings are applied. Every caller gets the same instance.
        mAxisTitlePaint.reset();
        mAxisTitlePaint.setTypeface(getAxisTitleTypeface());
        mAxisTitlePaint.setTextSize(getAxisTitleSize());
        return mAxisTitlePaint;
    }

    /*
    * Get the equivalent value of the tick label by comparing the tick label with the formatted label.
    * @param label of the tick
    * @return value of label, return should compare with Double.NaN to check whether the return value is valid or not
    */
    public double getValueForTickLabel(String label) {
        // For ordinal scales, the search window is the visible range cut down to the data range,
        // then to the category list. For example, a visible range of 1.4..5.2 with data 2..4 and
        // six categories gives floor 1 raised to 2, and ceil 6 lowered to 4, so indices 2..4 are
        // checked. The first match wins, and its index is returned as a double.
        if (this.scaleType == ScaleType.ORDINAL || this.scaleType == ScaleType.POLAR_ORDINAL) {
            if (this.getCurrentAxisCategory() != null) {
                int startIndex, endIndex;

                double calMinBorder;
                double calMaxBorder;

                calMinBorder = Math.floor(getCurrentAxisMin());
                if (calMinBorder < dataMin) {
                    calMinBorder = Math.floor(dataMin);
                }
                startIndex = (int) calMinBorder;
                calMaxBorder = Math.ceil(this.getCurrentAxisMax());
                if (calMaxBorder > dataMax) {
                    calMaxBorder = Math.ceil(dataMax);
                }
                endIndex = (int) calMaxBorder;

                if (startIndex < 0) {
                    startIndex = 0;
                }
                if (endIndex > this.getCurrentAxisCategory().size() - 1) {
                    endIndex = this.getCurrentAxisCategory().size() - 1;
                }

                for (int i = startIndex; i <= endIndex; i++) {
                    String formattedLabel = getValueFormatter().getAxisLabel(this.getCurrentAxisCategory().get(i), this);
                    if (formattedLabel.equals(label)) {
                        return i;
                    }
                }
            }
        } else if(!(this.scaleType == ScaleType.ORDINAL || this.scaleType == ScaleType.POLAR_ORDINAL)) {
            // For other scales, the label is compared with the formatted tick labels, and the tick
            // value is returned on a match. This expects mEntryCount to be no larger than
            // mAxisValueEntries.length.
            for (int i = 0; i < mEntryCount; i++) {
                String formattedLabel = getFormattedLabel(i);
                if (formattedLabel.equals(label)) {
                    return mAxisValueEntries[i];
                }
            }
        }
        // NaN means no tick label matched. Callers must test with Double.isNaN, since NaN never
        // equals itself.
        return Double.NaN; // Check return value for Double.NaN before use
    }

    /**
     * Returns the maximum width of limitline
     */
    public float getLimitValueMaxWidth() {

        // calculate the width of the label (in pixels)
        float longestLimitValueWidth = 0f;

        List<LimitLine> limitLines = getLimitLines();
        if (limitLines != null) {
            Paint p = new Paint();

            for (LimitLine line : getLimitLines()) {
                // Only enabled limit lines count. With none, the result is 0.
                if (line.isEnabled()) {
                    p.setTypeface(getTypeface());
                    p.setTextSize(getTextSize());
                    String label = getValueFormatter().getAxisLabel(line.getLimit(), this);
                    float calcLimitValueWidth = Utils.calcTextWidth(p, label);
                    // When labels are rotated, the width is that of the bounding box of the
                    // rotated text. That box uses the formatted limit value's width and the limit
                    // label's text height.
                    if (getLabelRotationAngle() != 0f) {
                        calcLimitValueWidth = Utils.getSizeOfRotatedRectangleByDegrees(calcLimitValueWidth, Utils.calcTextHeight(p, line.getLabel() + ""), getLabelRotationAngle()).width;
                    }
                    // The limit line's own stroke width is added to the text size.
                    float limitLineWithLabelWidth = calcLimitValueWidth + line.getLineWidth();
                    if (limitLineWithLabelWidth > longestLimitValueWidth) {
                        longestLimitValueWidth = limitLineWithLabelWidth;
                    }
                }
            }
        }
        // Truncation caps the width at maxTickWidth. That field defaults to NaN, and Math.min
        // returns NaN if either argument is NaN, so maxTickWidth must be set while truncation is
        // on.
        if (isTruncateTick())
            longestLimitValueWidth = Math.min(longestLimitValueWidth, maxTickWidth);

        return longestLimitValueWidth;
    }

    /**
     * Returns the maximum height of limitline
     */
    public float getLimitValueMaxHeight() {

        // calculate the height of the label (in pixels)
        float longestLimitValueHeight = 0f;

        List<LimitLine> limitLines = getLimitLines();
        if (limitLines != null) {
            Paint p = new Paint();

            for (LimitLine line : getLimitLines()) {
                if (line.isEnabled()) {
                    p.setTypeface(getTypeface());
                    p.setTextSize(getTextSize());
                    String label = line.getLabel() + "";
                    float calcLimitValueHeight = Utils.calcTextHeight(p, label);
                    // When rotated, the height comes from the rotated box of the formatted value's
                    // width and the label's height. Unlike the width, the height is never
                    // truncated.
                    if (getLabelRotationAngle() != 0f) {
                        float calcLinelimitValueWidth = Utils.calcTextWidth(p, getValueFormatter().getAxisLabel(line.getLimit(), this));
                        calcLimitValueHeight = Utils.getSizeOfRotatedRectangleByDegrees(calcLinelimitValueWidth, calcLimitValueHeight, getLabelRotationAngle()).height;
                    }
                    float limitLineWithLabelHeight = calcLimitValueHeight + line.getLineWidth();
                    if (limitLineWithLabelHeight > longestLimitValueHeight) {
                        longestLimitValueHeight = limitLineWithLabelHeight;
                    }
                }
            }
        }

        return longestLimitValueHeight;
    }
}
