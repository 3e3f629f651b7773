/*
 * Does the same as the first click lambda: it selects all entries at the tapped x when no data set
 * is selected, or only the tapped entry otherwise, then replots and redraws.
 */
package com.zoho.dashboards.reportView.viewHandlers

import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart

internal class ChartsViewHandlerOnClick2Lambda(private val theChartView: ZChart, private val theEntry: Entry) : () -> Unit {
    override fun invoke() {
        executeCodegenImplicitLambda0()
    }
    private fun executeCodegenImplicitLambda0() {
        (if (theChartView.lastSelectedDataSet == null) { theChartView.getEntriesForX(theEntry.x) } else { ArrayList<Entry>().apply { add(theEntry) } }).let { list ->
            theChartView.selectEntry(list)
            theChartView.plotAffected()
            theChartView.invalidate()
        }
    }
}
