/*
 * Keeps the state of the dashboard list screen and is created once the interactor has been asked
 * to load the workspace list. Three LiveData lists (favourites, mine, shared) follow searchInfo: a
 * true flag queries the repository with the search text, and false returns the plain list. Each
 * completed load posts (false, ""), which clears any search and re-runs all three queries. The
 * class also tracks which card has its toolbar open, debounces saving of the list or grid
 * preference, and passes dashboard operations to DashboardUtils.performOperation.
 */
package com.zoho.dashboards.dashboardsList.presenter

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.zoho.dashboards.common.AppConfigUtils
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.SimpleCustomSnackbar
import com.zoho.dashboards.dashboardsList.interactor.DashboardListInterActorProtocol
import com.zoho.dashboards.dashboardsList.interactor.DashboardListInteractor
import com.zoho.dashboards.dashboardsList.repository.DashboardListRepository
import com.zoho.dashboards.dataModals.DashboardModal
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.DashboardsListProperties
import com.zoho.dashboards.home.views.ListDataType
import com.zoho.dashboards.home.views.WorkspaceListCardHolder
import java.util.Timer
import java.util.TimerTask

class DashboardListPresenter(application: Application) : AndroidViewModel(application) {

    var dashboardList: DashboardsListProperties? = null
    var isRefreshed = false
    var moreToggleDashboard: WorkspaceListCardHolder? = null
        set(value) {
            field?.toggleCellOff()
            field?.listDataModal?.isToolBarEnabled = false
            value?.listDataModal?.isToolBarEnabled = true
            field = value
        }

    var multiSelectedDashboardModals: ArrayList<DashboardModal>? = null
    var updateListGridModeTimer: Timer? = null
    override fun onCleared() {
        super.onCleared()
        Log.i("DashboardList Presenter", "View Modal Destroyed")
    }
    var isAscending = true

    var isNameSearch = true
    private var dashboardListRepository = DashboardListRepository(application)
    /**
     * Null until searchInfo receives its first value.
     */
    val searchEnabled get() = searchInfo.value?.first
    var interactor: DashboardListInterActorProtocol? = DashboardListInteractor()
    var dashboardListErrorType: ErrorType = ErrorType.None
    var previousDefaultDashboard: Long = -1
    var dashboardListRequestInProgress : MutableLiveData<Boolean> = MutableLiveData()
    var searchInfo: MutableLiveData<Pair<Boolean, String>> = MutableLiveData()
    val isInScrollState:MutableLiveData<Boolean> = MutableLiveData()


    var selectionMode: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * switchMap observes nothing until searchInfo has a value, so these lists stay empty until the
     * first load posts to it.
     */
    var favoritesDashboards: LiveData<List<DashboardModal>> =
        Transformations.switchMap(searchInfo) { pair ->
            if (pair != null && pair.first)
                dashboardListRepository.getSearchAllListData(pair.second)
            else
                dashboardListRepository.getFavouritesListData()
        }


    var myDashboards: LiveData<List<DashboardModal>> =
        Transformations.switchMap(searchInfo) { pair ->
            if (pair != null && pair.first)
                dashboardListRepository.getSearchMyDashboardListData(pair.second)
            else
                dashboardListRepository.getMyDashboardListData()
        }


    var sharedDashboards: LiveData<List<DashboardModal>> =
        Transformations.switchMap(searchInfo) { pair ->
            if (pair != null && pair.first)
                dashboardListRepository.getSearchSharedListData(pair.second)
            else
                dashboardListRepository.getSharedListData()
        }

    init {
        loadDashboardsList()
    }


    fun loadDashboardsList() {
        // Blocks overlapping loads: the flag is set synchronously here and cleared via postValue
        // once the interactor replies.
        if(dashboardListRequestInProgress.value == true){
            Log.i("DashboardList", "Request already in progress")
            return
        }
        isRefreshed = true
        dashboardListRequestInProgress.value = true
        // A null workspacesList leaves the previously loaded dashboardList in place, while the
        // error type is always taken from the reply.
        interactor?.loadDashboardsList(result = { workspacesList, errorType ->
            Log.i("Search", "set to false    Presenter 137")
            workspacesList?.let {
                dashboardListErrorType = ErrorType.None
                dashboardList = workspacesList
            }
            dashboardListErrorType = errorType
            searchInfo.postValue(Pair(false, ""))
            dashboardListRequestInProgress.postValue(false)

            DashboardUtils.getErrorMessage(errorType)?.let {
                showMessage(it,false)
            }
        })
    }




    /**
     * Flips the view mode at once for the UI; if listViewEnabled has no value yet, nothing flips
     * but the save is still scheduled.
     */
    fun updateListGridMode(){
        val isListingMode = AppProperties.listViewEnabled.value
        if(isListingMode!=null){
            AppProperties.listViewEnabled.value = !isListingMode
        }

        // Debounced: only the last toggle within the delay updates the stored preference
        updateListGridModeTimer?.cancel()
        // Example: toggling list, grid, list within 700 ms cancels the first two timers, so only
        // one update is sent and it carries the final value.
        updateListGridModeTimer = Timer().also {
            it.schedule(object : TimerTask(){
                override fun run() {
                    val modal = AppProperties.appConfig.copy()
                    // The list-view flag is saved in the preferences field "offline", and only
                    // that field name is passed as changed.
                    modal.preferences.offline = AppProperties.listViewEnabled.value ?: false
                    AppConfigUtils.update(modal, arrayListOf("offline"), arrayListOf()){status, errorType ->
                        DashboardUtils.getErrorMessage(errorType)?.let {
                            showMessage(it,status)
                        }
                        // Cleared only from the update callback, so the reference stays set until
                        // the server replies.
                        updateListGridModeTimer = null
                    }
                }
            },700)
        }

    }

    fun showMessage(message:String,status:Boolean){
        SimpleCustomSnackbar.make(message,status)?.show()
    }

    var tabbedDashboardModals = ArrayList<DashboardProperties>()

    fun viewOnCreate() {
    }

    fun viewOnStart() {
    }

    /**
     * Opens a dashboard by id alone with an empty name; the operation result is ignored, and any
     * open card toolbar is closed.
     */
    fun presentDashboardsView(dashboardId:Long){
        val operationModal = DashboardUtils.OperationModal()
        operationModal.idNamePair.put(dashboardId,"")
        DashboardUtils.performOperation(operationModal,DashboardOperation.Access,ListDataType.Dashboard){
            status,operation,errorType,message ->
        }
        moreToggleDashboard = null
    }


    /**
     * result is called only when the metadata loads without error and describes a tabbed
     * dashboard, which is then also kept in tabbedDashboardModals; otherwise the caller gets no
     * callback.
     */
    fun getDashboardMetaData(dashboard:DashboardModal,result: (DashboardProperties?, ErrorType) -> Unit){
        interactor?.loadDashboardMetaData(dashboard.dashboardEntity.id){
            dashboardProperties, errorType ->
            if(errorType == ErrorType.None && dashboardProperties?.tabbedDashboard==true){
                tabbedDashboardModals.add(dashboardProperties)
                result(dashboardProperties, errorType)
            }
        }
    }

    fun performDashboardCellOperation(operation : DashboardOperation,dashboards:ArrayList<DashboardModal>){
        val operationModal = DashboardUtils.OperationModal()
        // An empty selection returns here with no operation; the workspace id is taken from the
        // first dashboard.
        operationModal.workspaceId = dashboards.firstOrNull()?.dashboardEntity?.wid ?: return
        // If two entries share an id, associateBy keeps the name of the last one.
        operationModal.idNamePair = dashboards.associateBy ({it.dashboardEntity.id},{it.dashboardEntity.name}).toMutableMap()
        performWorkspaceCellOperation(operationModal,operation, ListDataType.Dashboard)
    }

    /**
     * The outcome of the operation is ignored here, so callers get no status back.
     */
    fun performWorkspaceCellOperation(operationModal : DashboardUtils.OperationModal,operation: DashboardOperation,listDataType:ListDataType){
        DashboardUtils.performOperation(operationModal,operation,listDataType){
                isSuccess,dashboardOperation,errorType,message ->

        }
    }

}
