/*
 * Holds dashboard search results split into all, own, shared and gallery lists.
 */
package com.zoho.dashboards.dataModals

class SearchResultObject {
    var AllDashboardList = ArrayList<DashboardProperties>()
    var MyDashboardList = ArrayList<DashboardProperties>()
    var SharedDashboardList = ArrayList<DashboardProperties>()
    var GalleryDashboardList = ArrayList<DashboardProperties>()

    /**
     * Assigns fresh lists instead of clearing, so any list a caller still holds keeps its old
     * items.
     */
    fun reset() {
        SharedDashboardList = arrayListOf()
        MyDashboardList = arrayListOf()
        AllDashboardList = arrayListOf()
        GalleryDashboardList = arrayListOf()
    }
}
