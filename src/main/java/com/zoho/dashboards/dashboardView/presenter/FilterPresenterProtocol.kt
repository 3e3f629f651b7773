/*
 * Holds a filter screen's state (the current, pre-applied and copied filters, search text and
 * search mode) plus actions to apply or reset it.
 */
package com.zoho.dashboards.dashboardView.presenter

import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.Filter

interface FilterPresenterProtocol {
    var filter: Filter?
    var preAppliedfilter : Filter?
    var copyFilter : Filter?
    var isDataRequestInProgress : Boolean
    var searchQuery : String?
    var searchMode : Boolean
    fun applyFilter()
    fun resetFilter()
    fun resetFilterval(dashboardval : DashboardProperties?)
}
