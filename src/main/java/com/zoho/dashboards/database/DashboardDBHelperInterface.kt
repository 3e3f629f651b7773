/*
 * Bundles app-config and dashboard database operations with a coroutine job and a DAO.
 */
package com.zoho.dashboards.database

import kotlinx.coroutines.Job

interface DashboardDBHelperInterface : AppConfigDBOperations,DashboardDBOperations {
    val job: Job
    val dashboardDatabaseDOA : DashboardDatabaseDOA
}
