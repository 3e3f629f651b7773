package com.zoho.dashboards.reportView.viewHandlers

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.EntryInfo
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.reportView.History
import com.zoho.dashboards.reportView.MyCustomDialogFragment
import com.zoho.dashboards.reportView.RangeSlider
import com.zoho.dashboards.reportView.ReportViewActivity
import com.zoho.dashboards.reportView.ReportViewState
import com.zoho.dashboards.reportView.presenter.ReportPresenter

/**
 * Renders one report as a chart and answers the activity's toolbar actions (more, undo, cancel)
 * for it, so it must be driven through ReportViewActivityToReportViewHandler.
 */
class ChartsViewHandler(val activity: ReportViewActivity, val reportPresenter: ReportPresenter) : View.OnClickListener, SingleChart.PreRenderCallBack, ReportViewActivityToReportViewHandler {

    private lateinit var container: ChartContainer
    private lateinit var drillOptionsConatiner: ConstraintLayout
    private lateinit var heatMapSlider: RangeSlider
    private lateinit var scrollChartContainer: ChartContainer

    override fun initializeReportView(
        reportProperties: ReportProperties,
        state: ReportViewState?,
        savedInstanceState: Bundle?) {
        setupViews()
        var isDataFetched = false
        if (savedInstanceState != null) {
            Log.i("ReportViewActivity", "there is Saved Instance")
            //saved instance  loading
            Log.i(null, "Restore From save state Reports")
            Log.i("ReportViewActivity", "dashboardId ${savedInstanceState?.getLong("dashboardId")} ")
            Log.i("ReportViewActivity", "reportId ${savedInstanceState?.getLong("reportId")}")
            reportPresenter.reportProperties?.reportData?.let {
                Log.i("ReportViewActivity", "ReportDataFetched")
                initializeChart(
                    it.chartType,
                    it,
                    reportPresenter.history?.currentState,
                    false
                )
                if (it.chartType == DashboardsChartType.HeatMap) {
                    // The slider values are applied 100 ms later, after the chart rebuilt above
                    // has set up the slider, so the restored range is not overwritten by the
                    // chart's own defaults.
                    Handler().postDelayed({
                        // The saved bundle is the source of the range here, so "value1" and
                        // "value2" must have been written to it when the state was saved; a
                        // missing key reads as 0.0.
                        heatMapSlider.setValue1(savedInstanceState!!.getDouble("value1"))
                        heatMapSlider.setValue2(savedInstanceState!!.getDouble("value2"))
                        heatMapSlider.updateFromTrackerView(0)
                    }, 100)
                }
                isDataFetched = true
            } ?: run {
                Log.i("ReportViewActivity", "Not Fetched")
            }
            // After a restore with no report data in the presenter there is nothing to draw, so
            // the screen is closed instead of showing an empty chart.
            if (!isDataFetched) {
                Log.i("ReportViewActivity", "Data is not available")
                activity.onBackPressed()
            }

        } else {
            Log.i("ReportViewActivity", "No SavedState")
            reportProperties.reportData?.let {
                var isAnimationNeeded = false
                val operation = state?.operation
                // Animate on a first load or a drill; other operations redraw in place without
                // animation.
                if (operation == null || operation == ReportViewState.Operation.Initial) {
                    isAnimationNeeded = true
                } else if (reportPresenter.history?.currentState?.operation == ReportViewState.Operation.Drill) {
                    isAnimationNeeded = true
                        //Animating for drilldown
                }
                initializeChart(it.chartType, it, state, isAnimationNeeded)
                val history = reportPresenter.history
                // History is only created once, from the first chart shown, and only when the
                // presenter already has a chart view; later loads keep the existing history so
                // undo still works.
                if (history == null) {
                    reportPresenter.chartView?.let { it1 ->
                        reportPresenter.history =
                            History(
                                ReportViewState(
                                    reportPresenter.reportProperties ?: ReportProperties(),
                                    it1,
                                    ReportViewState.Operation.Initial
                                ))
                    }
                }
            }
        }
        // Observers are set on both the restored and the fresh path, after the chart exists.
        setObservers()
        // Show the chart message once, then clear it
        reportPresenter.reportProperties?.reportData?.chartData?.chartMessage?.let {
            reportPresenter.showMessage(it, true)
            // Clearing the message here stops it from being shown again on the next rebuild, such
            // as after a rotation.
            reportPresenter.reportProperties?.reportData?.chartData?.chartMessage = null
        }
    }

    override fun moreTapped() {
        // Hide the tooltip marker line
        updateTooltipMarkerLine(true)
    }

    override fun undo() {
        // Hide the tooltip marker line
        updateTooltipMarkerLine(true)
        // And reset chart view after that
        resetChartView()
    }

    override fun cancel() {
        // Alpha 0 means the scroll chart is hidden, so it is only toggled off while it is visible.
        if (scrollChartContainer.alpha != 0f) {
            toggleOffScroll()
        }
        updateTooltipMarkerLine(true)
    }

    override fun getViewType(): ReportViewType {
        return ReportViewType.CHART
    }

    companion object {
        private fun showFullScreenDialog(handler: ChartsViewHandler, dialogFragment: MyCustomDialogFragment, anchor: View) {
            val ft: FragmentTransaction = handler.activity.supportFragmentManager.beginTransaction()
            // Any earlier "dialog" fragment is removed in the same transaction, so only one is
            // ever shown.
            handler.activity.supportFragmentManager.findFragmentByTag("dialog")?.let {
                ft.remove(it)
            }
            ft.addToBackStack(null)
            // With no selected entry the transaction is never committed and no dialog opens.
            handler.container.chart.getLastSelectedEntries()?.firstOrNull()?.let {
                handler.reportPresenter.setSelectEntry(it)
                handler.reportPresenter.setSelectEntryInfo(it.data as? EntryInfo)
                dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, AppProperties.fullScreenDialogTheme)
                dialogFragment.show(ft, "dialog")
           }
        }

        private fun hideDrillOptions(handler: ChartsViewHandler, anchor: View) {
            handler.drillOptionsConatiner.visibility = View.INVISIBLE
        }
    }
}
