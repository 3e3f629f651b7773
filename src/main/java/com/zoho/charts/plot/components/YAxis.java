package com.zoho.charts.plot.components;

import android.graphics.Paint;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.ViewPortHandler;

import java.util.List;

/**
 * A value axis. A chart can have several; each has an index that data sets refer to, a side it is
 * drawn on, and space added above and below the data range.
 */
public class YAxis extends AxisBase {

    /**
     * the side of the chart the axis is drawn on
     */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    /**
     * whether the labels are drawn outside the content rect or inside it
     */
    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean mDrawTopYLabelEntry = true;
    private boolean mDrawBottomYLabelEntry = true;
    /**
     * space above and below the data range, in percent of the range
     */
    protected float mSpacePercentTop = 10f;
    protected float mSpacePercentBottom = 10f;

    public YAxis(ZChart chart, ViewPortHandler viewPortHandler, Transformer transformer, AxisDependency axisDependency) {
        super(chart, viewPortHandler, transformer);
        this.mAxisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setAxisDependency(AxisDependency axisDependency) {
        mAxisDependency = axisDependency;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }

    public YAxisLabelPosition getPosition() {
        return mPosition;
    }

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return mDrawTopYLabelEntry;
    }

    public boolean isDrawBottomYLabelEntryEnabled() {
        return mDrawBottomYLabelEntry;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        mDrawTopYLabelEntry = enabled;
    }

    public void setDrawBottomYLabelEntry(boolean enabled) {
        mDrawBottomYLabelEntry = enabled;
    }

    /**
     * sets the space above the data range in percent of the range, e.g. 10 adds a tenth
     */
    public void setSpaceTop(float percent) {
        mSpacePercentTop = percent;
    }

    public float getSpaceTop() {
        return mSpacePercentTop;
    }

    public void setSpaceBottom(float percent) {
        mSpacePercentBottom = percent;
    }

    public float getSpaceBottom() {
        return mSpacePercentBottom;
    }

    /**
     * Stores the data bounds, then widens them by the top and bottom space (in percent of the range)
     * and the padding into the axis bounds, unless a custom minimum or maximum is set. Example: data
     * 0..100 with 10 % space on each side gives -10..110.
     */
    @Override
    public void calculate(double dataMin, double dataMax) {
        this.dataMin = dataMin;
        this.dataMax = dataMax;
        // A custom bound replaces the data bound before the range is taken, so the space
        // percentages apply to the custom-bounded range.
        double min = mCustomAxisMin ? mAxisMinimum : dataMin;
        double max = mCustomAxisMax ? mAxisMaximum : dataMax;

        // Example: data 5..5 with no custom bounds becomes 4..6, a range of 2, so 10 % space on
        // each side gives 3.8..6.2 before padVal.
        double range = Math.abs(max - min);
        // A zero-width range is widened by one on each side.
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        range = Math.abs(max - min);

        // padVal is added beyond the percentage space. A custom bound is kept exactly, with
        // neither space nor padding.
        mAxisMinimum = mCustomAxisMin ? mAxisMinimum : min - range / 100f * mSpacePercentBottom - padVal;
        mAxisMaximum = mCustomAxisMax ? mAxisMaximum : max + range / 100f * mSpacePercentTop + padVal;
        // Always non-negative, even if a custom minimum is set above the maximum.
        mAxisRange = Math.abs(mAxisMinimum - mAxisMaximum);
    }

    @Override
    public void computeRequiredOffset() {
        // Stays empty for any scale type not listed below, and is then passed to computeSize as it
        // is.
        String longest = "";
        switch (scaleType) {
            case LINEAR:
            case POLAR_LINEAR:
                // When all the data is one value, no interval or axis values are computed. Only
                // that value's label is measured.
                if (dataMin == dataMax) {
                    longest = getValueFormatter().getAxisLabel(dataMin, this);
                } else {
                    // The interval is refreshed from the current range and label count before the
                    // axis values are recomputed and measured.
                    interval = ((LinearScale) scaleObject).getInterval(this, mAxisRange, getLabelCount());
                    computeAxisValues();
                    longest = getLongestLabel();
                }
                break;
            case ORDINAL:
            case POLAR_ORDINAL:
                longest = getLongestLabelOfAllDataForOrdinal();
                break;
            case DATETIME:
                TimeScale timeScaleObject = (TimeScale) scaleObject;
                // The visible span is spread over the label count, with at least 1 per label.
                // Example: 30 over 6 labels gives 5, and 3 over 6 labels is raised to 1.
                double equivalentDays = timeScaleObject.convertToNormalDate(Math.abs(getCurrentAxisMax() - getCurrentAxisMin()));
                double requiredDays = Math.max(1, equivalentDays / getLabelCount());
                interval = requiredDays * TimeScale.getValue(timeScaleObject.intervalType);
                computeAxisValues();
                longest = getLongestLabel();
                break;
        }
        // The required axis size comes from the widest label text chosen above.
        scaleObject.computeSize(this, chart, longest);
    }

    /**
     * the formatted y category with the greatest text width, from the custom order if there is one,
     * else from the visible data sets on this axis
     */
    public String getLongestLabelOfAllDataForOrdinal() {
        String completeLabel = "";
        // Starts below any real width, so the first label is always taken, even one measuring 0.
        int mostWidth = -999;
        Paint paint = getAxisLabelPaint();
        // A non-empty custom order wins. Otherwise hidden data sets, sets on another axis index
        // and entries without a y string are skipped. If nothing is found, the result is empty.
        if (customCategoryOrder == null || customCategoryOrder.isEmpty()) {
            List<DataSet> dataSets = chart.getData().getDataSets();
            for (DataSet set : dataSets) {
                if (!set.isVisible() || set.getAxisIndex() != getAxisIndex()) {
                    continue;
                }
                for (Entry entry : set.getValues()) {
                    String yStr = entry.getyString();
                    if (yStr == null) {
                        continue;
                    }
                    // The formatted text is measured, not the raw category, since that is what
                    // gets drawn.
                    yStr = getValueFormatter().getAxisLabel(yStr, this);
                    int width = com.zoho.charts.plot.utils.Utils.calcTextWidth(paint, yStr);
                    if (mostWidth < width) {
                        mostWidth = width;
                        completeLabel = yStr;
                    }
                }
            }
        } else {
            for (String item : customCategoryOrder) {
                String yStr = getValueFormatter().getAxisLabel(item, this);
                int width = com.zoho.charts.plot.utils.Utils.calcTextWidth(paint, yStr);
                if (mostWidth < width) {
                    mostWidth = width;
                    completeLabel = yStr;
                }
            }
        }
        return completeLabel;
    }

    @Override
    public float getRequiredLabelWidthOffset() {
        // Labels drawn inside the content rect need no room outside it.
        if (mPosition == YAxisLabelPosition.INSIDE_CHART) {
            return 0;
        }
        // A forced width replaces the measured width, and no tick mark size is added. NaN means no
        // maximum is set.
        if (isForceMaxTickWidth() && !Float.isNaN(maxTickWidth)) {
            return maxTickWidth;
        }
        // With truncation, the label width is capped at maxTickWidth. The tick mark length is
        // added on top.
        return (isTruncateTick() && !Float.isNaN(maxTickWidth) ? Math.min(mLabelRotatedWidth, maxTickWidth) : mLabelRotatedWidth)
                + (isDrawTickMark() ? getTickMarkSize() : 0.0f);
    }

    @Override
    public float getRequiredLabelHeightOffset() {
        if (mPosition == YAxisLabelPosition.INSIDE_CHART) {
            return 0;
        }
        // The height is limited by the same maxTickWidth as the width.
        if (isForceMaxTickWidth() && !Float.isNaN(maxTickWidth)) {
            return maxTickWidth;
        }
        return (isTruncateTick() && !Float.isNaN(maxTickWidth) ? Math.min(mLabelRotatedHeight, maxTickWidth) : mLabelRotatedHeight)
                + (isDrawTickMark() ? getTickMarkSize() : 0.0f);
    }

    /**
     * the line height of the axis title, or 0 without a title
     */
    public float getDescriptionOffset() {
        float offset = 0;
        // getAxisTitle must not return null here.
        if (!getAxisTitle().equals("")) {
            Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
            Paint paint = new Paint();
            paint.setTextSize(getAxisTitleSize());
            // The return value is the font's line spacing at the title size, measured with the
            // default typeface.
            offset = paint.getFontMetrics(fontMetrics);
        }
        return offset;
    }

    /**
     * The smallest value shown: while zoomed in on a laid-out view, the value at whichever content
     * edge of the axis direction holds the smaller one; otherwise the axis minimum.
     */
    @Override
    public double getCurrentAxisMin() {
        // If the content is not laid out, or the chart is fully zoomed out in y, the stored axis
        // bounds are used.
        if (!isZoomedIn()) {
            return mAxisMinimum;
        }
        // Either edge can map to the smaller value, depending on rotation and on the transform
        // direction, so both are compared.
        return Math.min(valueAtStartEdge(), valueAtEndEdge());
    }

    @Override
    public double getCurrentAxisMax() {
        if (!isZoomedIn()) {
            return mAxisMaximum;
        }
        return Math.max(valueAtStartEdge(), valueAtEndEdge());
    }

    private boolean isZoomedIn() {
        float length = chart.isRotated() ? mViewPortHandler.contentWidth() : mViewPortHandler.contentHeight();
        // A content length of 10 px or less counts as not laid out yet.
        return length > 10 && !mViewPortHandler.isFullyZoomedOutY();
    }

    private double valueAtStartEdge() {
        return transformer.getValueForPixel(chart.isRotated() ? mViewPortHandler.contentLeft() : mViewPortHandler.contentTop());
    }

    private double valueAtEndEdge() {
        return transformer.getValueForPixel(chart.isRotated() ? mViewPortHandler.contentRight() : mViewPortHandler.contentBottom());
    }
}
