/*
 * Parses a JSON response into trashList, a list of deleted items sorted so the latest deletedTime
 * comes first. parseTrashData reads "data.dashboardList" and treats every entry as a dashboard.
 * Only when that key is absent does it read "data.viewList", where it keeps an entry only if its
 * type ends up as Dashboard. New entries are appended and trashList is never cleared here, so
 * calling the parser twice adds the items twice.
 */
package com.zoho.dashboards.dataModals

import com.zoho.dashboards.home.views.ListDataType
import java.io.Serializable
import org.json.JSONObject

class TrashDataModel : Serializable {

    var trashList = arrayListOf<TrashDashboardData>()

    fun parseTrashData(jsonData: JSONObject) {
        if (jsonData.has("data")) {
            val dataObject = jsonData.getJSONObject("data")
            if (dataObject.has("dashboardList")) {
                val trashArray = dataObject.getJSONArray("dashboardList")
                if(trashArray.length() > 0) {
                    for (i in 0 until trashArray.length()) {
                        val trashObject = trashArray.getJSONObject(i)
                        val trashData = TrashDashboardData()
                        trashData.viewType = ListDataType.Dashboard
                        if(trashObject.has("dashboardId")) {
                            // The id is read with get().toString().toLong(), so both a JSON number
                            // and a numeric string work; a non-numeric string throws
                            // NumberFormatException.
                            trashData.id = trashObject.get("dashboardId").toString().toLong()
                        }
                        if(trashObject.has("dashboardName")) {
                            trashData.name = trashObject.getString("dashboardName")
                        }
                        if(trashObject.has("deletedBy")) {
                            trashData.deletedBy = trashObject.getString("deletedBy")
                        }
                        if(trashObject.has("deletedTime")) {
                            trashData.deletedTime = trashObject.getString("deletedTime")
                        }
                        trashList.add(trashData)
                    }
                }
            } else if(dataObject.has("viewList")) {
                val trashArray = dataObject.getJSONArray("viewList")
                if(trashArray.length() > 0) {
                    for (i in 0 until trashArray.length()) {
                        val trashObject = trashArray.getJSONObject(i)
                        val trashData = TrashDashboardData()
                        if(trashObject.has("viewType")) {
                            // The match is exact and case-sensitive, so "dashboard" or any other
                            // text becomes Report and the entry is dropped below.
                            trashData.viewType = if(trashObject.getString("viewType") == "Dashboard")ListDataType.Dashboard else  ListDataType.Report
                        }
                        if(trashObject.has("viewId")) {
                            trashData.id = trashObject.get("viewId").toString().toLong()
                        }
                        if(trashObject.has("viewName")) {
                            trashData.name = trashObject.getString("viewName")
                        }
                        if(trashObject.has("deletedBy")) {
                            trashData.deletedBy = trashObject.getString("deletedBy")
                        }
                        if(trashObject.has("deletedTime")) {
                            trashData.deletedTime = trashObject.getString("deletedTime")
                        }
                        // Entries that are not dashboards are parsed but never added to the list.
                        if(trashData.viewType == ListDataType.Dashboard) {
                            trashList.add(trashData)
                        }
                    }
                }
            }
        }
        if(trashList.size > 1) {
            // deletedTime holds the text from getString, so it is compared as text: in descending
            // order "9" comes before "10".
            trashList.sortByDescending { it.deletedTime }
        }
    }

}
