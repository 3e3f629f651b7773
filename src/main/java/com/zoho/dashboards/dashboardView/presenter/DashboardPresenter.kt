/*
 * Holds the state of one open dashboard and turns view lifecycle events, filter changes, tab
 * switches, chart touches and layout edits into LiveData updates that the view observes. The
 * dashboard object lives in dashboardLiveData; most methods change that object in place and then
 * post it again so observers redraw. Filter state is kept in the static fields of FilterUtils
 * (filters, copyFilters, preAppliedFilters) rather than in this class. Interactive mode
 * (expandedIndex, lastSelected and the per-report chart highlight fields) is cleared before any
 * reload. Interactor callbacks clear the refreshInProgress and isDataRequestInProgress flags,
 * which stop overlapping requests.
 */
package com.zoho.dashboards.dashboardView.presenter

import android.app.Application
import android.graphics.Color
import android.graphics.Point
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.DashboardDataManager
import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.FilterUtils
import com.zoho.dashboards.common.SimpleCustomSnackbar
import com.zoho.dashboards.common.TooltipUtils
import com.zoho.dashboards.dashboardView.interactor.DashboardInteractor
import com.zoho.dashboards.dashboardView.interactor.DashboardInteractorProtocol
import com.zoho.dashboards.dashboardView.view.DashboardHolderView
import com.zoho.dashboards.dataModals.ChartSelectionType
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.DeviceType
import com.zoho.dashboards.dataModals.Filter
import com.zoho.dashboards.dataModals.ReportAsFilter
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.database.DashboardDatabase
import com.zoho.dashboards.home.views.ListDataType

class DashboardPresenter(application: Application) : AndroidViewModel(application), FilterPresenterProtocol{

    override var filter: Filter? = null
    override var preAppliedfilter: Filter? = null
    override var copyFilter: Filter? = null

    val interactor: DashboardInteractorProtocol = DashboardInteractor()
    val doa = DashboardDatabase.getInstance(application.applicationContext).dashboardDatabaseDao

    /**
     * Must be set before viewOnCreate or getDashboardMetaData; while it is null, neither of them
     * loads anything.
     */
    var dashboardID : Long? = null
    var reportAsFilters = arrayListOf<ReportAsFilter>()
    /**
     * The current dashboard. postValue applies later on the main thread, so getDashboard() called
     * right after a postValue can still return the old value.
     */
    var dashboardLiveData = MutableLiveData<DashboardProperties?>()
    /**
     * Posted after filter metadata is retrieved, after a successful Default operation, and posted
     * as null after a successful Delete.
     */
    var dashboardPropertiesLiveData = MutableLiveData<DashboardProperties?>()
    /**
     * Receives the position of a report whose fetched data is not a non-geo chart, so that the
     * view can redraw that single item.
     */
    var reportUpdateIndex = MutableLiveData<Int>()
    /**
     * Index of the report that is in interactive mode, or null when no report is. It is cleared by
     * resetInterActiveMode and by every metadata load.
     */
    var expandedIndex : Int? = null
    var lastSelected : Entry? = null
    var layoutEditModeForIndex : Int? = null
    var layoutReOrderMode = false
    var layoutEditMode = MutableLiveData<Boolean>()
    var moreViewShown = false
    var filterViewShown = false
    var tabbedViewShown = false
    var refreshInProgress = false
    var errorType = ErrorType.None
    var removeFilterView = MutableLiveData<Boolean>()
    var removeTabbedListView = MutableLiveData<Boolean>()
    /**
     * One-shot flag: viewOnRestart reads it and then always sets it back to false.
     */
    var restInteractiveModeOnRestart = false
    val scrollToIndex = MutableLiveData<Int>()
    val isInScrollState = MutableLiveData<Boolean>()
    val updateInterActiveMode = MutableLiveData<Boolean>()
    /**
     * Guards updateLayout: set while a layout save is in flight and cleared in its callback.
     */
    override var isDataRequestInProgress: Boolean = false

    override var searchMode : Boolean = false
    override var searchQuery : String? = ""

    val dashboard: DashboardProperties?
        get() = dashboardLiveData.value

    // The callers read the dashboard in accessor form as well as in property form.
    @JvmName("getDashboardCall") fun getDashboard() : DashboardProperties? = dashboardLiveData.value

    override fun resetFilterval(dashboardval: DashboardProperties?){
    }


    /**
     * A refresh is needed only when a live filter differs from the stored copy at the same index.
     * Example: with filters [a, b] and copies [a, b'] where b' is not the same as b, index 1 sets
     * needsRefresh. An index that has no copy gives null, not false, so it never triggers a
     * refresh.
     */
    override fun applyFilter() {
        var needsRefresh = false
        FilterUtils.filters?.forEachIndexed {index,filter->
            val copyfilter = FilterUtils.copyFilters?.getOrNull(index)
            if(copyfilter?.isSame(filter) == false){
                needsRefresh = true
            }
        }
        if(needsRefresh){
            FilterUtils.applyFilter()
        }else{
            FilterUtils.filterApplied = false
            FilterUtils.preAppliedFilters = null
            FilterUtils.filterJson = null
        }
        reloadReports()
    }

    override fun resetFilter()  {
        // The stored copies are written back into the live filters index by index. A live filter
        // that has no copy at its index keeps its current values.
        FilterUtils.applyFilter()
        FilterUtils.filters?.forEachIndexed {index,filter->
            FilterUtils.copyFilters?.getOrNull(index)?.copyTo(filter)
        }
        FilterUtils.filterApplied = false
        FilterUtils.preAppliedFilters = null
        FilterUtils.filterJson = null
        reloadReports()
    }

    /**
     * True for the expanded report. On a non-phone device in portrait it is true for every index,
     * null included. For example, a tablet in portrait returns true for any report, while a phone
     * returns true only when index equals expandedIndex.
     */
    fun isInterActiveModeEnabled(index: Int?) : Boolean {
        return (index == expandedIndex && index != null) || (!AppDelegate.isLandscape && AppProperties.deviceType != DeviceType.SmartPhones)
    }

    fun viewOnCreate(){
        // Loads only when no dashboard is held yet. A cached dashboard is posted as it is unless
        // it asks for fresh data; a null result from the database also leads to a metadata fetch.
        if(getDashboard() == null) {
            dashboardID?.let {
                DashboardDataManager.dashboardDBHelper.retrieveDashboardFromDB(it) { dash->
                    if (dash?.shouldFetchData == false) {
                        dashboardLiveData.postValue(dash)
                    } else {
                        getDashboardMetaData()
                    }
                }
                // Records an Access operation for this dashboard id, with an empty name, and
                // ignores the result.
                val modal = DashboardUtils.OperationModal()
                modal.idNamePair[it] = ""
                DashboardUtils.performOperation(modal, DashboardOperation.Access, ListDataType.Dashboard) { _, _, _, _->
                }
            }
            resetInterActiveMode()
        }
        if(AppDelegate.isLandscape){
            resetInterActiveMode()
        }
        // Runs against whatever dashboard is current at this moment; when there is none, it does
        // nothing.
        validateFilterData()
    }

    fun viewOnStart(){

    }

    /**
     * Clears selection and tooltip state on every report in the current reports list, and empties
     * reportAsFilters. Pass false when the caller posts the dashboard itself, so it is not posted
     * twice.
     */
    fun resetInterActiveMode(refreshNeeded : Boolean = true){
        expandedIndex = null
        lastSelected = null
        getDashboard()?.let { dash->
            reportAsFilters = arrayListOf()
            dash.reports?.forEach { report->
                report.reportData?.chartData?.toolTipData = null
                report.reportData?.chartData?.selectType = ChartSelectionType.None
                report.reportData?.chartData?.highlightXValue = arrayListOf()
                report.reportData?.chartData?.currentSelected = ""
                report.reportData?.chartData?.highlightSValue = arrayListOf()
                report.reportData?.chartData?.highLightedEntry = null
                report.reportData?.chartData?.highlighted = false
                report.reportData?.chartData?.colorString = ""
                report.reportData?.chartData?.chartAffected = false
            }
            if(refreshNeeded) {
                dashboardLiveData.postValue(dash)
            }
        }
    }

    fun viewOnRestart(){
        if(expandedIndex != null && restInteractiveModeOnRestart){
            resetInterActiveMode()
        }
        restInteractiveModeOnRestart = false
       // A pending full reload wins over a report filter change. The reset does not post, the
       // filter view is flagged for removal, metadata is refetched, and null is posted so the view
       // clears until the new dashboard arrives.
       if(AppProperties.isDashboardReloadNeeded) {
           AppProperties.isDashboardReloadNeeded = false
           resetInterActiveMode(false)
           filterViewShown = true
           removeFilterView.postValue(true)
           getDashboardMetaData()
           dashboardLiveData.postValue(null)
       }else if(FilterUtils.reportFilterApplied){
           AppProperties.isDashboardReloadNeeded = false
           FilterUtils.reportFilterApplied = false
           reloadReports()
       }
    }

    fun getDashboardMetaData(){
        // Skips the call while a refresh is running. The current dashboard is emptied and set with
        // value, not postValue, so the view clears at once; this means the call must come from the
        // main thread.
        if(dashboardID != null && !refreshInProgress) {
            dashboardID?.let {
                refreshInProgress = true
                getDashboard()?.reports = null
                getDashboard()?.tabDetails = arrayListOf()
                getDashboard()?.currentTabDetails = null
                dashboardLiveData.value = getDashboard()
                FilterUtils.resetFilterObject()
                interactor.loadDashboardMetaData(it) { dash, error ->
                    refreshInProgress = false
                    errorType = error
                    expandedIndex = null
                    // Only when the dashboard was deleted and AppProperties.defaultWorkspace holds
                    // this id. The modal is filled from the current dashboard, with 0 or an empty
                    // name when a field is missing, and a Default operation is run.
                    if(errorType == ErrorType.DashboardDeleted && AppProperties.defaultWorkspace.value == it){
                        val modal = DashboardUtils.OperationModal()
                        modal.workspaceId = getDashboard()?.wid?.toLongOrNull() ?: 0L
                        modal.idNamePair[getDashboard()?.id?.toLongOrNull() ?: 0] = getDashboard()?.name ?: ""
                        performWorkspaceCellOperation(modal,DashboardOperation.Default, ListDataType.Workspaces)
                    }
                    // Posted even on error, in which case dash may be null. errorType keeps the
                    // reason for the view.
                    dashboardLiveData.postValue(dash)
                    DashboardUtils.getErrorMessage(error)?.let { err->
                        showMessage(err, false)
                    }
                }
            }
        }
    }

    fun showMessage(message: String, status: Boolean) {
        // When make returns null, nothing is shown.
        SimpleCustomSnackbar.make(message,status)?.show()
    }

    /**
     * Clears interactive mode without posting, then sets fetching and reportData to null on the
     * current reports and on every tab's reports, and posts the dashboard once. When the dashboard
     * has no reports list, it returns without clearing tabs and without posting.
     */
    private fun reloadReports(){
        resetInterActiveMode(false)
        getDashboard()?.let { dash->
            val reports = dash.reports ?: return
            reports.forEach { report ->
                report.fetching = null
                report.reportData = null
            }
            dash.tabDetails?.forEach { tab ->
                tab.reports?.forEach { report ->
                    report.fetching = null
                    report.reportData = null
                }
            }
            dashboardLiveData.postValue(dash)
        }
    }

    fun showTabAtIndex(index : Int){
        // Tabs are compared by tabID. An index out of range gives null, so it switches only when
        // the current tab has a non-null id. In every case the tab list is told to close.
        val currentID = getDashboard()?.currentTabDetails?.tabID
        val updateID = getDashboard()?.tabDetails?.getOrNull(index)?.tabID
        if(currentID != updateID){
            resetInterActiveMode(false)
            getDashboard()?.currentTabDetails = getDashboard()?.tabDetails?.getOrNull(index)
            getDashboard()?.reports = getDashboard()?.currentTabDetails?.reports
            getDashboard()?.layoutJson = getDashboard()?.currentTabDetails?.layoutJson
            getDashboard()?.editLayoutJson = null
            // The filter object is reset before validateFilterData, so validation works from the
            // new tab's state rather than the old one.
            FilterUtils.resetFilterObject()
            validateFilterData()
            reloadReports()
            // Uses value rather than postValue, so this must run on the main thread.
            removeFilterView.value = true
        }
        removeTabbedListView.value = true
    }

    fun validateFilterData(){
        getDashboard()?.let { dashboard->
            val filterUtils =  FilterUtils()
            // With no filters loaded, metadata is fetched for the current tab's id, or for the
            // dashboard id when there is no tab or its id is not numeric; the callback then posts
            // the dashboard to dashboardPropertiesLiveData.
            if (FilterUtils.filters == null)
                filterUtils.retrieveFiltersMetaData(
                    if (dashboard.currentTabDetails?.tabID != null) {
                        dashboard.currentTabDetails?.tabID?.toLongOrNull() ?: dashboard.id.toLong()
                    } else {
                        dashboard.id.toLong()
                    }, null
                ) { _ , _ ->
                    dashboardPropertiesLiveData.postValue(dashboard)
                }
            else {
                /**
                 * Rebuilds the filters from the pre-applied ones, falling back to copies of the stored filters
                 */
                FilterUtils.filters = arrayListOf()
                // A stored filter is matched to a pre-applied one by title, ft and filterType.
                // indexOfFirst gives -1 when none matches, getOrNull(-1) is null, and the stored
                // filter is copied instead. Example: a match at index 2 means a copy of
                // preAppliedFilters[2] is used.
                FilterUtils.copyFilters?.forEach { f ->
                    val preIndex = FilterUtils.preAppliedFilters?.indexOfFirst { it.title == f.title && it.ft  == f.ft && it.filterType == f.filterType }
                    val f1 = FilterUtils.preAppliedFilters?.getOrNull(preIndex ?: -1)?.copy() ?: f.copy()
                    f1.dateSelectionEnabled = false
                    f1.dateGetterEnabled = false
                    FilterUtils.filters?.add(f1)
                }
            }
        }
    }

    fun getReportData(report : ReportProperties ,result: (Boolean) -> Unit){
        // When no dashboard is held, nothing is fetched and result is never called.
        getDashboard()?.let { dash->
            report.fetching = true
            interactor.loadReportData(dash,report) { getReport,error ->
                getReport?.let { new->
                    val property = ReportProperties()
                    report.copyTo(property)
                    new.copyTo(report)
                    report.index = property.index
                    report.origIndex = property.origIndex
                    report.reportConfig = property.reportConfig
                    Log.i("Reload Index  ","${report.index}")
                }
                DashboardUtils.getErrorMessage(error)?.let {
                    showMessage(it, false)
                }
                report.fetching = false
                // Non-geo charts are reported through result(true). Any other data posts the
                // report's position in the current list. That position is -1 when the report is
                // not in the list; report.index is used only when the dashboard or its reports are
                // null.
                if(report.reportData?.chartType?.isChart == true && report.reportData?.chartType?.isGeoChart != true){
                    result(true)
                    Log.i("Update Index  ","${report.index}")
                }else{
                    Log.i("Reload Index  ","${report.index}")
                    reportUpdateIndex.postValue(getDashboard()?.reports?.indexOf(report) ?: report.index)
                }
            }
        }
    }

    fun scrollReportToIndex(index: Int){
        scrollToIndex.postValue(index)
    }

    fun performWorkspaceCellOperation(operationModal: DashboardUtils.OperationModal, operation: DashboardOperation, listDataType: ListDataType) {
        // The favourite flag is toggled before the request and toggled back in the callback when
        // the request fails.
        if(operation == DashboardOperation.Favorite || operation == DashboardOperation.NotFavorite){
            getDashboard()?.isFavorite = getDashboard()?.isFavorite == false
        }
        DashboardUtils.performOperation(operationModal, operation, listDataType, operation == DashboardOperation.Delete) { status, op, _, _ ->
            if(status){
                when(op){
                    DashboardOperation.Default ->{
                        dashboardPropertiesLiveData.postValue(getDashboard())
                    }
                    DashboardOperation.Delete -> {
                        errorType = ErrorType.DashboardDeleted
                        dashboardPropertiesLiveData.postValue(null)
                    }
                    else ->{

                    }
                }
            }else{
                if(operation == DashboardOperation.Favorite || operation == DashboardOperation.NotFavorite){
                    getDashboard()?.isFavorite = getDashboard()?.isFavorite == false
                }
            }
        }
    }

    fun updateTooltipData(chartView: ZChart?, entries: List<Entry>?, report : ReportProperties){
        // Does nothing without chart data or a chart view. A null entry list clears the tooltip.
        report.reportData?.chartData?.let { chartData->
            chartView?.let {
                val tooltipUtils = TooltipUtils()
                if (entries != null) {
                    if(isInterActiveModeEnabled(report.index)) {
                        val tooltip = tooltipUtils.updateTooltipData(chartView, entries, report, true)
                        // When there is a total, its label, its value and a transparent colour go
                        // in front, so the three lists stay aligned by index. Example: labels [A,
                        // B] and values [1, 2] with a total of 3 become [Total, A, B], [3, 1, 2]
                        // and [transparent, c1, c2].
                        if (tooltip.totalValue != "" || tooltip.totalLabel != "") {
                            if (tooltip.tooltipLabels.isEmpty()) {
                                tooltip.tooltipLabels.add(tooltip.totalLabel)
                            } else {
                                tooltip.tooltipLabels.add(0, tooltip.totalLabel)
                            }
                            if (tooltip.tooltipValues.isEmpty()) {
                                tooltip.tooltipValues.add(tooltip.totalValue)
                            } else {
                                tooltip.tooltipValues.add(0, tooltip.totalValue)
                            }
                            if (tooltip.tooltipColors.isEmpty()) {
                                tooltip.tooltipColors.add(Color.TRANSPARENT)
                            } else {
                                tooltip.tooltipColors.add(0, Color.TRANSPARENT)
                            }
                        }
                        chartData.toolTipData = tooltip
                    }else{
                        // Reports that are not in interactive mode get the shorter, unexpanded
                        // tooltip.
                        chartData.toolTipData = tooltipUtils.updateUnExpandedTooltipData(chartView, entries, report)
                    }
                } else {
                    chartData.toolTipData = null
                }
            }
        }
    }


    fun updateLine(viewHolder : DashboardHolderView?, chartView: ZChart?, entries: List<Entry>?){
        if(entries != null) {
            // Only the first entry places the line. A null list removes the line, while an empty
            // list leaves it as it is.
            val entry = entries.firstOrNull()
            if(entry == null || chartView == null){return }
            try {
                val point = TooltipUtils.getPoint(chartView, entry)
                addLine(viewHolder, point)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }else{
            removeLine(viewHolder)
        }
    }

    fun addLine(viewHolder : DashboardHolderView?, point: Point) {
        if (viewHolder == null) return
        val report = viewHolder.report ?: return
        // Only axis charts and packed bubble charts draw the vertical guide line
        if (report.metaChartType?.isAxisChart == true || report.metaChartType == DashboardsChartType.PackedBubble) {
            val chartContainer = viewHolder.chartContainer ?: return
            // Rotated charts get no line.
            if (!chartContainer.chart.isRotated) {
                // The container offset, the chart offset and the point are added to get layout
                // coordinates. Example: container x 10, chart x 5 and point x 100 give 115, and
                // the line runs from (115, 0) down to (115, startY).
                val startX = (chartContainer.x + chartContainer.chart.x + point.x).toInt()
                val startY = (chartContainer.y + chartContainer.chart.y + point.y).toInt()
                viewHolder.reportCustomConstraintLayout?.let { layout ->
                    layout.drawLine = true
                    layout.startPoint = Point(startX, 0)
                    layout.endPoint = Point(startX, startY)
                    layout.isDashboardView = true
                    viewHolder.reportTooltipView?.let {
                        layout.tooltip = it
                    }
                    layout.invalidate()
                }
            }
        }
    }

    fun removeLine(viewHolder : DashboardHolderView?) {
        // Requires a chart container. drawLine stays set, and only the endpoints are cleared.
        viewHolder?.chartContainer ?: return
        viewHolder.reportCustomConstraintLayout?.let { layout ->
            layout.startPoint = null
            layout.endPoint = null
            layout.invalidate()
        } ?: return
    }

    /**
     * Leaves layout edit mode and drops every report's layout config, so the layout is rebuilt from
     * the saved one and unsaved edits are discarded.
     */
    fun revertLayout() {
        layoutEditModeForIndex = null
        layoutEditMode.value = false
        (getDashboard()?.reports ?: arrayListOf<ReportProperties>()).onEach {
            it.reportConfig = null
        }
        // Called after the configs are cleared, so the layout is rebuilt from the saved layout.
        getDashboard()?.prepareLayoutForReports()
    }

    fun updateLayout() {
        if (isDataRequestInProgress) {
            return
        }
        getDashboard()?.let { dashboard ->
            isDataRequestInProgress = true
            // The layout modal is updated before sending, so the request carries the current
            // edits.
            dashboard.updateLayoutModal()
            interactor.updateDashboardLayout(dashboard) { status, msg, err ->
                isDataRequestInProgress = false
                msg?.let {
                    showMessage(msg, status)
                    // On success, edit mode ends and the saved layout becomes a copy of the edited
                    // one. The current tab also takes the dashboard's reports and layout, which
                    // showTabAtIndex reads when the user comes back to this tab.
                    if (status) {
                        layoutEditModeForIndex = null
                        layoutEditMode.postValue(false)
                        dashboard.layoutJson = dashboard.editLayoutJson?.copyDashboardLayoutModal()
                        dashboard.currentTabDetails?.reports = dashboard.reports
                        dashboard.currentTabDetails?.layoutJson = dashboard.layoutJson
                    }
                } ?: kotlin.run {
                    // When no message comes back, the error text, if there is one, is shown
                    // instead.
                    DashboardUtils.getErrorMessage(err)?.let {
                        showMessage(it, status)
                    }
                }
            }
        }
    }

}
