/*
 * Applies pinch zoom to line and area charts and limits how far the user can zoom in. BEGIN fixes
 * the zoom focus at the midpoint of the first two pointers, clears the selection and sets the
 * spacing limit to 100 dp. Each UPDATE zooms, then measures point spacing: the pixel width of one
 * unit on an ordinal axis, or otherwise the helper's widest gap between visible entries. When the
 * spacing first reaches the limit, the scale and translation from before that update are
 * remembered. END animates back to them over 500 ms and resets the state for the next pinch.
 */
package com.zoho.dashboards.Handlers.lineArea

import android.animation.ValueAnimator
import android.view.MotionEvent

import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.recognizer.PinchEventRecognizer
import com.zoho.charts.plot.utils.InterpolatorInstanciator
import com.zoho.charts.plot.utils.MPPointF
import com.zoho.charts.plot.utils.Utils
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.Handlers.common.DashboardInteractionHelper

class PinchZoomHandler : ChartEventHandler {
    /**
     * The scale and translation held just before the spacing first reached the limit; END animates
     * to these.
     */
    private var maxScaleX = 0f
    private var maxTransX = 0f
    /**
     * Spacing limit in pixels; it stays at MAX_VALUE until the first BEGIN, so no limit applies
     * before then.
     */
    private var maxDistBetweenPoints = Float.MAX_VALUE
    private val focus = MPPointF()
    /**
     * True while this pinch has the spacing at or above the limit; it is cleared if the pinch
     * zooms back below.
     */
    private var reScale: Boolean = false

    override fun execute(me: MotionEvent, shape: IShape?, chart: ZChart, recognizer: EventRecognizer) {
        (recognizer as? PinchEventRecognizer).also {
            when (it?.state) {
                GestureState.BEGIN -> {
                    // For example, pointers at x 100 and 300 give a focus x of 200, which stays
                    // fixed for the rest of the gesture.
                    focus.x = (me.getX(0) + me.getX(1)) / 2f
                    focus.y = (me.getY(0) + me.getY(1)) / 2f
                    chart.highlightShapes.clear()
                    chart.lastSelectedDataSet = null
                    chart.selectEntry(null)
                    maxDistBetweenPoints = Utils.convertDpToPixel(100f)
                }
                GestureState.UPDATE -> {
                    val preScaleX = chart.viewPortHandler.scaleX
                    val preTransX = chart.viewPortHandler.transX
                    chart.performZoom(me, it, focus, 1)
                    val oneUnitPix = chart.commonTransformer.getPixelRangeForDomainValue(chart.xTransformer, 1.0)
                    val curDistBetweenPoints =
                        if (chart.xAxis.scaleType == AxisBase.ScaleType.ORDINAL)
                            oneUnitPix
                        else
                            DashboardInteractionHelper.getMaxWidthBetweenEntriesAcrossAllVisibleData(chart)
                    if (curDistBetweenPoints >= maxDistBetweenPoints) {
                        // Only the first crossing is captured, so later updates beyond the limit
                        // cannot overwrite the saved state with an over-zoomed one.
                        if (!reScale) {
                            reScale = true
                            maxScaleX = preScaleX
                            maxTransX = preTransX
                        }
                    } else {
                        reScale = false
                    }
                    chart.invalidate()
                }
                GestureState.END -> {
                    if (reScale) {
                        val viewPortHandler = chart.viewPortHandler
                        val scaleInterpolator = InterpolatorInstanciator.getInterpolator(viewPortHandler.scaleX, maxScaleX)
                        val transXInterpolator = InterpolatorInstanciator.getInterpolator(viewPortHandler.transX, maxTransX)
                        val valueAnimator = ValueAnimator.ofFloat(0F, 1F)
                        valueAnimator.addUpdateListener { valueAnimator ->
                            chart.isTouchEnabled = false
                            // setScale replaces the whole matrix, with the y scale fixed at 1, and
                            // the translation is then added, so each frame builds an absolute
                            // state instead of adding to the previous frame.
                            viewPortHandler.getXTouchMatrix().setScale(scaleInterpolator.interpolate(valueAnimator.animatedFraction.toDouble()),1F)
                            viewPortHandler.getXTouchMatrix().postTranslate(transXInterpolator.interpolate(valueAnimator.animatedFraction.toDouble()).toFloat(),0F)
                            // refreshX pushes the matrix into the viewport, and prepareShapes
                            // recomputes the geometry before the redraw.
                            viewPortHandler.refreshX(viewPortHandler.getXTouchMatrix(), chart, false)
                            chart.prepareShapes()
                            chart.invalidate()
                            if(valueAnimator.animatedFraction == 1F)
                                chart.isTouchEnabled = true
                        }
                        valueAnimator.duration = 500
                        valueAnimator.start()
                    }
                    // Runs after every END, whether or not an animation started, so each pinch
                    // begins without a pending rescale.
                    reScale = false
                    maxScaleX = Float.MAX_VALUE
                    maxTransX = Float.MAX_VALUE

                }
                else -> {}
            }
        }
    }
}
