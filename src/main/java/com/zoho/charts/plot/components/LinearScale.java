/*
 * Lays out ticks for a numeric axis, writing all results into the shared AxisBase. computeSize
 * measures the longest label, optionally truncates it, and compares the space each label needs
 * along the axis with the viewport length. From that comparison and the label-count mode it
 * chooses a tick interval and whether labels are drawn at the user's angle or flat.
 * computeAxisValues reads the stored interval and expands it into tick positions on multiples of
 * the interval between min and max. It also sets the entry count and the number of decimals to
 * show.
 */
package com.zoho.charts.plot.components;

import android.graphics.Paint;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.Utils;

public class LinearScale extends AxisScaleBase {

    /**
     * Ticks fall on whole multiples of axisBase.interval, so the interval that computeSize or a
     * caller last stored decides the result.
     */
    @Override
    public void computeAxisValues(double min, double max, AxisBase axisBase) {

        double interval = axisBase.interval;
        double range = Math.abs(max - min);

        if (interval == 0.0 || range <= 0 || Double.isInfinite(range)) {
            axisBase.mAxisValueEntries = new double[]{};
            axisBase.mEntryCount = 0;
            return;
        }

        // An X axis whose data is a single value gets exactly one tick at that value, since the
        // span gives no room to step through.
        if (axisBase instanceof XAxis && axisBase.dataMin == axisBase.dataMax) {
            axisBase.mAxisValueEntries = new double[]{axisBase.dataMax};
            axisBase.mEntryCount = 1;
            return;
        }

        // Worked case: min 3, max 47, interval 10 give first = ceil(0.3)*10 = 10 and last =
        // floor(4.7)*10 = 40, so the ticks are 10, 20, 30, 40.
        double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;

        // Nudging last up by one ulp keeps the final tick when repeated f += interval drifts just
        // past the exact multiple.
        double last = interval == 0.0 ? 0.0 : Utils.nextUp(Math.floor(max / interval) * interval);

        double f;
        int i;
        int n = 0;

        if (interval != 0.0) {

            // Counts ticks with the same accumulating additions used to fill them, so the count
            // and the stored values agree.
            for (f = first; f <= last; f += interval) {
                ++n;
            }
        }

        axisBase.mEntryCount = n;

        // The array is only replaced when too short, so it may be longer than n; entries past
        // mEntryCount are left over from earlier runs.
        if (axisBase.mAxisValueEntries.length < n)
            axisBase.mAxisValueEntries = new double[n];

        for (f = first, i = 0; i < n; f += interval, ++i) {

            // normalizes -0.0 to 0.0
            if (f == 0.0)
                f = 0.0;

            axisBase.mAxisValueEntries[i] = f;
        }

        // set decimals
        if (interval < 1) {
            // Fractional intervals need enough decimals to tell ticks apart: 0.05 gives ceil(1.30)
            // = 2 and 0.1 gives 1.
            axisBase.mDecimals = (int) Math.ceil(-Math.log10(interval));
        } else {
            axisBase.mDecimals = 0;
        }
    }

    /**
     * Sets axisBase.interval, the applied rotation angle and the label sizes by testing whether
     * the longest label fits the viewport flat or rotated.
     */
    @Override
    public void computeSize(AxisBase axisBase, ZChart chart, String longest) {

        Paint timerTextPaint = new Paint();
        timerTextPaint.setTypeface(axisBase.getTypeface());
        timerTextPaint.setTextSize(axisBase.getTextSize());

        FSize labelSize = Utils.calcTextSize(timerTextPaint, longest);
        float labelWidth = labelSize.width;
        float labelHeight = labelSize.height;
        float labelRotatedWidth = labelWidth;
        float labelRotatedHeight = labelHeight;
        float angle = axisBase.userRotationAngle;

        // The bounding box of the label rotated by userRotationAngle gives the rotated footprint
        // used in the fit tests below.
        FSize rotatedFSize = Utils.getSizeOfRotatedRectangleByDegrees(labelWidth, labelHeight, angle);
        labelRotatedWidth = rotatedFSize.width;
        labelRotatedHeight = rotatedFSize.height;

        axisBase.mLabelWidth = Math.round(labelWidth);
        axisBase.mLabelHeight = Math.round(labelHeight);
        axisBase.mLabelRotatedWidth = Math.round(labelRotatedWidth);
        axisBase.mLabelRotatedHeight = Math.round(labelRotatedHeight);

        // drange is the span currently visible, so the interval follows scrolling and zooming
        // rather than the full data range.
        double scrollrange = axisBase.getCurrentAxisMin();
        double drange = Math.abs(axisBase.getCurrentAxisMax() - scrollrange);

        boolean isSingleDataEntry = ((axisBase instanceof XAxis) && (axisBase.dataMin == axisBase.dataMax));

        float truncatedTickHeight = 0;

        boolean tickTruncation = axisBase.isTruncateTick();

        if (tickTruncation) {

            float maxTruncatedTickWidth = axisBase.getMaxTickWidth();

            // This condition, repeated below, marks an axis drawn vertically on screen, where
            // labels stack and their height lies along the axis.
            if (((axisBase instanceof XAxis) && chart.isRotated()) || (axisBase instanceof YAxis && !chart.isRotated())) {

                // For an angled label wider than the limit, the limit becomes a length along the
                // slanted text: the part left after the height's cos projection, divided by sin of
                // the angle; 0.017453292 converts degrees to radians.
                if (angle != 0 && axisBase.mLabelRotatedWidth > maxTruncatedTickWidth) {

                    //This width is logical. Consider - Truncated angled tick with the width of the viewport

                    maxTruncatedTickWidth = (float) ((maxTruncatedTickWidth - Math.abs(axisBase.mLabelHeight * (float) Math.cos(angle * 0.017453292F))) / Math.sin(angle * 0.017453292F));
                }

            } else {

                // Along a horizontal axis the width limit caps the label's vertical extent
                // instead, so it is kept as a height.
                truncatedTickHeight = maxTruncatedTickWidth;

                if (angle != 0 && axisBase.mLabelRotatedHeight > maxTruncatedTickWidth) {

                    maxTruncatedTickWidth = (float) (((double) truncatedTickHeight - Math.abs(axisBase.mLabelHeight * (float) Math.cos(angle * 0.017453292F))) / Math.sin(angle * 0.017453292F));
                }
            }

            // The truncated label is measured again so the fit tests below use the text as it will
            // be drawn.
            labelSize = Utils.calcTextSize(timerTextPaint, Utils.getTruncatedLabel(longest, timerTextPaint, maxTruncatedTickWidth));
            rotatedFSize = Utils.getSizeOfRotatedRectangleByDegrees(labelSize, angle);

        }

        // mWidth is the flat label's extent along the axis, mHeight the rotated label's extent,
        // and mLengthCompare the viewport length they must share.
        double mWidth = ((axisBase instanceof XAxis) && chart.isRotated()) || (axisBase instanceof YAxis && !chart.isRotated()) ? labelSize.height : labelSize.width;

        double mHeight = ((axisBase instanceof XAxis) && chart.isRotated()) || (axisBase instanceof YAxis && !chart.isRotated()) ? rotatedFSize.height : rotatedFSize.width;

        double mLengthCompare = ((axisBase instanceof XAxis) && chart.isRotated()) || (axisBase instanceof YAxis && !chart.isRotated()) ? chart.getViewPortHandler().contentHeight() : chart.getViewPortHandler().contentWidth();

        float labelCount = axisBase.getLabelCount();
        boolean isAutoAngle = axisBase.isCustomRotation;

        if (mLengthCompare > 0) {

            switch (axisBase.labelCountType) {
                case AUTO: {

                    if (mLengthCompare > 0) {

                        if (isSingleDataEntry) {

                            axisBase.mLabelRotatedWidth = axisBase.mLabelWidth;
                            axisBase.mLabelRotatedHeight = axisBase.mLabelHeight;
                            // A single X value uses an interval of at least 1 so computeAxisValues
                            // steps once past dataMax.
                            axisBase.interval = Math.max(axisBase.dataMax, 1);
                            axisBase.setLabelRotationAngle(0);
                            axisBase.userRotationAngle = angle;
                            axisBase.isCustomRotation = isAutoAngle;
                            break;
                        } else {

                            if (axisBase.scaleType == AxisBase.ScaleType.LINEAR) {

                                // a is how many flat labels fit and b how many rotated ones fit;
                                // for example 600 px with mWidth 100 and mHeight 40 gives a = 6, b
                                // = 15.
                                int a = (int) Math.floor(mLengthCompare / mWidth);
                                int b = (int) Math.floor(mLengthCompare / mHeight);

                                // When flat labels already exceed labelCount, both are capped to
                                // it, which makes a >= b and sends the next test to the flat
                                // branch.
                                if (a > labelCount) {
                                    a = (int) labelCount;
                                    b = (int) labelCount;
                                }

                                // Flat labels fit at least as many ticks as rotated ones, so
                                // rotation is dropped and the interval aims at a labels.
                                if (a >= b && a <= labelCount) {

                                    axisBase.mLabelRotatedWidth = axisBase.mLabelWidth;
                                    axisBase.mLabelRotatedHeight = axisBase.mLabelHeight;
                                    axisBase.interval = getInterval(axisBase, drange, a);
                                    axisBase.setLabelRotationAngle(0);
                                    axisBase.userRotationAngle = angle;
                                    axisBase.isCustomRotation = isAutoAngle;
                                    break;

                                } else if (b <= labelCount) {
                                    // Rotation packs more labels than flat text while staying
                                    // within labelCount, so the user angle is applied.
                                    axisBase.interval = getInterval(axisBase, drange, labelCount);
                                    axisBase.setLabelRotationAngle(angle);
                                    axisBase.isCustomRotation = isAutoAngle;
                                } else {
                                    // Neither count fits labelCount; the interval aims at
                                    // labelCount and labels stay flat only if that many flat
                                    // labels fit the length.
                                    double count = getInterval(axisBase, drange, labelCount);
                                    double printWidth = (float) Math.floor(drange / count) * mWidth;
                                    if (printWidth < mLengthCompare) {
                                        axisBase.mLabelRotatedWidth = axisBase.mLabelWidth;
                                        axisBase.mLabelRotatedHeight = axisBase.mLabelHeight;
                                        axisBase.interval = count;
                                        axisBase.setLabelRotationAngle(0);
                                    } else {
                                        axisBase.interval = count;
                                        axisBase.setLabelRotationAngle(angle);
                                    }
                                    axisBase.userRotationAngle = angle;
                                    axisBase.isCustomRotation = isAutoAngle;
                                    break;

                                }

                            } else {
                                // Non-linear scale types skip the fit tests and always get flat
                                // labels with a labelCount-based interval.
                                axisBase.mLabelRotatedWidth = axisBase.mLabelWidth;
                                axisBase.mLabelRotatedHeight = axisBase.mLabelHeight;
                                axisBase.interval = getInterval(axisBase, drange, labelCount);
                                axisBase.setLabelRotationAngle(0);
                                axisBase.userRotationAngle = angle;
                                axisBase.isCustomRotation = isAutoAngle;
                                break;
                            }
                        }
                    }
                    break;
                }

                case ROTATE: {

                    if (isSingleDataEntry) {

                        axisBase.interval = Math.max(axisBase.dataMax, 1);
                        axisBase.setLabelRotationAngle(0);
                        axisBase.userRotationAngle = angle;
                        axisBase.isCustomRotation = isAutoAngle;
                        break;
                    } else {

                        // Overlap calculation only for horizontal rotation
                        if (!(angle > 0) || axisBase.scaleType == AxisBase.ScaleType.POLAR_LINEAR) {
                            // With no positive angle, or on a polar linear axis, the interval is
                            // just the visible span split into labelCount whole steps.
                            axisBase.interval = Math.ceil(drange / labelCount);
                            axisBase.setLabelRotationAngle(angle);
                            axisBase.userRotationAngle = angle;
                            axisBase.isCustomRotation = isAutoAngle;
                            break;
                        }
                        // Rotated labels sit h / sin(angle) apart along the axis; for h 12 px at
                        // 30 degrees that is 24 px, so 480 px gives canFit 20.
                        double canFit = Math.ceil(mLengthCompare / distBetweenRotatedRect(angle, labelSize.height));
                        // canFit is used only while it stays within labelCount + 2; past that
                        // labelCount limits the tick count.
                        if (canFit <= labelCount + 2) {
                            axisBase.interval = Math.ceil(drange / canFit);
                        } else {
                            axisBase.interval = Math.ceil(drange / labelCount);
                        }


                        axisBase.setLabelRotationAngle(angle);
                        axisBase.userRotationAngle = angle;
                        axisBase.isCustomRotation = isAutoAngle;

                    }

                    break;
                }
            }
        }
        // Both sizes came from a pool and are returned here once every measurement has been read.
        FSize.recycleInstance(rotatedFSize);
        FSize.recycleInstance(labelSize);

    }

    /**
     * Turns range / maxLabelCount into a rounded interval; for instance a rounded value of 80 has
     * magnitude 10 and digit 8, which exceeds 6 and snaps to 100.
     */
    public double getInterval(AxisBase axisBase, double range, double maxLabelCount) {

        double rawInterval = range / maxLabelCount;
        double interval = Utils.roundToNextSignificant(rawInterval);
        // The cast truncates log10 toward zero, so 80 gives 10^1 = 10 as the magnitude of its
        // leading digit.
        double intervalMagnitude = Utils.roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        int intervalSigDigit = (int) (interval / intervalMagnitude);
        if (intervalSigDigit > 6) {
            interval = Math.floor(10 * intervalMagnitude);
        }

        double mInterval = interval;
        // Intervals below the axis's maximum decimal interval keep their fraction; larger ones are
        // rounded up to a whole number.
        if (Math.abs(mInterval) < axisBase.getMaximumDecimalInterval()) {
            return mInterval;
        }

        return Math.ceil(mInterval);
    }

    /**
     * distance between two rotated lines
     */
    private float distBetweenRotatedRect(float angle, float rectHeight) {
        // The gap along the axis between parallel rotated labels of height rectHeight; at 90
        // degrees it equals the height, and it grows as the angle flattens.
        return (float) Math.abs(rectHeight / Math.sin((float) (Math.PI / 180 * angle)));
    }

}
