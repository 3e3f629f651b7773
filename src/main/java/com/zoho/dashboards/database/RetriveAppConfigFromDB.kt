/*
 * Returns the first app config row, or null if none.
 */
package com.zoho.dashboards.database

internal fun retriveAppConfigFromDB(helper: DashboardDBHelper): AppConfigEntity? {
    return helper.dashboardDatabaseDOA.getAppConfig()?.firstOrNull()
}
