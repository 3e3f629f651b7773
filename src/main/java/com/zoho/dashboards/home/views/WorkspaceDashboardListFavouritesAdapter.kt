/*
 * Shows dashboard, workspace and report items as list rows or grid cards, starting with two
 * placeholder items until a real list is submitted. Each item's view type comes from whether its
 * entity id is zero and from the global list-view flag, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder converts the item, connects the holder's tap callbacks to
 * presenter operations, dialogs or a DashboardActivity launch, then binds the cell. Report
 * sections are fetched through the presenter's metadata call and then handed back to the UI
 * thread.
 */
package com.zoho.dashboards.home.views

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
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
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.SimpleCustomSnackbar
import com.zoho.dashboards.dashboardView.view.DashboardActivity
import com.zoho.dashboards.dashboardsList.views.DashboardPropertiesDiffCallback
import com.zoho.dashboards.dataModals.DashboardModal
import com.zoho.dashboards.database.ReportEntity
import com.zoho.dashboards.home.presenter.WorkspacesListPresenter

/**
 * ListAdapter uses DashboardPropertiesDiffCallback to compute row changes whenever submitList is
 * called with a new list.
 */
class WorkspaceDashboardListFavouritesAdapter(
  presenter: WorkspacesListPresenter, 
  private val cellType: Celltype) : ListAdapter<DashboardModal, WorkspaceListCardHolder>(DashboardPropertiesDiffCallback()) {
  var recyclerView: RecyclerView? = null
  /**
   * The callbacks set in onBindViewHolder read this property when they run, so reassigning it
   * redirects taps on cells that are already bound.
   */
  var presenter = presenter
  var gridCount = 1

  init {
    val list = listOf(DashboardModal(), DashboardModal())
    submitList(list)  // two placeholder items shown until real data is submitted
  }

  /**
   * Maps to four types: a zero id gives 0 in list mode and 1 in grid mode, and a real id gives 2
   * or 3. A null flag value counts as grid mode, so a real item then gets type 3.
   */
  override fun getItemViewType(position: Int): Int {
    return if (getItem(position).dashboardEntity.id == 0L)
      if (AppProperties.listViewEnabled.value == true) 0 else 1 else
      if (AppProperties.listViewEnabled.value == true) 2 else 3
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkspaceListCardHolder {
    val context = parent.context
    val inflater = LayoutInflater.from(context)
    // The else branch catches any other value, but getItemViewType only returns 0 to 3.
    return when (viewType) {
//       List views...
      0 -> {
        val view = inflater.inflate(R.layout.dashboards_list_loading_item, parent, false)
        WorkspaceListCardHolder(view, ViewType.LoadingView)
      }

      2 -> {
        val view = inflater.inflate(R.layout.dashboards_list_shared_dashboard_card, parent, false)
        WorkspaceListCardHolder(view, ViewType.WorkspaceView)
      }

//       Grid views...
      1 -> {
        val view = inflater.inflate(R.layout.dashboards_card_loading_item, parent, false)
        WorkspaceListCardHolder(view, ViewType.LoadingCardView)
      }

      3 -> {
        val view = inflater.inflate(R.layout.dashboards_card_shared_dashboard_card, parent, false)
        WorkspaceListCardHolder(view, ViewType.DashboardCardView)
      }

      else -> {
        val view = inflater.inflate(R.layout.dashboards_card_loading_item, parent, false)
        WorkspaceListCardHolder(view, ViewType.LoadingCardView)
      }
    }
  }

  /**
   * Only the stroke colour and the selection drawable change between the two states; width 1.0,
   * radius 10.0 and the fill colour stay the same. moreIcon is nullable, so layouts without it
   * only get the background.
   */
  private fun highlightCardSelection(highlight: Boolean, holder: WorkspaceListCardHolder) {
    val cornerRadius = 10.0
    val strokeWidth = 1.0
    if (highlight) {
      holder.itemView.background = DrawableUtils.getDrawable(
        strokeWidth,
        AppProperties.appHighLightColor,
        AppProperties.homeCardFillColor,
        cornerRadius
      )

      holder.moreIcon?.setImageDrawable(
        ContextCompat.getDrawable(
          holder.itemView.context,
          R.drawable.selection_multiple_on
        )
      )
    } else {
      holder.itemView.background = DrawableUtils.getDrawable(
        strokeWidth,
        AppProperties.homeCardStrokeColor,
        AppProperties.homeCardFillColor,
        cornerRadius
      )

      holder.moreIcon?.setImageDrawable(
        ContextCompat.getDrawable(
          holder.itemView.context,
          R.drawable.selection_multiple_off
        )
      )
    }
  }
  
  override fun onBindViewHolder(holder: WorkspaceListCardHolder, position: Int) {
    // A converted id of 0 marks a placeholder, matching the check in getItemViewType.
    val dataModal = getItem(position).toListDataModal()
    // Runs before either branch, so placeholders and real cells both start from the holder's reset
    // state.
    holder.prepareForReuse()
    if (dataModal.id == 0L) {
      holder.setupPlaceHolder()
    } else {
      // One modal per binding, holding this item's workspace id and a single id-to-name entry, is
      // shared by every operation callback below.
      val modal = DashboardUtils.OperationModal()
      modal.workspaceId = dataModal.worksapceId
      val pair: MutableMap<Long, String> = mutableMapOf()
      pair[dataModal.id] = dataModal.name
      modal.idNamePair = pair

      // isFavorite is captured at bind time, so the next tap flips the state correctly only after
      // the cell is rebound with fresh data.
      holder.onFavouriteTap = {
        presenter.performWorkspaceCellOperation(
          modal, 
          if (dataModal.isFavorite) DashboardOperation.NotFavorite else DashboardOperation.Favorite, 
          dataModal.type
        )
      }

      holder.onDefaultTap = {
        presenter.performWorkspaceCellOperation(
          modal, 
          DashboardOperation.Default, 
          dataModal.type
        )
      }

      holder.onExportTap = {
        presenter.performWorkspaceCellOperation(
          modal, 
          DashboardOperation.Export, 
          dataModal.type
        )
      }

      // Deletion depends on type. Workspaces use their own delete alert. Dashboards get a
      // destructive Delete button next to a Cancel that does nothing. Table reports only show a
      // snackbar and are never deleted. Other reports get the same two-button alert as dashboards.
      holder.onDeleteTap = {

        val button1Actions = AlertDiaolgActions()
        button1Actions.title =  holder.itemView.context.getString(R.string.dashboardView_dashboardDeleteButton_title)
        button1Actions.destructive = true
        button1Actions.action = {
          presenter.performWorkspaceCellOperation(
            modal, 
            DashboardOperation.Delete, 
            dataModal.type
          )
        }

        val button2Actions = AlertDiaolgActions()
        button2Actions.title =  holder.itemView.context.getString(R.string.dashboardView_dashboardDelete_cancelButton_title)
        button2Actions.action = {}

        when (dataModal.type) {
          ListDataType.Workspaces -> {
            val title = holder.itemView.context.getString(R.string.workspaceView_delete_alert_title)
            val message = holder.itemView.context.getString(R.string.workspaceView_delete_alert_message)
            DialogUtils.showAlertDialogForDelete(
              holder.itemView.context,
              title,
              message
            ) {
              presenter.performWorkspaceCellOperation(
                modal, 
                DashboardOperation.Delete, 
                dataModal.type
              )
            }
          }
          ListDataType.Dashboard -> {
            val message = holder.itemView.context.getString(R.string.dashboardView_multiDashboardDelete_message)
            DialogUtils.showAlertView(
              holder.itemView.context,  
              null, 
              message, 
              true, 
              arrayListOf(button1Actions, button2Actions)
            )
          }
          else -> {
            // A null anywhere in this chain makes the comparison false, so the report falls
            // through to the delete alert.
            if (dataModal.reportModal?.reportEntity?.metaChartType?.isTable == true) {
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
                arrayListOf(button1Actions, button2Actions)
              )
            }
          }
        }
      }

      // The item id goes under the "dashboardId" key whatever the item's type is.
      holder.onCellTap = {
        val intent = Intent(holder.itemView.context, DashboardActivity::class.java)
        intent.putExtra("dashboardId", dataModal.id)
        holder.itemView.context.startActivity(intent)
      }

      // The toolbar flag is read from the holder at tap time. Opening the toolbar registers this
      // holder with the presenter, and closing it clears the registration.
      holder.onMoreTap = {
        if (holder.listDataModal.isToolBarEnabled.not()) {
          presenter.moreToggleDashboard = holder
        } else {
          presenter.moreToggleDashboard = null
        }
      }

      // Nothing happens when dashboardModal is null. The metadata callback ignores its arguments
      // and finds the tabbed modal whose string id equals this item's id.
      holder.fetchDashboard = {
        dataModal.dashboardModal?.let { it ->
          presenter.getDashboardMetaData(it) { _, _ ->
            val rows = presenter.tabbedDashboardModals.find { it.id == dataModal.id.toString() }
            // If no tabbed modal matches, the report section is left unchanged.
            if (rows != null) {
              val reportEntities = ArrayList<ReportEntity>()
              for (report in rows.reports ?: arrayListOf()) {
                // getChartType(false) is called on each report before prepareReportEntity builds
                // its entity.
                report.getChartType(false)
                val entity = report.prepareReportEntity()
                reportEntities.add(entity)
              }

              // If there is no app instance or current activity, the built entities are dropped
              // and the holder is not updated.
              AppDelegate.instance?.currentActivity?.runOnUiThread {
                holder.updateReportSection(reportEntities)
              }
            }
          }
        }
      }

      // The top favourite star is turned off for the Favorite cell type and on for every other type.
      holder.bindCell(dataModal, position, cellType != Celltype.Favorite)
    }
    // Margins are applied to placeholders and real cells alike.
    holder.setMargins()
  }
}
