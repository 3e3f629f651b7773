/*
 * Room table with one row per dashboard, keyed by an id the caller supplies rather than Room;
 * every column defaults to zero, empty or false, so a no-argument instance can be built.
 */
package com.zoho.dashboards.database

import androidx.room.Entity
import androidx.room.PrimaryKey

const val TABLE_DASHBOARD = "Dashboards"

@Entity(tableName = TABLE_DASHBOARD)
data class DashboardEntity (

    @PrimaryKey(autoGenerate = false)
    var id:Long = 0,
    var wid:Long =0,
    var name: String = "",
    var description: String = "",
    var createdBy: String = "",
    var modifiedBy: String = "",
    var isShared: Boolean = false,
    var isFavorite: Boolean = false,
    var hasAdminPermission: Boolean = false,
    var  createdTime: Long = 0L,
    var modifiedTime: Long = 0L,
    var lastAccessedTime: Long = 0L,
    var zuid: Long = 0,
    var isUserPhotoExist: Boolean = false,
    var sharedBy: String ="",
    var lastUpdatedAt: Long = 0L,
) {
    // ListDataModal reads these in accessor form as well as in property form.
    @JvmName("isSharedCall") fun isShared() = isShared
    /**
     * JvmName keeps this function from clashing with the property's generated isFavorite getter on
     * the JVM.
     */
    @JvmName("isFavoriteCall") fun isFavorite() = isFavorite
}
