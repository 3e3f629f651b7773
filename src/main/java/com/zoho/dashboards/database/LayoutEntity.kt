/*
 * Room table that maps a caller-assigned id to a layout stored as one JSON string.
 */
package com.zoho.dashboards.database

import androidx.room.Entity
import androidx.room.PrimaryKey

const val TABLE_LAYOUT = "Layout"

@Entity(tableName = TABLE_LAYOUT)
data class LayoutEntity(
    @PrimaryKey(autoGenerate = false)
    var id:Long,
    var layoutJson: String
)
