/*
 * Runs the registered adjusters in an order that settles the interplay between bar sizing and the
 * padding other plots need, and merges their results. The bar adjuster's zoom changes how many
 * axis units a pixel padding is worth. The padding others need changes the range bars must fit. So
 * startPreProcessing runs bars first, then the others at the bar zoom; if they need more padding,
 * it reruns bars with it, reruns the others at the new zoom, and then runs bars a final time. The
 * getters then combine the results by taking maximums, with the bar zoom given precedence.
 */
package com.zoho.charts.plot.preprocessors;

import com.zoho.charts.model.data.ChartData;
import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.plot.charts.ZChart;

import java.util.ArrayList;

public class PlotScaleAdjusterManager {
    private ZChart chart;
    private ArrayList<IPlotScaleAdjuster> listOfViewPortProcessor;
    /**
     * Remembers that the zoom was reset because every bar data set was hidden, so the reset
     * happens once and is re-armed when a bar set becomes visible again.
     */
    private boolean isBarScaleResetted = false;

    public PlotScaleAdjusterManager(ZChart chart) {
        this.chart = chart;
        listOfViewPortProcessor = new ArrayList<>();
    }

    public ZChart getChart() {
        return chart;
    }

    public void setChart(ZChart chart) {
        this.chart = chart;
    }

    public void add(IPlotScaleAdjuster viewPortProcessor) {
        listOfViewPortProcessor.add(viewPortProcessor);
    }

    public void remove(IPlotScaleAdjuster viewPortProcessor) {
        listOfViewPortProcessor.remove(viewPortProcessor);
    }

    public ArrayList<IPlotScaleAdjuster> getListOfViewPortProcessor() {
        return listOfViewPortProcessor;
    }

    /**
     * Runs the other adjusters first, at scale 1 if a bar adjuster exists and at the current zoom
     * otherwise. Bars are then fitted to the largest padding found, or 0 if there is none. The
     * others run again at the bar zoom, and bars are refitted to their new maximum, which starts
     * at 0, so negative paddings are ignored.
     */
    public void startPreProcessing1(){
        ArrayList<DataSet> newDataSetByType = ChartData.getDataSetByType(chart.getData().getDataSets(),ZChart.ChartType.BAR);
        float tempScale = chart.getViewPortHandler().getScaleX();
        // When bar data exists but none is visible, the touch matrices and minimum scales go back
        // to 1 so a leftover bar zoom does not persist. In this variant that happens on every
        // call.
        if (newDataSetByType.size() > 0 && ChartData.getVisibleDataSetByType(chart.getData().getDataSets(), ZChart.ChartType.BAR).size() == 0) {
            chart.getViewPortHandler().getXTouchMatrix().setScale(1, 1);
            chart.getViewPortHandler().getYTouchMatrix().setScale(1, 1);
            chart.getViewPortHandler().setMinimumScaleX(1);
            chart.getViewPortHandler().setMinimumScaleY(1);
        }
        boolean hasBarChartAdjuster = false;
        BarPlotScaleAdjuster barPlotScaleAdjuster = null;
        //Check if there is any BarPlotScaleAdjuster
        for (IPlotScaleAdjuster viewPortProcessor : listOfViewPortProcessor) {
            // If several bar adjusters are registered, the last one found is used.
            if (viewPortProcessor instanceof BarPlotScaleAdjuster) {
                hasBarChartAdjuster = true;
                barPlotScaleAdjuster = (BarPlotScaleAdjuster) viewPortProcessor;
            }
        }
        double maxXPadValBeforeBarAdjustment = -Double.MAX_VALUE;
        for (IPlotScaleAdjuster viewPortProcessor : listOfViewPortProcessor) {
            if (viewPortProcessor instanceof BarPlotScaleAdjuster) {
                continue;
            }
            viewPortProcessor.resetValues();
            viewPortProcessor.prepareViewportAdjustmentProperties(chart, hasBarChartAdjuster ? 1 : tempScale);
            maxXPadValBeforeBarAdjustment = Math.max(maxXPadValBeforeBarAdjustment, viewPortProcessor.getxPadVal());
        }
        if (barPlotScaleAdjuster != null) {
            double maxXPadVal = 0;
            barPlotScaleAdjuster.findWidthRestrictionScaleForPadVal(chart, maxXPadValBeforeBarAdjustment == -Double.MAX_VALUE ? 0 : maxXPadValBeforeBarAdjustment);
            float scale1 = barPlotScaleAdjuster.getScaleX();
            for (IPlotScaleAdjuster viewPortProcessor : listOfViewPortProcessor) {
                if (viewPortProcessor instanceof BarPlotScaleAdjuster) {
                    continue;
                }
                viewPortProcessor.resetValues();
                viewPortProcessor.prepareViewportAdjustmentProperties(chart, scale1);
                maxXPadVal = Math.max(maxXPadVal, viewPortProcessor.getxPadVal());
            }
            barPlotScaleAdjuster.findWidthRestrictionScaleForPadVal(chart, maxXPadVal);
        }
    }

    /**
     * isBarRestrictionRequired only controls whether the zoom reset for hidden bars may happen.
     */
    public void startPreProcessing(boolean isBarRestrictionRequired) {

        ArrayList<DataSet> newDataSetByType = ChartData.getDataSetByType(chart.getData().getDataSets(), ZChart.ChartType.BAR);
        float tempScale = chart.getViewPortHandler().getScaleX();
        // The reset runs once while bars stay hidden, and later calls skip it until the flag is
        // cleared below.
        if (!isBarScaleResetted && isBarRestrictionRequired && newDataSetByType.size() > 0
                && ChartData.getVisibleDataSetByType(newDataSetByType, ZChart.ChartType.BAR).size() == 0) {
            chart.getViewPortHandler().getXTouchMatrix().setScale(1, 1);
            chart.getViewPortHandler().getYTouchMatrix().setScale(1, 1);
            chart.getViewPortHandler().setMinimumScaleX(1);
            chart.getViewPortHandler().setMinimumScaleY(1);
            isBarScaleResetted = true;
        }
        else if(isBarScaleResetted && isBarRestrictionRequired
                && newDataSetByType.size() > 0
                && ChartData.getVisibleDataSetByType(newDataSetByType, ZChart.ChartType.BAR).size() > 0){
            isBarScaleResetted = false;
        }
        // A sentinel below any realistic padding, so the first adjuster's value always replaces
        // it.
        double maxXPadValBeforeBarAdjustment = -999;
        double maxXPadValAfterBarAdjustment = 0;
        double barXPadVal = 0;
        BarPlotScaleAdjuster barPlotScaleAdjuster = null;
        //to get max xPaddingVal required for bar chart
        for (IPlotScaleAdjuster viewPortProcessor : listOfViewPortProcessor) {
            if (viewPortProcessor instanceof BarPlotScaleAdjuster) {
                viewPortProcessor.resetValues();
                viewPortProcessor.prepareViewportAdjustmentProperties(chart, 1);
                barPlotScaleAdjuster = (BarPlotScaleAdjuster) viewPortProcessor;
                tempScale = viewPortProcessor.getScaleX();
                maxXPadValBeforeBarAdjustment = Math.max(maxXPadValBeforeBarAdjustment, viewPortProcessor.getxPadVal());
                barXPadVal = viewPortProcessor.getxPadVal();
            }
        }
        for (IPlotScaleAdjuster viewPortProcessor : listOfViewPortProcessor) {
            if (viewPortProcessor instanceof BarPlotScaleAdjuster) {
                continue;
            }
            viewPortProcessor.resetValues();
            viewPortProcessor.prepareViewportAdjustmentProperties(chart, tempScale);
            maxXPadValBeforeBarAdjustment = Math.max(maxXPadValBeforeBarAdjustment, viewPortProcessor.getxPadVal());
        }
        // Refitting happens only when another plot needs more padding than bars already reserve.
        // For example, if bars set 0.5 and a line plot needs 0.6, bars are recomputed with 0.6.
        if (barXPadVal < maxXPadValBeforeBarAdjustment && barPlotScaleAdjuster != null) {
            barPlotScaleAdjuster.findWidthRestrictionScaleForPadVal(chart, maxXPadValBeforeBarAdjustment);
            float scale12 = barPlotScaleAdjuster.getScaleX();
            for (IPlotScaleAdjuster viewPortProcessor : listOfViewPortProcessor) {
                if (viewPortProcessor instanceof BarPlotScaleAdjuster) {
                    continue;
                }
                viewPortProcessor.resetValues();
                viewPortProcessor.prepareViewportAdjustmentProperties(chart, scale12);
                maxXPadValAfterBarAdjustment = Math.max(maxXPadValAfterBarAdjustment, viewPortProcessor.getxPadVal());
            }

            // The final bar pass uses the padding others need at the refitted zoom, so bar widths
            // and zoom match the padding they end up with.
            barPlotScaleAdjuster.findWidthRestrictionScaleForPadVal(chart, maxXPadValAfterBarAdjustment);
        }
    }


    /**
     * Largest x padding among all adjusters, or -Float.MAX_VALUE when none are registered.
     */
    public double getXPadVal() {
        double  x =-Float.MAX_VALUE;
        for (IPlotScaleAdjuster viewPortProcessor : listOfViewPortProcessor) {
            x = Math.max(x,viewPortProcessor.getxPadVal());
        }
        return x ;
    }
    /**
     * Starts from the viewport's current zoom and keeps the maximum. When a bar adjuster is
     * reached, its scale replaces the running value, so adjusters before it cannot raise the
     * result but those after it still can.
     */
    public float getScaleX() {
        float scaleX = chart.getViewPortHandler().getScaleX() ;
        for (IPlotScaleAdjuster viewPortProcessor : listOfViewPortProcessor) {
            scaleX = Math.max(scaleX,viewPortProcessor.getScaleX());
            if (viewPortProcessor instanceof BarPlotScaleAdjuster) {
                scaleX  = viewPortProcessor.getScaleX();
            }
        }
        return scaleX;
    }

    /**
     * Largest y zoom among all adjusters, never below 1.
     */
    public float getScaleY() {
        float scaleY = 1 ;
        for (IPlotScaleAdjuster viewPortProcessor : listOfViewPortProcessor) {
            scaleY = Math.max(scaleY,viewPortProcessor.getScaleY());
        }
        return scaleY;
    }

    /**
     * Largest padding for the axis. Adjusters that never set the axis contribute 0, so the result
     * is at least 0 unless no adjusters are registered.
     */
    public double getYPadVal(int axisIndex) {
        double  y =-Float.MAX_VALUE;
        for (IPlotScaleAdjuster viewPortProcessor : listOfViewPortProcessor) {
            y = Math.max(y,viewPortProcessor.getYPadVal(axisIndex));
        }
        return y ;
    }

}
