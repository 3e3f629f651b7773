/*
 * Handles a long press on a stacked bar chart, or on the bar part of a combination chart, by
 * highlighting the whole stack under the finger and animating bar widths. execute dispatches on
 * the recognizer state. BEGIN selects the stack and starts magnifyOut. UPDATE either narrows the
 * selection to one data set when the finger moves within the same stack, or moves the
 * magnification to a new stack with magnifyInOut. END runs magnifyIn and reapplies the final
 * selection. The fields carry selection state between these calls, and every animation indexes
 * bars by their position in the bar series' shapeList.
 */
package com.zoho.dashboards.Handlers.Bar

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Point
import android.view.MotionEvent

import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.helper.BarHelper
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.BarPlotObject
import com.zoho.charts.shape.BarShape
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.PlotSeries
import com.zoho.dashboards.Handlers.combinationChart.CombinationChartHelper
import com.zoho.dashboards.Handlers.common.DashboardInteractionHelper
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.ChartUserData

class StackedBarLongPressListener(private val isComboChart: Boolean = false) : ChartEventHandler {
    /**
     * Width of the bar first pressed in BEGIN; 10% of it is the per-side width change used by
     * every animation.
     */
    var orgWidth: Float = 0f
    /**
     * Bar entry last handled under the finger; it survives between gestures, so BEGIN can still
     * read the previous gesture's value.
     */
    var prevEntry: Entry? = null
    /**
     * Data set chosen by moving onto another segment of the same stack; when non-null, END
     * restores it instead of the whole stack.
     */
    var previousSelectedDataSet: DataSet? = null
    var prevDataSetEntry : List<Entry> = emptyList()
    /**
     * Entries of the stack currently magnified; END uses it to undo the widening.
     */
    var selectedEntries: List<Entry> = emptyList()
    var lastSelectedIndex: Double? = -1.0
    private var magnifyOut: ValueAnimator? = null
    private var magnifyIn: ValueAnimator? = null
    private var magnifyinOut: ValueAnimator? = null

    /**
     * Every animation reads and writes bars through this series, and its shapeList order is what
     * the position arrays are indexed by.
     */
    fun plotSeries(barChart: ZChart): PlotSeries = (barChart.plotObjects[ZChart.ChartType.BAR] as BarPlotObject).barSeries
    override fun execute(me: MotionEvent, shape: IShape?, chart: ZChart, recognizer: EventRecognizer) {
        var tempBarShape: BarShape? = shape as? BarShape
        // In a combination chart the touched shape may not be a bar, so the bar is looked up from
        // the touch point instead.
        if (tempBarShape == null && isComboChart)  tempBarShape = CombinationChartHelper.getBarEntry(Point(me.x.toInt(), me.y.toInt()), chart).barShape
        when (recognizer.state) {
            GestureState.BEGIN -> {
                // Finishing any running animation first makes the bars hold their final positions
                // before new widths are recorded.
                endRunningAnimation()
                selectedEntries = emptyList()
                prevDataSetEntry = emptyList()
                previousSelectedDataSet = null
                // Read before prevEntry is overwritten below, so it holds the x of the bar from
                // the previous gesture.
                lastSelectedIndex = prevEntry?.x
                chart.lastSelectedDataSet = null
                chart.selectEntry(null)
                chart.plotAffected()
                chart.invalidate()
                // Returning here comes after the reset, so a press off any bar leaves the chart
                // with nothing selected.
                val tempEntry = tempBarShape?.data as? Entry ?: return
                prevEntry = tempEntry
                orgWidth = BarHelper.getWidth(chart.isRotated, tempBarShape)
                // Collects every bar sharing this x label, that is the whole stack. magnifyOut
                // widens the bars in chart.lastSelectedEntries, so the selection is set on the
                // chart before it runs.
                val entries = DashboardInteractionHelper.getBarEntriesForXLabel(chart, tempEntry.getxString())
                if(entries!=null) {
                    selectedEntries = entries
                    chart.selectEntry(selectedEntries)
                    // With orgWidth 50 the change is 5: a selected bar at x 100, width 50 grows to
                    // x 95, width 60, and every other bar narrows to x 105, width 40.
                    magnifyOut(chart, true, 200L,orgWidth*0.1f)
                }
                DashboardInteractionHelper.validateTickLabels(chart)
            }
            GestureState.UPDATE -> {
                val tempEntry = tempBarShape?.data as? Entry ?: return
                // Moving within the same bar does nothing.
                if (prevEntry == tempEntry) return

                // The bounds are strict, so a bar sitting exactly on the current axis minimum or
                // maximum is ignored.
                if (tempEntry.x > chart.xAxis.currentAxisMin && tempEntry.x < chart.xAxis.currentAxisMax) {
                    // Same x but a different entry means the finger moved to another segment of
                    // the same stack. That segment's data set is highlighted and only this entry
                    // is selected, without changing widths.
                    if(tempEntry.x == prevEntry?.x) {
                        prevEntry = tempEntry
                        endRunningAnimation()
                        val shapeInfo = chart.data.getDataSetForEntry(tempEntry)
                        chart.lastSelectedDataSet = shapeInfo
                        prevDataSetEntry = listOf(tempEntry)
                        DashboardInteractionHelper.highlightBarEntries(chart, shapeInfo.values)
                        chart.selectEntry(prevDataSetEntry)
                        previousSelectedDataSet = shapeInfo
                        chart.invalidate()
                    }else{
                        // Leaving the stack drops any single data set chosen earlier.
                        if(previousSelectedDataSet!=null) {
                            chart.lastSelectedDataSet = null
                            chart.selectEntry(null)
                            previousSelectedDataSet = null
                            prevDataSetEntry = emptyList()
                        }
                        val entries = DashboardInteractionHelper.getBarEntriesForXLabel(chart, tempEntry.getxString())
                        if(entries!=null) {
                            endRunningAnimation()
                            prevEntry = tempEntry
                            DashboardInteractionHelper.highlightBarEntries(chart, entries)
                            // prevEntry becomes the segment of the new stack lying under the
                            // finger's y. Returning to that segment then hits the early return
                            // instead of selecting its data set.
                            entries.forEach { entry ->
                                val shape = chart.getShapeForObject(entry) as? BarShape
                                if (shape != null && shape.contains(shape.centerX(), me.y)) prevEntry = entry
                            }
                            // An empty selectedEntries means BEGIN found no stack, so the new
                            // stack is magnified from normal widths. Otherwise the old stack
                            // shrinks while the new one grows.
                            if(selectedEntries.isEmpty()) {
                                magnifyOut(chart, true, 200L,orgWidth*0.1f)
                                selectedEntries = entries
                            }
                            else {
                                magnifyInOut(chart, 200L,orgWidth*0.1f, selectedEntries)
                                selectedEntries = entries
                            }
                        }
                    }
                    DashboardInteractionHelper.validateTickLabels(chart)
                }
            }
            GestureState.END -> {
                endRunningAnimation()
                // A copy is passed so the animation keeps the entries even if selectedEntries is
                // reassigned later.
                if (selectedEntries.isNotEmpty()) magnifyIn(chart,ArrayList(selectedEntries),chart.isRotated, 200L,orgWidth*0.1f)
                chart.lastSelectedDataSet = null
                chart.selectEntry(null)
                // A single chosen data set takes priority; otherwise the whole stack stays
                // highlighted after release.
                when {
                    previousSelectedDataSet!=null && prevDataSetEntry.isNotEmpty() -> {
                        chart.lastSelectedDataSet = previousSelectedDataSet
                        chart.selectEntry(prevDataSetEntry)
                    }
                    selectedEntries.isNotEmpty() ->  DashboardInteractionHelper.highlightBarEntries(chart, selectedEntries)
                }
                chart.plotAffected()
                chart.invalidate()
            }
        }
    }
    /**
     * Swaps the magnification from the previous stack to the bars in chart.lastSelectedEntries
     * read at call time, not to a list passed in. Only bars in either list take a slot in the
     * arrays, so previous.size + current.size slots are enough.
     */
    private fun magnifyInOut(barChart: ZChart,duration: Long,widthReduceValue:Float,previous:List<Entry>) {
        val isRotated = barChart.isRotated
        val shapeList = plotSeries(barChart).shapeList as ArrayList<IShape>
        val current = barChart.lastSelectedEntries
        val xList = FloatArray(previous.size + current.size)
        val widthList = FloatArray(previous.size + current.size)
        var i = 0
        var isDataSetAvailable = false
        shapeList.forEach {
            val bar = it as BarShape
            run {
                // The first bar present in both the previous and the current selection keeps its size
                if (!isDataSetAvailable && previous.contains(bar.data)) {
                    // The first bar found in both lists keeps its size. It still advances i so the
                    // update loop below, which repeats this test, stays aligned with the recorded
                    // slots.
                    if (current.contains(bar.data)) {
                        isDataSetAvailable = true
                        i++
                        return@run
                    }
                }

                // A previous bar is greyed; a bar only in the current stack gets back its data set
                // colour.
                if (previous.contains(bar.data)) {
                    bar.color = AppProperties.nonHighlightColor
                    xList[i] = BarHelper.getX(isRotated, bar)
                    widthList[i] = BarHelper.getWidth(isRotated, bar)
                    i++
                } else {
                    if (current.contains(bar.data)) {
                        bar.color = barChart.data.getDataSetForEntry(bar.data as Entry)
                            .let { it.getColor(it.getEntryIndex(bar.data as Entry)) }

                        xList[i] = BarHelper.getX(isRotated, bar)
                        widthList[i] = BarHelper.getWidth(isRotated, bar)
                        i++
                    }
                }
            }
        }

        // The animated value runs from 0 up to widthReduceValue itself, not a fraction. With a
        // change of 5, a previous bar at x 95, width 60 ends at x 105, width 40, and a current bar
        // at x 205, width 40 ends at x 195, width 60.
        magnifyinOut = ValueAnimator.ofFloat(0f, widthReduceValue)
        magnifyinOut?.addUpdateListener {
            val value = it?.animatedValue as Float
            var i = 0
            var isDataSetAvailable = false
            shapeList.forEach {
                val bar = it as BarShape
                run {
                    if (!isDataSetAvailable && previous.contains(bar.data)) {
                        if (current.contains(bar.data)) {
                            isDataSetAvailable = true
                            i++
                            return@run
                        }
                    }

                    if (previous.contains(bar.data)) {
                        // Moving x by 2 per unit while changing width by 4 keeps the bar's centre
                        // fixed.
                        BarHelper.setX(isRotated, bar, xList[i] + value * 2)
                        BarHelper.setWidth(isRotated, bar, widthList[i] - value * 4)
                        i++
                    } else {
                        if (current.contains(bar.data)) {
                            BarHelper.setX(isRotated, bar, xList[i] - value * 2)
                            BarHelper.setWidth(isRotated, bar, widthList[i] + value * 4)
                            i++
                        }
                    }
                }
            }
            barChart.invalidate()
        }
        magnifyinOut?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator?) {}
            override fun onAnimationEnd(animator: Animator?) {(barChart.data?.userData as? ChartUserData)?.isAnimationInProgress = false}
            override fun onAnimationCancel(animator: Animator?) {(barChart.data?.userData as? ChartUserData)?.isAnimationInProgress = false}
            override fun onAnimationRepeat(animator: Animator?) {}
        })

        (barChart.data?.userData as? ChartUserData)?.isAnimationInProgress = true
        magnifyinOut?.duration = duration
        magnifyinOut?.start()
    }
    /**
     * Linearly moves every bar from its recorded position to its target: bars in
     * lastSelectedEntries widen by widthReduceValue on each side, and the rest narrow by the same
     * amount and are greyed. enableMagnification is not read here.
     */
    fun magnifyOut(barChart: ZChart, enableMagnification: Boolean, duration: Long, widthReduceValue:Float) {
        val isRotated = barChart.isRotated
        val shapeList = plotSeries(barChart).shapeList as ArrayList<IShape>
        val lastSelectedEntries = barChart.lastSelectedEntries

        val xList = FloatArray(shapeList.size)
        val widthList = FloatArray(shapeList.size)
        val toX = FloatArray(shapeList.size)
        val toWidth = FloatArray(shapeList.size)
        var i = 0
        shapeList.forEach {
            val bar = it as BarShape
            if (lastSelectedEntries.contains(bar.data)) {
                xList[i] = BarHelper.getX(isRotated, bar)
                widthList[i] = BarHelper.getWidth(isRotated, bar)
                toX[i] = BarHelper.getX(isRotated, bar) - widthReduceValue
                toWidth[i] = BarHelper.getWidth(isRotated, bar) + widthReduceValue * 2
               i++

            } else {
                bar.color = AppProperties.nonHighlightColor
                xList[i] = BarHelper.getX(isRotated, bar)
                widthList[i] = BarHelper.getWidth(isRotated, bar)
                toX[i] = BarHelper.getX(isRotated, bar)+widthReduceValue
                toWidth[i] = BarHelper.getWidth(isRotated, bar) - widthReduceValue * 2
                i++
            }
        }

        magnifyOut = ValueAnimator.ofFloat(0f, 1f)
        magnifyOut?.addUpdateListener { animator ->
            var i = 0
            shapeList.forEach {
                val bar = it as BarShape
                // animatedFraction goes from 0 to 1, so at 0.5 a width going from 50 to 60 is 55.
                val value = animator.animatedFraction
                BarHelper.setX(isRotated, bar, xList[i]*(1-value)+toX[i]*value)
                BarHelper.setWidth(isRotated, bar, widthList[i]*(1-value)+toWidth[i]*value)
                i++
            }
            barChart.invalidate()
        }
        magnifyOut?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator?) {}
            override fun onAnimationEnd(animator: Animator?) {(barChart.data?.userData as? ChartUserData)?.isAnimationInProgress = false}
            override fun onAnimationCancel(animator: Animator?) {(barChart.data?.userData as? ChartUserData)?.isAnimationInProgress = false}
            override fun onAnimationRepeat(animator: Animator?) {}
        })

        (barChart.data?.userData as? ChartUserData)?.isAnimationInProgress = true
        magnifyOut?.duration = duration
        magnifyOut?.start()
    }

    /**
     * Reverses magnifyOut: the listed bars narrow by widthReduceValue per side, the others widen
     * by it, and all bars get back their data set colours. entries must not be null.
     */
    private fun magnifyIn(barChart: ZChart, entries: ArrayList<Entry>?, isRotated: Boolean, duration: Long,widthReduceValue: Float) {
        // Touch stays off during the shrink and comes back only when the fraction reaches 1.0
        // below.
        barChart.setTouchEnabled(false)
        val shapeList = plotSeries(barChart).shapeList as ArrayList<IShape>

        val xList = FloatArray(shapeList.size)
        val widthList = FloatArray(shapeList.size)
        val toX = FloatArray(shapeList.size)
        val toWidth = FloatArray(shapeList.size)

        var i = 0
        shapeList.forEach {
            val bar = it as BarShape
            if (entries!!.contains(bar.data)) {
                bar.color = barChart.data.getDataSetForEntry(bar.data as Entry)
                    .let { it.getColor(it.getEntryIndex(bar.data as Entry)) }
                xList[i] = BarHelper.getX(isRotated, bar)
                widthList[i] = BarHelper.getWidth(isRotated, bar)
                toX[i] = BarHelper.getX(isRotated, bar) + widthReduceValue
                toWidth[i] = BarHelper.getWidth(isRotated, bar) - widthReduceValue * 2
            } else {
                bar.color = barChart.data.getDataSetForEntry(bar.data as Entry)
                    .let { it.getColor(it.getEntryIndex(bar.data as Entry)) }
                xList[i] = BarHelper.getX(isRotated, bar)
                widthList[i] = BarHelper.getWidth(isRotated, bar)
                toX[i] = BarHelper.getX(isRotated, bar) - widthReduceValue
                toWidth[i] = BarHelper.getWidth(isRotated, bar) + widthReduceValue * 2
            }
            i++
        }
        magnifyIn = ValueAnimator.ofFloat(0f, 1f)
        magnifyIn?.addUpdateListener { animator ->
            var j = 0
            shapeList.forEach {
                val bar = it as BarShape
                val value = animator.animatedFraction
                BarHelper.setX(isRotated, bar, xList[j] * (1 - value) + toX[j] * value)
                BarHelper.setWidth(isRotated, bar, widthList[j] * (1 - value) + toWidth[j] * value)
                j++
            }
            // ValueAnimator.end() also jumps to the final value and runs update listeners, so
            // ending this animation early re-enables touch as well.
            if (animator.animatedFraction == 1.0f) barChart.setTouchEnabled(true)
            barChart.invalidate()
        }
        magnifyIn?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator?) {}
            // After the widths are restored, the chart's current selection is reapplied and the
            // plot redrawn. Cancelling does the same.
            override fun onAnimationEnd(animator: Animator?) {
                (barChart.data?.userData as? ChartUserData)?.isAnimationInProgress = false
                barChart.lastSelectedDataSet = barChart.lastSelectedDataSet
                barChart.selectEntry(barChart.lastSelectedEntries)
                barChart.plotAffected()
                barChart.invalidate()}
            override fun onAnimationCancel(animator: Animator?) {
                (barChart.data?.userData as? ChartUserData)?.isAnimationInProgress = false
                barChart.lastSelectedDataSet = barChart.lastSelectedDataSet
                barChart.selectEntry(barChart.lastSelectedEntries)
                barChart.plotAffected()
                barChart.invalidate()
            }
            override fun onAnimationRepeat(animator: Animator?) {}
        })

        (barChart.data?.userData as? ChartUserData)?.isAnimationInProgress = true
        magnifyIn?.duration = duration
        magnifyIn?.start()
    }
    /**
     * end() jumps each animator to its final values and runs its end listener, so widths and the
     * in-progress flag are settled before the caller records new positions.
     */
    fun endRunningAnimation() {
        if (magnifyOut?.isRunning == true)  magnifyOut?.end()
        if (magnifyinOut?.isRunning == true)  magnifyinOut?.end()
        if (magnifyIn?.isRunning == true) magnifyIn?.end()
    }
}
