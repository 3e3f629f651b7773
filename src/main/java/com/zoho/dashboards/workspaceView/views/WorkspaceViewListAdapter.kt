/*
 * Feeds a RecyclerView list of workspace items, drawing a loading placeholder for any item whose
 * id is 0 and a full card for every other item. Each bind builds an OperationModal from the item
 * and gives it to the holder's tap callbacks. Favourite, default, export and confirmed delete taps
 * go to the presenter through performWorkspaceCellOperation, while a cell tap starts an activity
 * chosen by the item's type. Item diffing is handled by WorkspacesDiffCallback through
 * ListAdapter, so callers supply data with submitList. The presenter also learns which holder's
 * more menu is open through moreToggleDashboard.
 */
package com.zoho.dashboards.workspaceView.views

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
import com.zoho.dashboards.home.views.ListDataModal
import com.zoho.dashboards.home.views.ListDataType
import com.zoho.dashboards.home.views.ViewType
import com.zoho.dashboards.home.views.WorkspaceListCardHolder
import com.zoho.dashboards.home.views.WorkspacesDiffCallback
import com.zoho.dashboards.reportView.ReportViewActivity
import com.zoho.dashboards.workspaceView.presenter.WorkspaceViewPresenter

class WorkspaceViewListAdapter constructor(var presenter: WorkspaceViewPresenter) : 
    ListAdapter<ListDataModal, WorkspaceListCardHolder>(WorkspacesDiffCallback()) {
        var gridCount = 1

        // Items with id 0 are loading placeholders (view type 0)
        override fun getItemViewType(position: Int): Int {
            val workspaceObject = getItem(position)
            // Any other id, including a negative one, maps to view type 1, which
            // onCreateViewHolder inflates as a card.
            return if (workspaceObject.id == 0L) {
                0
            } else {
                1
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkspaceListCardHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only view type 0 gets the loading layout, and the same test picks the holder's ViewType,
        // so the layout and the holder mode always agree.
        val view = if (viewType == 0) {
            inflater.inflate(R.layout.workspaces_list_loading_view, parent, false)
        } else {
            inflater.inflate(R.layout.dashboards_list_shared_dashboard_card, parent, false)
        }
        val view_type = if(viewType == 0) ViewType.LoadingView else ViewType.WorkspaceView
        return WorkspaceListCardHolder(view, view_type)
    }

    override fun onBindViewHolder(holder: WorkspaceListCardHolder, position: Int) {
        val workspaceObject = getItem(position)
        // This runs on every bind, before either branch, so whatever it resets happens before the
        // new setup for this position.
        holder.prepareForReuse()
        if (workspaceObject.id == 0L) {
            holder.setupPlaceHolder()
        } else {
            // One modal is built per bind and shared by every operation closure below. idNamePair
            // holds exactly one entry, mapping the item's id to its name, while workspaceId comes
            // from the item's worksapceId field rather than its id.
            val operationModal = DashboardUtils.OperationModal().apply {
                this.workspaceId = workspaceObject.worksapceId
                this.idNamePair = mutableMapOf(Pair<Long, String>(workspaceObject.id, workspaceObject.name))
            }

            // The operation sent is the reverse of the captured flag: an item with isFavorite true
            // sends NotFavorite, and false sends Favorite.
            holder.onFavouriteTap = {
                presenter.performWorkspaceCellOperation(operationModal, if (workspaceObject.isFavorite) DashboardOperation.NotFavorite else DashboardOperation.Favorite, workspaceObject.type)
            }

            holder.onDefaultTap = {
                presenter.performWorkspaceCellOperation(operationModal, DashboardOperation.Default, workspaceObject.type)
            }

            holder.onExportTap = {
                presenter.performWorkspaceCellOperation(operationModal, DashboardOperation.Export, workspaceObject.type)
            }

            // The confirmation depends on the item type. The alertAction and cancelAction built
            // here are used only by the Dashboard branch and the non-table report branch. The
            // Workspaces branch passes its own delete lambda instead.
            holder.onDeleteTap = {

                val alertAction = AlertDiaolgActions()
                alertAction.title = holder.itemView.context.getString(R.string.dashboardView_dashboardDeleteButton_title)
                alertAction.destructive = true
                alertAction.action = {
                    presenter.performWorkspaceCellOperation(operationModal, DashboardOperation.Delete, workspaceObject.type)
                }

                val cancelAction = AlertDiaolgActions()
                cancelAction.title = holder.itemView.context.getString(R.string.dashboardView_dashboardDelete_cancelButton_title)
                cancelAction.action = {

                }

                when (workspaceObject.type) {
                    ListDataType.Workspaces -> {
                        // Workspaces use a separate delete dialog with a workspace-specific title
                        // and message.
                        DialogUtils.showAlertDialogForDelete(
                            holder.itemView.context,
                            holder.itemView.context.getString(R.string.workspaceView_delete_alert_title),
                            holder.itemView.context.getString(R.string.workspaceView_delete_alert_message),
                            {
                                presenter.performWorkspaceCellOperation(operationModal, DashboardOperation.Delete, workspaceObject.type)
                            }
                        )
                    }

                    ListDataType.Dashboard -> {
                        val message = holder.itemView.context.getString(R.string.dashboardView_multiDashboardDelete_message)
                        DialogUtils.showAlertView(
                            holder.itemView.context,
                            null,
                            message,
                            true,
                            arrayListOf(alertAction, cancelAction)
                        )
                    }

                    else -> {

                        // Table reports cannot be deleted from here. The code shows a snackbar
                        // only when make returns a value, and nothing reaches the presenter. A
                        // missing link in the safe-call chain gives null, and the == true test
                        // treats that as non-table, so the confirmation dialog is shown.
                        if (workspaceObject.reportModal?.reportEntity?.metaChartType?.isTable() == true) {
                            val message = holder.itemView.context.getString(R.string.table_report_delete_message)
                            val snackbar = SimpleCustomSnackbar.make(message, false)
                            snackbar?.show()
                        } else {
                            val message = holder.itemView.context.getString(R.string.dashboardView_multiReportDelete_message)
                            DialogUtils.showAlertView(
                                holder.itemView.context,
                                null,
                                message,
                                true,
                                arrayListOf(alertAction, cancelAction)
                            )
                        }

                    }
                }

            }

            holder.onCellTap = {
                when (workspaceObject.type) {
                    // Each branch passes the item's id, not worksapceId, under a key that depends
                    // on the type. Every type other than Dashboard or Report, Workspaces included,
                    // opens WorkspaceViewActivity.
                    ListDataType.Dashboard -> {
                        val intent = Intent(holder.itemView.context, DashboardActivity::class.java)
                        intent.putExtra("dashboardId", workspaceObject.id)
                        holder.itemView.context.startActivity(intent)
                    }
                    ListDataType.Report -> {
                        val intent = Intent(holder.itemView.context, ReportViewActivity::class.java)
                        intent.putExtra("reportId", workspaceObject.id)
                        holder.itemView.context.startActivity(intent)
                    }
                    else -> {
                        val intent = Intent(holder.itemView.context, WorkspaceViewActivity::class.java)
                        intent.putExtra("workspaceId", workspaceObject.id)
                        holder.itemView.context.startActivity(intent)
                    }
                }
            }

            // The more button toggles the presenter's tracked holder. The holder is stored when
            // its toolbar is not enabled, and null is stored when it is. The check reads
            // holder.listDataModal, not the captured workspaceObject.
            holder.onMoreTap = {
                if (!holder.listDataModal.isToolBarEnabled) presenter.moreToggleDashboard = holder else presenter.moreToggleDashboard = null
            }
            holder.fetchDashboard = {

            }
            // bindCell runs only after every callback above is assigned, and this adapter always
            // passes true as the third argument.
            holder.bindCell(workspaceObject, position, true)
        }   //else
        // Runs for placeholders and cards alike, since it sits outside the id branch.
        holder.setMargins()
    }

}
