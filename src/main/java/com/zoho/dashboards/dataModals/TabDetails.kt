package com.zoho.dashboards.dataModals

import android.util.Log

/**
 * TabDetails is a class which has
 * layoutJson DashboardLayoutModal -- Which has Layout details of a particular tab
 * reports ArrayList<ReportProperties> -- Which has Report Data of a particular tab
 * tabName
 * tabID
 */
class TabDetails {
    var layoutJson: DashboardLayoutModal? = null
    set(value) {
        // Assigning a layout immediately re-links reports; reports must be set first or nothing is
        // applied.
        field = value
        prepareLayoutForReports()
    }
    var reports: ArrayList<ReportProperties>?  = null
    var tabName = ""
    var tabID = "0"

    fun prepareLayoutForReports() {
        // Without reports there is nothing to link, so the layout is ignored until set again.
        if(reports == null) return
        for (position in layoutJson?.report_config ?: ArrayList()) {
            reports?.let{ reports ->
                val f = reports.filter {
                    // Report ids are strings compared numerically; a non-numeric id throws
                    // NumberFormatException.
                    it.id.toLong() == position.id
                }
                // Only the first matching report without a config receives this layout
                for (report in f) {
                    if (report.reportConfig == null) {
                        report.reportConfig = position.copyReportLayoutModal()
                        report.index = position.index
                        report.origIndex = position.index
                        break
                    }
                }
            } ?: Log.e("ID Error", "ID not Found ${position.id}")
        }
        reports?.let {
            if (it.size > 1) {
                // Sorting by the layout index makes the list follow layout order; reports never
                // matched keep their previous index.
                reports?.sortBy {
                    it.index
                }
            }
        }
    }

}
