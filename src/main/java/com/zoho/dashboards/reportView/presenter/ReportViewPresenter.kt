/*
 * Turns chart callbacks for selection, filtering by adding or removing entries, legend changes,
 * scroll end, drill and axis taps into updates on the shared ReportPresenter's observable values
 * and calls on the view protocol. The add and remove handlers follow the same path: they clear the
 * animation flag on the presenter's chart, publish a FilterDetails and clear the selection. They
 * then post a tooltip scroll index, taken from the last changed data set or from the last changed
 * entry's place in category order. Selection and drill handling share the static
 * DrillEventsHandler.xSelection flag, so whichever handler runs last decides its value.
 */
package com.zoho.dashboards.reportView.presenter

import android.util.Log
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.data.LegendEntry
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.YAxis
import com.zoho.dashboards.Handlers.common.ChartInterActionDelegate
import com.zoho.dashboards.Handlers.common.DashboardAxisDelegate
import com.zoho.dashboards.Handlers.common.DashboardInteractionHelper
import com.zoho.dashboards.common.ChartUserData
import com.zoho.dashboards.common.getChartUserData
import com.zoho.dashboards.dataModals.DashboardsChartType

class ReportViewPresenter(val presenter: ReportPresenter, private val viewProtocol: ReportPresenterToViewProtocol) : SingleChart.ChartActionListener, ChartInterActionDelegate, DashboardAxisDelegate {



    /**
     * Returns true only when no visible data set holds a visible entry that has a y string or a
     * non-NaN y. A chart other than the presenter's own is always reported as not empty. The
     * counter only ever reaches 1, because both loops break on the first match.
     */
    override fun checkEmptyData(chartView: ZChart?): Boolean {

        if (chartView != presenter.chartView) return false
        var isEmpty = 0
        val dataSets = chartView?.data?.dataSets ?: arrayListOf()
        for (set in dataSets) {
            if (set.isVisible) {
                for (i in 0 until set.entryCount) {
                    val entry = set.getEntryForIndex(i)
                    if (entry != null && entry.isVisible) {
                        // An entry whose y is NaN still counts as data when it carries a y string.
                        if (entry.getyString() != null || !entry.y.isNaN()) {
                            isEmpty++
                        }
                    }
                    if (isEmpty != 0) break
                }
            }
            if (isEmpty != 0) break
        }
        return isEmpty == 0
    }

    /**
     * Runs after entries or whole data sets are filtered out. The flag is cleared on the
     * presenter's chart, while selection and scrolling act on the chart that was passed in.
     */
    override fun onEntryDeleted(chart: ZChart?, entries: List<Entry>?, dataSets: List<DataSet>?, datasetRemoved: Boolean) {
        val chartView = presenter.chartView
        val userData = chartView?.data?.userData
        userData?.let {
            (userData as? ChartUserData)?.isAnimationInProgress = false
        }
        // Positional form of isFromTooltip = false, isRemoveOperation = true, isDataSetOperation =
        // datasetRemoved.
        presenter.filterDetails.value = FilterDetails( false, true, datasetRemoved, entries, dataSets)
        chart?.isTouchEnabled = true
        chart?.lastSelectedDataSet = null
        chart?.selectEntry(null)
        if (datasetRemoved) {
            val data = chart?.data
            // Scrolls to the last removed data set's index in the chart's current data. For
            // example, if sets A, B and C are removed together, the index of C is posted.
            val value = dataSets?.lastOrNull()?.let { data?.getIndexOfDataSet(it) }
            value?.let { presenter.tooltipScrollIndex.postValue(value) }
            Log.i("DataSets Removed:", dataSets.toString())

        }
        else {
            val dataSetCount = chart?.data?.dataSetCount
            // Only a chart with exactly one data set gets an entry scroll position. With several
            // sets, or with null data, nothing is posted.
            if (dataSetCount == 1) {
                val dataSet = chart.data?.dataSets?.firstOrNull()
                dataSet?.let {
                    // return@let leaves only this block, so the log after it still runs when no
                    // entries were passed.
                    val entry = entries?.lastOrNull() ?: return@let
                    val validEntries: ArrayList<Entry> = arrayListOf()
                    // This local list hides the entries parameter. From here on, entries means
                    // every entry currently in the data set, and entry means the last changed one.
                    val entries: ArrayList<Entry> = arrayListOf()

                    for (i in 0..it.entryCount) {
                        it.getEntryForIndex(i)?.let { entry->
                            entries.add(entry)
                        }
                    }

                    // Arrange the entries in the axis category order to find the scroll position
                    if (chart.xAxis.customCategoryOrder != null) {
                        for (item in chart.xAxis.customCategoryOrder) {
                            for (dataEntry in entries) {

                                if (dataEntry.xString == item) {
                                    validEntries.add(dataEntry)
                                }

                            }
                        }
                    }else if(chart.data.defaultXOrder.isNotEmpty()){
                        for (item in chart.data.defaultXOrder) {
                            for (dataEntry in entries) {
                                if (dataEntry.xString == item) {
                                    validEntries.add(dataEntry)
                                }
                            }

                        }
                    }

                    // If no entry matched any category name, the raw data set order is used
                    // instead.
                    val entryArray = validEntries.ifEmpty {
                        entries
                    }

                    val value = entryArray.indexOf(entry)
                    // A changed entry that is not found gives -1, and no scroll index is posted.
                    if (value >= 0) {
                        presenter.tooltipScrollIndex.postValue(value)
                    }

                }
                if (dataSet != null) Log.i("Entries Removed:", dataSets.toString())

            }
        }

    }

    override fun onLegendDataChange(chart: ZChart?, legendEntries: List<LegendEntry>?) {
        Log.i("Legend Data Change:", chart?.toString() ?: "")
        // A legend change only updates the heat map slider; the chart reference is only logged.
        viewProtocol.updateHeatMapSlider(legendEntries)
    }

    override fun onValueSelected(chartView: ZChart?, entries: List<Entry>?) {

        val selected = entries != null
        // X selection needs a non-null selection, no data set picked last and a chart type marked
        // for x selection. Clearing the selection with null entries resets the shared flag to
        // false.
        val xSelection = selected && chartView?.lastSelectedDataSet == null && presenter.reportProperties?.metaChartType?.isXSelectionChart == true
        DrillEventsHandler.xSelection = xSelection
        presenter.updateTooltipData(entries as MutableList<Entry>?)
        // The marker draw is requested after the tooltip data has been updated from the same
        // entries.
        presenter.drawTooltipMarker.postValue(true)

    }

    override fun onScrollEnd(chart: ZChart?) {
        chart?.let { chart.getChartUserData() }?.scrollInProgress = false

    }

    /**
     * Mirrors onEntryDeleted with isRemoveOperation = false. Unlike the delete path, it does not
     * re-enable touch.
     */
    override fun onEntryAdded(chart: ZChart?, entries: List<Entry>?, dataSets: List<DataSet>?, datasetAdded: Boolean) {


        val chartView = presenter.chartView
        val userData = chartView?.data?.userData
        userData?.let {
            (userData as? ChartUserData)?.isAnimationInProgress = false
        }

        Log.i("Entry Added:", "\"" + entries + "\"")
        presenter.filterDetails.value = FilterDetails(
            isFromTooltip = false,
            isRemoveOperation = false,
            isDataSetOperation = datasetAdded,
            entries = entries,
            dataSets = dataSets
        )
        chart?.lastSelectedDataSet = null
        chart?.selectEntry(null)
        if (datasetAdded) {
            val data = chart?.data
            val value = dataSets?.lastOrNull()?.let { data?.getIndexOfDataSet(it) }
            value?.let { presenter.tooltipScrollIndex.postValue(value) }
            Log.i("DataSets Added:", dataSets.toString())
        }
        else {
            val dataSetCount = chart?.data?.dataSetCount
            if (dataSetCount == 1) {
                val dataSet = chart.data?.dataSets?.firstOrNull()

                dataSet?.let {
                    val entry = entries?.lastOrNull() ?: return@let
                    val validEntries: ArrayList<Entry> = arrayListOf()
                    val entries: ArrayList<Entry> = arrayListOf()

                    for (i in 0..it.entryCount) {
                        it.getEntryForIndex(i)?.let { entry->
                            entries.add(entry)
                        }
                    }

                    // Arrange the entries in the axis category order to find the scroll position
                    if (chart.xAxis.customCategoryOrder != null) {
                        for (item in chart.xAxis.customCategoryOrder) {
                            for (dataEntry in entries) {

                                if (dataEntry.xString == item) {
                                    validEntries.add(dataEntry)
                                }

                            }
                        }
                    }else if(chart.data.defaultXOrder.isNotEmpty()){
                        for (item in chart.data.defaultXOrder) {
                            for (dataEntry in entries) {
                                if (dataEntry.xString == item) {
                                    validEntries.add(dataEntry)
                                }
                            }

                        }
                    }

                    val entryArray = validEntries.ifEmpty {
                        entries
                    }

                    val value = entryArray.indexOf(entry)
                    if (value >= 0) {
                        presenter.tooltipScrollIndex.postValue(value)
                    }
                }
                if (dataSet != null) Log.i("Entries added:", dataSets.toString())
            }
        }
        // A pending lastFilterDetails replaces the FilterDetails published above. It is then
        // nulled, so it applies only once.
        presenter.lastFilterDetails?.let {
            presenter.filterDetails.value = it
            presenter.lastFilterDetails = null
        }

    }

    override fun sorted() {
        // After a sort, the view rebuilds its scroll view to match the new order.
        viewProtocol.updateScrollView()
    }

    /**
     * Marks a drill as in progress and resets x selection before routing. For stacked charts, or
     * combos containing a stacked series, it sets x selection and passes xDrillInfo; all other
     * charts pass null drill info.
     */
    override fun drillPerformed(chart: ZChart, entry: Entry?) {


        presenter.isDrillinProgress = true
        DrillEventsHandler.xSelection = false
        Log.i("Drill Performed", "$chart ${entry?.getxString()}")
        presenter.chartTypeChangeClose.postValue(true)
        presenter.reportProperties?.let {

            val isStacked = it.metaChartType.isStacked
            val isXavisChart = isStacked || it.reportData?.chartData?.comboTypes?.contains(DashboardsChartType.Stacked) == true


            if (!isXavisChart) {
                DrillEventsHandler(presenter).drillPerformed(it, entry, null)

            } else {
                DrillEventsHandler.xSelection = true
                DrillEventsHandler(presenter).drillPerformed(it, entry, it.reportData?.chartData?.xDrillInfo)
            }
        }
        val customShape = ""
        if (customShape != "") {
            presenter.showMessage("" ,false)
            presenter.resetChart.postValue(true)
        }

    }

    override fun nothingSelected() {
        Log.i("axisDelegate", "Nothing Selected")
        // A tap on empty space deselects the presenter's chart, if one is attached.
        presenter.chartView?.let { DashboardInteractionHelper.deSelectChart(it) }
    }

    override fun limitLineShapeSelected() {
        Log.i("axisDelegate", "Limit Line Selected")
    }

    override fun axisTitleSelected(yAxis: YAxis) {
        Log.i("axisDelegate", "axis Title Selected")
        // A tap on an axis title opens the picker for swapping that axis.
        yAxis?.let { viewProtocol.showAxisSwapPicker(it) } ?: presenter.resetChart.postValue(true)
    }

    override fun removeLine() {
        // Line removal is handled entirely by the presenter.
        presenter.removeLine()
    }
}
