package com.zoho.dashboards.dashboardView.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.FilterUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.dataModals.DashboardModal
import com.zoho.dashboards.dataModals.ReportProperties

class DashboardActivity : BaseActivity(), DashboardViewResizeProtocol {

    //region Properties

    private lateinit var dashboardViewAdapter: DashboardViewAdapter

    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var quickFilterView: RecyclerView
    private lateinit var dashboardContentView: ConstraintLayout
    private lateinit var tabListView: RecyclerView
    private lateinit var tabbedDashboardIcon: ImageView
    private var moreContentView: ConstraintLayout? = null

    //endregion

    //region Functions

    private fun validateActionBar() {
        // While reports are being reordered, the action bar listeners are left as they are.
        if (presenter.layoutReOrderMode) return
        filterButton?.setOnClickListener {
            filterTapped(null)
        }
        presenter.dashboard?.let { dashboard ->
            refreshButton?.setOnClickListener {
                presenter.updateDashboard(this, dashboard)
            }
            moreButton?.setOnClickListener {
                removeTabSelectorView()
                presenter.dashboard?.let { currentDashboard ->
                    val modal = DashboardModal()
                    modal.dashboardEntity = currentDashboard.dashboardEntity
                    loadMoreOptionView(modal.toListDataModal())
                }
            }
            // The more button is shown only in landscape.
            if(!AppDelegate.isLandscape()) {
                moreButton?.visibility = View.GONE
            } else {
                moreButton?.visibility = View.VISIBLE
            }

        }
        tempDoneButton?.setOnClickListener {
            // Done drops every report's reportConfig and rebuilds the layout, which discards
            // unsaved layout edits before the list is redrawn.
            if (presenter.layoutReOrderMode) return@setOnClickListener
            presenter.layoutEditModeForIndex = null
            presenter.layoutEditMode.value = false
            (presenter.dashboard?.reports ?: arrayListOf<ReportProperties>()).onEach {
                it.reportConfig = null
            }
            presenter.dashboard?.prepareLayoutForReports()
            dashboardViewAdapter.notifyDataSetChanged()
        }
        tempSaveButton?.setOnClickListener {
            if (presenter.layoutReOrderMode) return@setOnClickListener
            presenter.updateLayout()
        }
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun updateQuickFilterView() {
        validateActionBar()
        quickFilterView.adapter?.notifyDataSetChanged()
        if(!AppDelegate.isLandscape()) {
            val filters = FilterUtils.getFilters()
            if(filters?.isNotEmpty() == true) {
                // Forced to false so the following filterTapped always opens the panel in portrait
                // when filters exist, whatever state was left before.
                presenter.filterViewShown = false
                filterTapped(object: Transition.TransitionListener {
                    override fun onTransitionEnd(transition: Transition) {
                        // Waits 300 ms after the slide before recomputing sizes, so the measured
                        // height accounts for the filter panel's final position. The cancel path
                        // does the same so sizes are refreshed even when the slide is interrupted.
                        recyclerView.postDelayed({
                            this@DashboardActivity.runOnUiThread {
                                this@DashboardActivity.updateDashboardViewProperties()
                            }
                        }, 300)
                    }
                    override fun onTransitionCancel(transition: Transition) {
                        recyclerView.postDelayed({
                            this@DashboardActivity.runOnUiThread {
                                this@DashboardActivity.updateDashboardViewProperties()
                            }
                        }, 300)
                    }
                    override fun onTransitionStart(transition: Transition) {}
                    override fun onTransitionPause(transition: Transition) {}
                    override fun onTransitionResume(transition: Transition) {}
                })
            }
        }

    }

    private fun filterTapped(listener: Transition.TransitionListener?) {
        // Filter taps are ignored during a refresh; when the more view is open, a tap only closes
        // it and leaves the filter panel unchanged.
        if (presenter.refreshInProgress) return
        if (presenter.moreViewShown) {
            removeMoreView()
            return
        }
        val constraintSet = ConstraintSet()
        constraintSet.clone(dashboardContentView)

        // Hidden panel: its top is pinned to the container's top so it slides in. Shown panel: its
        // bottom is pinned to the container's top, which moves it fully above the visible area.
        if (!presenter.filterViewShown) {
            constraintSet.clear(quickFilterView.id, ConstraintSet.BOTTOM)
            constraintSet.connect(
                quickFilterView.id, ConstraintSet.TOP,
                dashboardContentView.id, ConstraintSet.TOP
            )
        } else {
            constraintSet.clear(quickFilterView.id, ConstraintSet.TOP)
            constraintSet.connect(
                quickFilterView.id, ConstraintSet.BOTTOM,
                dashboardContentView.id, ConstraintSet.TOP
            )
        }

        val transition = AutoTransition()
        transition.setDuration(300)
        transition.setInterpolator(AccelerateDecelerateInterpolator())
        if (listener != null) {
            transition.addListener(listener)
        }
        // The dashboard list is left out of the transition so its items are not animated while the
        // filter panel slides; the list is resized afterwards through
        // updateDashboardViewProperties.
        transition.excludeChildren(recyclerView, true)
        transition.excludeTarget(recyclerView, true)
        // Start the animation
        TransitionManager.beginDelayedTransition(dashboardContentView, transition)
        // Apply the new constraints to the root layout
        constraintSet.applyTo(dashboardContentView)
        // Flipped only after the constraints are applied, so the branch above always reads the
        // state the panel is leaving; a second tap while the transition runs reverses it.
        presenter.filterViewShown = !presenter.filterViewShown
    }

    fun showTabbedDashboardList() {
        if (presenter.moreViewShown) {
            removeMoreView()
            return
        }

        // Tapping the dimmed overlay closes both the more view and the tab selector.
        moreContentView?.setOnClickListener(View.OnClickListener {
            removeMoreView()
            removeTabSelectorView()
        })

        moreContentView?.apply {
            visibility = View.VISIBLE
            animate().alpha(1f)
        }

        presenter.moreViewShown = true
        presenter.tabbedViewShown = true

        // At most four tabs get height; more rows must be scrolled. With three tabs the list
        // becomes 3 × 44 = 132 dp tall, and with no tab details it collapses to 0.
        val tabDetailsSize = minOf(4,presenter.dashboard?.tabDetails?.size?:0)

        // Raised above the dimmed more view so the toolbar, tab list and icon stay visible and
        // tappable on top of the overlay.
        toolbar.bringToFront()
        tabListView.bringToFront()
        tabbedDashboardIcon.bringToFront()

        val color = if(AppProperties.isNightMode) com.zoho.dashboards.R.drawable.drill_list_up_white
        else com.zoho.dashboards.R.drawable.drill_list_up_black

        tabbedDashboardIcon.setBackgroundResource(color)

        TransitionManager.beginDelayedTransition(tabListView, TransitionSet().addTransition(
            ChangeBounds()))
        val layoutParams: ViewGroup.LayoutParams = tabListView.layoutParams
        layoutParams.height = Utils.convertDPtoPX(44.0 * tabDetailsSize).toInt()
        tabListView.layoutParams = layoutParams
    }

    //endregion

    //region Lifecycle (update)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The id is saved only when it parses as a Long; otherwise the key is absent.
        presenter.dashboard?.id?.toLongOrNull()?.also { id ->
            outState.putLong("dashboardId", id)
        }
        outState.putParcelable("layout", recyclerView.layoutManager?.onSaveInstanceState())
        val adapter = recyclerView.adapter as? DashboardViewAdapter
        outState.putBoolean("adapterAnimate", adapter?.animate?: false)
        outState.putBoolean("showmoredialog", presenter.moreViewShown)
        outState.putBoolean("showTabbedListView", presenter.tabbedViewShown)
        // -1 marks that no report is in layout edit mode. In edit mode with no index set, the key
        // is left out entirely.
        if (presenter.layoutEditMode.value == true) {
            presenter.layoutEditModeForIndex?.also {
                outState.putInt("layoutEditModeFor", it)
            }
        } else {
            outState.putInt("layoutEditModeFor", -1)
        }
    }

    //endregion

    //region Lifecycle (override)

    override fun onStart() {
        super.onStart()
        val dashboardRecyclerView = findViewById<androidx.recyclerview.widget.RecyclerView>(com.zoho.dashboards.R.id.dashboardRecyclerView)
        // A small upward scroll when the list sits at horizontal offset 0 prompts the RecyclerView
        // to lay itself out again on start.
        if (dashboardRecyclerView.scrollX == 0) {
            recyclerView.scrollBy(0, -20)
        }
        recyclerView.postDelayed({
            this.runOnUiThread {
                // Reposting the current value after 500 ms makes observers of layoutEditMode run
                // again once the views are in place.
                presenter.layoutEditMode.postValue(presenter.layoutEditMode.value)
            }
        }, 500)
        presenter.viewOnStart()
    }

    override fun onRestart() {
        super.onRestart()
        presenter.viewOnRestart()
    }

    override fun onResume() {
        super.onResume()
        // Clicks are enabled again on every resume.
        dashboardViewAdapter.setClickEnabled(true)
    }

    //endregion
}
