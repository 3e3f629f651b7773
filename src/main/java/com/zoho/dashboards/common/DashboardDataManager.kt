/*
 * Process-wide holder that opens the dashboard database, builds the helper that callers reach
 * through dashboardDBHelper, and copies the stored app config into AppProperties.
 * initializeDataBase must run before either config method, since both read the lateinit helper.
 * retrieveAppConfig applies the stored config first, then asks AppConfigUtils for a fresh one and
 * calls back once that request answers.
 */
package com.zoho.dashboards.common

import android.content.Context

import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.DashboardsListProperties
import com.zoho.dashboards.database.DashboardDBHelper
import com.zoho.dashboards.database.DashboardDBHelperInterface
import com.zoho.dashboards.database.DashboardDatabase
import com.zoho.dashboards.database.DashboardDatabaseDOA

import kotlinx.coroutines.Job

object DashboardDataManager {

    private lateinit var dashboardDatabaseDOA: DashboardDatabaseDOA
    var dashboardList : DashboardsListProperties? = null
    var alldashboardsList: Map<Long, DashboardProperties> = mutableMapOf()
    /**
     * Set only by initializeDataBase, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dashboardDBHelper: DashboardDBHelperInterface
    // The callers read it in accessor form as well as in property form.
    @JvmName("getDashboardDBHelperCall") fun getDashboardDBHelper() = dashboardDBHelper
    /**
     * Created once with the object and handed to every helper that initializeDataBase builds.
     */
    private val viewModelJob = Job()

    fun initializeDataBase(applicationContext: Context) {
        dashboardDatabaseDOA = DashboardDatabase.getInstance(applicationContext).dashboardDatabaseDao
        this.dashboardDBHelper = DashboardDBHelper(dashboardDatabaseDOA,viewModelJob)
    }

    fun initializeAppConfig(){
        dashboardDBHelper.retriveAppConfigFromDB{
            AppProperties.appConfig = it
            // postValue works from any thread, so these updates do not depend on which thread runs
            // the callback.
            AppProperties.nightModeLiveData.postValue(it.preferences.nightMode)
            AppProperties.listViewEnabled.postValue(it.preferences.offline)
            AppProperties.defaultWorkspace.postValue(it.preferences.defaultDashboard)
        }
    }

    fun retrieveAppConfig(function: () -> Unit){
        dashboardDBHelper.retriveAppConfigFromDB{
            AppProperties.appConfig = it
            AppProperties.nightModeLiveData.postValue(it.preferences.nightMode)
            AppProperties.listViewEnabled.postValue(it.preferences.offline)
            AppProperties.defaultWorkspace.postValue(it.preferences.defaultDashboard)

            // Runs only after the stored values are applied. A null result keeps those values, but
            // the caller's function is still invoked.
            AppConfigUtils.initialize {modal ->
                modal?.let {
                    AppProperties.appConfig = it
                    AppProperties.nightModeLiveData.postValue(it.preferences.nightMode)
                    AppProperties.listViewEnabled.postValue(it.preferences.offline)
                    AppProperties.defaultWorkspace.postValue(it.preferences.defaultDashboard)
                    // The empty callback means the caller is not told when the save finishes. The
                    // function below runs without waiting for it.
                    dashboardDBHelper.updateAppConfig {

                    }
                }
                function.invoke()
            }
        }
    }

}
