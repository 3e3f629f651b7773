/*
 * Declares the calls the report view makes on its interactor: drill data, loading a report, drill
 * column info, and changing the chart type.
 */
package com.zoho.dashboards.reportView.interactor

import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.dataModals.ReportProperties

interface ReportInteractorProtocol {
    fun retrieveReportData(report:ReportProperties, filterJson: Map<String,Any>?,drillMap: Map<String,Any>?)
    /**
     * Results come back through the result lambda, not through the presenter interface.
     */
    fun loadReportData(forceFetch:Boolean,dashboardID:Long,reportId:Long,configID:Long,filterJson: Map<String, Any>?,result: (ReportProperties?, ErrorType) -> Unit)
    fun retrieveDrillColumInfoData(report: ReportProperties, returnBlock:(Boolean,ErrorType)->Unit)
    fun changeChartType(reportProperty: ReportProperties, id:Long, workspaceId: Long?, chartType:String, chartSubType:String, returnBlock: (Boolean, String?) -> Unit)
}
