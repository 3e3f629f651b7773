/*
 * Gets a workspace's reports from the local database as LiveData, either all of them or only those
 * matching a search text.
 */
package com.zoho.dashboards.reportView.reporsitory

import android.app.Application
import androidx.lifecycle.LiveData
import com.zoho.dashboards.dataModals.ReportModal
import com.zoho.dashboards.database.DashboardDatabase
import com.zoho.dashboards.database.DashboardDatabaseDOA

class ReportRepository(application : Application) {

    private val dashboardsListDOA : DashboardDatabaseDOA

    /**
     * The DAO is fetched once at construction, through the application context, so no Activity is
     * held.
     */
    init {
        dashboardsListDOA = DashboardDatabase.getInstance(application.applicationContext).dashboardDatabaseDao
    }

    fun getReportsFromWorkspace(workspaceID : Long): LiveData<List<ReportModal>>? = dashboardsListDOA.getWorkSpaceReports(workspaceID)
    /**
     * The text is wrapped in percent signs before the DAO call, so "sales" is passed as "%sales%".
     */
    fun getReportsFromWorkspace(workspaceID : Long, text : String): LiveData<List<ReportModal>>? = dashboardsListDOA.getWorkspaceReportsSearchData(workspaceID,"%$text%")

}
