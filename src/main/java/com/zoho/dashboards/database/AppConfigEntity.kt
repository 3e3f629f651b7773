package com.zoho.dashboards.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room maps this class to the "App_Properties" table; id 0 lets Room assign a key on insert, and
 * defaultDashboard of -1 marks no dashboard chosen.
 */
@Entity(tableName = "App_Properties")
data class AppConfigEntity(
        @PrimaryKey(autoGenerate = true) var id:Long=0,
        var passcodeLock: Boolean=false,
        var sendDiagnosticData: Boolean=false,
        var sendCrash: Boolean=false,
        var sendStats: Boolean=false,
        var sendAsAnon: Boolean = false,
        var spotlightSearch: Boolean = false,
        var pushNotification: Boolean = false,
        var screenshot: Boolean = false,
        var useWithSiri: Boolean = false,
        var defaultDashboard: Long = -1L,
        var nightMode: Boolean = false,
        var offline: Boolean = false
)
