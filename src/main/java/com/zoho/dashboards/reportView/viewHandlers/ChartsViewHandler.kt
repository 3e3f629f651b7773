package com.zoho.dashboards.reportView.viewHandlers

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.dashboards.Handlers.common.CommonPanHandler
import com.zoho.dashboards.Handlers.common.CommonScrollHandler
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.ChartUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.customViews.ScrollBar
import com.zoho.dashboards.reportView.CustomConstraintLayout
import com.zoho.dashboards.reportView.CustomManager
import com.zoho.dashboards.reportView.RangeSlider
import com.zoho.dashboards.reportView.ReportViewActivity
import com.zoho.dashboards.reportView.presenter.ReportPresenter
import com.zoho.dashboards.reportView.presenter.ReportViewPresenter

@SuppressLint("NotifyDataSetChanged")
class ChartsViewHandler(
    val activity: ReportViewActivity,
    val viewToActivity: ReportViewHandlerToReportActivity,
    val reportPresenter: ReportPresenter
) :
    SingleChart.PreRenderCallBack,
    View.OnClickListener,
    ReportViewActivityToReportViewHandler {
    private var presenter: ReportViewPresenter = ReportViewPresenter(reportPresenter, activity)
    private lateinit var reportRootView: CustomConstraintLayout
    lateinit var scrollViewContainer: ConstraintLayout
    private var chartContainerConstraintLayout: ConstraintLayout? = null
    private var scrollChartView: ZChart? = null
    private var scrollChartContainer: ChartContainer? = null
    lateinit var scrollBarContainer: ConstraintLayout
    lateinit var scrollBarSeek: ScrollBar
    lateinit var scrollButton: Button
    private var statusImageView: ImageView? = null
    private var statusImageViewAnimation: AnimationDrawable? = null
    private var noDataTextView: TextView? = null
    private var prevButton: Button? = null
    private var nextButton: Button? = null
    private var combinationTypeSelection: RecyclerView? = null
    private var drillDataOption: ConstraintLayout? = null
    private var drillPathRecyclerView: RecyclerView? = null
    private var drillOptionClose: ImageButton? = null
    private var drillOptionsCloseSeparator: View? = null
    private lateinit var container: ChartContainer
    private lateinit var heatMapSlider: RangeSlider
    private val verticalManager = CustomManager(activity)
    private lateinit var tooltipContainer: ConstraintLayout
    private lateinit var drillOptionsConatiner: ConstraintLayout
    private var tooltipContainerMarker: LinearLayout? = null
    private lateinit var tooltipRecyclerView: RecyclerView
    private var tooltipTotalLabel: TextView? = null
    private var tooltipTotalValue: TextView? = null
    private var tooltipTotalContainer: ConstraintLayout? = null
    private var tooltipTouchHandler: View? = null
    private var expandedMode = false

    private val dummy = Dummy()

    /**
     * Nothing is wired unless a chart event listener exists on the presenter. The filter listener
     * is removed only when the report's chartAnimation flag is known, and always with the negated
     * flag. The listener that is then added always carries true, whatever the flag was.
     */
    override fun handlePreRender(chartModal: ChartModal?) {
        if (reportPresenter.chartEventListener != null) {
            if (chartModal?.chartContainer != null) {
                val flag = reportPresenter.reportProperties?.reportData?.chartAnimation
                if (flag != null) {
                    chartModal.chartContainer.removeEventListener(
                        filterListener, FilterEvent(
                            activity, dummy, !flag
                        )
                    )
                }
                chartModal.chartContainer.addEventListener(
                    filterListener, FilterEvent(
                        activity, dummy, true
                    )
                )
            }
        }
    }

    private fun isLandscape(): Boolean = AppDelegate.isLandscape()


    /**
     * In landscape, touching the tooltip handler toggles the tooltip panel between visible and
     * gone. In portrait, it expands or collapses the panel instead.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tooltip_touch_handler -> {
                if (AppDelegate.isLandscape()) {
                    if (tooltipContainer.visibility == View.VISIBLE) {
                        tooltipContainer.visibility = View.GONE
                        reportPresenter.setTooltipVisibility(View.GONE)
                        updateChartLableRotationVisibility()
                    } else {
                        tooltipContainer.visibility = View.VISIBLE
                        reportPresenter.setTooltipVisibility(View.VISIBLE)
                        updateChartLableRotationVisibility()
                    }
                } else {
                    if (expandedMode) {
                        onBottomToTopSwipe()
                    } else {
                        onTopToBottomSwipe()
                    }
                }
            }
            R.id.scroll_chart_container -> {
            }
            R.id.drill_option -> {
                reportPresenter.drillHandler?.handleTap()
            }
            // The first branch shows the footer, view switch menu and range slider handler. It
            // runs only in portrait, while report options are hidden and scale gestures are off.
            // The second branch hides them again, but only if scale gestures are on and were not
            // touched.
            R.id.report_root_view, R.id.chart_nested_scroll_view -> {
                if (!isLandscape() && reportPresenter.reportOptions?.isVisible == false && !reportPresenter.isScaleGestureEnabled) {
                    reportPresenter.setScaleGestureVisibility(true)
                    activity.setFooterText()
                    viewToActivity.setFooterVisibility(View.VISIBLE)
                    reportPresenter.showViewSwitchMenu()
                    reportPresenter.showRangeSliderHandler()
                    updateChartLableRotationVisibility()
                } else if (reportPresenter.isScaleGestureEnabled && !reportPresenter.isScaledGestureTouched) {
                    // The root view click is re-dispatched only in portrait.
                    if (!isLandscape()) {
                        reportRootView.performClick()
                    }
                    reportPresenter.setScaleGestureVisibility(false)
                    viewToActivity.setFooterVisibility(View.GONE)
                    reportPresenter.rangeSliderHandler?.dissMissRangeSlider()
                    updateRangeSliderLabelFlag()
                    reportPresenter.hideViewSwitchMenu()
                    viewToActivity.hideError()
                    // callBase is set only on the hide path.
                    reportPresenter.callBase = true
                    updateChartLableRotationVisibility()
                }
            }
        }
    }

    /**
     * Fullscreen is set in landscape and cleared in portrait each time the activity starts.
     */
    fun onStart() {
        if (isLandscape()) {
            activity.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * The keys "value1" and "value2" must match the ones read back when the slider state is
     * restored. heatMapSlider is lateinit, so saving before it is assigned throws.
     */
    fun onSaveInstanceState(state: Bundle) {
        // The live chart view is copied into the current history state so it survives the save.
        reportPresenter.chartView?.let { chartView ->
            reportPresenter.history?.currentState?.chartView = chartView
        }
        state.putDouble("value1", heatMapSlider.value1)
        state.putDouble("value2", heatMapSlider.value2)
    }

    /**
     * Every observer ignores null emissions, so posting null clears a value without triggering any
     * view update.
     */
    fun setObservers() {
        reportPresenter.tooltipUpdate.observe(activity) {
            if (it != null) updateTooltipView()
        }
        reportPresenter.tooltipScrollIndex.observe(activity) {
            if (it != null) scrollTooltipToIndex(it)
        }
        reportPresenter.drawTooltipMarker.observe(activity) {
            if (it != null) {
                updateTooltipMarkerLine(!it)
                // When the marker flag is false, the drill options container is also made
                // invisible; it is kept in the layout, not removed.
                if (!it) {
                    drillOptionsConatiner.visibility = View.INVISIBLE
                }
            }
        }
        reportPresenter.resetChart.observe(activity) {
            if (it != null) {
                resetChartView()
            }
        }
        reportPresenter.filterDetails.observe(activity) {
            it?.let {
                // Tooltip-originated filters add or remove entries or data sets directly. Other
                // filters go through filterPerformed for removals and filterUndoPerformed for
                // re-adds.
                if (it.isFromTooltip) {
                    if (it.isRemoveOperation) {
                        if (it.isDataSetOperation) {
                            it.dataSets?.let { dataSets ->
                                removeDataSets(dataSets)
                            }
                        } else {
                            it.entries?.let { entries ->
                                removeEntries(entries)
                            }
                        }
                    } else {
                        if (it.isDataSetOperation) {
                            it.dataSets?.let { dataSets -> addDatSets(dataSets) }
                        } else {
                            it.entries?.let { entries -> addEntries(entries) }
                        }
                    }
                } else if (it.isRemoveOperation) {
                    filterPerformed(it.isDataSetOperation, it.entries, it.dataSets)
                } else {
                    filterUndoPerformed(it.isDataSetOperation, it.entries, it.dataSets)
                }
            }
        }
    }

    /**
     * Combo chart selections are reset to an empty list whenever the activity stops.
     */
    fun onStop() {
        ChartUtils.setComboChartSelectedCharts(arrayListOf())
    }

    fun onTopToBottomSwipe() {
        if (!isLandscape() && !expandedMode) {
            if (reportPresenter.tooltipData.tooltipLabels.size > 4) {
                expandedMode = true
                // Expanding is allowed only when there are more than 4 tooltip labels. The height
                // starts at a 213 dp cap and is then lowered to fit the content.
                reportPresenter.const = 213.0
                // The content height is labels × 21.818181 + 38.18181 dp. With 5 labels that is
                // 109.09 + 38.18 = 147.27, below the cap, so 147.27 is used. With 9 labels it is
                // 196.36 + 38.18 = 234.54, so the 213 cap stays.
                var opHeight =
                    (reportPresenter.tooltipData.tooltipLabels.size * 21.818181)
                opHeight += 38.18181
                // The cap works in one direction only: a short list shrinks the panel, and a long
                // list never grows it past 213 dp.
                if (reportPresenter.const > opHeight) {
                    reportPresenter.const = opHeight
                }
                val cs = ConstraintSet()
                cs.clone(reportRootView as ConstraintLayout)
                cs.constrainHeight(
                    tooltipContainer.id,
                    Utils.convertDPtoPX(reportPresenter.const)
                        .toInt()
                )
                val transition: Transition = ChangeBounds()
                transition.addListener(object : Transition.TransitionListener {
                    override fun onTransitionCancel(p0: Transition) {}

                    // The list is refreshed and the chart re-laid out only after the animation
                    // ends, so rows and the marker use the final panel height.
                    override fun onTransitionEnd(p0: Transition) {
                        tooltipRecyclerView.adapter?.notifyDataSetChanged()
                        container.forceLayout()
                        reportPresenter.chartView?.forceLayout()
                        updateTooltipMarkerLine()
                    }

                    override fun onTransitionPause(p0: Transition) {}
                    override fun onTransitionResume(p0: Transition) {}
                    // The marker line is updated with true while the bounds animate. It is redrawn
                    // with the default argument in onTransitionEnd, once the tooltip height has
                    // settled and the chart has been laid out again.
                    override fun onTransitionStart(p0: Transition) {
                        updateTooltipMarkerLine(true)
                    }
                })
                // The delayed transition must begin before applyTo. Otherwise the new height is
                // applied at once without the ChangeBounds animation, and the listener callbacks
                // do not fire.
                TransitionManager.beginDelayedTransition(
                    reportRootView as ViewGroup,
                    transition
                )
                cs.applyTo(reportRootView as ConstraintLayout)
            }
        }
    }

    fun onBottomToTopSwipe() {
        // expandedMode is cleared before animating, so a repeated swipe during the transition does
        // nothing.
        if (!isLandscape() && expandedMode) {
            expandedMode = false
            val cs = ConstraintSet()
            cs.clone(reportRootView)
            // Collapsing always returns to a fixed 114 dp, whatever height the expanded panel had.
            reportPresenter.const = 114.0
            cs.constrainHeight(
                tooltipContainer.id,
                Utils.convertDPtoPX(reportPresenter.const)
                    .toInt()
            )
            val transition: Transition = ChangeBounds()
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionCancel(transition: Transition) {}
                override fun onTransitionEnd(transition: Transition) {
                    container.forceLayout()
                    reportPresenter.chartView?.forceLayout()
                    tooltipRecyclerView.adapter?.notifyDataSetChanged()
                    updateTooltipMarkerLine()
                }

                override fun onTransitionPause(transition: Transition) {}
                override fun onTransitionResume(transition: Transition) {}
                override fun onTransitionStart(transition: Transition) {
                    updateTooltipMarkerLine(true)
                }
            })
            TransitionManager.beginDelayedTransition(
                reportRootView as ViewGroup,
                transition
            )
            cs.applyTo(reportRootView as ConstraintLayout)
        }
    }

    fun onResume() {

        updateTooltipMarkerLine()
    }

    /**
     * Event listeners are reattached first, before any handler override below.
     */
    fun updateChartGestures(resetChartNeeded: Boolean) {
        reportPresenter.reportProperties?.reportData?.let { reportData ->
            reportPresenter.chartView?.let { chartView ->
                ChartUtils.setEventListeners(chartView, reportData.chartType, presenter, false, presenter)
            }
        }
        // While the change-chart view is shown, tap and long press handlers are cleared and
        // scrolling gets a plain pan handler. The chart can then be panned but not tapped or
        // long-pressed. The reset happens first, only when requested.
        if (reportPresenter.changeChartViewShown) {
            if (resetChartNeeded) {
                resetChartView()
            }
            reportPresenter.chartView?.tapEventListener?.handler = null
            reportPresenter.chartView?.longPressEventListener?.handler = null
            reportPresenter.chartView?.scrollEventListener?.handler =
                CommonPanHandler(CommonScrollHandler(null))
        }
    }

}
