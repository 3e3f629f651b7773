/*
 * Captures one step of report view navigation: the report properties, the operation that produced
 * it, the chart shown and a stack of filter states that can be pushed and removed.
 */
package com.zoho.dashboards.reportView

import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.dashboards.dataModals.ReportProperties

import java.util.Stack

class ReportViewState(val reportProperties: ReportProperties, val operation: Operation) {
    var chartView: ZChart? = null
    /**
     * The last pushed entry is the most recent filter.
     */
    var filterStack = Stack<FilterState>()

    constructor(
            reportProperties: ReportProperties,
            chartView: ZChart,
            operation: Operation
    ) : this(reportProperties, operation) {
        this.chartView = chartView
    }

    fun getDebugDescription(): String {
        return "Operation is $operation. ReportType is ${reportProperties.getMetaChartType()}. Filter Stacks has ${filterStack.size} value(s)."
    }

    fun saveFilterState(dataSetRemoved: Boolean, entries: List<Entry>?, dataSets: List<DataSet>?) {
        filterStack.push(FilterState(dataSetRemoved, entries, dataSets))
    }

    // Removes the most recently pushed filter state equal to the given one
    fun removeState(state: FilterState): Boolean {
        // Matches by equals on FilterState; returns false and leaves the stack alone when nothing
        // matches.
        val filterState = filterStack.findLast {
            it == state
        }
        if (filterState == null) {
            return false
        } else {
            filterStack.remove(filterState)
            return true
        }
    }

    enum class Operation {
        /**
         * Initial marks a fresh start, which History treats by clearing its stack.
         */
        Initial, Drill, Filter, ChartTypeChange
    }
}
