/*
 * A view model that searches workspaces and dashboards from one query string. The string in
 * searchInfo feeds six derived LiveData lists through switchMap: all, mine and shared, for both
 * workspaces and dashboards. Each list queries its repository again whenever the string changes.
 * At construction it starts a dashboard list load through the interactor, and
 * isDashboardListRequestInProgress tracks that load. The three prepare methods merge the current
 * list values into display rows, show only the kinds whose search flag is on, and add two
 * placeholder rows while the load runs.
 */
package com.zoho.dashboards.workspaceSearch.presenter

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.SimpleCustomSnackbar
import com.zoho.dashboards.dashboardsList.repository.DashboardListRepository
import com.zoho.dashboards.dataModals.DashboardModal
import com.zoho.dashboards.dataModals.WorkspaceModal
import com.zoho.dashboards.home.presenter.WorkspaceHolderOperations
import com.zoho.dashboards.home.repository.WorkspacesListRepository
import com.zoho.dashboards.home.views.ListDataModal
import com.zoho.dashboards.home.views.ListDataType
import com.zoho.dashboards.home.views.WorkspaceListCardHolder
import com.zoho.dashboards.workspaceSearch.interactor.WorkspacesListSearchInterActorProtocol
import com.zoho.dashboards.workspaceSearch.interactor.WorkspacesListSearchInteractor

class WorkspacesListSearchPresenter(application: Application): AndroidViewModel(application),
    WorkspaceHolderOperations {

    private val workspaceListRepository = WorkspacesListRepository(application)
    private val dashboardListRepository = DashboardListRepository(application)

    var interactor: WorkspacesListSearchInterActorProtocol? = WorkspacesListSearchInteractor()
    var workspaceListErrorType = ErrorType.None
    var previousDefaultWorkspace = -1L
    var multiSelectedWorkspaceModals: ArrayList<WorkspaceModal>? = null
    var isFirstTime = true
    var isDashboardListRequestInProgress = false
    var isDashboardSearchEnabled = true
    var isWorkspaceSearchEnabled = true
    var searchInfo = MutableLiveData<String> ()
    var workspaceListRequestInProgress = MutableLiveData<Boolean>()
    val isInScrollState = MutableLiveData<Boolean>()
    var selectionMode = MutableLiveData<Boolean>()
    override var favouritesMoreOptionSelected = MutableLiveData<WorkspaceListCardHolder>()

    override var moreToggleDashboard: WorkspaceListCardHolder? = null
        set(value) {
            field?.toggleCellOff()
            field?.listDataModal?.isToolBarEnabled = false
            value?.listDataModal?.isToolBarEnabled = true
            field = value
        }


    /**
     * A null query becomes an empty string. These values stay current only while the LiveData has
     * an active observer, so the prepare methods read whatever was last emitted, or nothing before
     * the first query.
     */
    var allWorkspaces: LiveData<List<WorkspaceModal>> = Transformations.switchMap(searchInfo) {
        workspaceListRepository.getSearchAllListData(it ?: "")
    }
    var myWorkspaces = Transformations.switchMap(searchInfo) {
        workspaceListRepository.getSearchMyWorkspaceListData(it ?: "")
    }
    var sharedWorkspaces = Transformations.switchMap(searchInfo) {
        workspaceListRepository.getSearchSharedListData(it ?: "")
    }
    var allDashboards = Transformations.switchMap(searchInfo) {
        dashboardListRepository.getSearchAllListData(it ?: "")
    }
    var myDashboards = Transformations.switchMap(searchInfo) {
        dashboardListRepository.getSearchMyDashboardListData(it ?: "")
    }
    var sharedDashboards = Transformations.switchMap(searchInfo) {
        dashboardListRepository.getSearchSharedListData(it ?: "")
    }



    /**
     * The load starts here so the placeholder flag is already set when the first section data is
     * built.
     */
    init {
        loadDashboardsList()
    }

    override fun onCleared() {
        super.onCleared()
        Log.i("WorkspaceList Presenter", "View Modal Destroyed")
    }

    fun viewOnStart() {

    }

    fun viewOnCreate() {

        // Both search flags are turned back on at every call, not just the first.
        if (isFirstTime) {
            isFirstTime = false
        }
        isWorkspaceSearchEnabled = true
        isDashboardSearchEnabled = true
    }

    //region workspace

    fun deleteMultipleWorkspace() {
    }

    override fun performWorkspaceCellOperation (operationModal: DashboardUtils.OperationModal, operation: DashboardOperation, listDataType: ListDataType) {
        // The result callback ignores all four of its arguments, so no refresh or message follows
        // the operation here.
        DashboardUtils.performOperation (operationModal, operation, listDataType) { _, _, _, _ ->
        }
    }
    //endregion




    //region dashboard
    fun loadDashboardsList() {
        // The flag is set before the request so the prepare methods add placeholder rows until the
        // callback clears it.
        isDashboardListRequestInProgress = true
        interactor?.loadDashboardsList { _, error ->
            Log.i("Search", "set to false    Presenter 137")
            isDashboardListRequestInProgress = false
            // A message is shown only when the error maps to a non-null text, passed with status
            // false.
            DashboardUtils.getErrorMessage(error)?.let {
                showMessage(it, false)
            }
        }
    }

    //endregion




    fun prepareAllSectionData(): ArrayList<ListDataModal> {
        // Rows go in a fixed order: workspaces, then dashboards, then placeholders. For example, 3
        // workspaces and 2 dashboards during a load give 7 rows.
        val listData = ArrayList<ListDataModal>()
        if(isWorkspaceSearchEnabled) {
            allWorkspaces.value?.forEach {
                listData.add(it.toListDataModal())
            }
        }
        if(isDashboardSearchEnabled) {
            allDashboards.value?.forEach {
                listData.add(it.toListDataModal())
            }
            // placeholder rows while dashboards are still loading
            if(isDashboardListRequestInProgress) {
                listData.addAll(listOf(ListDataModal(), ListDataModal()))
            }
        }

        return listData
    }


    /**
     * Builds rows the same way as the all section, from the owned lists.
     */
    fun prepareOwnedSectionData(): ArrayList<ListDataModal> {
        val listData = ArrayList<ListDataModal>()
        if(isWorkspaceSearchEnabled) {
            myWorkspaces.value?.forEach {
                listData.add(it.toListDataModal())
            }
        }
        if(isDashboardSearchEnabled) {
            myDashboards.value?.forEach {
                listData.add(it.toListDataModal())
            }
            if(isDashboardListRequestInProgress) {
                listData.addAll(listOf(ListDataModal(), ListDataModal()))
            }
        }
        return listData
    }


    /**
     * Builds rows the same way as the all section, from the shared lists.
     */
    fun prepareSharedSectionData(): ArrayList<ListDataModal> {
        val listData = ArrayList<ListDataModal>()
        if(isWorkspaceSearchEnabled) {
            sharedWorkspaces.value?.forEach {
                listData.add(it.toListDataModal())
            }
        }
        if(isDashboardSearchEnabled) {
            sharedDashboards.value?.forEach {
                listData.add(it.toListDataModal())
            }
            if(isDashboardListRequestInProgress) {
                listData.addAll(listOf(ListDataModal(), ListDataModal()))
            }
        }
        return listData
    }



    fun showMessage(message: String, status: Boolean) {
        // If make returns null, nothing is shown.
        SimpleCustomSnackbar.make(message, status)?.show()
    }

}
