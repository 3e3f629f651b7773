/*
 * Lays out ticks for category axes, whose positions are whole indices, writing results into the
 * shared AxisBase. computeSize measures the longest label and sets an integer interval and the
 * applied rotation from how many categories are visible and how much room the viewport gives. One
 * computeAxisValues overload steps that interval through a numeric range and clamps the result to
 * the data bounds. The other picks every interval-th label from a list. Both rely on the interval
 * computeSize or a caller last stored.
 */
package com.zoho.charts.plot.components;

import android.graphics.Paint;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.Utils;

import java.util.List;

public class OrdinalScale extends AxisScaleBase {

    /**
     * A single Paint is kept per scale and reset before each measurement so settings from an
     * earlier axis do not carry over.
     */
    private final Paint mAxisLabelPaint = new Paint();

    @Override
    public void computeAxisValues(double min, double max, AxisBase axisBase) {

        double interval = axisBase.interval;
        double range = Math.abs(max - min);

        // The span is floored and held at least 1, so the empty case below is reached only for a
        // zero interval or an infinite span.
        range = Math.max(1.0, Math.floor(range));

        if (interval == 0.0 || range <= 0 || Double.isInfinite(range)) {
            axisBase.mAxisValueEntries = new double[]{};
            axisBase.mEntryCount = 0;
            return;
        }

        // Worked case: min -0.4, max 9.6, interval 2 round to 0 and 10, giving first 0 and last
        // 10; a dataMax of 9 then pulls last back to 8, leaving 0, 2, 4, 6, 8.
        double first = interval == 0.0 ? 0.0 : Math.ceil(Math.round(min) / interval) * interval;
        double last = interval == 0.0 ? 0.0 : Math.floor(Math.round(max) / interval) * interval;

        double f;
        int i;
        int n = 0;

        // clamp the first and last entries to the data bounds
        if (axisBase.dataMin != Double.MAX_VALUE)
            for (; first < Math.floor(axisBase.dataMin); first += interval) {
            }

        // Double.MAX_VALUE for dataMin and -Double.MAX_VALUE for dataMax mean no data bound is
        // known, so that side is not clamped.
        if (axisBase.dataMax != -Double.MAX_VALUE)
            for (; last > Math.ceil(axisBase.dataMax); last -= interval) {

            }
        if (interval != 0.0) {

            for (f = first; f <= last; f += interval) {
                ++n;
            }
        }

        axisBase.mEntryCount = n;

        // Unlike the linear scale, the array is resized whenever its length differs, so its length
        // always equals n.
        if (axisBase.mAxisValueEntries.length != n)
            axisBase.mAxisValueEntries = new double[n];

        for (f = first, i = 0; i < n; f += interval, ++i) {

            // normalizes -0.0 to 0.0
            if (f == 0.0)
                f = 0.0;

            axisBase.mAxisValueEntries[i] = f;
        }
    }


    /**
     * Keeps every interval-th label starting at index 0; with 7 labels and interval 3 it keeps
     * indices 0, 3 and 6.
     */
    public void computeAxisValues(List<String> labelEntries, AxisBase axisBase) {

        if (labelEntries == null || labelEntries.size() == 0) {
            axisBase.mAxisLabelEntries = new String[]{};
            axisBase.mEntryCount = 0;
            return;
        }

        // A fractional interval is rounded up because labels can only be chosen at whole indices;
        // 0.5 becomes 1.
        double interval = Math.ceil(axisBase.interval);
        double range = Math.max(1, labelEntries.size());

        if (interval == 0.0 || range <= 0 || Double.isInfinite(range)) {
            axisBase.mAxisLabelEntries = new String[]{};
            axisBase.mEntryCount = 0;
            return;
        }

        String first = labelEntries.get(0);
        String last = labelEntries.get(labelEntries.size() - 1);

        int f;
        int i;
        int n = 0;

        if (interval != 0.0) {

            for (f = 0; f < labelEntries.size(); f += interval) {
                ++n;
            }
        }

        axisBase.mEntryCount = n;

        if (axisBase.mAxisLabelEntries.length != n)
            axisBase.mAxisLabelEntries = new String[n];

        for (f = 0, i = 0; i < n; f += interval, ++i) {
            // f is an int, so the += on the line above casts the rounded-up interval back to a
            // whole index step.
            axisBase.mAxisLabelEntries[i] = labelEntries.get(f);
        }

    }

    /**
     * Sets an integer interval and the applied rotation from how many categories are visible and
     * whether their labels fit the viewport.
     */
    @Override
    public void computeSize(AxisBase axisBase, ZChart chart, String longest) {


        mAxisLabelPaint.reset();
        mAxisLabelPaint.setTypeface(axisBase.getTypeface());
        mAxisLabelPaint.setTextSize(axisBase.getTextSize());

        FSize labelSize = Utils.calcTextSize(mAxisLabelPaint, longest);
        float labelWidth = labelSize.width;
        float labelHeight = labelSize.height;
        float labelRotatedWidth = labelWidth;
        float labelRotatedHeight = labelHeight;
        float angle = axisBase.userRotationAngle;

        FSize rotatedFSize = Utils.getSizeOfRotatedRectangleByDegrees(labelWidth, labelHeight, angle);
        labelRotatedWidth = rotatedFSize.width;
        labelRotatedHeight = rotatedFSize.height;

        axisBase.mLabelWidth = Math.round(labelWidth);
        axisBase.mLabelHeight = Math.round(labelHeight);
        axisBase.mLabelRotatedWidth = Math.round(labelRotatedWidth);
        axisBase.mLabelRotatedHeight = Math.round(labelRotatedHeight);



        double scrollRange = axisBase.getCurrentAxisMin();
        double scrollRangeMax = axisBase.getCurrentAxisMax();

        // The visible span is rounded to a whole number of categories and held at least 1, so the
        // divisions below never divide by zero.
        long drangeInd = Math.max(1, Math.round(Math.abs(scrollRangeMax - scrollRange)));

        double drange = drangeInd;

        boolean isOrientationHorizontal = ((axisBase instanceof XAxis && chart.isRotated()) || (axisBase instanceof YAxis && !chart.isRotated()));

        double mLengthCompare = isOrientationHorizontal ? chart.getViewPortHandler().contentHeight() : chart.getViewPortHandler().contentWidth();


        // When the visible window is wider than the data on both sides, only the data categories
        // are counted and the length is scaled by their share; data 0..9 gives drange 10, and with
        // mAxisRange 20 the length is halved.
        if (scrollRange < axisBase.dataMin && scrollRangeMax > axisBase.dataMax) {

            drangeInd = Math.round(Math.abs(axisBase.dataMax - axisBase.dataMin)) + 1;
            drange = drangeInd;

            double scroll = drange / axisBase.mAxisRange;

            mLengthCompare *= scroll;
        }

        double mWidth = isOrientationHorizontal ? labelSize.height : labelSize.width;

        double mHeight = isOrientationHorizontal ? labelRotatedHeight : labelRotatedWidth;

        float labelCount = axisBase.getLabelCount();
        boolean customrotation = axisBase.isCustomRotation;

        if (mLengthCompare > 0) {

            switch (axisBase.labelCountType) {
                case AUTO: {


                    if (mLengthCompare > 0) {

                        if (axisBase.scaleType == AxisBase.ScaleType.ORDINAL) {


                            // Labels stay flat at interval 1 when one category's pixel width holds
                            // a label and the visible categories stay within labelCount + 2.
                            if (mWidth <= axisBase.getTransformer().getPixelRangeForDomainValue(1.0) && drange <= labelCount + 2) {

                                axisBase.mLabelRotatedWidth = axisBase.mLabelWidth;
                                axisBase.mLabelRotatedHeight = axisBase.mLabelHeight;
                                axisBase.interval = 1;
                                axisBase.setLabelRotationAngle(0);
                                axisBase.userRotationAngle = angle;
                                break;


                            } else if (drange <= labelCount + 2) {

                                // Every category is still shown, but rotated, since a flat label
                                // is wider than its category.
                                axisBase.interval = 1;
                                axisBase.setLabelRotationAngle(angle);
                                axisBase.userRotationAngle = angle;
                                axisBase.isCustomRotation = customrotation;


                            } else {

                                // The interval splits the categories into about labelCount steps;
                                // a estimates the total flat footprint with 20 units of padding
                                // per label to decide between flat and rotated text.
                                double count = Math.ceil(drange / labelCount);
                                double a = (float) Math.round(drange / count) * (mWidth + 20);
                                if (a < mLengthCompare) {
                                    axisBase.mLabelRotatedWidth = axisBase.mLabelWidth;
                                    axisBase.mLabelRotatedHeight = axisBase.mLabelHeight;
                                    axisBase.interval = count;
                                    axisBase.setLabelRotationAngle(0);
                                } else {
                                    axisBase.interval = count;
                                    axisBase.setLabelRotationAngle(angle);
                                }
                                axisBase.userRotationAngle = angle;
                                axisBase.isCustomRotation = customrotation;

                                break;
                            }

                        } else {


                            // Non-ordinal category axes always draw flat labels, so the rotated
                            // sizes are replaced by the flat ones.
                            axisBase.mLabelRotatedWidth = axisBase.mLabelWidth;
                            axisBase.mLabelRotatedHeight = axisBase.mLabelHeight;

                            //Do not check mLengthCompare - If OrdinalYAxis labels ae too big - and when its set in Auto mode, it will render a single tick on visibility

                            if (drange <= labelCount + 2) {

                                axisBase.interval = 1;
                                axisBase.setLabelRotationAngle(0);
                                axisBase.userRotationAngle = angle;
                                break;


                            } else {


                                // xEntry is the last tick at or before index scrollRangeMax - 1;
                                // for scrollRangeMax 21 and count 5 it is 20.
                                double count = Math.ceil(drange / labelCount);
                                double xEntry = count == 0 ? 0 : Math.floor(Math.round(scrollRangeMax - 1) / count) * count;

                                if (axisBase.dataMax != -Double.MAX_VALUE)
                                    for (; xEntry > Math.ceil(axisBase.dataMax); xEntry -= count) {

                                    }
                                // widen the interval until the last tick sits far enough from the axis end
                                while (true) {

                                    // Traced from count 5 with scrollRangeMax 21: the gap 20 - 20
                                    // = 0 is under 2.5, count 6 puts the last tick at 18 with gap
                                    // 2 under 3, and count 7 puts it at 14 with gap 6, which is
                                    // enough.
                                    if (count == 1||scrollRangeMax - 1 - xEntry >= count / 2) {
                                        break;
                                    } else {
                                        count += 1;
                                        xEntry = count == 0 ? 0 : Math.floor(Math.round(scrollRangeMax - 1) / count) * count;

                                        if (axisBase.dataMax != -Double.MAX_VALUE)
                                            for (; xEntry > Math.ceil(axisBase.dataMax); xEntry -= count) {

                                            }

                                    }
                                }
								axisBase.interval = count;
								axisBase.setLabelRotationAngle(0);
								axisBase.userRotationAngle = angle;
								break;


                            }
                        }
                    }
                    break;
                }

                case ROTATE: {

                    // Overlap calculation only for horizontal rotation
                    if (!(angle > 0) || axisBase.scaleType == AxisBase.ScaleType.POLAR_ORDINAL) {

                        // With no positive angle, or on a polar ordinal axis, the categories are
                        // split into labelCount whole steps without an overlap check.
                        axisBase.interval = Math.ceil(drange / labelCount);

                    } else {


                        // Rotated labels sit labelHeight / sin(angle) apart along the axis, so
                        // canFit is how many rotated labels the length holds.
                        double canFit = Math.ceil(mLengthCompare / distBetweenRotatedRect(angle, labelHeight));


                        // Every category gets a label only when the visible count is within two of
                        // both labelCount and canFit.
                        if (drange <= labelCount + 2 && (drange <= canFit + 2)) {
                            axisBase.interval = 1;
                        } else if (canFit <= labelCount + 2) {
                            axisBase.interval = Math.ceil(drange / canFit);
                        } else {
                            axisBase.interval = Math.ceil(drange / labelCount);
                        }

                    }

                    // In ROTATE mode the user angle is applied in every branch, unlike AUTO, which
                    // may fall back to flat labels.
                    axisBase.setLabelRotationAngle(angle);
                    axisBase.userRotationAngle = angle;
                    axisBase.isCustomRotation = customrotation;

                    break;
                }
            }
        }

        // Both pooled sizes are handed back after their last use.
        FSize.recycleInstance(rotatedFSize);
        FSize.recycleInstance(labelSize);

    }

    /**
     * distance between two rotated lines
     */
    private float distBetweenRotatedRect(float angle, float rectHeight) {
        // At 90 degrees the gap equals rectHeight; ROTATE calls this only for a positive angle,
        // which avoids the zero sine of a flat label.
        return (float) Math.abs(rectHeight / Math.sin((float) (Math.PI / 180 * angle)));
    }


}
