/*
 * Serializable layout record of a dashboard: an id, a theme id and a list of report layouts.
 */
package com.zoho.dashboards.dataModals

import java.io.Serializable

data class DashboardLayoutModal(
    var id: Long,
    var theme_id: Long,
    var report_config: ArrayList<ReportLayoutModal>?
) : Serializable {
    fun copyDashboardLayoutModal(): DashboardLayoutModal {
        // A null report list copies as an empty list, never as null, and each entry is copied
        // through copyReportLayoutModal.
        val newReportConfig = ArrayList<ReportLayoutModal>().apply {
            report_config?.forEach {
                this.add(it.copyReportLayoutModal())
            }
        }
        return DashboardLayoutModal(id, theme_id, newReportConfig)
    }
}
