/*
 * When invoked, it posts work to the UI thread. That work restores the saved data set and entries
 * on the new chart, if there are any, and then replots and redraws. It mirrors the
 * scroll-completion block in the initial-chart animator listener.
 */
package com.zoho.dashboards.reportView.viewHandlers

import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart

internal class ChartsViewHandlerInitializeChartLambda(private val chartsViewHandler: ChartsViewHandler, private val theSelectedItems: List<Entry>, private val newChart: ZChart, private val theLastSelectedDataSet: DataSet?) :
    () -> Unit {
    override fun invoke() {
        executeCodegenImplicitLambda0()
    }
    private fun executeCodegenImplicitLambda0() {
            chartsViewHandler.activity.runOnUiThread {
                // An empty selection skips the selection step but still replots and redraws the
                // chart.
                if (theSelectedItems.isNotEmpty()) {
                    newChart.setLastSelectedDataSet(theLastSelectedDataSet)
                    newChart.selectEntry(theSelectedItems)
                }
                newChart.plotAffected()
                newChart.invalidate()
            }
    }
}
