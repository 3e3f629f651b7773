/*
 * Loads report data for the report view from the local database or the network. Drill requests
 * answer through the presenter interface, while report loads, drill column info and chart changes
 * answer through the caller's lambda. Before a report is handed on, a geo chart that geocodes on
 * the client has its map files fetched through MapUtils. A successful chart type change flags the
 * dashboard for reload and updates the stored report.
 */
package com.zoho.dashboards.reportView.interactor

import android.util.Log
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.DashboardDataManager
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.FilterUtils
import com.zoho.dashboards.common.MapUtils
import com.zoho.dashboards.common.NetworkHelperFunctions
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.reportView.dataManager.ReportViewRemoteDataManager

class ReportViewInteractor(private val presenterProtocol: ReportInteractorToPresenterProtocol): ReportInteractorProtocol {
    val remoteData = ReportViewRemoteDataManager()
    /**
     * Drill results go only to the presenter. A failure, or a null report with ErrorType.None,
     * goes to drillDataError with the server's message.
     */
    override fun retrieveReportData(report: ReportProperties, filterJson: Map<String, Any>?, drillMap: Map<String, Any>?) {
        NetworkHelperFunctions().retrieveReportData(true,report, filterJson, drillMap) { report, onFailure, message ->
            if(onFailure == ErrorType.None && report!=null) {
                if (report.metaChartType.isGeoChart && report.reportData?.geoData?.isClientGeocode == true) {
                    // The map-file callback's argument is ignored, and the presenter gets the
                    // report from the network callback.
                    MapUtils.fetchMapDepFiles(report) {
                        presenterProtocol.drillDataRetrieved(report)
                    }
                } else {
                    presenterProtocol.drillDataRetrieved(report)
                }
            }
            else
                presenterProtocol.drillDataError(onFailure,message)
        }
    }

    /**
     * Uses the cached report when it needs no fetch, forceFetch is false and FilterUtils returns
     * no filter; otherwise it fetches. Example: forceFetch false and a cached report with
     * shouldFetchdata true leads to a network fetch.
     */
    override fun loadReportData(forceFetch:Boolean,dashboardID:Long,reportId:Long, configID:Long, filterJson: Map<String, Any>?,result: (ReportProperties?, ErrorType) -> Unit) {
        retrieveReportFromDB(dashboardID,reportId){report->
            if(report?.shouldFetchdata == false && !forceFetch && FilterUtils.getFilterJson() == null){
                result(report,ErrorType.None)
            } else if (report != null){
                NetworkHelperFunctions().retrieveReportData(forceFetch, report, filterJson, null) { reportFetched, error, _ ->
                    if (reportFetched != null && error == ErrorType.None) {
                        // Only unfiltered data is written to the database. Reading it back hands
                        // the caller the stored copy, which also passes through withMapFiles.
                        if(FilterUtils.getFilterJson() == null) {
                            DashboardDataManager.dashboardDBHelper.writeReportToDB(reportFetched) {
                                retrieveReportFromDB(reportFetched.dbid.toLong(), reportFetched.id.toLong()) { reportFilter ->
                                    result(reportFilter, error)
                                }
                            }
                        }else{
                            // Filtered data is not stored, so it is prepared here instead of being
                            // read back from the database.
                            reportFetched.prepareData()
                            withMapFiles(reportFetched) { result(it, error) }
                        }
                    } else {
                        // On a failed fetch the cached report is returned along with the error.
                        result(report,error)
                    }
                }
            }
            else if(forceFetch){
                val reportNew = ReportProperties()
                reportNew.dbid = dashboardID.toString()
                reportNew.id = reportId.toString()
                reportNew.configId = configID.toString()
                NetworkHelperFunctions().retrieveReportData(forceFetch, reportNew, filterJson, null) { reportFetched, error, _ ->
                    if (reportFetched != null && error == ErrorType.None) {
                        reportFetched.prepareData()
                        withMapFiles(reportFetched) { result(it, error) }
                    } else {
                        result(report, error)
                    }
                }
            } else
                result(null,ErrorType.ServerError)
        }
    }

    /**
     * Every report read from the database passes through withMapFiles before it reaches result.
     */
    private fun retrieveReportFromDB(dashboardId: Long, reportId: Long,result: (ReportProperties?) -> Unit) {
        DashboardDataManager.dashboardDBHelper.retrieveReportFromDB(reportId, dashboardId) { report ->
            withMapFiles(report, result)
        }
    }

    // Geo charts that geocode on the client get their map files before the report is handed on.
    private fun withMapFiles(report: ReportProperties?, result: (ReportProperties?) -> Unit) {
        if (report?.metaChartType?.isGeoChart == true && report.reportData?.geoData?.isClientGeocode == true) {
            MapUtils.fetchMapDepFiles(report) {
                result(it)
            }
        } else {
            result(report)
        }
    }

    /**
     * Passes the remote data manager's status and error through unchanged.
     */
    override fun retrieveDrillColumInfoData(report: ReportProperties, returnBlock:(Boolean,ErrorType)->Unit) {
        remoteData.retrieveDrillColumnInfoData(report) { status, error ->
            returnBlock(status, error)
        }
    }

    /**
     * The id and workspaceId go to the network call, and reportProperty is used only for the
     * database update. returnBlock is called once updateReportInDB returns, whether or not its
     * callback has run.
     */
    override fun changeChartType(reportProperty: ReportProperties, id:Long, workspaceId: Long?, chartType:String, chartSubType:String, returnBlock: (Boolean, String?) -> Unit) {
        NetworkHelperFunctions().changeChartType(id, workspaceId, chartType, chartSubType) { success, message ->
            if (success) {
                AppProperties.setDashboardReloadNeeded(true)
                DashboardDataManager.dashboardDBHelper.updateReportInDB(reportProperty){
                    Log.d("ChangeChart","Saved in db")
                }
            }
            returnBlock(success, message)
        }
    }

}
