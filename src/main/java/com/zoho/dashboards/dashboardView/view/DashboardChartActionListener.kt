/*
 * Handles chart callbacks for one dashboard report and turns a value selection into interactive
 * filter state on the presenter. Most chart events are no-ops; post-draw and shape preparation go
 * to ChartUtils. Selection always refreshes the tooltip. Only when this report is the presenter's
 * expanded report does it call filterApplyFor. That call marks the report highlighted and replaces
 * or updates presenter.reportAsFilters from the first selected entry. It then flips
 * updateInterActiveMode and updates the line view. Each path in filterApplyFor that cannot build a
 * filter empties reportAsFilters, except the early return when no report is expanded.
 */
package com.zoho.dashboards.dashboardView.view

import android.graphics.Canvas
import android.graphics.Paint

import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.data.LegendEntry
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.shape.IPlotObject
import com.zoho.dashboards.common.ChartDataUtils
import com.zoho.dashboards.common.ChartUtils
import com.zoho.dashboards.dashboardView.presenter.DashboardPresenter
import com.zoho.dashboards.dataModals.ChartSelectionType
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.ReportAsFilter
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.utils.InterActiveModeUtils

/**
 * reportProperties.index is compared with presenter.expandedIndex to decide whether selections
 * here act as filters; holder is only passed on to presenter.updateLine.
 */
class DashboardChartActionListener (val dashboard: DashboardProperties, val reportProperties: ReportProperties, val presenter: DashboardPresenter, val holder: DashboardHolderView) : SingleChart.ChartActionListener, SingleChart.PreRenderCallBack {

    /**
     * Used only by onShapesPrepared; onPostDraw calls the static ChartUtils.onPostDraw instead.
     */
    private val chartUtils = ChartUtils()

    override fun onLegendDataChange(chart: ZChart?, legendEntries: MutableList<LegendEntry>?) {

    }

    override fun onEntryDeleted(chart: ZChart?, entries: MutableList<Entry>?, dataSets: MutableList<DataSet>?, refresh: Boolean) {

    }

    override fun onEntryAdded(chart: ZChart?, entries: MutableList<Entry>?, dataSets: MutableList<DataSet>?, refresh: Boolean) {

    }

    override fun onValueSelected(chartView: ZChart?, entries: MutableList<Entry>?) {
        // Runs for every report, expanded or not, and reads the chart's lastSelectedEntries rather
        // than the entries argument.
        presenter.updateTooltipData(chartView, chartView?.lastSelectedEntries, reportProperties)
        if (presenter.expandedIndex!=null && presenter.expandedIndex == reportProperties.index) {
            filterApplyFor(entries,chartView)
            // Posts the negation of the current value (null counts as false), so the value always
            // changes and observers see every selection; postValue delivers it later on the main
            // thread.
            presenter.updateInterActiveMode.postValue(!(presenter.updateInterActiveMode.value?:false))
            presenter.updateLine(holder, chartView, chartView?.lastSelectedEntries)
        }
    }

    // True when no visible data set has an entry with a y value or a y string
   override fun checkEmptyData(chartView: ZChart?): Boolean {
        var isDataNull = true
        val dataSets = chartView?.data?.dataSets ?: ArrayList()
        // Labeled so the inner break leaves both loops at the first entry with data.
        loop@ for (dataSet in dataSets) {
            if (!dataSet.isVisible)
                continue
            val itemCount = dataSet.entryCount
            if (itemCount > 0) {
                var pos = 0
                do {
                    val index = pos++
                    val entry = dataSet.getEntryForIndex(index) ?: continue
                    // A NaN y still counts as data when a y string is present.
                    if (entry.getyString() != null || !entry.y.isNaN()) {
                        isDataNull = false
                        break@loop
                    }
                } while (pos < itemCount)
            }
        }
        return isDataNull
    }


    override fun onPreDraw(chart: ZChart?, canvas: Canvas?, paint: Paint?) {

    }

    override fun onPostDraw(chart: ZChart?, canvas: Canvas?, paint: Paint?) {
        ChartUtils.onPostDraw(chart,canvas,paint)
    }

    override fun onScrollEnd(chart: ZChart?) {

    }

    override fun onShapesPrepared(chart: ZChart?, shapes: HashMap<ZChart.ChartType, IPlotObject>?) {
        // The last argument tells ChartUtils whether interactive mode is on for this report's
        // index.
        chartUtils.onShapesPrepared(chart,shapes,true,presenter.isInterActiveModeEnabled(reportProperties.index))
    }
    fun filterApplyFor(entries: MutableList<Entry>?,chart: ZChart?) {
        // With no expanded report this returns without touching reportAsFilters.
        val expandedIndex = presenter.expandedIndex ?: return
        fun filterApplyForFailure() {
            presenter.reportAsFilters = ArrayList()
        }
        val reports = dashboard.reports ?: let {
            filterApplyForFailure()
            return
        }
        val report = reports.getOrNull(expandedIndex) ?: let {
            filterApplyForFailure()
            return
        }
        // Clears the flags on every report first, so after this call only the expanded report is
        // highlighted.
        for(report in reports){
            report.reportData?.chartData?.chartAffected=false
            report.reportData?.chartData?.highlighted=false
        }
        report.reportData?.chartData?.highlighted = true

        // Only the first selected entry drives the filter; an empty list takes the failure
        // path.
        val entry = entries?.firstOrNull() ?:let {
            filterApplyForFailure()
            return
        }
        val reportData = report.reportData ?:let {
            filterApplyForFailure()
            return
        }
        val  isMultiY = reportData.chartData.isMultiY
        val totalDataSet = chart?.data?.dataSetCount
        // Packed bubble is special only with exactly one data set; a null count makes this false.
        val isPackedBubble = report.metaChartType.isPackedBubble() && totalDataSet == 1

        // These charts build no column filter: the filter list is emptied and only lastSelected is
        // kept.
        if(isPackedBubble || report.metaChartType == DashboardsChartType.HeatMap ){
            presenter.reportAsFilters = ArrayList()
            presenter.lastSelected = entry

           return
        }
        // With 3 data sets and a series tapped (lastSelectedDataSet set) this gives Series; with 1
        // data set it is X even if a data set was selected.
        val type = when {
            (chart?.data?.dataSetCount ?: 0) <= 1 -> ChartSelectionType.X
            chart?.lastSelectedDataSet != null ->  ChartSelectionType.Series
            else -> ChartSelectionType.X
        }
        // A null map leaves itemMap empty, so the columns cast fails and control reaches the
        // failure call at the end.
        val filterMap = InterActiveModeUtils().reportAFilter(entry, report)
        val itemMap = filterMap ?: HashMap<String, Any>()
        (itemMap["columns"] as? ArrayList<Map<String, Any?>>)?.let { list ->
            var operation = ""
            for (item in list) {
                // Column detail of the selected axis: "x" for an X selection, otherwise the series axis
                val selectionKey = when {
                    type != ChartSelectionType.Series -> "x"
                    isMultiY -> "y"
                    else -> "c"
                }
                // A column missing colDetail or columnname stops the whole scan; the method still
                // sets colorString and returns without emptying the filters.
                val colDetail = item["colDetail"] as? String ?: break
                var columnname = item["columnname"] as? String ?: break
                operation = item["operation"] as? String ?: operation
                val colId = item["COLUMN_ID"] as? String
                if (colId == null) {
                    // Without a column id, crvalue takes the place of the column name when
                    // present.
                    columnname = item["crvalue"] as? String ?: columnname
                }

                // In multi-Y mode a Series pick on the selection column, or an X pick on a
                // non-axis chart, filters by the column name itself.
                if((isMultiY && colDetail == selectionKey && type == ChartSelectionType.Series)
                    || (isMultiY && type == ChartSelectionType.X && report.metaChartType.isNonAxisChart)){
                    // The new filter replaces any earlier filters rather than joining them.
                    presenter.reportAsFilters = ArrayList()

                    ReportAsFilter().apply {
                        this.colID = colId ?: ""
                        this.multiY = isMultiY
                        this.values = arrayListOf(columnname)
                        this.crvalues = ArrayList()
                        this.entry = entry
                        this.columnname = columnname
                        this.operation = operation
                        this.selectedType = type
                    }.also {
                        presenter.reportAsFilters.add(it)
                    }
                    break
                }

                // Handles the column that matches the selected axis; any missing field below ends
                // the scan.
                if(colDetail == selectionKey || type == ChartSelectionType.Point) {
                    val columnName = item["columnname"] as? String ?: break
                    val value = item["value"] as? String ?: break
                    var crvalue = item["crvalue"] as? String ?: break
                    operation = item["operation"] as? String ?: break
                    val colID = item["COLUMN_ID"] as? String ?: ""
                    val valuesFormatter = ChartDataUtils.getValueFormatter(item)

                    // Range formats rewrite crvalue with the axis format for Series picks and the
                    // value format otherwise; a null result keeps the raw crvalue.
                    if(valuesFormatter.axisFormat.customFormat == "FORMAT_RANGE_VALUES_AXIS" && type == ChartSelectionType.Series){
                        valuesFormatter.axisFormat.getNumberFormattedString(crvalue)?.also {
                            crvalue = it
                        }
                    }else if(valuesFormatter.valueFormat.customFormat == "FORMAT_RANGE_VALUES" && type != ChartSelectionType.Series){
                        valuesFormatter.valueFormat.getNumberFormattedString(crvalue)?.also {
                            crvalue = it
                        }
                    }
                    val reportAsFilters = presenter.reportAsFilters
                    // After the first match, later filters only pass isFound through, so at most
                    // one existing filter is updated.
                    val isFound = with(reportAsFilters) {
                        fold(false) { isFound, prevFilter ->
                            when {
                                isFound -> {
                                    isFound
                                }
                                // A filter with the same column id and operation is reused; it is
                                // rewritten only when the new value is not already in its values.
                                prevFilter.colID == colID && prevFilter.operation == operation -> {
                                    if (!prevFilter.values.contains(value)) {
                                        prevFilter.values = arrayListOf(crvalue)
                                        prevFilter.crvalues = arrayListOf(value)
                                        prevFilter.entry = entry
                                        prevFilter.currentSelected = value
                                    }
                                    true
                                }
                                else -> isFound
                            }

                        }
                    }
                    if(isFound)
                        // A reused filter keeps the current list and moves on to the next column.
                        continue
                    // Otherwise the list is cleared so the new filter is its only element.
                    presenter.reportAsFilters = ArrayList()

                    ReportAsFilter().apply {
                        this.colID = colID
                        this.multiY = isMultiY
                        this.values = arrayListOf(crvalue)
                        this.crvalues = arrayListOf(value)
                        this.columnname = columnName
                        this.operation = operation
                        this.entry = entry
                        this.currentSelected = value
                        this.selectedType = type
                    }.also {
                        presenter.reportAsFilters.add(it)
                    }

                    break
                }
            }
            // Stores the label of the data set holding the entry, or "" when the chart, data or
            // data set is missing.
            reportData.chartData?.colorString = chart?.data?.getDataSetForEntry(entry)?.label ?: ""
            return
        }
        // Reached only when itemMap has no usable "columns" list.
        filterApplyForFailure()
    }

}
