/*
 * Holds a dashboard name and id, set together by defaultdashboardItem, with the id starting at -1.
 */
package com.zoho.dashboards.settingView.defaultview

class DefaultdashboardItem {

    var dashboardName: String = ""
        private set
    var dashboardId: Long = -1
        private set

    fun defaultdashboardItem(dName: String, dId: Long) {
        dashboardName = dName
        dashboardId = dId
    }
}
