package com.zoho.dashboards.dashboardView.interactor

import android.util.Log
import com.zoho.dashboards.common.DashboardDataManager
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.FilterUtils
import com.zoho.dashboards.common.MapUtils
import com.zoho.dashboards.common.NetworkHelperFunctions
import com.zoho.dashboards.dashboardView.dataManager.DashboardRemoteDataManager
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.ReportProperties
import java.io.UnsupportedEncodingException

class DashboardInteractor: DashboardInteractorProtocol {
    val remoteDataManager : DashboardRemoteDataManager = DashboardRemoteDataManager()

    /***
     * This function loads the metadata of the dashboard from a remote server, falling back to the DB on failure.
     * @param id The ID of the dashboard to load.
     * @param result A function that takes the loaded [DashboardProperties] and [ErrorType] as parameters.
     */
    override fun loadDashboardMetaData(id: Long, result: (DashboardProperties?, ErrorType) -> Unit) {
        remoteDataManager.loadDashboardMetaData(id) { dashboard, errorType ->
            Log.i("Dashboard Meta","Received")
            // Both a non-empty dashboard list and ErrorType.None are needed to trust the server
            // copy; anything else falls back to the DB with the same errorType.
            if (dashboard?.dashboards.isNullOrEmpty().not() && ErrorType.None == errorType) {
                dashboard?.dashboards?.firstOrNull()?.let {
                    // Tabbed dashboards are returned straight from memory without waiting for the
                    // DB write; untabbed ones are re-read from the DB after the write.
                    if (it.tabbedDashboard) {
                        it.tabDetails.forEach {eachTabReport ->
                            eachTabReport.reports?.let {
                                if(it.size > 1){
                                    it.sortWith { o1, o2 -> compareValues(o1.index, o2.index) }
                                }
                            }
                            var reports = eachTabReport.reports ?: arrayListOf()
                            // Each report keeps the id of the tab it belongs to
                            reports.forEach { eachReport ->
                                val chartType = eachReport.getChartType(false)
                                // Each report's dbid becomes its tab id, and retrieveReportFromDB
                                // later looks reports up by that dbid.
                                eachReport.dbid = eachTabReport.tabID
                            }

                            eachTabReport.layoutJson?.let {
                                // Layout sizes are checked against the tab's own reports after
                                // sorting, since each tab has its own layout.
                                DashboardDataManager.dashboardDBHelper.validateLayoutSizes(eachTabReport.reports ?: arrayListOf(), it)
                            }

                            (eachTabReport.reports ?: arrayListOf()).forEach { reportProperties ->
                                reportProperties.reportConfig = null
                            }
                        }

                        // The top-level reports and layout mirror the first tab, so callers that
                        // ignore tabs see that tab; with no tabs both become null.
                        it.reports = it.tabDetails.firstOrNull()?.reports
                        // LayoutJson should be updated from TabDetails not from dashboardProperties here
                        it.layoutJson = it.tabDetails.firstOrNull()?.layoutJson

                        // This completion is empty, so writes may still be in progress when result
                        // is invoked.
                        DashboardDataManager.dashboardDBHelper.writeDashboardToDB(it) {

                        }
                        result.invoke(it, errorType)
                    }
                    else {
                        // Reports are ordered by index so the DB and the callers receive them in
                        // layout order; lists of zero or one skip the sort.
                        it.reports?.let{ reportList -> if(reportList.size > 1) {
                            reportList.sortWith { o1, o2 -> compareValues(o1.index, o2.index) }
                        }
                        }

                        var reports = it.reports ?: arrayListOf()
                        reports.forEach { eachReport ->
                            val x = eachReport.getChartType(false)
                        }

                        // Now write this data to DB
                        DashboardDataManager.dashboardDBHelper.writeDashboardToDB(it) {
                            DashboardDataManager.dashboardDBHelper.retrieveDashboardFromDB(it.id.toLong()) { dashboard ->
                                result.invoke(dashboard, errorType)
                            }
                        }
                    }
                }
            }
            else {
                Log.e("Dashboard Fetch", "Error")
                // The failing errorType is passed along with whatever the DB holds, which may be
                // null if the dashboard was never cached.
                DashboardDataManager.dashboardDBHelper.retrieveDashboardFromDB(id) { dashboard ->
                    result.invoke(dashboard, errorType)
                }
            }
        }
    }

    /**
     * Tabbed dashboards always fetch report data from the network and never read or write the
     * per-report DB cache; untabbed ones try the DB first.
     */
    override fun loadReportData(dashboard: DashboardProperties,
                                report: ReportProperties,
                                result: (reportData: ReportProperties?, errorType: ErrorType) -> Unit) {
        if (dashboard.tabbedDashboard) {

            val callBack = NetworkHelperFunctions()
            callBack.retrieveReportData(false, report, FilterUtils.getFilterJson(), null) { report, errorType , _versionSyncTime ->

                if (report == null || errorType != ErrorType.None) {
                    result(report, errorType)
                    return@retrieveReportData
                }

                report.prepareData()

                // Client-geocoded geo charts need their map files fetched before the report is
                // usable, so result is delayed until that fetch completes.
                if (report.getMetaChartType().isGeoChart && report.reportData?.geoData?.isClientGeocode == true) {
                    MapUtils.fetchMapDepFiles(report) {

                        result(it, errorType)
                    }
                    return@retrieveReportData
                }

                result(report, errorType)
            }
            return
        }

        // The cached copy is returned as is only when it doesn't need refetching and no filter is
        // active; otherwise the network is asked and the cached copy serves as the fallback on
        // failure.
        this.retrieveReportFromDB(report) { returnReport ->

            if (returnReport?.shouldFetchdata == false && FilterUtils.getFilterJson() == null) {
                result(returnReport, ErrorType.None)
            } else {
                // Getting the report data from the network
                val callBack = NetworkHelperFunctions()
                callBack.retrieveReportData(false, report, FilterUtils.getFilterJson(), null) { report, errorType , versionSyncTime ->

                    if (report == null || errorType != ErrorType.None) {
                        // On network failure the stale DB copy is handed back with the failing
                        // errorType, so callers get both the old data and the error; geo charts
                        // still get their map files first.
                        if (returnReport?.getMetaChartType()?.isGeoChart == true && returnReport.reportData?.geoData?.isClientGeocode == true) {
                            MapUtils.fetchMapDepFiles(returnReport) { updatedReport ->
                                result(updatedReport, errorType)
                            }
                        } else {
                            result(returnReport, errorType)
                        }

                    } else {
                        // Only unfiltered results are cached, because filtered data would
                        // overwrite the default view stored for the report.
                        if (FilterUtils.getFilterJson() == null) {
                            // Writing the report to the DB for non filtered loads
                            DashboardDataManager.dashboardDBHelper.writeReportToDB(report) {

                                // After writing the report to the DB, fetching it from the DB

                                this.retrieveReportFromDB(report) { returnReport ->
                                    result(returnReport, errorType)
                                }
                            }
                        } else {

                                // Filtered results skip the DB round trip, so prepareData must run
                                // here; on the write path the DB read is expected to supply a
                                // prepared report.
                                report.prepareData()
                                // If it is a filtered load, directly return the report without writing it to the DB
                                if (report.getMetaChartType().isGeoChart && report.reportData?.geoData?.isClientGeocode == true) {
                                    MapUtils.fetchMapDepFiles(report) { updatedReport ->
                                        result(updatedReport, errorType)
                                    }
                                } else {

                                    result(report, errorType)
                                }

                        }

                    }
                }
            }
        }
    }

    internal fun retrieveReportFromDB(report: ReportProperties, result: (reportData: ReportProperties?) -> Unit) {
        val dashboardID = report.id
        val dbid = report.dbid
        // The report id and dbid are turned into Long values for the DB key; for tabbed dashboards
        // dbid is the tab id.
        DashboardDataManager.dashboardDBHelper.retrieveReportFromDB(dashboardID.toLong(), dbid.toLong()) { returnReport ->
            if (returnReport?.getMetaChartType()?.isGeoChart == true && returnReport.reportData?.geoData?.isClientGeocode == true) {
                MapUtils.fetchMapDepFiles(returnReport) { updatedReport ->
                    result(updatedReport)
                }
            }
            else {
                result(returnReport)
            }
        }
        return
    }

    /***
     * This function updates the default value of a dashboard filter and reports the status of the update operation through a callback.
     * @param dashboard The dashboard for which the filter default value has to be updated.
     * @param isDashboard Whether the update is made for the dashboard.
     * @param returnBlock A lambda function to be called when the update operation is complete, which takes a boolean value representing the status of the update operation as its parameter.
     */
    @Throws(UnsupportedEncodingException::class)
    override fun updateFilterDefaultValue(dashboard: DashboardProperties, isDashboard: Boolean, returnBlock: (status: Boolean) -> Unit) {
        val networkCallBack = NetworkHelperFunctions()
        networkCallBack.updateFilterDefaultValue(dashboard, isDashboard) { status ->
            returnBlock(status)
        }
    }

    //This method is used to update the dashboard layout
    override fun updateDashboardLayout(
        dashboard: DashboardProperties,
        result: (status: Boolean, message: String?, errorType: ErrorType) -> Unit
    ) {
        Log.i("Dashboard Layout","Received")
        remoteDataManager.updateDashboardLayout(dashboard) { status, message, errorType ->
            if (status) {
                // When the server accepts the change but editLayoutJson is null, result is never
                // invoked.
                dashboard.editLayoutJson?.let {
                    DashboardDataManager.dashboardDBHelper.updateDashboardLayout(it) {
                        result(status, message, errorType)
                    }
                }
            } else {
                result(status, message, errorType)
            }
        }
    }

}
