/*
 * Maps a fixed set of read-only properties to the app's string resources, one resource per
 * property. Each getter calls getValue, which looks the string up through the application context
 * on every read instead of storing it. The result therefore follows whatever the resources resolve
 * to at that moment. Although the properties are typed String?, getValue never yields null: with
 * no application instance it returns an empty string.
 */
package com.zoho.dashboards.common

import android.content.Context

import com.zoho.dashboards.R

object APITrackingConstants {

    /**
     * Every getter below shares this method, and it is the only place that touches Context, so a
     * change to how values are fetched belongs here.
     */
    private fun getValue(id: Int): String {
        var text: String = ""
        // A null AppDelegate.instance makes every property read as an empty string.
        val context: Context = AppDelegate.instance?.applicationContext ?: return text
        text  = context.getString(id) ?: text
        return text
    }

    /**
     * The property and resource names differ here: APP_CONFIG_UPDATE reads UPDATE_APP_CONFIG.
     */
    val APP_CONFIG_UPDATE: String?
    get() {
        return getValue(R.string.UPDATE_APP_CONFIG)
    }

    val GET_APP_CONFIG: String?
        get()   {
            return getValue(R.string.GET_APP_CONFIG)
        }

    val GET_FAVOURITES: String?
        get()   {
            return getValue(R.string.GET_FAVOURITES)
        }

    val GET_WORKSPACES: String?
        get()   {
            return getValue(R.string.GET_WORKSPACES)
        }

    val GET_DASHBOARDS: String?
        get()   {
            return getValue(R.string.GET_DASHBOARDS)
        }

    /**
     * The workspace and dashboard variants read separate resources, so each one must exist on its
     * own.
     */
    val MARK_FAVOURITE_WORKSPACE: String?
        get()   {
            return getValue(R.string.MARK_FAVOURITE_WORKSPACE)
        }

    val MARK_FAVOURITE_DASHBOARD: String?
        get()   {
            return getValue(R.string.MARK_FAVOURITE_DASHBOARD)
        }

    val DEFAULT_WORKSPACE: String?
        get()   {
            return getValue(R.string.DEFAULT_WORKSPACE)
        }

    val DELETE_WORKSPACE: String?
        get()   {
            return getValue(R.string.DELETE_WORKSPACE)
        }

    val DELETE_DASHBOARD: String?
        get()   {
            return getValue(R.string.DELETE_DASHBOARD)
        }

    val GET_WORKSPACE_VIEW: String?
        get()   {
            return getValue(R.string.GET_WORKSPACE_VIEW)
        }

    val GET_DASHBOARD_VIEW: String?
        get()   {
            return getValue(R.string.GET_DASHBOARD_VIEW)
        }

    val UPDATE_DASHBOARD_LAYOUT: String?
        get()   {
            return getValue(R.string.UPDATE_DASHBOARD_LAYOUT)
        }

    /**
     * GET_REPORT_WORKSPACE and GET_TABLE_WORKSPACE have dashboard counterparts further down, and
     * each reads its own resource.
     */
    val GET_REPORT_WORKSPACE: String?
        get()   {
            return getValue(R.string.GET_REPORT_WORKSPACE)
        }

    val GET_TABLE_WORKSPACE: String?
        get()   {
            return getValue(R.string.GET_TABLE_WORKSPACE)
        }

    val WORKSPACE_CHANGE_CHART: String?
        get()   {
            return getValue(R.string.WORKSPACE_CHANGE_CHART)
        }

    val GET_REPORT_DASHBOARD: String?
        get()   {
            return getValue(R.string.GET_REPORT_DASHBOARD)
        }

    val GET_TABLE_DASHBOARD: String?
        get()   {
            return getValue(R.string.GET_TABLE_DASHBOARD)
        }

    val DASHBOARD_CHANGE_CHART: String?
        get()   {
            return getValue(R.string.DASHBOARD_CHANGE_CHART)
        }

    /**
     * This getter has an expression body and behaves the same as the block getters around it.
     */
    val GET_FILTERSMETA_WORKSPACE: String?
        get() = getValue(R.string.GET_FILTERSMETA_WORKSPACE)

    val GET_FILTERSMETA_DASHBOARD: String?
        get() = getValue(R.string.GET_FILTERSMETA_DASHBOARD)

    val GET_FILTER_LISTVALUES_WORKSPACE: String?
        get()   {
            return getValue(R.string.GET_FILTER_LISTVALUES_WORKSPACE)
        }

    val GET_FILTER_LISTVALUES_DASHBOARD: String?
        get()   {
            return getValue(R.string.GET_FILTER_LISTVALUES_DASHBOARD)
        }

    val GET_FILTER_SEARCH_DATA_WORKSPACE: String?
        get()   {
            return getValue(R.string.GET_FILTER_SEARCH_DATA_WORKSPACE)
        }

    val GET_FILTER_SEARCH_DATA_DASHBOARD: String?
        get()   {
            return getValue(R.string.GET_FILTER_SEARCH_DATA_DASHBOARD)
        }

    val UPDATE_FILTER_DEFAULT_VALUES: String?
        get()   {
            return getValue(R.string.UPDATE_FILTER_DEFAULT_VALUES)
        }

    /**
     * The names differ again here: GET_TRASHLIST reads GET_TRASH_LIST.
     */
    val GET_TRASHLIST: String?
        get()   {
            return getValue(R.string.GET_TRASH_LIST)
        }

    val TRASH_RECOVER: String?
        get()   {
            return getValue(R.string.TRASH_RECOVER)
        }

    val TRASH_MULTI_RECOVER: String?
        get()   {
            return getValue(R.string.TRASH_MULTI_RECOVER)
        }

    /**
     * This is another workspace and dashboard pair, resolved from two resource ids.
     */
    val CUSTOM_DRILL_COLUMNS_WORKSPACE: String?
        get()   {
            return getValue(R.string.CUSTOM_DRILL_COLUMNS_WORKSPACE)
        }

    val CUSTOM_DRILL_COLUMNS_DASHBOARD: String?
        get()   {
            return getValue(R.string.CUSTOM_DRILL_COLUMNS_DASHBOARD)
        }

    val LOAD_DFS_FILE_SPATIAL: String?
        get()   {
            return getValue(R.string.LOAD_DFS_FILE_SPATIAL)
        }

    val REPORT_DELETE: String?
        get()   {
            return getValue(R.string.REPORT_DELETE)
        }

    val CONTACTS_PROFILE_PHOTO: String?
        get()   {
            return getValue(R.string.CONTACTS_PROFILE_PHOTO)
        }

    /**
     * Like every property here, each read performs a fresh resource lookup, so a caller reading it
     * in a loop repeats that lookup.
     */
    val STATIC_FILES_MAP: String?
        get()   {
            return getValue(R.string.STATIC_FILES_MAP)
        }

    val GET_USER_DETAILS: String?
        get()   {
            return getValue(R.string.GET_USER_DETAILS)
        }

    val GET_WORKSPACE_VIEW_TRASH_LIST: String?
        get()   {
            return getValue(R.string.GET_WORKSPACE_VIEW_TRASH_LIST)
        }

    val DASHBOARD_ACCESS: String?
        get()   {
            return getValue(R.string.DASHBOARD_ACCESS)
        }
}
