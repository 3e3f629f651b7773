/*
 * Lists the relative period granularities, Common plus Year down to Hour.
 */
package com.zoho.dashboards.dataModals

enum class RelativePeriods {
    Common,
    Year,
    Quater,
    Month,
    Weeks,
    Day,
    Hour
}
