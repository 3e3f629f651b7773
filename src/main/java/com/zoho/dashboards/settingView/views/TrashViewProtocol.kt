/*
 * Calls a trash screen implements: load entries, drop entries by id, toggle loading, and show an
 * alert.
 */
package com.zoho.dashboards.settingView.views

import com.zoho.dashboards.dataModals.TrashDataModel

import java.util.ArrayList

interface TrashViewProtocol {
    fun loadData(data: TrashDataModel?)

    fun loadDatawithout(ids: ArrayList<Long>)
    fun toggleOffLoading(isStarted: Boolean)

    fun removeCar(ids: ArrayList<Long>, pos: Int)

    fun showAlert()
}
