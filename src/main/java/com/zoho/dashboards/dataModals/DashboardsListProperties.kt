/*
 * Holds the dashboards list and sorts it into favourites, shared and own lists. Data arrives in
 * one of two ways. The first is Gson or a parseData overload, which fills only dashboards, so
 * prepare must follow to fill the other lists. The second is the entity-list constructor, which
 * fills all four lists in one pass. The JSON-object overload also decides shared status from the
 * session user's email.
 */
package com.zoho.dashboards.dataModals

import com.google.gson.annotations.SerializedName
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.SessionHelperFunctions
import com.zoho.dashboards.database.DashboardEntity
import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

class DashboardsListProperties : Serializable {

    /**
     * Gson fills this from the "list" key. The other three lists are built from it and are never
     * read back into it.
     */
    @SerializedName("list")
    var dashboards : ArrayList<DashboardProperties> = ArrayList()
    var count : Int = 0
    var sharedDashboards : ArrayList<DashboardProperties> = ArrayList()
    var myDashboards : ArrayList<DashboardProperties> = ArrayList()
    var favoritesDashboards : ArrayList<DashboardProperties> = ArrayList()
    var searchResultsData: SearchResultObject = SearchResultObject()

    constructor(){}

    var retrievedFromTrash = false

    /**
     * Call once after dashboards is filled. The lists are appended to and never cleared. Shared
     * and my split the dashboards between them, while favourites may overlap either.
     */
    fun prepare(){
        for(dashboard in dashboards){
            if(dashboard.isFavorite) {
                favoritesDashboards.add(dashboard)
            }
            if(dashboard.isShared) {
                sharedDashboards.add(dashboard)
            } else {
                myDashboards.add(dashboard)
            }
        }
    }

    /**
     * Null reports count as empty. Each report gets its parent's id, so it can be traced back
     * without the dashboard object.
     */
    fun prepareDashboardReports(){
        for(dashboard in dashboards){
            val dashboardId = dashboard.id
            val reports = dashboard.reports ?: ArrayList()
            for(report in reports){
                report.dbid = dashboardId
            }
        }
    }

    /**
     * Searches linearly and returns the first dashboard whose id matches. When no id matches, it
     * falls back to the localized default-workspace string. If there is no AppDelegate instance,
     * it returns "None".
     */
    fun getDashboardNameForId(id: String) : String{
        for(dashboard in dashboards){
            if(id == dashboard.id){
                return dashboard.name
            }
        }
        return AppDelegate.instance?.getString(R.string.settingsView_defaultWorkspace_value) ?: "None"
    }

    /**
     * This replaces dashboards but leaves the derived lists untouched. The count check is needed
     * because a do-while runs its body once even when the array is empty. For length 3, i takes
     * the values 0, 1 and 2, and ++i reaching 3 ends the loop.
     */
    fun parseData(jsonObjectArray : JSONArray){
        this.dashboards = ArrayList()
        val count = jsonObjectArray.length()
        if(count > 0) {
            var i = 0

            do {
                val dashboard = DashboardProperties()
                val dashboardObject: JSONObject = jsonObjectArray.getJSONObject(i)
                dashboard.parseDashboardData(dashboardObject)

                //fall back to the creator when no sharer is given
                if(dashboard.isShared && dashboard.sharedBy == ""){
                    dashboard.sharedBy =dashboard.createdBy
                }
                this.dashboards.add(dashboard)

            } while (++i < count)

        }
    }

    /**
     * Builds all four lists here, so prepare must not be called afterwards, or every entry would
     * be added twice.
     */
    constructor(dashboardEntityList: List<DashboardEntity>){
        for(dashboardEntity in dashboardEntityList){
            val dashboard = DashboardProperties(dashboardEntity)
            dashboards.add(dashboard)

            if(dashboard.isShared) {
                sharedDashboards.add(dashboard)
            } else {
                myDashboards.add(dashboard)
            }
            if(dashboard.isFavorite) {
                favoritesDashboards.add(dashboard)
            }
        }
    }

    /**
     * Entries from "myDashboards" are added first, then entries from "sharedDashboards". A missing
     * key is skipped because optJSONArray returns null for it.
     */
    fun parseData(jsonObject : JSONObject){
        this.dashboards = ArrayList()
        val myDashboards = jsonObject.optJSONArray("myDashboards")
        if(myDashboards != null) {
            val count = myDashboards.length()
            if(count > 0) {
                var i = 0

                do {
                    val dashboard = DashboardProperties()
                    val dashboardObject: JSONObject = myDashboards.getJSONObject(i)
                    dashboard.parseDashboardData(dashboardObject)

                    // Forced to false, overriding whatever parseDashboardData read.
                    dashboard.isShared = false
                    this.dashboards.add(dashboard)

                } while (++i < count)

            }
        }

        val sharedDashboards = jsonObject.optJSONArray("sharedDashboards")
        if(sharedDashboards != null) {
            val count = sharedDashboards.length()
            if(count > 0) {
                var i = 0

                do {
                    val dashboard = DashboardProperties()
                    val dashboardObject: JSONObject = sharedDashboards.getJSONObject(i)
                    dashboard.parseDashboardData(dashboardObject)


                    // An item from the shared array is treated as the user's own if its creator is
                    // the session email or the literal "Me". For example, if createdBy equals
                    // SessionHelperFunctions.email, isShared becomes false and prepare places it
                    // in myDashboards.
                    dashboard.isShared = !( dashboard.createdBy == SessionHelperFunctions.email || dashboard.createdBy == "Me")
                    //fall back to the creator when no sharer is given
                    if(dashboard.sharedBy == ""){
                        dashboard.sharedBy =dashboard.createdBy
                    }
                    this.dashboards.add(dashboard)

                } while (++i < count)

            }
        }
    }
}
