/*
 * Drives a chart's scroll bar from a gesture recognizer in two modes. A drag that starts inside
 * the visible x window moves that window so the grabbed value stays under the finger. Once the
 * finger leaves the window, the handler switches to relative panning for the rest of the gesture
 * and turns pixel moves into scrollPlot calls. BEGIN resets the state and disables touch on the
 * parent chart, UPDATE does the moving, and END hands the recognizer to scrollPlot and re-enables
 * touch. Rotated charts read the touch with x and y swapped and scroll along y.
 */
package com.zoho.dashboards.Handlers.Bar

import android.animation.Animator
import android.util.Log
import android.view.MotionEvent

import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.helper.CommonHelper
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer
import com.zoho.charts.plot.utils.MPPointD
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.common.ChartUserData

class ScrollBarPanHandler(val parentChartView: ZChart) : ChartEventHandler {

    /**
     * True from BEGIN while the finger stays inside the visible axis range; cleared on the first
     * UPDATE outside it and not set again until the next BEGIN.
     */
    var inMode: Boolean = false
    /**
     * Data-space value of the last touch that moved the window; an UPDATE with an equal point
     * starts no move.
     */
    var prevPoint: MPPointD = MPPointD.getInstance(0.0, 0.0)
    /**
     * Offset from the visible minimum to the grabbed value, e.g. a grab at 30 with the window
     * starting at 20 gives 10, so the window is later moved to the touched value minus 10.
     */
    var diffX: Double = 0.toDouble()
    /**
     * Direction of the last pan step; true when the distance from the anchor is negative, i.e. the
     * finger moved toward larger screen x (or y when rotated).
     */
    var isLtr: Boolean = false
    /**
     * Distance from lastPanPoint seen on the previous pan step; null until the first pan step
     * after BEGIN.
     */
    var prevDiff: Float? = null
    /**
     * Pan anchor in screen pixels; distances are measured from it, and it moves only on entering
     * pan mode, a direction flip or a blocked scroll.
     */
    var lastPanPoint: Point = Point(0f, 0f)

    override fun execute(me: MotionEvent?, shape: IShape?, chartView: ZChart?, recognizer: EventRecognizer?) {
        val userData = parentChartView.data?.userData as? ChartUserData

        // The flag is true only in BEGIN and UPDATE, so END and any other state clear it.
        userData?.isPanEventActive = recognizer?.state == GestureState.BEGIN || recognizer?.state == GestureState.UPDATE

        when (recognizer?.state) {
            GestureState.BEGIN -> {
                diffX = 0.0
                prevPoint = MPPointD.getInstance(0.0, 0.0)
                // Parent touch stays disabled until END re-enables it.
                parentChartView.setTouchEnabled(false)
                inMode = true
                prevDiff = null
                if (me != null) {
                    if (chartView?.isRotated == true) {
                        // Rotated charts take screen y as the value axis, hence the swapped
                        // arguments.
                        val point = chartView.getValuesByTouchPoint(me.y, me.x, 0)
                        prevPoint = point
                        diffX = point.x - parentChartView.xAxis.getCurrentAxisMin()
                    } else {
                        // With a null chart view this returns before the selection is cleared,
                        // leaving prevPoint and diffX at zero.
                        val point = chartView?.getValuesByTouchPoint(me.x, me.y, 0)
                                ?: return
                        prevPoint = point
                        diffX = point.x - parentChartView.xAxis.getCurrentAxisMin()
                    }
                }

                // Unselect the previously selected point when scrolling
                val temp = parentChartView.lastSelectedEntries
                if (temp != null && temp.isNotEmpty()) {
                    parentChartView.setLastSelectedDataSet(null)
                    parentChartView.selectEntry(null)
                    parentChartView.plotAffected()
                    parentChartView.invalidate()
                }
            }

            GestureState.UPDATE -> {
                val event = me ?: return
                if (chartView?.isRotated == true) {
                    val point = chartView.getValuesByTouchPoint(event.y, event.x, 0)
                    // Window-drag mode applies only while the value is strictly inside the visible
                    // range; leaving it reaches the last branch, which switches to pan mode.
                    if (parentChartView.xAxis.getCurrentAxisMin() < point.x && point.x < parentChartView.xAxis.getCurrentAxisMax() && inMode) {
                        if (prevPoint != point) {
                            // Moves the view so its minimum is the touched value minus diffX,
                            // keeping the grabbed value under the finger; the listener keeps
                            // ChartUserData's animation flag true while the move runs.
                            CommonHelper.moveViewToAnimated(parentChartView, point.x - diffX, 0.0, 0, object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                    (parentChartView.data?.userData as? ChartUserData)?.setAnimationInProgress(true)
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    (parentChartView.data?.userData as? ChartUserData)?.setAnimationInProgress(false)
                                    Log.i("ScrollBar", "Scroll Completed")
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                    (parentChartView.data?.userData as? ChartUserData)?.setAnimationInProgress(false)
                                }

                                override fun onAnimationRepeat(animation: Animator) {}
                            }, 1.toLong())

                            // Recorded only after a move is started, so a repeated identical point
                            // starts no new move.
                            prevPoint = point
                        }
                    } else if (!inMode) {
                        // Positive when the finger is above the anchor (smaller screen y).
                        val distanceY = lastPanPoint.y - event.y
                        if (prevDiff != null) {
                            // A shrinking distance means the finger reversed since the last step;
                            // a flip re-anchors at the current touch and skips this event, so the
                            // next distance starts near zero.
                            val isLtr: Boolean = prevDiff!! > distanceY
                            if (this.isLtr != isLtr) {
                                lastPanPoint = Point(event.x, event.y)
                                this.isLtr = isLtr
                                return
                            }
                        }
                        // A negative distance scrolls forward (canScrollHorizontally(1)),
                        // otherwise backward; at the end of the range the anchor is reset so the
                        // distance does not build up.
                        if (distanceY < 0) {
                            this.isLtr = true
                            if (!parentChartView.canScrollHorizontally(1)) {
                                lastPanPoint = Point(event.x, event.y)
                                return
                            }
                        } else {
                            this.isLtr = false
                            if (!parentChartView.canScrollHorizontally(-1)) {
                                lastPanPoint = Point(event.x, event.y)
                                return
                            }
                        }
                        // Converts pixels to plot scroll units: 10 px with content width 500 over
                        // an axis from 0 to 100 gives 10 * 500 / 100 = 50.
                        val scale: Double = (lastPanPoint.y - event.y) * parentChartView.viewPortHandler.contentWidth() / (parentChartView.xAxis.axisMaximum - parentChartView.xAxis.axisMinimum)
                        // A fresh recognizer carries only the along-axis distance; the other axis
                        // stays zero.
                        val scrollEventRecognizer: ScrollEventRecognizer = ScrollEventRecognizer()
                        scrollEventRecognizer.distanceX = 0f
                        scrollEventRecognizer.distanceY = scale.toFloat()
                        parentChartView.scrollPlot(me, scrollEventRecognizer)
                        parentChartView.plotAffected()
                        parentChartView.invalidate()
                        // Kept for the direction check on the next event.
                        prevDiff = distanceY
                    } else {
                        // The first event outside the window switches this gesture to pan mode and
                        // anchors at the current touch; no scroll happens on this event.
                        inMode = false
                        lastPanPoint = Point(event.x, event.y)
                    }
                } else {
                    val point = chartView?.getValuesByTouchPoint(event.x, event.y, 0)
                            ?: return
                    if (parentChartView.xAxis.getCurrentAxisMin() < point.x && point.x < parentChartView.xAxis.getCurrentAxisMax() && inMode) {
                        if (prevPoint != point) {
                            CommonHelper.moveViewToAnimated(parentChartView, point.x - diffX, 0.0, 0, object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                    (parentChartView.data?.userData as? ChartUserData)?.setAnimationInProgress(true)
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    (parentChartView.data?.userData as? ChartUserData)?.setAnimationInProgress(false)
                                    Log.i("ScrollBar", "Scroll Completed")
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                    (parentChartView.data?.userData as? ChartUserData)?.setAnimationInProgress(false)
                                }

                                override fun onAnimationRepeat(animation: Animator) {}
                            }, 1.toLong())

                            prevPoint = point
                        }
                    } else if (!inMode) {
                        // Same pan logic as the rotated branch, using screen x and sending the
                        // distance as distanceX.
                        val distanceX = lastPanPoint.x - event.x
                        if (prevDiff != null) {
                            val isLtr: Boolean = prevDiff!! > distanceX
                            if (this.isLtr != isLtr) {
                                lastPanPoint = Point(event.x, event.y)
                                this.isLtr = isLtr
                                return
                            }
                        }
                        if (distanceX < 0) {
                            this.isLtr = true
                            if (!parentChartView.canScrollHorizontally(1)) {
                                lastPanPoint = Point(event.x, event.y)
                                return
                            }
                        } else {
                            this.isLtr = false
                            if (!parentChartView.canScrollHorizontally(-1)) {
                                lastPanPoint = Point(event.x, event.y)
                                return
                            }
                        }
                        val scale: Double = (lastPanPoint.x - event.x) * parentChartView.viewPortHandler.contentWidth() / (parentChartView.xAxis.axisMaximum - parentChartView.xAxis.axisMinimum)
                        val scrollEventRecognizer: ScrollEventRecognizer = ScrollEventRecognizer()
                        scrollEventRecognizer.distanceX = scale.toFloat()
                        scrollEventRecognizer.distanceY = 0f
                        parentChartView.scrollPlot(me, scrollEventRecognizer)
                        parentChartView.plotAffected()
                        parentChartView.invalidate()
                        prevDiff = distanceX
                    } else {
                        inMode = false
                        lastPanPoint = Point(event.x, event.y)
                    }
                }
            }

            GestureState.END -> {
                // The cast gives null for a recognizer of another type, and that null is passed
                // on.
                val scrollEventRecognizer = recognizer as? ScrollEventRecognizer
                parentChartView.scrollPlot(me, scrollEventRecognizer)
                // Only END turns parent touch back on.
                parentChartView.setTouchEnabled(true)
            }

            else -> {}
        }
    }

    /**
     * Screen-pixel position used as the pan anchor; as a data class it compares by x and y.
     */
    data class Point(val x: Float, val y: Float)

}
