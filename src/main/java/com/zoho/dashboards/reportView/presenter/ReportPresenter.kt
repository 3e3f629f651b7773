/*
 * Holds one report's screen state as a view model and turns user actions into network requests and
 * LiveData updates. Filter changes go through applyFilter or resetFilter, which adjust the shared
 * FilterUtils state and then refetch through getReportData. Results arrive as LoadReport values on
 * loadReport, and drillStatus is posted before and after each fetch. Tooltip selection builds
 * FilterDetails from chartView's data sets or entries, ordered by the axis's custom or default
 * category order. Drill results come back through drillDataRetrieved and drillDataError, while
 * chart type changes, favourite and delete operations and errors show snackbar messages and post
 * to the same LiveData fields.
 */
package com.zoho.dashboards.reportView.presenter

import android.app.Application
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.charts.ZChart
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.Colors
import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.FilterUtils
import com.zoho.dashboards.common.NetworkHelperFunctions
import com.zoho.dashboards.common.SimpleCustomSnackbar
import com.zoho.dashboards.common.TooltipUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.common.ZMapEntry
import com.zoho.dashboards.dashboardView.presenter.FilterPresenterProtocol
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.EntryInfo
import com.zoho.dashboards.dataModals.Filter
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.home.views.ListDataType
import com.zoho.dashboards.reportView.History
import com.zoho.dashboards.reportView.RangeSlider
import com.zoho.dashboards.reportView.ReportViewState
import com.zoho.dashboards.reportView.interactor.ReportInteractorProtocol
import com.zoho.dashboards.reportView.interactor.ReportInteractorToPresenterProtocol
import com.zoho.dashboards.reportView.interactor.ReportViewInteractor
import com.zoho.maps.zmaps_sdk.ZMap

/**
 * Implements FilterPresenterProtocol for filter actions and ReportInteractorToPresenterProtocol,
 * so the ReportViewInteractor built with this instance can hand drill results back; as an
 * AndroidViewModel its fields outlive configuration changes of the screen that observes it.
 */
class ReportPresenter(app: Application) : AndroidViewModel(app), FilterPresenterProtocol, ReportInteractorToPresenterProtocol {
    /**
     * get and set data retrieval status
     */
    override var isDataRequestInProgress: Boolean = false
    /**
     * Current report; while it is null, getReportData, both updateTooltipData overloads and
     * updateDrillColor skip their work.
     */
    var reportProperties: ReportProperties? = null
    override var filter: Filter? = null
    override var copyFilter: Filter? = null
    override var preAppliedfilter: Filter? = null
    override var searchQuery: String? = ""
    var reportId: Long = 0
    /**
     * A value of 0 means the report is opened outside a dashboard: validateFilterData then fetches
     * filter metadata by reportId plus the workspace id, and changeChartType sends the workspace
     * id.
     */
    var dashboardId: Long = 0
    var configID: Long = 0L
    /**
     * Set on a successful chart type change from the chart then on screen, or cleared when there
     * is none; drillDataRetrieved reposts its currentState when drill data cannot be charted.
     */
    var history: History? = null
    var isDrillinProgress: Boolean = false
    var drillOptionSearchText: String? = null
    var changeChartViewShown = false
    var moreViewShown = false
    var filterViewShown = false
    /**
     * The selected entry drives the drill color for axis charts, while selectEntryInfo below does
     * the same for geo charts.
     */
    var selectEntry: Entry? = null
    var selectEntryInfo: EntryInfo? = null
    var isTabbedDashboard = false
    var isFirstTime = true
    /**
     * Receives the FilterDetails that tooltipsDisabled computes when checkEnabled is false, in
     * place of posting them to filterDetails.
     */
    var lastFilterDetails: FilterDetails? = null
    /**
     * Each null posted to loadReport in this class comes after this is set to a value other than
     * None, so the reason can be read here.
     */
    var errorType: ErrorType = ErrorType.None
    var isInitialChartAnimationCalled = false
    /**
     * Chart currently drawn; tooltip rebuilding, tooltip selection, drill color and the history
     * snapshot all read it and do nothing, or fall back, when it is null.
     */
    var chartView: ZChart? = null
    // Chart type of the loaded data, falling back to the meta chart type
    val chartType: DashboardsChartType
        get() {
            return reportProperties?.reportData?.chartType ?: reportProperties?.metaChartType ?: DashboardsChartType.None
        }
    // Search mode identifier
    override var searchMode: Boolean = false
    var interactor: ReportInteractorProtocol = ReportViewInteractor(this)
    /**
     * Computed once from Utils.convertDPtoPX(114.0) when the presenter is created.
     */
    var const: Double = Utils.convertDPtoPX(114.0)
    /**
     * Replaced as a whole by updateTooltipData, and reset to an empty TooltipDataModel whenever
     * the report, chart or map is missing.
     */
    var tooltipData = TooltipDataModel()
    private var tooltipUtils = TooltipUtils()

    // Live data for tooltip scrolling
    var tooltipScrollIndex = MutableLiveData<Int>()

    // Live data for drawing marker line
    var drawTooltipMarker = MutableLiveData<Boolean>()

    // Live data and load report status
    var chartTypeChange = MutableLiveData<DashboardsChartType>()
    /**
     * Receives true after a successful chart type change and null after a failed one.
     */
    var chartTypeChangeClose = MutableLiveData<Boolean>()
    /**
     * applyFilter and resetFilter flip the current value so that each call posts a value different
     * from the last; validateFilterData posts true instead.
     */
    var filterUpdate = MutableLiveData<Boolean>()
    /**
     * Posted true on load errors while a report is already shown, and on every drill error.
     */
    var resetChart = MutableLiveData<Boolean>()
    /**
     * Both updateTooltipData overloads post false after tooltipData has been replaced.
     */
    var tooltipUpdate = MutableLiveData<Boolean>()
    /**
     * Null signals an error or a deletion, with the reason in errorType; otherwise it carries the
     * properties and the operation, either Initial or Drill.
     */
    var loadReport = MutableLiveData<LoadReport?>()
    var filterDetails = MutableLiveData<FilterDetails>()
    /**
     * Receives DrillStatus(true, false) when a refetch starts, (false, false) when a fetch or
     * drill completes, and (false, true) after errors.
     */
    var drillStatus = MutableLiveData<DrillStatus>()

    // Chart screen state changed by taps on the report (ChartsViewHandler.onClick)
    var chartEventListener: SingleChart.ChartActionListener? = null
    var reportOptions: Fragment? = null
    var rangeSliderHandler: RangeSlider? = null
    /**
     * Created with this presenter as its argument.
     */
    var drillHandler: DrillEventsHandler? = DrillEventsHandler(this)
    var isScaleGestureEnabled = false
    var isScaledGestureTouched = false
    var callBase = false
    var viewSwitchMenuShown = false

    fun setScaleGestureVisibility(visible: Boolean) { isScaleGestureEnabled = visible }
    fun showViewSwitchMenu() { viewSwitchMenuShown = true }
    fun hideViewSwitchMenu() { viewSwitchMenuShown = false }
    /**
     * Has no effect until a RangeSlider has been assigned to rangeSliderHandler.
     */
    fun showRangeSliderHandler() { rangeSliderHandler?.visibility = View.VISIBLE }
    // The marker line and drill options follow the tooltip panel
    fun setTooltipVisibility(visibility: Int) { drawTooltipMarker.postValue(visibility == View.VISIBLE) }

    /**
     * This method is called to apply the filter
     */
    override fun applyFilter() {
        // Compares each live filter with the saved copy at the same index, and the first
        // difference stops the loop. A filter with no copy at its index never counts as a change,
        // because the safe call yields null rather than false. E.g. filters [A, B] with copies
        // where only B differs: index 0 passes, index 1 sets the flag.
        var isChartDataChanged = false
        FilterUtils.reportFilterApplied = true
        val filters = FilterUtils.filters ?: ArrayList()
        for((index, filter) in filters.withIndex()) {
            val copyFilter = FilterUtils.copyFilters?.getOrNull(index)
            if(copyFilter?.isSame(filter) == false) {
                isChartDataChanged = true;
                break
            }
        }
        // Only a real change calls FilterUtils.applyFilter. Otherwise the applied flag, the
        // pre-applied filters and the filter JSON are cleared, so the refetch is sent without a
        // filter JSON.
        if(isChartDataChanged) {
            FilterUtils.applyFilter()
        } else {
            FilterUtils.filterApplied = false
            FilterUtils.preAppliedFilters = null
            FilterUtils.filterJson = null
        }
        // A null current value counts as false. The report is refetched whether or not the filters
        // changed.
        filterUpdate.postValue(!(filterUpdate.value ?: false))
        getReportData()
    }

    /**
     * This method is called to reset the filter
     */
    override fun resetFilter() {
        // Calls copyTo on the saved copy with the live filter at the same index; live filters that
        // have no copy at their index are left as they are.
        FilterUtils.filters?.forEachIndexed { index, filter ->
            FilterUtils.copyFilters?.getOrNull(index)?.let {
                it.copyTo(filter)
            }
        }
        // Unlike applyFilter, the applied state and the filter JSON are always cleared, so the
        // refetch runs with no filter JSON.
        FilterUtils.reportFilterApplied = true
        FilterUtils.filterApplied = false
        FilterUtils.preAppliedFilters = null
        FilterUtils.filterJson = null
        filterUpdate.postValue(!(filterUpdate.value ?: false))
        getReportData()
    }

    /**
     * This method is called to get the report again to show the data as per the filters
     */
    private fun getReportData() {
        // Posted before the request starts; the callback posts DrillStatus(false, false) when the
        // request returns.
        drillStatus.postValue(DrillStatus(true, false))
        reportProperties?.let { currentProperties ->
            reportProperties?.isFetching = true
            // Requests fresh data for the current report with the current filter JSON; isFetching
            // stays true until the callback finishes.
            NetworkHelperFunctions().retrieveReportData(false, currentProperties, FilterUtils.filterJson, null){ properties, error, errorMessage ->
                drillStatus.postValue(DrillStatus(false, false))
                errorType = error
                // An error posts null whatever the properties are, while null properties with no
                // error post nothing at all.
                when {
                    error != ErrorType.None -> {loadReport.postValue(null)}
                    properties != null -> {
                        // Prepares the fresh data, then copies the x-axis drillable flag over from
                        // the chart data held before the fetch, using false when that data is
                        // absent.
                        properties.prepareData()
                        properties.reportData?.chartData?.let {
                            it.isXDrillable = currentProperties.reportData?.chartData?.isXDrillable ?: false
                        }
                        loadReport.postValue(LoadReport(properties, ReportViewState.Operation.Initial, false, null))
                    }
                }
                reportProperties?.isFetching = false
            }
        }
    }

    override fun resetFilterval(dashboardval: DashboardProperties?) {
    }

    /**
     * This method is called to load the report datas and return it back to the activity
     *
     * @param forceRefresh
     * @param result
     */
    fun loadReportData(forceRefresh: Boolean, result : (ReportProperties?,ErrorType) ->  Unit) {
        // If a report is already loaded and the request fails, the error is handled here with a
        // chart reset, a message and the drill status, and result is not called. On a first load,
        // result always receives the properties and the error.
        interactor.loadReportData(forceRefresh,dashboardId, reportId, configID, FilterUtils.filterJson) { properties, error ->
            errorType = error
            if(properties != null) {
                // Fetches filter metadata after a successful load; validateFilterData does this
                // only when no filters are loaded yet.
                validateFilterData()
            }
            if(reportProperties != null && error != ErrorType.None) {
                resetChart.postValue(true)
                DashboardUtils.getErrorMessage(error)?.let { showMessage(it, false) }
                drillStatus.postValue(DrillStatus(false, true))
            } else {
                result(properties, error)
            }
        }
    }

    /**
     * This method is called to fetch the filter meta data of the report when no filters are loaded
     *
     */
    private fun validateFilterData() {
        // When dashboardId is 0, the report id and the workspace id parsed from wid are used, with
        // null if wid is not numeric; otherwise the dashboard id is used with no workspace id.
        // E.g. dashboardId 0, reportId 42 and wid "7" give (42, 7). The callback ignores its
        // results and only posts true on filterUpdate.
        val filterUtils = FilterUtils()
        if (FilterUtils.filters == null) {
            filterUtils.retrieveFiltersMetaData(
                if (dashboardId != 0L) dashboardId else reportId,
                if (dashboardId != 0L) null else reportProperties?.wid?.toLongOrNull()
            ) { filters, _ ->
                filterUpdate.postValue(true)
            }
        }
    }

    /**
     * This method is called to show the message
     *
     * @param message
     */
    fun showMessage(message: String, status: Boolean) {
        // Nothing is shown when make returns null; callers pass false for errors and the success
        // flag otherwise.
        SimpleCustomSnackbar.make(message, status)?.show()
    }

    /**
     * This method is called to update the tooltip data
     *
     * @param entries
     */
    fun updateTooltipData(entries: MutableList<Entry>?) {
        // Rebuilds the tooltip for the given entries only when both reportProperties and chartView
        // are set.
        tooltipData = reportProperties?.let {
            chartView?.let {chartatiew ->
                tooltipUtils.updateTooltipData(chartatiew,entries, it)
            } ?: TooltipDataModel()
        } ?: TooltipDataModel()
        tooltipUpdate.postValue(false)
    }

    fun updateTooltipData(map: ZMap?, entry: ZMapEntry?) {
        // Map variant that needs both reportProperties and a map, and passes the tapped entry
        // through, which may be null.
        tooltipData = reportProperties?.let {
            map?.let { zmap ->
                tooltipUtils.updateMapTooltipData(zmap, it, entry)
            } ?: TooltipDataModel()
        } ?: TooltipDataModel()
        tooltipUpdate.postValue(false)
    }
    // Function to check whether tooltips are Supported or not
    fun isToolTipTapSupported(): Boolean{
        // Geo charts never support tap tooltips.
        when {
            reportProperties?.metaChartType?.isGeoChart() == true -> return false
            else -> {
                val reportChartType = reportProperties?.reportData?.chartType ?: reportProperties?.metaChartType
                // A chart type is treated as multi-series when it is one of the listed types; a
                // null type falls through to true.
                val isMultiSeries = arrayListOf(DashboardsChartType.Line, DashboardsChartType.Area, DashboardsChartType.SmoothLine, DashboardsChartType.SmoothArea, DashboardsChartType.Bullet, DashboardsChartType.HeatMap, DashboardsChartType.Dial, DashboardsChartType.FullDial).contains(reportChartType)
                // This is true for Bullet, for HeatMap, for a null type, and wherever isDial is
                // true.
                val dial = reportChartType == DashboardsChartType.Bullet || reportChartType == DashboardsChartType.HeatMap || reportChartType?.isDial() != false
                // Listed types answer true only when they are not dial-like and have more than one
                // y-axis series; listed types that fail this answer false, and unlisted types
                // answer true. E.g. Line with 2 y-axis series gives true, Line with 1 gives false,
                // and Bullet gives false.
                val finalVal = isMultiSeries && dial.not() && (reportProperties?.reportData?.chartData?.yAxisData?.size ?: 0) > 1

                when {
                    finalVal -> return true
                    isMultiSeries -> return false
                    else -> return true
                }
            }
        }
    }
    /**
     * This method is called to change the chart type of the report
     *
     * @param id
     * @param chartType
     * @param chartSubType
     */
    fun changeChartType(reportproperties: ReportProperties, id: Long, chartType: String, chartSubType: String) {
        // The workspace id is sent only when no dashboard is open. On success the chart type
        // picker is closed, the chart on screen is saved in history, and the returned properties
        // are loaded as an Initial operation.
        interactor.changeChartType(reportproperties, id, if(dashboardId == 0L) reportproperties.wid?.toLongOrNull() else null, chartType, chartSubType) { success, message ->
            when {
                success -> {
                    chartTypeChangeClose.postValue(true)
                    val oldChart = chartView
                    history = if(oldChart == null) null else History(ReportViewState( reportProperties ?: ReportProperties(), oldChart, ReportViewState.Operation.Initial))
                    AppDelegate.instance?.getString(R.string.reportsView_changeChart_successMessage)?.let { showMessage(it, success) }
                    loadReport.postValue(LoadReport(reportproperties, ReportViewState.Operation.Initial, false, null))
                }
                else -> {
                    // Posts null rather than false on failure, and prefers the server's message
                    // over the generic error text.
                    chartTypeChangeClose.postValue(null)
                    when {
                        message != null -> showMessage(message, success)
                        else -> {
                            AppDelegate.instance?.getString(R.string.reportsView_chartChange_errorInfo)?.let {
                                showMessage(it, success)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This method is called to check the chart type of the report
     *
     */
    fun isAxisChart(): Boolean {
        return chartType.isAxisChart()
    }

    /**
     * This method is called to enable the tooltips of the chart
     * with the selected indeces
     *
     * @param indeces
     */
    fun tooltipsEnabled(indeces: ArrayList<Int>) {
        // With several data sets, each index selects a whole data set, and indices that have no
        // data set are skipped.
        chartView?.let { chart ->
            chart.data?.let { chartData ->
                when {
                    chartData.dataSetCount > 1 -> {
                        val mDataSets = ArrayList<DataSet>()
                        for(index in indeces) {
                            val selectedDataSet = chartData.getDataSetByIndex(index)
                            selectedDataSet?.let {
                                mDataSets.add(it)
                            }
                        }
                        filterDetails.postValue(FilterDetails(true, false, true, null, mDataSets))
                    }
                    else -> {
                        chartData.dataSets.firstOrNull()?.let {
                            // With a single data set, each index is a position in display order.
                            // Entries are collected, then reordered by the axis's custom category
                            // order, or else by the data's default x order.
                            var customXOrderEntryList = ArrayList<Entry>()
                            var mEntryList = ArrayList<Entry>()
                            for(entryIndex in 0..it.entryCount) {
                                it.getEntryForIndex(entryIndex)?.let { entry ->
                                    mEntryList.add(entry)
                                }
                            }
                            // An entry whose x string is missing from the order is left out, and a
                            // category listed twice adds its entries twice.
                            chart.xAxis.customCategoryOrder?.let { categoryOrder ->
                                categoryOrder.forEach { categoryName ->
                                    mEntryList.forEach { entry ->
                                        if(entry.getxString() == categoryName) {
                                            customXOrderEntryList.add(entry)
                                        }
                                    }
                                }
                            } ?: kotlin.run {
                                if(chart.data.defaultXOrder.isNotEmpty()) {
                                    chart.data.defaultXOrder.forEach { categoryName ->
                                        mEntryList.forEach { entry ->
                                            if(entry.getxString() == categoryName) {
                                                customXOrderEntryList.add(entry)
                                            }
                                        }
                                    }
                                }
                            }
                            // Falls back to data-set order when no entry matched any category.
                            if(customXOrderEntryList.isEmpty()) {
                                customXOrderEntryList = mEntryList
                            }
                            val customXOrderEntries = ArrayList<Entry>()
                            // For each selected position, the loop collects every entry with the
                            // same x string, or with the same x value when the entry has no x
                            // string. E.g. order [B, A], entries A at x 0 and B at x 1, and
                            // indices [0] select B.
                            indeces.forEach { index ->
                                customXOrderEntryList.getOrNull(index)?.let { selectedEntry ->
                                    for(i in 0..it.entryCount) {
                                        it.getEntryForIndex(i)?.let {entry ->
                                            if(entry.getxString() != null) {
                                                if(entry.getxString() == selectedEntry.getxString()) {
                                                    customXOrderEntries.add(entry)
                                                }
                                            } else if(selectedEntry.x == entry.x) {
                                                customXOrderEntries.add(entry)
                                            }
                                        }
                                    }
                                }
                            }
                            // Posts the matched entries as the selection for the single-data-set
                            // case.
                            filterDetails.postValue(FilterDetails(true, false, false, customXOrderEntries, null))
                        }
                    }
                }
            }
        }
    }

    /**
     * This method is called to disable the tooltips of the chart
     * with the selected indeces
     *
     * @param indeces
     */
    fun tooltipsDisabled(indeces: ArrayList<Int>, checkEnabled: Boolean) {
        // Mirrors tooltipsEnabled, but for hiding. With checkEnabled the result is posted and one
        // item is kept visible; without it the result is only stored in lastFilterDetails.
        chartView?.let { chart ->
            chart.data?.let { chartData ->
                when {
                    chartData.dataSetCount > 1 -> {
                        val mDataSets = ArrayList<DataSet>()
                        for(index in indeces) {
                            val selectedDataSet = chartData.getDataSetByIndex(index)
                            selectedDataSet?.let {
                                mDataSets.add(it)
                            }
                        }
                        // Checks whether any unchosen data set is still visible and has visible
                        // entries.
                        if(mDataSets.isNotEmpty() && checkEnabled) {
                            var availableSeries = false
                            chart.data.dataSets.forEach {
                                if(!mDataSets.contains(it) && it.isVisible && it.visibleEntryCount > 0) {
                                    availableSeries = true
                                }
                                if(availableSeries) return@forEach
                            }
                            when {
                                !availableSeries -> {
                                    // If none is, the last chosen set that still has visible
                                    // entries stays shown, defaulting to the last chosen set. E.g.
                                    // chosen [S0, S1, S2] where only S2 has no visible entries:
                                    // the reversed scan finds S1, index 1 is removed, and S0 and
                                    // S2 are hidden.
                                    var min = mDataSets.size - 1
                                    for (dataSet in mDataSets.reversed()) {
                                        if(dataSet.visibleEntryCount > 0) {
                                            min = mDataSets.indexOf(dataSet)
                                            break
                                        }
                                    }
                                    mDataSets.removeAt(min)
                                }
                            }
                        }
                        if(checkEnabled) filterDetails.postValue(FilterDetails(true, true, true, null, mDataSets))
                        else lastFilterDetails = FilterDetails(true, true, true, null, mDataSets)
                    }
                    else -> {
                        chartData.dataSets.firstOrNull()?.let {
                            var customXOrderEntryList = ArrayList<Entry>()
                            var mEntryList = ArrayList<Entry>()
                            for(entryIndex in 0..it.entryCount) {
                                it.getEntryForIndex(entryIndex)?.let { entry ->
                                    mEntryList.add(entry)
                                }
                            }
                            chart.xAxis.customCategoryOrder?.let { categoryOrder ->
                                categoryOrder.forEach { categoryName ->
                                    mEntryList.forEach { entry ->
                                        if(entry.getxString() == categoryName) {
                                            customXOrderEntryList.add(entry)
                                        }
                                    }
                                }
                            } ?: kotlin.run {
                                if(chart.data.defaultXOrder.isNotEmpty()) {
                                    chart.data.defaultXOrder.forEach { categoryName ->
                                        mEntryList.forEach { entry ->
                                            if(entry.getxString() == categoryName) {
                                                customXOrderEntryList.add(entry)
                                            }
                                        }
                                    }
                                }
                            }
                            if(customXOrderEntryList.isEmpty()) {
                                customXOrderEntryList = mEntryList
                            }
                            val customXOrderEntries = ArrayList<Entry>()
                            // Each selected display position adds all entries at its x from
                            // chart.getEntriesForX, unless all of them are already present. With
                            // checkEnabled the visible entry count must also exceed the new total.
                            // E.g. 5 visible, 3 chosen, 2 more: 5 > 5 fails, so they are skipped.
                            customXOrderEntryList.forEachIndexed { index, entry ->
                                when(indeces.contains(index)) {
                                    true -> {
                                        val entries = chart.getEntriesForX(entry.x)
                                        when {
                                            !customXOrderEntries.containsAll(entries) && (it.visibleEntryCount > customXOrderEntries.size + entries.size || !checkEnabled) -> customXOrderEntries.addAll(entries)
                                        }
                                    }
                                    else -> {}
                                }
                            }
                            when {
                                // For non-axis charts, the last chosen entry is dropped when no
                                // unchosen entry is visible with a nonzero y; removeLastOrNull
                                // does nothing on an empty list.
                                reportProperties?.metaChartType?.isNonAxisChart() == true -> {
                                    var isNonAxisTooltipVisible = false
                                    for(entryIndex in 0..it.entryCount) {
                                        it.getEntryForIndex(entryIndex)?.let { entry ->
                                            when {
                                                entry.isVisible && (entry.y != 0.0) && !customXOrderEntries.contains(entry) -> {
                                                    isNonAxisTooltipVisible = true
                                                    return@let
                                                }
                                            }
                                        }
                                    }
                                    when {
                                        !isNonAxisTooltipVisible -> customXOrderEntries.removeLastOrNull()
                                    }
                                }
                            }
                            if(checkEnabled) filterDetails.postValue(FilterDetails(true, true, false, customXOrderEntries, null))
                            else lastFilterDetails = FilterDetails(true, true, false, customXOrderEntries, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * This method is called to update the drill on color
     *
     */
    fun updateDrillColor() {
        // Axis charts take the color of the data set that holds the selected entry. Geo charts
        // take a color from the green palette by data set index, wrapping around: with 5 colors,
        // index 7 gives color 2.
        when{
            reportProperties?.metaChartType?.isAxisChart() == true && selectEntry != null -> {
                reportProperties?.reportData?.chartData?.let {
                    it.drillColor = chartView?.data?.getDataSetForEntry(selectEntry)?.color
                }
            }
            reportProperties?.metaChartType?.isGeoChart() == true && selectEntryInfo != null -> {
                val colors = Colors().GreenColorPallete()
                reportProperties?.reportData?.chartData?.let{
                    it.drillColor = colors[selectEntryInfo!!.dataSetIndex % colors.size]
                }
            }
        }
    }

    /**
     * This method is called to handle the drilled data retrieved
     *
     * @param reportProperties
     */
    override fun drillDataRetrieved (reportProperties: ReportProperties) {
        // Supported chart types are loaded as a Drill. Otherwise the current report is reposted as
        // a Drill along with the state saved in history, and a message tells whether the drill
        // returned no data or none was found.
        when {
            reportProperties.metaChartType.isChartSupported() -> {
                loadReport.postValue(LoadReport(reportProperties, ReportViewState.Operation.Drill, true, null))
            }
            else -> {
                this.reportProperties?.let {
                    val prevState = history?.currentState
                    loadReport.postValue(LoadReport(it, ReportViewState.Operation.Drill,false, prevState))
                }
                when(reportProperties.metaChartType) {
                    DashboardsChartType.NoData -> {
                        AppDelegate.instance?.getString(R.string.reportsView_drillData_empty_message)?.let {
                            showMessage(it, false)
                        }
                        Log.e("Report View","drill down data is empty")
                    }
                    else -> {
                        AppDelegate.instance?.getString(R.string.reportsView_drillData_notFound_message)?.let {
                            showMessage(it, false)
                        }
                        Log.e("Report View","No drill down data found")
                    }
                }
            }
        }
        // Posted whichever branch ran.
        drillStatus.postValue(DrillStatus(false, false))
    }

    /**
     * This method is called to handle the drill data error
     *
     * @param error
     * @param errorMsg
     */
    override fun drillDataError(error: ErrorType, errorMsg: String?) {
        // Resets the chart and shows the given message, falling back to the text for the error
        // type, before posting DrillStatus(false, true).
        resetChart.postValue(true)
        when {
            errorMsg != null -> showMessage(errorMsg, false)
            else -> {
                DashboardUtils.getErrorMessage(error)?.let {
                    showMessage(it, false)
                }
            }
        }
        drillStatus.postValue(DrillStatus(false, true))
    }

    /**
     * This method is called to remove the marker line
     *
     */
    fun removeLine() {
        // Has the same effect as setTooltipVisibility with any value other than View.VISIBLE.
        drawTooltipMarker.postValue(false)
    }

    /**
     * This method is called to perform the workspace cell operations
     *
     * @param operationModal
     * @param operation
     * @param listDataType
     */
    fun performWorkspaceCellOperation(operationModal: DashboardUtils.OperationModal, operation: DashboardOperation, listDataType: ListDataType){
        // Only successful Favorite, NotFavorite and Delete results change state; failures and
        // other operations are ignored. Delete flags the dashboard list for reload and posts null
        // with errorType set to DashboardDeleted.
        DashboardUtils.performOperation(operationModal, operation, listDataType){ success, _operation, _, _ ->
            when {
                success -> {
                    when (_operation) {
                        DashboardOperation.NotFavorite -> {
                            reportProperties?.isFavourite = false
                        }
                        DashboardOperation.Favorite -> {
                            reportProperties?.isFavourite = true
                        }
                        DashboardOperation.Delete -> {
                            AppProperties.isDashboardReloadNeeded = true
                            errorType = ErrorType.DashboardDeleted
                            loadReport.postValue(null)
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
