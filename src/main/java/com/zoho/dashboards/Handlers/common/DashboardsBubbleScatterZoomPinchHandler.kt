/*
 * Handles pinch gestures on scatter, bubble or line charts. On begin it stores the pinch midpoint
 * and clears any selection. On update it zooms around that midpoint, and for mostly horizontal
 * pinches it checks whether the widest gap between visible points has reached a pixel limit from
 * the plot options. When the limit is first crossed, it keeps the viewport's x scale and
 * translation from before that zoom step. On end, a 500 ms animation moves the x touch matrix back
 * to them. State is shared across the BEGIN, UPDATE and END callbacks, so END depends on UPDATE
 * having run for the same gesture.
 */
package com.zoho.dashboards.Handlers.common

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.AxisBase
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.helper.ScatterBubbleHelper
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.plotdata.AxisChartPlotOption
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.recognizer.PinchEventRecognizer
import com.zoho.charts.plot.utils.InterpolatorInstanciator
import com.zoho.charts.plot.utils.MPPointF
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.common.ChartUserData

class DashboardsBubbleScatterZoomPinchHandler(): ChartEventHandler{
    var baseChart: ZChart? = null
    private val focus = MPPointF()

    /**
     * Set while the gesture has zoomed past the width limit; END reads it to decide whether to
     * animate back.
     */
    private var reScale = false
    private var maxScaleX = 0f
    private var maxTransX = 0f
    /**
     * Defaults to Float.MAX_VALUE, so the width check in UPDATE only matters once BEGIN reads a
     * limit from the plot options.
     */
    private var maxDistBetweenPoints = Float.MAX_VALUE

    override fun execute(me: MotionEvent, shape: IShape?, chart: ZChart, recognizer: EventRecognizer) {
        if (recognizer !is PinchEventRecognizer) return
        when(recognizer.state){
            GestureState.BEGIN -> {
                // Rebinds to whichever chart began this pinch, so later callbacks act on that
                // chart.
                if(baseChart==null || baseChart !== chart){
                    baseChart=chart
                }
                // The midpoint of the first two pointers stays as the zoom focus for every UPDATE
                // of this gesture.
                focus.x = (me.getX(0)+me.getX(1))/2
                focus.y = (me.getY(0)+me.getY(1))/2

                baseChart!!.selectEntry(null)
                baseChart!!.highlightShapes?.clear()
                baseChart!!.selectDataSet(null)

                val axisChartType = getAxisChartType(baseChart)
                axisChartType?.run {
                    // The limit comes from the first matching chart type's plot option; a missing
                    // or non-axis option falls back to no limit.
                    maxDistBetweenPoints = (chart.plotOptions[axisChartType] as? AxisChartPlotOption)?.maxWidthZoomRestrictionPixel ?: Float.MAX_VALUE
                }
            }
            GestureState.UPDATE -> {
                // A wider horizontal span picks mode 1, and only mode 1 applies the width
                // restriction below.
                val scale = if(recognizer.spanX>recognizer.spanY){1}else{2}
                val axisChartType = getAxisChartType(baseChart)
                val viewPortHandler = baseChart!!.viewPortHandler
                // These are read before performZoom, so they hold the viewport state from before
                // this step's zoom.
                val scaleX = viewPortHandler?.scaleX
                val transX = viewPortHandler?.transX

                baseChart!!.performZoom(me,recognizer,focus,scale)

                //Max width restriction
                if (scale == 1) {
                    // On an ordinal x-axis the gap is the pixel width of one domain unit, which is
                    // the spacing between adjacent categories.
                    var maxWidth = baseChart?.commonTransformer?.getPixelRangeForDomainValue(baseChart?.xTransformer, 1.0)
                    if(baseChart?.xAxis?.scaleType!= AxisBase.ScaleType.ORDINAL) {
                        maxWidth = ScatterBubbleHelper.getMaxWidthBetweenEntriesAcrossAllVisibleData(
                            baseChart, axisChartType
                        )
                    }
                    maxWidth?.also {
                        if (it >= maxDistBetweenPoints) {
                            // Only the first crossing is recorded. If the width later drops below
                            // the limit, reScale clears and the next crossing records again.
                            if (!reScale) {
                                reScale = true
                                scaleX?.also { maxScaleX = it }
                                transX?.also { maxTransX = it }
                            }
                        } else {
                            reScale = false
                        }
                    }

                }

                chart.invalidate()
            }
            GestureState.END -> {
                if(reScale){
                    val viewPortHandler = baseChart?.viewPortHandler
                    val scaleInterpolator = viewPortHandler?.let {
                        InterpolatorInstanciator.getInterpolator(
                            it.scaleX,maxScaleX
                        )
                    }
                    val transInterpolator = viewPortHandler?.let {
                        InterpolatorInstanciator.getInterpolator(
                            it.transX,maxTransX
                        )
                    }
                    // The fraction runs from 0 to 1, and each frame asks both interpolators for
                    // the value at that fraction. A non-Float result becomes 0.
                    val animator = ValueAnimator.ofFloat(0f,1f)
                    animator.addUpdateListener{

                        // Touch is turned off on every frame and turned back on only on the frame
                        // where the fraction reaches 1.
                        baseChart?.setTouchEnabled(false)

                        //Scale
                        viewPortHandler?.also { vp->
                            vp.xTouchMatrix?.also {
                                // Only x is scaled; y keeps a scale of 1.
                                it.setScale(scaleInterpolator?.interpolate(animator.animatedFraction.toDouble()) as? Float ?: 0f,1f)
                            }
                        }

                        //Translate
                        viewPortHandler?.also { vp ->
                            vp.xTouchMatrix?.also {
                                it.postTranslate(transInterpolator?.interpolate(animator.animatedFraction.toDouble()) as? Float ?: 0f,0f)
                            }
                        }

                        //Refresh
                        viewPortHandler?.also { vp ->
                            viewPortHandler?.refreshX(vp.xTouchMatrix, baseChart as View?,false)
                        }

                        // Data is re-laid out on each frame so the shapes follow the restored
                        // viewport.
                        baseChart?.notifyDataSetChanged(false)
                        if(animator.animatedFraction == 1f){
                            baseChart?.setTouchEnabled(true)
                        }
                        baseChart?.invalidate()

                    }
                    animator.duration = 500
                    // The shared ChartUserData flag is true while the animation runs and false
                    // after it ends or is cancelled.
                    animator.doOnStart { (chart.data?.userData as? ChartUserData)?.setAnimationInProgress(true) }
                    animator.doOnCancel { (chart.data?.userData as? ChartUserData)?.setAnimationInProgress(false) }
                    animator.doOnEnd { (chart.data?.userData as? ChartUserData)?.setAnimationInProgress(false) }
                    animator.start()
                }
                // Reset after every gesture, whether or not an animation started.
                reScale = false
                maxScaleX = Float.MAX_VALUE
                maxTransX = Float.MAX_VALUE
            }
            else -> {}
        }
    }

    /**
     * Returns the first of SCATTER, BUBBLE or LINE that appears in plotOptions, in that order of
     * priority, or null. The chart must not be null.
     */
    private fun getAxisChartType(chart: ZChart?): ZChart.ChartType? {
        val axisChartTypes = arrayOf(
            ZChart.ChartType.SCATTER,
            ZChart.ChartType.BUBBLE,
            ZChart.ChartType.LINE
        )
        axisChartTypes.forEach {
            if (chart!!.plotOptions.containsKey(it))
                return it
        }
        return null
    }
}
