/*
 * Maps each report to one row of the Reports table, keyed by an id the caller assigns because
 * autoGenerate is off, and converts the stored type string into a DashboardsChartType when asked.
 */
package com.zoho.dashboards.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zoho.dashboards.dataModals.DashboardsChartType

@Entity(tableName = "Reports")
data class ReportEntity(
        @PrimaryKey(autoGenerate = false)
        var id: Long = 0L,
        var wid:Long = 0L,
        var did:Long = 0L,
        var name:String = "",
        var configId: Long = 0L,
        var createdBy:String = "",
        var modifiedBy:String = "",
        var createdTime: Long = 0L,
        var modifiedTime: Long = 0L,
        var type:String = "",
        var isFavorite: Boolean = false,
        var isShared: Boolean = false,
        var hasAdminPermission: Boolean = false,
        var sharedBy: String = "",
        var lastUpdatedAt: Long = 0L
) {

    fun getMetaChartType(): DashboardsChartType {
        // valueOf matches constant names exactly and case-sensitively, and throws
        // IllegalArgumentException for any other type.
        return DashboardsChartType.valueOf(type)
    }
    /**
     * This is recomputed on every read; the JvmName keeps its getter from clashing with
     * getMetaChartType on the JVM.
     */
    val metaChartType: DashboardsChartType @JvmName("metaChartTypeValue") get() = getMetaChartType()

    // ListDataModal reads these in accessor form as well as in property form.
    @JvmName("isSharedCall") fun isShared() = isShared
    @JvmName("isFavoriteCall") fun isFavorite() = isFavorite
}
