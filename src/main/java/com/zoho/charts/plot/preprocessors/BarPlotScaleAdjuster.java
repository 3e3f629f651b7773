/*
 * Sizes bars, bar spacing and group spacing as fractions of one x unit, and sets the x padding and
 * minimum x zoom so that each bar group stays within its configured pixel width bounds.
 * findWidthRestrictionScaleForPadVal runs the core computation. When more than one non-stacked bar
 * data set is visible, it regroups the x values with the new fractions and computes again. Results
 * go into the chart's shared BarPlotOptions and into the inherited padding and scale fields that
 * PlotScaleAdjusterManager reads. If no pixel bounds are configured, fixed default fractions are
 * used and the zoom is left alone.
 */
package com.zoho.charts.plot.preprocessors;

import android.util.Log;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.plotdata.BarPlotOptions;

import java.util.ArrayList;

public class BarPlotScaleAdjuster extends IPlotScaleAdjuster {

    /**
     * The second pass is needed because prepareGroupXYValues repositions grouped bars using the
     * fractions from the first pass, and the second pass then sizes against those regrouped
     * values.
     */
    public void findWidthRestrictionScaleForPadVal(ZChart chart, double padVal) {
        findWidthRestrictionScaleForPadVal1(chart,padVal);
        BarPlotOptions options = (BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR);
        if (options == null) {
            return;
        }
        // Stacked bars occupy one slot per x value, so they count as a single bar whatever the
        // number of data sets.
        float visibleDataSet = options.isStack?1:chart.getData().getVisibleDataSetCount(chart.getData().getDataSetByType(ZChart.ChartType.BAR));
        if (visibleDataSet > 1) {
            chart.getData().prepareGroupXYValues(options.fBarWidth, options.fBarSpace, options.fGroupSpace);
            findWidthRestrictionScaleForPadVal1(chart,padVal);
        }
    }

    /**
     * Reads the pixel bounds from BarPlotOptions, picks a pixels-per-x-unit target, derives the
     * zoom that reaches it, and writes back the fractional widths. The padVal argument is the x
     * padding in axis units that other plots already need.
     */
    private void findWidthRestrictionScaleForPadVal1(ZChart chart, double padVal) {
        ArrayList<DataSet> newDataSetByType = chart.getData().getDataSetByType(ZChart.ChartType.BAR);
        ArrayList<DataSet> emptyDataset = new ArrayList<>();
        for (DataSet dataSet : newDataSetByType) {
            if (dataSet.isEmpty()) {
                emptyDataset.add(dataSet);
            }
        }
        newDataSetByType.removeAll(emptyDataset);

        // With no visible non-empty bar data, options, padding and scale keep whatever values they
        // already had.
        if (chart.getData().getVisibleDataSetCount(newDataSetByType) == 0) {
            return;
        }
        float contentLen = 0;
        BarPlotOptions options = (BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR);
        // Without pixel bounds, bars get half an x unit of padding on each side and the default
        // fractions from adjustSpacesForDefaultScale.
        if(options == null || (options.barMinWidPx == 0 && options.barMaxWidPx == 0)){
            setxPadVal(0.5);
            adjustSpacesForDefaultScale(chart);
            return;
        }
        // On a rotated chart the x axis runs vertically, so the available length is the content
        // height.
        if (chart.isRotated()) {
            contentLen = chart.getViewPortHandler().contentHeight();
        }
        else {
            contentLen = chart.getViewPortHandler().contentWidth();
        }

        float barGroupLen;
        float barCount;
        if(options.isStack){
            barCount = 1;
        }
        else{
            barCount = chart.getData().getVisibleDataSetCount(newDataSetByType);
        }
        // A small padding is replaced by 0.5 divided by the bar count. For example, 4 grouped bars
        // with padVal 0.3 give 0.125, and a single bar gives 0.5.
        if(padVal < 0.5 && !options.isRestrictViewPortToLevelMarkerWidth()){
            padVal = 0.5 / barCount;
        }
        // Pixel length of one group at the widest allowed bars. The level marker width acts as a
        // per-bar floor. For example, 3 bars, max 20, marker 0, bar space 2 and group space 10
        // give 3*(20+2)+10 = 76 px. The next line is the same length at the narrowest bars.
        barGroupLen = barCount * (Math.max(options.barMaxWidPx  , options.levelMarkerWidthPixel) + options.barSpacePx) + options.groupSpacePx;
        float barGroupLenTouch = barCount * (Math.max(options.barMinWidPx  , options.levelMarkerWidthPixel) + options.barSpacePx) + options.groupSpacePx;
        double mXAxisRange = chart.getData().getXMax() + chart.getXAxis().getSpaceMax() - (chart.getData().getXMin() - chart.getXAxis().getSpaceMin());
        double adjustRangedVal = mXAxisRange + (2 * padVal);
        // When all data shares one x value, the data range only holds the axis spaces, so the axis
        // range is used instead.
        if (chart.getData().getXMin() == chart.getData().getXMax()) {
            adjustRangedVal = chart.getXAxis().mAxisRange + (2 * padVal);
        }
        // Pixels each x unit gets at zoom 1.
        float totalRangePxCount = (float) (contentLen / adjustRangedVal);
        boolean entryCanShowEvenly = (barGroupLen * (adjustRangedVal)) <= contentLen;
        // The maximum-width group is used if every unit fits at that width, otherwise the
        // minimum-width group. If the unzoomed pixels per unit already lie between the two, they
        // are used as they are, which gives a zoom of 1.
        float requiredTotalRange = entryCanShowEvenly ? barGroupLen : barGroupLenTouch;
        if (totalRangePxCount >= barGroupLenTouch && totalRangePxCount <= barGroupLen) {
            requiredTotalRange = totalRangePxCount;
        }

        // The zoom needed to reach the target, never below 1. For example, a 76 px target with 38
        // px available gives a scale of 2.
        float scale = Math.max(1, requiredTotalRange / totalRangePxCount);
        // Converts pixel sizes into fractions of one x unit. With a 76 px target, 3 bars, bar
        // space 2 and group space 10: total bar width is 76-6-10 = 60, fBarWidth = 60/76/3 ≈
        // 0.263, fBarSpace = 2/76 and fGroupSpace = 10/76.
        float totalBWidth = requiredTotalRange - (barCount * options.barSpacePx) - options.groupSpacePx;
        Log.d("fBarWidth req in adjust",""+(totalBWidth/barCount));
        options.fBarWidth = (totalBWidth / requiredTotalRange) / barCount;
        options.fGroupSpace = (options.groupSpacePx / requiredTotalRange);
        options.fBarSpace = (options.barSpacePx / requiredTotalRange);
        setxPadVal(padVal);
        setScaleX(scale);
        // When everything fits at maximum width, the leftover length is added as equal padding on
        // both sides, so bars keep their maximum width instead of stretching. For example, 1000 px
        // content and a 76 px target fit about 13.16 units. With an adjusted range of 10, that
        // adds about 1.58 to each side.
        if (entryCanShowEvenly) {
            setxPadVal(getxPadVal() + ((contentLen / requiredTotalRange) - adjustRangedVal) / 2);
        }
        // With a level marker, the marker takes the computed slot width, and the bar width is
        // scaled by barMaxWidPx relative to the marker's pixel width.
        if(options.levelMarkerWidthPixel != 0){
            options.levelMarkerWidth = options.fBarWidth;
            options.fBarWidth = (options.levelMarkerWidth/options.levelMarkerWidthPixel)*options.barMaxWidPx;
        }

        if(barCount == 0){
            options.fBarWidth = 0f;
            options.fBarSpace = 0f;
            options.fGroupSpace = 0f;
            options.levelMarkerWidth = 0f;
        }
    }

    /**
     * Bars compute their own zoom, so this starts from zero required padding and does not use the
     * scale argument.
     */
    @Override
    public void prepareViewportAdjustmentProperties(ZChart chart, float updatedYAxisValuesScale) {
        findWidthRestrictionScaleForPadVal(chart,0);
    }

    /**
     * Default fractions apply only to grouped bars with more than one visible data set. With 4
     * sets: padding 0.125, group space 0.025, per-bar share (1-0.025)/4 = 0.24375, split 90/10
     * into bar width ≈ 0.219 and bar space ≈ 0.024, which together fill exactly one unit.
     */
    private void adjustSpacesForDefaultScale(ZChart chart) {
        ArrayList<DataSet> barDataSets = chart.getData().getDataSetByType(ZChart.ChartType.BAR);
        ArrayList<DataSet> emptyDataset = new ArrayList<>();
        for (DataSet dataSet : barDataSets) {
            if (dataSet.isEmpty()) {
                emptyDataset.add(dataSet);
            }
        }
        barDataSets.removeAll(emptyDataset);
        BarPlotOptions options = (BarPlotOptions) chart.getPlotOptions().get(ZChart.ChartType.BAR);
        int dataSetCount = chart.getData().getVisibleDataSetCount(barDataSets);
        if(options != null && !options.isStack && dataSetCount > 1) {
            setxPadVal(0.5f / dataSetCount);
            options.fGroupSpace = ((1f/dataSetCount) * 0.1f);
            float val = ((1f-options.fGroupSpace)/(dataSetCount));
            options.fBarWidth = (val *0.9f);
            options.fBarSpace = (val *0.1f);
            chart.getData().prepareGroupXYValues(options.fBarWidth, options.fBarSpace, options.fGroupSpace);
        }
    }

    /**
     * Bars never ask for vertical padding on any axis.
     */
    @Override
    public double getYPadVal(int axisIndex){
        return 0f;
    }
}
