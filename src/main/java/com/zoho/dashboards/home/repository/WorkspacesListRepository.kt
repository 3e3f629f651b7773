/*
 * Gives list screens read access to stored workspaces, dashboards and reports through the database
 * DAO, returning LiveData that callers observe. Each method passes a single DAO query straight
 * through, and the search methods first turn the typed text into a match pattern.
 */
package com.zoho.dashboards.home.repository

import android.app.Application

import androidx.lifecycle.LiveData

import com.zoho.dashboards.dataModals.DashboardModal
import com.zoho.dashboards.dataModals.ReportModal
import com.zoho.dashboards.dataModals.WorkspaceModal
import com.zoho.dashboards.database.DashboardDatabase
import com.zoho.dashboards.database.DashboardDatabaseDOA

class WorkspacesListRepository(application: Application) {

    /**
     * Taken from the database instance built on the application context, so no Activity context is
     * held here.
     */
    private val dashboardsListDOA: DashboardDatabaseDOA =
        DashboardDatabase.getInstance(application.applicationContext).dashboardDatabaseDao


    fun getFavouriteWorkspacesData(): LiveData<List<WorkspaceModal>> {
        return dashboardsListDOA.getFavouriteWorkspacesData()
    }

    fun getFavouriteDashboardsData(): LiveData<List<DashboardModal>> {
        return dashboardsListDOA.getFavouriteDashboardsData()
    }

    fun getFavouriteReportsData(): LiveData<List<ReportModal>> {
        return dashboardsListDOA.getFavouriteReportsData()
    }

    fun getMyWorkspaceListData(): LiveData<List<WorkspaceModal>> {
        return dashboardsListDOA.getMyWorkspaceData()
    }

    fun getSharedListData(): LiveData<List<WorkspaceModal>> {
        return dashboardsListDOA.getSharedWorkspaceData()
    }

    fun getMyDashboardListData(): LiveData<List<DashboardModal>> {
        return dashboardsListDOA.getMyDashboardData()
    }

    fun getSharedDashboardListData(): LiveData<List<DashboardModal>> {
        return dashboardsListDOA.getSharedData()
    }

    /**
     * Wraps the text in % on both sides to form a contains pattern, so "sales" becomes "%sales%".
     * The two search methods below build the same pattern.
     */
    fun getSearchAllListData(text: String): LiveData<List<WorkspaceModal>> {
        return dashboardsListDOA.getAllWorkspaceSearchData("%$text%")
    }

    fun getSearchMyWorkspaceListData(text: String): LiveData<List<WorkspaceModal>> {
        return dashboardsListDOA.getMyWorkspaceSearchData("%$text%")
    }

    fun getSearchSharedListData(text: String): LiveData<List<WorkspaceModal>> {
        return dashboardsListDOA.getSharedWorkspaceSearchData("%$text%")
    }

    fun getWorkspace(id: Long): LiveData<WorkspaceModal> {
        return dashboardsListDOA.getWorkspaceLiveData(id)
    }
}
