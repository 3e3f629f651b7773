package com.zoho.dashboards.dashboardView.view

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.zoho.charts.plot.charts.ZChart
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AlertDiaolgActions
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.ChartUserData
import com.zoho.dashboards.common.ChartUtils
import com.zoho.dashboards.common.DialogUtils
import com.zoho.dashboards.common.ErrorType
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.DeviceType
import com.zoho.dashboards.reportView.presenter.TooltipDataModel

class DashboardActivity : BaseActivity(), DashboardViewResizeProtocol {

    private lateinit var tabbedDashboardIcon: ImageView
    private lateinit var title: TextView
    private lateinit var tabListView: RecyclerView
    private lateinit var swipeContainer: SwipeRefreshLayout
    private lateinit var dashboardViewAdapter: DashboardViewAdapter
    private lateinit var quickFilterView: RecyclerView
    lateinit var recyclerView: RecyclerView
    private fun scrollToPreviousTooltipEntry(tooltip: TooltipDataModel, focussedView: ZChart, activity: DashboardActivity, it: DashboardHolderView, position: Int, view: View?) {
        // No selected tooltip entry means there is nothing to step back from, so the call does
        // nothing.
        val curIdx = tooltip.selectedIndex ?: return
        val prevIdx = curIdx-1
        val userData = focussedView.data.userData as? ChartUserData
        // A step is ignored while the chart is still animating or handling a touch, so repeated
        // taps cannot start overlapping scrolls.
        if (userData?.isAnimationOrInteractionInProgress() == true) return

        // getOrNull makes the first entry a no-op: index -1 yields null instead of throwing.
        val entry = tooltip.prevTooltipEntries.getOrNull(prevIdx)
        if (entry != null) {
            activity.presenter.removeLine(it)
            activity.presenter?.expandedIndex = position

            ChartUtils.scrollToCenter(focussedView, entry, 300) {
                // With no data set selected, every entry sharing the x value is highlighted;
                // otherwise only the stepped-to entry is.
                val selectedValues = if (focussedView.lastSelectedDataSet == null){
                    focussedView.getEntriesForX(entry.x)
                }else arrayListOf(entry)

                // Selection happens inside the scroll callback, after the 300 ms centering
                // finishes, so the highlight lands on the entry's final position.
                focussedView.selectEntry(selectedValues)
                focussedView.plotAffected()
                focussedView.invalidate()
            }

        }

    }

    /**
     * Mirrors scrollToPreviousTooltipEntry, but checks the animation state before reading the
     * index; stepping past the last entry returns null from getOrNull and does nothing.
     */
    private fun scrollToNextTooltipEntry(focussedView: ZChart, tooltip: TooltipDataModel, activity: DashboardActivity, it: DashboardHolderView, position: Int, view: View?) {
        val userData = focussedView.data.userData as? ChartUserData
        if (userData?.isAnimationOrInteractionInProgress() == true) return

        val curIdx = tooltip.selectedIndex ?: return
        val nxtIdx = curIdx+1
        val entry = tooltip.prevTooltipEntries.getOrNull(nxtIdx)
        if (entry != null) {
            activity.presenter.removeLine(it)
            activity.presenter?.expandedIndex = position

            ChartUtils.scrollToCenter(focussedView, entry, 300) {
                val selectedValues = if (focussedView.lastSelectedDataSet == null){
                    focussedView.getEntriesForX(entry.x)
                }else arrayListOf(entry)

                focussedView.selectEntry(selectedValues)
                focussedView.plotAffected()
                focussedView.invalidate()
            }

        }
    }

    private fun setObservers() {
        // Observers
        if(AppProperties.isThemeCheckNeeded) {
            // The theme observer is only attached when a check is pending, and it clears the flag
            // before recreate() so the new activity does not attach it again and loop.
            AppProperties.nightModeLiveData?.observe(this) {
                AppProperties.isThemeCheckNeeded = false
                recreate()
            }
        }
        presenter.dashboardPropertiesLiveData.observe(this, Observer {
            swipeContainer.isRefreshing = presenter.refreshInProgress
            // A null value combined with DashboardDeleted is the deletion signal; the error type
            // is reset first so a later emission does not show the dialog twice.
            if (it != null) {
                updateQuickFilterView()
            } else if (presenter.errorType == ErrorType.DashboardDeleted) {
                presenter.errorType = ErrorType.None
                val dashboard = presenter.dashboard
                // An empty name is passed when the dashboard or its name is missing, so the format
                // argument is never null.
                val dashboardName = if (dashboard?.name?.isNotEmpty() == true) dashboard.name else ""
                val deleteMessage = getString(R.string.dashboardListView_dashboardDelete_successMessage, dashboardName)
                val okText = getString(R.string.dashboardView_dashboardDelete_okButton_title)
                val action = AlertDiaolgActions( ) 
                val actions = arrayListOf(action)
                action.setTitle(okText)
                action.setAction(DashboardDeletedAction(this))
                // The dialog cannot be cancelled, so the user must go through
                // DashboardDeletedAction.
                DialogUtils.showAlertView(
                    this,
                    null,
                    message = deleteMessage,
                    isCancellable = false,
                    actions =  actions)
            }
        })

        presenter.dashboardLiveData.observe(this, Observer {
            swipeContainer.isEnabled = true
            swipeContainer.isRefreshing = presenter.refreshInProgress
            if (it != null) {
                presenter.validateFilterData()
                // A tabbed dashboard shows the current tab's name, falling back to the dashboard
                // name.
                title.text = it.currentTabDetails?.tabName ?: it.name
                tabbedDashboardIcon.visibility = if (it.tabbedDashboard) View.VISIBLE else View.GONE
                updateQuickFilterView()
                tabListView.adapter?.notifyDataSetChanged()
            } else if (presenter.errorType == ErrorType.DashboardDeleted) {
                presenter.errorType = ErrorType.None
                // Deletion closes the screen; returning skips the error view and adapter refresh
                // for a finishing activity.
                finish()
                onBackPressed()
                return@Observer
            }
            validateErrorView()
            dashboardViewAdapter.notifyDataSetChanged()
        })


        presenter.reportUpdateIndex.observe(this, Observer {
            if (it == null) return@Observer
            (dashboardViewAdapter).notifyItemChanged(it)
        })

        presenter.isInScrollState.observe(this, Observer {
            if (it) {
                dashboardViewAdapter.setAnimate(false)
                if (presenter.filterViewShown) {
                    quickFilterView.elevation = 11F
                    supportActionBar?.elevation = 0F
                } else {
                    quickFilterView.elevation = 0F
                    supportActionBar?.elevation = 11F
                }
            } else {
                supportActionBar?.elevation = 0F
                quickFilterView.elevation = 0F
            }
        })

        presenter.scrollToIndex.observe(this, Observer {
            if(it != null) {
                // Positions at or past the adapter's item count are ignored rather than scrolled
                // to.
                if((recyclerView.adapter?.itemCount ?: 0) > it) {
                    recyclerView.smoothScrollToPosition(it)
                }
                // The value is cleared after use so re-observing (for example after recreation)
                // does not scroll again.
                presenter.scrollToIndex.value = null
            }
        })

        presenter.updateInterActiveMode.observe( this, {
            updateInteractiveMode()
        } )

        presenter.layoutEditMode.observe( this, Observer {
            (quickFilterView.adapter as? QuickFilterViewAdapter)?.setTapEnabled(it != true)
            validateActionBar()
            updateEditViewProperties(null)
            // When interactive mode is active for the expanded report, it is reset first and the
            // layout update waits 1500 ms, giving the adapter refresh time to settle before the
            // layout style changes.
            if (presenter.isInterActiveModeEnabled(presenter.expandedIndex) && (presenter.reportAsFilters.isNotEmpty() || AppProperties.deviceType == DeviceType.SmartPhones)){
                presenter.resetInterActiveMode(false)
                dashboardViewAdapter.notifyDataSetChanged()
                recyclerView.postDelayed({
                    runOnUiThread {
                        updateDashboardViewProperties()
                        presenter.setLayoutReOrderMode(false)
                    }
                },1500)

            }else{
                updateDashboardViewProperties()
                presenter.setLayoutReOrderMode(false)
            }

        } )


        presenter.removeFilterView.observe( this, Observer {
            if (it.second) {
                closeFilterView()
            }
            presenter.liveDataRemove(it.first)
            updateQuickFilterView()
            (quickFilterView.adapter as? QuickFilterViewAdapter)?.setTapEnabled(true)
            // A swiped removal gets an item-removed notification for its animation before the full
            // refresh.
            if(it.first.isSwiped) dashboardViewAdapter.notifyItemRemoved(it.first.index)
            dashboardViewAdapter.notifyDataSetChanged()

        } )

        presenter.removeTabbedListView.observe( this, Observer {
            (recyclerView.adapter as? DashboardViewAdapter)?.removeTabbedListView(it)
        } )
    }

    override fun updateDashboardViewProperties() {
        // In edit mode no index is passed, so no report stays expanded in the layout style.
        if (presenter.layoutEditMode.value == true) {
            dashboardViewAdapter.setLayoutStyle()
        } else
            dashboardViewAdapter.setLayoutStyle(presenter.expandedIndex)
    }

    override fun updateEditViewProperties(editViewParams: ConstraintLayout.LayoutParams?) {
        val layoutReOrderMode = presenter. layoutEditMode.value ?: false
        val expandedIndex = presenter?.expandedIndex
        if (editViewParams == null) {
            val params = recyclerView.layoutParams as? ConstraintLayout.LayoutParams
            if (params != null) {
                // In reorder mode the list fills the parent top to bottom; otherwise it wraps its
                // content and drops the vertical constraints.
                params.height = if (layoutReOrderMode) MATCH_PARENT else WRAP_CONTENT
                params.constrainedWidth = true
                params.topToTop = if (layoutReOrderMode) PARENT_ID else UNSET
                params.bottomToBottom = if (layoutReOrderMode) PARENT_ID else UNSET
            }
            // On tablets with reports used as filters and interactive mode off, the bottom
            // constraint stays unset even in reorder mode, overriding the value set above.
            if ((AppProperties.dashboardPropertiesHolder?.isInterActiveModeEnabled(expandedIndex)) == false
                && AppProperties.deviceType == DeviceType.Tablets && presenter.reportAsFilters?.isNotEmpty() == true
            ) {
                params?.bottomToBottom = UNSET
            } else params?.bottomToBottom = if (layoutReOrderMode) PARENT_ID else UNSET

        } else {
            editViewParams.height = if (layoutReOrderMode) MATCH_PARENT else WRAP_CONTENT
            // Unlike the null branch, constrainedWidth here follows the reorder mode instead of
            // always being true.
            editViewParams.constrainedWidth = layoutReOrderMode
            editViewParams.topToTop = if (layoutReOrderMode) PARENT_ID else UNSET
            editViewParams.bottomToBottom = if (layoutReOrderMode) PARENT_ID else UNSET
            if ((AppProperties.dashboardPropertiesHolder?.isInterActiveModeEnabled(expandedIndex)) == false
                && AppProperties.deviceType == DeviceType.Tablets && presenter.reportAsFilters?.isNotEmpty() == true
            ) {
                editViewParams.bottomToBottom = UNSET
            } else editViewParams.bottomToBottom = if (layoutReOrderMode) PARENT_ID else UNSET
        }
    }

    private fun validateErrorView() {
        // The error view is not touched once the activity is finishing.
        if(isFinishing) return
        val dashboardProperties = presenter.dashboardPropertiesLiveData.value
        var message: String?
        val dataSource : DashboardProperties?
        var errorViewEnabled = false
        when (presenter.errorType) {
            ErrorType.LACK_OF_FEATURE -> {
                message = getString(R.string.dashboardView_unsupported_data_message)
                errorViewEnabled = true
            }
            ErrorType.MISSING_DATA_SOURCE -> {
                if(AppProperties.isGuestUser == true) {
                    dataSource = dashboardProperties ?: presenter.dashboard
                    // Guests see the dashboard name only for public dashboards; the properties are
                    // preferred, then the presenter's dashboard.
                    message = if(dataSource?.isPublic == true) getString(R.string.publicDashboard_noDataSource_message, dataSource.name) else getString(R.string.sharedDashboard_noDataSource_Message)
                    errorViewEnabled = true
                } else {
                    message = getString(R.string.dashboardView_missing_datasource_message)
                    errorViewEnabled = true
                }
            }
            ErrorType.DATA_SOURCE_PERMISSION -> {
                message = getString(R.string.dasboardView_file_permisson_message)
                errorViewEnabled = true
            }
            ErrorType.ZFA_ADMIN_USER_NOT_SEND -> {
                message =  getString(R.string.sharedDashboard_adminUserNotServed_message)
                errorViewEnabled = true
            }
            ErrorType.UNKNOWN -> {
                // Unknown errors show the raw response serialized as JSON.
                message = Gson().toJson( presenter.response )
                errorViewEnabled = true
            }
            ErrorType.None -> {
                message = null
            }
            ErrorType.DashboardDeleted -> {
                // Deletion is handled by the observers, so the error view is left as it is.
                return
            }
        }

        if (message == null || !errorViewEnabled) {
            // Hiding is skipped when the error view was never created, so it is not accessed
            // before creation.
            if (isErrorViewIsInitialised() == false) return
            errorView.visibility = View.GONE
            removeErrorView()
            return
        }

        var okTitle :String? = null
        var optionalMessage: String? = null
        val errorTitle : String?
        val errorImage : Int
        // Tabbed dashboards with tabs always use the default image and the tab or dashboard name,
        // whatever the error type.
        if (dashboardProperties?.tabbedDashboard == true && dashboardProperties.tabList?.isNotEmpty() == true) {
            errorImage = R.drawable.error_dashboard_default_image
            errorTitle = dashboardProperties.currentTabDetails?.tabName ?: dashboardProperties.name
        } else {
            when(presenter.errorType) {
                 ErrorType.DATA_SOURCE_PERMISSION, ErrorType.LACK_OF_FEATURE -> {
                    errorImage = R.drawable.file_access_permission_denied_illustration
                    errorTitle = getString(R.string.errorView_permission_denied)
                    okTitle = getString(R.string.errorView_angel_solvedit_button_title)
                }
                 ErrorType.MISSING_DATA_SOURCE -> {
                    val dataSourceName =
                        presenter.dashboard?.associatedDataSourceName
                    errorImage = R.drawable.file_not_found_illustration
                    errorTitle = getString(R.string.errorView_fileNotFound)
                    val message1 = message
                    val dataSourceNamePlaceHolder = getString(R.string.errorView_dataSource_name_place_holder)
                    val sourceName = if ( dataSourceName?.isNotEmpty() == true) dataSourceName else dataSourceNamePlaceHolder

                    // The missing-data-source message is used as a format string whose argument is
                    // the data source name, or a placeholder when that name is empty.
                    message = String.format(message1, sourceName)
                    optionalMessage = getString(R.string.errorView_assignDataSourceAgain)
                    okTitle = getString(R.string.errorView_angel_assignit_button_title)
                }
                else -> {
                     // -1 stands for no image for the remaining error types.
                     errorImage = -1
                     errorTitle = null
                 }
            }
        }

        setErrorView(
            errorTitle,
            message,
            optionalMessage,
            errorImage,
            okTitle

        ) {
            onErrorResolveButtonClicked()
            // The error view is removed after the resolve action runs.
            removeErrorView()
        }
    }

    override fun onBackPressed() {
        // While the presenter blocks back presses, the press is dropped entirely.
        if(presenter.stopBackPress) return
        presenter.setEditMode(false)
        // The adapter can consume the back press (returns false), for example to leave a nested
        // state, before the activity handles it.
        if ((recyclerView.adapter as? DashboardViewAdapter)?.onBackPress() == false) return
        // If the framework back handling throws, the activity is closed directly instead.
        try {
            super.onBackPressed()
        } catch (e : Exception) {
            finish()
        }
    }
}
