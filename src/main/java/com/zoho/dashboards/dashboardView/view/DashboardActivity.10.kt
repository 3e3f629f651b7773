package com.zoho.dashboards.dashboardView.view

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.DashboardDataManager
import com.zoho.dashboards.common.DashboardOperation
import com.zoho.dashboards.common.DashboardUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.home.views.ListDataModal
import com.zoho.dashboards.home.views.ListDataType

class DashboardActivity : BaseActivity(), DashboardViewResizeProtocol {

    private lateinit var swipeContainer: SwipeRefreshLayout
    private lateinit var dashboardViewAdapter: DashboardViewAdapter

    private var moreContentView: ConstraintLayout? = null
    private var moreCardView: CardView? = null
    private var moreOptionTitleView: TextView? = null
    private var refreshSection: ConstraintLayout? = null
    private var sortSection: ConstraintLayout? = null
    private var defaultSection: ConstraintLayout? = null
    private var deleteSection: ConstraintLayout? = null
    private var exportSection: ConstraintLayout? = null
    private var infoSection: ConstraintLayout? = null

    private var refreshIcon: ImageView? = null
    private var favouritesIcon: ImageView? = null
    private var defaultIcon: ImageView? = null
    private var exportIcon: ImageView? = null
    private var infoIcon: ImageView? = null
    private var deleteIcon: ImageView? = null
    private var createdByValue: TextView? = null
    private var sharedByValue: TextView? = null
    private var createdOnValue: TextView? = null
    private var modifiedOnValue: TextView? = null
    private var workspaceNameValue: TextView? = null
    private var createdByTitle: TextView? = null
    private var sharedByTitle: TextView? = null
    private var workspaceNameTitle: TextView? = null
    private var favouritesSwitch: SwitchCompat? = null
    private var defaultSwitch: SwitchCompat? = null

    // Fills the "more options" panel for the selected item and wires its click and switch handlers.
    private fun loadMoreOptionView(listDataModal: ListDataModal) {
        moreOptionTitleView?.text = listDataModal.name
        val shared = listDataModal.isShared
        val favourite = listDataModal.isFavorite
        refreshSection?.visibility = View.VISIBLE
        sortSection?.visibility = View.GONE
        // Only workspace items show the default option, and the workspace name rows are hidden for
        // them below.
        defaultSection?.visibility = if (listDataModal.type == ListDataType.Workspaces) View.VISIBLE else View.GONE
        deleteSection?.visibility =
            if (listDataModal.hasAdminPermission) View.VISIBLE else View.GONE

        refreshIcon?.setImageResource(if(AppProperties.isNightMode()) R.drawable.refresh_white else R.drawable.refresh_black)
        favouritesIcon?.setImageResource(if (favourite) R.drawable.favorite else R.drawable.favorite_not)
        defaultIcon?.let {
            // The default icon is set only when the stored default workspace id is non-null and
            // equals this item's id.
            val defaultWorkspaceId = (AppProperties.defaultWorkspace.value as Long?)
            defaultIcon?.setImageResource(if (defaultWorkspaceId != null && defaultWorkspaceId == listDataModal.id) R.drawable.default_button else R.drawable.default_not)
        }
        exportIcon?.setImageResource(if(AppProperties.isNightMode()) R.drawable.export_w else R.drawable.export_b)
        infoIcon?.setImageResource(if(AppProperties.isNightMode()) R.drawable.info_w else R.drawable.info_b)
        deleteIcon?.setImageResource(if(AppProperties.isNightMode()) R.drawable.delete_white else R.drawable.delete_black)

        val createdBy = listDataModal.createdBy
        val sharedBy = listDataModal.sharedBy
        createdByValue?.text = createdBy
        sharedByValue?.text = sharedBy
        // Both times go through the same formatter, so created and modified dates display
        // consistently.
        createdOnValue?.text = DashboardUtils.getFormatterTimeString(listDataModal.createdTime)
        modifiedOnValue?.text = DashboardUtils.getFormatterTimeString(listDataModal.modifiedTime)
        if (listDataModal.type == ListDataType.Workspaces) {
            workspaceNameTitle?.visibility = View.GONE
            workspaceNameValue?.visibility = View.GONE
        } else {
            workspaceNameTitle?.visibility = View.VISIBLE
            workspaceNameValue?.visibility = View.VISIBLE
            // Cleared first so a name from the previously shown item is not left on screen while
            // the lookup runs.
            workspaceNameValue?.text = ""

            // The callback may arrive off the main thread, so the text is set through
            // runOnUiThread.
            DashboardDataManager.dashboardDBHelper.retrieveWorkspaceName(listDataModal.worksapceId) {
                runOnUiThread {
                    workspaceNameValue?.text = it
                }
            }
        }
        // The panel treats a single space as "no value": the creator and sharer rows appear only
        // for shared items whose field is not exactly " ".
        createdByTitle?.visibility = if (shared && createdBy != " ") View.VISIBLE else View.GONE
        createdByValue?.visibility = if (shared && createdBy != " ") View.VISIBLE else View.GONE
        sharedByTitle?.visibility = if (shared && sharedBy != " ") View.VISIBLE else View.GONE
        sharedByValue?.visibility = if (shared && sharedBy != " ") View.VISIBLE else View.GONE

        // Listeners are cleared before isChecked is set from the model, so seeding the switches
        // does not fire a Favorite, NotFavorite or Default operation for the item being shown.
        favouritesSwitch?.setOnCheckedChangeListener(null)
        defaultSwitch?.setOnCheckedChangeListener(null)
        favouritesSwitch?.isChecked = favourite
        defaultSwitch?.let {
            val defaultWorkspaceId = (AppProperties.defaultWorkspace.value as Long?)
            defaultSwitch?.isChecked = defaultWorkspaceId != null && defaultWorkspaceId == listDataModal.id
        }

        // Shows the filter view, reloads dashboard metadata and turns on adapter animation. The
        // swipe spinner mirrors the presenter's refresh state, and pull-to-refresh is disabled.
        refreshSection?.setOnClickListener {
            presenter.resetInterActiveMode(false)
            presenter.isFilterViewShown = true
            filterTapped(null)
            presenter.getDashboardMetaData()
            dashboardViewAdapter.setAnimate(true)
            swipeContainer.isRefreshing = presenter.refreshInProgress
            swipeContainer.isEnabled = false
        }
        // Attached only after the initial checked state is set, so it runs only on a user toggle.
        // Checking sends Favorite and unchecking sends NotFavorite for this single id and name,
        // and the panel then closes.
        favouritesSwitch?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val operationModal = DashboardUtils.OperationModal().apply {
                    workspaceId = listDataModal.worksapceId
                    idNamePair = mutableMapOf(Pair(listDataModal.id, listDataModal.name))
                }

                presenter.performWorkspaceCellOperation(operationModal, DashboardOperation.Favorite, listDataModal.type)
            } else {
                val operationModal = DashboardUtils.OperationModal().apply {
                    workspaceId = listDataModal.worksapceId
                    idNamePair = mutableMapOf(Pair(listDataModal.id, listDataModal.name))
                }
                presenter.performWorkspaceCellOperation(operationModal, DashboardOperation.NotFavorite, listDataModal.type)
            }
            removeMoreView()
        }

        // The new checked value is ignored, so toggling either way sends the same Default
        // operation and the panel then closes.
        defaultSwitch?.setOnCheckedChangeListener { _, _ ->
            val operationModal = DashboardUtils.OperationModal().apply {
                workspaceId = listDataModal.worksapceId
                idNamePair = mutableMapOf(Pair(listDataModal.id, listDataModal.name))
            }
            presenter.performWorkspaceCellOperation(operationModal, DashboardOperation.Default, listDataModal.type)
            removeMoreView()
        }

        exportSection?.setOnClickListener {
            onExportClicked(it)
        }

        infoSection?.setOnClickListener {
            onInfoClicked(shared, createdBy, it)
        }

        deleteSection?.setOnClickListener {
            onDeleteClicked(listDataModal, it)
        }
        // Tapping the backdrop outside the card closes the panel.
        moreContentView?.setOnClickListener {
            removeMoreView()
        }

        // 44dp for the title row plus 44dp for every visible option row
        val heightDp = 44 +
                (if (refreshSection?.visibility == View.VISIBLE) 44 else 0) +
                (if (defaultSection?.visibility == View.VISIBLE) 44 else 0) +
                (if (exportSection?.visibility == View.VISIBLE) 44 else 0) +
                (if (infoSection?.visibility == View.VISIBLE) 44 else 0) +
                (if (sortSection?.visibility == View.VISIBLE) 44 else 0) +
                (if (deleteSection?.visibility == View.VISIBLE) 44 else 0)

        // Brought to front and made visible before fading in, so the overlay sits above the
        // dashboard while its alpha animates.
        moreContentView?.let { moreContentView ->
            moreContentView.bringToFront()
            moreContentView.visibility = View.VISIBLE
            moreContentView.animate().alpha(1f)
            moreCardView?.let { moreCardView ->
                val constraintSet = ConstraintSet()
                constraintSet.clone(moreContentView)
                val transition: Transition = AutoTransition()
                transition.duration = 300
                transition.interpolator = AccelerateDecelerateInterpolator()
                // The top constraint is cleared and the card is pinned to the bottom with a fixed
                // height, so the card rises from the bottom edge. For example, title plus refresh,
                // export and info rows gives 4 × 44 = 176dp.
                constraintSet.clear(moreCardView.id, ConstraintSet.TOP)
                constraintSet.constrainHeight(moreCardView.id, Utils.convertDPtoPX(heightDp).toInt())
                constraintSet.connect(
                    moreCardView.id,
                    ConstraintSet.BOTTOM,
                    moreContentView.id,
                    ConstraintSet.BOTTOM
                )
                // Must be called before applyTo so the constraint change is animated over 300ms
                // instead of jumping.
                TransitionManager.beginDelayedTransition(moreCardView, transition)
                constraintSet.applyTo(moreContentView)
            }
        }

        // Set last, after the panel is laid out, to record that the more view is open.
        presenter.isMoreViewShown = true

    }

}
