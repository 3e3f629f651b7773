/*
 * Shows a list of ListDataModal items as WorkspaceListCardHolder rows and routes each row's taps
 * to the presenter or to a new activity. Rows whose id is 0 get a loading-placeholder layout, and
 * all other rows get a card layout. Binding a real row builds one OperationModal and sets the
 * holder's callbacks, which pass that modal to presenter.performWorkspaceCellOperation.
 * WorkspacesDiffCallback decides which list updates rebind rows.
 */
package com.zoho.dashboards.home.views

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AlertDiaolgActions
import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.DialogUtils
import com.zoho.dashboards.common.SimpleCustomSnackbar
import com.zoho.dashboards.dashboardView.view.DashboardActivity
import com.zoho.dashboards.home.presenter.WorkspacesListPresenter
import com.zoho.dashboards.reportView.ReportViewActivity
import com.zoho.dashboards.workspaceView.views.WorkspaceViewActivity

/**
 * workspacesListViewType is used only to pick the last flag passed to bindCell.
 */
class WorkspacesListAdapter(var presenter: WorkspacesListPresenter, private val workspacesListViewType: WorkspacesListViewType) :
    ListAdapter<ListDataModal, WorkspaceListCardHolder>(WorkspacesDiffCallback()) {

    // Items with id 0 are loading placeholders.
    override fun getItemViewType(position: Int): Int {
        // The values 0 and 1 returned here are the viewType values that onCreateViewHolder
        // switches on, so the two methods must change together.
        return when (getItem(position).id) {
            0L -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkspaceListCardHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder: WorkspaceListCardHolder =
            when (viewType) {
                // attachToRoot is false because the RecyclerView attaches the inflated row itself.
                // Any viewType other than 0 gets the card layout tagged ViewType.WorkspaceView.
                0 -> WorkspaceListCardHolder(
                    inflater.inflate(
                        R.layout.workspaces_list_loading_view,
                        parent,
                        false
                    ), ViewType.LoadingView )
                else -> WorkspaceListCardHolder(
                    inflater.inflate(
                        R.layout.dashboards_list_shared_dashboard_card,
                        parent,
                        false
                    ), ViewType.WorkspaceView
                )
            }
        return holder
    }

    override fun onBindViewHolder(holder: WorkspaceListCardHolder, position: Int) {
        val item = getItem(position)
        // This runs before both branches, so placeholder rows and real rows both start from the
        // holder's reset state.
        holder.prepareForReuse()
        if (item.id == 0L) {
            holder.setupPlaceHolder()
        } else {
            // One modal is built per bind and captured by every callback below. idNamePair holds a
            // single entry, for example 42 to the item's name.
            val operationModal = DashboardUtils.OperationModal()
            operationModal.workspaceId = item.worksapceId
            operationModal.idNamePair = linkedMapOf(item.id to item.name)
            // This sends the opposite of the item's state as it was at bind time: a favourite item
            // sends NotFavorite, and any other item sends Favorite.
            holder.onFavouriteTap = {
                presenter.performWorkspaceCellOperation(
                    operationModal,
                    if (item.isFavorite) DashboardOperation.NotFavorite else DashboardOperation.Favorite,
                    item.type
                )
            }

            holder.onDefaultTap = {
                presenter.performWorkspaceCellOperation(
                    operationModal,
                    DashboardOperation.Default,
                    item.type
                )
            }

            holder.onExportTap = {
                presenter.performWorkspaceCellOperation(
                    operationModal,
                    DashboardOperation.Export,
                    item.type
                )
            }

            // Workspaces confirm through showAlertDialogForDelete. Dashboards and non-table
            // reports show an alert with a destructive delete action and a cancel action that does
            // nothing. Table reports only show a snackbar and are never deleted from here.
            holder.onDeleteTap = {
                val deleteAction =  AlertDiaolgActions().apply {
                    setTitle(holder.itemView.context.getString(R.string.dashboardView_dashboardDeleteButton_title))
                    setDestructive(true)
                    setAction { presenter.performWorkspaceCellOperation(operationModal, DashboardOperation.Delete, item.type) }
                }

                val cancelAction = AlertDiaolgActions().apply {
                    setTitle(holder.itemView.context.getString(R.string.dashboardView_dashboardDelete_cancelButton_title))
                    setAction { }
                }

                when (item.type) {
                    ListDataType.Workspaces -> DialogUtils.showAlertDialogForDelete(holder.itemView.context, title = holder.itemView.context.getString(R.string.workspaceView_delete_alert_title), message = holder.itemView.context.getString(R.string.workspaceView_delete_alert_message)){
                        presenter.performWorkspaceCellOperation(operationModal, DashboardOperation.Delete, item.type)
                    }
                    ListDataType.Dashboard -> DialogUtils.showAlertView(holder.itemView.context, null, holder.itemView.context.getString(R.string.dashboardView_multiDashboardDelete_message), true, arrayListOf(deleteAction, cancelAction))
                    else ->
                        if (item.reportModal?.reportEntity?.metaChartType?.isTable() == true) {
                            SimpleCustomSnackbar.make(holder.itemView.context.getString(R.string.table_report_delete_message), false)?.show()
                        }else {
                            DialogUtils.showAlertView(holder.itemView.context, null, holder.itemView.context.getString(R.string.dashboardView_multiReportDelete_message), true, arrayListOf(deleteAction, cancelAction))
                        }
                }
            }

            // Dashboards open DashboardActivity with "dashboardId", reports open
            // ReportViewActivity with "reportId", and any other type opens WorkspaceViewActivity
            // with "workspaceId". Each extra carries item.id as a Long.
            holder.onCellTap = {
                when (item.type) {
                    ListDataType.Dashboard -> {
                        val intent = Intent(holder.itemView.context, DashboardActivity::class.java)
                        intent.putExtra("dashboardId", item.id)
                        holder.itemView.context.startActivity(intent)
                    }
                    ListDataType.Report -> {
                        val intent = Intent(holder.itemView.context, ReportViewActivity::class.java)
                        intent.putExtra("reportId", item.id)
                        holder.itemView.context.startActivity(intent)
                    }
                    else ->  {
                        val intent = Intent(holder.itemView.context, WorkspaceViewActivity::class.java)
                        intent.putExtra("workspaceId", item.id)
                        holder.itemView.context.startActivity(intent)

                    }
                }
            }

            // Outside FavouriteView this toggles the selection. If the holder's toolbar is off,
            // the holder becomes the presenter's moreToggleDashboard; if it is on, that field is
            // cleared. FavouriteView holders instead post themselves to
            // favouritesMoreOptionSelected.
            holder.onMoreTap = {
                if (holder.viewType != ViewType.FavouriteView) {
                    if (!holder.listDataModal.isToolBarEnabled) {
                        presenter.moreToggleDashboard = holder
                    } else {
                        presenter.moreToggleDashboard = null
                    }
                } else {
                    presenter.favouritesMoreOptionSelected.value = holder
                }
            }

            holder.fetchDashboard = {  }

            // The last argument is true only for the OwnedWorkspaces and SharedWorkspaces list
            // types.
            holder.bindCell(item, position,
                arrayListOf(WorkspacesListViewType.OwnedWorkspaces, WorkspacesListViewType.SharedWorkspaces).contains(workspacesListViewType))
        }
        // Margins are applied to placeholder rows and real rows alike.
        holder.setMargins()
    }
}
