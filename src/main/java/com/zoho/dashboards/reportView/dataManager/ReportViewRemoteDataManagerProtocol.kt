package com.zoho.dashboards.reportView.dataManager

import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.dataModals.ReportProperties

/**
 * Remote source for the report view data.
 */
interface ReportViewRemoteDataManagerProtocol{

    /// Gives details of the dynamic drill operations
    /// - Parameter returnBlock: Returns success or failure with the retrieved info inside dynamic drill info of report
    fun retrieveDrillColumnInfoData(report: ReportProperties, returnBlock: (Boolean, ErrorType) -> Unit)

}
