/*
 * Drives a long-press gesture on a bar chart. The touched bar is widened and given its data-set
 * colour, while every other bar is narrowed and greyed. Each call to execute gets the gesture
 * state from the recognizer: BEGIN picks and magnifies a bar, UPDATE moves the magnification to
 * whichever in-range bar is under the finger, and END animates all bars back and commits a
 * selection. All three animations read and write shared handler state: the chart reference, the
 * currently magnified bar in previous, and the widthReduceValue set by magnifyOut. Before a new
 * animation starts, any running one is ended so the new one begins from settled geometry.
 */
package com.zoho.dashboards.Handlers.Bar

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Point
import android.view.MotionEvent

import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.helper.BarHelper
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.BarPlotObject
import com.zoho.charts.shape.BarShape
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.Handlers.combinationChart.CombinationChartHelper
import com.zoho.dashboards.Handlers.common.DashboardInteractionHelper
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ChartUserData

/**
 * isMultiBar chooses how the selection is committed on END. isComboChart allows the bar to be
 * found from the touch point when the touched shape is not itself a BarShape.
 */
class BarLongPressHandler(private val isMultiBar: Boolean, val isComboChart: Boolean = false) :
    ChartEventHandler {
    /**
     * Holds the bar that is magnified right now. It is null before a gesture takes hold and is
     * reset to null on END, which is what UPDATE checks to tell a first hit from a move between
     * bars.
     */
    private var previous: BarShape? = null
    /**
     * Refreshed on every execute call; the animator listeners read it later, after execute has
     * returned.
     */
    private var barChart: ZChart? = null
    /**
     * Kept so endRunningAnimation can finish this animator before a new one is started.
     */
    private var magnifyOut: ValueAnimator? = null
    private var magnifyInOut: ValueAnimator? = null
    private var magnifyIn: ValueAnimator? = null
    /**
     * The per-side amount set by magnifyOut, read later by magnifyInOut and magnifyIn; for a first
     * bar 40 wide it is 4.
     */
    private var widthReduceValue = 0f

    /**
     * Handles one gesture callback, reading the phase from recognizer.state; event may be null, in
     * which case the combo-chart lookup is skipped.
     */
    override fun execute(
        event: MotionEvent?,
        shape: IShape?,
        chart: ZChart,
        recognizer: EventRecognizer
    ) {
        barChart = chart
        // A shape that is not a bar yields null here, and on a plain bar chart the gesture then
        // does nothing for BEGIN.
        var barShape = shape as? BarShape
        // In a combination chart the touch may land on a non-bar shape, so the bar is resolved
        // from the raw touch coordinates instead.
        if (isComboChart && barShape == null && event != null) {
            barShape = CombinationChartHelper.getBarEntry(
                Point(
                    event.x.toInt(),
                    event.y.toInt()
                ), chart
            ).barShape
        }
        // Any state other than BEGIN, UPDATE and END is ignored.
        when (recognizer.state) {
            GestureState.BEGIN -> {
                // A bar whose x value lies outside the visible axis window is ignored, so
                // off-screen bars are never magnified.
                if (barShape != null && isInRange(chart, barShape)) {
                    previous = barShape
                    // With no prior selection, the bar is selected and magnified without
                    // recolouring it.
                    if (barChart?.lastSelectedEntries == null) {
                        val entries = mutableListOf<Entry>()
                        entries.add(previous!!.data as Entry)
                        barChart!!.selectEntry(entries)
                        endRunningAnimation()
                        magnifyOut(previous, barChart!!.isRotated, 300)
                    } else {
                        // Identity comparison: the bar already holds the selection, so only its
                        // colour is restored and the selection is not reissued.
                        if (barChart!!.lastSelectedEntries!![0] === barShape.data) {
                            previous = barShape
                            val dataSet =
                                barChart!!.data.getDataSetForEntry(previous!!.data as Entry)
                            val color =
                                dataSet.getColor(dataSet.getEntryIndex(previous!!.data as Entry))
                            previous!!.color = color
                            endRunningAnimation()
                            magnifyOut(previous, barChart!!.isRotated, 300)
                        } else {
                            // A different entry was selected before, so the selection moves to
                            // this bar and it regains its data-set colour, which magnifyOut does
                            // not set for the chosen bar.
                            previous = barShape
                            val entries = mutableListOf<Entry>()
                            entries.add(previous!!.data as Entry)
                            barChart!!.selectEntry(entries)
                            val dataSet =
                                barChart!!.data.getDataSetForEntry(previous!!.data as Entry)
                            val color =
                                dataSet.getColor(dataSet.getEntryIndex(previous!!.data as Entry))
                            previous!!.color = color
                            endRunningAnimation()
                            magnifyOut(previous, barChart!!.isRotated, 300)
                        }
                    }

                    DashboardInteractionHelper.validateTickLabels(chart)
                }
            }

            GestureState.UPDATE -> {
                // If a bar is already magnified, the finger may be sliding across bars.
                if (previous != null) {
                    // A move only counts when it reaches a different entry (checked by reference)
                    // that is also in range; staying on the same bar changes nothing.
                    if (barShape != null && barShape.data !== previous!!.data && isInRange(
                            chart,
                            barShape
                        )
                    ) {
                        // Ending first lets magnifyInOut read the finished widths and positions,
                        // not values from the middle of a frame.
                        endRunningAnimation()
                        magnifyInOut(previous!!, barShape, barChart!!.isRotated, 300)
                        // previous is replaced only after magnifyInOut has captured the old bar,
                        // which it needs to shrink.
                        previous = barShape
                        barChart!!.selectEntry(mutableListOf(previous!!.data as Entry))
                    }

                    DashboardInteractionHelper.validateTickLabels(chart)
                } else {
                    // No bar was magnified yet, for example because BEGIN landed off a bar, so
                    // this repeats the BEGIN logic for the first bar the finger reaches.
                    if (barShape != null && isInRange(chart, barShape)) {
                        previous = barShape
                        if (barChart?.lastSelectedEntries == null) {
                            val entries = mutableListOf<Entry>()
                            entries.add(previous!!.data as Entry)
                            barChart!!.selectEntry(entries)
                            endRunningAnimation()
                            magnifyOut(previous, barChart!!.isRotated, 300)
                        } else {
                            if (barChart!!.lastSelectedEntries!![0] === barShape.data) {
                                previous = barShape
                                val dataSet =
                                    barChart!!.data.getDataSetForEntry(previous!!.data as Entry)
                                val color =
                                    dataSet.getColor(dataSet.getEntryIndex(previous!!.data as Entry))
                                previous!!.color = color
                                endRunningAnimation()
                                magnifyOut(previous, barChart!!.isRotated, 300)
                            } else {
                                previous = barShape
                                val entries = mutableListOf<Entry>()
                                entries.add(previous!!.data as Entry)
                                barChart!!.selectEntry(entries)
                                val dataSet =
                                    barChart!!.data.getDataSetForEntry(previous!!.data as Entry)
                                val color =
                                    dataSet.getColor(dataSet.getEntryIndex(previous!!.data as Entry))
                                previous!!.color = color
                                endRunningAnimation()
                                magnifyOut(previous, barChart!!.isRotated, 300)
                            }
                        }
                        DashboardInteractionHelper.validateTickLabels(chart)
                    }
                }
            }

            // Restores every bar, then commits the final selection from the last magnified bar.
            GestureState.END -> {
                endRunningAnimation()
                // Runs before previous is cleared, because magnifyIn uses it to tell the magnified
                // bar from the rest.
                if (previous != null) magnifyIn(previous, barChart!!.isRotated, 300)
                // Clears the selection first, so each branch below starts from an empty selection.
                barChart!!.selectEntry(null)
                (previous?.data as? Entry)?.let { entry ->
                    if (isMultiBar) {
                        // Multi-bar charts record the entry's data set as the last selected one
                        // and select the entry directly before redrawing.
                        val dataSet = barChart!!.data.getDataSetForEntry(entry)
                        barChart!!.lastSelectedDataSet = dataSet
                        barChart!!.selectEntry(listOf(entry))
                        barChart!!.plotAffected()
                        barChart!!.invalidate()
                    } else {
                        // For other charts the highlight is delegated to the shared dashboard
                        // helper.
                        DashboardInteractionHelper.highlightBarEntries(barChart!!, mutableListOf(entry))
                    }
                }
                previous = null

            }

            else -> {
            }
        }
    }

    /**
     * Inclusive bounds check of the bar's entry x against the axis's current min and max; data
     * that is not an Entry returns false.
     */
    private fun isInRange(chart: ZChart, barShape: BarShape): Boolean {
        val xValue = (barShape.data as? Entry)?.x
        return xValue?.let {
            chart.xAxis.currentAxisMin <= it && it <= chart.xAxis.currentAxisMax
        } ?: false
    }

    /**
     * Animates every bar of the bar series at once. With a first bar 40 wide, widthReduceValue is
     * 4: another bar at x 100, width 40 ends at x 104, width 32, and the chosen bar at x 96, width
     * 40 ends at x 96 - 4 = 92, width 48.
     */
    private fun magnifyOut(barShape: BarShape?, isRotated: Boolean, duration: Long) {

        // Only the BAR plot object is used, so the animation reaches just the bars in its bar
        // series.
        val barPlotObject: BarPlotObject = barChart!!.getPlotObjects()[ZChart.ChartType.BAR] as BarPlotObject
        val shapeList = barPlotObject.barSeries.shapeList as ArrayList<IShape>
        val oldX = FloatArray(shapeList.size)
        val oldWidth = FloatArray(shapeList.size)
        val newX = FloatArray(shapeList.size)
        val newWidth = FloatArray(shapeList.size)
        // Bars grow or shrink by 10% of the first bar's width on each side
        widthReduceValue = BarHelper.getWidth(isRotated, shapeList[0] as BarShape) * 0.1f
        // Start and end values are captured before the animator runs, so each frame interpolates
        // between fixed numbers and does not compound.
        for (index in shapeList.indices) {
            val bar = shapeList[index] as BarShape
            // Other bars take the non-highlight colour at full alpha and shrink by the same amount
            // on both sides, so their centres do not move.
            if (bar !== barShape) {
                bar.color = AppProperties.nonHighlightColor
                bar.alpha = 255
                oldX[index] = BarHelper.getX(isRotated, bar)
                oldWidth[index] = BarHelper.getWidth(isRotated, bar)
                newX[index] = BarHelper.getX(isRotated, bar) + widthReduceValue
                newWidth[index] = BarHelper.getWidth(isRotated, bar) - widthReduceValue * 2
            } else {
                // The chosen bar keeps its current colour here; callers set it beforehand when it
                // is needed.
                oldX[index] = BarHelper.getX(isRotated, bar)
                oldWidth[index] = BarHelper.getWidth(isRotated, bar)
                newX[index] = BarHelper.getX(isRotated, bar) - widthReduceValue
                newWidth[index] = BarHelper.getWidth(isRotated, bar) + widthReduceValue * 2
                bar.alpha = 255
            }
        }
        // Runs from 0 to 1 so animatedFraction can weight old and new values directly.
        magnifyOut = ValueAnimator.ofFloat(0.0f, 1.0f)
        magnifyOut?.addUpdateListener { animation ->
            val animatedFraction = animation.animatedFraction
            // Linear blend: at fraction 0.5, x goes from 100 to 104 through 102.
            for (index in shapeList.indices) {
                val bar = shapeList[index] as BarShape
                BarHelper.setX(
                    isRotated,
                    bar,
                    (oldX[index] * (1 - animatedFraction) + newX[index] * animatedFraction)
                )
                BarHelper.setWidth(
                    isRotated,
                    bar,
                    (oldWidth[index] * (1 - animatedFraction) + newWidth[index] * animatedFraction)
                )
            }
            // One redraw per frame after every bar has been updated.
            barChart!!.invalidate()
        }
        magnifyOut?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            // The in-progress flag on ChartUserData is cleared on both cancel and end, so it does
            // not stay set if the animation is cut short.
            override fun onAnimationCancel(animation: Animator) {
                (barChart?.data?.userData as? ChartUserData)?.isAnimationInProgress = false
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        magnifyOut?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                (barChart?.data?.userData as? ChartUserData)?.isAnimationInProgress = false
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        magnifyOut?.duration = duration
        magnifyOut?.start()
    }

    /**
     * Moves the magnification from previous to current without touching other bars. Widths are
     * taken as they are now, so with widthReduceValue 4 the old bar goes from x 92, width 48 to x
     * 100, width 32, and the new bar goes from x 104, width 32 to x 96, width 48.
     */
    private fun magnifyInOut(previous: BarShape, current: BarShape, isRotated: Boolean, duration: Long) {
        val oldX1 = BarHelper.getX(isRotated, previous)
        val oldWidth1 = BarHelper.getWidth(isRotated, previous)
        val oldX2 = BarHelper.getX(isRotated, current)
        val oldWidth2 = BarHelper.getWidth(isRotated, current)
        // Only the new bar gets its data-set colour back; the old one is greyed at once, before
        // the resize frames run.
        val dataSet = barChart!!.data.getDataSetForEntry(current.data as Entry)
        val color = dataSet.getColor(dataSet.getEntryIndex(current.data as Entry))
        previous.color = AppProperties.nonHighlightColor
        current.color = color
        // Animates the raw offset up to widthReduceValue, not a fraction, so the end offsets
        // depend on that field.
        magnifyInOut = ValueAnimator.ofFloat(0.0f, widthReduceValue)
        magnifyInOut?.addUpdateListener { animation ->
            val animatedValue = (animation.animatedValue as Float)
            // The shift is twice the offset and the width change is four times it, which moves
            // each bar by the full gap between the magnified and the narrowed size.
            val diff = animatedValue * 2
            val widthDiff = animatedValue * 4
            BarHelper.setX(isRotated, previous, oldX1 + diff)
            BarHelper.setWidth(isRotated, previous, oldWidth1 - widthDiff)
            BarHelper.setX(isRotated, current, oldX2 - diff)
            BarHelper.setWidth(isRotated, current, oldWidth2 + widthDiff)
            barChart!!.invalidate()
        }
        magnifyInOut?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
                (barChart?.data?.userData as? ChartUserData)?.isAnimationInProgress = false
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        magnifyInOut?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                (barChart?.data?.userData as? ChartUserData)?.isAnimationInProgress = false
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        magnifyInOut?.duration = duration
        magnifyInOut?.start()
    }

    /**
     * Reverses magnifyOut using the current widthReduceValue: other bars grow back by that amount
     * on each side and the given bar shrinks by the same amount. Touch is off while this runs.
     */
    private fun magnifyIn(barShape: BarShape?, isRotated: Boolean, duration: Long) {
        // Touch stays disabled until the final frame, so a new gesture cannot start in the middle
        // of the restore.
        barChart!!.setTouchEnabled(false)
        val barPlotObject: BarPlotObject =
            barChart!!.getPlotObjects()[ZChart.ChartType.BAR] as BarPlotObject
        val shapeList = barPlotObject.barSeries.shapeList as ArrayList<IShape>
        val oldX = FloatArray(shapeList.size)
        val oldWidth = FloatArray(shapeList.size)
        val newX = FloatArray(shapeList.size)
        val newWidth = FloatArray(shapeList.size)
        // Each bar's data-set colour is looked up here but not applied to the bar in this loop.
        for (index in shapeList.indices) {
            val bar = shapeList[index] as BarShape
            if (bar !== barShape) {
                val dataSet = barChart!!.data.getDataSetForEntry(bar.data as Entry)
                val color = dataSet.getColor(dataSet.getEntryIndex(bar.data as Entry))
                oldX[index] = BarHelper.getX(isRotated, bar)
                oldWidth[index] = BarHelper.getWidth(isRotated, bar)
                // The exact inverse of the narrowing in magnifyOut, which puts other bars back at
                // their width from before the press.
                newX[index] = BarHelper.getX(isRotated, bar) - widthReduceValue
                newWidth[index] = BarHelper.getWidth(isRotated, bar) + widthReduceValue * 2
            } else {
                val dataSet = barChart!!.data.getDataSetForEntry(bar.data as Entry)
                val color = dataSet.getColor(dataSet.getEntryIndex(bar.data as Entry))
                oldX[index] = BarHelper.getX(isRotated, bar)
                oldWidth[index] = BarHelper.getWidth(isRotated, bar)
                // The inverse of the widening in magnifyOut, for the bar that was magnified.
                newX[index] = BarHelper.getX(isRotated, bar) + widthReduceValue
                newWidth[index] = BarHelper.getWidth(isRotated, bar) - widthReduceValue * 2
            }
        }
        magnifyIn = ValueAnimator.ofFloat(0.0f, 1.0f)
        magnifyIn?.addUpdateListener { animation ->
            val animatedFraction = animation.animatedFraction
            for (index in shapeList.indices) {
                val bar = shapeList[index] as BarShape
                BarHelper.setX(
                    isRotated,
                    bar,
                    (oldX[index] * (1 - animatedFraction) + newX[index] * animatedFraction)
                )
                BarHelper.setWidth(
                    isRotated,
                    bar,
                    (oldWidth[index] * (1 - animatedFraction) + newWidth[index] * animatedFraction)
                )
            }
            // Touch comes back on the frame that reports fraction 1.0; end() also jumps to that
            // final value.
            if (animation.animatedFraction == 1.0f) {
                barChart!!.isTouchEnabled = true
            }
            barChart!!.invalidate()
        }
        magnifyIn?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {

            }

            // On cancel the same clean-up runs as on end, so the selection is reapplied either
            // way.
            override fun onAnimationCancel(animation: Animator) {
                (barChart?.data?.userData as? ChartUserData)?.isAnimationInProgress = false
                barChart?.lastSelectedDataSet = barChart?.lastSelectedDataSet
                barChart?.selectEntry(barChart?.lastSelectedEntries)
                barChart?.plotAffected()
                barChart?.invalidate()
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        magnifyIn?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                (barChart?.data?.userData as? ChartUserData)?.isAnimationInProgress = false
                // Reapplies whatever selection execute left on the chart when END ran, then
                // recomputes and redraws the plot with the restored geometry.
                barChart?.lastSelectedDataSet = barChart?.lastSelectedDataSet
                barChart?.selectEntry(barChart?.lastSelectedEntries)
                barChart?.plotAffected()
                barChart?.invalidate()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        magnifyIn?.duration = duration
        magnifyIn?.start()
    }

    /**
     * Finishes, rather than cancels, any running magnify animation, so its shapes land on their
     * final values and its end listeners run.
     */
    private fun endRunningAnimation() {
        magnifyOut?.let {
            if (it.isRunning) {
                // end() moves the animator to its last value and fires onAnimationEnd.
                it.end()
            }
        }

        magnifyInOut?.let {
            if (it.isRunning) {
                it.end()
            }
        }

        magnifyIn?.let {
            if (it.isRunning) {
                it.end()
            }
        }
    }
}
