/*
 * Maps each workspace to one row of the Workspaces table, keyed by an id the caller assigns
 * because autoGenerate is off.
 */
package com.zoho.dashboards.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Workspaces")
data class WorkspaceEntity(
    @PrimaryKey(autoGenerate = false)
    var id: Long = 0L,
    var name: String = "",
    var description: String = "",
    var createdBy: String = "",
    var modifiedBy: String = "",
    var isShared: Boolean = false,
    var isFavorite: Boolean = false,
    var createdTime: Long = 0L,
    var modifiedTime: Long = 0L,
    var lastAccessedTime: Long = 0L,
    var zuid: Long = 0L,
    var isUserPhotoExist: Boolean = false,
    var sharedBy: String = "",
    var lastUpdatedAt: Long = 0L
) {
    // ListDataModal reads these in accessor form as well as in property form.
    @JvmName("isSharedCall") fun isShared() = isShared
    /**
     * The JvmName keeps this function from clashing on the JVM with the isFavorite() getter that
     * Kotlin generates for the Boolean property.
     */
    @JvmName("isFavoriteCall") fun isFavorite() = isFavorite
}
