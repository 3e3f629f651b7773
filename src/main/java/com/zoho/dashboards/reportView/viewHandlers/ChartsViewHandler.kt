/*
 * Runs the chart side of a report screen: it finds and arranges the chart, tooltip, drill,
 * scroll-bar and heat map slider views, builds the chart from report data or from a saved history
 * state, and keeps those views in step with the report presenter. initializeReportView calls
 * setupViews, then initializeChart, then setObservers, and the lateinit views must be bound before
 * anything else touches them. Presenter LiveData values go to observers that ignore null, and each
 * handler posts null back once it has acted. Bar-family charts other than Bullet also get a
 * miniature scroll chart whose highlighted window tracks the main chart's visible x range.
 */
package com.zoho.dashboards.reportView.viewHandlers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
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
import androidx.constraintlayout.widget.ConstraintSet.WRAP_CONTENT
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.zoho.charts.model.data.ChartData
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.data.LegendEntry
import com.zoho.charts.plot.charts.SingleChart
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.components.ColorAxis
import com.zoho.charts.plot.components.XAxis
import com.zoho.charts.plot.components.YAxis
import com.zoho.charts.plot.container.ChartContainer
import com.zoho.charts.plot.helper.BarHelper
import com.zoho.charts.plot.helper.CommonHelper
import com.zoho.charts.plot.helper.DialHelper
import com.zoho.charts.plot.helper.FunnelHelper
import com.zoho.charts.plot.helper.HeatMapHelper
import com.zoho.charts.plot.helper.LineAreaHelper
import com.zoho.charts.plot.helper.PackedBubbleHelper
import com.zoho.charts.plot.helper.PieHelper
import com.zoho.charts.plot.helper.ScatterBubbleHelper
import com.zoho.charts.plot.legend.LegendView
import com.zoho.charts.plot.plotdata.BarPlotOptions
import com.zoho.charts.plot.tooltip.TooltipView
import com.zoho.charts.shape.BarPlotObject
import com.zoho.charts.shape.BarShape
import com.zoho.charts.shape.IPlotObject
import com.zoho.dashboards.Handlers.Bar.BarTapHandler
import com.zoho.dashboards.Handlers.Bar.ScrollBarPanHandler
import com.zoho.dashboards.Handlers.common.CommonPanHandler
import com.zoho.dashboards.Handlers.common.CommonScrollHandler
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ChartUserData
import com.zoho.dashboards.common.ChartUtils
import com.zoho.dashboards.common.DrawableUtils
import com.zoho.dashboards.common.ReportHelperFunctions
import com.zoho.dashboards.common.TooltipUtils
import com.zoho.dashboards.common.Utils
import com.zoho.dashboards.common.chartUserData
import com.zoho.dashboards.common.toggleThreshold
import com.zoho.dashboards.customViews.ScrollBar
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.EntryInfo
import com.zoho.dashboards.dataModals.ReportDataModal
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.reportView.CombinationSelectionAdapter
import com.zoho.dashboards.reportView.CustomConstraintLayout
import com.zoho.dashboards.reportView.CustomManager
import com.zoho.dashboards.reportView.DrillPathViewAdapter
import com.zoho.dashboards.reportView.History
import com.zoho.dashboards.reportView.MyCustomDialogFragment
import com.zoho.dashboards.reportView.RangeSlider
import com.zoho.dashboards.reportView.RangeSliderConfig
import com.zoho.dashboards.reportView.ReportViewActivity
import com.zoho.dashboards.reportView.ReportViewState
import com.zoho.dashboards.reportView.TooltipViewAdapter
import com.zoho.dashboards.reportView.presenter.DrillEventsHandler
import com.zoho.dashboards.reportView.presenter.ReportPresenter
import com.zoho.dashboards.reportView.presenter.ReportPresenterToViewProtocol
import com.zoho.dashboards.reportView.presenter.ReportViewPresenter
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Serves as the pre-render callback for the main chart and the scroll chart, handles clicks from
 * the previous and next buttons and, by view id, from other report views, and answers the
 * activity's report view calls. Most of the state it reads or writes lives on reportPresenter
 * (chartView, history, tooltipData, reportProperties); this class itself holds the bound views,
 * the expanded flag of the tooltip panel and the optional scroll chart.
 */
@SuppressLint("NotifyDataSetChanged")
class ChartsViewHandler(
    val activity: ReportViewActivity,
    val viewToActivity: ReportViewHandlerToReportActivity,
    val reportPresenter: ReportPresenter
) :
    SingleChart.PreRenderCallBack,
    View.OnClickListener,
    ReportViewActivityToReportViewHandler {
    /**
     * Built once here from the activity, then replaced in setupViews by one built with the
     * activity cast to ReportPresenterToViewProtocol; the chart's action listener, its event
     * listeners and the combination adapter all receive whichever instance is current when they
     * are attached.
     */
    private var presenter: ReportViewPresenter = ReportViewPresenter(reportPresenter, activity)
    private lateinit var reportRootView: CustomConstraintLayout
    lateinit var scrollViewContainer: ConstraintLayout
    private lateinit var chartContainerConstraintLayout: ConstraintLayout
    /**
     * The miniature overview chart for bar-family charts; it stays null until setupScrollChart
     * instantiates it, which is why every use of it is null-checked.
     */
    private var scrollChartView: ZChart? = null
    private lateinit var scrollChartContainer: ChartContainer
    lateinit var scrollBarContainer: ConstraintLayout
    lateinit var scrollBarSeek: ScrollBar
    lateinit var scrollButton: Button
    private lateinit var statusImageView: ImageView
    /**
     * Holds the loading animation taken from statusImageView's background in setupViews; it
     * remains null when that background is not an AnimationDrawable.
     */
    private var statusImageViewAnimation: AnimationDrawable? = null
    private lateinit var noDataTextView: TextView
    private lateinit var prevButton: Button
    private lateinit var nextButton: Button
    private lateinit var combinationTypeSelection: RecyclerView
    private lateinit var drillDataOption: ConstraintLayout
    private lateinit var drillPathRecyclerView: RecyclerView
    private lateinit var drillOptionClose: ImageButton
    private lateinit var drillOptionsCloseSeparator: View
    private lateinit var container: ChartContainer
    private lateinit var heatMapSlider: RangeSlider
    /**
     * One layout manager shared by the tooltip list: layoutTooltipView switches its orientation
     * and updateTooltipView sets its scrollable flag, so both must keep working on this same
     * instance.
     */
    private val verticalManager = CustomManager(activity)
    private lateinit var tooltipContainer: ConstraintLayout
    private lateinit var drillOptionsConatiner: ConstraintLayout
    private lateinit var tooltipContainerMarker: LinearLayout
    private lateinit var tooltipRecyclerView: RecyclerView
    private lateinit var tooltipTotalLabel: TextView
    private lateinit var tooltipTotalValue: TextView
    private lateinit var tooltipTotalContainer: ConstraintLayout
    private lateinit var tooltipTouchHandler: View
    /**
     * True while the portrait tooltip panel is expanded by a downward swipe; onTopToBottomSwipe
     * sets it, onBottomToTopSwipe clears it, and a tap on the tooltip touch area uses it to pick
     * which of the two to run.
     */
    private var expandedMode = false

    /**
     * A no-op listener handed to every FilterEvent built in handlePreRender; of its methods, only
     * checkEmptyData does any work.
     */
    private val dummy = Dummy()
    /**
     * Held in a val so that the very same lambda instance is passed to removeEventListener and
     * then to addEventListener in handlePreRender.
     */
    private val filterListener: (FilterEvent) -> Unit = { filterTapped() }

    /**
     * Does nothing unless the presenter has a chart event listener and the modal carries a
     * container. When the report's chartAnimation setting is known, the filter listener is first
     * removed under a FilterEvent carrying the negation of that setting; it is then always added
     * under a FilterEvent with a true flag. When the setting is null, the add happens without any
     * removal first.
     */
    fun handlePreRender(chartModal: ChartModal?) {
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

    // The chart's room changes with the tooltip panel and the footer, so its axis labels are laid out again
    private fun updateChartLableRotationVisibility() {
        // Recomputes the chart with notifyDataSetChanged(false) and then invalidates it, so the
        // new layout is drawn in whatever space the chart now has.
        reportPresenter.chartView?.notifyDataSetChanged(false)
        reportPresenter.chartView?.invalidate()
    }

    // Min and max labels of the heat map slider are shown only for linear scales
    private fun updateRangeSliderLabelFlag() {
        // The slider is invalidated so it redraws with or without its min and max labels.
        heatMapSlider.rangeSliderConfig.isShowMinMaxLabels = heatMapSlider.isLinear
        heatMapSlider.invalidate()
    }


    /**
     * Previous and next step the tooltip selection through prevTooltipEntries by index; other
     * views are matched by id. Both step branches do nothing while an animation or interaction is
     * running, when no entry is selected, or when the neighbouring index falls outside the list.
     */
    override fun onClick(v: View) {
        if (v == prevButton) {
            val chartView = reportPresenter.chartView
            // A chart that is still animating or handling a touch ignores the step, so the
            // selection does not move mid-animation.
            if ((chartView?.data?.userData as? ChartUserData)?.isAnimationOrInteractionInProgress() == true) return
            val selectedIndex = reportPresenter.tooltipData.selectedIndex ?: return
            val newSelectionIndex = selectedIndex - 1
            // getOrNull turns stepping off the start into a no-op: with selectedIndex 0 the new
            // index is -1, which yields null and returns.
            val entry = reportPresenter.tooltipData.prevTooltipEntries.getOrNull(newSelectionIndex)
                ?: return
            // chartView above may be null; the chart is read again as a non-null reportView
            // because both the scroll and the selection lambda need a real chart.
            val reportView = reportPresenter.chartView ?: return
            // Passing true turns the root view's drawLine off, so the marker line is hidden before
            // the chart starts to move under it.
            updateTooltipMarkerLine(true)
            ChartUtils.scrollToCenter(
                chartView = reportView,
                entry = entry,
                duration = 300,
                // Select the entry once the chart has scrolled to it
                returnBlock = ChartsViewHandlerOnClick1Lambda(reportView, entry)
            )

        } else if (v == nextButton) {
            val chartView = reportPresenter.chartView
            if ((chartView?.data?.userData as? ChartUserData)?.isAnimationOrInteractionInProgress() == true) return
            val selectedIndex = reportPresenter.tooltipData.selectedIndex ?: return
            val newSelectionIndex = selectedIndex + 1
            // At the last entry the new index equals the list size, for example 5 with five
            // entries, so getOrNull returns null and the tap is ignored.
            val entry = reportPresenter.tooltipData.prevTooltipEntries.getOrNull(newSelectionIndex)
                ?: return
            val reportView = reportPresenter.chartView ?: return
            updateTooltipMarkerLine(true)
            ChartUtils.scrollToCenter(
                chartView = reportView,
                entry = entry,
                duration = 300,
                // Select the entry once the chart has scrolled to it
                returnBlock = ChartsViewHandlerOnClick2Lambda(reportView, entry)
            )
        } else when (v.id) {
            // In landscape a tap shows or hides the whole tooltip strip, tells the presenter, and
            // lays the chart out again for the changed room; in portrait it toggles the expanded
            // panel height instead.
            R.id.tooltipTouchHandler -> {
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
            R.id.scrollChartContainer -> {
            }
            R.id.drillOptionContainer -> {
                reportPresenter.drillHandler?.handleTap()
            }
            // A tap on the report body toggles the scale gesture mode. It is turned on only in
            // portrait, when the report options are hidden and the mode is off; that also shows
            // the footer, the view switch menu and the range slider handle. It is turned off when
            // the mode is on and no scale gesture was touched, which hides the footer, range
            // slider, menu and any error.
            R.id.reportRootView, R.id.chart_nested_scroll_view -> {
                if (!isLandscape() && reportPresenter.reportOptions?.isVisible == false && !reportPresenter.isScaleGestureEnabled) {
                    reportPresenter.setScaleGestureVisibility(true)
                    activity.setFooterText()
                    viewToActivity.setFooterVisibility(View.VISIBLE)
                    reportPresenter.showViewSwitchMenu()
                    reportPresenter.showRangeSliderHandler()
                    updateChartLableRotationVisibility()
                } else if (reportPresenter.isScaleGestureEnabled && !reportPresenter.isScaledGestureTouched) {
                    if (!isLandscape()) {
                        reportRootView.performClick()
                    }
                    reportPresenter.setScaleGestureVisibility(false)
                    viewToActivity.setFooterVisibility(View.GONE)
                    reportPresenter.rangeSliderHandler?.dissMissRangeSlider()
                    updateRangeSliderLabelFlag()
                    reportPresenter.hideViewSwitchMenu()
                    viewToActivity.hideError()
                    reportPresenter.callBase = true
                    updateChartLableRotationVisibility()
                }
            }
        }
    }

    /**
     * Adds the fullscreen window flag in landscape and clears it in portrait, so each start
     * matches the current orientation.
     */
    fun onStart() {
        if (isLandscape()) {
            activity.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    fun onSaveInstanceState(state: Bundle) {
        // Stores the live chart in the current history state so that initializeReportView, on
        // restore, can rebuild from it through initializeChart; the heat map slider's two values
        // go into the bundle under value1 and value2, the keys read back there.
        reportPresenter.chartView?.let { chartView ->
            reportPresenter.history?.currentState?.chartView = chartView
        }
        state.putDouble("value1", heatMapSlider.value1)
        state.putDouble("value2", heatMapSlider.value2)
    }

    fun setObservers() {
        // Each observer skips null because every handler posts null back to its LiveData once it
        // has acted, and that reset must not run the handler a second time.
        reportPresenter.tooltipUpdate.observe(activity) {
            if (it != null) updateTooltipView()
        }
        reportPresenter.tooltipScrollIndex.observe(activity) {
            if (it != null) scrollTooltipToIndex(it)
        }
        // A true value means draw the marker, so it is passed inverted as the remove flag; a false
        // value also hides the drill options container.
        reportPresenter.drawTooltipMarker.observe(activity) {
            if (it != null) {
                updateTooltipMarkerLine(!it)
                if (!it) {
                    drillOptionsConatiner.visibility = View.INVISIBLE
                }
            }
        }
        // A reset request clears the chart selection through resetChartView, which posts null back
        // before doing anything else.
        reportPresenter.resetChart.observe(activity) {
            if (it != null) {
                resetChartView()
            }
        }
        // Routes a filter change. Changes raised from the tooltip are applied to the chart with
        // animation, by adding or removing data sets or entries; other changes only record or undo
        // history through filterPerformed and filterUndoPerformed. A null list in a tooltip change
        // means nothing is applied.
        reportPresenter.filterDetails.observe(activity) {
            it?.let {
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

    fun onStop() {
        // Clears the shared static selection of combo chart types, which initializeChart fills
        // again from currentComboTypes or from the combo types.
        ChartUtils.comboChartSelectedCharts = arrayListOf()
    }

    fun onTopToBottomSwipe() {
        // Works only in portrait, only when not already expanded and only with more than four
        // tooltip labels; with four or fewer labels nothing happens.
        if (!isLandscape() && !expandedMode) {
            if (reportPresenter.tooltipData.tooltipLabels.size > 4) {
                expandedMode = true
                // The target height in dp is the smaller of 213 and labels × 21.818181 + 38.18181.
                // With 6 labels that is 130.91 + 38.18 = 169.09 dp, used as is; with 10 labels it
                // is 256.36 dp, so the 213 dp cap applies. The value is kept on the presenter as
                // const and converted to pixels for the constraint.
                reportPresenter.const = 213.0
                var opHeight =
                    (reportPresenter.tooltipData.tooltipLabels.size * 21.818181)
                opHeight += 38.18181
                if (reportPresenter.const > opHeight) {
                    reportPresenter.const = opHeight
                }
                // Clones the root's current constraints so that only the tooltip height changes
                // when the set is applied.
                val cs = ConstraintSet()
                cs.clone(reportRootView as ConstraintLayout)
                cs.constrainHeight(
                    tooltipContainer.id,
                    Utils.convertDPtoPX(reportPresenter.const)
                        .toInt()
                )
                val transition: Transition = ChangeBounds()
                // The marker line is hidden when the bounds change starts and redrawn when it
                // ends, because its start point is the tooltip's bottom edge, which moves as the
                // height changes; the list, the chart container and the chart are laid out again
                // at the end.
                transition.addListener(object : Transition.TransitionListener {
                    override fun onTransitionCancel(p0: Transition) {}

                    override fun onTransitionEnd(p0: Transition) {
                        tooltipRecyclerView.adapter?.notifyDataSetChanged()
                        container.forceLayout()
                        reportPresenter.chartView?.forceLayout()
                        updateTooltipMarkerLine()
                    }

                    override fun onTransitionPause(p0: Transition) {}
                    override fun onTransitionResume(p0: Transition) {}
                    override fun onTransitionStart(p0: Transition) {
                        updateTooltipMarkerLine(true)
                    }
                })
                // beginDelayedTransition has to run before applyTo so the height change is
                // captured and animated rather than applied in one jump.
                TransitionManager.beginDelayedTransition(
                    reportRootView as ViewGroup,
                    transition
                )
                cs.applyTo(reportRootView as ConstraintLayout)
            }
        }
    }

    fun onBottomToTopSwipe() {
        // Collapses the panel back to a fixed 114 dp in portrait, whatever the label count, and
        // only when it is currently expanded.
        if (!isLandscape() && expandedMode) {
            expandedMode = false
            val cs = ConstraintSet()
            cs.clone(reportRootView)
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

        // Recomputes the marker line's end points from the current view positions and selection.
        updateTooltipMarkerLine()
    }

    /**
     * Re-attaches the chart's event listeners through ChartUtils using the current presenter.
     * While the change chart view is shown, tap and long press handlers are removed and scrolling
     * gets a plain pan handler, so the chart can only be panned; resetChartNeeded first clears any
     * selection.
     */
    fun updateChartGestures(resetChartNeeded: Boolean) {
        reportPresenter.reportProperties?.reportData?.let { reportData ->
            reportPresenter.chartView?.let { chartView ->
                ChartUtils.setEventListeners(chartView, reportData.chartType, presenter, false, presenter)
            }
        }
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

    // Wires up the views found in the report layout, the tooltip touch handling, the loading
    // animation and the drill path and combination selection controls.
    fun setupViews() {

        // Replaces the presenter built at construction, so the combination adapter and the chart
        // listeners attached from here on talk to this instance.
        presenter = ReportViewPresenter(reportPresenter,
            activity as ReportPresenterToViewProtocol
        )

        // In landscape the system UI is also hidden through the decor view, besides the fullscreen
        // window flag that onStart sets.
        if (AppDelegate.isLandscape) {
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        reportRootView = activity.findViewById(R.id.reportRootView)
        container = activity.findViewById(R.id.chartContainer)
        scrollChartContainer = activity.findViewById(R.id.scrollChartContainer)
        tooltipContainer = activity.findViewById(R.id.tooltipContainer)
        tooltipRecyclerView = activity.findViewById(R.id.tooltipRecyclerView)
        tooltipTotalContainer = activity.findViewById(R.id.tooltipTotalContainer)
        tooltipTouchHandler = activity.findViewById(R.id.tooltipTouchHandler)
        tooltipTotalLabel = activity.findViewById(R.id.tooltipTotalLabel)
        tooltipTotalValue = activity.findViewById(R.id.tooltipTotalValue)
        tooltipContainerMarker = activity.findViewById(R.id.tooltipContainerMarker)
        drillPathRecyclerView = activity.findViewById(R.id.drillPathView)
        combinationTypeSelection = activity.findViewById(R.id.combinationTypeSelection)
        statusImageView = activity.findViewById(R.id.reportImageView)
        // This id comes from a different R class than the other views found here.
        noDataTextView = activity.findViewById(com.zoho.aplusdashboards.R.id.noDataTextView)
        chartContainerConstraintLayout = activity.findViewById(R.id.chartContainerConstraintLayout)
        nextButton = activity.findViewById(R.id.nextButton)
        prevButton = activity.findViewById(R.id.previousButton)
        // The step buttons start hidden; updateNextPrevButtons shows them only while an entry is
        // selected.
        nextButton.visibility = View.INVISIBLE
        prevButton.visibility = View.INVISIBLE


        val drillOptionsIcon = activity.findViewById<ImageView>(R.id.drillDataImage)
        drillOptionsConatiner  = activity.findViewById(R.id.drillOptionContainer)
        drillDataOption = activity.findViewById(R.id.drillData)
        drillOptionClose = activity.findViewById(R.id.drillOptionCloseButton)
        drillOptionsCloseSeparator = activity.findViewById(R.id.drillOptionCloseSeparator)
        heatMapSlider = activity.findViewById(R.id.heatMapSlider)

        scrollButton = activity.findViewById(R.id.scrollButton)
        scrollBarContainer = activity.findViewById(R.id.scrollBarContainer)
        scrollViewContainer = activity.findViewById(R.id.scrollViewContainer)
        scrollBarSeek = activity.findViewById(R.id.scrollBarSeek)

        //Tooltip RecyclerView setup
        Log.i("Tooltip", "Initialised Layout Manager and Adapter")

        tooltipRecyclerView.layoutManager = verticalManager
        val tooltipAdapter = TooltipViewAdapter(reportPresenter)
        // Stable ids keep rows tied to their items, and with the item animator removed, row
        // changes are applied without animation.
        tooltipAdapter.setHasStableIds(true)
        tooltipRecyclerView.adapter = tooltipAdapter
        tooltipRecyclerView.itemAnimator = null

        // downY is captured by the touch listener below and carries the press position from
        // ACTION_DOWN to ACTION_UP.
        var downY = 0f
        val MIN_DISTANCE = 100 // minimum vertical distance for a movement to be considered a swipe

        // deltaY is downY minus upY, so a downward drag is negative. Pressing at 300 px and
        // lifting at 450 gives -150, past the 100 px threshold, and expands the panel; lifting at
        // 350 gives -50, and the event is passed on. Swipes are ignored while an animation or
        // interaction is in progress.
        tooltipTouchHandler.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    downY = event.y
                    return@setOnTouchListener true // consume the down event to receive future move events
                }
                MotionEvent.ACTION_UP -> {
                    val upY: Float = event.y
                    val deltaY: Float = downY - upY
                    if (abs(deltaY) > MIN_DISTANCE) {
                        if ((reportPresenter.chartView?.data?.userData as? ChartUserData)?.isAnimationOrInteractionInProgress == true) return@setOnTouchListener false
                        if (deltaY < 0) {
                            onTopToBottomSwipe()
                            return@setOnTouchListener true // consume the event to indicate it was handled
                        } else if (deltaY > 0) {
                            onBottomToTopSwipe()
                            return@setOnTouchListener true // consume the event to indicate it was handled
                        }
                    }
                }
            }
            return@setOnTouchListener false // pass on to other listeners if needed
        }

        // Sets the loading animation as the background and keeps a handle to it only when the
        // drawable really is an AnimationDrawable.
        statusImageView.setBackgroundResource(R.drawable.report_loading_animation)
        (statusImageView.background as? AnimationDrawable)?.let {
            statusImageViewAnimation = it
        }
        // One dialog fragment instance is created here and reused for every tap on the drill data
        // option.
        val dialogFragment = MyCustomDialogFragment()

        // Shows the drill options container, then asks showFullScreenDialog to open the dialog,
        // which it does only when the chart has a last selected entry.
        drillDataOption.setOnClickListener {
            drillOptionsConatiner.visibility = View.VISIBLE
            showFullScreenDialog(this, dialogFragment, it)
        }

        val drillDataText = activity.findViewById<TextView>(R.id.drillDataButtontext)
        drillDataText.setTextColor(AppProperties.invertedTextColor)

        // The container background, close icon, drill icon and divider colour each switch between
        // two values on AppProperties.isNightMode; the background gets a corner radius of 16.
        drillOptionsConatiner.background = DrawableUtils.getDrawable(null, null, Color.parseColor(if(AppProperties.isNightMode) "#FFFFFF" else "#5F5F5F"), 16.0)
        drillOptionClose.background = null
        drillOptionClose.setImageResource(if(AppProperties.isNightMode) R.drawable.close_small_black else R.drawable.close_small_white)
        drillOptionsIcon.setImageResource(if(AppProperties.isNightMode) R.drawable.drill_down_button_white else R.drawable.drill_down_button_black)
        val dividerColor = if (AppProperties.isNightMode) "#DDDDDD" else "#787878"
        drillOptionsCloseSeparator.setBackgroundColor(Color.parseColor(dividerColor))

        // The close button only hides the drill options container.
        drillOptionClose.setOnClickListener {
            hideDrillOptions(this, it)
        }
        // The drill path scrolls to its last crumb: with three drill levels it scrolls to position
        // 2.
        drillPathRecyclerView.run {
            adapter = DrillPathViewAdapter(reportPresenter.reportProperties, activity as ReportPresenterToViewProtocol)
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            scrollToPosition((reportPresenter.reportProperties?.reportData?.chartData?.drillInfoArray?.size ?: 0) - 1)
        }

        // This adapter is bound only when a chart already exists; initializeChart binds a fresh
        // CombinationSelectionAdapter for each new chart in any case.
        reportPresenter.reportProperties?.let { reportProperties ->
            // Styling happens while settings the adapters
            combinationTypeSelection.run{
                background = DrawableUtils.getDrawable(1.0, Color.parseColor("#7F7F7F"), null, 15.0)
                layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                adapter = reportPresenter.chartView?.let { chartView ->
                    CombinationSelectionAdapter(
                        reportProperties,
                        chartView,
                        presenter
                    )
                }
            }
        }
    }

    /**
     * Builds the chart either from state kept across a recreation or from the given properties,
     * then starts observing the presenter and shows any pending chart message.
     */
    override fun initializeReportView(
        reportProperties: ReportProperties,
        state: ReportViewState?,
        savedInstanceState: Bundle?) {
        setupViews()
        var isDataFetched = false
        // With a saved bundle the chart is rebuilt without animation from the presenter's report
        // data and the current history state; if the presenter has no report data, the screen is
        // left through onBackPressed.
        if (savedInstanceState != null) {
            Log.i("ReportViewActivity", "there is Saved Instance")
            //saved instance  loading
            Log.i(null, "Restore From save state Reports")
            Log.i("ReportViewActivity", "dashboardId ${savedInstanceState?.getLong("dashboardId")} ")
            Log.i("ReportViewActivity", "reportId ${savedInstanceState?.getLong("reportId")}")
            // This branch reads only the presenter's report data, not the reportProperties
            // argument.
            reportPresenter.reportProperties?.reportData?.let {
                Log.i("ReportViewActivity", "ReportDataFetched")
                initializeChart(
                    it.chartType,
                    it,
                    reportPresenter.history?.currentState,
                    false
                )
                if (it.chartType == DashboardsChartType.HeatMap) {
                    // Heat map slider values are applied 100 ms later rather than at once, after
                    // initializeChart has set the slider up, and updateFromTrackerView(0) is then
                    // called on the slider.
                    Handler().postDelayed({
                        heatMapSlider.value1 = savedInstanceState!!.getDouble("value1")
                        heatMapSlider.value2 = savedInstanceState!!.getDouble("value2")
                        heatMapSlider.updateFromTrackerView(0)
                    }, 100)
                }
                isDataFetched = true
            } ?: run {
                Log.i("ReportViewActivity", "Not Fetched")
            }
            if (!isDataFetched) {
                Log.i("ReportViewActivity", "Data is not available")
                activity.onBackPressed()
            }

        } else {
            Log.i("ReportViewActivity", "No SavedState")
            reportProperties.reportData?.let {
                var isAnimationNeeded = false
                val operation = state?.operation
                // The entry animation plays for a first load (no operation, or Initial) and when
                // history's current operation is Drill; other operations rebuild without it and
                // restore the previous selection instead.
                if (operation == null || operation == ReportViewState.Operation.Initial) {
                    isAnimationNeeded = true
                } else if (reportPresenter.history?.currentState?.operation == ReportViewState.Operation.Drill) {
                    isAnimationNeeded = true
                        //Animating for drilldown
                }
                // initializeChart gets the passed state, whose chart, when present, supplies the
                // data instead of preparing it again.
                initializeChart(it.chartType, it, state, isAnimationNeeded)
                val history = reportPresenter.history
                // The first time a chart is built, history starts with an Initial state holding
                // that chart, using default properties if none are set.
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
        // Observers are attached only after the chart exists, since their handlers read
        // reportPresenter.chartView.
        setObservers()
        // Show the chart message once, then clear it
        reportPresenter.reportProperties?.reportData?.chartData?.chartMessage?.let {
            reportPresenter.showMessage(it, true)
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
        // A non-zero alpha means the scroll chart overlay is showing, and toggleOffScroll fades it
        // out; the marker line is hidden either way.
        if (scrollChartContainer.alpha != 0f) {
            toggleOffScroll()
        }
        updateTooltipMarkerLine(true)
    }

    override fun getViewType(): ReportViewType {
        return ReportViewType.CHART
    }

    companion object {
        /**
         * Removes any fragment already tagged dialog in the same transaction, then shows the
         * dialog only when the chart has a last selected entry, storing that entry and its
         * EntryInfo on the presenter first so the dialog can read them.
         */
        private fun showFullScreenDialog(handler: ChartsViewHandler, dialogFragment: MyCustomDialogFragment, anchor: View) {
            val ft: FragmentTransaction = handler.activity.supportFragmentManager.beginTransaction()
            handler.activity.supportFragmentManager.findFragmentByTag("dialog")?.let {
                ft.remove(it)
            }
            ft.addToBackStack(null)
            handler.container.chart.getLastSelectedEntries()?.firstOrNull()?.let {
                handler.reportPresenter.selectEntry = it
                handler.reportPresenter.selectEntryInfo = it.data as? EntryInfo
                dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, AppProperties.fullScreenDialogTheme)
                dialogFragment.show(ft, "dialog")
           }
        }

        private fun hideDrillOptions(handler: ChartsViewHandler, anchor: View) {
            // Hides the drill options container and leaves the dialog as it is.
            handler.drillOptionsConatiner.visibility = View.INVISIBLE
        }
    }

    /**
     * Builds and sets up the chart view for the given chart type, including combo types, axes,
     * heat map slider and the entry animations, and shows the no-data view when the type is not supported.
     */
    private fun initializeChart(chartType: DashboardsChartType, reportData: ReportDataModal, state: ReportViewState?, shouldPerformInitialAnimation: Boolean = true) {
        // Layout is settled before the chart is built: layoutView arranges landscape views and
        // setupScroll shows or hides the scroll strip and the heat map slider for this chart type.
        chartContainerConstraintLayout.visibility = View.VISIBLE
        noDataTextView.visibility = View.INVISIBLE
        chartContainerConstraintLayout.contentDescription = chartType.toString()
        layoutView()
        setupScroll(chartType)

        // Common setup for all charts

        if (!chartType.isChartSupported()) {
            // Unsupported types leave no chart: the presenter's chart and tooltip are cleared,
            // only the no-data text is shown, and nothing below runs.
            reportPresenter.chartView = null
            reportPresenter.updateTooltipData(null)
            noDataTextView.visibility = View.VISIBLE
            chartContainerConstraintLayout.visibility = View.INVISIBLE

            return
        }
        // A new chart is instantiated in the container on every call; the method returns if the
        // container produced none.
        reportPresenter.chartView = container.instantiate()
        val chart = reportPresenter.chartView ?: return

        val legend = container.legend
        // The built-in legend and tooltip are disabled; for heat maps the legend is switched to
        // continuous, which updateHeatMapSlider requires before it fills the slider.
        legend.setEnable(false)
        if (DashboardsChartType.HeatMap == chartType) {
            legend.setContinuousLegend(true)
        }
        container.tooltipView.setType(TooltipView.ToolTipType.HORIZONTAL)
        container.tooltipView.setEnable(false)
        var comboTypes = ArrayList<DashboardsChartType>()

        if (chartType == DashboardsChartType.Combo) {
            // Combo series types come from each y-axis entry. Two or more Bar series collapse into
            // one Grouped type: [Bar, Bar, Line] becomes [Line, Grouped], while [Bar, Line] stays
            // as it is.
            val yAxisData = reportData.chartData.yAxisData
            comboTypes = ArrayList(yAxisData.map { it.chartType })
            val segmentFilteredComboTypes = comboTypes.filter { it == DashboardsChartType.Bar }
    
            // If there is more than one bar series, replace them with a single Grouped type
            if (segmentFilteredComboTypes.size > 1) {
                comboTypes = ArrayList(comboTypes.filter { it != DashboardsChartType.Bar})
                comboTypes.add(DashboardsChartType.Grouped)
            }
        }
    
        // Only charts with more than one distinct type keep combo types: [Line, Grouped] does,
        // while [Line, Line] or any non-combo chart goes to the else branch and gets empty lists.
        val typeFilteredComboTypes = comboTypes.distinct()
        
        if (typeFilteredComboTypes.size > 1) {
            val combinedComboTypes = ArrayList<DashboardsChartType>()
            combinedComboTypes.addAll(typeFilteredComboTypes)
            
            reportData.chartData.comboTypes = combinedComboTypes
            val currentComboTypes = reportPresenter.reportProperties?.reportData?.chartData?.currentComboTypes
            // The shared selection is taken from the saved current combo types when present, and
            // is filled with the combo types when that leaves it empty.
            ChartUtils.comboChartSelectedCharts = currentComboTypes ?: ArrayList()

            if (ChartUtils.comboChartSelectedCharts.isEmpty()) {
                ChartUtils.comboChartSelectedCharts.addAll(comboTypes)
            }
        }
        else {
            reportData.chartData.comboTypes = ArrayList()
            ChartUtils.comboChartSelectedCharts = ArrayList()
        }

        // Only bar-family charts can be rotated: Bullet is rotated in landscape, other bar types
        // follow the report's rotated flag, and all other types are never rotated.
        val isRotated = if (chartType.isBarFamily()) {
            if (chartType.isBullet()) 
                AppDelegate.isLandscape()
            else
                reportPresenter.reportProperties?.rotated ?: false
        } else { 
            false 
        }
        chart.setRotated(isRotated)

        // Chart-specific setup
        if (chartType.isNonAxisChart()) {
            ReportHelperFunctions.nonAxisSetup(chart)
        } else {
            ReportHelperFunctions.axesSetup(chart, reportData, chartType)
            // If any combo series is bar-family, the x axis is made ordinal.
            if (chartType == DashboardsChartType.Combo) {
                comboTypes.forEach { comboType ->
                    if (comboType.isBarFamily()) {
                        chart.xAxis?.scaleType = AxisBase.ScaleType.ORDINAL
                    }
                }
            }
            ReportHelperFunctions.updateXYStringOrder(chart, reportData)
        }

        // The combination adapter is rebound to the new chart each time a chart is built.
        reportPresenter.reportProperties?.let { reportProperties ->
            combinationTypeSelection.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            combinationTypeSelection.adapter =
                CombinationSelectionAdapter(reportProperties, chart, presenter)
        }
        // This handler is the pre-render callback of the main chart as well as the scroll chart;
        // onPreDraw and onShapesPrepared tell the two apart by comparing the graph with
        // scrollChartView.
        chart.setPreRenderCallBack(this)
        val viewState = state
        val oldChart = viewState?.chartView

        chart.setChartActionListener(presenter)

        // Handle both state update and normal initialization
        if (oldChart != null) {
            val data = oldChart.data
            data?.let {
                if (chartType == DashboardsChartType.HeatMap) {
                    heatMapSlider.initializeView()
                    ChartUtils.updateHeatMapColorAxis(chart, reportData, data, heatMapSlider)
                }

                val userData = oldChart.chartUserData
                if (userData?.isThresholdDisabled == true) {
                    chart.toggleThreshold(false, false)
                }
            }
            chart.setData(data, true)
            chart.deletedList = oldChart.deletedList
            // Plot options are applied here for the old data and applied again after the gestures
            // are set up below.
            ReportHelperFunctions.updatePlotOptions(chart, chartType, comboTypes, false, null)

            oldChart.yAxisList.forEach { oldYaxis ->
                chart.getYAxis(oldYaxis.axisIndex)?.let {
                    it.isVisible = oldYaxis.isVisible
                }
                if (!chartType.isBullet()) {
                    chart.getYAxis(oldYaxis.axisIndex)?.axisDependency =
                        oldYaxis.axisDependency
                }
            }
            // notifyDataSetChanged(true) runs after the axes are restored, and
            // updatedComboChartTypes then applies the combo types to the rebuilt chart.
            chart.notifyDataSetChanged(true)
            ChartUtils.updatedComboChartTypes(chart, comboTypes)

        } else {
            // A fresh build uses bullet-style data for Bullet and Dial and prepared chart data for
            // the rest; for heat maps the slider and colour axis are set up before setData, and a
            // null chartData skips that step.
            if (chartType.isBullet() || chartType.isDial()) {
                chart.setData(
                    ReportHelperFunctions.prepareBulletChartData(reportData, false),
                    true
                )
            } else {
                val chartData = ReportHelperFunctions.prepareChartData(reportData, chartType)
                chartData?.let {
                    if (chartType == DashboardsChartType.HeatMap) {
                        heatMapSlider.initializeView()
                        ChartUtils.updateHeatMapColorAxis(chart, reportData, it, heatMapSlider)
                    }
                }
                chart.setData(chartData, true)
            }
        }
        // Listeners are attached without a reset, then plot options, draw order and, for axis
        // charts, axis formatters are applied on top of the data just set.
        updateChartGestures(false)
        ReportHelperFunctions.updatePlotOptions(chart, chartType, comboTypes, false, null)

        ChartUtils.setupDrawOrder(chart, chartType)
        if (!chartType.isNonAxisChart()) {
            ReportHelperFunctions.updateAxisFormatter(chart, reportData)
        }

        // The tooltip starts empty; the no-animation branch below fills it again from the restored
        // selection.
        reportPresenter.updateTooltipData(null)

        // Create animator listener
        val animatorListener = ChartsViewHandlerInitializeChartAnimatorListener(chart, this, Ref.ObjectRef<ZChart?>().apply { element = oldChart })

        // Animation setup
        if (shouldPerformInitialAnimation) {
            // Each family has its own 1000 ms entry animation, except Dial, which gets no
            // listener, and unmatched types, which use animateXY with 500 ms on each axis.
            when {
                chartType.isBarFamily() -> {
                    if (chartType != DashboardsChartType.Bullet) {
                        // The scroll chart is created before the bar animation starts; data that
                        // is neither stacked nor segmented uses the plain bar animation, the rest
                        // the stack animation.
                        setupScrollChart()
                    }
                    if (!chartType.isStacked() && (chart.data.userData as? ChartUserData)?.segmented != true) {
                        BarHelper.performInitialAnimation(chart, animatorListener, 1000)
                    } else {
                        BarHelper.performInitialAnimationForStack(chart, animatorListener, 1000)
                    }
                    // The scroll strip is laid out and filled 100 ms later; updateScrollLayout
                    // then reads the main chart's viewport sizes, and the scroll chart receives
                    // chart.data.copy() rather than the main chart's own data object.
                    scrollViewContainer.postDelayed(
                        {
                            activity.runOnUiThread {
                                updateScrollLayout()
                                updateScrollChartData(chart.data.copy() , chartType = chartType)
                            }
                        },
                        100
                    )
                }

                chartType.isNonAxisChart() -> {
                    when(chartType){
                        DashboardsChartType.Funnel -> {
                            FunnelHelper.performAnimation(chart,animatorListener,1000)
                        }
                        else -> {
                            PieHelper.performInitialAnimation(chart, animatorListener, 1000)
                        }
                    }
                    
                }
                chartType == DashboardsChartType.Scatter -> ScatterBubbleHelper.performInitialAnimation(
                   chart, animatorListener, 1000,  ZChart.ChartType.SCATTER
                )

                chartType == DashboardsChartType.Bubble -> ScatterBubbleHelper.performInitialAnimation(
                    chart, animatorListener, 1000,  ZChart.ChartType.BUBBLE
                )

                chartType.isLineFamily() -> {
                    if (chartType.isArea()) {
                        LineAreaHelper.performInitialAnimationForArea(
                            chart,
                            animatorListener,
                            1000
                        )
                    } else {
                        LineAreaHelper.performInitialAnimation(chart, animatorListener, 1000)
                    }
                }

                chartType.isWeb() -> CommonHelper.performInitialAnimationForAxisCharts(
                    chart, animatorListener, 1000
                )

                chartType.isPackedBubble() -> PackedBubbleHelper.performInitialAnimation(
                    chart, animatorListener, 1000
                )

                chartType.isDial() -> {
                    DialHelper.performInitialAnimation(chart, null, 1000)
                }

                chartType == DashboardsChartType.HeatMap -> HeatMapHelper.performRandomInitialAnimation(
                    chart, animatorListener, 1000
                )

                chartType == DashboardsChartType.Combo -> {
                    CommonHelper.performInitialAnimationForAxisCharts(
                        chart,
                        animatorListener,
                        1000
                    )
                }

                else -> chart.animateXY(500, 500)
            }
        } else {
            // No animation: restore the previous selection
            val lastSelectedDataSet = oldChart?.lastSelectedDataSet
            // Without the entry animation, the old chart's selection is restored: after 200 ms the
            // first selected entry is scrolled to the centre over 300 ms, and the return block
            // receives all restored entries and the data set. The tooltip is rebuilt from those
            // entries at once.
            val lastSelectedEntries = oldChart?.lastSelectedEntries
            if(lastSelectedEntries != null) {
                chart.lastSelectedDataSet = lastSelectedDataSet
                chart.updateLastSelectedEntry(lastSelectedEntries)
                chart.postDelayed({
                    val selectedEntry = lastSelectedEntries.firstOrNull()
                    selectedEntry?.let {
                        ChartUtils.scrollToCenter(
                            chartView = chart,
                            entry = it,
                            duration = 300,
                            returnBlock = ChartsViewHandlerInitializeChartLambda(this, lastSelectedEntries, chart, lastSelectedDataSet)
                        )
                    }
                }, 200)
            }
            reportPresenter.updateTooltipData(lastSelectedEntries)

            // The scroll chart is set up the same way as on the animated path, for bar-family
            // charts other than Bullet.
            if (chartType.isBarFamily() && chartType != DashboardsChartType.Bullet) {
                setupScrollChart()
                scrollViewContainer.postDelayed({
                    activity.runOnUiThread {
                        updateScrollLayout()
                        updateScrollChartData(chart.data.copy() , chartType = chartType)
                    }
                }, 100)
            }
        }
    }

    private fun updateScrollLayout() {
        // Styles the scroll strip and places it beside the plot area. The overlay chart starts
        // transparent with touch disabled; the strip then runs vertically from the top for rotated
        // charts and horizontally along the bottom otherwise, and its button toggles the overlay.
        val bgShape = GradientDrawable()
        bgShape.cornerRadius = 5f
        bgShape.setColor(AppProperties.getScrollBGColor())
        scrollChartContainer.background = bgShape

        val scrollBtnDrawable: Int
        if (reportPresenter.chartView?.isRotated() == true) {
            scrollBtnDrawable =
                if (AppProperties.isNightMode()) R.drawable.scroll_right_black else R.drawable.scroll_right_white
        } else {
            scrollBtnDrawable =
                if (AppProperties.isNightMode()) R.drawable.scroll_up_black else R.drawable.scroll_up_white
        }
        scrollButton.background = ContextCompat.getDrawable(activity, scrollBtnDrawable)


        scrollChartContainer.alpha = 0f
        scrollBarContainer.alpha = 0f
        scrollChartView?.setTouchEnabled(false)

        val cs = ConstraintSet();
        cs.clone(scrollBarContainer);
        if (reportPresenter.chartView?.isRotated() == true) {
            cs.clear(scrollViewContainer.id, ConstraintSet.BOTTOM)
            cs.clear(scrollViewContainer.id, ConstraintSet.END)
            cs.connect(
                scrollViewContainer.id, ConstraintSet.TOP, scrollBarContainer.id,
                ConstraintSet.TOP
            )
            cs.connect(
                scrollViewContainer.id, ConstraintSet.START, scrollBarContainer.id,
                ConstraintSet.START, Utils.convertDPtoPX(3.0).toInt()
            )
            // For rotated charts the strip's bottom margin is the chart height minus the content
            // height, with a 45 dp floor: if 45 dp is 135 px and the chart uses only 100 px
            // outside its content, the margin is 135 px.
            var contentHUsed = reportPresenter.chartView?.viewPortHandler?.chartHeight?.let {
                it - (reportPresenter.chartView?.viewPortHandler?.contentHeight() ?: 0f)
            } ?: 0f
            contentHUsed =
                if (Utils.convertDPtoPX(45.0) > contentHUsed) Utils.convertDPtoPX(45.0)
                    .toFloat() else contentHUsed
            cs.connect(
                scrollViewContainer.id, ConstraintSet.BOTTOM, scrollBarContainer.id,
                ConstraintSet.BOTTOM, contentHUsed.toInt()
            )

            cs.constrainWidth(scrollViewContainer.id, Utils.convertDPtoPX(32.0).toInt());

            cs.connect(
                scrollButton.id, ConstraintSet.END, scrollBarContainer.id,
                ConstraintSet.END, Utils.convertDPtoPX(5.0).toInt()
            )
            cs.constrainHeight(scrollButton.id, (Utils.convertDPtoPX(22.0)).toInt());
            cs.constrainWidth(scrollButton.id, (Utils.convertDPtoPX(42.0)).toInt());

            // Inside the strip the seek bar is 8 dp wide, and its height of 0 means match
            // constraint in a ConstraintSet.
            val cInnerscrollBarContainer = ConstraintSet()
            cInnerscrollBarContainer.clone(scrollViewContainer)
            cInnerscrollBarContainer.clear(scrollBarSeek.id, ConstraintSet.END)
            cInnerscrollBarContainer.constrainWidth(
                scrollBarSeek.id,
                Utils.convertDPtoPX(8.0).toInt()
            );
            cInnerscrollBarContainer.constrainHeight(scrollBarSeek.id, 0);
            cInnerscrollBarContainer.connect(
                scrollBarSeek.id,
                ConstraintSet.TOP,
                scrollViewContainer.id,
                ConstraintSet.TOP
            )
            cInnerscrollBarContainer.applyTo(scrollViewContainer)
        } else {
            cs.clear(scrollViewContainer.id, ConstraintSet.TOP)
            cs.clear(scrollViewContainer.id, ConstraintSet.START)
            cs.connect(
                scrollViewContainer.id, ConstraintSet.END, scrollBarContainer.id,
                ConstraintSet.END
            )
            cs.connect(
                scrollViewContainer.id, ConstraintSet.BOTTOM, scrollBarContainer.id,
                ConstraintSet.BOTTOM, Utils.convertDPtoPX(3.0).toInt()
            )
            cs.constrainHeight(scrollViewContainer.id, Utils.convertDPtoPX(32.0).toInt());

            // Unrotated charts indent the strip by the plot's left content offset so it starts
            // where the plot does, with the same 45 dp floor.
            val contentHUsed = reportPresenter.chartView?.viewPortHandler?.contentLeft() ?: 0f;
            val yAxisWidth =
                if (Utils.convertDPtoPX(45.0) > contentHUsed) Utils.convertDPtoPX(45.0)
                    .toFloat() else contentHUsed

            cs.connect(
                scrollViewContainer.id, ConstraintSet.START, scrollBarContainer.id,
                ConstraintSet.START, yAxisWidth.toInt()
            )
            cs.constrainWidth(scrollButton.id, (Utils.convertDPtoPX(42.0)).toInt());
            cs.constrainHeight(scrollButton.id, (Utils.convertDPtoPX(22.0)).toInt());

            val cInnerscrollBarContainer = ConstraintSet()
            cInnerscrollBarContainer.clone(scrollViewContainer)
            // Here the seek bar's width of 0 means match constraint and its height is 8 dp, the
            // mirror of the rotated case.
            cInnerscrollBarContainer.constrainWidth(scrollBarSeek.id, 0);
            cInnerscrollBarContainer.constrainHeight(
                scrollBarSeek.id,
                Utils.convertDPtoPX(8.0).toInt()
            );
            cInnerscrollBarContainer.clear(scrollBarSeek.id, ConstraintSet.TOP)
            cInnerscrollBarContainer.connect(
                scrollBarSeek.id,
                ConstraintSet.END,
                scrollViewContainer.id,
                ConstraintSet.END
            )
            cInnerscrollBarContainer.applyTo(scrollViewContainer)
        }
        // The inner seek bar constraints are applied first and the outer strip constraints last.
        cs.applyTo(scrollBarContainer);

        // Each tap on the scroll button shows or hides the overlay chart.
        scrollButton.setOnClickListener {
            toggleOffScroll();
        }
    }

    private fun toggleOffScroll() {
        // ValueAnimator.ofInt(1) is used only for its animatedFraction over 300 ms: when the
        // overlay is hidden it fades in while the seek bar fades out, and the reverse otherwise.
        // At the end the button icon flips direction and touch is enabled on the scroll chart
        // after fading in, or disabled after fading out.
        val sheen = ValueAnimator.ofInt(1)
        if (scrollChartContainer.alpha == 0f) {
            sheen.addUpdateListener { animation ->
                scrollChartContainer.alpha = (1f * animation.animatedFraction)
                scrollBarSeek.alpha = (1 - 1f * animation.animatedFraction)
            }
            sheen.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation : Animator) {
                    val scrollBtnDrawable: Int
                    if (reportPresenter.chartView?.isRotated() == true) {
                        scrollBtnDrawable =
                            if (AppProperties.isNightMode()) R.drawable.scroll_left_black else R.drawable.scroll_left_white
                    } else {
                        scrollBtnDrawable =
                            if (AppProperties.isNightMode()) R.drawable.scroll_dwon_black else R.drawable.scroll_dwon_white
                    }
                    scrollButton.background = ContextCompat.getDrawable(
                        scrollButton.context,
                        scrollBtnDrawable
                    )
                    scrollChartContainer.alpha = 1f
                    scrollChartView?.setTouchEnabled(true)
                }
            })
        } else {
            sheen.addUpdateListener { animation ->
                scrollChartContainer.alpha = (1 - 1f * animation.animatedFraction)
                scrollBarSeek.alpha = (1f * animation.animatedFraction)
            }
            sheen.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation : Animator) {
                    val scrollBtnDrawable: Int
                    if (reportPresenter.chartView?.isRotated() == true) {
                        scrollBtnDrawable =
                            if (AppProperties.isNightMode()) R.drawable.scroll_right_black else R.drawable.scroll_right_white
                    } else {
                        scrollBtnDrawable =
                            if (AppProperties.isNightMode()) R.drawable.scroll_up_black else R.drawable.scroll_up_white
                    }
                    scrollButton.background = ContextCompat.getDrawable(
                        scrollButton.context,
                        scrollBtnDrawable
                    )
                    scrollChartContainer.alpha = 0f
                    scrollChartView?.setTouchEnabled(false)
                }
            })
        }
        sheen.duration = 300
        sheen.start()
    }

    fun updateScrollChartData(chartData: ChartData?, chartType: DashboardsChartType) {
        // Only bar-family charts other than Bullet have a scroll chart; for all other types
        // nothing happens.
        if (!chartType.isBarFamily() || chartType == DashboardsChartType.Bullet) return
        if (chartData != null) {
            scrollChartView?.xAxis?.customCategoryOrder =
                reportPresenter.chartView?.xAxis?.customCategoryOrder
            // The bar count decides crowding. Multi-bar charts use categories times visible data
            // sets, for example 12 × 3 = 36; a single data set uses its visible entry count;
            // several data sets otherwise use the category count.
            val noOfRenderBars = if (chartType.isMultiBar()) {
                chartData.defaultXOrder.size * chartData.visibleDataSetCount;
            } else {
                if (chartData.dataSetCount <= 1) {
                    chartData.getVisibleEntryCount();
                } else {
                    chartData.defaultXOrder.size;
                }
            }
            // With a 900 px content width and 36 bars each bar gets 25 px, above 7 dp at a density
            // of 3 (21 px), so it is not crowded; 200 bars give 4.5 px and count as crowded. A
            // rotated scroll chart divides the content height instead. Zero bars give an infinite
            // float quotient, which counts as not crowded.
            val contentWPx =
                reportPresenter.chartView?.viewPortHandler?.contentWidth() ?: 0f;
            val contentHPx =
                reportPresenter.chartView?.viewPortHandler?.contentHeight() ?: 0f;
            // Less than 7dp of room per bar: size bars relatively instead of in fixed pixels
            val isCrowded =
                (if (scrollChartView?.isRotated() == true) contentHPx / noOfRenderBars < Utils.convertDPtoPX(
                    7.0
                ) else contentWPx / noOfRenderBars < Utils.convertDPtoPX(7.0));
            // The scroll chart also calls back into this handler, which is how onPreDraw and
            // onShapesPrepared draw its viewport window and colour its bars.
            scrollChartView?.setPreRenderCallBack(this)
            scrollChartView?.setData(chartData, true);
            (scrollChartView?.getPlotOptions()?.get(ZChart.ChartType.BAR) as? BarPlotOptions)?.apply {
                // Crowded bars drop the pixel limits and use fractional widths (0.7 of a slot,
                // with group and bar spacing for multi-bar); otherwise bars are held between 3 and
                // 5 dp with 1 dp gaps, plus 3 dp between groups for multi-bar.
                if (isCrowded) {
                    barMaxWidPx = 0f;
                    barMinWidPx = 0f;
                    if (!chartType.isMultiBar()) {
                        fBarWidth = 0.7f
                    } else {
                        fBarWidth = 0.7f;
                        fGroupSpace = 0.2f;
                        fBarSpace = 0.1f;
                    }
                } else {
                    barMinWidPx = Utils.convertDPtoPX(3.0).toFloat();
                    barMaxWidPx = Utils.convertDPtoPX(5.0).toFloat();
                    barSpacePx = Utils.convertDPtoPX(1.0).toFloat();
                    if (chartType.isMultiBar()) {
                        groupSpacePx = Utils.convertDPtoPX(3.0).toFloat()
                    }
                }
                setFitBars(true)
                isStack = chartType.isStacked()
                segmentSpacePx = 0f
            }
            // An exception from the scroll chart's refresh is logged and swallowed rather than
            // propagated; animateXY(0, 0) then draws the result at once.
            try {
                scrollChartView?.notifyDataSetChanged(true)
            } catch (e: Exception) {
                Log.i("Chart Exception", "notifyDataSetChanged Handled");
            }
            scrollChartView?.animateXY(0, 0);
        }

        // Runs even when chartData is null: the strip fades in over 300 ms when the main chart can
        // scroll in either horizontal direction and is not already fully shown, and fades out when
        // it cannot scroll and is not already hidden.
        val isAlreadyVisible: Boolean
        isAlreadyVisible = scrollBarContainer.alpha == 1f
        if (reportPresenter.chartView?.canScrollHorizontally(-1) == true ||
            reportPresenter.chartView?.canScrollHorizontally(1) == true
        ) {
            if (!isAlreadyVisible) {
                val sheen = ValueAnimator.ofInt(1)
                sheen.addUpdateListener { animation ->
                    scrollBarContainer.alpha =
                        (1f * animation.animatedFraction)
                }
                sheen.duration = 300
                sheen.start()
            }
        } else {
            if (scrollBarContainer.alpha != 0f) {
                val sheen = ValueAnimator.ofInt(1)
                sheen.addUpdateListener { animation ->
                    scrollBarContainer.alpha =
                        (1 - 1f * animation.animatedFraction)
                }
                sheen.duration = 300
                sheen.start()
            }
        }

    }

    private fun setupScrollChart() {
        // Builds the overview chart in its own container, hiding its legend, tooltip, axes and
        // labels and zeroing offsets so the bars fill the strip. Its rotation, x category order
        // and y axes follow the main chart; if the container returns no chart, nothing changes.
        scrollChartContainer.instantiate()?.let { chart ->
            scrollChartView = chart
            scrollChartContainer.legend.apply {
                setEnable(false)
                position = LegendView.Position.BOTTOM

            }

            scrollChartContainer.tooltipView.apply {
                setEnable(false)
                setType(TooltipView.ToolTipType.HORIZONTAL)
            }

            chart.isRotated = reportPresenter.chartView?.isRotated == true

            //Common Settings
            chart.xAxis.apply {
                isVisible = false
                scaleType = AxisBase.ScaleType.ORDINAL
                setDrawAxisLine(false)
                setDrawGridLines(false)
                drawLabels = false
                position = XAxis.XAxisPosition.BOTTOM
                customCategoryOrder = reportPresenter.chartView?.xAxis?.customCategoryOrder
            }

            // Taps go to a bar tap handler and pans to a ScrollBarPanHandler tied to the main
            // chart, or to no handler when there is no main chart; long presses are disabled.
            chart.tapEventListener.handler = BarTapHandler()
            chart.setTouchEnabled(true)
            chart.scrollEventListener.handler =
                reportPresenter.chartView?.let { ScrollBarPanHandler(it) }
            chart.longPressEventListener.setEnable(false)

            (reportPresenter.chartView?.yAxisList ?: mutableListOf()).forEach { yAxis ->
                val _yAxis: YAxis = chart.getYAxis(yAxis.axisIndex) ?: chart.createYAxis(yAxis.axisDependency)
                _yAxis.apply {
                    isVisible = false
                    isEnabled = yAxis.isEnabled
                    setAxisIndex(yAxis.axisIndex)
                    isInverted = reportPresenter.chartView?.isRotated == true
                    axisOffset = 0f
                    xOffset = 0f
                    yOffset = 0f
                    mLabelHeight = 0
                    mLabelRotatedHeight = 0
                }
            }

            // The chart's minimum offset is zeroed and the x axis gets the same zero offsets and
            // label heights as the y axes.
            chart.setMinOffset(0f)

            chart.xAxis.apply {
                axisOffset = 0f
                xOffset = 0f
                yOffset = 0f
                mLabelHeight = 0
                mLabelRotatedHeight = 0
            }
        }
    }

    private fun setupScroll(chartType: DashboardsChartType) {
        // Sets the heat map slider and scroll strip visibility and the chart container margins for
        // this chart type. Bar-family charts other than Bullet reserve 17 dp for a 45 dp strip, at
        // the container's start when rotated and below it otherwise, each strip inset 5 dp from
        // its parent edge.
        val set = ConstraintSet()
        if (DashboardsChartType.HeatMap == chartType)
            heatMapSlider.visibility = View.VISIBLE
        else
            heatMapSlider.visibility = View.GONE

        if (chartType.isBarFamily() && chartType != DashboardsChartType.Bullet) {
            if (reportPresenter.reportProperties?.rotated == true) {
                scrollBarContainer.visibility = View.VISIBLE
                set.clone(chartContainerConstraintLayout)

                set.connect(
                    container.id,
                    ConstraintSet.START,
                    chartContainerConstraintLayout.id,
                    ConstraintSet.START,
                    Utils.convertDPtoPX(17.0).toInt()
                )
                set.connect(
                    scrollBarContainer.id,
                    ConstraintSet.TOP,
                    chartContainerConstraintLayout.id,
                    ConstraintSet.TOP,
                    Utils.convertDPtoPX(5.0).toInt()
                )
                set.constrainWidth(scrollBarContainer.id, Utils.convertDPtoPX(45.0).toInt())
            } else {
                scrollBarContainer.visibility = View.VISIBLE
                set.clone(chartContainerConstraintLayout)

                set.connect(
                    container.id,
                    ConstraintSet.BOTTOM,
                    chartContainerConstraintLayout.id,
                    ConstraintSet.BOTTOM,
                    Utils.convertDPtoPX(17.0).toInt()
                )
                set.connect(
                    scrollBarContainer.id,
                    ConstraintSet.END,
                    chartContainerConstraintLayout.id,
                    ConstraintSet.END,
                    Utils.convertDPtoPX(5.0).toInt()
                )
                set.constrainHeight(scrollBarContainer.id, Utils.convertDPtoPX(45.0).toInt())
            }
        } else {
            //end margin leaves room for the heat map slider in landscape
            val margin_End = if (chartType == DashboardsChartType.HeatMap && isLandscape())
                Utils.convertDPtoPX(44.0).toInt() else 0

            //bottom margin, larger for the heat map slider in portrait
            val margin_Bottom = (if (chartType == DashboardsChartType.HeatMap && !isLandscape())
                Utils.convertDPtoPX(44.0) else Utils.convertDPtoPX(17.0)).toInt()
            // Other charts hide the strip and connect the container to all four sides of its
            // parent, with its top below the combination selector and the end and bottom margins
            // computed above.
            scrollBarContainer.visibility = View.GONE
            set.connect(
                container.id,
                ConstraintSet.START,
                chartContainerConstraintLayout.id,
                ConstraintSet.START
            )
            set.connect(
                container.id,
                ConstraintSet.TOP,
                combinationTypeSelection.id,
                ConstraintSet.BOTTOM
            )
            set.connect(
                container.id,
                ConstraintSet.END,
                chartContainerConstraintLayout.id,
                ConstraintSet.END,
                margin_End
            )
            set.connect(
                container.id,
                ConstraintSet.BOTTOM,
                chartContainerConstraintLayout.id,
                ConstraintSet.BOTTOM,
                margin_Bottom
            )
        }
        set.applyTo(chartContainerConstraintLayout)
    }


    fun resetChartView() {
        // Clears the reset request first so the observer does not fire again, drops the selected
        // data set, deselects only when something is selected, then calls plotAffected and
        // invalidates to redraw the chart.
        reportPresenter.resetChart.postValue(null)
        reportPresenter.chartView?.setLastSelectedDataSet(null)
        if (reportPresenter.chartView?.lastSelectedEntries != null)
            reportPresenter.chartView?.selectEntry(null)
        reportPresenter.chartView?.plotAffected()
        reportPresenter.chartView?.invalidate()

    }

    /**
     * Records a filter that has already been applied to the chart. Removing data sets from a combo
     * chart first updates the combo types and their selector, and an open change chart view is
     * closed. Each removed data set, or each group of entries sharing an x value, becomes one
     * filter record in a Filter state of history.
     */
    private fun filterPerformed(
        datasetRemoved: Boolean,
        entries: List<Entry>?,
        dataSets: List<DataSet>?
    ) {
        var filterSplitEntries = mutableListOf<List<Entry>>()
        if (datasetRemoved) {
            if (reportPresenter.reportProperties?.metaChartType == DashboardsChartType.Combo) {
                ChartUtils.updatedComboChartTypes(
                    reportPresenter.chartView,
                    reportPresenter.reportProperties?.reportData?.chartData?.comboTypes ?: arrayListOf()
                )
                (combinationTypeSelection.adapter)?.notifyDataSetChanged()
            }
        }
        // The filter request is cleared after the combo update so the observer does not run again.
        reportPresenter.filterDetails.postValue(null)
        if (reportPresenter.changeChartViewShown) {
            reportPresenter.changeChartViewShown = false
            viewToActivity.changeChartTapped()
        }
        if (datasetRemoved) {
            // If the current state is not a Filter state, a new Filter state is built around the
            // current chart, one record per data set is added, and the state is saved to history;
            // otherwise the records go into the current state. A missing chart view returns from
            // the whole method, so nothing after it runs.
            var reportViewState: ReportViewState.Operation? =
                reportPresenter.history?.currentState?.operation

            if (reportViewState != ReportViewState.Operation.Filter) {
                reportPresenter.reportProperties?.let { reportProperty ->
                    ReportViewState(
                        reportProperty,
                        reportPresenter.chartView ?: return,
                        ReportViewState.Operation.Filter
                    ).apply {
                        (dataSets ?: arrayListOf()).forEach {
                            this.saveFilterState(datasetRemoved, entries, arrayListOf(it))
                            reportPresenter.chartView?.let {
                                reportPresenter.history?.currentState?.chartView = it
                            }
                        }
                        reportPresenter.history?.saveState(this)
                    }
                }
            } else {
                (dataSets ?: arrayListOf()).forEach { dataSet ->
                    reportPresenter.history?.currentState?.saveFilterState(
                        datasetRemoved,
                        entries,
                        arrayListOf(dataSet)
                    )
                    reportPresenter.chartView?.let {
                        reportPresenter.history?.currentState?.chartView = it
                    }
                }
            }
        } else {
            // one group per distinct x value (the x string, or x when it has none)
            entries?.distinctBy { it.xString ?: it.x }?.forEach { entry ->
                filterSplitEntries.add(ArrayList<Entry>().apply {
                    // An entry joins a group when both x strings match and are non-null, or when x
                    // matches. Entries A and B at x 1 with "Jan" and C at x 2 with "Feb" give
                    // groups [A, B] and [C], each saved as its own record.
                    entries.filter { (it.xString == entry.xString && it.xString != null) || it.x == entry.x }
                        .forEach {
                            add(it)
                        }
                })
            }

            // The current operation is read again for each group, and a new Filter state is made
            // for a group only when history's current operation is not Filter at that moment.
            filterSplitEntries.forEach { filterSplitEntry ->
                var reportViewState: ReportViewState.Operation? =
                    reportPresenter.history?.currentState?.operation

                if (reportViewState != ReportViewState.Operation.Filter) {
                    reportPresenter.reportProperties?.let { reportProperty ->
                        ReportViewState(
                            reportProperty,
                            reportPresenter.chartView ?: return,
                            ReportViewState.Operation.Filter
                        ).apply {
                            this.saveFilterState(datasetRemoved, filterSplitEntry, dataSets)
                            reportPresenter.history?.saveState(this)
                        }
                    }
                } else {
                    reportPresenter.history?.currentState?.saveFilterState(
                        datasetRemoved,
                        filterSplitEntry,
                        dataSets
                    )
                    reportPresenter.chartView?.let {
                        reportPresenter.history?.currentState?.chartView = it
                    }
                }
            }
        }
        // After recording, the action bar is revalidated, y axes are swapped if needed, and
        // bar-family charts refresh the scroll chart from a copy of the data.
        viewToActivity.validateActionBar()
        swapAxisIfNeeded()
        if (reportPresenter.reportProperties?.reportData?.chartType?.isBarFamily() == true) {
            val chartType = reportPresenter.reportProperties?.reportData?.chartType ?: return
            updateScrollChartData(
                reportPresenter.chartView?.data?.copy(),
                chartType
            )
        }
    }

    /**
     * Undoes filter records after the data was restored on the chart. It changes history only when
     * the current state is a Filter state and a chart exists. Each restored data set or entry
     * removes the first matching record; when the filter stack empties in a non-Initial state, the
     * previous state is popped from the state stack and restored.
     */
    fun filterUndoPerformed(datasetAdded: Boolean, entries: List<Entry>?, dataSets: List<DataSet>?) {
        reportPresenter.filterDetails.postValue(null)
        if (datasetAdded) {
            if (reportPresenter.reportProperties?.metaChartType == DashboardsChartType.Combo) {
                ChartUtils.updatedComboChartTypes(
                    reportPresenter.chartView,
                    reportPresenter.reportProperties?.reportData?.chartData?.comboTypes ?: arrayListOf()
                )
                combinationTypeSelection.adapter?.notifyDataSetChanged()
            }
        }

        val history = reportPresenter.history
        if (history != null && history.currentState.operation == ReportViewState.Operation.Filter) {
            val chartView = reportPresenter.chartView
            if (chartView != null) {
                history.currentState.chartView = chartView
                if (datasetAdded) {
                    dataSets?.forEach { dataSet ->
                        val filterStack = history.currentState.filterStack
                        for (index in 0 until filterStack.size) {
                            val filterState = filterStack[index]
                            // A data set record matches when it removed data sets and its first
                            // data set is this one; only the first match is removed.
                            if (filterState.dataSetRemoved && filterState.dataSets?.firstOrNull() == dataSet) {
                                history.currentState.removeState(filterState)
                                break
                            }
                        }
                        // Once the stack is empty, history steps back: undoing the single
                        // remaining record of a Filter state pops and restores the state that was
                        // stacked before it.
                        if (history.currentState.filterStack.size == 0 && history.currentState.operation != ReportViewState.Operation.Initial) {
                            history.restoreState(history.stateStack.pop())

                        }
                    }
                } else {
                    entries?.forEach { entry ->
                        val filterStack = history.currentState.filterStack
                        for (index in 0 until filterStack.size) {
                            val filterState = filterStack[index]
                            // Data set records are skipped; an entry record matches when its first
                            // entry is this entry, so a record holding a group of entries is found
                            // through its first member only.
                            if (filterState.dataSetRemoved) {
                                continue
                            }
                            if (filterState.entries?.firstOrNull() == entry) {
                                history.currentState.removeState(filterState)
                                break
                            } else {
                                continue
                            }
                        }
                        if (history.currentState.filterStack.size == 0 && history.currentState.operation != ReportViewState.Operation.Initial) {
                            history.restoreState(history.stateStack.pop())
                        }
                    }
                }
                viewToActivity.validateActionBar()
            }
        }
        swapAxisIfNeeded()
        // The chart type is checked for null here before the forced unwrap below.
        if (reportPresenter.reportProperties?.reportData?.chartType?.isBarFamily == true &&
            reportPresenter.reportProperties?.reportData?.chartType != null) {
            updateScrollChartData(reportPresenter.chartView?.data?.copy(),
                reportPresenter.reportProperties?.reportData?.chartType!!
            )
        }
    }

    // Swaps visible but disabled y axes with hidden enabled ones
    private fun swapAxisIfNeeded() {
        val chartView= reportPresenter.chartView
        // Only charts with more than three y axes are considered. Each visible but disabled axis
        // is hidden and swapped with the next hidden but enabled one, in list order, until the
        // hidden list runs out: with disabled [a1] and hidden [a3, a4], a3 becomes visible, a1
        // hidden, and the axes with indices 1 and 3 are swapped.
        if (chartView != null && chartView.yAxisList.size > 3) {
            val disabledAxis = chartView.yAxisList.filter { yAxis -> yAxis.isVisible && !yAxis.isEnabled }.toMutableList()
            val hiddenAxis = chartView.yAxisList.filter { yAxis -> !yAxis.isVisible && yAxis.isEnabled }.toMutableList()
            if (disabledAxis.isNotEmpty() && hiddenAxis.isNotEmpty()) {
                disabledAxis.forEach { yAxis ->
                    val newYAxis = hiddenAxis.removeAt(0)
                    newYAxis.isVisible = true
                    yAxis.isVisible = false
                    chartView.swapAxis(yAxis.axisIndex, newYAxis.axisIndex)
                    if (hiddenAxis.isEmpty()) {
                        return
                    }
                }
            }
        }
    }

    fun updateHeatMapSlider(legendEntries: List<LegendEntry>?) {
        // Fills the slider only when the legend is continuous, which initializeChart sets for heat
        // maps; a null list leaves the slider unchanged.
        if (container.legend.isContinuousLegend) {
            legendEntries?.let { legendEntries ->
                val tickList = arrayListOf<Any>()
                val colorList = arrayListOf<Int>()
                // The first legend entry decides the mode. A linear entry supplies its ticks from
                // a DoubleArray and its colours directly; otherwise each entry adds one tick and
                // one colour, using the data set's label and colour for discrete entries and the
                // entry's data and first colour for the rest.
                if (legendEntries[0].type == ColorAxis.Type.LINEAR) {
                    val data = legendEntries.firstOrNull()?.data as? DoubleArray
                    data?.let {
                        data.forEach { tickList.add(it) }
                        legendEntries[0].colors.forEach { color -> colorList.add(color) }
                    }
                } else {
                    legendEntries.forEach { legendEntry ->
                        if (legendEntry.type == ColorAxis.Type.DISCRETE) {
                            (legendEntry.data as? DataSet)?.let { dataSet ->
                                tickList.add(dataSet.label)
                                colorList.add(dataSet.color)
                            }
                        } else {
                            tickList.add(legendEntry.data)
                            colorList.add(legendEntry.colors[0])
                        }
                    }
                }
                val colors = IntArray(colorList.size)
                // Colours are copied into an IntArray through their string form; any value that
                // does not parse becomes 0.
                colorList.forEachIndexed { index, i -> colors[index] = i.toString().toIntOrNull() ?: 0 }
                heatMapSlider.colors = colors
                heatMapSlider.values = tickList as? MutableList<Any?>
                // isLinear also drives updateRangeSliderLabelFlag, which reapplies the min and max
                // label setting when the scale gesture mode is turned off.
                heatMapSlider.isLinear = legendEntries[0].type == ColorAxis.Type.LINEAR

                val colorValueFormatter = reportPresenter.reportProperties?.reportData?.chartData?.colorValueFormatter
                val rangeSliderConfig = RangeSliderConfig().apply {
                    // The slider is vertical in landscape, forwards each selected range to
                    // ChartUtils.rangeSliderSelected for the current chart, formats labels with
                    // the report's colour value formatter, and shows min and max labels only for a
                    // linear scale.
                    isVertical = isLandscape()
                    rangeSliderActionListener = object: RangeSlider.RangeSliderActionListener {
                        override fun rangeSelected(values: List<Any?>) {
                            val chartView = reportPresenter.chartView
                            if (chartView != null) {
                                @Suppress("UNCHECKED_CAST") ChartUtils.rangeSliderSelected(chartView, values as List<Any>)
                            }
                        }
                    }
                    rangeSliderLabelFormatter = HeatMapSliderLabelFormatter(colorValueFormatter)
                    isShowMinMaxLabels = heatMapSlider.isLinear
                    labelColor = AppProperties.textColor
                    filterAlpha = 152
                    filterColor = AppProperties.invertedTextColor
                    trackerHeightDP = 20f
                }
                heatMapSlider.rangeSliderConfig = rangeSliderConfig
            }
        }
    }

    override fun onPreDraw(graph: ZChart?, canvas: Canvas?, paint: Paint?) {
        // Draws only on the scroll chart: a rectangle marking the main chart's visible x range,
        // mapped into the scroll chart's pixels. If the range is 10 to 20 and those map to 100 and
        // 300 px, an unrotated rectangle starts at 100 px, is 200 px wide and spans the content
        // height; rotated, the mapped values become y and height across the content width.
        if (canvas != null && paint != null && scrollChartView == graph && graph != null) {
            val min = reportPresenter.chartView?.xAxis?.currentAxisMin ?: 0.0
            val max = reportPresenter.chartView?.xAxis?.currentAxisMax ?: 0.0
            val shape = BarShape()
            if (reportPresenter.chartView?.isRotated == true) {
                val minX = graph.xTransformer.getPixelForValue(min)
                val maxX = graph.xTransformer.getPixelForValue(max)
                shape.x = graph.viewPortHandler.contentRect.left
                shape.width = graph.viewPortHandler.contentRect.width()
                shape.y = minX
                shape.height = maxX - minX
            } else {
                val minX = graph.xTransformer.getPixelForValue(min)
                val maxX = graph.xTransformer.getPixelForValue(max)
                shape.x = minX
                shape.width = maxX - minX
                shape.y = graph.viewPortHandler.contentTop()
                shape.height = graph.viewPortHandler.contentHeight()
            }
            shape.color = AppProperties.selectionLayerScroll
            shape.draw(canvas, paint)
        }

    }

    override fun onPostDraw(graph: ZChart, canvas: Canvas?, paint: Paint?) {
        // Post-draw work for both charts is passed to ChartUtils.
        ChartUtils.onPostDraw(graph, canvas, paint)
    }

    override fun onShapesPrepared(graph: ZChart, map: HashMap<ZChart.ChartType, IPlotObject>?) {
        // For the scroll chart, bars inside the main chart's visible x range get the highlight
        // colour and the rest the dimmed colour, and the seek bar is moved to the matching
        // fraction of the full x range.
        if (scrollChartView == graph) {
            scrollChartView?.apply {
                val min = reportPresenter.chartView?.xAxis?.currentAxisMin ?: 0.0
                val max = reportPresenter.chartView?.xAxis?.currentAxisMax ?: 0.0
                val difference = max - min
                // xRange falls back to 1 when there is no main chart.
                val range = reportPresenter.chartView?.xRange ?: 1.0
                val barShapes = (map?.get(ZChart.ChartType.BAR) as? BarPlotObject)?.barSeries?.shapeList
                barShapes?.forEach {
                    val barShape = it as? BarShape
                    val entry = barShape?.data as? Entry
                    if (entry != null) {
                        if (min <= entry.x && entry.x <= max) {
                            barShape.color = AppProperties.scrollHighlightColor
                        } else {
                            barShape.color = AppProperties.scrollNonHighLightColor
                        }
                    }
                }
                // With xChartMin 0, xRange 50 and a visible range of 10 to 20, start is 0.2 and
                // end 0.4. A zero range can give NaN, and then the seek bar is not updated.
                val start = (min - (reportPresenter.chartView?.xChartMin ?: 0.0)) / range
                val end = start + (difference / range)
                if (!start.isNaN() && !end.isNaN()) {
                    scrollBarSeek.update(0.0, 1.0, start, end)
                }
                val lastSelectedEntries = lastSelectedEntries
                val entry = lastSelectedEntries?.firstOrNull()
                // A selection on the scroll chart is not kept: it is cleared, the main chart's
                // selection is reset, the scroll chart's pending viewport jobs are cancelled, and
                // the main chart is moved over 500 ms to the entry's x minus 0.5 and its y, on
                // that entry's axis.
                if (entry != null) {
                    setLastSelectedDataSet(null)
                    selectEntry(null)
                    resetChartView()
                    clearAllViewportJobs()
                    CommonHelper.moveViewToAnimated(reportPresenter.chartView,entry.x - 0.5, entry.y, getData().getDataSetForEntry(entry).axisIndex, ChartsViewHandlerShapesAnimatorListener(entry), 500)
                }
            }
        } else {
            // For the main chart, shape preparation goes to ChartUtils along with the heat map
            // slider, and the scroll chart is marked affected and redrawn so its highlight follows
            // the main chart.
            ChartUtils().onShapesPrepared(graph, map,false, true, heatMapSlider)
            scrollChartView?.plotAffected()
            scrollChartView?.invalidate()
        }
    }

    // Rearranges the chart, drill path, tooltip and navigation views when in landscape orientation.
    private fun layoutView() {
        // Only landscape is rearranged; in portrait the layout is left as it is.
        if (AppDelegate.isLandscape()) {
            val constraintSet: ConstraintSet = ConstraintSet()
            constraintSet.clone(reportRootView)

            // Axis charts stack a 44 dp tooltip strip, a 32 dp drill path and the chart from top
            // to bottom, with the step buttons at the drill path's corners and the drill options
            // pinned 6 dp above the bottom.
            if(reportPresenter.isAxisChart())  {

                constraintSet.clear(tooltipContainer.id)

                constraintSet.clear(drillPathRecyclerView.id)

                constraintSet.clear(chartContainerConstraintLayout.id)

                constraintSet.constrainWidth(tooltipContainer.id,ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(tooltipContainer.id, Utils.convertDPtoPX(44.0).toInt())
                constraintSet.setMargin(tooltipContainer.id, ConstraintSet.START, Utils.convertDPtoPX(16.0).toInt())
                constraintSet.setMargin(tooltipContainer.id, ConstraintSet.END, Utils.convertDPtoPX(16.0).toInt())
                constraintSet.connect(tooltipContainer.id, ConstraintSet.START, reportRootView.id, ConstraintSet.START)
                constraintSet.connect(tooltipContainer.id, ConstraintSet.TOP, reportRootView.id, ConstraintSet.TOP)
                constraintSet.connect(tooltipContainer.id, ConstraintSet.BOTTOM, drillPathRecyclerView.id, ConstraintSet.TOP)
                constraintSet.connect(tooltipContainer.id, ConstraintSet.END, reportRootView.id, ConstraintSet.END)

                constraintSet.constrainWidth(drillPathRecyclerView.id,ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(drillPathRecyclerView.id, Utils.convertDPtoPX(32.0).toInt())
                constraintSet.connect(drillPathRecyclerView.id, ConstraintSet.START, reportRootView.id, ConstraintSet.START)
                constraintSet.connect(drillPathRecyclerView.id, ConstraintSet.TOP, tooltipContainer.id, ConstraintSet.BOTTOM)
                constraintSet.connect(drillPathRecyclerView.id, ConstraintSet.BOTTOM, chartContainerConstraintLayout.id, ConstraintSet.TOP)
                constraintSet.connect(drillPathRecyclerView.id, ConstraintSet.END, reportRootView.id, ConstraintSet.END)

                constraintSet.constrainWidth(chartContainerConstraintLayout.id,ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(chartContainerConstraintLayout.id,ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.connect(chartContainerConstraintLayout.id, ConstraintSet.START, reportRootView.id, ConstraintSet.START)
                constraintSet.connect(chartContainerConstraintLayout.id, ConstraintSet.TOP, drillPathRecyclerView.id, ConstraintSet.BOTTOM)
                constraintSet.connect(chartContainerConstraintLayout.id, ConstraintSet.BOTTOM, reportRootView.id, ConstraintSet.BOTTOM)
                constraintSet.connect(chartContainerConstraintLayout.id, ConstraintSet.END, reportRootView.id, ConstraintSet.END)

                constraintSet.connect(prevButton.id, ConstraintSet.START, reportRootView.id, ConstraintSet.START)
                constraintSet.connect(prevButton.id, ConstraintSet.TOP, drillPathRecyclerView.id, ConstraintSet.TOP)

                constraintSet.connect(nextButton.id, ConstraintSet.END, reportRootView.id, ConstraintSet.END)
                constraintSet.connect(nextButton.id, ConstraintSet.TOP, drillPathRecyclerView.id, ConstraintSet.TOP)


                constraintSet.connect(drillOptionsConatiner.id, ConstraintSet.START, reportRootView.id, ConstraintSet.START)
                constraintSet.connect(drillOptionsConatiner.id, ConstraintSet.END, reportRootView.id, ConstraintSet.END)
                constraintSet.connect(drillOptionsConatiner.id, ConstraintSet.BOTTOM, reportRootView.id, ConstraintSet.BOTTOM)
                constraintSet.clear(drillOptionsConatiner.id,ConstraintSet.TOP)
                constraintSet.setMargin(
                    drillOptionsConatiner.id,
                    ConstraintSet.BOTTOM,
                    Utils.convertDPtoPX(6.0).toInt()
                )
            }
            else {


                // Other charts put a wrap-content tooltip column at the start, below a 32 dp drill
                // path across the top, with the drill options 10 dp beneath the tooltip and the
                // chart filling the space to its right; the step buttons sit in the top corners.
                constraintSet.clear(chartContainerConstraintLayout.id)

                constraintSet.connect(
                    prevButton.id,
                    ConstraintSet.START,
                    reportRootView.id,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    prevButton.id,
                    ConstraintSet.TOP,
                    reportRootView.id,
                    ConstraintSet.TOP
                )

                constraintSet.clear(prevButton.id, ConstraintSet.END)
                constraintSet.clear(prevButton.id, ConstraintSet.BOTTOM)

                constraintSet.connect(
                    nextButton.id,
                    ConstraintSet.END,
                    reportRootView.id,
                    ConstraintSet.END
                )
                constraintSet.connect(
                    nextButton.id,
                    ConstraintSet.TOP,
                    reportRootView.id,
                    ConstraintSet.TOP
                )
                constraintSet.clear(nextButton.id, ConstraintSet.START)
                constraintSet.clear(nextButton.id, ConstraintSet.BOTTOM)

                constraintSet.constrainWidth(drillPathRecyclerView.id, ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(drillPathRecyclerView.id, Utils.convertDPtoPX(32.0).toInt())
                constraintSet.setMargin(
                    drillPathRecyclerView.id,
                    ConstraintSet.TOP,
                    0
                )

                constraintSet.connect(
                    drillPathRecyclerView.id,
                    ConstraintSet.START,
                    reportRootView.id,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    drillPathRecyclerView.id,
                    ConstraintSet.TOP,
                    reportRootView.id,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    drillPathRecyclerView.id,
                    ConstraintSet.END,
                    reportRootView.id,
                    ConstraintSet.END
                )
                constraintSet.clear(drillPathRecyclerView.id, ConstraintSet.BOTTOM)

                constraintSet.setVerticalChainStyle(tooltipContainer.id, ConstraintSet.CHAIN_PACKED)
                constraintSet.setVerticalBias(tooltipContainer.id, 0.0F)
                constraintSet.constrainWidth(tooltipContainer.id,ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(tooltipContainer.id, ConstraintSet.WRAP_CONTENT)
                constraintSet.constrainedHeight(tooltipContainer.id,true)
                constraintSet.connect(tooltipContainer.id, ConstraintSet.START, reportRootView.id, ConstraintSet.START)
                constraintSet.connect(tooltipContainer.id, ConstraintSet.TOP, drillPathRecyclerView.id, ConstraintSet.BOTTOM)

                constraintSet.connect(tooltipContainer.id, ConstraintSet.BOTTOM, drillOptionsConatiner.id, ConstraintSet.TOP)
                constraintSet.connect(tooltipContainer.id, ConstraintSet.END, chartContainerConstraintLayout.id, ConstraintSet.START)

                constraintSet.constrainWidth(chartContainerConstraintLayout.id,ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.constrainHeight(chartContainerConstraintLayout.id,ConstraintSet.MATCH_CONSTRAINT)
                constraintSet.connect(chartContainerConstraintLayout.id, ConstraintSet.START, tooltipContainer.id, ConstraintSet.END)
                constraintSet.connect(chartContainerConstraintLayout.id, ConstraintSet.TOP, drillPathRecyclerView.id, ConstraintSet.BOTTOM)
                constraintSet.connect(chartContainerConstraintLayout.id, ConstraintSet.BOTTOM, reportRootView.id, ConstraintSet.BOTTOM)
                constraintSet.connect(chartContainerConstraintLayout.id, ConstraintSet.END, reportRootView.id, ConstraintSet.END)

                constraintSet.connect(drillOptionsConatiner.id, ConstraintSet.START, tooltipContainer.id, ConstraintSet.START)
                constraintSet.connect(drillOptionsConatiner.id, ConstraintSet.END, tooltipContainer.id, ConstraintSet.END)
                constraintSet.clear(drillOptionsConatiner.id,ConstraintSet.BOTTOM)
                constraintSet.connect(drillOptionsConatiner.id, ConstraintSet.TOP, tooltipContainer.id, ConstraintSet.BOTTOM)
                constraintSet.setMargin(
                    drillOptionsConatiner.id,
                    ConstraintSet.TOP,
                    Utils.convertDPtoPX(10.0).toInt()
                )
            }
            constraintSet.applyTo(reportRootView)
            // forceLayout asks for a new layout pass with the applied constraints.
            reportRootView.forceLayout()
        }

    }

    // In landscape, axis charts show the total beside a horizontal tooltip list;
    // other charts stack the total and the list vertically.
    private fun layoutTooltipView(selectedEntryNull: Boolean) {
		// Starts from vertical every time, so portrait and non-axis charts always get a vertical
		// list; only landscape axis charts switch it to horizontal.
		verticalManager.setOrientation(RecyclerView.VERTICAL)

		if (AppDelegate.isLandscape()) {
			if (reportPresenter.isAxisChart()) {
				verticalManager.setOrientation(RecyclerView.HORIZONTAL)
				val totalContainerConstraintsSet = ConstraintSet()
				totalContainerConstraintsSet.clone(tooltipContainer)
				// The caller passes tooltipData.entrySelection as selectedEntryNull. When it is
				// true the total container gets zero percent width so the list takes the whole
				// strip; otherwise the total takes a quarter of it, both 44 dp tall.
				if (selectedEntryNull) {
					totalContainerConstraintsSet.constrainPercentWidth(tooltipTotalContainer.id, 0f)
				} else {
					totalContainerConstraintsSet.constrainPercentWidth(tooltipTotalContainer.id, 0.25f)
				}
				totalContainerConstraintsSet.constrainWidth(tooltipTotalContainer.id, 0)
				totalContainerConstraintsSet.constrainHeight(tooltipTotalContainer.id, Utils.convertDPtoPX(44.0).toInt())
				totalContainerConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.START, tooltipContainer.id, ConstraintSet.START)
				totalContainerConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.TOP, tooltipContainer.id, ConstraintSet.TOP)
				totalContainerConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.BOTTOM, tooltipContainer.id, ConstraintSet.BOTTOM)
				totalContainerConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.END, tooltipRecyclerView.id, ConstraintSet.START)

				totalContainerConstraintsSet.setMargin(tooltipRecyclerView.id, ConstraintSet.BOTTOM, 0)
				tooltipRecyclerView.setPadding(tooltipRecyclerView.paddingLeft, tooltipRecyclerView.paddingTop, tooltipRecyclerView.paddingRight, 0)
				totalContainerConstraintsSet.constrainWidth(tooltipRecyclerView.id, 0)
				totalContainerConstraintsSet.constrainHeight(tooltipRecyclerView.id, Utils.convertDPtoPX(44.0).toInt())
				totalContainerConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.START, tooltipTotalContainer.id, ConstraintSet.END)
				totalContainerConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.TOP, tooltipContainer.id, ConstraintSet.TOP)
				totalContainerConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.END, tooltipContainer.id, ConstraintSet.END)
				totalContainerConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.BOTTOM, tooltipContainer.id, ConstraintSet.BOTTOM)
				Log.i("Tooltip", "Constraints Updated")
				totalContainerConstraintsSet.applyTo(tooltipContainer)


				// The total label stacks above the value with no margins, and the value is aligned
				// to the start.
				val totalLabelContainerConstraintsSet = ConstraintSet()
				totalLabelContainerConstraintsSet.clone(tooltipTotalContainer)
				totalLabelContainerConstraintsSet.constrainWidth(tooltipTotalLabel.id, 0)
				totalLabelContainerConstraintsSet.constrainHeight(tooltipTotalLabel.id, WRAP_CONTENT)
				totalLabelContainerConstraintsSet.connect(tooltipTotalLabel.id, ConstraintSet.START, tooltipTotalContainer.id, ConstraintSet.START)
				totalLabelContainerConstraintsSet.connect(tooltipTotalLabel.id, ConstraintSet.TOP, tooltipTotalContainer.id, ConstraintSet.TOP)
				totalLabelContainerConstraintsSet.connect(tooltipTotalLabel.id, ConstraintSet.END, tooltipTotalContainer.id, ConstraintSet.END)
				totalLabelContainerConstraintsSet.connect(tooltipTotalLabel.id, ConstraintSet.BOTTOM, tooltipTotalValue.id, ConstraintSet.TOP)
				val margin = Utils.convertDPtoPX(8.0).toInt()
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalLabel.id, ConstraintSet.START, 0)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalLabel.id, ConstraintSet.TOP, 0)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalLabel.id, ConstraintSet.END, 0)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalLabel.id, ConstraintSet.BOTTOM, 0)

				totalLabelContainerConstraintsSet.constrainWidth(tooltipTotalValue.id, 0)
				totalLabelContainerConstraintsSet.constrainHeight(tooltipTotalValue.id, WRAP_CONTENT)
				totalLabelContainerConstraintsSet.connect(tooltipTotalValue.id, ConstraintSet.START, tooltipTotalContainer.id, ConstraintSet.START)
				totalLabelContainerConstraintsSet.connect(tooltipTotalValue.id, ConstraintSet.TOP, tooltipTotalLabel.id, ConstraintSet.BOTTOM)
				totalLabelContainerConstraintsSet.connect(tooltipTotalValue.id, ConstraintSet.END, tooltipTotalContainer.id, ConstraintSet.END)
				totalLabelContainerConstraintsSet.connect(tooltipTotalValue.id, ConstraintSet.BOTTOM, tooltipTotalContainer.id, ConstraintSet.BOTTOM)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalValue.id, ConstraintSet.START, 0)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalValue.id, ConstraintSet.TOP, 0)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalValue.id, ConstraintSet.END, 0)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalValue.id, ConstraintSet.BOTTOM, 0)
				totalLabelContainerConstraintsSet.applyTo(tooltipTotalContainer)
				tooltipTotalValue.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
			}
			else {
				val tooltipConstraintsSet = ConstraintSet()
				tooltipConstraintsSet.clone(tooltipContainer)

				// When the flag is true the list sits above the total container, 20 dp below the
				// top, and its height is capped at the root height minus 150 dp, or at 150 dp when
				// that is not positive. With a 1000 px root and 150 dp at 450 px the cap is 550
				// px; with a 300 px root it is 450 px.
				if (selectedEntryNull) {
					(tooltipContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
						topMargin = Utils.convertDPtoPX(20.0).toInt()
					}?.let {
						tooltipContainer.layoutParams = it
					}

					tooltipConstraintsSet.setMargin(tooltipRecyclerView.id, ConstraintSet.BOTTOM, 0)
					tooltipConstraintsSet.setMargin(tooltipRecyclerView.id, ConstraintSet.TOP, 0)

					tooltipRecyclerView.setPadding(tooltipRecyclerView.paddingLeft, Utils.convertDPtoPX(5.0).toInt(), tooltipRecyclerView.paddingRight, 0)
					tooltipConstraintsSet.constrainWidth(tooltipRecyclerView.id, 0)
					tooltipConstraintsSet.constrainHeight(tooltipRecyclerView.id, WRAP_CONTENT)
					val maxHeight = reportRootView.height - Utils.convertDPtoPX(150.0).toInt()
					tooltipConstraintsSet.constrainMaxHeight(tooltipRecyclerView.id, if(maxHeight <= 0) Utils.convertDPtoPX(150.0).toInt() else maxHeight)
					tooltipConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.START, tooltipTotalContainer.id, ConstraintSet.START)
					tooltipConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.TOP, tooltipContainer.id, ConstraintSet.TOP)
					tooltipConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.END, tooltipTotalContainer.id, ConstraintSet.END)
					tooltipConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.BOTTOM, tooltipTotalContainer.id, ConstraintSet.TOP)




					tooltipConstraintsSet.constrainWidth(tooltipTotalContainer.id, 0)
					tooltipConstraintsSet.constrainPercentWidth(tooltipTotalContainer.id, 1f)
					tooltipConstraintsSet.constrainHeight(tooltipTotalContainer.id, WRAP_CONTENT)
					tooltipConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.START, tooltipContainer.id, ConstraintSet.START)
					tooltipConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.TOP, tooltipRecyclerView.id, ConstraintSet.BOTTOM)
					tooltipConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.END, tooltipContainer.id, ConstraintSet.END)

				} else {
					(tooltipContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
						topMargin = 0
					}?.let {
						tooltipContainer.layoutParams = it
					}

					tooltipConstraintsSet.constrainWidth(tooltipTotalContainer.id, 0)
					tooltipConstraintsSet.constrainPercentWidth(tooltipTotalContainer.id, 1f)
					tooltipConstraintsSet.constrainHeight(tooltipTotalContainer.id, WRAP_CONTENT)
					tooltipConstraintsSet.constrainedHeight(tooltipTotalContainer.id, true)
					tooltipConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.START, tooltipContainer.id, ConstraintSet.START)
					tooltipConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.TOP, tooltipContainer.id, ConstraintSet.TOP)
					tooltipConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.END, tooltipContainer.id, ConstraintSet.END)
					tooltipConstraintsSet.connect(tooltipTotalContainer.id, ConstraintSet.BOTTOM, tooltipRecyclerView.id, ConstraintSet.TOP)

					tooltipConstraintsSet.constrainWidth(tooltipRecyclerView.id, 0)
					tooltipConstraintsSet.constrainHeight(tooltipRecyclerView.id, WRAP_CONTENT)
					tooltipConstraintsSet.setMargin(tooltipRecyclerView.id, ConstraintSet.TOP, Utils.convertDPtoPX(10.0).toInt())
					tooltipConstraintsSet.setMargin(tooltipRecyclerView.id, ConstraintSet.BOTTOM, 0)
					tooltipConstraintsSet.constrainedHeight(tooltipRecyclerView.id, true)
					tooltipConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.START, tooltipTotalContainer.id, ConstraintSet.START)
					tooltipConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.TOP, tooltipTotalContainer.id, ConstraintSet.BOTTOM)
					tooltipConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.END, tooltipTotalContainer.id, ConstraintSet.END)
					tooltipConstraintsSet.connect(tooltipRecyclerView.id, ConstraintSet.BOTTOM, tooltipContainer.id, ConstraintSet.BOTTOM)
				}
				Log.i("Tooltip", "Constraints Updated")
				tooltipConstraintsSet.applyTo(tooltipContainer)




				// Label and value sit side by side with 8 dp margins, the value aligned to the
				// end.
				val totalLabelContainerConstraintsSet = ConstraintSet()
				totalLabelContainerConstraintsSet.clone(tooltipTotalContainer)
				totalLabelContainerConstraintsSet.constrainWidth(tooltipTotalLabel.id, 0)
				totalLabelContainerConstraintsSet.constrainHeight(tooltipTotalLabel.id, WRAP_CONTENT)
				totalLabelContainerConstraintsSet.connect(tooltipTotalLabel.id, ConstraintSet.START, tooltipTotalContainer.id, ConstraintSet.START)
				totalLabelContainerConstraintsSet.connect(tooltipTotalLabel.id, ConstraintSet.TOP, tooltipTotalContainer.id, ConstraintSet.TOP)
				totalLabelContainerConstraintsSet.connect(tooltipTotalLabel.id, ConstraintSet.END, tooltipTotalValue.id, ConstraintSet.START)
				totalLabelContainerConstraintsSet.connect(tooltipTotalLabel.id, ConstraintSet.BOTTOM, tooltipTotalContainer.id, ConstraintSet.BOTTOM)
				val margin = Utils.convertDPtoPX(8.0).toInt()
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalLabel.id, ConstraintSet.START, margin)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalLabel.id, ConstraintSet.TOP, margin)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalLabel.id, ConstraintSet.END, margin)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalLabel.id, ConstraintSet.BOTTOM, margin)

				totalLabelContainerConstraintsSet.constrainWidth(tooltipTotalValue.id, 0)
				totalLabelContainerConstraintsSet.constrainHeight(tooltipTotalValue.id, WRAP_CONTENT)
				totalLabelContainerConstraintsSet.connect(tooltipTotalValue.id, ConstraintSet.START, tooltipTotalLabel.id, ConstraintSet.END)
				totalLabelContainerConstraintsSet.connect(tooltipTotalValue.id, ConstraintSet.TOP, tooltipTotalContainer.id, ConstraintSet.TOP)
				totalLabelContainerConstraintsSet.connect(tooltipTotalValue.id, ConstraintSet.END, tooltipTotalContainer.id, ConstraintSet.END)
				totalLabelContainerConstraintsSet.connect(tooltipTotalValue.id, ConstraintSet.BOTTOM, tooltipTotalContainer.id, ConstraintSet.BOTTOM)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalValue.id, ConstraintSet.START, margin)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalValue.id, ConstraintSet.TOP, margin)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalValue.id, ConstraintSet.END, margin)
				totalLabelContainerConstraintsSet.setMargin(tooltipTotalValue.id, ConstraintSet.BOTTOM, margin)
				totalLabelContainerConstraintsSet.applyTo(tooltipTotalContainer)
				tooltipTotalValue.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
			}
		}

		Log.i("Tooltip", "Layout Manager set")

		tooltipRecyclerView.layoutManager = verticalManager
	}

    // Refreshes the tooltip views: totals, backgrounds, drill option visibility and the entry list.
    private fun updateTooltipView(){
        AppDelegate.run {
            // AppDelegate.run gives access to its instance for the drawables below. The update
            // request is cleared first, the filter view is hidden, and the list scrolls only when
            // no entry is selected.
            reportPresenter.tooltipUpdate.postValue(null)
            viewToActivity.hideFilterView()
            val adapter = tooltipRecyclerView.adapter  as? TooltipViewAdapter
            Log.i("Tooltip","Padding set")
            tooltipRecyclerView.setPadding(tooltipRecyclerView.paddingRight,tooltipRecyclerView.paddingTop,tooltipRecyclerView.paddingRight,tooltipRecyclerView.paddingBottom)
            verticalManager.scrollable = !reportPresenter.tooltipData.entrySelection
            layoutTooltipView(reportPresenter.tooltipData.entrySelection )
            // With an entry selected the combination selector and drill path are hidden, and drill
            // options are shown only when the chart data allows drilling: an x selection needs x
            // drilling plus either dynamic XY drilling or x drill info with XY drilling; otherwise
            // dynamic colour drilling or any x or colour drill info is enough. They stay hidden
            // during an animation or interaction.
            if(reportPresenter.tooltipData.entrySelection){
                combinationTypeSelection.visibility = View.INVISIBLE
                tooltipTotalLabel.setTextColor(Color.WHITE)
                tooltipTotalValue.setTextColor(Color.WHITE)
                reportPresenter.reportProperties?.reportData?.chartData?.apply {
                    drillPathRecyclerView.visibility = View.INVISIBLE
                    drillOptionsConatiner.visibility = View.INVISIBLE
                    if(isChartDrillable) {
                        if (DrillEventsHandler.xSelection) {
                            if ((isXYDynDrillable || (xDrillInfo != null && isXYDrillable)) && isXDrillable) {
                                drillOptionsConatiner.visibility = View.VISIBLE
                            }
                        } else {
                            if (isClrDynDrillable || xDrillInfo != null || clrDrillInfo != null) drillOptionsConatiner.visibility = View.VISIBLE
                        }
                    }
                }
                (reportPresenter.chartView?.data?.userData as? ChartUserData)?.apply{
                    if(isAnimationOrInteractionInProgress) drillOptionsConatiner.visibility = View.INVISIBLE
                }

                if(isLandscape()) {
                    val layoutParams = tooltipTotalContainer.layoutParams
                    // Landscape axis charts hide the total container and shift each disabled index
                    // up by one before rebuilding the diff entries: [0, 2] becomes [1, 3].
                    if (reportPresenter.isAxisChart()) {
                        layoutParams.width = 0
                        tooltipTotalContainer.visibility = View.INVISIBLE
                        if(reportPresenter.tooltipData.disabledIndices.isNotEmpty()){
                            val indices = ArrayList<Int>()
                            reportPresenter.tooltipData.disabledIndices.forEach{
                                indices.add(it+1)
                            }
                            reportPresenter.tooltipData.disabledIndices = indices
                            reportPresenter.tooltipData.prepareTooltipDataDiffEntries()
                        }
                    } else {
                        // Other landscape charts show the total label and value and give the
                        // tooltip a background built from the selection colour.
                        tooltipRecyclerView.background = null
                        tooltipContainer.background = null
                        tooltipTotalContainer.background = null
                        tooltipTotalLabel.text = reportPresenter.tooltipData.totalLabel
                        tooltipTotalValue.text = reportPresenter.tooltipData.totalValue
                        tooltipTotalContainer.background = instance?.let {
                            ContextCompat.getDrawable(it, R.drawable.total_container_background)
                        }
                        tooltipContainer.background = DrawableUtils.getDrawable(
                            1.0,
                            reportPresenter.tooltipData.entrySelectionColor,
                            null,
                            5.0
                        ) as Drawable
                        tooltipTotalContainer.visibility = View.VISIBLE
                    }
                    // Width changes made above are written back by reassigning the layout params.
                    tooltipTotalContainer.layoutParams = layoutParams
                }
                else{
                    // In portrait the total container is shown only when the label or the value is
                    // non-empty.
                    tooltipTotalContainer.visibility = if (reportPresenter.tooltipData.totalLabel != "" || reportPresenter.tooltipData.totalValue != "") View.VISIBLE else View.INVISIBLE
                    tooltipTotalLabel.text = reportPresenter.tooltipData.totalLabel
                    tooltipTotalValue.text = reportPresenter.tooltipData.totalValue
                    tooltipTotalContainer.background = instance?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.total_container_background
                        )
                    }
                    tooltipContainer.background = DrawableUtils.getDrawable(
                        1.0,
                        reportPresenter.tooltipData.entrySelectionColor,
                        null,
                        5.0
                    ) as Drawable
                }
            }
            else {
                // Without a selection the normal text colours, the selector and the drill path
                // return, the drill options hide and backgrounds are cleared; in landscape, axis
                // charts give the total container a 200 dp width and others a 30 dp height.
                combinationTypeSelection.visibility = View.VISIBLE
                tooltipTotalLabel.setTextColor(AppProperties.textColor)
                tooltipTotalValue.setTextColor(AppProperties.textColor)
                drillPathRecyclerView.visibility = View.VISIBLE
                drillOptionsConatiner.visibility = View.INVISIBLE
                tooltipTotalContainer.visibility = View.VISIBLE
                tooltipTotalLabel.text = reportPresenter.tooltipData.totalLabel
                tooltipTotalValue.text = reportPresenter.tooltipData.totalValue
                if(isLandscape()){
                    val layoutParams = tooltipTotalContainer.layoutParams
                    if(reportPresenter.isAxisChart()) {
                        tooltipContainerMarker.setBackgroundColor(AppProperties.tooltipContainerMarkerColor)
                        layoutParams.width = Utils.convertDPtoPX(200.0).toInt()
                    } else layoutParams.height = Utils.convertDPtoPX(30.0).toInt()
                    tooltipTotalContainer.layoutParams = layoutParams
                }
                tooltipRecyclerView.background = null
                tooltipContainer.background = null
                tooltipTotalContainer.background = null
            }
            // The step buttons are refreshed before the list is replaced with the current diff
            // entries.
            updateNextPrevButtons()
            adapter?.submitList(null)
            adapter?.submitList(reportPresenter.tooltipData.tooltipDataDiffEntries)
        }
    }

    private fun updateNextPrevButtons() {
        // Buttons appear only while an entry is selected and never for heat maps. The previous
        // button dims to 0.25 at index 0, the next button at the last index: with five entries,
        // index 4 is not below 4, so it dims. A null index counts as 0 for the next button.
        val activateButtons =
            reportPresenter.tooltipData.entrySelection && reportPresenter.reportProperties?.metaChartType != DashboardsChartType.HeatMap
        if (activateButtons) {
            nextButton.visibility = View.VISIBLE
            prevButton.visibility = View.VISIBLE
            val previousDrawable =
                if (AppProperties.isNightMode()) R.drawable.preious_black else R.drawable.preious_white
            val nextDrawable =
                if (AppProperties.isNightMode()) R.drawable.next_black else R.drawable.next_white
            prevButton.background = ContextCompat.getDrawable(prevButton.context, previousDrawable)
            nextButton.background = ContextCompat.getDrawable(prevButton.context, nextDrawable)

            prevButton.alpha =
                if (reportPresenter.tooltipData.selectedIndex == 0) 0.25f else 1f
            nextButton.alpha =
                if ((reportPresenter.tooltipData.selectedIndex
                        ?: 0) < (reportPresenter.tooltipData.prevTooltipEntries.size) - 1
                ) 1f else 0.25f

            prevButton.setOnClickListener(this)
            nextButton.setOnClickListener(this)
        } else {
            prevButton.visibility = View.INVISIBLE
            nextButton.visibility = View.INVISIBLE
        }
    }

    private fun scrollTooltipToIndex(index: Int?) {
        // The scroll request is cleared first. A null index or one at or beyond the item count is
        // ignored. Indices below 20 scroll smoothly with the target snapped to the start; 20 and
        // above jump straight there with no offset.
        reportPresenter.tooltipScrollIndex.postValue(null)
        val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(activity) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        if (index == null || (tooltipRecyclerView.adapter?.itemCount ?: 0) <= index) return
        if (index < 20) {
            Log.i("Tooltip", "ScrollTooltip index to $index")
            smoothScroller.targetPosition = index
            val layoutManager = tooltipRecyclerView.layoutManager
            layoutManager?.startSmoothScroll(smoothScroller)
        } else {
            // Far positions jump directly instead of animating
            (tooltipRecyclerView.layoutManager as? CustomManager)?.scrollToPositionWithOffset(
                index,
                0
            )
        }
    }

    private fun addDatSets(dataSets: List<DataSet>) {
        // Sets the animation-in-progress flag on the chart's user data before adding the data sets
        // over 500 ms; web charts add through the chart itself and the others through
        // CommonHelper.
        activity.runOnUiThread {
            (reportPresenter.chartView?.data?.userData as? ChartUserData)?.setAnimationInProgress(
                true
            )
            reportPresenter.filterDetails.postValue(null)
            val isWeb = reportPresenter.reportProperties?.metaChartType?.isWeb() == true
            if (isWeb) {
                reportPresenter.chartView?.addDataSets(dataSets, 500)
            } else {
                CommonHelper.addDataSets(reportPresenter.chartView, dataSets, 500)
            }
        }
    }

    private fun removeDataSets(dataSets: List<DataSet>) {
        activity.runOnUiThread {
            reportPresenter.filterDetails.postValue(null)
            // An empty list animates nothing: the flag is cleared and the tooltip emptied instead.
            if (dataSets.isEmpty()) {
                (reportPresenter.chartView?.data?.userData as? ChartUserData)?.setAnimationInProgress(
                    false
                )
                reportPresenter.updateTooltipData(null)
                return@runOnUiThread
            }
            (reportPresenter.chartView?.data?.userData as? ChartUserData)?.setAnimationInProgress(
                true
            )
            val isWeb = reportPresenter.reportProperties?.metaChartType?.isWeb() == true
            if (isWeb) {
                reportPresenter.chartView?.removeDataSets(dataSets, 500)
            } else {
                CommonHelper.removeDataSets(reportPresenter.chartView, dataSets, 500)
            }
        }
    }

    private fun addEntries(entries: List<Entry>) {
        activity.runOnUiThread {
            reportPresenter.filterDetails.postValue(null)
            (reportPresenter.chartView?.data?.userData as? ChartUserData)?.setAnimationInProgress(
                true
            )
            // Entries are added by the chart itself over 500 ms, after the flag is set.
            reportPresenter.chartView?.addEntries(entries, 500)
        }
    }

    private fun removeEntries(entries: List<Entry>) {
        activity.runOnUiThread {
            reportPresenter.filterDetails.postValue(null)
            // As with data sets, an empty list only clears the flag and the tooltip; otherwise the
            // flag is set and the entries are removed over 500 ms.
            if (entries.isEmpty()) {
                (reportPresenter.chartView?.data?.userData as? ChartUserData)?.setAnimationInProgress(
                    false
                )
                reportPresenter.updateTooltipData(null)
                return@runOnUiThread
            }
            (reportPresenter.chartView?.data?.userData as? ChartUserData)?.setAnimationInProgress(
                true
            )
            reportPresenter.chartView?.removeEntries(entries, 500)

        }
    }

    fun updateTooltipMarkerLine(remove: Boolean? = false) {
        // Gives the root view what it needs to draw a line from the tooltip to the selected entry.
        // The line is drawn for unrotated axis charts, or packed bubbles in portrait, and only
        // when remove is false; a null remove counts as not false. Without a chart type or chart
        // the method returns after clearing the request and setting the tooltip view.
        reportPresenter.drawTooltipMarker.postValue(null)
        reportRootView.tooltip =tooltipRecyclerView
        var chartType = reportPresenter.reportProperties?.metaChartType?:return

        val chartView = reportPresenter.chartView ?: return
        reportRootView.drawLine = ((!chartView.isRotated() && chartType.isAxisChart()) || (chartType.isPackedBubble() && !AppDelegate.isLandscape())) && remove == false
        reportRootView.tooltipAlignNeeded = reportPresenter.isAxisChart() && AppDelegate.isLandscape()

        val entry = reportPresenter.chartView?.lastSelectedEntries?.firstOrNull()

        if (entry != null) {
            val point = TooltipUtils.getPoint(chartView, entry)
            // An axis chart entry outside the viewport clears both points, so the root view gets
            // no end points for an off-screen entry.
            if(chartType.isAxisChart() && !chartView.viewPortHandler.isInBounds(point.x.toFloat(), point.y.toFloat())){
                reportRootView.startPoint = null
                reportRootView.endPoint = null
            } else {
                // The line runs from the bottom of the tooltip down to the selected entry
                reportRootView.startPoint = Point((chartContainerConstraintLayout.x+container.x+container.chart.x+point.x).toInt(), (tooltipContainer.y + tooltipContainer.height).toInt())
                // x adds the offsets of the nested views to the entry's point, so 0 + 16 + 40 +
                // 200 gives 256 px; y does the same with the vertical offsets, so 120 + 0 + 30 +
                // 250 ends the line at 400 px.
                reportRootView.endPoint = Point((chartContainerConstraintLayout.x+container.x+container.chart.x+point.x).toInt(), (chartContainerConstraintLayout.y+container.y+container.chart.y+point.y).toInt())
            }
        } else {
            reportRootView.startPoint = null
            reportRootView.endPoint = null
        }
        reportRootView.invalidate()
    }

    override fun save() {
        
    }

    override fun changeChartType(toChartType: DashboardsChartType) {
        
    }
    
    override fun filterTapped() {
        
    }

    fun onPause() {
    }

    fun onDestroy() {
    }

    /**
     * Minimal listener used as the target of the FilterEvent objects built in handlePreRender.
     */
    class Dummy : SingleChart.ChartActionListener, SingleChart.PreRenderCallBack{
        override fun onEntryAdded(chartView: ZChart?, entries: MutableList<Entry>?, dataSets: MutableList<DataSet>?, notify: Boolean) {
        }

        override fun onEntryDeleted(chartView: ZChart?, entries: MutableList<Entry>?, dataSets: MutableList<DataSet>?, notify: Boolean) {
        }

        override fun onLegendDataChange(chartView: ZChart?, entries: MutableList<LegendEntry>?) {
        }

        // True when no visible data set holds an entry with a y string or a numeric y value
        override fun checkEmptyData(chartView: ZChart?): Boolean {
            // A visible data set with entries [NaN, 5.0] counts as data, so the result is false;
            // NaN entries without a y string, hidden sets and empty sets are skipped, and a null
            // chart or null data gives true.
            var isDataVisible = false
            for (dataSet in chartView?.data?.dataSets?: listOf()) {
                if (dataSet.isVisible() && dataSet.getEntryCount() > 0) {
                    var i = 0
                    while (i < dataSet.getEntryCount()) {
                        val e = dataSet.getEntryForIndex(i)
                        if (e != null && (e.getyString() != null || !java.lang.Double.isNaN(e.getY()))) {
                            isDataVisible = true
                            break
                        }
                        i++
                    }
                }
                if (isDataVisible) {
                    break
                }
            }

            return !isDataVisible
        }

        override fun onValueSelected(chartView: ZChart?, entries: MutableList<Entry>?) {

        }

        override fun onScrollEnd(zChart: ZChart?) {

        }

        override fun onPreDraw(chartView: ZChart?, canvas: Canvas?, paint: Paint?) {

        }

        override fun onPostDraw(chartView: ZChart?, canvas: Canvas?, paint: Paint?) {

        }

        override fun onShapesPrepared(
            p0: ZChart?,
            p1: HashMap<ZChart.ChartType, IPlotObject>?
        ) {
        }

    }
}
