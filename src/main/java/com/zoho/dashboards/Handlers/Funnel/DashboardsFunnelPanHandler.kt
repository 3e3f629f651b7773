/*
 * Lets the user drag one funnel segment sideways to remove it, or snaps it back if the drag is too
 * short. On BEGIN, execute picks the segment (the first previously selected entry if there is one,
 * else the touched shape) and snapshots its path points. UPDATE events shift every point by the
 * total horizontal drag and fade the segment and its label. END either removes the entry from the
 * chart or runs resetAnimation, which slides the points back and restores full alpha. The move,
 * fade and reset steps all read the shared fields set at BEGIN, so BEGIN must come before UPDATE
 * and END for a gesture.
 */
package com.zoho.dashboards.Handlers.Funnel

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.MotionEvent
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.ShapeGenerator.FunnelShapeGenerator
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.utils.InterpolatorInstanciator
import com.zoho.charts.plot.utils.MPPointF
import com.zoho.charts.shape.DataPathShape
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.TextShape
import com.zoho.dashboards.common.ChartUserData
import kotlin.math.abs
import kotlin.math.roundToInt

class DashboardsFunnelPanHandler : ChartEventHandler {

    /**
     * Set on every execute call; the animator listeners read it later, so it holds the chart from
     * the last event.
     */
    private lateinit var funnelChart: ZChart
    /**
     * Last seen touch x; xDist is the change since the previous event and is not read anywhere
     * else in this class.
     */
    private var previousX = 0f
    private var initX = 0f
    private var xDist = 0f
    /**
     * Total horizontal drag since BEGIN; the move, the fade and the remove-or-reset decision all
     * use this value.
     */
    private var xTrans = 0f
    /**
     * 40% of the content width, e.g. 1000 px wide gives 400; a drag at least this far removes the
     * segment.
     */
    private var maxTransLimit = 0f

    /**
     * Snapshot of the segment's move/line points taken at BEGIN, so offsets are always applied to
     * the original x values rather than added up.
     */
    private var originalPoints: MutableList<out MPPointF>? = null
    private var dataPathShape: DataPathShape? = null

    override fun execute(me: MotionEvent?, shape: IShape?, chart: ZChart?, recognizer: EventRecognizer?) {
        chart?:return
        this.funnelChart = chart

        when(recognizer?.state) {
            GestureState.BEGIN -> {
                // Clears the previous gesture's shape first; otherwise setInitShape would keep the
                // old segment, because it only assigns when none is held.
                resetInitShape()

                if(funnelChart.lastSelectedEntries != null) {
                    val lastEntryObject = funnelChart.lastSelectedEntries?.firstOrNull()
                    if(lastEntryObject != null) {
                        val lastSelectedShape = funnelChart.getShapeForObject(lastEntryObject)
                        setInitShape(lastSelectedShape)
                    }
                } else {
                    setInitShape(shape)
                }

                // Falls back to 0 with no viewport handler.
                maxTransLimit = (funnelChart.viewPortHandler?.contentWidth() ?: 0f) * 0.4f
                if(me != null) {
                    previousX = me.x
                }
                // With no MotionEvent, the gesture starts from the last known x.
                initX = previousX
            }

            GestureState.UPDATE -> {
                if(me != null) {
                    xDist = me.x - previousX
                    xTrans = me.x - initX
                    previousX = me.x
                }
                // Only takes effect if BEGIN found no shape, so the first shape seen during UPDATE
                // is used.
                setInitShape(shape)

                if(dataPathShape != null) {
                    moveShapeObject()
                    setAlphaValue(getNewAlphaValue())
                    funnelChart.invalidate()
                }
            }

            GestureState.END -> {
                if(abs(xTrans) >= maxTransLimit) {
                    // A drag past the limit removes the entry only when more than one valid entry
                    // is left; the last one always snaps back.
                    if(FunnelShapeGenerator.getValidEntries(funnelChart.data.getDataSetByIndex(0).values).size > 1) {
                        val currentEntryObject = dataPathShape?.data
                        val currentEntry = currentEntryObject as? Entry ?: return

                        val data = chart.data?.userData
                        val dashboardChartData = data as? ChartUserData
                        // Flagged as animating before the removal starts; this path does not clear
                        // the flag itself.
                        dashboardChartData?.setAnimationInProgress(true)

                        funnelChart.removeEntry(currentEntry, 500)
                    } else {
                        resetAnimation()
                    }
                } else {
                    resetAnimation()
                }
            }

            else -> {}
        }
    }

    private fun resetAnimation() {
        val valAnimator = ValueAnimator.ofFloat(0f, 1f)
        // Interpolates from the segment's current alpha up to 255 as the fraction goes from 0 to
        // 1.
        val interpolator = InterpolatorInstanciator.getInterpolator((dataPathShape?.alpha ?: 0).toFloat(), 255f)
        // Three separate listeners set the in-progress flag on start and clear it on end or
        // cancel.
        valAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {
                val data = funnelChart.data?.userData
                val dashboardChartData = data as? ChartUserData
                dashboardChartData?.setAnimationInProgress(true)
            }
        })

        valAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                val data = funnelChart.data?.userData
                val dashboardChartData = data as? ChartUserData
                dashboardChartData?.setAnimationInProgress(false)
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })

        valAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {
                val data = funnelChart.data?.userData
                val dashboardChartData = data as? ChartUserData
                dashboardChartData?.setAnimationInProgress(false)
            }
            override fun onAnimationStart(animation: Animator) {}
        })
        valAnimator.addUpdateListener { animator ->

            val value = animator.animatedFraction

            val iterator = dataPathShape?.listOfPath?.iterator() ?: return@addUpdateListener
            var k = 0
            while (iterator.hasNext()) {
                val pathObject = iterator.next()
                if (pathObject is DataPathShape.MovePathObject) {
                    // The offset shrinks linearly: with xTrans 120 and fraction 0.5, each point
                    // sits 60 px right of its original x, reaching 0 at the end.
                    pathObject.x = (originalPoints?.getOrNull(k)?.x ?: 0f) + (xTrans * (1 - value))
                } else if (pathObject is DataPathShape.LinePathObject) {
                    pathObject.x = (originalPoints?.getOrNull(k)?.x ?: 0f) + (xTrans * (1 - value))
                }
                k++
            }
            val animatedAlphaValue = interpolator.interpolate(value.toDouble())
            // Rounds the interpolated value, so the segment and its label fade back in step with
            // the slide.
            setAlphaValue(Math.round((animatedAlphaValue as Number).toFloat()))
            funnelChart.invalidate()
        }

        // ValueAnimator duration is in milliseconds.
        valAnimator.duration = 300
        valAnimator.start()
    }


    private fun setAlphaValue(alphaValue: Int) {
        if (dataPathShape != null) {
            dataPathShape?.alpha = alphaValue
        }

        // Assumes the first sub-shape is the entry's text label, so the label fades together with
        // the segment.
        if(dataPathShape?.subShapes != null && (dataPathShape?.subShapes?.size ?: 0) > 0) {
            val subShapes = dataPathShape?.subShapes
            val textShapeOfTheEntry = subShapes?.first() as TextShape
            textShapeOfTheEntry.alpha = alphaValue
        }
    }

    private fun moveShapeObject() {
        // Index k pairs each path object with the same-position snapshot point; a missing point
        // gives x = 0 plus xTrans.
        val iterator = dataPathShape?.listOfPath?.iterator() ?: return
        // get the points & apply xTrans to it
        var k = 0
        while (iterator.hasNext()) {
            val pathObject = iterator.next()
            if (pathObject is DataPathShape.MovePathObject) {
                pathObject.x = (originalPoints?.getOrNull(k)?.x ?: 0f) + xTrans
            } else if (pathObject is DataPathShape.LinePathObject) {
                pathObject.x = (originalPoints?.getOrNull(k)?.x ?: 0f) + xTrans
            }
            k++
        }
    }

    private fun resetInitShape() {
        this.dataPathShape = null
        this.originalPoints = null
    }

    private fun setInitShape(shape: IShape?) {
        // The first shape given wins until resetInitShape; later calls are ignored.
        if (shape != null && dataPathShape == null) {
            dataPathShape = shape as DataPathShape
            originalPoints = getPointsFromPathObject(dataPathShape)
        }
    }

    /**
     * Copies x/y of move and line path objects only, in path order; with no shape or path list it
     * returns an empty list.
     */
    private fun getPointsFromPathObject(dataPathShape: DataPathShape?): MutableList<MPPointF> {
        val points = mutableListOf<MPPointF>()
        val iterator = dataPathShape?.listOfPath?.iterator() ?: return points
        while (iterator.hasNext()) {
            val pathObject = iterator.next()
            if (pathObject is DataPathShape.MovePathObject) {
                points.add(MPPointF.getInstance(pathObject.x, pathObject.y))
            } else if (pathObject is DataPathShape.LinePathObject) {
                points.add(MPPointF.getInstance(pathObject.x, pathObject.y))
            }
        }
        return points
    }

    //Reference => ((Math.abs(xTrans)/maxTrans) alpha+(1-alpha) => ((1 - (Math.abs(xTrans)/maxTrans)) * alpha)
    private fun getNewAlphaValue(): Int {
        // Alpha falls linearly with drag distance and stops at 0: with limit 400 and xTrans -100,
        // fraction is 0.75, giving 191; any drag of 400 or more gives 0.
        val fraction = (1 - ((if(abs(xTrans) > maxTransLimit) maxTransLimit else abs(xTrans)) / maxTransLimit))
        return (fraction * 255f).roundToInt()
    }
}
