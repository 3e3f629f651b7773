/*
 * A callback-based contract for loading trash data and for recovering trashed items by their ids.
 */
package com.zoho.dashboards.settingView.interactor

import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.dataModals.TrashDataModel

interface SettingInteractorProtocol {
    fun getTrash(workspaceId: Long?, result: (TrashDataModel?, ErrorType) -> Unit)
    fun recoverTrash(ids: ArrayList<Long>, result: (ErrorType) -> Unit)
}
