/*
 * Backs the home screen's workspace and dashboard lists. It loads the workspace list through the
 * interactor, then the favourites and dashboard lists, and publishes list contents, request flags
 * and error types as LiveData and plain fields for the view. It also exposes list data from the
 * repository, keeps the sort and search flags for each section, and saves the list or grid layout
 * choice through a timer that coalesces quick toggles. Cell operations from card holders go
 * through DashboardUtils, and errors are shown as snackbar messages.
 */
package com.zoho.dashboards.home.presenter

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.zoho.dashboards.common.AppConfigUtils
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.DashboardUtils.OperationModal
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.SimpleCustomSnackbar
import com.zoho.dashboards.dataModals.DashboardModal
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.WorkspaceModal
import com.zoho.dashboards.home.interactor.WorkspacesListInterActorProtocol
import com.zoho.dashboards.home.interactor.WorkspacesListInteractor
import com.zoho.dashboards.home.repository.WorkspacesListRepository
import com.zoho.dashboards.home.views.ListDataType
import com.zoho.dashboards.home.views.WorkspaceListCardHolder

import java.util.Timer
import java.util.TimerTask

class WorkspacesListPresenter(application: Application) : AndroidViewModel(application),
    WorkspaceHolderOperations {

    /**
     * Cleared on the first viewOnCreate, so recreating the view on the same view model does not
     * start a second initial load.
     */
    var isFirstTime = true

    private var workspaceListRepository = WorkspacesListRepository(application)
    var interactor: WorkspacesListInterActorProtocol? = WorkspacesListInteractor()
    var workspaceListRequestInProgress = MutableLiveData<Boolean>()
    var notifyDefautWorkspaceUpdated = MutableLiveData<Boolean>()
    var workspaceListErrorType = ErrorType.None
    /**
     * Starts true and is set to true again at each load; only the favourites callback clears it.
     */
    var workspaceFavouritesListRequestInProgress = true
    var workspaceFavouritesListErrorType = ErrorType.None

    var currentFavouritesListMode = MutableLiveData<ListType>()
    var currentWorkspaceListMode = MutableLiveData<ListType>()
    var currentDashboardListMode = MutableLiveData<ListType>()

    var favoritesWorkspaces = MutableLiveData<MutableList<WorkspaceModal>>()
    var favoritesDashboards = MutableLiveData<MutableList<DashboardModal>>()
    var myWorkspaces = MutableLiveData<MutableList<WorkspaceModal>>()
    var sharedWorkspaces = MutableLiveData<MutableList<WorkspaceModal>>()
    var myDashboards = MutableLiveData<MutableList<DashboardModal>>()
    var sharedDashboards = MutableLiveData<MutableList<DashboardModal>>()
    val isInScrollState = MutableLiveData<Boolean>()
    var sortOptionSelected = MutableLiveData<ListType>()

    fun viewOnCreate() {
        if (isFirstTime) {
            isFirstTime = false
            loadWorkspacesList(false)
        }
    }

    fun viewOnStart() {
    }

    override fun onCleared() {
        super.onCleared()
        Log.i("WorkspaceList Presenter", "View Modal Destroyed")
    }

    fun loadWorkspacesList(forceRefresh: Boolean) {
        // A second call while a load is running returns here. The flag is cleared only by the
        // postValue(false) at the end of the workspace callback.
        if (workspaceListRequestInProgress.value == true) {
            Log.i("WorkspaceList", "Request already in progress")
            return
        }
        // Drops tabbed dashboard metadata cached by getDashboardMetaData during the previous load.
        isRefreshed = true
        tabbedDashboardModals.clear()
        workspaceFavouritesListRequestInProgress = true
        workspaceListRequestInProgress.value = true
        interactor?.loadWorkspacesList(forceRefresh) { data, error ->
            Log.i("Search","set to false    Presenter 137")
            // Only empty lists are posted here; this callback never posts non-empty lists.
            if (data?.favoritesWorkspaces?.isEmpty() == true)
                favoritesWorkspaces.postValue(mutableListOf())
            if (data?.myWorkspaces?.isEmpty() == true)
                myWorkspaces.postValue(mutableListOf())
            if (data?.sharedWorkspaces?.isEmpty() == true)
                sharedWorkspaces.postValue(mutableListOf())
            workspaceListErrorType =
                if (error == ErrorType.ErrorHandledGlobally) ErrorType.None else error
            if (workspaceListErrorType == ErrorType.None) {
                if (error != ErrorType.ErrorHandledGlobally)
                    loadFavouritesList()
                // Runs only after a workspace load without an error. Its message is shown only if
                // the stored workspace error is still None when this callback arrives.
                interactor?.loadDashboardsList { data, error ->
                    Log.i("Search","set to false    Presenter 137")
                    isDashboardListRequestInProgress = false
                    if (workspaceListErrorType == ErrorType.None) {
                        DashboardUtils.getErrorMessage(error)?.let {
                            showMessage(it,false)
                        }
                    }
                }
            } else {
                // Each list is posted again with its current value. Observers are notified and can
                // redraw for the error state, while the contents stay the same.
                favoritesWorkspaces.postValue(favoritesWorkspaces.value)
                favoritesDashboards.postValue(favoritesDashboards.value)
                myWorkspaces.postValue(myWorkspaces.value)
                sharedWorkspaces.postValue(sharedWorkspaces.value)
                myDashboards.postValue(myDashboards.value)
                sharedDashboards.postValue(sharedDashboards.value)
            }
            // Unlike the direct assignment above, this is posted, so the flag changes later. A
            // load requested right after this line can still see true and return early.
            workspaceListRequestInProgress.postValue(false)
            DashboardUtils.getErrorMessage(error)?.let {
                showMessage(it,false)
            }
        }
    }

    private fun loadFavouritesList() {
        workspaceFavouritesListRequestInProgress = true
        // The favourites error is recorded and shown only while the workspace load is error-free,
        // so one failure does not produce two messages.
        interactor?.loadFavouritesList { data, error ->
            Log.i("Search","set to false    Presenter 137")
            workspaceFavouritesListRequestInProgress = false
            if (data?.dashboards?.isEmpty() == true)
                favoritesDashboards.postValue(mutableListOf())

            if (workspaceListErrorType == ErrorType.None) {
                workspaceFavouritesListErrorType = error
                DashboardUtils.getErrorMessage(workspaceFavouritesListErrorType)?.let {
                    showMessage(it,false)
                }
            }
        }
    }

    fun deleteMultipleWorkspace() {

    }

    /**
     * The result callback runs only when there is no error, data is present and the dashboard is
     * tabbed. In every other case the caller gets no callback.
     */
    fun getDashboardMetaData(
        dashboard: DashboardModal,
        result: (DashboardProperties?, ErrorType) -> Unit
    ) {
        interactor?.loadDashboardMetaData(dashboard.dashboardEntity.id) { data, error ->
            if (error == ErrorType.None)
                data?.apply {
                    if (data.tabbedDashboard == true) {
                        // The old entry with the same id is removed first, so the cache holds one
                        // entry per dashboard id.
                        tabbedDashboardModals.removeAll { it.id == data.id }
                        tabbedDashboardModals.add(data)
                        result.invoke(data,error)
                    }
                }
        }
    }

    var isDashboardListRequestInProgress = false
    var isRefreshed = false


    var dashboardIsAscending = false
    var dashboardIsNameSearch = false

    var workspaceIsAscending = false
    var workspaceIsNameSearch = false

    var favouritesIsAscending = false
    var favouritesIsNameSearch = false

    var isAscending = false
    var isNameSearch = false

    var moreViewShown = false

    private var updateListGridModeTimer: Timer? = null
    fun updateListGridMode() {
        // If listViewEnabled has no value yet, nothing is toggled, but the save is still
        // scheduled.
        AppProperties.listViewEnabled.value?.let {
            AppProperties.listViewEnabled.value = !it
        }
        // Each toggle cancels the pending save and restarts the 700 ms wait. For example, three
        // taps 200 ms apart give one save, 700 ms after the last tap, with the final value.
        updateListGridModeTimer?.cancel()
        updateListGridModeTimer = Timer()
        // Saves the preference after a short delay so quick toggles are coalesced
        updateListGridModeTimer?.schedule(object : TimerTask() {
            override fun run() {
                    var appConfigData = AppProperties.appConfig.copy()
                    // The layout flag is written into the preference field named offline. Only
                    // that key is passed to AppConfigUtils.update below.
                    appConfigData.preferences.offline =
                        AppProperties.listViewEnabled.value ?: false
                    AppConfigUtils.update(appConfigData, arrayListOf("offline"), arrayListOf()
                    ) { data, error ->
                        DashboardUtils.getErrorMessage(error)?.let {
                            showMessage(it, data)
                        }
                        // Cleared only after the update callback returns. A toggle before then
                        // cancels a timer that has already fired, which has no effect on the
                        // running task.
                        updateListGridModeTimer = null
                    }
            }
        }, 700)
    }

    override var favouritesMoreOptionSelected: MutableLiveData<WorkspaceListCardHolder> =
        MutableLiveData()
    /**
     * The setter keeps at most one holder's toolbar enabled. The previous holder is toggled off
     * and its toolbar disabled before the new holder is stored. Assigning null closes the current
     * one.
     */
    override var moreToggleDashboard: WorkspaceListCardHolder? =
        null
        set(value) {
            field?.toggleCellOff()
            field?.listDataModal?.isToolBarEnabled = false
            value?.listDataModal?.isToolBarEnabled = true
            field = value
        }

    // Search and Sort variables
    var myWorkspacesLive: LiveData<List<WorkspaceModal>> =
        workspaceListRepository.getMyWorkspaceListData()

    /**
     * These lists come from the repository and are separate from the MutableLiveData lists that
     * the load callbacks post to.
     */
    var sharedWorkspacesLive: LiveData<List<WorkspaceModal>> =
        workspaceListRepository.getSharedListData()

    var myDashboardsLive: LiveData<List<DashboardModal>> =
        workspaceListRepository.getMyDashboardListData()

    var sharedDashboardsLive: LiveData<List<DashboardModal>> =
        workspaceListRepository.getSharedDashboardListData()

    var favoritesWorkspacesLive: LiveData<List<WorkspaceModal>> =
        workspaceListRepository.getFavouriteWorkspacesData()

    var favoritesDashboardsLive: LiveData<List<DashboardModal>> =
        workspaceListRepository.getFavouriteDashboardsData()

    /**
     * Holds tabbed dashboard metadata with one entry per id. It is emptied at the start of each
     * workspace load.
     */
    var tabbedDashboardModals = arrayListOf<DashboardProperties>()

    override fun performWorkspaceCellOperation(
        operationModal: OperationModal,
        operation: DashboardOperation,
        listDataType: ListDataType
    ) {
        DashboardUtils.performOperation(
            operationModal, operation, listDataType
        ) { status, operation, _, _ ->
            if (status) {
                // Only a successful Default operation has an effect here: the view is told the
                // default workspace changed, and the open more options holder is closed. Failures
                // and other operations are ignored.
                when (operation) {
                    DashboardOperation.Default -> {
                        notifyDefautWorkspaceUpdated.postValue(true)
                        moreToggleDashboard = null
                    }
                    else -> {

                    }
                }
            }

        }
    }


    fun showMessage(message: String, status: Boolean) {
        val snackBar = SimpleCustomSnackbar.make(
            message,
            status
        )
        // make can return null, in which case no message is shown.
        snackBar?.show()
    }

}
