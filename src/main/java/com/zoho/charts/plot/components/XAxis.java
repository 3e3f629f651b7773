/*
 * Models an axis that derives its range from data, sizes its labels and reports the margin they
 * need. calculate sets the axis minimum, maximum and range from the data bounds;
 * computeRequiredOffset then picks an interval per scale type, computes the axis values, finds the
 * longest label and hands it to the scale object's computeSize. The label sizes stored there are
 * what the two offset getters turn into margins. The current min and max follow the viewport when
 * zoomed, so later calls see the visible range rather than the whole axis.
 */
package com.zoho.charts.plot.components;

import android.graphics.Paint;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.utils.Transformer;
import com.zoho.charts.plot.utils.Utils;
import com.zoho.charts.plot.utils.ViewPortHandler;

import java.util.List;

public class XAxis extends AxisBase
{
    private boolean mAvoidFirstLastClipping = false;
    private XAxisPosition mPosition = XAxisPosition.TOP;

    /**
     * Starts with a 4 dp label offset and 15 requested labels, the count that interval
     * calculations divide by.
     */
    public XAxis(ZChart chart, ViewPortHandler viewPortHandler, Transformer transformer)
    {
        super(chart, viewPortHandler, transformer);
        mYOffset = Utils.convertDpToPixel(4f);
        setLabelCount(15);
    }

    public XAxisPosition getPosition()
    {
        return mPosition;
    }

    public void setPosition(XAxisPosition pos)
    {
        mPosition = pos;
    }

    /**
     * If set to true, the chart will avoid that the first and last x axis
     * label entry(s) touch the left or right end of the chart.
     */
    public void setAvoidFirstLastClipping(boolean enabled)
    {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled()
    {
        return mAvoidFirstLastClipping;
    }

    /**
     * Stores the data bounds and derives the axis bounds: equal bounds are widened by the power of
     * ten at or above the value, e.g. 250 gives ceil(log10 250) = 3, so ±1000 and a range of −750
     * to 1250, while a zero value uses 1, giving ±1. Custom bounds replace the computed ones;
     * otherwise spacing and padVal are added outside the data.
     */
    @Override
    public void calculate(double dataMin, double dataMax) {
        this.dataMin = dataMin;
        this.dataMax = dataMax;

        // if the min and max data are the same, make the min smaller
        // and max bigger
        if (Math.abs(dataMax - dataMin) == 0)
        {
            double val = dataMin == 0.0 ? 1.0 : dataMin;

            int tick = (int)Math.ceil(Math.log10(val));

            dataMax += Math.pow(10, tick);
            dataMin -= Math.pow(10, tick);
        }

        // if custom, use value as is, else use data value
        double minimum = mCustomAxisMin ? mAxisMinimum : dataMin - mSpaceMin - padVal;
        double maximum = mCustomAxisMax ? mAxisMaximum : dataMax + mSpaceMax + padVal;

        mAxisMinimum = minimum;
        mAxisMaximum = maximum;

        // calc actual range
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    /**
     * Finds the widest label the axis will draw and passes it to the scale's computeSize, which
     * sets the final interval and rotation; for linear and date-time scales the axis values are
     * computed first so getLongestLabel has labels to measure.
     */
    @Override
    public void computeRequiredOffset() {
        String longest = "";
        switch (scaleType) {
            case LINEAR:
                if(dataMin ==  dataMax) {
                    longest = getValueFormatter().getAxisLabel(dataMin, this);
                } else {
                    interval = ((LinearScale)scaleObject).getInterval(this, mAxisRange, getLabelCount());
                    computeAxisValues();

                    longest = getLongestLabel();
                }
                break;
            case ORDINAL:
            case POLAR_ORDINAL:
                longest = getLongestLabelOfAllDataForOrdinal();
                break;
            case DATETIME:
                TimeScale timeScaleObject = (TimeScale)scaleObject;
                // Provisional interval: visible span in units over the label count, at least one
                // unit, e.g. 60 days with 15 labels under DAY gives 4 × 8.64e7 ms; computeSize may
                // replace it.
                double equivalentDays = timeScaleObject.convertToNormalDate(Math.abs(getCurrentAxisMax() - getCurrentAxisMin()));
                double requiredDays = equivalentDays / getLabelCount();
                requiredDays = Math.max(1, requiredDays);
                interval = requiredDays * TimeScale.getValue(timeScaleObject.intervalType);

                computeAxisValues();

                longest = getLongestLabel();
                break;
        }
        scaleObject.computeSize(this, chart, longest);
    }

    /**
     * Margin the labels need across the axis: zero for labels drawn inside the content, the forced
     * tick width when forced, otherwise the rotated label width (capped at maxTickWidth when
     * truncating) plus the tick mark length.
     */
    @Override
    public float getRequiredLabelWidthOffset()
    {
        if (getPosition() != XAxisPosition.TOP_INSIDE && getPosition() != XAxisPosition.BOTTOM_INSIDE) {
            if (isForceMaxTickWidth() && maxTickWidth != Float.NaN)
                return maxTickWidth;
            else
                return (isTruncateTick() ? Math.min(mLabelRotatedWidth, maxTickWidth) : mLabelRotatedWidth) + (isDrawTickMark() ? getTickMarkSize() : 0.0f);
        }

        return 0;
    }

    /**
     * Same rule as the width offset, using the rotated label height.
     */
    @Override
    public float getRequiredLabelHeightOffset()
    {
        if (getPosition() != XAxisPosition.TOP_INSIDE && getPosition() != XAxisPosition.BOTTOM_INSIDE) {
            if (isForceMaxTickWidth() && maxTickWidth != Float.NaN)
                return maxTickWidth;
            else
                return (isTruncateTick() ? Math.min(mLabelRotatedHeight, maxTickWidth) : mLabelRotatedHeight) + (isDrawTickMark() ? getTickMarkSize() : 0.0f);
        }

        return 0;
    }

    /**
     * Position of the x-labels
     *
     */
    public enum XAxisPosition {
        TOP, BOTTOM, TOP_INSIDE, BOTTOM_INSIDE
    }

    /**
     * Returns the font's line spacing at the title text size when a title is set, else 0.
     */
    public float getDescriptionOffset(){
        float offset = 0;
        if (!getAxisTitle().equals("")){
            Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
            Paint paint = new Paint();

            paint.setTextSize(getAxisTitleSize());
            offset = paint.getFontMetrics(fontMetrics);
        }
        return offset;
    }

    /**
     * While zoomed in with content wider than 10 px, the visible minimum is the content edge pixel
     * mapped back to a value, using top and bottom on a rotated chart and the far edge when
     * inverted; otherwise the full axis minimum.
     */
    @Override
    public double getCurrentAxisMin()
    {
        float min = chart.isRotated() ?  mViewPortHandler.contentTop() :  mViewPortHandler.contentLeft();
        float max = chart.isRotated() ?  mViewPortHandler.contentBottom() :  mViewPortHandler.contentRight();
        return mViewPortHandler.contentWidth() > 10 && !mViewPortHandler.isFullyZoomedOutX() ? (isInverted() ? transformer.getValueForPixel(max) : transformer.getValueForPixel(min)) :  mAxisMinimum;
    }

    /**
     * Mirror of getCurrentAxisMin for the visible maximum.
     */
    @Override
    public double getCurrentAxisMax()
    {
        float min = chart.isRotated() ?  mViewPortHandler.contentTop() :  mViewPortHandler.contentLeft();
        float max = chart.isRotated() ?  mViewPortHandler.contentBottom() :  mViewPortHandler.contentRight();
        return mViewPortHandler.contentWidth() > 10 && !mViewPortHandler.isFullyZoomedOutX() ? (!isInverted() ? transformer.getValueForPixel(max) :transformer.getValueForPixel(min)) :  mAxisMaximum;
    }

    /**
     * Returns the formatted category label with the greatest text width, taken from the custom
     * category order when it is non-empty, otherwise from x strings of visible data sets, skipping
     * nulls. Ties keep the first label found, and no labels give an empty string.
     */
    public String getLongestLabelOfAllDataForOrdinal() {

        String completeLabel = "";
        int mostWidth = -999;
        List<DataSet> dataSets = this.chart.getData().getDataSets();

        if(this.customCategoryOrder == null || this.customCategoryOrder.size() <= 0) {
            for(DataSet set : dataSets)
            {
                if (!set.isVisible())
                    continue;

                for (Entry entry : set.getValues())
                {
                    String xStr = entry.getxString();
                    if (xStr == null) continue;
                    xStr = getValueFormatter().getAxisLabel(xStr, this);
                    int width = Utils.calcTextWidth(getAxisLabelPaint(), xStr);
                    if (mostWidth < width) {
                        mostWidth = width;
                        completeLabel = xStr;
                    }
                }
            }
        } else {
            for(String item : this.customCategoryOrder) {
                String xStr = getValueFormatter().getAxisLabel(item, this);
                int width = Utils.calcTextWidth(getAxisLabelPaint(), xStr);
                if (mostWidth < width) {
                    mostWidth = width;
                    completeLabel = xStr;
                }
            }
        }

        return completeLabel;
    }
}
