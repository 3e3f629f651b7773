/*
 * Declares the contract a dashboard interactor fulfils: saving a dashboard's layout, fetching one
 * report's data, loading dashboard metadata by numeric id and saving filter default values. Every
 * operation reports back through a callback instead of a return value, and the first three also
 * pass an ErrorType with the outcome.
 */
package com.zoho.dashboards.dashboardView.interactor

import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.ReportProperties
import java.io.UnsupportedEncodingException

interface DashboardInteractorProtocol {
    fun updateDashboardLayout(
        dashboard: DashboardProperties,
        result: (Boolean, String?, eType: ErrorType) -> Unit
    )
    fun loadReportData(
        dashboard: DashboardProperties,
        report: ReportProperties,
        result: (ReportProperties?, eType: ErrorType) -> Unit
    )

    fun loadDashboardMetaData(
        id: Long,
        result: (DashboardProperties?, eType: ErrorType) -> Unit
    )

    /**
     * Declared to throw UnsupportedEncodingException, so Java callers must catch it; the result
     * reaches returnBlock as a Boolean.
     */
    @Throws(UnsupportedEncodingException::class)
    fun updateFilterDefaultValue(
        dashboard: DashboardProperties,
        isDashboard: Boolean,
        returnBlock: (Boolean) -> Unit
    )
}
