/*
 * Receives drill-value selections from TimeListAdapter, and error-view visibility requests.
 */
package com.zoho.dashboards.reportView

import com.zoho.dashboards.dataModals.DrillColumnInfo

interface TimeListDelegate {
    fun timeListSelected(drillColumnInfo: DrillColumnInfo,value: String?)
    fun errorView(show : Boolean)
}
