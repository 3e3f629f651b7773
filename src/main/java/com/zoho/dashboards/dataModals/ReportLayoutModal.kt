/*
 * Records a report's layout id, index and own id, plus its portrait and landscape sizes.
 */
package com.zoho.dashboards.dataModals

import java.io.Serializable

data class ReportLayoutModal(var layout_id: Long, var index: Int, var measurement: ReportMeasurementModal, var id: Long):
    Serializable {
    /**
     * Copies both sizes, so resizing the copy leaves the original untouched.
     */
    fun copyReportLayoutModal():ReportLayoutModal {
        val copiedReport = ReportMeasurementModal(measurement.portrait.copy(), measurement.landscape.copy())
        val object1 = ReportLayoutModal(layout_id,index, copiedReport,id)
        return object1
    }
}
