/*
 * Shows dashboard, workspace and report items as list rows or cards in a RecyclerView, with blank
 * placeholders until real items arrive. getItemViewType picks a layout from whether the item's id
 * is 0 and whether list view or search is on, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder converts each item to a ListDataModal, sends the holder's tap callbacks to
 * presenter operations, and, for My Dashboards outside search, runs a multi-select mode. The
 * selection state lives in the presenter's selectionMode and multiSelectedDashboardModals, which
 * the bind code, cardSelected and highlightCardSelection all read and change.
 */
package com.zoho.dashboards.dashboardsList.views

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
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
import com.zoho.dashboards.dashboardsList.presenter.DashboardListPresenter
import com.zoho.dashboards.dataModals.DashboardModal
import com.zoho.dashboards.database.ReportEntity
import com.zoho.dashboards.home.views.ListDataModal
import com.zoho.dashboards.home.views.ListDataType
import com.zoho.dashboards.home.views.ViewType
import com.zoho.dashboards.home.views.WorkspaceListCardHolder

/**
 * Each adapter instance serves one Celltype section, and the diff callback is built with the same
 * presenter that the bound cells call back into.
 */
class DashboardListFavouritesAdapter(
    var presenter: DashboardListPresenter,
    private val cellType: Celltype,
) :
    ListAdapter<DashboardModal, WorkspaceListCardHolder>(DashboardPropertiesDiffCallback(presenter)) {

    init {
        // Seeds the list with two blank models, so two rows render before any real list is
        // submitted; they take the placeholder layouts only if their entity id is 0L.
        val dummyDashboards = listOf(DashboardModal(), DashboardModal())
        submitList(dummyDashboards)
    }

    // 0/1: list/card placeholders, 2/3: list/card dashboard cells
    override fun getItemViewType(position: Int): Int {
        val dashboard = getItem(position)
        // Example: an item with id 0 and list view on gives 0; id 42 with list view off and search
        // off gives 3. Search forces the list layouts even when card view is chosen.
        return if (dashboard.dashboardEntity.id == 0L) {
            if (AppProperties.listViewEnabled.value == true || presenter.searchEnabled == true) 0 else 1
        } else {
            if (AppProperties.listViewEnabled.value == true || presenter.searchEnabled == true) 2 else 3
        }
    }

    var gridCount = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkspaceListCardHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type outside 0 to 3 falls back to the card placeholder, so inflation never
        // fails on an unexpected type.
        val holder: WorkspaceListCardHolder = when (viewType) {
            0 -> {
                val cardView = layoutInflater.inflate(
                    R.layout.dashboards_list_loading_item, parent, false
                )
                WorkspaceListCardHolder(cardView, ViewType.LoadingView)
            }
            1 -> {
                val cardView =
                    layoutInflater.inflate(R.layout.dashboards_card_loading_item, parent, false)
                WorkspaceListCardHolder(cardView, ViewType.LoadingCardView)
            }
            2 -> {
                val cardView = layoutInflater.inflate(
                    R.layout.dashboards_list_shared_dashboard_card, parent, false
                )
                WorkspaceListCardHolder(cardView, ViewType.WorkspaceView)
            }
            3 -> {
                val cardView = layoutInflater.inflate(
                    R.layout.dashboards_card_shared_dashboard_card,
                    parent,
                    false
                )
                WorkspaceListCardHolder(cardView, ViewType.DashboardCardView)
            }
            else -> {
                val cardView =
                    layoutInflater.inflate(R.layout.dashboards_card_loading_item, parent, false)
                WorkspaceListCardHolder(cardView, ViewType.LoadingCardView)
            }
        }
        return holder
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: WorkspaceListCardHolder, position: Int) {
        val listDataModal = getItem(position).toListDataModal()
        // Runs on every bind, placeholder or not, before any new state or callbacks are put on the
        // recycled holder.
        holder.prepareForReuse()

        // The placeholder test uses the converted model's id, which should agree with the id test
        // in getItemViewType.
        if (listDataModal.id == 0L) {
            holder.setupPlaceHolder()
        } else {
            // Built once per bind and captured by every callback below, so each operation targets
            // this one item's workspace and its single id-to-name pair.
            val operationData = DashboardUtils.OperationModal()
            operationData.setWorkspaceId(listDataModal.worksapceId)
            operationData.setIdNamePair(mutableMapOf(listDataModal.id to listDataModal.name))

            // The choice between Favorite and NotFavorite uses isFavorite as it was at bind time,
            // so a tap sends the opposite of the state shown until the cell is bound again.
            holder.onFavouriteTap = {
                presenter.performWorkspaceCellOperation(
                    operationData,
                    if (listDataModal.isFavorite) DashboardOperation.NotFavorite else DashboardOperation.Favorite,
                    listDataModal.type
                )
            }

            holder.onDefaultTap = {
                presenter.performWorkspaceCellOperation(
                    operationData,
                    DashboardOperation.Default,
                    listDataModal.type
                )
            }

            holder.onExportTap = {
                presenter.performWorkspaceCellOperation(
                    operationData,
                    DashboardOperation.Export,
                    listDataModal.type
                )
            }

            // The yes/cancel action pair is used only by the dashboard and non-table report
            // branches. Workspaces get their own delete dialog, whose confirm callback issues the
            // same Delete operation.
            holder.onDeleteTap = {
                val yesButtonAction = AlertDiaolgActions()
                yesButtonAction.setTitle(
                    holder.itemView.context.getString(R.string.dashboardView_dashboardDeleteButton_title)
                )
                yesButtonAction.setDestructive(true)
                yesButtonAction.setAction {
                    presenter.performWorkspaceCellOperation(
                        operationData,
                        DashboardOperation.Delete,
                        listDataModal.type
                    )
                }
                val cancelButtonAction = AlertDiaolgActions()
                cancelButtonAction.setTitle(
                    holder.itemView.context.getString(R.string.dashboardView_dashboardDelete_cancelButton_title)
                )
                cancelButtonAction.setAction {}

                when (listDataModal.type) {
                    ListDataType.Workspaces -> {
                        DialogUtils.showAlertDialogForDelete(
                            holder.itemView.context,
                            holder.itemView.context.getString(R.string.workspaceView_delete_alert_title),
                            holder.itemView.context.getString(R.string.workspaceView_delete_alert_message),
                            {
                                presenter.performWorkspaceCellOperation(
                                    operationData,
                                    DashboardOperation.Delete,
                                    listDataModal.type
                                )
                            })
                    }
                    ListDataType.Dashboard -> {
                        val message: String =
                            holder.itemView.context.getString(R.string.dashboardView_multiDashboardDelete_message)
                        DialogUtils.showAlertView(
                            holder.itemView.context, null, message, true,
                            arrayListOf(yesButtonAction, cancelButtonAction)
                        )
                    }
                    else -> {
                        // Table reports cannot be deleted from here. They only get a snackbar
                        // message, and no Delete operation is sent.
                        if (listDataModal.reportModal?.reportEntity?.getMetaChartType()?.isTable() == true) {
                            val message =
                                holder.itemView.context.getString(R.string.table_report_delete_message)
                            val snack = SimpleCustomSnackbar.make(message, false)
                            snack?.show()
                        } else {
                            val message =
                                holder.itemView.context.getString(R.string.dashboardView_multiReportDelete_message)
                            DialogUtils.showAlertView(
                                holder.itemView.context, null, message, true,
                                arrayListOf(yesButtonAction, cancelButtonAction)
                            )
                        }
                    }
                }
            }

            // Tells the presenter first, then opens DashboardActivity with the item's Long id
            // under the "dashboardId" extra.
            holder.onCellTap = {
                presenter.presentDashboardsView(listDataModal.id)
                holder.itemView.context.startActivity(
                    Intent(
                        holder.itemView.context,
                        DashboardActivity::class.java
                    ).apply {
                        putExtra(
                            "dashboardId",
                            listDataModal.id
                        )
                    })
            }

            // Reads the holder's own listDataModal rather than the captured one. A tap while the
            // toolbar is closed records this holder in the presenter, and a tap while it is open
            // clears the record.
            holder.onMoreTap = {
                if (!holder.listDataModal.isToolBarEnabled) {
                    presenter.moreToggleDashboard = holder
                } else {
                    presenter.moreToggleDashboard = null
                }
            }

            // The callback does not read its dashboard or error arguments. It finds the item in
            // presenter.tabbedDashboardModals by comparing string ids, so id 42 matches a tab
            // modal with id "42", and it does nothing when no modal matches.
            holder.fetchDashboard = {
                listDataModal.dashboardModal?.let {
                    presenter.getDashboardMetaData(it) { dashboard, error ->
                        val dashboardProperties =
                            presenter.tabbedDashboardModals.firstOrNull { tabDashboardModal -> tabDashboardModal.id == listDataModal.id.toString() }
                        dashboardProperties?.let { currentDashboard ->
                            val reportEntityArrayList: ArrayList<ReportEntity> = arrayListOf()
                            // getChartType(false) is called on each report before
                            // prepareReportEntity, so the entity is built after the chart type has
                            // been worked out.
                            currentDashboard.reports?.forEach { report ->
                                report.getChartType(false)
                                reportEntityArrayList.add(report.prepareReportEntity())
                            }
                            // The result may arrive off the main thread, so the update is posted
                            // through the current activity. If AppDelegate has no current
                            // activity, the report section is not updated.
                            AppDelegate.instance?.currentActivity?.runOnUiThread {
                                holder.updateReportSection(reportEntityArrayList)
                            }
                        }
                    }
                }
            }

            // The third argument is false only in the Favorite section outside search; every other
            // section and every search result passes true.
            holder.bindCell(listDataModal, position, cellType != Celltype.Favorite || presenter.searchEnabled == true)
            // Multi-select exists only in the My Dashboards section and is switched off while
            // searching.
            if(cellType == Celltype.MyDashboards && presenter.searchEnabled != true){
                if(presenter.selectionMode.value == true){
                    // INVISIBLE keeps the layout space of the last-accessed view, so the card's
                    // size does not jump when selection mode toggles.
                    holder.lastAccessed?.visibility = View.INVISIBLE
                    holder.hideInfoView(true)
                    holder.moreIcon?.let { ImageView ->
                        ImageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                holder.itemView.context, R.drawable.selection_multiple_off
                            )
                        )
                    }
                    // The highlight is recomputed from the presenter's list on every bind, so a
                    // recycled holder shows this item's selection state and not that of a previous
                    // item.
                    val isCurrentDashboardSelected: Boolean = presenter.multiSelectedDashboardModals?.contains(listDataModal.dashboardModal) ?: false
                    highlightCardSelection(isCurrentDashboardSelected, holder)
                    // In selection mode a click, a tap on the top favourite icon, a tap on the
                    // more icon and a long press all toggle selection through cardSelected.
                    holder.itemView.let { cardView ->
                        cardView.setOnClickListener {
                            listDataModal.dashboardModal?.let {dashboardModal ->
                                cardSelected(dashboardModal, holder)}
                        }
                    }

                    holder.topFavouriteIcon?.setOnClickListener {
                        listDataModal.dashboardModal?.let {dashboardModal ->
                            cardSelected(dashboardModal, holder)}
                    }
                    holder.moreIcon?.setOnClickListener {
                        listDataModal.dashboardModal?.let {dashboardModal ->
                            cardSelected(dashboardModal, holder)}
                    }

                    holder.itemView.let { cardView ->
                        cardView.setOnLongClickListener {
                            listDataModal.dashboardModal?.let {dashboardModal ->
                                cardSelected(dashboardModal, holder)}
                            // Returning true consumes the long press, so no click toggles the
                            // selection a second time.
                            true
                        }
                    }


                }else{
                    holder.lastAccessed?.visibility = View.VISIBLE

                    holder.itemView.let { cardView ->
                        cardView.setOnLongClickListener {
                            // postValue hands the change to the main thread, so observers of
                            // selectionMode react after this listener returns.
                            presenter.selectionMode.postValue(true)
                            // A new empty list replaces any earlier selection, so each long press
                            // starts a selection that holds only this dashboard.
                            presenter.multiSelectedDashboardModals = ArrayList<DashboardModal>()
                            listDataModal.dashboardModal?.let {dashboardModal ->
                                presenter.multiSelectedDashboardModals?.add(dashboardModal)
                                // The contains check comes right after the add, so the card is
                                // highlighted whenever the item has a dashboardModal.
                                val isCurrentDashboardSelected: Boolean = presenter.multiSelectedDashboardModals?.contains(listDataModal.dashboardModal) ?: false
                                highlightCardSelection(isCurrentDashboardSelected, holder)}
                            true
                        }
                    }
                }

            }

        }
        // Runs for placeholders and real cells alike, after all other binding.
        holder.setMargins()

    }

    /**
     * Toggles membership: with [A] selected, tapping A gives [] and clears the highlight, while
     * tapping B gives [A, B] and highlights B. If the presenter's list is null, nothing is added
     * or removed and the card shows as unselected.
     */
    private fun cardSelected(selectedDashboardModal: DashboardModal, holder: WorkspaceListCardHolder) {
        if (presenter.multiSelectedDashboardModals?.contains(selectedDashboardModal) == true) {
            presenter.multiSelectedDashboardModals?.remove(selectedDashboardModal)
        }else{
            presenter.multiSelectedDashboardModals?.add(selectedDashboardModal)
        }
        val isCurrentDashboardSelected: Boolean = presenter.multiSelectedDashboardModals?.contains(selectedDashboardModal) ?: false
        highlightCardSelection(isCurrentDashboardSelected, holder)
    }

    private fun highlightCardSelection(highlight : Boolean, holder : WorkspaceListCardHolder){
        if(highlight){
            // Both states draw the same 1.0 stroke width and 10.0 corner radius on the card fill
            // colour. Only the stroke colour and the selection icon differ.
            holder.itemView.background = DrawableUtils.getDrawable(1.0, AppProperties.appHighLightColor, AppProperties.homeCardFillColor, 10.0) as Drawable
            holder.moreIcon?.let { ImageView ->
                ImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context, R.drawable.selection_multiple_on
                    )
                )
            }
        }else{
            holder.itemView.background = DrawableUtils.getDrawable(1.0, AppProperties.homeCardStrokeColor, AppProperties.homeCardFillColor, 10.0) as Drawable
            holder.moreIcon?.let { ImageView ->
                ImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context, R.drawable.selection_multiple_off
                    )
                )
            }
        }
    }

    var recyclerView: RecyclerView? = null
}
