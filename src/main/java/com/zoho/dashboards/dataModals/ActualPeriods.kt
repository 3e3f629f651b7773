/*
 * Time granularities, from Year down to Date_Time, in that order.
 */
package com.zoho.dashboards.dataModals

enum class ActualPeriods {
    Year,
    Quater,
    Month,
    Weeks,
    Date,
    Date_Time
}
