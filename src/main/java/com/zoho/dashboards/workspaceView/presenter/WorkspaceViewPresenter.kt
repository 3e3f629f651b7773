/*
 * Holds the state of one workspace screen and exposes LiveData for the workspace properties, the
 * loading flag, the search state and the dashboard list. viewOnCreate records an Access operation
 * and reads the cached workspace from the local database. It then either publishes that workspace
 * directly or fetches it again through the interactor in loadWorkspace. Both paths finish by
 * posting a non-search Pair to searchInfo, and a switchMap turns that into a repository query for
 * the workspace's dashboards. Cell operations re-read the workspace from the database when they
 * finish, and the list/grid toggle persists its change after a delay.
 */
package com.zoho.dashboards.workspaceView.presenter

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.zoho.dashboards.common.AppConfigUtils
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.DashboardDataManager
import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.SimpleCustomSnackbar
import com.zoho.dashboards.dashboardsList.repository.DashboardListRepository
import com.zoho.dashboards.dataModals.DashboardModal
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.WorkSpaceProperties
import com.zoho.dashboards.dataModals.WorkspaceModal
import com.zoho.dashboards.home.views.ListDataModal
import com.zoho.dashboards.home.views.ListDataType
import com.zoho.dashboards.home.views.WorkspaceListCardHolder
import com.zoho.dashboards.workspaceView.interactor.WorkspaceViewInterActorProtocol
import com.zoho.dashboards.workspaceView.interactor.WorkspaceViewInteractor
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Timer
import java.util.TimerTask

class WorkspaceViewPresenter(application: Application) : AndroidViewModel(application) {

    private var dashboardRepository: DashboardListRepository = DashboardListRepository(application)
    var interactor : WorkspaceViewInterActorProtocol? = null
    lateinit var workspaceErrorType: ErrorType

    lateinit var searchInfo: MutableLiveData<Pair<Boolean, String>>

    lateinit var workspaceRequestInProgress: MutableLiveData<Boolean>
    lateinit var workspaceModal: MutableLiveData<WorkSpaceProperties?>

    val isInScrollState = MutableLiveData<Boolean>()

    var moreViewShown = false

    lateinit var selectionMode: MutableLiveData<Boolean>

    var multiSelectedWorkspaceModals : ArrayList<WorkspaceModal>? = null

    /**
     * The setter keeps at most one card holder with its toolbar enabled. It toggles the previous
     * holder off and clears its flag, then flags the new holder and stores it. Assigning null only
     * clears the previous holder.
     */
    var moreToggleDashboard : WorkspaceListCardHolder? = null
        set(value) {
            field?.toggleCellOff()
            field?.listDataModal?.isToolBarEnabled = false

            value?.listDataModal?.isToolBarEnabled = true
            field = value
        }

    lateinit var dashboards: LiveData<List<DashboardModal>>

    lateinit var tabbedDashboardModals : ArrayList<DashboardProperties>

    init {
        interactor = WorkspaceViewInteractor()
        workspaceErrorType = ErrorType.None
        searchInfo = MutableLiveData()
        workspaceRequestInProgress = MutableLiveData()
        workspaceModal = MutableLiveData()
        selectionMode = MutableLiveData()
        // The query runs again each time searchInfo changes, and workspceID is read when the
        // lambda runs, not during init. For example, Pair(true, "sales") gives a filtered query,
        // while Pair(false, "") or a null value gives the full list.
        dashboards = Transformations.switchMap(searchInfo) {
            return@switchMap if (it!=null && it.first)
                dashboardRepository.getDashboardsFromWorkspace(workspceID, it.second)
            else
                dashboardRepository.getDashboardsFromWorkspace(workspceID)

        }
        tabbedDashboardModals = ArrayList()
    }

    var workspceID = 101L

    var isAscending = false
    var isRefreshed=false

    var isNameSearch = false

    private var requestInProgress = false

    /**
     * This is null until searchInfo receives its first value.
     */
    val searchEnabled : Boolean?
        get() = searchInfo.value?.first

    fun viewOnStart() {

    }

    override fun onCleared() {
        super.onCleared()
        Log.i("WorkspaceList Presenter", "View Modal Destroyed")
    }

    fun viewOnCreate(){
        val modal = DashboardUtils.OperationModal()
        // The Access operation only needs the id, so the name is left empty.
        modal.idNamePair[workspceID] = ""
        performWorkspaceCellOperation(modal, DashboardOperation.Access, ListDataType.Workspaces)
        // A cached workspace whose shouldFetchData is false is published without a network load. A
        // missing or stale entry falls through to loadWorkspace.
        DashboardDataManager.dashboardDBHelper.retrieveWorkspaceFromDB(workspceID){
            workspaceModal.postValue(it)
            if (it!=null && !it.shouldFetchData){
                workspaceErrorType = ErrorType.None
                workspaceRequestInProgress.postValue(false)
                searchInfo.postValue(Pair(false,""))
                return@retrieveWorkspaceFromDB
            }
            loadWorkspace()
        }
    }

    fun loadWorkspace() {
        // The tabbed metadata is cleared before the request, so entries from an earlier load are
        // dropped.
        isRefreshed=true
        workspaceRequestInProgress.postValue(true)

        tabbedDashboardModals.clear()
        // The callback ignores its first argument. It records the error type, handles a deleted
        // default workspace and shows a message. It then ends the loading state and posts
        // searchInfo so the dashboards are queried again.
        interactor?.loadWorkspace(workspceID) { _,errorType,customMessage->

            workspaceErrorType = errorType

            // The deleted workspace is the default one
            if (errorType == ErrorType.DashboardDeleted && AppProperties.defaultWorkspace.value == workspceID) {
                // When the current default workspace is reported deleted, a Default operation runs
                // with its id and cached name. The name is empty when nothing is cached.
                val modal = DashboardUtils.OperationModal()
                modal.workspaceId = workspceID
                val idNamePair = LinkedHashMap<Long, String>()
                idNamePair[workspceID] = workspaceModal.value?.name ?: ""
                modal.idNamePair = idNamePair
                performWorkspaceCellOperation(modal, DashboardOperation.Default, ListDataType.Workspaces)
            }

            // A custom message takes precedence over the generic text for errorType. If neither
            // exists, nothing is shown.
            if (customMessage!=null) {
                showMessage(customMessage, false)
            }else{
                val message = DashboardUtils.getErrorMessage(errorType)

                message?.let { showMessage(it, false) }
            }
            workspaceRequestInProgress.postValue(false)

            searchInfo.postValue(Pair(false,""))
        }

    }

    /**
     * The result callback is invoked only when the load succeeds and the dashboard is tabbed. In
     * every other case it is never called.
     */
    fun getDashboardMetaData(dashboard: DashboardModal, result: (DashboardProperties, ErrorType) -> Unit) {

        interactor?.loadDashboardMetaData(dashboard.dashboardEntity.id) { dashboardProperties, errorType ->

            if (errorType == ErrorType.None && dashboardProperties?.tabbedDashboard == true){

                // Removing by id before adding keeps one entry per dashboard, with the newest
                // metadata replacing the older one.
                tabbedDashboardModals.removeAll { it.id == dashboardProperties.id }

                tabbedDashboardModals.add(dashboardProperties)

                result.invoke(dashboardProperties, errorType)
            }
        }

    }

    fun prepareAllSectionData() : ArrayList<ListDataModal> {

        // The list is empty when dashboards has no value yet.
        val listWorkspaces = ArrayList<ListDataModal>()

         dashboards.value?.forEach {
             listWorkspaces.add(it.toListDataModal())
         }

        return listWorkspaces
    }

    fun showMessage(message: String, status: Boolean) {

        val snack = SimpleCustomSnackbar.make(message,status)
        snack?.show()
    }

    /**
     * After any operation the workspace is re-read from the database and posted. The error type is
     * stored only for workspace deletes.
     */
    fun performWorkspaceCellOperation(operationModal: DashboardUtils.OperationModal,operation: DashboardOperation,listDataType: ListDataType){

        DashboardUtils.performOperation(operationModal, operation, listDataType) { _, _, errorType,msg ->
            if (listDataType == ListDataType.Workspaces && operation == DashboardOperation.Delete){
                workspaceErrorType = errorType
            }
            DashboardDataManager.dashboardDBHelper.retrieveWorkspaceFromDB(workspceID) {
                workspaceModal.postValue(it)
            }
        }
    }

     var updateListGridModeTimer: Timer? = null

     /**
      * The flag flips at once and does nothing when it is null. Persistence is debounced: each
      * call cancels the pending timer and schedules a new one 700 ms later. Rapid toggles
      * therefore send a single update carrying the final value.
      */
     fun updateListGridMode(){

         AppProperties.listViewEnabled.value?.let { AppProperties.listViewEnabled.value = !it }

         updateListGridModeTimer?.cancel()

         updateListGridModeTimer = Timer()

         updateListGridModeTimer?.schedule(object : TimerTask(){
             override fun run() {
                 // The offline preference is set from listViewEnabled on a copy of the config,
                 // defaulting to false. Only the "offline" key is sent.
                 val appConfigModal = AppProperties.appConfig.copy()
                 appConfigModal.preferences.offline = AppProperties.listViewEnabled.value ?: false

                 AppConfigUtils.update(appConfigModal, arrayListOf("offline"),ArrayList()){ status, errorType ->
                     val message = DashboardUtils.getErrorMessage(errorType)
                     message?.let { message ->
                         showMessage(message, status)
                     }
                     // The timer reference is cleared once the update reports back.
                     updateListGridModeTimer = null
                 }
             }

         },700)
     }

}
