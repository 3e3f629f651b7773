/*
 * Shows a diffed list of workspace, dashboard and report search results, plus loading
 * placeholders, as recycler rows. getItemViewType sorts each item into a placeholder, a card or a
 * list-row type. onCreateViewHolder inflates the matching layout. onBindViewHolder then attaches
 * tap callbacks to the holder before binding its data. Favourite, default, export and delete taps
 * go through presenter.performWorkspaceCellOperation, and cell taps start an activity chosen by
 * item type. More taps record the holder in presenter state (moreToggleDashboard or
 * favouritesMoreOptionSelected).
 */
package com.zoho.dashboards.workspaceSearch.views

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
import com.zoho.dashboards.home.views.WorkspacesListViewType
import com.zoho.dashboards.reportView.ReportViewActivity
import com.zoho.dashboards.workspaceSearch.presenter.WorkspacesListSearchPresenter
import com.zoho.dashboards.workspaceView.views.WorkspaceViewActivity

class WorkspacesListSearchAdapter(
    var presenter: WorkspacesListSearchPresenter,
    private val workspacesListViewType: WorkspacesListViewType
) : ListAdapter<ListDataModal, WorkspaceListCardHolder>(
    WorkspacesDiffCallback()
) {

    var gridCount = 1

    /**
     * Returns 0 for any item whose id is 0L, whatever the list kind. Other items get 1 when this
     * adapter was built for the owned, shared or all workspace lists, and 2 otherwise. For
     * example, a real item (id 42) in an AllWorkspaces adapter gets 1, and the same item in any
     * other list kind gets 2.
     */
    override fun getItemViewType(position: Int): Int {
        val listDataModal = getItem(position)
        val viewType = if (listDataModal.id == 0L) {
            0 // Placeholder
        } else if (kotlin.collections.arrayListOf(
                WorkspacesListViewType.OwnedWorkspaces,
                WorkspacesListViewType.SharedWorkspaces,
                WorkspacesListViewType.AllWorkspaces
            )
                .contains(workspacesListViewType)
        ) {
            1
        } else {
            2
        }

        return viewType
    }

    /**
     * The viewType here is the number returned by getItemViewType. Anything other than 0 or 1
     * falls back to the same layout as 2.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkspaceListCardHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            0 -> inflater.inflate(R.layout.workspaces_list_loading_view, parent, false) // Placeholder layout
            1 -> inflater.inflate(
                R.layout.dashboards_list_shared_dashboard_card,
                parent,
                false
            )
            2 -> inflater.inflate(
                R.layout.workspaces_list_holder_view, // Workspace list layout
                parent,
                false
            )
            else -> inflater.inflate(
                R.layout.workspaces_list_holder_view, // Workspace list layout
                parent,
                false
            ) // Default layout
        }

        // Only the placeholder gets LoadingView. Types 1 and 2 differ in layout alone and both
        // become WorkspaceView holders.
        val vType = when(viewType) {
            0 -> ViewType.LoadingView
            else -> ViewType.WorkspaceView
        }
        return WorkspaceListCardHolder(view = view, viewType = vType)
    }


    /**
     * Placeholder rows get only setupPlaceHolder and margins. Data rows get callbacks, a bind and
     * margins.
     */
    override fun onBindViewHolder(holder: WorkspaceListCardHolder, position: Int) {
        val workspaceModal = getItem(position)
        // RecyclerView reuses holders that last showed another row, so this reset runs on every
        // bind, ahead of both branches.
        holder.prepareForReuse()
        if (workspaceModal.id == 0L) {
            holder.setupPlaceHolder()
        } else {
            // This one operation modal holds the row's workspace id and a single id-to-name entry.
            // Every callback below passes it to the presenter.
            val menuItem = DashboardUtils.OperationModal().also {
                it.workspaceId = workspaceModal.worksapceId
                it.idNamePair = mutableMapOf(workspaceModal.id to workspaceModal.name)
            }
            // The direction is decided from isFavorite as captured at bind time. A favourite row
            // sends NotFavorite and any other row sends Favorite, so the opposite state is
            // requested until the row is rebound with fresh data.
            holder.onFavouriteTap = {
                if (workspaceModal.isFavorite) {
                    presenter.performWorkspaceCellOperation(
                        menuItem,
                        DashboardOperation.NotFavorite,
                        workspaceModal.type
                    )
                } else {
                    presenter.performWorkspaceCellOperation(
                        menuItem,
                        DashboardOperation.Favorite,
                        workspaceModal.type
                    )
                }
            }

            holder.onDefaultTap = {
                presenter.performWorkspaceCellOperation(
                    menuItem,
                    DashboardOperation.Default,
                    workspaceModal.type
                )
            }

            holder.onExportTap = {
                presenter.performWorkspaceCellOperation(
                    menuItem,
                    DashboardOperation.Export,
                    workspaceModal.type
                )
            }

            // The destructive default action is built for every item type, but only the dashboard
            // and non-table report branches show it. Workspaces use their own delete dialog, whose
            // onDeleteTap sends the same Delete operation.
            holder.onDeleteTap = {
                val defaultAction = AlertDiaolgActions().also {
                    it.title = holder.itemView.context.getString(R.string.dashboardView_dashboardDeleteButton_title)
                    it.isDestructive = true
                    it.action = {
                        presenter.performWorkspaceCellOperation(
                            menuItem,
                            DashboardOperation.Delete,
                            workspaceModal.type
                        )
                    }
                }

                val cancelAction = AlertDiaolgActions().also {
                    it.title = holder.itemView.context.getString(R.string.dashboardView_dashboardDelete_cancelButton_title)
                    // An empty action lets cancel close the dialog without calling the presenter.
                    it.action = {}
                }
                when (workspaceModal.type) {
                    ListDataType.Workspaces -> DialogUtils.showAlertDialogForDelete(
                        context = holder.itemView.context,
                        title = (holder.itemView.context.getString(R.string.workspaceView_delete_alert_title)),
                        message = holder.itemView.context.getString(R.string.workspaceView_delete_alert_message),
                        onDeleteTap = {
                            presenter.performWorkspaceCellOperation(
                                menuItem,
                                DashboardOperation.Delete,
                                workspaceModal.type
                            )
                        }
                    )


                    ListDataType.Dashboard -> {
                        // Passing a null title leaves the alert with only its message.
                        val title = null
                        val description = holder.itemView.context.getString(R.string.dashboardView_multiDashboardDelete_message)
                        DialogUtils.showAlertView(
                            context = holder.itemView.context,
                            title = title,
                            message = description,
                            cancellable = true,
                            alertActions = kotlin.collections.arrayListOf(
                                defaultAction,
                                cancelAction
                            )
                        )
                    }
                    else -> {
                        // Table reports cannot be deleted from here; only a message is shown
                        if (workspaceModal.reportModal?.reportEntity?.metaChartType?.isTable == true) {
                            // No Delete operation is sent for table reports; the snackbar is the
                            // only result.
                            val message = holder.itemView.context.getString(R.string.table_report_delete_message)
                            SimpleCustomSnackbar.make(message, false)?.show()
                        } else {
                            val description = holder.itemView.context.getString(R.string.dashboardView_multiReportDelete_message)
                            val title = null
                            DialogUtils.showAlertView(
                                context = holder.itemView.context,
                                title = title,
                                message = description,
                                cancellable = true,
                                alertActions = kotlin.collections.arrayListOf(defaultAction, cancelAction)
                            )
                        }
                    }

                }



            }

            // Each branch passes workspaceModal.id, but under a different extra key for each
            // target activity. Any type other than Dashboard or Report, including Workspaces,
            // opens the workspace view.
            holder.onCellTap = {
                when (workspaceModal.type) {
                    ListDataType.Dashboard -> {
                        val intent = Intent(holder.itemView.context, DashboardActivity::class.java)
                        intent.putExtra("dashboardId", workspaceModal.id)
                        holder.itemView.context.startActivity(intent)
                    }
                    ListDataType.Report -> {
                        val intent = Intent(holder.itemView.context, ReportViewActivity::class.java)
                        intent.putExtra("reportId", workspaceModal.id)
                        holder.itemView.context.startActivity(intent)
                    }
                    else -> {
                        val intent = Intent(holder.itemView.context, WorkspaceViewActivity::class.java)
                        intent.putExtra("workspaceId", workspaceModal.id)
                        holder.itemView.context.startActivity(intent)
                    }
                }
            }


            // Favourite-view holders are published through favouritesMoreOptionSelected. For
            // others, moreToggleDashboard is set to this holder when its modal's toolbar is off
            // and cleared to null when it is on, so a second tap on an open row closes it.
            holder.onMoreTap = {
                if (holder.viewType == ViewType.FavouriteView) {
                    presenter.favouritesMoreOptionSelected.value = holder
                } else {
                    // This reads the holder's own listDataModal, not the workspaceModal captured
                    // above.
                    if (!holder.listDataModal.isToolBarEnabled) {
                        presenter.moreToggleDashboard = holder
                    } else {
                        presenter.moreToggleDashboard = null
                    }
                }
            }

            // An empty lambda here means fetchDashboard does nothing for rows from this adapter.
            holder.fetchDashboard = {}

            // Binding comes after all callbacks are set, and every row shows its top favourite star.
            holder.bindCell(workspaceModal, position, true)
        }

        // Runs for placeholder and data rows alike.
        holder.setMargins()
    }


}
