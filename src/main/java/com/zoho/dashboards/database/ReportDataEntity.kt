/*
 * Room table storing one data string per caller-assigned report id, with wid and did kept as extra
 * columns.
 */
package com.zoho.dashboards.database

import androidx.room.Entity
import androidx.room.PrimaryKey

const val TABLE_INDIVIDUAL_REPORT_DATA = "Reports_Data"

@Entity(tableName = TABLE_INDIVIDUAL_REPORT_DATA)
data class ReportDataEntity(
    @PrimaryKey(autoGenerate = false)
    var id:Long,
    var wid: Long,
    var did: Long,
    var data: String
)
