/*
 * Feeds a RecyclerView with dashboard entries for a workspace screen. Entries whose dashboard
 * entity id is 0 are drawn as loading placeholders, and all others as list or card cells. Each
 * bind converts the item to a ListDataModal, resets the holder and wires its tap callbacks to
 * presenter operations, alert dialogs, a DashboardActivity launch or a report metadata fetch. The
 * layout choice reads AppProperties.listViewEnabled and presenter.searchEnabled on every
 * getItemViewType call, so a change to either shows only once rows are rebound. Diffing goes
 * through WorkspaceDashboardPropertiesDiffCallback, which also receives the presenter.
 */
package com.zoho.dashboards.workspaceView.views

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zoho.dashboards.R
import com.zoho.dashboards.common.AlertDiaolgActions
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.Celltype
import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.DialogUtils
import com.zoho.dashboards.common.SimpleCustomSnackbar
import com.zoho.dashboards.dashboardView.view.DashboardActivity
import com.zoho.dashboards.dataModals.DashboardModal
import com.zoho.dashboards.database.ReportEntity
import com.zoho.dashboards.home.views.ListDataModal
import com.zoho.dashboards.home.views.ListDataType
import com.zoho.dashboards.home.views.ViewType
import com.zoho.dashboards.home.views.WorkspaceListCardHolder
import com.zoho.dashboards.workspaceView.presenter.WorkspaceViewPresenter

class WorkspaceDashboardListAdapter(
    var presenter: WorkspaceViewPresenter,
    private val cellType: Celltype,
) : ListAdapter<DashboardModal, WorkspaceListCardHolder>(WorkspaceDashboardPropertiesDiffCallback(presenter)) {

    var recyclerView: RecyclerView? = null
    var gridCount = 1

    init {
        // Displaying initially 2 skeletal loaders
        submitList(listOf(DashboardModal(), DashboardModal()))
    }

    // View types: 0 = list loading, 1 = card loading, 2 = list cell, 3 = card cell
    override fun getItemViewType(position: Int): Int {
        // An entity id of 0L selects a loading type. List layout wins when either list view or
        // search is on, so search always shows list rows even in card mode. For example, with
        // listViewEnabled false, searchEnabled true and id 42, the type is 2. The explicit == true
        // checks treat a null LiveData value as false.
        val itemViewType = if (getItem(position).dashboardEntity.id == 0L) {
            if (AppProperties.listViewEnabled.value == true || presenter.searchEnabled == true) 0 else 1
        } else {
            if ((AppProperties.listViewEnabled.value == true || presenter.searchEnabled == true)) 2 else 3
        }
        return itemViewType
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkspaceListCardHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The numbers must match getItemViewType. Any unexpected type falls back to the card
        // loading layout.
        val view = when (viewType) {
            3 -> WorkspaceListCardHolder(layoutInflater.inflate(R.layout.dashboards_card_shared_dashboard_card, parent, false), ViewType.DashboardCardView)
            1 -> WorkspaceListCardHolder(layoutInflater.inflate(R.layout.dashboards_card_loading_item, parent, false), ViewType.LoadingCardView)
            0 -> WorkspaceListCardHolder(layoutInflater.inflate(R.layout.dashboards_list_loading_item, parent, false), ViewType.LoadingView)
            2 -> WorkspaceListCardHolder(layoutInflater.inflate(R.layout.dashboards_list_shared_dashboard_card, parent, false), ViewType.WorkspaceView)
            else -> WorkspaceListCardHolder(layoutInflater.inflate(R.layout.dashboards_card_loading_item, parent, false), ViewType.LoadingCardView)
        }
        return view
    }

    override fun onBindViewHolder(holder: WorkspaceListCardHolder, position: Int) {

        val data = getItem(position).toListDataModal()

        holder.apply {
            // Called before either branch, so a recycled holder is reset whether it now shows a
            // placeholder or a real cell.
            prepareForReuse()

            // Mirrors the id-zero test in getItemViewType, so a placeholder layout is always
            // paired with setupPlaceHolder.
            if (data.id == 0L) {
                setupPlaceHolder()
            } else {
                // One OperationModal per bind, holding only this entry's id-name pair, is shared
                // by every tap closure below.
                val operationModal = DashboardUtils.OperationModal()
                operationModal.workspaceId = data.worksapceId
                operationModal.idNamePair = mutableMapOf(data.id to data.name)

                // isFavorite is captured when the cell is bound, so the toggle direction only
                // refreshes after the row is bound again.
                onFavouriteTap = {
                    presenter.performWorkspaceCellOperation(operationModal, if (data.isFavorite) DashboardOperation.NotFavorite else DashboardOperation.Favorite, data.type)
                }

                onDefaultTap = {
                    presenter.performWorkspaceCellOperation(operationModal, DashboardOperation.Default, data.type)
                }

                onExportTap = {
                    presenter.performWorkspaceCellOperation(operationModal, DashboardOperation.Export, data.type)
                }

                // Confirmation depends on data.type. Workspaces get the dedicated delete dialog,
                // and dashboards get a two-button alert. Other types get a snackbar if the report
                // is a table, otherwise the same two-button alert.
                onDeleteTap = {

                    val action1 = AlertDiaolgActions().apply {
                        title = itemView.context.getString(R.string.dashboardView_dashboardDeleteButton_title)
                        destructive = true
                        // Only this destructive button triggers the delete. The cancel button's
                        // action does nothing, so dismissing the alert changes nothing.
                        action = {
                            presenter.performWorkspaceCellOperation(operationModal, DashboardOperation.Delete, data.type)
                        }
                    }

                    val action2 = AlertDiaolgActions().apply {
                        title = itemView.context.getString(R.string.dashboardView_dashboardDelete_cancelButton_title)
                        action = {
                            // do nothing
                        }
                    }

                    when (data.type) {
                        ListDataType.Workspaces -> {
                            val action = {
                                presenter.performWorkspaceCellOperation(operationModal, DashboardOperation.Delete, data.type)
                            }
                            DialogUtils.showAlertDialogForDelete(itemView.context, itemView.context.getString(R.string.workspaceView_delete_alert_title), itemView.context.getString(R.string.workspaceView_delete_alert_message), action)
                        }

                        ListDataType.Dashboard -> {
                            val alertMessage = itemView.context.getString(R.string.dashboardView_multiDashboardDelete_message)
                            DialogUtils.showAlertView(itemView.context, null, alertMessage, true, arrayListOf(action1, action2))
                        }

                        else -> {
                            // For table reports only a snackbar appears, and no delete operation
                            // is sent to the presenter. A null reportModal or chart type falls to
                            // the else branch.
                            if (data.reportModal?.reportEntity?.metaChartType?.isTable == true) {
                                val alertMessage = itemView.context.getString(R.string.table_report_delete_message)
                                val snackbar = SimpleCustomSnackbar.make(alertMessage, false)
                                snackbar?.show()
                            } else {
                                val alertMessage = itemView.context.getString(R.string.dashboardView_multiReportDelete_message)
                                DialogUtils.showAlertView(itemView.context, null, alertMessage, true, arrayListOf(action1, action2))
                            }
                        }
                    }

                }

                onCellTap = {
                    val intent = Intent(itemView.context, DashboardActivity::class.java)
                    intent.apply {
                        // Only the id travels to DashboardActivity, under the key "dashboardId".
                        putExtra("dashboardId", data.id)
                    }
                    itemView.context.startActivity(intent)
                }

                // Sets presenter.moreToggleDashboard to the holder when its toolbar is not
                // enabled, and clears it to null otherwise.
                onMoreTap = {
                    if (this.listDataModal.isToolBarEnabled.not())
                        presenter.moreToggleDashboard = this
                    else presenter.moreToggleDashboard = null
                }
                fetchDashboard = {
                    val dashboardModal = data.dashboardModal
                    if (dashboardModal != null) {
                        // Both callback arguments are ignored. The dashboard is looked up by
                        // comparing ids as strings, so data.id 42 matches an item whose id is
                        // "42". If nothing matches, no update is made.
                        presenter.getDashboardMetaData(dashboardModal) { _, _ ->
                            val dashboardProperty = presenter.tabbedDashboardModals.find { item ->
                                item.id == data.id.toString()
                            }
                            if (dashboardProperty != null) {
                                val entityList = ArrayList<ReportEntity>()
                                dashboardProperty.reports?.forEach {
                                    // getChartType(false) runs on each report before its entity is
                                    // built, and its return value is discarded.
                                    it.getChartType(false)
                                    entityList.add(it.prepareReportEntity())
                                }
                                // The update is posted to the current activity's UI thread. If
                                // AppDelegate.instance or currentActivity is null, the report
                                // section is not updated.
                                AppDelegate.instance?.currentActivity?.runOnUiThread {
                                    updateReportSection(entityList)
                                }
                            }
                        }
                    }
                }

                // The third argument is false only when the adapter was created with
                // Celltype.Favorite.
                bindCell(data, position, cellType != Celltype.Favorite)
            }
            // Runs for both placeholders and real cells.
            setMargins()
        }
    }
}
