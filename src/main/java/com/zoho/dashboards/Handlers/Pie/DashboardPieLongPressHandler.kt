/*
 * Reacts to a long press on a pie chart by highlighting the pressed slice and shrinking the other
 * slices, then growing them back when the gesture ends. The first pressed arc fixes the full radii
 * and their shrunken targets in four fields that both execute and animateRadius read. execute uses
 * DashboardsPieTapHandler to skip a slice that is already selected, then either selects or
 * highlights it. animateRadius runs one ObjectAnimator per slice of the first data set, moving the
 * outer and inner radius together and redrawing the chart on each frame.
 */
package com.zoho.dashboards.Handlers.Pie

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.MotionEvent

import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.handlers.DashboardsPieTapHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.ArcShape
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.PiePlotObject

class DashboardPieLongPressHandler : ChartEventHandler
{
    // Full outer radius and its shrunken target; both stay null until the first arc shape is
    // pressed.
    private var originalRadius: Float? = null
    private var changeRadius: Float? = null
    // Sets both fields together so the target always matches the stored radius, e.g. 200 gives a
    // target of 160.
    private fun setOriginalRadius(value: Float?)
    {
        if(value !=null)
        {
            changeRadius = value * 0.8f
        }
        originalRadius = value
    }

    private var originalInnerArcRadius: Float? = null
    private var changeInnerArcRadius : Float? = null
    // Same pairing for the inner radius, with a deeper cut: 100 gives a target of 60.
    private fun setOriginalInnerArcRadius(value: Float?)
    {
        if(value !=null)
        {
            changeInnerArcRadius = value * 0.6f
        }
        originalInnerArcRadius = value
    }

    override fun execute(me: MotionEvent?, shape: IShape?, chart: ZChart?, recognizer: EventRecognizer?)
    {

        if(chart == null)
        {
            return
        }

        val arcshape = shape as? ArcShape

        // The radii are captured only once, so later presses keep those of the first pressed arc
        // for the life of this handler.
        if(originalRadius == null && arcshape!=null)
        {
            setOriginalRadius(arcshape.radius)
            setOriginalInnerArcRadius(arcshape.innerArcRadius)
        }

        /**
         * If last selected shape is same then no need to change the radius and highlight the dataset again and again since it'll be already highlighted
         */
        if(!DashboardsPieTapHandler.isLastSelectedShape(shape, chart))
        {
            val selectedEntries = ArrayList<Entry>()
            (arcshape?.data as? Entry)?.let { selectedEntries.add(it) }

            /**
             * If there is only one entry available then we just have to select it and there is no need to highlight all the other entries
             * Otherwise only highlight the entries without selecting
             */
            if(chart.data.visibleEntryCount == 1)
            {
                chart.selectEntry(selectedEntries)
                chart.invalidate()
            }
            else
            {
                if(selectedEntries.isNotEmpty())
                {
                    DashboardsPieTapHandler.highlight(chart, selectedEntries, true)
                }
                // The first entry of chart.lastSelectedEntries animates to the full radius, while
                // every other slice shrinks to changeRadius.
                animateRadius(chart, chart.lastSelectedEntries?.firstOrNull(), changeRadius, 300)
            }
        }

        // When the gesture ends, every slice is restored, because a null selected entry makes all
        // of them target originalRadius.
        if(recognizer?.state == GestureState.END)
        {
            animateRadius(chart, null, originalRadius, 300)
        }
    }


    // Animates only the first data set and returns without effect when the chart has none.
    private fun animateRadius(chart: ZChart, selectedEntry: Entry?, radius: Float?, duration: Long)
    {
        val dataSets = chart.data.dataSets
        val dataSet = dataSets.firstOrNull() ?: return

        val oldRadius = originalRadius
        val changedRadius = changeRadius
        val oldInnerArcRadius = originalInnerArcRadius
        val changedInnerArcRadius = changeInnerArcRadius

        // Positive gap between the full and shrunken inner radius: 100 and 60 give 40.
        val innerArcRadiusDiff = changedInnerArcRadius?.let { oldInnerArcRadius?.minus(it) }

        for (i in 0 until dataSet.entryCount)
        {
            val entry = dataSet.getEntryForIndex(i) ?: continue
            val shape = chart.getShapeForObject(entry) as? ArcShape ?: continue

            // Starts from the current radius, so a slice part-way through an earlier animation
            // continues from there; a null target leaves the radius unchanged.
            val fromArray = floatArrayOf(shape.radius, if(entry == selectedEntry)oldRadius?:shape.radius else radius?:shape.radius)

            // Drives the shape's radius property by name, so ArcShape must expose a matching
            // setter.
            val animator = ObjectAnimator.ofFloat(shape, "radius", *fromArray)

            animator.duration = duration
            animator.addUpdateListener {

                if(oldInnerArcRadius!= null && changedInnerArcRadius !=null)
                {
                    /**
                     * If radius & changeRadius are the same then that means shape has to have changed Inner Arc Radius
                     */
                    if (innerArcRadiusDiff != null)
                    {
                        // Comparing the target with changeRadius tells shrinking from restoring,
                        // and the inner radius follows for every slice, the selected one included.
                        // With a gap of 40 at fraction 0.5, shrinking gives 100 - 20 = 80 and
                        // restoring gives 60 + 20 = 80.
                        if (radius == changedRadius)
                        {
                            if (shape.innerArcRadius != changedInnerArcRadius)
                            {
                                shape.innerArcRadius = oldInnerArcRadius - innerArcRadiusDiff * it.animatedFraction
                            }
                        }
                        else // otherwise original Inner Arc Radius needs to be set (if not equal)
                        {
                            if (shape.innerArcRadius != oldInnerArcRadius)
                            {
                                shape.innerArcRadius = changedInnerArcRadius + innerArcRadiusDiff * it.animatedFraction
                            }
                        }
                    }
                }

                // Redraws on every frame of every slice's animator.
                chart.invalidate()
            }
            animator.addListener(object: Animator.AnimatorListener
            {
                override fun onAnimationRepeat(animation: Animator)
                {
                }

                override fun onAnimationEnd(animation: Animator)
                {
                    // Re-enables drawing of the pie series' sub-shapes as each slice's animation
                    // finishes.
                    val pieSeries = ((chart.plotObjects?.get(ZChart.ChartType.PIE)) as? PiePlotObject)?.pieSeries
                    pieSeries?.drawSubShapes = true
                }

                override fun onAnimationCancel(animation: Animator)
                {
                }

                override fun onAnimationStart(animation: Animator)
                {
                }
            })
            animator.start()
        }
    }

}
