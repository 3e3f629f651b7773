/*
 * Lets a scroll gesture on a line or area chart either drag a data point upward to trigger a drill
 * or pan the plot sideways. On BEGIN it finds the touched path shape and entry and records that
 * point's pixel position and marker size in fields. The first UPDATE picks Drill or Scroll from
 * the larger drag axis; later UPDATEs either move the point and grow its marker or scroll the
 * plot. On END it calls the delegate's drillPerformed if the point sits at the top snap position,
 * animates the point back and clears the state. Because state lives in fields between calls, BEGIN
 * must run before UPDATE and END for the same gesture.
 */
package com.zoho.dashboards.Handlers.lineArea

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Point
import android.view.MotionEvent
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.datasetoption.LineRadarDataSetOption
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer
import com.zoho.charts.shape.DataPathShape
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.MarkerShape
import com.zoho.dashboards.Handlers.combinationChart.CombinationChartHelper
import com.zoho.dashboards.Handlers.common.ChartInterActionDelegate
import com.zoho.dashboards.Handlers.common.DashboardInteractionHelper
import com.zoho.dashboards.common.ChartUserData
import com.zoho.dashboards.common.ChartUtils
import com.zoho.dashboards.dataModals.DashboardsChartType
import kotlin.math.abs

/**
 * When isComboChart is true and no path shape was resolved, BEGIN also tries a hit test through
 * CombinationChartHelper; drillDelegate may be null, in which case no drill or line removal is
 * signalled.
 */
class LineDrillPanHandler(private val drillDelegate: ChartInterActionDelegate?, val isComboChart : Boolean = false): ChartEventHandler {
    /**
     * Selection captured on BEGIN; the four shape and path fields are cleared on END, but
     * selectedEntry keeps its last value.
     */
    private var selectedPathShape: DataPathShape? = null
    private var selectedMarkerShape: MarkerShape? = null
    private var selectedPathObject: DataPathShape.PathObject? = null
    private var selectedAreaObject: DataPathShape.PathObject? = null
    private var selectedEntry: Entry? = null
    /**
     * Marker width and pixel position of the point at BEGIN; origY is the rest position the point
     * is clamped to while dragging and animated back to.
     */
    var origRadius = 0F
    var origX = 0F
    var origY = 0F
    /**
     * Half the marker width plus 2, used as padding in the bounds checks and in the END drill
     * test.
     */
    var markerWidth = 0F
    /**
     * Stays None until the first UPDATE resolves a direction (or BEGIN forces Scroll), and is
     * reset to None on END.
     */
    private var action = Action.None
    private var allowScroll = false

    enum class Action {
        Drill, Scroll, None
    }

    override fun execute(me: MotionEvent, ishape: IShape?, chart: ZChart, recognizer: EventRecognizer) {
        var iShape = ishape
        // Gestures from any other recognizer type are ignored.
        val scrollRecognizer = recognizer as? ScrollEventRecognizer ?: return
        when(recognizer.state) {
            GestureState.BEGIN -> {
                // With several plot options and no path shape under the finger, hit-test the first
                // visible LINE data set; the third argument is true when that data set is not
                // drawn filled.
                if(chart.plotOptions.size > 1 && (iShape == null || iShape !is DataPathShape)) {
                    val lineAreaDataset = chart.data.dataSets.firstOrNull { it.isVisible && it.chartType == ZChart.ChartType.LINE }
                    if(lineAreaDataset != null) {
                        val dataPathShape = CombinationChartHelper.getLineAreaEntry(Point(me.x.toInt(), me.y.toInt()), chart, !((lineAreaDataset.dataSetOption as? LineRadarDataSetOption)?.drawFilled ?: false)).dataPathShape
                        iShape = dataPathShape
                    }
                }

                if (iShape != null) {
                    drillDelegate?.removeLine()
                    // An existing selection takes priority over the touched shape: use the data
                    // set of the first last-selected entry and its shape.
                    val lastSelectedEntry: List<Entry>? = chart.getLastSelectedEntries()
                    var dataSet = lastSelectedEntry?.firstOrNull()?.let { chart.data.getDataSetForEntry(it) }
                    var dataPathShape = if(dataSet != null) chart.getShapeForObject(dataSet) as? DataPathShape else null
                    chart.highlightShapes.clear()
                    val entryDataXY = DoubleArray(2)
                    val entry: Entry
                    // No selected shape: fall back to the touched path shape and turn the touch
                    // pixels into data values to find the entry.
                    if(dataPathShape == null) {
                        dataPathShape = iShape as? DataPathShape
                        // Combo fallback; the flag passed is whether the first selected combo
                        // chart type is Line.
                        if(dataPathShape == null && isComboChart){
                            val lineAreaDataset = CombinationChartHelper.getLineAreaEntry(Point(me.x.toInt(), me.y.toInt()), chart, ChartUtils.comboChartSelectedCharts.firstOrNull() == DashboardsChartType.Line).dataPathShape
                            dataPathShape = lineAreaDataset
                        }
                        // Returning here leaves action at None and no point selected, so UPDATE
                        // can still choose Scroll.
                        if(dataPathShape == null) return
                        dataSet = dataPathShape.data as DataSet
                        entryDataXY[0] = chart.commonTransformer.getValueForPixel(me.x,chart.xTransformer)
                        entryDataXY[1] = chart.commonTransformer.getValueForPixel(me.y,chart.getYTransformer(dataSet.axisIndex))
                        entry = dataSet.getEntryForXValue(entryDataXY[0], entryDataXY[1])
                    } else {
                        val selectedEntries = chart.getLastSelectedEntries()
                        // With more than one selected entry, keep the first entry's x and pass the
                        // touch y value as the second argument to pick the entry within that data
                        // set.
                        if((selectedEntries?.size ?: 0) > 1) {
                            dataSet = chart.data.getDataSetForEntry(selectedEntries?.firstOrNull())
                            entryDataXY[0] = selectedEntries?.firstOrNull()?.x ?: 0.0
                            entryDataXY[1] = chart.commonTransformer.getValueForPixel(me.y,chart.getYTransformer(dataSet.axisIndex))
                            entry = dataSet.getEntryForXValue(entryDataXY[0], entryDataXY[1])
                        } else {
                            // A single selection is used as is; an empty selection ends BEGIN with
                            // nothing selected.
                            val selectedEntry = selectedEntries?.firstOrNull() ?: return
                            dataSet = chart.data.getDataSetForEntry(selectedEntry)
                            entry = selectedEntry
                        }
                    }

                    // Pixel position of the touched entry, used to locate its path point
                    entryDataXY[0] = chart.commonTransformer.getPixelForValue(entry.x, chart.xTransformer).toDouble()
                    // The y pixel uses the data set's own axis index, since each axis has its own
                    // y transformer.
                    entryDataXY[1] = chart.commonTransformer.getPixelForValue(entry.y, chart.getYTransformer(dataSet.axisIndex)).toDouble()
                    selectedEntry = entry
                    // Matching uses exact float equality between the entry's pixel and each path
                    // point; if none match, selectedPathObject stays null and a Drill drag moves
                    // nothing.
                    dataPathShape.listOfPath.forEach {
                        if (entryDataXY[0].toFloat() == it.x && entryDataXY[1].toFloat() == it.y) {
                            selectedMarkerShape = dataPathShape.subShapes.firstOrNull { shape ->
                                shape is MarkerShape && shape.data == entry
                            } as? MarkerShape
                            // For filled data sets, also grab the matching point in the area
                            // sub-path so the fill edge moves with the line.
                            if((dataSet.dataSetOption as? LineRadarDataSetOption)?.drawFilled == true) {
                                (dataPathShape.subShapes.firstOrNull { shape -> shape is DataPathShape } as? DataPathShape)?.listOfPath?.firstOrNull { path -> path.x == it.x && path.y == it.y }?.let { areaObject ->
                                    selectedAreaObject = areaObject
                                }
                            }
                            // Zero when the entry has no marker.
                            origRadius = selectedMarkerShape?.boundSize?.width ?: 0F
                            selectedPathObject = it
                            origX = it.x
                            origY = it.y
                        }
                    }
                    selectedMarkerShape?.let {
                        // For example a marker width of 10 gives a markerWidth of 7.
                        markerWidth = it.boundSize.width / 2 + 2F
                    }
                    selectedPathShape = dataPathShape
                } else {
                    // A touch that hits no shape scrolls at once only on single-plot charts;
                    // otherwise UPDATE decides the direction.
                    if(chart.plotObjects.size <= 1) {
                        action = Action.Scroll
                    }
                }
            }
            GestureState.UPDATE -> {
                when(action) {
                    Action.None -> {
                        // For example distanceY 12 and distanceX 3 choose Drill; equal distances
                        // keep None and the choice is retried on the next UPDATE.
                        action = if(abs(scrollRecognizer.distanceY) > abs(scrollRecognizer.distanceX)) Action.Drill else if(abs(scrollRecognizer.distanceY) < abs(scrollRecognizer.distanceX)) Action.Scroll else Action.None
                        selectedPathShape?.let {
                            // The dragged line is highlighted only when more than one data set is
                            // visible.
                            if(action == Action.Drill && chart.data.visibleDataSetCount > 1) {
                                chart.highlightShapes.add(it)
                            }
                        }
                    }
                    Action.Drill -> {
                        // The new y is the current point y offset by twice the recognizer's
                        // distanceY.
                        selectedPathObject?.let { pathObject ->
                            var yVal = pathObject.y +  2* scrollRecognizer.distanceY
                            // Marker grows by up to 18 as the point is dragged upwards
                            var radius = origRadius + (18 * (1 - (yVal / origY))).let { if(it > 18) 18F else it }
                            // For example with origY 400, yVal 200 and origRadius 8, the growth
                            // term is 18 * 0.5 = 9, so radius is 17 and markerWidth 10.5.
                            markerWidth = 2F + (radius  /2)
                            // If the marker would leave the content area, snap to the nearer edge:
                            // top plus markerWidth, or bottom minus (radius / 2 - 2).
                            if(!chart.viewPortHandler.isInBoundsY(yVal+markerWidth) || !chart.viewPortHandler.isInBoundsY(yVal-markerWidth)) {
                                yVal = if(abs(yVal-chart.viewPortHandler.contentRect.top) < abs(yVal-chart.viewPortHandler.contentRect.bottom)) chart.viewPortHandler.contentRect.top + markerWidth else chart.viewPortHandler.contentRect.bottom - (radius / 2 - 2F)
                            }
                            // The point may not go below its starting position; dragging down
                            // restores the original y and marker size.
                            if(yVal > origY) {
                                yVal = origY
                                radius = origRadius
                            }
                            // The path point is changed in place, and the marker and area point
                            // are moved to the same y so all three stay aligned.
                            pathObject.y = yVal
                            selectedMarkerShape?.let {
                                it.setY(yVal)
                                it.boundSize.width = radius
                                it.boundSize.height = radius
                            }
                            selectedAreaObject?.let {
                                it.y = yVal
                            }
                            chart.invalidate()
                        }
                    }
                    Action.Scroll -> {
                        // Panning drops any highlight and selection before the plot moves.
                        chart.highlightShapes.clear()
                        DashboardInteractionHelper.deSelectChart(chart)
                        chart.scrollPlot(me, scrollRecognizer)
                        chart.plotAffected()
                        chart.invalidate()
                    }
                }
            }
            GestureState.END -> {
                when(action) {
                    Action.Drill -> {
                        selectedPathObject?.let { pathObject ->
                            val selectedEntry = selectedEntry ?: return@let
                            // Drill happens only when the point was dragged up to the top of the plot
                            if(chart.viewPortHandler.contentTop()+markerWidth == pathObject.y) {
                                // The test is exact float equality against contentTop() plus
                                // markerWidth, so it passes only when the point sits exactly at
                                // that position.
                                drillDelegate?.drillPerformed(chart, selectedEntry)
                            }
                            // The return animation runs whether or not a drill was fired.
                            animate(chart, pathObject, selectedMarkerShape, selectedAreaObject, origY, selectedPathShape)
                        } ?: run {
                            // No path point was selected for the drag, so only the selection is
                            // cleared.
                            DashboardInteractionHelper.deSelectChart(chart)
                        }
                    }
                    // Apply the last scroll step, then clear the chart's selected data set and
                    // entry.
                    Action.Scroll -> {
                        chart.scrollPlot(me, scrollRecognizer)
                        chart.lastSelectedDataSet = null
                        chart.selectEntry(null)
                        chart.plotAffected()
                        chart.invalidate()
                    }

                    Action.None -> {
                        DashboardInteractionHelper.deSelectChart(chart)
                    }

                }
                // Reset per-gesture state; origRadius, origX, origY and markerWidth keep their
                // values until the next BEGIN.
                selectedPathShape = null
                selectedMarkerShape = null
                selectedPathObject = null
                selectedAreaObject = null
                action = Action.None
                allowScroll = true
            }
            else -> { }
        }
    }

    /**
     * Animates the dragged point from its current y back to toVal over 300 ms with touch disabled;
     * the marker is reset to origRadius on each frame, and either listener clears
     * animationInProgress and turns touch back on.
     */
    private fun animate(
        chart: ZChart,
        selectedPathObject: DataPathShape.PathObject,
        selectedMarkerShape: MarkerShape?,
        selectedAreaObject: DataPathShape.PathObject?,
        toVal: Float,
        selectedPathShape: DataPathShape?
    ) {
        // Blocks new gestures while fields and shapes are being animated; the listeners below turn
        // touch back on.
        chart.isTouchEnabled = false
        selectedPathShape?.let {
            // Same rule as UPDATE: highlight only when more than one data set is visible.
            if(chart.data.visibleDataSetCount > 1) chart.highlightShapes.add(selectedPathShape)
        }
        val animator = ValueAnimator.ofFloat(selectedPathObject.y, toVal)
        animator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Float
            selectedPathObject.y = animatedValue
            selectedMarkerShape?.setY(animatedValue)
            selectedAreaObject?.y = animatedValue
            // The marker size goes back to origRadius on the first frame instead of shrinking
            // gradually.
            selectedMarkerShape?.boundSize?.width = origRadius
            selectedMarkerShape?.boundSize?.height = origRadius
            chart.invalidate()
        }
        animator.addListener(object :
            Animator.AnimatorListener {
            // Cancel path: deselect, clear the in-progress flag and turn touch back on.
            override fun onAnimationCancel(arg0: Animator) {
                DashboardInteractionHelper.deSelectChart(chart)
                (chart.data.userData as? ChartUserData)?.animationInProgress = false
                chart.isTouchEnabled = true
            }

            override fun onAnimationEnd(arg0: Animator) {
            }

            override fun onAnimationRepeat(arg0: Animator) {

            }

            override fun onAnimationStart(arg0: Animator) {

            }

        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(arg0: Animator) {

            }

            // End path does the same cleanup as cancel in the first listener.
            override fun onAnimationEnd(arg0: Animator) {
                DashboardInteractionHelper.deSelectChart(chart)
                (chart.data.userData as? ChartUserData)?.animationInProgress = false
                chart.isTouchEnabled = true
            }

            override fun onAnimationCancel(arg0: Animator) {

            }

            override fun onAnimationRepeat(arg0: Animator) {

            }
        })

        (chart.data?.userData as? ChartUserData)?.animationInProgress = true
        // The in-progress flag above is set before start so other code can see the animation as
        // soon as it begins.
        animator.duration = 300
        animator.start()
    }
}
