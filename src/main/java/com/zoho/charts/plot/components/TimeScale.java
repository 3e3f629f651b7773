/*
 * Generates date-time axis ticks and sizes their labels, working in whole calendar units chosen by
 * intervalType. computeSize measures the longest label and picks the axis interval in milliseconds
 * plus a rotation angle. computeAxisValues later turns that interval into tick timestamps through
 * getTickLabels. getTickLabels snaps the range outward to unit boundaries with getMin and getMax,
 * aligns a start date with getTickDateForInterval, and steps a Calendar by the field from
 * getCalendarField. getValue and convertToNormalDate translate between millisecond spans and unit
 * counts, and all of these read the shared intervalType field.
 */
package com.zoho.charts.plot.components;

import android.graphics.Paint;

import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.utils.FSize;
import com.zoho.charts.plot.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class TimeScale extends AxisScaleBase
{
    /**
     * Unit read by every snapping, stepping and conversion method; changing it changes every tick
     * and interval computed afterwards.
     */
    public ScaleType intervalType = ScaleType.QUARTER;
    public enum ScaleType
    {
        YEAR,
        QUARTER,
        MONTH,
        WEEK,
        DAY,
        HOUR,
        MINUTE,
        SECOND,
        DATE
    }

    /**
     * Returns the length of one unit in milliseconds, e.g. DAY is 24×60×60×1000 = 8.64e7. MONTH is
     * a twelfth of YEAR and QUARTER three MONTHs, so these are fixed averages, and dividing a span
     * by them gives an approximate unit count rather than an exact calendar count.
     */
    public static double getValue(ScaleType type) {
        switch (type)
        {
            case YEAR:
                return 3.15569520E10;
            case QUARTER:
                return 7.889238e9;
            case MONTH:
                return 2.629746e9;
            case WEEK:
                return 6.048e8;
            case DAY:
            case DATE:
                return 8.64e7;
            case HOUR:
                return 3600000.0;
            case MINUTE:
                return 60000.0;
            case SECOND:
                return 1000.0;
            default:
                return 0.0;
        }
    }

    /**
     * Fills the axis value array with the tick timestamps; the array is reallocated only when the
     * tick count changes, otherwise the old one is overwritten in place.
     */
    @Override
    public void computeAxisValues(double min, double max, AxisBase axisBase) {
        int count = 0;
        ArrayList<Double> labels = new ArrayList<Double>(0);

        labels = getTickLabels((long)min, (long)max, axisBase);

        if(axisBase.mEntryCount != labels.size()) {
            axisBase.mEntryCount = labels.size();
            axisBase.mAxisValueEntries = new double[labels.size()];
        }

        for(double label : labels) {
            axisBase.mAxisValueEntries[count++] = label;

        }
    }

    /**
     * Rounds a timestamp up to the next unit boundary: getMin gives the start of the unit
     * containing time, and unless time already equals that start, one unit is added, e.g. MONTH
     * with a time on 10 March yields 1 April.
     */
    public long getMax(long time) {
        Calendar dateTime = new GregorianCalendar();
        dateTime.setTimeInMillis(time);
        Calendar startTime = new GregorianCalendar();
        startTime.setTimeInMillis(getMin(time));

        // A timestamp already on a boundary is its own ceiling, so a range ending exactly on a
        // boundary does not gain an extra unit.
        if (dateTime.equals(startTime)) {
            return dateTime.getTimeInMillis();
        }

        startTime.setTimeZone(TimeZone.getTimeZone("UTC"));
        switch (intervalType) {
            case YEAR:
                startTime.add(Calendar.YEAR, 1);
                break;
            case QUARTER:
                startTime.add(Calendar.MONTH, 3);
                break;
            case MONTH:
                startTime.add(Calendar.MONTH, 1);
                break;
            case WEEK:
                startTime.add(Calendar.DAY_OF_MONTH, 7);
                break;
            case DAY:
            case DATE:
                startTime.add(Calendar.DAY_OF_MONTH, 1);
                break;
            case HOUR:
                startTime.add(Calendar.HOUR_OF_DAY, 1);
                break;
            case MINUTE:
                startTime.add(Calendar.MINUTE, 1);
                break;
            case SECOND:
                startTime.add(Calendar.SECOND, 1);
                break;
        }

        return startTime.getTimeInMillis();
    }

    /**
     * Rounds a timestamp down to the start of its unit by rebuilding a calendar from only the
     * fields that unit keeps, e.g. QUARTER on 20 August gives month index 7/3*3 = 6, so 1 July.
     * WEEK then steps back a day at a time until the locale's first day of the week, at most six
     * steps. Fields are read in the default time zone, and for every type except SECOND the
     * result's zone is set to UTC before its time is read.
     */
    public long getMin(long time) {
        GregorianCalendar startTime = new GregorianCalendar();
        startTime.setTimeInMillis(time);
        switch (intervalType) {
            case YEAR:
                startTime = new GregorianCalendar(startTime.get(Calendar.YEAR), Calendar.JANUARY, 1);
                break;
            case QUARTER:
                int quarterIndex = startTime.get(Calendar.MONTH) / 3;
                startTime = new GregorianCalendar(startTime.get(Calendar.YEAR), quarterIndex * 3, 1);
                break;
            case MONTH:
                startTime = new GregorianCalendar(startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH), 1);
                break;
            case WEEK:
                startTime = new GregorianCalendar(startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH), startTime.get(Calendar.DAY_OF_MONTH));
                startTime.setTimeZone(TimeZone.getTimeZone("UTC"));
                while (startTime.get(Calendar.DAY_OF_WEEK) != startTime.getFirstDayOfWeek()) {
                    startTime.add(Calendar.DAY_OF_MONTH, -1);
                }
                break;
            case DAY:
            case DATE:
                startTime = new GregorianCalendar(startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH), startTime.get(Calendar.DAY_OF_MONTH));
                break;

            case HOUR:
                startTime = new GregorianCalendar(startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH), startTime.get(Calendar.DAY_OF_MONTH), startTime.get(Calendar.HOUR_OF_DAY), 0);
                break;

            case MINUTE:
                startTime = new GregorianCalendar(startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH), startTime.get(Calendar.DAY_OF_MONTH), startTime.get(Calendar.HOUR_OF_DAY), startTime.get(Calendar.MINUTE));
                break;

            case SECOND:
                startTime = new GregorianCalendar(startTime.get(Calendar.YEAR), startTime.get(Calendar.MONTH), startTime.get(Calendar.DAY_OF_MONTH), startTime.get(Calendar.HOUR_OF_DAY), startTime.get(Calendar.MINUTE), startTime.get(Calendar.SECOND));
                break;
        }

        if (intervalType != ScaleType.SECOND) {
            startTime.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        return startTime.getTimeInMillis();
    }

    /**
     * Maps the unit to the Calendar field that ticks are stepped by; QUARTER and MONTH both step
     * months and WEEK steps days, which is why getTickLabels multiplies the step by 3 or 7 for
     * them.
     */
    private int getCalendarField(ScaleType dateFormat) {
        int field = Calendar.MONTH;
        switch (dateFormat) {
            case YEAR:
                field = Calendar.YEAR;
                break;
            case QUARTER:
                break;
            case MONTH:
                break;
            case WEEK:
                field = Calendar.DAY_OF_MONTH;
                break;
            case DAY:
                field = Calendar.DAY_OF_MONTH;
                break;
            case HOUR:
                field = Calendar.HOUR_OF_DAY;
                break;
            case MINUTE:
                field = Calendar.MINUTE;
                break;
            case SECOND:
                field = Calendar.SECOND;
                break;
            case DATE:
                field = Calendar.DAY_OF_MONTH;
                break;
            default:
                break;
        }
        return field;
    }

    /**
     * Converts a millisecond span into a whole number of units, rounding up, e.g. 10 days (8.64e8
     * ms) under WEEK gives ceil(8.64e8 / 6.048e8) = ceil(1.43) = 2.
     */
    public double convertToNormalDate(double interval)
    {
        return Math.ceil(interval / getValue(intervalType));
    }

    /**
     * Aligns a start date down to a multiple of the step within its enclosing field, e.g. MONTH
     * with step 2 and a date in May (index 4) gives 4/2*2 = 4, so 1 May; YEAR with step 5 and 2023
     * gives 2020. For QUARTER the step arrives already multiplied by 3, so month index 7 becomes
     * 6. Day-based types can produce day 0 (day 1 with step 3), which the lenient calendar turns
     * into the last day of the previous month.
     */
    private Calendar getTickDateForInterval(Long startTime, int interval)
    {
        GregorianCalendar startDate = new GregorianCalendar();
        startDate.setTimeInMillis(startTime);
        GregorianCalendar newStartDate = new GregorianCalendar();

        switch (intervalType)
        {
            case YEAR:
                int j = startDate.get(Calendar.YEAR) / interval;
                newStartDate = new GregorianCalendar(j * interval, Calendar.JANUARY, 1);
                break;
            case QUARTER:
                int quarterIndex = (startDate.get(Calendar.MONTH) / interval) * interval;
                newStartDate = new GregorianCalendar(startDate.get(Calendar.YEAR), quarterIndex, 1);
                break;
            case MONTH:
                int index = (startDate.get(Calendar.MONTH) / interval) * interval;
                newStartDate = new GregorianCalendar(startDate.get(Calendar.YEAR), index, 1);
                break;
            case WEEK:
            case DAY:
            case DATE:
                int d = (startDate.get(Calendar.DAY_OF_MONTH) / interval) * interval;
                newStartDate = new GregorianCalendar(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), d);
                break;

            case HOUR:
                // Building from a date-only calendar leaves minutes and seconds at zero, so the
                // HOUR tick lands exactly on the aligned hour.
                int h = (startDate.get(Calendar.HOUR_OF_DAY) / interval) * interval;
                newStartDate = new GregorianCalendar(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
                newStartDate.set(Calendar.HOUR_OF_DAY, h);
                break;

            case MINUTE:
                int m = (startDate.get(Calendar.MINUTE) / interval) * interval;
                newStartDate = new GregorianCalendar(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
                newStartDate.set(Calendar.MINUTE, m);
                break;

            case SECOND:
                int s = (startDate.get(Calendar.SECOND) / interval) * interval;
                newStartDate = new GregorianCalendar(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
                newStartDate.set(Calendar.SECOND, s);
                break;
        }

        newStartDate.setTimeZone(TimeZone.getTimeZone("UTC"));

        return newStartDate;
    }

    /**
     * Produces tick timestamps for the axis. The requested min and max are clamped to the data
     * extent of this axis and snapped outward to unit boundaries. The step in units is the smaller
     * of the span plus one and the axis interval, but at least 1. Ticks start from the aligned
     * axis minimum and advance by that step, kept only inside [min, max].
     */
    private ArrayList<Double> getTickLabels(long min, long max, AxisBase axis)
    {
        ArrayList<Double> ticks = new ArrayList<>();
        double axisMin;
        double axisMax;

        if (axis instanceof XAxis) {
            axisMin = axis.getChart().getData().getXMin();
            axisMax = axis.getChart().getData().getXMax();
        } else {
            int index = axis.getAxisIndex();
            axisMin = axis.getChart().getData().getYMin(index);
            axisMax = axis.getChart().getData().getYMax(index);
        }
        // Takes the later of the requested and data minimum, snapped down; e.g. requested 1 Jan
        // but data starting 15 Mar under MONTH gives 1 Mar.
        min = min < getMin((long) axisMin) ? getMin((long) axisMin) : getMin(min);
        // Likewise takes the earlier of the requested and data maximum, snapped up to a boundary.
        max = max > getMax((long) axisMax) ? getMax((long) axisMax) : getMax(max);

        double realDiff = Math.abs(max - min);
        double equivNormalDays = convertToNormalDate(realDiff) + 1;

        double extreamIntervalInDays = convertToNormalDate((long) axis.interval);

        // Example under DAY: a 30-day span gives 31 here, and an axis interval of 4 days (3.456e8
        // ms) gives 4, so the step is 4 days; an interval of 0 gives 0 and is lifted to 1.
        int intervalInt = (int) Math.max(1.0, Math.min(equivNormalDays, extreamIntervalInDays));
        // Degenerate input (no labels wanted, empty or infinite span, or equal data bounds) yields
        // no ticks, except that a zero span or single-valued data yields the data minimum as the
        // only tick.
        if (axis.getLabelCount() == 0 || realDiff <= 0 || Double.isInfinite(realDiff) || axisMin == axisMax || Double.isInfinite(Math.abs(axisMax - axisMin))) {
            if (realDiff == 0 || axisMin == axisMax) {
                ticks.add(axisMin);
            }
            return ticks;
        }

        // Converts a count of quarters or weeks into months or days to match the stepping field,
        // e.g. a step of 2 quarters becomes 6 months.
        if (intervalType == ScaleType.QUARTER) {
            intervalInt *= 3;
        } else if (intervalType == ScaleType.WEEK) {
            intervalInt *= 7;
        }

        int field = getCalendarField(intervalType);
        // Ticks are generated from the aligned axis minimum, not from min, so dates before min are
        // walked over but not kept.
        Calendar tickDate = getTickDateForInterval((long) axis.getAxisMinimum(), intervalInt);

        while (tickDate.getTimeInMillis() <= max) {
            if (tickDate.getTimeInMillis() >= min) {
                ticks.add((double) tickDate.getTimeInMillis());
            }
            tickDate.add(field, intervalInt);
        }
        return ticks;
    }

    /**
     * Measures the longest label, stores its plain and rotated pixel sizes on the axis, then
     * chooses the axis interval in milliseconds and the label rotation from how many labels fit in
     * the available pixels. AUTO uses one unit per label when the span covers at most labelCount +
     * 2 units, otherwise a whole number of units per label; ROTATE keeps the user's angle.
     */
    @Override
    public void computeSize(AxisBase axisBase, ZChart chart, String str)
    {
        float measuredHeight;
        float measuredWidth;
        Paint paint = new Paint();
        paint.setTypeface(axisBase.getTypeface());
        paint.setTextSize(axisBase.getTextSize());
        FSize actualSize = Utils.calcTextSize(paint, str);

        measuredWidth = actualSize.width;
        measuredHeight = actualSize.height;

        float labelRotateAngle = axisBase.userRotationAngle;
        FSize rotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(measuredWidth, measuredHeight, labelRotateAngle);
        axisBase.mLabelWidth = Math.round(measuredWidth);
        axisBase.mLabelHeight = Math.round(measuredHeight);
        axisBase.mLabelRotatedWidth = Math.round(rotatedSize.width);
        axisBase.mLabelRotatedHeight = Math.round(rotatedSize.height);

        double currentMin = axisBase.getCurrentAxisMin();
        double currentMax = axisBase.getCurrentAxisMax();

        double mAxisRange = Math.abs(currentMax - currentMin);

        // The range is rounded to whole milliseconds before being turned into unit counts.
        mAxisRange = Math.round(mAxisRange);

        // Single-valued x data skips the range adjustment below and gets its own branch in AUTO.
        boolean isSingleValue = (axisBase instanceof XAxis && axisBase.dataMin == axisBase.dataMax);
        if (axisBase.isTruncateTick()) {
            float maxTickWidth = axisBase.getMaxTickWidth();

            // 0.017453292F converts degrees to radians
            if ((axisBase instanceof XAxis && chart.isRotated()) || (axisBase instanceof YAxis && !chart.isRotated())) {
                // For a label of height h at angle a, the room left along the label's baseline is
                // (maxTickWidth − |h·cos a|) / sin a; axes running vertically (x on a rotated
                // chart, y on an upright one) trigger this when the rotated width exceeds the
                // limit.
                if (labelRotateAngle != 0 && axisBase.mLabelRotatedWidth > maxTickWidth) {
                    maxTickWidth = (float)((maxTickWidth - Math.abs(axisBase.mLabelHeight * (float)Math.cos(labelRotateAngle * 0.017453292F))) / Math.sin(labelRotateAngle * 0.017453292F));
                }
            } else {
                // Same reduction for horizontally running axes, triggered by the rotated height
                // instead.
                if (labelRotateAngle != 0 && axisBase.mLabelRotatedHeight > maxTickWidth) {
                    maxTickWidth = (float)((maxTickWidth - Math.abs(axisBase.mLabelHeight * (float)Math.cos(labelRotateAngle * 0.017453292F))) / Math.sin(labelRotateAngle * 0.017453292F));
                }
            }

            // The rotated size is recomputed from the shortened text so the spacing checks below
            // measure the truncated label.
            String truncText = Utils.getTruncatedLabel(str, paint, maxTickWidth);
            FSize truncatedSize = Utils.calcTextSize(paint, truncText);
            rotatedSize = Utils.getSizeOfRotatedRectangleByDegrees(truncatedSize, labelRotateAngle);

            FSize.recycleInstance(truncatedSize);
        }

        // For vertically running axes the label height, rotated height and content height compete
        // for space; otherwise the widths do.
        double splitAt = (axisBase instanceof XAxis && chart.isRotated()) || (axisBase instanceof YAxis && !chart.isRotated()) ? actualSize.height : actualSize.width;
        double truncSpaceAt = (axisBase instanceof XAxis && chart.isRotated()) || (axisBase instanceof YAxis && !chart.isRotated()) ? rotatedSize.height : rotatedSize.width;
        double contentSpace = (axisBase instanceof XAxis && chart.isRotated()) || (axisBase instanceof YAxis && !chart.isRotated()) ? chart.getViewPortHandler().contentHeight() : chart.getViewPortHandler().contentWidth();

        // When the view extends past the data on both sides, only the share of the content
        // covering the data counts, e.g. data spanning half the axis range halves contentSpace,
        // and the range becomes the data span.
        if (!isSingleValue) {
            if (currentMin < axisBase.dataMin && currentMax > axisBase.dataMax) {
                mAxisRange = Math.abs(axisBase.dataMax - axisBase.dataMin);
                mAxisRange = Math.round(mAxisRange);
                contentSpace = contentSpace * (mAxisRange / axisBase.mAxisRange);
            }
        }

        boolean customRotation = axisBase.isCustomRotation;
        float labelCount = axisBase.getLabelCount();
        double intervalInDays = getValue(intervalType);
        // Pixel width of one unit, used to check whether an unrotated label fits between adjacent
        // one-unit ticks.
        double intervalInPixels = axisBase.getTransformer().getPixelRangeForDomainValue(intervalInDays);
        double equivalentDays = convertToNormalDate(mAxisRange);
        if(contentSpace > 0) {

            switch (axisBase.labelCountType) {
                case AUTO:
                    if(contentSpace > 0) {
                        // A single x value gets one unrotated label with an interval of at least
                        // 1; the break leaves the switch directly.
                        if (isSingleValue) {
                            axisBase.mLabelRotatedWidth = axisBase.mLabelWidth;
                            axisBase.mLabelRotatedHeight = axisBase.mLabelHeight;
                            axisBase.interval = Math.max(axisBase.dataMax, 1.0);
                            axisBase.setLabelRotationAngle(0.0F);

                            axisBase.userRotationAngle = labelRotateAngle;
                            axisBase.isCustomRotation = customRotation;
                            break;
                        }

                    int ticksFitInSpace = (int)Math.floor(contentSpace / splitAt);
                    double fitsWhenRotated = Math.floor(contentSpace / truncSpaceAt);

                    boolean areAllLabelsWithinCount = ticksFitInSpace > labelCount;
                    boolean isIntervalOne = ticksFitInSpace == labelCount;
                    // If the label fits within one unit's pixels and the span covers at most
                    // labelCount + 2 units, ticks go one per unit, unrotated; e.g. 12 days with 15
                    // labels under DAY.
                    if ((splitAt <= intervalInPixels) && (equivalentDays <= labelCount + 2)) {
                        axisBase.mLabelRotatedWidth = axisBase.mLabelWidth;
                        axisBase.mLabelRotatedHeight = axisBase.mLabelHeight;
                        axisBase.setLabelRotationAngle(0.0F);
                        axisBase.interval = intervalInDays;
                    } else if (equivalentDays <= labelCount + 2) {
                        axisBase.interval = intervalInDays;
                        axisBase.setLabelRotationAngle(labelRotateAngle);
                    } else {
                        // Otherwise each label covers a whole number of units, e.g. 90 days with
                        // 15 labels under DAY gives 6 days; did is the resulting label count (15),
                        // and labels stay unrotated only when 15 × (splitAt + 20) < contentSpace,
                        // a 20 px gap per label.
                        double interval = convertToNormalDate(mAxisRange) / labelCount;
                        interval = Math.ceil(interval);
                        interval = interval * getValue(intervalType);
                        interval = Math.max(1, interval);
                        long did = Math.round(mAxisRange / interval);
                        if (did * (splitAt + 20) < contentSpace) {
                            axisBase.mLabelRotatedWidth = axisBase.mLabelWidth;
                            axisBase.mLabelRotatedHeight = axisBase.mLabelHeight;
                            axisBase.interval = interval;
                            axisBase.setLabelRotationAngle(0.0F);
                        } else {
                            axisBase.interval = interval;
                            axisBase.setLabelRotationAngle(labelRotateAngle);
                        }
                    }

                    // Reassigns the angle and custom-rotation flag captured on entry, so they hold
                    // their entry values after the setLabelRotationAngle call.
                    axisBase.userRotationAngle = labelRotateAngle;
                    axisBase.isCustomRotation = customRotation;
                }
                    break;
                case ROTATE:
                    double reqDays = ((TimeScale) axisBase.scaleObject).convertToNormalDate(mAxisRange);
                    reqDays = reqDays / labelCount;
                    reqDays = Math.ceil(reqDays);
                    reqDays = Math.max(1, reqDays);

                    double interval = reqDays * getValue(intervalType);

                    // The interval stored is the visible range divided by the label count, rounded
                    // up, in milliseconds, with the user's angle kept.
                    interval = Math.ceil(mAxisRange / labelCount);

                    axisBase.interval = interval;
                    axisBase.setLabelRotationAngle(labelRotateAngle);
                    axisBase.userRotationAngle = labelRotateAngle;
                    axisBase.isCustomRotation = customRotation;
                    break;
            }
        }
        // Returns the pooled size objects once their values have been copied into the axis fields.
        FSize.recycleInstance(rotatedSize);
        FSize.recycleInstance(actualSize);
    }
}
