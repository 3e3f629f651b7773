/*
 * Forwards trash requests to a WorkspacesListRemoteDataManager and passes its results unchanged to
 * the caller's callback.
 */
package com.zoho.dashboards.settingView.interactor

import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.dataModals.TrashDataModel
import com.zoho.dashboards.home.dataManager.WorkspacesListRemoteDataManager

class SettingInteractor: SettingInteractorProtocol {

    /**
     * One instance is created per interactor and is shared by both trash calls.
     */
    val remoteDataManager = WorkspacesListRemoteDataManager()

    override fun getTrash(workspaceId: Long?, result: (TrashDataModel?, ErrorType) -> Unit) {
        remoteDataManager.getTrashData(workspaceId) { trashDataModel, errorType ->
            result(trashDataModel, errorType)
        }
    }

    override fun recoverTrash(ids: ArrayList<Long>, result: (ErrorType) -> Unit) {
        remoteDataManager.recoverTrashs(ids) { errorType ->
            result(errorType)
        }
    }
}
