/*
 * The presenter receives drill results, or the drill error type with an optional message, through
 * this interface.
 */
package com.zoho.dashboards.reportView.interactor

import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.dataModals.ReportProperties

interface ReportInteractorToPresenterProtocol {
    fun drillDataRetrieved( response : ReportProperties )
    fun drillDataError(error: ErrorType, errorMsg: String?)
}
