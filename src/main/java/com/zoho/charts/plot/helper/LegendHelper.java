/*
 * Maps legend toggles to chart add and remove calls. Pie and funnel legend items stand for single
 * entries, and every other type stands for a whole data set, matched by reference. Each call acts
 * on the first match only and does nothing while chart touch is disabled. Bar data sets removed
 * from a chart without stacking first shrink their width and only then get removed.
 */
package com.zoho.charts.plot.helper;

import android.os.Handler;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.Entry;
import com.zoho.charts.model.data.LegendEntry;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.plot.plotdata.BarPlotOptions;

public class LegendHelper {
    public static void onLegendEnabled(ZChart chart, LegendEntry legendEntry) {
        // Toggles are dropped while touch is off, as it is during the chart's animations.
        if (chart.isTouchEnabled()) {
            for (DataSet dataSet : chart.getData().getDataSets()) {
                switch (dataSet.chartType) {
                    case PIE:
                    case FUNNEL:
                        for (Entry entry : dataSet.getValues()) {
                            // Comparison is by reference, so the legend's data must be the same
                            // Entry object held in the data set.
                            if (entry == legendEntry.data) {
                                chart.addEntry(entry, 700);
                                return;
                            }
                        }
                        break;
                    default:
                        if (dataSet == legendEntry.data) {
                            chart.addDataSet(dataSet, 700);
                            return;
                        }
                }
            }
        }
    }

    public static void onLegendDisabled(ZChart chart, LegendEntry legendEntry) {
        if (chart.isTouchEnabled()) {
            for (DataSet dataSet : chart.getData().getDataSets()) {
                switch (dataSet.chartType) {
                    case PIE:
                    case FUNNEL:
                        for (Entry entry : dataSet.getValues()) {
                            if (entry== legendEntry.data) {
                                chart.removeEntry(entry, 700);
                                return;
                            }
                        }
                        break;
                    case BAR:
                        if (dataSet == legendEntry.data) {
                            BarPlotOptions plotOptions = (BarPlotOptions)chart.getPlotOptions().get(ZChart.ChartType.BAR);
                            // Stacked bars take their own 600 ms removal path.
                            if (plotOptions.isStack) {
                                BarHelper.removeDataSetOnStack(chart, dataSet, 600);
                            } else {
                                // The set first shrinks for 500 ms; 100 ms after that it is
                                // removed with a 500 ms animation, so the width change does not
                                // overlap the removal.
                                long firstStep = 500;
                                BarHelper.runShrinkDataSetWidthAnimation(chart, dataSet, firstStep);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        chart.removeDataSet(dataSet, firstStep);
                                    }
                                }, firstStep+100);
                            }
                            return;
                        }
                        break;
                    default:
                        if (dataSet == legendEntry.data) {
                            chart.removeDataSet(dataSet, 700);
                            return;
                        }
                }
            }
        }
    }

}
