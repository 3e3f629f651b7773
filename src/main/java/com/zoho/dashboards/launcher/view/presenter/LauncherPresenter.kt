/*
 * ViewModel that runs the launcher's workspace list load through the interactor and reports it
 * through LiveData. It stores the fetched list and sets workspaceListUpdated.
 */
package com.zoho.dashboards.launcher.view.presenter

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.zoho.dashboards.dataModals.WorkspacesListProperties
import com.zoho.dashboards.launcher.view.interactor.LauncherInterActorProtocol
import com.zoho.dashboards.launcher.view.interactor.LauncherInteractor

class LauncherPresenter(application: Application) : AndroidViewModel(application) {

    var interactor: LauncherInterActorProtocol? = LauncherInteractor()

    var workspaceListDataStatus = MutableLiveData<Boolean>()
    var isFirstTime = true
    var isRefreshed = false

    var workspaceListData: WorkspacesListProperties? = null
    var workspaceListUpdated = false
    var appConfigUpdated = false

    fun loadWorkspacesList () {
        // False is posted before the request and true once the callback has stored the result.
        // postValue allows setting from whatever thread runs the callback.
        workspaceListDataStatus.postValue(false)
        interactor?.loadWorkspacesList { properties, _ ->
            Log.i("Search","set to false    Presenter 137")
            workspaceListUpdated = true
            // The error is discarded, so after a failed load this is null while the status still
            // becomes true.
            workspaceListData = properties
            workspaceListDataStatus.postValue(true)
        }
    }

}
