/*
 * A data class of time formatting options, where operation defaults to "-" and useUTC is off.
 */
package com.zoho.dashboards.dataModals

data class TimeFormatter(
        var weekMode : Int? = null,
        var operation : String = "-",
        var useUTC :Boolean = false,
        var inputFormat: String = ""
)
