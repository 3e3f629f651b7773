/*
 * Animates funnel slice highlighting when a funnel slice is tapped: the previously selected slice
 * shrinks back to its plotted outline while the newly tapped slice widens sideways. The previous
 * slice is found by matching the chart's first last-selected entry against the funnel series
 * shapes. Each slice's resting geometry comes from the funnel plot option's per-data-set map of
 * entry to FunnelSlicePoint. Every animation frame rewrites the x of the slice's path objects from
 * those points and redraws the chart. highlightShape also updates the chart selection, while
 * customHighlight only animates.
 */
package com.zoho.dashboards.Handlers.Funnel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.MotionEvent

import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.plotdata.FunnelPlotOption
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.utils.FunnelSlicePoint
import com.zoho.charts.plot.utils.MPPointF
import com.zoho.charts.shape.DataPathShape
import com.zoho.charts.shape.FunnelPlotObject
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.PlotSeries

import java.util.LinkedHashMap

class DashboardsFunnelTapHandler : ChartEventHandler {
    companion object{

        /**
         * Horizontal distance each slice edge point moves outward when highlighted, so a
         * highlighted slice ends up twice this much wider in total.
         */
        private const val highlightShift = 40f
        /**
         * Runs the same shrink and widen animation as highlightShape but leaves the chart's
         * selection untouched and does no toggling; if the previous and new shape are the same,
         * the widening update runs second in each frame and wins.
         */
        fun customHighlight(_selectedShape: IShape?, chart : ZChart) {
            val lastSelectedShape = getLastSelectedShape(chart)
            // With nothing previously selected and nothing tapped there is no geometry to animate.
            if (lastSelectedShape == null && _selectedShape == null) return

            var valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {

                addUpdateListener {
                    val progress = animatedFraction

                    // reset=true moves the old slice from its widened position back to its plotted
                    // points over the animation.
                    lastSelectedShape?.let { selectedShape ->
                        val pointF = getFunnelSlicePoint(selectedShape, chart)
                        updateDataPathShape(selectedShape, pointF, true, progress)
                    }

                    _selectedShape?.let {
                        val selectableShape = it as DataPathShape
                        val pointF = getFunnelSlicePoint(selectableShape, chart)

                        updateDataPathShape(selectableShape, pointF, false, progress)
                    }

                    // Path objects are changed in place, so the chart must be redrawn on every
                    // frame to show the new x values.
                    chart.invalidate()
                }

                duration = 300
            }
            valueAnimator.start()
        }

        /**
         * Called for each tap. It toggles the selection, animates the old and new slices over 300
         * ms, and then selects the tapped slice's entry, or clears the selection when it is
         * deselected.
         */
        fun highlightShape(selectedShape: IShape?, chart : ZChart) {
            var selectedShape = selectedShape
            val lastSelectedShape = getLastSelectedShape(chart)
            if (lastSelectedShape == null && selectedShape == null) return
            // Tapping the slice that is already highlighted deselects it: only the shrink
            // animation runs and the selection is cleared below.
            if(lastSelectedShape != null && selectedShape != null && lastSelectedShape== selectedShape)
                selectedShape = null

            var valueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {

                addUpdateListener {
                    val progress = animatedFraction

                    lastSelectedShape?.let { selectedShape ->
                        val pointF = getFunnelSlicePoint(selectedShape, chart)
                        updateDataPathShape(selectedShape, pointF, true, progress)
                    }

                    selectedShape?.let {
                        val selectableShape = it as DataPathShape
                        val pointF = getFunnelSlicePoint(selectableShape, chart)

                        updateDataPathShape(selectableShape, pointF, false, progress)
                    }

                    chart.invalidate()
                }

                duration = 300
            }
            valueAnimator.start()


            // The selection is applied at once, not when the animation ends; a null list clears
            // it.
            var selectedEntries: ArrayList<Entry>? = null
            if (selectedShape != null) {
                selectedEntries = ArrayList()
                selectedEntries.add((selectedShape as DataPathShape).data as Entry)
            }
            chart.selectEntry(selectedEntries)
            chart.invalidate()
        }


        /**
         * Writes one frame of a slice's x positions. Widening (reset=false) uses the plotted
         * points with shift 40, so a left point at x=100 goes to 100-40*f and a right point at
         * x=200 goes to 200+40*f. Shrinking (reset=true) uses the pre-widened points with shift
         * -40, so the left point goes from 60 to 100 as f runs from 0 to 1. Y values are never
         * touched.
         */
        private fun updateDataPathShape(
            dataPathShape: DataPathShape,
            funnelSlicePoint: FunnelSlicePoint?,
            reset: Boolean,
            animValue: Float
        ) {
            // A slice with no entry in the funnel data map is left as it is.
            if (funnelSlicePoint == null) return
            val listOfPath = dataPathShape.listOfPath
            val listOfPoints = if(reset) getShiftedPoints(funnelSlicePoint) else funnelSlicePoint.points
            val shift = if(reset) -highlightShift else highlightShift
            // Seven path objects are treated as the six-point slice layout. Points 0, 4 and 5 are
            // on the left edge, and points 1, 2 and 3 are on the right. Any other size is treated
            // as four points: 0 and 3 on the left, 1 and 2 on the right.
            if (listOfPath.size- 1 == 6) {
                updateX(listOfPath[0] as DataPathShape.PathObject, listOfPoints[0], -shift, animValue)
                updateX(listOfPath[4] as DataPathShape.PathObject, listOfPoints[4], -shift, animValue)
                updateX(listOfPath[5] as DataPathShape.PathObject, listOfPoints[5], -shift, animValue)
                updateX(listOfPath[1] as DataPathShape.PathObject, listOfPoints[1], shift, animValue)
                updateX(listOfPath[2] as DataPathShape.PathObject, listOfPoints[2], shift, animValue)
                updateX(listOfPath[3] as DataPathShape.PathObject, listOfPoints[3], shift, animValue)
            } else {
                updateX(listOfPath[0] as DataPathShape.PathObject, listOfPoints[0], -shift, animValue)
                updateX(listOfPath[3] as DataPathShape.PathObject, listOfPoints[3], -shift, animValue)
                updateX(listOfPath[1] as DataPathShape.PathObject, listOfPoints[1], shift, animValue)
                updateX(listOfPath[2] as DataPathShape.PathObject, listOfPoints[2], shift, animValue)
            }
        }

        /**
         * Builds the fully widened outline by moving left-edge points by -highlightShift and
         * right-edge points by +highlightShift. It uses the same index grouping as
         * updateDataPathShape, so reset frames start exactly where a full widening ended.
         */
        private fun getShiftedPoints(funnelSlicePoint: FunnelSlicePoint): ArrayList<MPPointF> {
            val listOfPoints = ArrayList<MPPointF>()
            val points = funnelSlicePoint.points
            if(points.size == 6) {
                listOfPoints.add(MPPointF.getInstance(points[0].x-highlightShift,points[0].y))
                listOfPoints.add(MPPointF.getInstance(points[1].x+highlightShift,points[1].y))
                listOfPoints.add(MPPointF.getInstance(points[2].x+highlightShift,points[2].y))
                listOfPoints.add(MPPointF.getInstance(points[3].x+highlightShift,points[3].y))
                listOfPoints.add(MPPointF.getInstance(points[4].x-highlightShift,points[4].y))
                listOfPoints.add(MPPointF.getInstance(points[5].x-highlightShift,points[5].y))
            } else {
                listOfPoints.add(MPPointF.getInstance(points[0].x - highlightShift, points[0].y))
                listOfPoints.add(MPPointF.getInstance(points[1].x + highlightShift, points[1].y))
                listOfPoints.add(MPPointF.getInstance(points[2].x + highlightShift, points[2].y))
                listOfPoints.add(MPPointF.getInstance(points[3].x - highlightShift, points[3].y))
            }
            return listOfPoints
        }

        /**
         * Falls back to an empty PlotSeries when the chart has no funnel plot object, so callers
         * can iterate without a null check.
         */
        private fun getFunnelSeries(chart: ZChart): PlotSeries {
            val funnelObj =
                chart.plotObjects[ZChart.ChartType.FUNNEL] as? FunnelPlotObject
            var funnelSeries: PlotSeries? = funnelObj?.funnelSeries
            if (funnelSeries == null) {
                funnelSeries = PlotSeries()
            }
            return funnelSeries
        }


        /**
         * Builds a listener that, when an animation ends, selects the given shape's entry, or
         * clears the selection for null, and redraws the chart.
         */
        private fun getAnimationAdaptor(shape: IShape?, chart : ZChart): AnimatorListenerAdapter {
            var animatorListenerAdapter: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    var selectedEntries: ArrayList<Entry>? = null
                    if (shape != null) {
                        selectedEntries = ArrayList()
                        selectedEntries.add((shape as DataPathShape).data as Entry)
                    }
                    chart.selectEntry(selectedEntries)
                    chart.invalidate()
                }
            }
            return animatorListenerAdapter
        }


        // updating shape path list
        private fun updateX(pathObject: DataPathShape.PathObject, point: MPPointF?, shift : Float, fraction : Float) {
            // Only line and move path objects carry an x to change; other path objects are
            // skipped. A null point is treated as x=0.
            if (pathObject is DataPathShape.LinePathObject)
                pathObject.x = (point?.x?:0f) + shift*fraction
            else if (pathObject is DataPathShape.MovePathObject)
                pathObject.x = (point?.x?:0f) + shift*fraction
        }

        /**
         * Looks up the resting geometry of a slice. It returns null when the shape or its data is
         * null, or when the entry has no mapping.
         */
        private fun getFunnelSlicePoint(
            dataPathShape: DataPathShape?,
            chart: ZChart
        ): FunnelSlicePoint? {
            if (dataPathShape == null) return null
            if (dataPathShape.data != null) {
                val entry = dataPathShape.data as Entry

                // Only the first funnel data set is consulted, so slices of any other funnel data
                // set find no points.
                val dataSet = chart.data.getDataSetByType(ZChart.ChartType.FUNNEL)[0] as DataSet
                var funnelMap: Map<Entry, FunnelSlicePoint>? = null

                val funnelPlotOptions = chart.plotOptions[ZChart.ChartType.FUNNEL] as FunnelPlotOption?
                if (funnelPlotOptions != null) {
                    val map = funnelPlotOptions.funnelDataMap
                    if (map != null) {
                        funnelMap = map[dataSet]
                    }
                }
                // A missing map becomes an empty one, so the lookup below simply yields null.
                if (funnelMap == null) {
                    funnelMap = LinkedHashMap()
                }


                return funnelMap[entry]
            }

            return null
        }


        /**
         * Maps the chart's first last-selected entry back to its drawn slice. It returns null when
         * nothing is selected or no shape carries that entry.
         */
        private fun getLastSelectedShape(mChart : ZChart): DataPathShape? {
            val selectedEntries: List<Entry>? = mChart.lastSelectedEntries
            if (selectedEntries != null && selectedEntries.isNotEmpty()) {
                val selectedEntry = selectedEntries[0]
                val funnelSeries: PlotSeries = getFunnelSeries(mChart)
                val shapeList = funnelSeries.shapeList
                if (shapeList != null && !shapeList.isEmpty()) {
                    for (obj in shapeList) {
                        val shape = obj as DataPathShape
                        // Shapes are matched by reference identity, not equals, so the entry must
                        // be the same object the shape holds.
                        if (shape.data === selectedEntry) {
                            return shape
                        }
                    }
                }
            }
            return null
        }
    }

    /**
     * Entry point for tap events. With a chart present, the tapped shape, which may be null, is
     * passed to highlightShape.
     */
    override fun execute(me: MotionEvent?, shape: IShape?, mChart: ZChart?, recognizer: EventRecognizer?) {
        mChart?.let {
            highlightShape(shape, it)
        }
        return
    }
}
