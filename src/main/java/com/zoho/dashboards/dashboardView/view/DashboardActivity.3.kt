package com.zoho.dashboards.dashboardView.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BaseActivity
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.FilterUtils

/**
 * Dashboard screen. It is also the resize callback passed to each edge and corner handle in layout
 * edit mode.
 */
class DashboardActivity : BaseActivity(), DashboardViewResizeProtocol {
    private lateinit var tabListView: RecyclerView
    internal lateinit var recyclerView: RecyclerView
    private lateinit var title: TextView
    private lateinit var tabbedDashboardIcon: ImageView
    private lateinit var more: Button
    private lateinit var done: Button
    private lateinit var filter: Button
    private lateinit var navigationBack: Button
    private lateinit var cancel: TextView
    private lateinit var layoutEditView: ConstraintLayout
    private lateinit var resizeTopLeft: View
    private lateinit var resizeTop: View
    private lateinit var resizeTopRight: View
    private lateinit var resizeRight: View
    private lateinit var resizeBottomLeft: View
    private lateinit var resizeBottom: View
    private lateinit var resizeBottomRight: View
    private lateinit var resizeLeft: View

    override fun onDestroy() {
        super.onDestroy()
        // Leave edit mode directly through value rather than postValue, so the state is already
        // cleared when this call returns.
        presenter.setLayoutEditModeForIndex(null)
        presenter.getLayoutEditMode().value = false
        // Drop cached report configs so the layout is rebuilt from scratch
        for (report in presenter.getDashboard()?.getReports() ?: ArrayList()) {
            report.setReportConfig(null)
        }
        // This runs after every report config has been set to null, so the layout is prepared from
        // scratch and not from stale configs.
        presenter.getDashboard()?.prepareLayoutForReports()
        // Filter state is reset when this screen is destroyed, so it does not carry over to the
        // next dashboard.
        FilterUtils.resetFilterObject()
    }

    private fun setUpEditView() {
        // The edit frame gets only a highlight border, while each resize handle gets a filled
        // highlight shape.
        layoutEditView.background = DrawableUtils.getDrawable(
            1.0,
            AppProperties.appHighLightColor,
            null,
            5.0
        )
        resizeTopLeft.background = DrawableUtils.getDrawable(
            null,
            null,
            AppProperties.appHighLightColor,
            15.0
        )
        resizeTop.background = DrawableUtils.getDrawable(
            null,
            null,
            AppProperties.appHighLightColor,
            15.0
        )
        resizeTopRight.background = DrawableUtils.getDrawable(
            null,
            null,
            AppProperties.appHighLightColor,
            15.0
        )
        resizeRight.background = DrawableUtils.getDrawable(
            null,
            null,
            AppProperties.appHighLightColor,
            15.0
        )
        resizeBottomRight.background = DrawableUtils.getDrawable(
            null,
            null,
            AppProperties.appHighLightColor,
            15.0
        )
        resizeBottom.background = DrawableUtils.getDrawable(
            null,
            null,
            AppProperties.appHighLightColor,
            15.0
        )
        resizeBottomLeft.background = DrawableUtils.getDrawable(
            null,
            null,
            AppProperties.appHighLightColor,
            15.0
        )
        resizeLeft.background = DrawableUtils.getDrawable(
            null,
            null,
            AppProperties.appHighLightColor,
            15.0
        )
        // Corner handles change both width and height. Edge handles change only the dimension at
        // right angles to their side.
        resizeTopLeft.setOnTouchListener(
            LayoutWidthHeightChangeListener(
                ReSizerPosition.TopLeft,
                this
            )
        )
        resizeTop.setOnTouchListener(LayoutHeightChangeListener(ReSizerPosition.Top, this))
        resizeTopRight.setOnTouchListener(
            LayoutWidthHeightChangeListener(
                ReSizerPosition.TopRight,
                this
            )
        )
        resizeRight.setOnTouchListener(LayoutWidthChangeListener(ReSizerPosition.Right, this))
        resizeBottomRight.setOnTouchListener(
            LayoutWidthHeightChangeListener(
                ReSizerPosition.BottomRight,
                this
            )
        )
        resizeBottom.setOnTouchListener(LayoutHeightChangeListener(ReSizerPosition.Bottom, this))
        resizeBottomLeft.setOnTouchListener(
            LayoutWidthHeightChangeListener(
                ReSizerPosition.BottomLeft,
                this
            )
        )
        resizeLeft.setOnTouchListener(LayoutWidthChangeListener(ReSizerPosition.Left, this))
    }

    private fun setUpTheme() {
        recyclerView.setBackgroundColor(AppProperties.dashboardBackgroundColor)
    }

    /**
     * Every action-bar control is hidden first, so each branch below only has to turn on the
     * controls it needs.
     */
    private fun validateActionBar() {
        navigationBack.visibility = View.GONE
        filter.visibility = View.GONE
        more.visibility = View.GONE
        done.visibility = View.GONE
        cancel.visibility = View.GONE
        tabbedDashboardIcon.visibility = View.GONE

        // No-op by default; outside layout edit mode a real handler replaces it below
        title.setOnClickListener { }

        // Shows the current tab name if there is one, otherwise the dashboard name, otherwise an
        // empty string.
        title.text =
            presenter.getDashboard()?.getCurrentTabDetails()?.getTabName() ?: (presenter.getDashboard()?.getName() ?: "")

        // The tab list is refreshed each time the action bar is rebuilt, so it stays in step with
        // the current tab.
        tabListView.adapter?.notifyDataSetChanged()
        // In layout edit mode only Cancel and Done are shown. The title is made INVISIBLE rather
        // than GONE, so it keeps its space in the bar.
        if (presenter.getLayoutEditMode().value == true) {
            title.visibility = View.INVISIBLE
            cancel.visibility = View.VISIBLE
            done.visibility = View.VISIBLE
        } else {
            title.visibility = View.VISIBLE
            filter.setBackgroundResource(
                if (AppProperties.isNightMode) R.drawable.filter_white else R.drawable.filter_black
            )

            val filtersCount = FilterUtils.getFilters()?.size ?: 0
            // The filter button is shown only in landscape and only when at least one filter
            // exists.
            filter.visibility =
                if (filtersCount != 0 && AppDelegate.isLandscape()) View.VISIBLE else View.GONE
            more.setBackgroundResource(
                if (AppProperties.isNightMode) R.drawable.more_icon_white else R.drawable.more_icon_black
            )
            more.visibility = View.VISIBLE
            navigationBack.setBackgroundResource(
                if (AppProperties.isNightMode) R.drawable.back_bhite else R.drawable.back_black
            )
            navigationBack.visibility = View.VISIBLE

            tabbedDashboardIcon.setBackgroundResource(
                if (AppProperties.isNightMode) R.drawable.drill_list_down_white else R.drawable.drill_list_down_black
            )
            tabbedDashboardIcon.visibility =
                if (presenter.getDashboard()?.getTabbedDashboard() == true) View.VISIBLE else View.GONE

            title.setOnClickListener {
                // Whether the dashboard is tabbed is checked when the title is tapped, not when
                // this listener is set.
                if (presenter.getDashboard()?.getTabbedDashboard() == true) {
                    showTabbedDashboardList()
                }
            }

            tabbedDashboardIcon.setOnClickListener {
                showTabbedDashboardList()
            }
        }

        cancel.setOnClickListener {
            // Cancel first leaves edit mode, then undoes the resize changes. Done only leaves edit
            // mode and keeps them.
            presenter.getLayoutEditMode().postValue(false)
            presenter.revertLayout()
        }
        done.setOnClickListener {
            presenter.getLayoutEditMode().postValue(false)
        }
        filter.setOnClickListener {
            // The view listener is told about the click even when there are no filters and no
            // dialog opens.
            AppDelegate.properties.getViewListener()?.onFilterClick(null)
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            val customDialogFragment = FilterFragment()
            // The filter dialog opens only when at least one filter exists. Filters can change
            // after the button was shown.
            if ((FilterUtils.getFilters()?.size ?: 0) != 0) {
                customDialogFragment.show(fragmentTransaction, "FilterDialog")
            }
        }

        more.setOnClickListener {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            val customDialogFragment = MorePopUpFragment()
            // The More popup opens only if there is at least one filter or at least one report.
            if ((FilterUtils.getFilters()?.size ?: 0) != 0
                || (presenter.getDashboard()?.getReports()?.size ?: 0) != 0
            ) {
                customDialogFragment.show(fragmentTransaction, "MorePopUp")
            }
        }

        navigationBack.setOnClickListener {
            finish()
        }
    }
}
