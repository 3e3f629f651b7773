/*
 * Drives a drag on a pie slice through its gesture states, reshaping the slice as the finger moves
 * and then removing it, drilling into it or animating it back. BEGIN records the touched slice,
 * its radii and the pie centre in fields and slides back any other selected slice. UPDATE and END
 * then work only on that recorded slice, so they rely on BEGIN having run first in the same
 * gesture. A slice shrunk far enough is removed, one pulled out to the limit triggers a drill
 * after its animations, and anything between is restored by animateRadius.
 */
package com.zoho.dashboards.Handlers.Pie

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Point
import android.graphics.PointF
import android.view.MotionEvent
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.handlers.DashboardsPieTapHandler
import com.zoho.charts.plot.helper.PieHelper
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.ArcShape
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.PiePlotObject
import com.zoho.dashboards.Handlers.common.ChartInterActionDelegate
import com.zoho.dashboards.common.ChartUserData
import com.zoho.dashboards.common.Utils
import java.util.Timer
import java.util.TimerTask
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * When drillDelegate is null, a full pull still animates the slices but nothing is notified.
 */
class DashboardPiePanEventHandler(private val drillDelegate: ChartInterActionDelegate?) : ChartEventHandler {

        /**
         * Touch point that drag deltas are measured from; only the outward multi-slice branch
         * moves it forward after each update.
         */
        private var startLocation = Point()
        /**
         * Read only at BEGIN, as the starting offset when the selected slice's centre is unknown.
         */
        private var thresholdForDrill = 0f
        private var originalRadius = 0f
        private var angle = 0f
        private var sliceRadiusChange = 0f
        private var sliceInnerRadiusChange = 0f
        private var innerArcRadius = 0f
        private var pieChart: ZChart? = null
        private var sliceCount = 0
        /**
         * Signed offset of the slice along its mid-angle in pixels, where positive pulls it
         * outward and negative shrinks it; outward values are capped at 40% of originalRadius.
         */
        private var changingFactor = 1f
        /**
         * Pie centre that slice offsets and slide-back animations are measured from.
         */
        private var highlightCenter = PointF()
        /**
         * Slice captured at BEGIN; later states act on it rather than on the shape passed to that
         * call.
         */
        private var oldLayer: ArcShape? = null

        override fun execute(me: MotionEvent?, shape: IShape?, chart: ZChart?, recognizer: EventRecognizer?) {
            if (chart == null) {
                return
            }
            pieChart = chart
            val arcShape = shape as? ArcShape
            val entry = arcShape?.data as? Entry
            var endLocation: Point
            when (recognizer?.state) {
                GestureState.BEGIN -> {
                    highlightCenter = DashboardsPieTapHandler.getCenterForHighlight(chart.viewPortHandler.contentRect) ?: PointF()
                    // Only slices with a non-zero value are counted, so a pie with one visible
                    // slice takes the single-slice grow path.
                    sliceCount = (pieChart?.plotObjects?.get(ZChart.ChartType.PIE) as? PiePlotObject)?.pieSeries?.shapeList?.count { ((it as? ArcShape)?.value ?: 0.0) != 0.0 } ?: 0
                    val radius = arcShape?.radius
                    originalRadius = radius ?: 0f
                    innerArcRadius = arcShape?.innerArcRadius?: 0f
                    // Degrees to radians
                    thresholdForDrill = arcShape?.let { (cos((PieHelper.getMidAngle(it) * 0.017453292f).toDouble()) * 40).toFloat() } ?: originalRadius / 8
                    changingFactor = 0f
                    val lastSelectedEntry = pieChart?.lastSelectedEntries?.firstOrNull()
                    if (lastSelectedEntry != null) {
                        if (lastSelectedEntry == entry) {
                            // If the touched slice is already selected, and so already pulled out,
                            // the drag resumes from its current distance to the pie centre.
                            changingFactor = arcShape?.center?.let { sqrt((it.x - highlightCenter.x) * (it.x - highlightCenter.x) + (it.y - highlightCenter.y) * (it.y - highlightCenter.y)) } ?: thresholdForDrill
                        } else {
                            val shapeForObject = pieChart?.getShapeForObject(lastSelectedEntry)
                            val lastArcShape = shapeForObject as? ArcShape
                            if (lastArcShape == null) {
                                // With no shape for the other selected entry, BEGIN stops here,
                                // before startLocation and oldLayer are set for this gesture.
                                return
                            } else {
                                PieHelper.sliceIn(chart, lastArcShape, highlightCenter, 300)
                            }
                            chart.selectEntry(null)
                        }
                    }
                    sliceRadiusChange = arcShape?.radius ?: 0f
                    startLocation = me?.let { event -> Point(event.x.toInt(), event.y.toInt()) } ?: startLocation
                    oldLayer = arcShape
                }
                GestureState.UPDATE -> {
                    val arcShape1 = oldLayer ?: return
                    val event = me ?: return
                    endLocation = Point(event.x.toInt(), event.y.toInt())
                    val midAngle = PieHelper.getMidAngle(arcShape1)
                    angle = midAngle
                    when {
                        // The drag is turned into radial movement by the quadrant of the
                        // mid-angle. From 315 to 45 degrees, dragging right moves the slice
                        // outward; from 45 to 135, dragging down does (screen y grows downward).
                        // Example: at a mid-angle of 90, a 20px downward drag adds 20. A mid-angle
                        // outside 0 to 360 adds nothing.
                        midAngle > 315f && midAngle <= 360f -> changingFactor += (endLocation.x - startLocation.x)
                        midAngle >= 0f && midAngle <= 45f -> changingFactor += (endLocation.x - startLocation.x)
                        midAngle > 45f && midAngle <= 135f -> changingFactor += (endLocation.y - startLocation.y)
                        midAngle > 135f && midAngle <= 225f -> changingFactor -= (endLocation.x - startLocation.x)
                        midAngle > 225f && midAngle <= 315f -> changingFactor -= (endLocation.y - startLocation.y)
                    }
                    // Scenario 1 : Pie slice change
                    if (sliceCount > 1) { // 1.1 slide slices in both direction(away from pie center and towards pie center) for pies which has more than one slice
                        if (changingFactor < 0) {
                            // Example: originalRadius 200 and changingFactor -50 give radius 150,
                            // and the inner radius scales by 150/200 = 0.75; the radius never goes
                            // below 0.
                            sliceRadiusChange = if (originalRadius + changingFactor > 0) originalRadius + changingFactor else 0f
                            sliceInnerRadiusChange = (sliceRadiusChange / originalRadius) * innerArcRadius
                            //Updating all the variables
                            arcShape1.radius = sliceRadiusChange
                            val x = highlightCenter.x
                            val y = highlightCenter.y
                            arcShape1.center.x = x
                            arcShape1.center.y = y
                            arcShape1.innerArcRadius = sliceInnerRadiusChange
                            // The factor is reset here but startLocation is not, so the next
                            // update again measures the whole drag from the start.
                            changingFactor = 0f
                        } else {
                            // Example: with originalRadius 200 the outward pull stops at 80.
                            if (changingFactor >= originalRadius * 0.4) changingFactor = (originalRadius * 0.4).toFloat()
                            sliceRadiusChange = if (originalRadius + changingFactor > innerArcRadius) originalRadius + changingFactor else innerArcRadius
                            // The centre moves along the mid-angle by the factor; at angle 0 with
                            // a factor of 30 it sits 30px right of the pie centre.
                            val x = highlightCenter.x + changingFactor * cos(angle * 0.017453292f)
                            val y = highlightCenter.y + changingFactor * sin(angle * 0.017453292f)
                            val center = Point(x.toInt(), y.toInt())
                            val highlightPoint = Point(highlightCenter.x.toInt(), highlightCenter.y.toInt())
                            val distance = distance(highlightPoint, center)
                            // The centre moves only while the offset is between 0 and 40dp;
                            // otherwise just the radius changes.
                            if (distance < Utils.convertDpToPixel(40F) && distance > 0){
                                arcShape1.center.x = x
                                arcShape1.center.y = y
                                arcShape1.radius = sliceRadiusChange
                            } else {
                                arcShape1.radius = sliceRadiusChange
                            }
                            // A radius that has fallen to the inner radius collapses the slice to
                            // zero size.
                            if (arcShape1.radius == innerArcRadius) {
                                arcShape1.let {
                                    it.innerArcRadius = 0f
                                    it.radius = 0f
                                }
                            } else {
                                arcShape1.innerArcRadius = innerArcRadius
                            }
                            // Moving the start point forward makes the next delta incremental, so
                            // the deltas add up in changingFactor.
                            startLocation = endLocation
                        }
                    } else { // 1.2  scenario - single sliced pie: grow the slice with the drag distance
                        // The straight-line distance from the start grows the slice in any drag
                        // direction, capped at 40% of the radius.
                        changingFactor = distance(startLocation, endLocation).toFloat()
                        if (changingFactor >= originalRadius * 0.4f) {
                            changingFactor = originalRadius * 0.4f
                        }
                        if (changingFactor < 0) changingFactor = 0f
                        sliceRadiusChange = originalRadius + changingFactor
                        arcShape1.radius = sliceRadiusChange
                    }
                    chart.invalidate()
                }
                GestureState.END -> {
                    val arcShape1 = oldLayer ?: return
                    // Removal threshold is 60% of the original radius; for example, 200 gives 120.
                    // A pie with one slice never removes it.
                    val refactoredRadius = originalRadius - (originalRadius * 0.4)
                    if (sliceRadiusChange < refactoredRadius && sliceCount > 1) { // Scenario - 2.1 : Remove slice.
                        (arcShape1.data as? Entry)?.let { item ->
                            chart.data?.userData?.let {
                                val data = it as? ChartUserData
                                // The animation flag is set before removeEntry starts its 500ms
                                // removal.
                                data?.isAnimationInProgress = true
                            }
                            pieChart?.removeEntry(item,500)
                        }
                    } else { // Scenario - 2.2 : Drill down or restore the slice based on 'changingFactor'
                        // A drill needs the pull to have reached the 40% cap within 1px; for
                        // example, with a radius of 200 the factor must be at least 79.
                        if (changingFactor >= originalRadius * 0.4f - 1) {
                            (pieChart?.plotObjects?.get(ZChart.ChartType.PIE) as? PiePlotObject)?.pieSeries?.shapeList?.forEach { shape ->
                                if (shape is ArcShape) {
                                    if (shape != arcShape1) {
                                        // The other slices shrink to the inner radius while the
                                        // dragged slice slides back to the centre.
                                        PieHelper.getRadiusAnim(shape, innerArcRadius, 300).start()
                                    } else {
                                        PieHelper.sliceIn(chart, shape, highlightCenter, 300)
                                    }
                                }
                            }
                            // Scenario - 2.3 : Notify the drill delegate once the animations are done
                            val timer = Timer()
                            // The delegate is called after 300ms, the length of those animations,
                            // on the Timer's own thread rather than the UI thread.
                            val task = object : TimerTask() {
                                override fun run() {
                                    (arcShape1.data as? Entry)?.let { entry1 -> drillDelegate?.drillPerformed(chart, entry1) }
                                }
                            }
                            timer.schedule(task, 300)
                        } else {
                            // A pull that falls short of the drill point is undone: the slice
                            // slides back, the selection is cleared and the radii return to their
                            // original values.
                            PieHelper.sliceIn(chart, arcShape1, highlightCenter, 300)
                            chart.selectEntry(null)
                            animateRadius()
                        }
                    }
                }
                else -> {
                    // Any other gesture state, such as a cancel, restores the slice the same way.
                    val arcShape1 = oldLayer ?: return
                    PieHelper.sliceIn(chart, arcShape1, highlightCenter, 300)
                    animateRadius()
                }
            }
        }

        /**
         * Animates the recorded slice's radius from its current value back to originalRadius over
         * 300ms, through the "radius" property by name. The inner radius moves with the same
         * fraction; for example, from 0 toward 50 at a fraction of 0.5 it is 25.
         */
        private fun animateRadius() {
            val arcShape = oldLayer ?: return
            val anim = ObjectAnimator.ofFloat(arcShape, "radius", arcShape
                .radius, originalRadius).setDuration(300)
            val startRadius = arcShape.innerArcRadius
            anim.addUpdateListener {
                arcShape.innerArcRadius = startRadius + (innerArcRadius - startRadius) * anim.animatedFraction
                pieChart?.invalidate()
            }
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // While the flag is set, other code reading ChartUserData can tell that an
                    // animation is running.
                    pieChart?.data?.userData?.let {
                        val data = it as? ChartUserData
                        data?.isAnimationInProgress = true
                    }
                }

                // On finish, sub-shapes are drawn again and the animation flag is cleared.
                override fun onAnimationEnd(animation: Animator) {
                    val pieSeries = (pieChart?.plotObjects?.get(ZChart.ChartType.PIE) as? PiePlotObject)?.pieSeries
                    pieSeries?.setDrawSubShapes(true);
                    pieChart?.data?.userData?.let {
                        val data = it as? ChartUserData
                        data?.isAnimationInProgress = false
                    }
                }

                // A cancel clears the flag but does not turn sub-shape drawing back on.
                override fun onAnimationCancel(animation: Animator) {
                    pieChart?.data?.userData?.let {
                        val data = it as? ChartUserData
                        data?.isAnimationInProgress = false
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            anim.start()
        }

        /**
         * Euclidean distance between integer pixel points, as a Double.
         */
        private fun distance(from: Point, to: Point): Double {
            val dx = from.x - to.x
            val dy = from.y - to.y
            return sqrt((dx * dx + dy * dy).toDouble())
        }
}
