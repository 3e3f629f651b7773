/*
 * Turns scroll gestures on a bar chart into either a plain pan of the plot or a
 * stretch-and-collapse gesture along the value axis that filters data sets, removes the entries of
 * one x value or drills into it. execute picks the mode once per gesture from the first move,
 * snapshots every bar's value-axis position and length, and on each later move turns the
 * accumulated distance into a fraction of a threshold. That fraction is handed with cached target
 * maps to BarHelper.interpolateYHeightValues. At the end, a distance past its threshold commits
 * the change through the chart or the delegate, and a shorter one animates the bars back to the
 * snapshot. All state sits in fields shared across gestures, and every private method reads
 * barChart through !!, so execute must have run first.
 */
package com.zoho.dashboards.Handlers.Bar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Point
import android.graphics.RectF
import android.view.MotionEvent

import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.handlers.DefaultXAxisEventHandler
import com.zoho.charts.plot.helper.BarHelper
import com.zoho.charts.plot.helper.CommonHelper
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer
import com.zoho.charts.plot.utils.Constants
import com.zoho.charts.shape.AbstractShape
import com.zoho.charts.shape.BarPlotObject
import com.zoho.charts.shape.BarShape
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.PlotSeries
import com.zoho.dashboards.Handlers.combinationChart.CombinationChartHelper
import com.zoho.dashboards.Handlers.common.ChartInterActionDelegate
import com.zoho.dashboards.Handlers.common.DashboardInteractionHelper
import com.zoho.dashboards.common.ChartUserData
import com.zoho.dashboards.common.chartUserData

/**
 * delegate gets removeLine at every BEGIN and drillPerformed when a drill completes; both calls
 * are skipped when it is null. isComboChart lets a touch that did not land on a BarShape be
 * resolved through CombinationChartHelper.
 */
class StackPanHandler(val delegate: ChartInterActionDelegate?, val isComboChart: Boolean = false): ChartEventHandler {

    /**
     * Read again on every access from the chart's BAR plot object, so it follows the bars
     * currently laid out; it needs barChart to have been set by execute.
     */
    private val plotSeries: PlotSeries?
        get() = (barChart!!.plotObjects[ZChart.ChartType.BAR] as BarPlotObject).barSeries
    /**
     * Mode of the current gesture: NONE until the first UPDATE picks PAN or DRILL (or BEGIN forces
     * PAN), and set back to NONE at every END.
     */
    private var panOrientation = Constants.Action.NONE
    private var barChart: ZChart? = null
    /**
     * Selection copied from the chart at BEGIN; when it is set and more than one data set is
     * visible, a DRILL filters whole data sets instead of acting on the bars of one x value.
     */
    private var selectedDataSet: DataSet? = null
    /**
     * Touch position at BEGIN; the first UPDATE measures from here to choose between PAN and
     * DRILL.
     */
    private var previousX = 0f
    private var previousY = 0f
    private var xDist = 0f
    private var yDist = 0f
    private var selectedShape: BarShape? = null
    /**
     * Scaled distance summed along the value axis during a DRILL; its sign selects the action, and
     * UPDATE clamps it to plus or minus the active threshold.
     */
    private var totYDist = 0f
    /**
     * Thresholds in pixels; these starting values hold until a DRILL on a resolved bar recomputes
     * them, and the data-set filter branches use whatever the last computation left.
     */
    private var distToFilter = 500f
    private var distToDrill = 700f
    /**
     * Half of the resolved bar's thickness across the category axis; drill-in narrows every other
     * bar from this half width towards zero.
     */
    private var origHalfWid = 0f
    /**
     * Lets the interpolation at the clamped 100 percent position run once; later moves that stay
     * past the threshold skip it until the distance drops back below.
     */
    private var allowBarPan = true
    /**
     * Multiplier for the recognizer's per-event distance, set again at each BEGIN.
     */
    private var invertYDist = 1f
    /**
     * Bars sharing the x value of the resolved bar, reordered by a comparator in UPDATE; null when
     * no bar was resolved in the current gesture.
     */
    private var sameXBarShapes: ArrayList<BarShape>? = ArrayList<BarShape>()
    private var entryArray: MutableList<Entry>? = null
    /**
     * Snapshot of each bar's value-axis position and length keyed by its Entry, taken when a DRILL
     * starts; every interpolation and animate-back starts from it.
     */
    private val intialYPx = HashMap<Entry?, Float?>()
    private val intialHeight = HashMap<Entry?, Float?>()
    /**
     * Target positions and lengths for each motion: drill-in, drill-out, filter-in and filter-out.
     * Each pair is filled the first time its motion runs in a gesture, only while empty, and
     * cleared at BEGIN or when an animate-back reaches its last frame, so one gesture keeps a
     * single set of targets.
     */
    private val drillInYPxValues = HashMap<Entry?, Float?>()
    private val drillInHeightValues = HashMap<Entry?, Float?>()
    private val drillOutYPxValues = HashMap<Entry?, Float?>()
    private val drillOutHeightValues = HashMap<Entry?, Float?>()
    private val filterInYPxValues = HashMap<Entry?, Float?>()
    private val filterInHeightValues = HashMap<Entry?, Float?>()
    private val filterOutYPxValues = HashMap<Entry?, Float?>()
    private val filterOutHeightValues = HashMap<Entry?, Float?>()

    /**
     * Dispatches on the recognizer's gesture state; the recognizer is cast to
     * ScrollEventRecognizer, so any other recognizer type throws ClassCastException.
     */
    override fun execute(me: MotionEvent, shape: IShape?, chart: ZChart, recognizer: EventRecognizer ) {
        // Rebinds to whichever chart sent the event, so the same handler follows a chart that was
        // replaced.
        if (barChart == null || barChart != chart) {
            barChart = chart
        }
        val scrollEventRecognizer = recognizer as ScrollEventRecognizer
        when (scrollEventRecognizer.state) {
            GestureState.BEGIN -> {
                // Resets per-gesture state so that a new gesture never reuses the bar or distance
                // of the previous one.
                totYDist = 0f
                selectedShape = null
                selectedDataSet = null
                sameXBarShapes = null
                panOrientation = Constants.Action.NONE
                if (entryArray == null) {
                    entryArray = barChart!!.data.getDataSetByIndex(0).copy().values
                }
                // Keeps a data set selected before the gesture; this switches DRILL into its
                // data-set filter mode.
                if (barChart!!.lastSelectedDataSet != null) selectedDataSet = barChart!!.lastSelectedDataSet
                previousX = me.x
                previousY = me.y
                // Targets are rebuilt from the new snapshot, because the lazy fill in the
                // interpolating methods only runs on empty maps.
                filterInYPxValues.clear()
                filterInHeightValues.clear()
                filterOutYPxValues.clear()
                filterOutHeightValues.clear()
                drillInYPxValues.clear()
                drillInHeightValues.clear()
                drillOutYPxValues.clear()
                drillOutHeightValues.clear()
                // Scales the gesture distance; rotated charts move along the opposite direction
                invertYDist = if (barChart!!.isRotated) -2.5f else 2.5f
                delegate?.removeLine()
                // A gesture that starts while a scroll is still running is forced to PAN, and
                // UPDATE never reconsiders it, so it can never become a DRILL.
                if (chart.chartUserData?.scrollInProgress == true) {
                    panOrientation = Constants.Action.PAN
                }
            }

            GestureState.END -> {
                // DRILL end: commit or animate back, using the same branch choice as UPDATE.
                if (panOrientation == Constants.Action.DRILL) {
                    if (selectedDataSet != null && chart.data.visibleDataSetCount > 1) {
                        // Negative distance in filter mode keeps only the selected data set.
                        if (totYDist < 0) {
                            // Commits once the drag is within 100 px of the threshold. With
                            // distToFilter 500, a totYDist of -380 gives 380 - 500 = -120, so the
                            // bars animate back; -450 gives -50, so the filter is applied.
                            if (Math.abs(totYDist) - distToFilter <= -100 || chart.data.visibleDataSetCount <= 1) {
                                animateDataSetBack(
                                    selectedDataSet,
                                    filterInYPxValues,
                                    filterInHeightValues,
                                    Math.abs(totYDist / distToFilter),
                                    0f
                                )
                            } else {
                                // Selection is cleared after the call because filterInDataSet
                                // reads dataSet only at start and in its fade listener, which
                                // captures it.
                                filterInDataSet(selectedDataSet)
                                selectedDataSet = null
                                barChart!!.lastSelectedDataSet = null
                                barChart!!.selectEntry(null)
                            }
                        } else if (totYDist > 0) {
                            // Positive distance removes the selected data set, and only when the
                            // clamp in UPDATE was reached, since totYDist never exceeds
                            // distToFilter.
                            if (totYDist >= distToFilter && chart.data.visibleDataSetCount > 1) {
                                // The animation flag is raised before the removal starts; the
                                // listeners further down lower it when their animations end.
                                barChart?.data?.userData.apply { if (this is ChartUserData) setAnimationInProgress(true) }
                                barChart!!.lastSelectedDataSet = null
                                barChart!!.selectEntry(null)
                                barChart!!.removeDataSet(selectedDataSet, 600)
                                selectedDataSet = null
                            } else {
                                animateDataSetBack(
                                    selectedDataSet,
                                    filterOutYPxValues,
                                    filterOutHeightValues,
                                    Math.abs(totYDist / distToFilter),
                                    0f
                                )
                            }
                        }
                    } else if (sameXBarShapes != null) {
                        // Drill mode on one x value: negative distance drills in, positive
                        // distance removes that x value's entries.
                        if (totYDist < 0) {
                            // Only a drag that reached the clamp at -distToDrill passes, because
                            // UPDATE never lets the magnitude grow past it.
                            if (Math.abs(totYDist) >= this.distToDrill) {
                                if (delegate != null) {
                                    // The entry of the first bar in comparator order stands for
                                    // the whole x value in the delegate call.
                                    val allXAxisEntries = sameXBarShapes!!.first().data as Entry
                                    delegate.drillPerformed(chart, allXAxisEntries)
                                }
                            } else {
                                // Short drill: heights and positions return, and changeWid
                                // restores the other bars' widths too.
                                animateEntriesBack(
                                    sameXBarShapes,
                                    drillInYPxValues,
                                    drillInHeightValues,
                                    Math.abs(totYDist / distToDrill),
                                    0f,
                                    true
                                )
                            }
                        } else if (totYDist > 0) {
                            // Removing the x value needs only half the filter threshold; with
                            // distToFilter 800, any totYDist of 400 or more goes on.
                            if (totYDist >= distToFilter / 2) {
                                // Removal also needs more than one x tick label and a single plot
                                // object; otherwise the bars go back.
                                if (DefaultXAxisEventHandler.getXTickLabels(barChart!!).size > 1)
                                {
                                    if(chart.plotObjects?.size == 1)
                                    {
                                        // Fraction still to travel; with distToFilter 800 and
                                        // totYDist 600 it is 0.25.
                                        val temp = 1 - Math.abs(totYDist / distToFilter)
                                        // Zero only when totYDist sits exactly at the clamp value,
                                        // so the entries are removed at once without a finishing
                                        // animation.
                                        if(temp == 0f){
                                            barChart?.setTouchEnabled(true)
                                            drillOutEntries(sameXBarShapes)
                                            barChart!!.lastSelectedDataSet = null
                                            barChart!!.selectEntry(null)
                                        }
                                        else
                                        {
                                            // Only animatedFraction is read, running 0 to 1 over
                                            // the 300 ms set below.
                                            val zoomIn = ValueAnimator.ofFloat(1f)
                                            barChart?.setTouchEnabled(false)
                                            // Carries the collapse from where the finger stopped
                                            // to the end; for 600 of 800, halfway through the
                                            // animation the fraction is 0.75 + 0.25 × 0.5 = 0.875.
                                            zoomIn.addUpdateListener { animator ->
                                                val zoomPercentage = Math.abs(totYDist / distToFilter) + temp * animator.animatedFraction
                                                drillOutXBars(sameXBarShapes, zoomPercentage)
                                            }
                                            zoomIn.addListener(object : Animator.AnimatorListener {
                                                override fun onAnimationStart(p0: Animator) {

                                                }

                                                // Touch comes back and the entries are removed only
                                                // after the collapse is fully drawn.
                                                override fun onAnimationEnd(p0: Animator) {
                                                    barChart?.setTouchEnabled(true)
                                                    drillOutEntries(sameXBarShapes)
                                                    barChart!!.lastSelectedDataSet = null
                                                    barChart!!.selectEntry(null)
                                                }
                                                override fun onAnimationCancel(p0: Animator) {

                                                }

                                                override fun onAnimationRepeat(p0: Animator) {

                                                }
                                            });
                                            zoomIn.addListener(object : Animator.AnimatorListener {
                                                override fun onAnimationStart(p0: Animator) {
                                                }

                                                override fun onAnimationEnd(p0: Animator) {
                                                }
                                                // A cancelled finish lowers the animation flag,
                                                // since onAnimationEnd then reaches no removal.
                                                override fun onAnimationCancel(p0: Animator) {
                                                    barChart?.data?.userData.apply { if (this is ChartUserData) setAnimationInProgress(false) }
                                                }

                                                override fun onAnimationRepeat(p0: Animator) {

                                                }
                                            });
                                            // Raised before start so other code sees the animation
                                            // from its first frame.
                                            barChart?.data?.userData.apply { if (this is ChartUserData) setAnimationInProgress(true)}
                                            zoomIn.setDuration(300)
                                            zoomIn.start()
                                        }
                                    }
                                    else
                                    {
                                        // With more than one plot object the collapse is not
                                        // committed and the bars return to the snapshot.
                                        animateEntriesBack(
                                            sameXBarShapes,
                                            drillOutYPxValues,
                                            drillOutHeightValues,
                                            Math.abs(totYDist / distToFilter),
                                            0f,
                                            false
                                        )
                                    }
                                }
                                else
                                {
                                    // With a single x tick label there is nothing left to keep, so
                                    // the bars return instead.
                                    animateEntriesBack(
                                        sameXBarShapes,
                                        drillOutYPxValues,
                                        drillOutHeightValues,
                                        Math.abs(totYDist / distToFilter),
                                        0f,
                                        false
                                    )
                                }
                            } else {
                                // Drag shorter than half the filter threshold: the bars return.
                                animateEntriesBack(
                                    sameXBarShapes,
                                    drillOutYPxValues,
                                    drillOutHeightValues,
                                    Math.abs(totYDist / distToFilter),
                                    0f,
                                    false
                                )
                            }
                        }
                    }
                } else {
                    // Any other mode finishes as a plain scroll and clears the chart's scroll
                    // flag.
                    chart.chartUserData?.scrollInProgress = false
                    barChart!!.scrollPlot(me, scrollEventRecognizer)
                }
                // Ends the gesture; the next BEGIN starts from NONE unless a scroll is still in
                // progress.
                panOrientation = Constants.Action.NONE
            }

            GestureState.UPDATE -> {
                // Mode is chosen once, on the first move after BEGIN.
                if (panOrientation == Constants.Action.NONE) {
                    xDist = Math.abs(previousX - me.x)
                    yDist = Math.abs(previousY - me.y)
                    // Unrotated, a move of dx 12, dy 30 is a DRILL and dx 30, dy 12 is a PAN; see
                    // getRequiredActionType for ties.
                    panOrientation = getRequiredActionType(xDist, yDist)
                    // A DRILL that did not start on a shape leaves selectedShape null, so every
                    // later UPDATE of this gesture does nothing.
                    if (panOrientation == Constants.Action.DRILL && shape != null) {
                        // Sub-shapes stay hidden while bars are stretched; they come back below
                        // when no bar is found, or when an animation finishes.
                        plotSeries?.setDrawSubShapes(false)
                        // Snapshot must exist before any target is computed, because all targets
                        // are derived from intialYPx and intialHeight.
                        prepareInitialValues()
                        // A bar already selected on the chart wins over the touched shape.
                        val selectedEntry = barChart?.lastSelectedEntries?.firstOrNull()
                        if (selectedEntry != null) selectedShape = barChart?.getShapeForObject(selectedEntry) as? BarShape
                        else
                        {
                            selectedShape = shape as? BarShape
                            if (selectedShape == null && isComboChart)
                            {
                                // On combination charts the bar is found by hit-testing the touch
                                // point.
                                selectedShape =
                                    CombinationChartHelper.getBarEntry(Point(me.x.toInt(),me.y.toInt()), chart).barShape
                            }
                        }
                        if (selectedShape == null) plotSeries?.setDrawSubShapes(true)
                        // Filter mode skips this block, so with a selection and several visible
                        // data sets the thresholds keep their previous values.
                        if (selectedShape != null && (selectedDataSet == null || chart.data.visibleDataSetCount == 1)) {
                            // Runs only when a bar was resolved. A DRILL started on a non-bar
                            // shape with nothing selected changes nothing.
                            val selectedBar = selectedShape!!.data as Entry;
                            // Matches bars by exact Double equality on the entry's x value.
                            sameXBarShapes = findXBarShapes(selectedBar.x)
                            // Default thresholds come from the content area; a content extent of
                            // 1000 px gives 600 for drilling and 1000 for filtering.
                            this.distToDrill = BarHelper.getHeight(barChart!!.isRotated, barChart!!.viewPortHandler.contentRect) * 0.60f
                            this.distToFilter = BarHelper.getHeight(barChart!!.isRotated, barChart!!.viewPortHandler.contentRect)
                            if (sameXBarShapes != null && sameXBarShapes!!.size > 0) {
                                if (barChart!!.isRotated) {
                                    if (sameXBarShapes!!.size > 1) {
                                        // Ordered with StackPanHandlerXComparator so that first()
                                        // in END is a fixed bar.
                                        sameXBarShapes!!.sortWith(StackPanHandlerXComparator())
                                    }
                                    var width = 0f
                                    // On rotated charts the thresholds follow the stack's total
                                    // width instead.
                                    for (shape in sameXBarShapes!!) {
                                        width += shape.width
                                    }
                                    // For bar widths 50, 80 and 70 with a content width of 900,
                                    // distToFilter is 200 and distToDrill is 700.
                                    distToFilter = width
                                    distToDrill =
                                        chart.viewPortHandler.contentWidth() - width
                                } else {
                                    if (sameXBarShapes!!.size > 1) {
                                        sameXBarShapes!!.sortWith(StackPanHandlerYComparator())
                                    }
                                    // Unrotated drill threshold is the y of the first bar in
                                    // StackPanHandlerYComparator order, plus 10 px.
                                    distToDrill = sameXBarShapes!!.first().y + 10f
                                }
                            }
                            // Recorded now so that drill-in and the animate-back scale every other
                            // bar against the same half width.
                            origHalfWid = getOrigBarWidthHalf(selectedShape)
                        }
                    }
                }
                // A DRILL without a resolved bar ignores every move.
                if (panOrientation == Constants.Action.DRILL && selectedShape!=null) {
                    // Distance along the value axis, scaled; a distanceY of 4 adds 10 on an
                    // unrotated chart, and a distanceX of 4 adds -10 on a rotated one.
                    yDist =
                        if (barChart!!.isRotated) scrollEventRecognizer.distanceX * invertYDist else scrollEventRecognizer.distanceY * invertYDist
                    totYDist += yDist
                    // Same condition as in END, so the two always pick the same branch.
                    if (selectedDataSet != null && chart.data.visibleDataSetCount > 1) {
                        if (totYDist < 0) {

                            val percentageTravelled: Float
                            // With distToFilter 500 and totYDist -200, the bars are drawn 40
                            // percent of the way to the filter-in targets.
                            if (Math.abs(totYDist) < distToFilter) {
                                percentageTravelled = Math.abs(totYDist / distToFilter);
                                filterInDataSetBars(selectedDataSet, percentageTravelled);
                                allowBarPan = true
                            } else {
                                // Clamped so that reversing direction starts from the threshold
                                // rather than from wherever the finger went.
                                if (Math.abs(totYDist) >= distToFilter) {
                                    totYDist = -distToFilter
                                    percentageTravelled = Math.abs(totYDist / distToFilter);
                                    if (allowBarPan) filterInDataSetBars(selectedDataSet, percentageTravelled);
                                    allowBarPan = false

                                }
                            }
                        } else if (totYDist > 0) {
                            // Mirror of the branch above for filter-out targets.
                            if (totYDist < distToFilter) {
                                val percentageTravelled = Math.abs(totYDist / distToFilter);
                                filterOutDataSetBars(selectedDataSet, percentageTravelled);
                                allowBarPan = true
                            } else {
                                if (totYDist >= distToFilter) {
                                    totYDist = distToFilter
                                    val percentageTravelled = Math.abs(totYDist / distToFilter);
                                    if (allowBarPan) filterOutDataSetBars(
                                        selectedDataSet,
                                        percentageTravelled
                                    );
                                    allowBarPan = false
                                }
                            }
                        }
                    } else {
                        // Drill mode on the bars of one x value.
                        if (totYDist < 0) {
                            val percentageTravelled: Float
                            if (Math.abs(totYDist) < distToDrill) {
                                percentageTravelled = Math.abs(totYDist / distToDrill);
                                drillInXBars(sameXBarShapes, percentageTravelled);
                                allowBarPan = true
                            } else {
                                if (Math.abs(totYDist) >= distToDrill) {
                                    // yDist takes the overshoot here; totYDist is clamped to
                                    // -distToDrill.
                                    yDist = distToDrill - Math.abs(totYDist)
                                    totYDist = -distToDrill
                                    percentageTravelled = Math.abs(totYDist / distToDrill);
                                    if (allowBarPan) drillInXBars(
                                        sameXBarShapes,
                                        percentageTravelled
                                    );
                                    allowBarPan = false
                                }
                            }
                            // Other bars narrow as the drill proceeds; with origHalfWid 20,
                            // totYDist -150 and distToDrill 600, each becomes 30 wide (half width
                            // 15). At the clamp they reach zero.
                            val remValue = 1 - Math.abs(totYDist / distToDrill);
                            changeBarWidth(sameXBarShapes, remValue * origHalfWid);
                        } else if (totYDist > 0) {
                            // Positive drag collapses the x value's bars, measured against
                            // distToFilter.
                            if (totYDist < distToFilter) {
                                val percentageTravelled = Math.abs(totYDist / distToFilter);
                                drillOutXBars(sameXBarShapes, percentageTravelled);
                                allowBarPan = true
                            } else {
                                if (totYDist >= distToFilter) {
                                    totYDist = distToFilter
                                    val percentageTravelled = Math.abs(totYDist / distToFilter);
                                    if (allowBarPan) drillOutXBars(
                                        sameXBarShapes,
                                        percentageTravelled
                                    );
                                    allowBarPan = false
                                }
                            }
                        }
                    }
                    // One redraw per move, after every shape was updated.
                    barChart!!.invalidate()
                } else if (panOrientation == Constants.Action.PAN) {
                    // Panning clears the selection, so filter mode cannot begin from this
                    // gesture's end.
                    barChart!!.lastSelectedDataSet = null
                    barChart!!.selectEntry(null)
                    barChart!!.scrollPlot(me, scrollEventRecognizer);
                    barChart!!.plotAffected();
                    barChart!!.invalidate();
                }
            }
            else -> {
            }
        }
    }

    private fun deselectChart(chart: ZChart)
    {
        chart.lastSelectedDataSet = null
        chart.selectEntry(null)
        chart.plotAffected();
        chart.invalidate();
    }

    /**
     * Returns all bars from a filter position to the snapshot. The animated value runs from
     * startPercentage to endPercentage over 400 ms, so a drag stopped at 0.6 starts there. Touch
     * is off until the last frame.
     */
    private fun animateDataSetBack(dataSet: DataSet?, toYPx: HashMap<Entry?, Float?>, toHeight: HashMap<Entry?, Float?>, startPercentage: Float, endPercentage: Float) {
        barChart!!.setTouchEnabled(false)
        // Bars outside dataSet get their data set's color for their entry index again, and bars
        // inside dataSet get full alpha.
        for (shape in plotSeries!!.shapeList) {
            val abstractBarShape = shape as BarShape
            if (!dataSet!!.contains(abstractBarShape.data as Entry)) {
                val dataSetToWhichShapebelongs =
                    barChart!!.data.getDataSetForEntry(abstractBarShape.data as Entry)
                abstractBarShape.color = dataSetToWhichShapebelongs.getColor(
                    dataSetToWhichShapebelongs.getEntryIndex(
                        abstractBarShape.data as Entry
                    )
                )
            } else {
                abstractBarShape.setAlpha(255)
            }
        }
        val barSeries = (barChart!!.plotObjects[ZChart.ChartType.BAR] as BarPlotObject).barSeries
        // Every bar is passed, because filter targets cover bars of all x values.
        val orignalBarSeries = ArrayList<BarShape?>(barSeries!!.shapeList.size)
        for (shape in plotSeries!!.shapeList) {
            orignalBarSeries.add(shape as BarShape)
        }
        val zoomIn = ValueAnimator.ofFloat(startPercentage, endPercentage)
        zoomIn.addUpdateListener { animator ->
            BarHelper.interpolateYHeightValues(
                barChart,
                orignalBarSeries,
                intialYPx,
                intialHeight,
                toYPx,
                toHeight,
                animator.animatedValue as Float
            )
            // On the last frame the targets are dropped so the next filter recomputes them, and
            // touch, sub-shapes and selection are restored.
            if (animator.animatedFraction == 1f) {
                selectedDataSet = null
                toYPx.clear()
                toHeight.clear()
                barChart!!.setTouchEnabled(true)
                plotSeries!!.setDrawSubShapes(true)
                barChart?.lastSelectedDataSet = null
                barChart?.selectEntry(null)
            }
        }
        zoomIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            // Clears chart selection through DashboardInteractionHelper and lowers the animation
            // flag.
            override fun onAnimationEnd(p0: Animator) {
                DashboardInteractionHelper.deSelectChart(barChart!!)
                barChart?.data?.userData.apply { if (this is ChartUserData) setAnimationInProgress(false) }
            }
            override fun onAnimationCancel(p0: Animator) {

            }
            override fun onAnimationRepeat(p0: Animator) {

            }
        });
        zoomIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
            }
            override fun onAnimationCancel(p0: Animator) {
                // A cancelled return still clears selection and lowers the flag.
                DashboardInteractionHelper.deSelectChart(barChart!!)
                barChart?.data?.userData.apply { if (this is ChartUserData) setAnimationInProgress(false) }
            }

            override fun onAnimationRepeat(p0: Animator) {

            }
        });
        // Flag is raised before start; the listeners above lower it.
        barChart?.data?.userData.apply { if (this is ChartUserData) setAnimationInProgress(true) }
        zoomIn.duration = 400
        zoomIn.start()
    }

    /**
     * Returns the bars of one x value from a drill position to the snapshot over 400 ms. When
     * changeWid is set it also widens the other bars back to origHalfWid.
     */
    private fun animateEntriesBack(barShapes: ArrayList<BarShape>?, toYPx: HashMap<Entry?, Float?>, toHeight: HashMap<Entry?, Float?>, startPercentage: Float, endPercentage: Float, changeWid: Boolean) {
        barChart!!.setTouchEnabled(false)
        val zoomIn = ValueAnimator.ofFloat(startPercentage, endPercentage)
        zoomIn.addUpdateListener { animator ->
            val zoomPercentage = animator.animatedValue as Float
            BarHelper.interpolateYHeightValues(barChart, barShapes, intialYPx, intialHeight, toYPx, toHeight, animator.animatedValue as Float)
            if (changeWid == true) {
                // At value 0.5 with origHalfWid 20 the half width is 10, and at 0 it is the full
                // 20.
                changeBarWidth(barShapes, (1 - zoomPercentage) * origHalfWid)
            }
            // Last frame: targets dropped, touch and sub-shapes restored.
            if (animator.animatedFraction == 1f) {
                toYPx.clear()
                toHeight.clear()
                barChart!!.setTouchEnabled(true)
                plotSeries!!.setDrawSubShapes(true)
            }
        }
        zoomIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
                // Clears chart selection and lowers the animation flag after the return.
                DashboardInteractionHelper.deSelectChart(barChart!!)
                barChart?.data?.userData.apply { if (this is ChartUserData) setAnimationInProgress(false) }
            }
            override fun onAnimationCancel(p0: Animator) {

            }
            override fun onAnimationRepeat(p0: Animator) {

            }
        });
        zoomIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
            }

            override fun onAnimationEnd(p0: Animator) {
            }
            override fun onAnimationCancel(p0: Animator) {
                // Cancel gets the same cleanup as the end listener above.
                DashboardInteractionHelper.deSelectChart(barChart!!)
                barChart?.data?.userData.apply { if (this is ChartUserData) setAnimationInProgress(false) }
            }

            override fun onAnimationRepeat(p0: Animator) {

            }
        });
        // Flag is raised before start; the listeners above lower it.
        barChart?.data?.userData.apply { if (this is ChartUserData) setAnimationInProgress(true) }
        zoomIn.duration = 400
        zoomIn.start()
    }

    private fun animateAllNewBars() {
        barChart!!.setTouchEnabled(false)
        val animatorSet = AnimatorSet()
        val pieAnimateWithDelay: MutableList<Animator?> = ArrayList<Animator?>()
        for (shape in plotSeries!!.shapeList) {
            val barShape = shape as BarShape
            val entry = barShape.data as Entry
            val isRotated = barChart!!.isRotated
            val origHeight = BarHelper.getHeight(isRotated, barShape)
            val newHeight = 0f
            val diff = origHeight - newHeight
            val origY = BarHelper.getY(isRotated, barShape)
            val pvhA = PropertyValuesHolder.ofFloat("height", newHeight, origHeight)
            val pvhB = PropertyValuesHolder.ofFloat("y", origY + diff, origY)
            val animator =
                ValueAnimator.ofPropertyValuesHolder(pvhB, pvhA)
            animator.addUpdateListener { animator ->
                BarHelper.setY(isRotated, barShape, animator.getAnimatedValue("y") as Float)
                BarHelper.setHeight(
                    isRotated,
                    barShape,
                    animator.getAnimatedValue("height") as Float
                )
                barChart!!.invalidate()
                if (animator.animatedFraction == 1f) {
                    barChart!!.setTouchEnabled(true)
                    plotSeries!!.setDrawSubShapes(true)
                }
            }
            pieAnimateWithDelay.add(animator)
        }
        animatorSet.playTogether(pieAnimateWithDelay)
        animatorSet.duration = 700
        animatorSet.start()
    }

    /**
     * Keeps only dataSet. Bars of x values where dataSet has no entry fade out first. All other
     * visible data sets then go to BarHelper.removeDataSets, 600 ms after a fade or 800 ms when
     * nothing had to fade.
     */
    private fun filterInDataSet(dataSet: DataSet?) {
        // Bars of x values that have no entry in the data set fade out first
        val appearingShapes = ArrayList<AbstractShape?>()
        // Checks every unique x string once.
        for (xStrings in barChart!!.data.xUniqueStrings.values) {
            val xAxisBars = findXBarShapes(xStrings)
            if (xAxisBars != null) {
                var flag = false
                for (barShape in xAxisBars) {
                    val entry = barShape.data as Entry
                    if (dataSet!!.contains(entry)) {
                        flag = true;
                        break;
                    }
                }
                // The x value keeps its bars if any of them belongs to dataSet.
                if (!flag) appearingShapes.addAll(xAxisBars);
            }
        }
        if (!appearingShapes.isEmpty()) {
            // Alpha goes from 255 to 0 over 400 ms.
            val animate =
                CommonHelper.getInterpolateAlphaAnimation(appearingShapes, barChart, 255, 0)
            animate!!.setDuration(400)
            animate!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Collected at fade end, so the visibility flags are read as they are then.
                    val remainingDataSets = ArrayList<DataSet>()
                    for (currentDataSet in barChart!!.data.dataSets) {
                        // dataSet is compared by identity, so only that instance stays out of the
                        // list.
                        if (currentDataSet !== dataSet && currentDataSet!!.isVisible) remainingDataSets.add(
                            currentDataSet
                        )
                    }
                    barChart!!.lastSelectedDataSet = null
                    barChart!!.selectEntry(null)
                    BarHelper.removeDataSets(barChart, remainingDataSets, 600)
                }
            })
            animate!!.start()
        } else {
            // Nothing to fade, so the removal starts at once.
            val remainingDataSets = ArrayList<DataSet>()
            for (currentDataSet in barChart!!.data.dataSets) {
                if (currentDataSet !== dataSet && currentDataSet!!.isVisible) remainingDataSets.add(
                    currentDataSet
                )
            }
            barChart!!.lastSelectedDataSet = null
            barChart!!.selectEntry(null)
            barChart?.data?.userData.apply { if (this is ChartUserData) setAnimationInProgress(true)}
            BarHelper.removeDataSets(barChart, remainingDataSets, 800)
        }
    }

    /**
     * Removes the entries of one x value. Entries of hidden data sets with the same x string are
     * added as well. If the removal is not possible the bars animate back.
     */
    private fun drillOutEntries(shapes: ArrayList<BarShape>?) {
        val entryArray = ArrayList<Entry?>()
        for (barShape in shapes!!) {
            entryArray.add(barShape.data as Entry)
        }
        // Needs at least one bar and other visible entries left after the removal.
        if (entryArray.isNotEmpty() && isFilterPossible(shapes)) {
            val key: String?
            key = (entryArray[0] as Entry).getxString()
            for (dataSet in barChart!!.data.dataSets) {
                if (!dataSet.isVisible) entryArray.addAll(dataSet.getAllEntriesForXString(key));
            }
            barChart?.data?.userData.apply { if (this is ChartUserData) setAnimationInProgress(true)}
            // Animation flag is raised before the removal with a 500 ms duration.
            barChart!!.removeEntries(entryArray, 500)
        } else {
            // Falls back to the drill-out animate-back from the current distance.
            animateEntriesBack(sameXBarShapes, drillOutYPxValues, drillOutHeightValues, Math.abs(totYDist / distToFilter), 0f, false)
        }
    }

    /**
     * True when the chart's visible entry count exceeds the entries at this x; with 12 visible
     * entries and 3 at this x, removal may go on, and with 3 of 3 it may not.
     */
    private fun isFilterPossible(shapes: ArrayList<BarShape>?): Boolean {
        // An empty or null list, or a first bar whose data is not an Entry, gives false.
        val xValue = (shapes?.firstOrNull()?.data as? Entry)?.x ?: return false
        val visibleDataSetsCount = barChart?.data?.visibleEntryCount ?: 0
        val entryCountForX = barChart?.getEntriesForX(xValue)?.size ?: 0
        return visibleDataSetsCount > entryCountForX
    }

    /**
     * Collects bars whose entry x equals xValue exactly; returns null rather than an empty list
     * when none match.
     */
    private fun findXBarShapes(xValue: Double): ArrayList<BarShape>? {
        var sameXBarShapes: ArrayList<BarShape>? = null;
        for (barShape in plotSeries!!.shapeList) {
            val currentBarShape = barShape as BarShape;
            val entry = currentBarShape.data as Entry
            if (entry.x == xValue) {
                if (sameXBarShapes == null) sameXBarShapes = ArrayList<BarShape>();
                sameXBarShapes.add(currentBarShape);
            }
        }
        return sameXBarShapes;
    }

    /**
     * Same search, keyed on the entry's x string instead of its numeric x.
     */
    private fun findXBarShapes(xValue: String?): ArrayList<BarShape>? {
        var sameXBarShapes: ArrayList<BarShape>? = null;
        for (barShape in plotSeries!!.shapeList) {
            val currentBarShape = barShape as BarShape;
            val entry = currentBarShape.data as Entry
            if (entry.getxString() == xValue) {
                if (sameXBarShapes == null) sameXBarShapes = ArrayList<BarShape>();
                sameXBarShapes.add(currentBarShape);
            }
        }
        return sameXBarShapes;
    }

    /**
     * Resizes every bar that is not in barShape across the category axis. value is used as the new
     * half width and the bar's current centre is kept. Unrotated, value 15 and centre 100 give x
     * 85 and width 30. Rotated charts change y and height instead.
     */
    private fun changeBarWidth(barShape: ArrayList<BarShape>?, value: Float) {
        for (shape in plotSeries!!.shapeList) {
            val currentBarShape = shape as BarShape;
            if (!barShape!!.contains(currentBarShape)) {
                if (barChart!!.isRotated) {
                    val originalY = currentBarShape.centerY();
                    currentBarShape.y = originalY - value;
                    currentBarShape.height = value * 2;
                    // A value whose sign is opposite to origHalfWid would turn the bar over, so
                    // the bar is pinned to its centre with zero size.
                    if (origHalfWid < 0) {
                        if (currentBarShape.y < originalY) {
                            currentBarShape.y = originalY;
                            currentBarShape.height = 0f;
                        }
                    } else {
                        if (currentBarShape.y > originalY) {
                            currentBarShape.y = originalY;
                            currentBarShape.height = 0f;
                        }
                    }
                } else {
                    val originalX = currentBarShape.centerX();
                    currentBarShape.x = originalX - value;
                    currentBarShape.width = value * 2;
                    if (origHalfWid < 0) {
                        if (currentBarShape.x < originalX) {
                            currentBarShape.x = originalX;
                            currentBarShape.width = 0f;
                        }
                    } else {
                        if (currentBarShape.x > originalX) {
                            currentBarShape.x = originalX;
                            currentBarShape.width = 0f;
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves the bars of one x value by distToDrill along the value axis while the outermost bar
     * stretches to keep its base. Targets are built once per gesture. The interpolation uses the
     * sameXBarShapes field.
     */
    private fun drillInXBars(barShapes: ArrayList<BarShape>?, percentage: Float) {
        var topShape: BarShape? = null

        if (drillInYPxValues.isEmpty() && drillInHeightValues.isEmpty()) {
            // Finds the bar whose far edge lies deepest: the largest y + height unrotated, the
            // smallest x rotated.
            var bottomDepth =
                if (barChart!!.isRotated) Float.Companion.MAX_VALUE else -Float.Companion.MAX_VALUE;
            for (barShape in barShapes!!) {
                if (topShape == null) {
                    topShape = barShape;
                }
                val depth =
                    if (barChart!!.isRotated) barShape.x else barShape.y + barShape.height;
                if ((!barChart!!.isRotated && depth > bottomDepth) || (barChart!!.isRotated && depth < bottomDepth)) {
                    bottomDepth = depth
                    topShape = barShape
                }
            }

            // Rotated: the outermost bar grows by distToDrill in place, or shifts and shrinks when
            // its width is not positive; the others shift by distToDrill.
            if(barChart!!.isRotated){
                for (barShape in barShapes!!) {
                    if(barShape.data === topShape!!.data){
                        val currentEntry = barShape.data as Entry
                        if(barShape.width>0){
                            drillInYPxValues[currentEntry] = intialYPx[currentEntry]
                            drillInHeightValues[currentEntry] = intialHeight[currentEntry] as Float + distToDrill;
                        }else{
                            drillInYPxValues[currentEntry] = (intialYPx[currentEntry] as Float + distToDrill)
                            drillInHeightValues[currentEntry] = (intialHeight[currentEntry] as Float - distToDrill)
                        }
                    }else{
                        val currentEntry = barShape.data as Entry
                        drillInYPxValues[currentEntry] = (intialYPx[currentEntry] as Float + distToDrill);
                        drillInHeightValues[currentEntry] = intialHeight[currentEntry]
                    }
                }
            }else {
                // Unrotated, with distToDrill 300: a base bar at y 400, height 100 goes to y 100,
                // height 400, so its lower edge stays at 500; a bar at y 300, height 100 goes to y
                // 0, height 100.
                for (barShape in barShapes!!) {
                    if(barShape.data === topShape!!.data){
                        val currentEntry = barShape.data as Entry
                        if(barShape.height<0){
                            drillInYPxValues[currentEntry] = intialYPx[currentEntry]
                            drillInHeightValues[currentEntry] = intialHeight[currentEntry] as Float - distToDrill;
                        }else{
                            drillInYPxValues[currentEntry] = (intialYPx[currentEntry] as Float - distToDrill);
                            drillInHeightValues[currentEntry] = (intialHeight[currentEntry] as Float + distToDrill);
                        }
                    }else{
                        val currentEntry = barShape.data as Entry
                        drillInYPxValues[currentEntry] = (intialYPx[currentEntry] as Float - distToDrill);
                        drillInHeightValues[currentEntry] = intialHeight[currentEntry]
                    }
                }
            }
        }
        BarHelper.interpolateYHeightValues(barChart, sameXBarShapes, intialYPx, intialHeight, drillInYPxValues, drillInHeightValues, percentage);
    }

    /**
     * Collapses every bar of one x value to zero length at one edge taken from the snapshot,
     * scaled by percentage.
     */
    private fun drillOutXBars(barShapes: ArrayList<BarShape>?, percentage: Float) {
        // All bars of the x value collapse towards the outermost bar edge
        var depth = if (barChart!!.isRotated) Float.Companion.MAX_VALUE else -Float.Companion.MAX_VALUE
        if (drillOutYPxValues.isEmpty() && drillOutHeightValues.isEmpty()) {
            for (barShape in barShapes!!) {
                val entry = barShape.data as Entry
                // Unrotated the far edge is y + height and the largest wins; rotated the start and
                // the smallest wins.
                val curY = if (barChart!!.isRotated) (intialYPx[entry] as Float) else ((intialYPx[entry] as Float) + (intialHeight[entry] as Float))
                if ((!barChart!!.isRotated && curY > depth) || (barChart!!.isRotated && curY < depth)) {
                    depth = curY
                }
            }
            // Snapshot bars at (y 100, h 50) and (y 150, h 100) both target y 250 with height 0.
            for (barShape in barShapes) {
                val entry = barShape.data as Entry
                drillOutYPxValues[entry] = depth
                drillOutHeightValues[entry] = 0f
            }
        }
        BarHelper.interpolateYHeightValues(barChart, barShapes, intialYPx, intialHeight, drillOutYPxValues, drillOutHeightValues, percentage)
    }

    /**
     * Builds filter-in targets once per gesture, then interpolates every bar by percentage. At
     * each x value one bar of dataSet grows over the whole stack, and the other bars shrink to
     * zero at the stack's top or bottom.
     */
    private fun filterInDataSetBars(dataSet: DataSet?, percentage: Float) {
        if (filterInYPxValues.isEmpty() && filterInHeightValues.isEmpty()) {
            for (xStrings in barChart!!.data.xUniqueStrings.values) {
                val barShapes = findXBarShapes(xStrings as String)
                if (barShapes != null) {
                    // Stack bounds from the snapshot; bars at (y 100, h 50) and (y 150, h 100)
                    // give top 100 and bottom 250.
                    val allBarTopInXAxis = getMinYPxOrMaxYPxForBarShapes(barShapes, true)
                    val allBarBottomInXAxis = getMinYPxOrMaxYPxForBarShapes(barShapes, false)
                    // At the selected bar's x string the selected bar itself is kept, or else the
                    // last data-set bar at that x; at other x values the first data-set bar is
                    // kept.
                    var topShape: BarShape? = null
                    for (barShape in barShapes) {
                        val entry = barShape.data as Entry
                        if (dataSet!!.contains(entry)) {
                            if (entry.getxString() == (selectedShape?.data as? Entry)?.getxString()) {
                                topShape = barShape
                                if (barShape == selectedShape) break
                            } else {
                                topShape = barShape;
                                break;
                            }
                        }
                    }
                    if (topShape != null) {
                        for (barShape in barShapes) {
                            val entry = barShape.data as Entry
                            if (dataSet!!.contains(entry) && topShape.data == entry) {
                                // A bar with negative length keeps its sign and spans from bottom
                                // to top.
                                if (intialHeight[entry]!! < 0) {
                                    filterInYPxValues[entry] = allBarBottomInXAxis
                                    filterInHeightValues[entry] =
                                        allBarTopInXAxis - allBarBottomInXAxis;
                                } else {
                                    filterInYPxValues[entry] = allBarTopInXAxis
                                    filterInHeightValues[entry] =
                                        allBarBottomInXAxis - allBarTopInXAxis;
                                }
                            } else {
                                // Bars starting above the kept bar collapse at the top edge, the
                                // rest at the bottom edge.
                                val changeable = BarHelper.getY(barChart!!.isRotated, barShape)
                                val top = BarHelper.getY(barChart!!.isRotated, topShape)
                                if (changeable < top) {
                                    filterInYPxValues[entry] = allBarTopInXAxis;
                                    filterInHeightValues[entry] = 0f;
                                } else {
                                    filterInYPxValues[entry] = allBarBottomInXAxis;
                                    filterInHeightValues[entry] = 0f;
                                }
                            }
                        }
                    }
                }
            }
        }
        val barSeries = (barChart!!.plotObjects[ZChart.ChartType.BAR] as BarPlotObject).barSeries
        val orignalBarSeries = ArrayList<BarShape?>(barSeries!!.getShapeList().size)
        for (shape in plotSeries!!.shapeList) {
            orignalBarSeries.add(shape as BarShape)
        }
        BarHelper.interpolateYHeightValues(barChart, orignalBarSeries, intialYPx, intialHeight, filterInYPxValues, filterInHeightValues, percentage)
    }

    /**
     * Builds filter-out targets once per gesture, then interpolates every bar. The other data
     * sets' entries are restacked as if dataSet were gone, keeping their lengths, and dataSet's
     * own bars collapse to zero length.
     */
    private fun filterOutDataSetBars(dataSet: DataSet?, percentage: Float) {
        if (filterOutYPxValues.isEmpty() && filterOutHeightValues.isEmpty()) {
            // The expression gives 1 exactly when the data set's y axis is inverted, whatever the
            // rotation, and 0 otherwise.
            val isInvertedChart =
                if (barChart!!.getYAxis(dataSet!!.axisIndex).isInverted() && !barChart!!.isRotated) 1 else if (barChart!!.getYAxis(
                        dataSet!!.axisIndex
                    ).isInverted()
                ) (if (barChart!!.isRotated) 1 else 0) else 0
            val entryArray = barChart!!.data.xUniqueStrings.values
            val filteredDataSetEntries: MutableList<Entry> = ArrayList()
            for (xStrings in entryArray) {
                // Uses BarHelper's own lookup by x string; x values without bars are skipped.
                val sameXBarShapeEntries = BarHelper.findXBarShapes(barChart, xStrings)
                    ?: continue
                val barRect = RectF()
                filteredDataSetEntries.clear()
                var top = 0f
                var bottom = 0f
                // Entries of dataSet are set aside for the collapse below; the rest are restacked
                // by value.
                for (barShape in sameXBarShapeEntries) {
                    val entry = barShape.data as Entry
                    if (dataSet.contains(entry)) {
                        filteredDataSetEntries.add(entry)
                        continue
                    }
                    val y = entry.y
                    // Positive values stack upward in value space; for remaining values 20 then 30
                    // on a non-inverted axis, the tops are placed at 20 and 50. On an inverted
                    // axis the running total before the addition is used, 0 then 20.
                    if (y > 0) {
                        val topYAxisValue = if(isInvertedChart != 0) top else (top + entry.y).toFloat()
                        BarHelper.setTop(barChart!!.isRotated, barRect, topYAxisValue);
                        filterOutYPxValues[entry] = barChart!!.getCommonTransformer().getPixelForValue(BarHelper.getTop(barChart!!.isRotated, barRect).toDouble(), barChart!!.getYTransformer(dataSet.axisIndex))
                        filterOutHeightValues[entry] = intialHeight[entry]
                        top += entry.y.toFloat();
                    } else {
                        // Negative values stack downward from bottom; entries with value zero get
                        // no target here.
                        if (entry.y < 0) {
                            val bottomYAxisValue = if(isInvertedChart != 0) (bottom+entry.y).toFloat() else bottom
                            BarHelper.setBottom(barChart!!.isRotated, barRect, bottomYAxisValue);
                            filterOutYPxValues[entry] = barChart!!.getCommonTransformer().getPixelForValue(bottomYAxisValue.toDouble(), barChart!!.getYTransformer(dataSet.axisIndex))
                            filterOutHeightValues[entry] = intialHeight[entry]
                            bottom += entry.y.toFloat();
                        }
                    }
                }
                // Collapse points for dataSet's entries: the largest y + height among one sign and
                // the smallest y among the other, with the signs swapped on an inverted axis.
                var depth =  -Float.MAX_VALUE
                var height = Float.MAX_VALUE
                for (entry in filteredDataSetEntries) {
                    if(isInvertedChart != 0){
                        if (entry.y < 0) {
                            val currentHeight = intialYPx[entry]!! + intialHeight[entry]!!
                            if ((currentHeight > depth)) {
                                depth = currentHeight
                            }
                        }
                        else
                        {
                            val currentHeight = intialYPx[entry]!!
                            if ((currentHeight < height)) {
                                height = currentHeight
                            }
                        }
                    }
                    else
                        {
                            if (entry.y > 0) {
                                val currentHeight = intialYPx[entry]!! + intialHeight[entry]!!
                                if ((currentHeight > depth)) {
                                    depth = currentHeight
                                }
                            }
                            else{
                                val currentHeight = intialYPx[entry]!!
                                if ((currentHeight < height)) {
                                    height = currentHeight
                                }
                            }
                        }
                }
                // Every dataSet entry at this x collapses to zero length at the point of its sign.
                for (entry in filteredDataSetEntries) {
                    if(isInvertedChart != 0) {
                        if (entry.y < 0) {
                            filterOutYPxValues[entry] = depth
                        } else {
                            filterOutYPxValues[entry] = height
                        }
                    }else {
                        if (entry.y > 0) {
                            filterOutYPxValues[entry] = depth
                        } else {
                            filterOutYPxValues[entry] = height
                        }
                    }
                    filterOutHeightValues[entry] = 0f;
                }
            }
        }
        val barSeries = (barChart!!.plotObjects[ZChart.ChartType.BAR] as BarPlotObject).barSeries
        val orignalBarSeries = ArrayList<BarShape?>(barSeries!!.getShapeList().size)
        for (shape in plotSeries!!.shapeList) {
            orignalBarSeries.add(shape as BarShape)
        }
        BarHelper.interpolateYHeightValues(barChart, orignalBarSeries, intialYPx, intialHeight, filterOutYPxValues, filterOutHeightValues, percentage)
    }

    /**
     * With isTopShape set, returns the smallest top edge of the bars in the snapshot; otherwise
     * the largest bottom edge. Negative lengths are folded in, so a bar at y 150 with height -30
     * counts as spanning 120 to 150.
     */
    private fun getMinYPxOrMaxYPxForBarShapes(shapes: ArrayList<BarShape>, isTopShape: Boolean): Float {
        var depth = if (isTopShape) Float.Companion.MAX_VALUE else -Float.Companion.MAX_VALUE
        for (shape in shapes) {
            val entry = shape.data as Entry
            var curY = intialYPx[entry]!!
            var curHeight = intialHeight[entry]!!
            if (isTopShape) {
                if (curHeight < 0) {
                    curY += curHeight
                }
                if (curY < depth) depth = curY
            } else {
                if (curHeight >= 0) {
                    curY += curHeight
                }
                if (curY > depth) depth = curY
            }
        }
        return depth
    }

    /**
     * Records each bar's value-axis position and length through BarHelper, so rotated and
     * unrotated bars share one pair of maps.
     */
    private fun prepareInitialValues() {

        intialYPx.clear()
        intialHeight.clear()
        for (shape in plotSeries!!.shapeList) {
            val barShape = shape as BarShape;
            val data = barShape.data as Entry
            intialYPx[data] = BarHelper.getY(barChart!!.isRotated, barShape)
            intialHeight[data] = BarHelper.getHeight(barChart!!.isRotated, barShape)
        }
    }

    /**
     * Unrotated, vertical motion drills and horizontal motion pans; rotated, the roles swap. A tie
     * drills when unrotated and pans when rotated.
     */
    private fun getRequiredActionType(xDist: Float, yDist: Float): Constants.Action {
        return if (barChart!!.isRotated) {
            if (xDist > yDist) Constants.Action.DRILL else Constants.Action.PAN
        } else {
            if (xDist > yDist) Constants.Action.PAN else Constants.Action.DRILL
        }
    }

    /**
     * Half of the bar's size across the category axis, taken from BarHelper.getWidth for the
     * current rotation; a null bar throws.
     */
    private fun getOrigBarWidthHalf(bar: BarShape?): Float {
        val width: Float = BarHelper.getWidth(barChart!!.isRotated, bar!!)
        return width / 2.toFloat()
    }
}
