/*
 * Holds one dashboard's metadata, its report list and its layout, and converts between database
 * entities, server JSON and a copy of itself. It is built from a DashboardModal or
 * DashboardEntity, or filled in by parseDashboardData, which turns the JSON into plain maps and
 * lists and then uses Gson for reports and layouts. Assigning layoutJson runs
 * prepareLayoutForReports, so reports must already be in place for their layout configs to attach.
 * updateLayoutModal writes the current report order into editLayoutJson, generateLayout renumbers
 * indexes in place, and getDashboardEntity converts back to a database entity.
 */
package com.zoho.dashboards.dataModals

import android.util.Log
import com.google.gson.Gson
import com.zoho.dashboards.database.DashboardEntity
import com.zoho.dashboards.database.ReportEntity
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DashboardProperties {
    var name = "My Dashboard"
    var description = "My Dashboard"
    var id = "0"
    var wid = "0"
    var createdBy: String = ""
    var modifiedBy: String = ""

    var shouldFetchData = true

    var sharedBy: String = ""

    var isFetching: Boolean = false

     /**
      * Null means no report list is loaded; prepareLayoutForReports returns at once in that case,
      * and copyTo leaves the target's reports as they were.
      */
     var reports: ArrayList<ReportProperties>? = null
    var tabDetails: ArrayList<TabDetails> = arrayListOf()

    var tabbedDashboard = false

    var isShared: Boolean = false
    var isFavorite: Boolean = false

    var modifiedTime: Long = 0
    var lastAccessedTime: Long = 0
    var createdTime: Long = 0

    var isUserPhotoExist: Boolean = false

    var zuid: Long = 0

    var hasAdminPermission: Boolean = false

    /**
     * Each assignment also re-runs prepareLayoutForReports, including the assignments in copyTo
     * and parseDashboardData.
     */
    var layoutJson: DashboardLayoutModal?  = null
        set(value) {
            field = value
            prepareLayoutForReports()
        }

    /**
     * Filled only by updateLayoutModal, as a copy of layoutJson whose report_config follows the
     * current report order.
     */
    var editLayoutJson: DashboardLayoutModal? = null

    var isNew = false

    var currentTabDetails : TabDetails? = null

    constructor()

    constructor(modal: DashboardModal) {
        val dashboard = modal.dashboardEntity
        this.id = dashboard.id.toString()
        this.wid = dashboard.wid.toString()
        this.name = dashboard.name
        this.description = dashboard.description
        this.createdBy = dashboard.createdBy
        this.modifiedBy = dashboard.modifiedBy
        this.sharedBy = dashboard.sharedBy
        this.isShared = dashboard.isShared
        this.isFavorite = dashboard.isFavorite
        this.hasAdminPermission = dashboard.hasAdminPermission
        this.modifiedTime = dashboard.modifiedTime
        this.createdTime = dashboard.createdTime
        this.isUserPhotoExist = dashboard.isUserPhotoExist
        this.zuid = dashboard.zuid
        // The cached data counts as stale after five minutes (300000 ms); for example,
        // lastUpdatedAt = now - 400000 gives true, so the caller refetches.
        this.shouldFetchData = dashboard.lastUpdatedAt < System.currentTimeMillis() - (5 * 60 * 1000)
        // Reports are only replaced when the modal carries them; otherwise the list stays null.
        modal.reports?.let { reportEntities ->
            this.reports = ArrayList(reportEntities.map { ReportProperties(it) })
        }
    }

    constructor(dashboardEntity: DashboardEntity) {
        this.id = dashboardEntity.id.toString()
        this.wid = dashboardEntity.wid.toString()
        this.name = dashboardEntity.name
        this.description = dashboardEntity.description
        this.createdBy = dashboardEntity.createdBy
        this.modifiedBy = dashboardEntity.modifiedBy
        this.sharedBy = dashboardEntity.sharedBy
        this.isShared = dashboardEntity.isShared
        this.isFavorite = dashboardEntity.isFavorite
        this.modifiedTime = dashboardEntity.modifiedTime
        this.lastAccessedTime = dashboardEntity.lastAccessedTime
        this.createdTime = dashboardEntity.createdTime
        this.isUserPhotoExist = dashboardEntity.isUserPhotoExist
        this.zuid = dashboardEntity.zuid
        this.shouldFetchData = dashboardEntity.lastUpdatedAt < System.currentTimeMillis() - (5 * 60 * 1000)
        this.hasAdminPermission = dashboardEntity.hasAdminPermission
    }

    /**
     * Reports are copied one by one into new ReportProperties through ReportProperties.copyTo,
     * while layoutJson, tabDetails and currentTabDetails are assigned by reference and stay shared
     * with the source.
     */
    fun copyTo(dashboard: DashboardProperties) {
        dashboard.name = this.name
        dashboard.description = this.description
        dashboard.id = this.id
        dashboard.wid = this.wid
        dashboard.createdBy = this.createdBy
        dashboard.modifiedBy = this.modifiedBy
        dashboard.isShared = this.isShared
        dashboard.isFavorite = this.isFavorite
        dashboard.hasAdminPermission = this.hasAdminPermission
        dashboard.createdTime = this.createdTime
        dashboard.modifiedTime = this.modifiedTime
        dashboard.isFetching = this.isFetching
        dashboard.shouldFetchData = this.shouldFetchData
        this.reports?.let {
            dashboard.reports = ArrayList()
            for (report in it) {
                val r = ReportProperties()
                report.copyTo(r)
                dashboard.reports?.add(r)
            }
        }
        dashboard.zuid = zuid
        dashboard.isUserPhotoExist = isUserPhotoExist
        dashboard.sharedBy = this.sharedBy
        // The target's reports list is already set here, so the layoutJson setter can attach
        // configs to any copied report whose reportConfig is still null.
        dashboard.layoutJson = layoutJson
        dashboard.isNew = isNew
        dashboard.tabbedDashboard = tabbedDashboard
        dashboard.currentTabDetails=currentTabDetails
        dashboard.tabDetails=tabDetails
    }

    /**
     * Each config goes to the first report with the same id that has no reportConfig yet, which
     * also sets its index and origIndex. The list is then sorted by index: reports with ids [5, 7]
     * and configs {7, index 0} and {5, index 1} end up ordered [7, 5]. A null layout gives no
     * configs, so the list is only sorted.
     */
    fun prepareLayoutForReports() {
        if (reports == null) {
            return
        }
        val jsonLayout = layoutJson

        val configs = jsonLayout?.report_config ?: arrayListOf()

        for (config in configs) {
            val properties = reports?.filter {
                it.id.toLong() == config.id

            }
            if (properties != null) {
                for (property in properties) {
                    if (property.reportConfig == null) {
                        property.reportConfig = config.copyReportLayoutModal()
                        property.index = config.index
                        property.origIndex = config.index
                        // Stopping after one report means each config is used once, even when
                        // several reports share an id.
                        break
                    }
                }
            } else {
                Log.e("ID Error", "ID not Found " + config.id)
            }
        }

        // sortBy is stable, so reports with equal indexes keep their order.
        if (reports != null && reports!!.size > 1) {
            reports!!.sortBy { it.index }
        }
    }

    /**
     * A report's position in the list becomes the index of its config, and reports without a
     * config are skipped but still use up a position. For example, reports A (config), B (none), C
     * (config) give configs with indexes 0 and 2. editLayoutJson becomes null when layoutJson is
     * null.
     */
    fun updateLayoutModal() {
        val configs = arrayListOf<ReportLayoutModal>()

        this.reports?.withIndex()?.forEach { indexedValue ->
            indexedValue.value.reportConfig?.let { reportProperties ->
                val config = reportProperties.copy()
                config.index = indexedValue.index
                configs.add(config)
            }
        }

        val dashboardLayoutModal = layoutJson?.copyDashboardLayoutModal()

        editLayoutJson = dashboardLayoutModal

        editLayoutJson?.report_config = configs

    }

    /**
     * Each report and its config take the report's current list position as their index, which
     * fixes the present order as the layout order.
     */
    fun generateLayout() {
        reports?.withIndex()?.forEach { indexedValue ->
            indexedValue.value.index = indexedValue.index
            indexedValue.value.reportConfig?.index = indexedValue.index
        }

        if (reports != null && reports!!.size > 1) {
            reports!!.sortBy { it.index }
        }

    }

    /**
     * The list is rebuilt in layout order from the given entities. Entities without a layout entry
     * are dropped, an empty entity list leaves reports unchanged, and a null layout leaves an
     * empty list. Only index is set here; reportConfig is not.
     */
    fun configureReports(reportEntities: List<ReportEntity>) {
        if (reportEntities.isNotEmpty()) {
            reports = arrayListOf()
            this.layoutJson?.report_config?.let { reportLayoutModals ->
                reportLayoutModals.forEach { reportLayoutModal ->
                    val reportEntity = reportEntities.firstOrNull { it.id == reportLayoutModal.id }
                    reportEntity?.let { r ->
                        val properties = ReportProperties(r)
                        properties.index = reportLayoutModal.index
                        reports?.add(properties)
                    }
                }
                reports?.let { reportProperties ->
                    if (reportProperties.size > 1)
                        reportProperties.sortBy { it.index }
                }
            }
        }
    }

    /**
     * Both id and wid are parsed with toLong, so each must hold a numeric string such as the
     * default "0".
     */
    fun getDashboardEntity() : DashboardEntity {
        return DashboardEntity(id.toLong(), wid.toLong(), name, description,
            createdBy, modifiedBy, isShared, isFavorite, hasAdminPermission, createdTime, modifiedTime, lastAccessedTime, zuid, isUserPhotoExist == true, sharedBy)
    }

    /*
        Function to parse JSONObject to a map
     */
    private fun toMap(jsonString: JSONObject): Map<String, Any> {
        // Converts the JSON recursively into plain maps and lists, which is why parseDashboardData
        // checks for Map and ArrayList rather than for JSON types.
        val map: MutableMap<String, Any> = HashMap()
        val keys: Iterator<String> = jsonString.keys()
        while (keys.hasNext()) {
            val key: String = keys.next()
            var value: Any = jsonString.get(key)
            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }
            map[key] = value
        }
        return map
    }

    /**
     * Mirrors toMap for arrays, keeping element order and recursing into nested objects and
     * arrays.
     */
    private fun toList(array: JSONArray): List<Any> {
        val list: MutableList<Any> = ArrayList<Any>()
        val size: Int = array.length()
        var i = 0
        var value: Any
        while (i < size) {
            value = array[i]
            if (value is JSONArray) {
                value = toList(value)
            } else if (value is JSONObject) {
                value = toMap(value)
            }
            list.add(value)
            i++;
        }
        return list
    }

    /**
     * A field is only overwritten when its key is present and its value has the expected type. For
     * the Long fields, only values that org.json returned as Long are taken.
     */
    @Throws(JSONException::class)
    fun parseDashboardData(jsonObject: JSONObject) {
        var dashboardMap = toMap(jsonObject)
        dashboardMap.get("dashboardName")?.let {
            if (it is String) this.name = it
        }
        dashboardMap.get("dashboardDesc")?.let {
            if (it is String) this.description = it
        }
        // id and wid accept any value type and are stored through toString.
        dashboardMap.get("dashboardId")?.let {
            this.id = it.toString()
        }
        dashboardMap.get("workspaceId")?.let {
            this.wid = it.toString()
        }
        dashboardMap.get("zuid")?.let {
            if (it is Long) this.zuid = it
        }
        dashboardMap.get("isUserPhotoExist")?.let {
            if (it is Boolean) this.isUserPhotoExist = it
        }
        dashboardMap.get("sharedBy")?.let {
            if (it is String) this.sharedBy = it
        }
        dashboardMap.get("createdBy")?.let {
            if (it is String) this.createdBy = it
        }
        dashboardMap.get("createdTime")?.let {
            if (it is Long) this.createdTime = it
        }
        dashboardMap.get("modifiedTime")?.let {
            if (it is Long) this.modifiedTime = it
        }
        dashboardMap.get("isShared")?.let {
            if (it is Boolean) this.isShared = it
        }
        dashboardMap.get("isFavourite")?.let {
            if (it is Boolean) this.isFavorite = it
        }
        dashboardMap.get("isViewAdmin")?.let {
            if (it is Boolean) this.hasAdminPermission = it
        }

        // This key is read after isViewAdmin, so when both are present its value decides
        // hasAdminPermission.
        dashboardMap.get("hasModifyPermission")?.let {
            if (it is Boolean) this.hasAdminPermission = it
        }

        // A missing or non-Boolean value is treated as false.
        this.tabbedDashboard=dashboardMap["tabbedDashboard"] as? Boolean ?: false
        if (tabbedDashboard){
            // Expects tabDetails to hold [id, name] pairs, and reportlist and layoutJson to be
            // lists that run in parallel, matched by tab position i. Tabs are built only when all
            // three lists are present.
            var tabDetailsJson = dashboardMap["tabDetails"] as? ArrayList<*>
            val reportlist = dashboardMap["reportlist"] as? ArrayList<*>
            val layoutJson = dashboardMap["layoutJson"] as? ArrayList<*>
            if (tabDetailsJson != null && reportlist!=null && layoutJson != null){
                var i = 0
                tabDetailsJson.forEach {
                    val tabDetails = TabDetails()
                    if (it is ArrayList<*>) {
                        // The id is the first element and the name the last; a one-element pair
                        // yields the same value for both.
                        tabDetails.tabID = it.firstOrNull()?.toString() ?: "0"
                        tabDetails.tabName = it.lastOrNull()?.toString() ?: ""
                    }
                    val reps = ArrayList<ReportProperties>()
                    // Each tab's views are turned back into JSON text so that Gson can deserialize
                    // them into ReportProperties.
                    val viewJson  = (reportlist.getOrNull(i) as? Map<*, *>)?.get("viewList") as? ArrayList<*>
                    viewJson?.let {
                        viewJson.forEach { view ->
                            val vjson = JSONObject(view as Map<*, *>)
                            reps.add(
                                Gson().fromJson(
                                    vjson.toString(),
                                    ReportProperties::class.java
                                )
                            )
                        }
                        // When a tab has no viewList, its reports keep their default value.
                        tabDetails.reports = reps
                    }
                    val layoutJsonMap = layoutJson.getOrNull(i) as? Map<*, *>
                    layoutJsonMap?.let {
                        val layoutjson = JSONObject(layoutJsonMap)
                        tabDetails.layoutJson = (
                            Gson().fromJson(
                                layoutjson.toString(),
                                DashboardLayoutModal::class.java
                            )
                        )
                    }
                    // Tabs are appended to the existing list, which is not cleared first.
                    this.tabDetails.add(tabDetails)
                    i++
                }
            }
            // The first tab becomes the current one. Its reports are assigned before layoutJson,
            // so the setter attaches that tab's configs to the same list object the tab holds.
            currentTabDetails=tabDetails.firstOrNull()
            reports = currentTabDetails?.reports
            this.layoutJson = currentTabDetails?.layoutJson


        }else{
            // When the dashboard has no tabs, reportlist is a flat list of report maps and
            // layoutJson is a single map.
            val repsJson = dashboardMap["reportlist"] as? ArrayList<*>

            repsJson?.let {
                val reps = ArrayList<ReportProperties>()

                repsJson.forEach {
                    val reportjson = JSONObject(it as Map<*, *>)
                    reps.add(
                        Gson().fromJson(
                            reportjson.toString(),
                            ReportProperties::class.java
                        )
                    )
                }
                // Reports are set before the layout assignment below, so the setter can match
                // configs to these reports.
                this.reports = reps
            }

            val layoutJsonMap = dashboardMap["layoutJson"] as? Map<*, *>
            layoutJsonMap?.let {
                val layoutjson = JSONObject(layoutJsonMap)
                // When layoutJson is missing, this assignment is skipped, so the previous layout
                // stays and the setter does not run.
                layoutJson = Gson().fromJson(layoutjson.toString(), DashboardLayoutModal::class.java)
            }

        }
    }
}
