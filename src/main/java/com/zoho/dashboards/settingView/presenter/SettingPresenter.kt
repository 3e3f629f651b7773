/*
 * An Android ViewModel for the settings screen that exposes LiveData for a searchable workspace
 * list, the default workspace's name, trash contents and a trash loading flag. The init block uses
 * switchMap over database queries to tie workspaceList to searchText and defaultWorkspaceName to
 * AppProperties.defaultWorkspace. Trash calls go through the interactor, and default-workspace
 * changes go to DashboardUtils.performOperation.
 */
package com.zoho.dashboards.settingView.presenter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.common.SimpleCustomSnackbar
import com.zoho.dashboards.dataModals.TrashDataModel
import com.zoho.dashboards.database.DashboardDatabase
import com.zoho.dashboards.database.DashboardDatabaseDOA
import com.zoho.dashboards.database.WorkspaceEntity
import com.zoho.dashboards.home.views.ListDataType
import com.zoho.dashboards.settingView.interactor.SettingInteractor
import com.zoho.dashboards.settingView.interactor.SettingInteractorProtocol

class SettingPresenter(application: Application) : AndroidViewModel(application) {
    private val doa: DashboardDatabaseDOA
    var workspaceId: Long? = null
    var searchEnabled: Boolean = false
    var interactor: SettingInteractorProtocol = SettingInteractor()

    var searchText: MutableLiveData<String> = MutableLiveData("")
    var workspaceList: LiveData<List<WorkspaceEntity>>
    val defaultWorkspaceName: LiveData<String>
    var trashLoadingScreen: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Holds the latest trash result as an error paired with a model, and the model may be null.
     */
    var trashData: MutableLiveData<Pair<ErrorType, TrashDataModel?>> = MutableLiveData()

    fun showMessage(message: String, status: Boolean) {
        val snackbar = SimpleCustomSnackbar.make(message , status)
        snackbar?.show()
    }

    fun getTrashData() {
        // The flag is raised before the request and cleared in the callback after trashData is
        // posted.
        trashLoadingScreen.postValue(true)
        interactor.getTrash(workspaceId = workspaceId) { trashModal, error ->
            trashData.postValue(error to trashModal)
            trashLoadingScreen.postValue(false)
        }
    }

    fun recoverTrashs(ids: ArrayList<Long>, completionBlock: (ErrorType, ArrayList<Long>) -> Unit) {
        interactor.recoverTrash(ids) { errorType ->
            completionBlock(errorType, ids)
        }
    }

    /**
     * Works like recoverTrashs, but also hands pos back unchanged with the ids and the error.
     */
    fun recoverTrash(ids: ArrayList<Long>, pos: Int, completionBlock: (ErrorType, ArrayList<Long>, Int) -> Unit) {
        interactor.recoverTrash(ids) { errorType ->
            completionBlock(errorType, ids, pos)
        }
    }

    init {
        doa = DashboardDatabase.getInstance(application.applicationContext).dashboardDatabaseDao
        searchText.postValue("")
        // Each change to searchText swaps in a new query. The text is wrapped in percent signs, so
        // "sales" queries with "%sales%" and null text gives "%%".
        workspaceList = Transformations.switchMap(searchText) {
            doa.getAllSearchWorkspaceListWithoutCreatedBy("%${it.orEmpty()}%")
        }
        defaultWorkspaceName = Transformations.switchMap(AppProperties.defaultWorkspace) {
            // Null, -1 and 0 all mean there is no default, so the code shows the localized
            // placeholder, or "None" when AppDelegate has no instance.
            if (it != null && it != -1L && it != 0L) {
                doa.getWorkspaceName(it)
            } else {
                MutableLiveData(AppDelegate.getInstance()?.getString(R.string.settingsView_defaultWorkspace_value) ?: "None")
            }
        }
    }

    fun performDefaultWorkspaceOperation(operation: DashboardOperation, workspaces: ArrayList<WorkspaceEntity>) {
        val modal = DashboardUtils.OperationModal()
        // Only the first workspace's id is used, and an empty list or a null id ends the call.
        modal.workspaceId = workspaces.firstOrNull()?.id ?: return
        // Choosing -1 when the stored default is already -1 needs no operation.
        if (AppProperties.defaultWorkspace.value == -1L && modal.workspaceId == -1L) {
            return
        }
        // Maps every workspace id to its name, and for duplicate ids the later name wins.
        modal.idNamePair = workspaces.mapNotNull {
            it.id to it.name
        }.toMap().toMutableMap()
        DashboardUtils.performOperation(modal, operation, ListDataType.Workspaces) { _, _, _, _ -> }
    }

    fun viewOnCreate() {

    }

    fun viewOnStart() {

    }
}
