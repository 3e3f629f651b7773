/*
 * Reads dashboard lists from the app's database as LiveData. The DAO is fetched once in init and
 * shared by every query. Each method forwards to one DAO call and applies !!, so a null from the
 * DAO throws NullPointerException at that call.
 */
package com.zoho.dashboards.dashboardsList.repository

import android.app.Application

import androidx.lifecycle.LiveData

import com.zoho.dashboards.dataModals.DashboardModal
import com.zoho.dashboards.database.DashboardDatabase
import com.zoho.dashboards.database.DashboardDatabaseDOA

class DashboardListRepository(application: Application) {

    private val homeDOA:DashboardDatabaseDOA

    init {
        val database = DashboardDatabase.getInstance(application.applicationContext)
        homeDOA = database.dashboardDatabaseDao
    }

    fun getFavouritesListData():LiveData<List<DashboardModal>> = homeDOA.getFavoutitesData()!!


    fun getMyDashboardListData():LiveData<List<DashboardModal>> = homeDOA.getMyDashboardData()!!

    fun getSharedListData():LiveData<List<DashboardModal>> = homeDOA.getSharedData()!!

    /**
     * Surrounds the text with % on both sides, so "sales" is passed as "%sales%"; the other search
     * methods wrap their text the same way.
     */
    fun getSearchAllListData(text:String): LiveData<List<DashboardModal>> {
        return homeDOA.getAllSearchData("%${text}%")!!
    }

    fun getSearchMyDashboardListData(text:String): LiveData<List<DashboardModal>> {
        return homeDOA.getMySearchData("%${text}%")!!
    }

    fun getSearchSharedListData(text:String): LiveData<List<DashboardModal>> {
        return homeDOA.getSharedSearchData("%${text}%")!!
    }

    fun getDashboardsFromWorkspace(workspaceID:Long):LiveData<List<DashboardModal>> = homeDOA.getDashboardsForWorkspace(workspaceID)!!

    /**
     * Overload of the workspace query that also filters by the wrapped search text.
     */
    fun getDashboardsFromWorkspace(workspaceID:Long, text:String):LiveData<List<DashboardModal>> = homeDOA.getDashboardsSearchData(workspaceID, "%${text}%")!!

}
