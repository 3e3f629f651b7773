/*
 * Wraps a ReportEntity with fetching and toolbar flags, decides when its data is stale, and
 * converts it into a list row.
 */
package com.zoho.dashboards.dataModals

import com.zoho.dashboards.database.ReportEntity
import com.zoho.dashboards.home.views.ListDataModal
import com.zoho.dashboards.home.views.ListDataType

class ReportModal {
    var reportEntity: ReportEntity = ReportEntity()
    var reports: List<ReportEntity>? = null
    var isFetching = false
    var isToolBarEnabled = false

    /**
     * True only when lastUpdatedAt is more than 300000 ms in the past, so a report updated six
     * minutes ago needs a fetch and one updated exactly five minutes ago does not.
     */
    val isFetchNeeded: Boolean
        get() {
            val fiveMinutes = 5 * 60 * 1000
            return reportEntity.lastUpdatedAt < System.currentTimeMillis() - fiveMinutes
        }

    override fun equals(other: Any?): Boolean {
        // Equality compares only reportEntity, ignoring the flags and reports.
        val reportModal = other as? ReportModal ?: return false
        return reportModal.reportEntity == reportEntity
    }

    fun toListDataModal():ListDataModal {
        return ListDataModal(reportModal = this, type = ListDataType.Report)
    }
}
