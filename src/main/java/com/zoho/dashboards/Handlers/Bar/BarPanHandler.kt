/*
 * Turns scroll gestures on a bar chart into one of three effects: dragging one bar along its value
 * axis to drill into it or filter it out, scrolling the plot, or sliding all bars to cycle the
 * sort order when the plot cannot scroll further back. execute is driven by the recognizer's
 * BEGIN, UPDATE and END states. BEGIN resets the per-gesture fields, and the first UPDATE fixes
 * the action from the dominant movement axis and records the chosen bar's geometry. Later UPDATEs
 * move shapes in place, and END commits by drilling, removing data, sorting or animating the bar
 * back. Every helper reads the chart through barChart, so each relies on execute having stored it
 * first.
 */
package com.zoho.dashboards.Handlers.Bar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Point
import android.view.MotionEvent
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.ChartEventHandler
import com.zoho.charts.plot.helper.BarHelper
import com.zoho.charts.plot.helper.CommonHelper
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer
import com.zoho.charts.shape.BarPlotObject
import com.zoho.charts.shape.BarShape
import com.zoho.charts.shape.IShape
import com.zoho.dashboards.Handlers.combinationChart.CombinationChartHelper
import com.zoho.dashboards.Handlers.common.ChartInterActionDelegate
import com.zoho.dashboards.Handlers.common.DashboardInteractionHelper
import com.zoho.dashboards.common.ChartUserData
import com.zoho.dashboards.common.chartUserData
import kotlin.math.abs

/**
 * drillDelegate is told to remove its line at each gesture start, to report a finished sort, and
 * to report a drill as its removal animation starts. isMultiBar turns the sort gesture off, and
 * isComboChart lets a touch that misses a BarShape be resolved through CombinationChartHelper.
 */
class BarPanHandler(
    private val drillDelegate: ChartInterActionDelegate?,
    private val isMultiBar: Boolean,
    private val isComboChart: Boolean = false
) :
    ChartEventHandler {
    /**
     * Holds the chart from the latest execute call; the helpers below dereference it with !!, so
     * none of them may run before the first event.
     */
    private var barChart: ZChart? = null
    private var selectedShape: BarShape? = null
    /**
     * Position of the BEGIN event; the first UPDATE measures its movement from here to choose the
     * action.
     */
    private var previousX = 0f
    private var previousY = 0f
    private var xDist = 0f
    private var yDist = 0f

    private var defaultStringOrder = listOf<String>()
    private var defaultValues = listOf<Entry>()

    private var action: Action =
        Action.NONE

    private enum class Action{
        DRILL, PAN, NONE
    }

    private var allowSort = false
    private var isfilter = false
    /**
     * Signed travel limit for a drill, replaced whenever a bar is chosen: unrotated it is minus
     * the bar's top y, so a bar starting at y = 120 may grow upward by 120 px.
     */
    private var drillDist = -300f
    /**
     * Travel that collapses the bar in filter mode, taken as the chosen bar's height, or its width
     * when rotated.
     */
    private var filterDist = 0f
    /**
     * Signed distance the bar has moved in this gesture along its value axis; END compares it with
     * drillDist and filterDist.
     */
    private var totDist = 0f
    /**
     * origTop, origHeight and origHalfWid record the chosen bar before any change; animateTop
     * restores them, and isDrill and changeBarWidth measure against them.
     */
    private var origTop = 0f
    private var origHeight = 0f
    private var origHalfWid = 0f
    /**
     * Becomes false once a pan turns into the sort slide, so the plot stops scrolling for the rest
     * of that gesture.
     */
    private var allowScroll = true
    /**
     * Stays true while the bar is short of its limit; after a step reaches the limit it is false,
     * so later steps at the limit are handled differently.
     */
    private var allowBarPan = true
    /**
     * Accumulates half of each sort-slide step; END compares it with 20% of the content size.
     */
    private var distMoved = 0f
    private var sortCycle = 0 // 0 = asc, 1 = desc, 2 = default order

    /**
     * Set per gesture for bars drawn with negative height (unrotated) or positive width (rotated);
     * drillBar and checkBarDrillBound then change only the length.
     */
    private var filterTypeOnlyHeight = false

    override fun execute(
        me: MotionEvent,
        shape: IShape?,
        chart: ZChart,
        recognizer: EventRecognizer
    ) {

        if (barChart != chart) {
            barChart = chart
        }

        // Only a ScrollEventRecognizer is expected; any other recognizer makes this cast throw.
        val recognizerNew = recognizer as ScrollEventRecognizer

        val x = me.x
        val y = me.y

        when (recognizerNew.state) {
            // Clears everything a previous gesture may have left. Multi-bar charts never allow the
            // sort slide.
            GestureState.BEGIN -> {
                isfilter = false
                allowScroll = true
                allowSort = !isMultiBar
                selectedShape = null
                action = Action.NONE
                previousX = x
                previousY = y
                totDist = 0f
                filterDist = 0f
                drillDelegate?.removeLine()

                val dataUserData = chart.chartUserData
                // A scroll still running from an earlier gesture forces this one straight into
                // PAN, so no bar is picked up mid-scroll.
                if (dataUserData?.scrollInProgress == true) {
                    action = Action.PAN
                }
            }
            GestureState.UPDATE -> {
                // The action is decided once, on the first UPDATE, and kept until END.
                if (action == Action.NONE) {
                    xDist = abs(previousX - x)
                    yDist = abs(previousY - y)

                    action = getRequiredActionType(xDist, yDist)

                    if (action == Action.DRILL && shape != null) {

                        // An entry that is already selected wins over the touched shape.
                        // Combination charts resolve the touch point to a bar themselves. With no
                        // bar found, the update is dropped and action stays DRILL with no shape.
                        val entry = barChart?.getLastSelectedEntries()?.firstOrNull()
                        selectedShape = if (entry != null) {
                            barChart?.getShapeForObject(entry) as? BarShape
                        } else {
                            if (shape is BarShape) {
                                shape
                            } else {
                                if (isComboChart) {
                                    CombinationChartHelper.getBarEntry(
                                        Point(x.toInt(), y.toInt()),
                                        chart
                                    ).barShape
                                } else {
                                    null
                                }

                            }
                        }
                        if (selectedShape == null) return

                        // A negative height (unrotated) or positive width (rotated) is treated as
                        // a bar whose length must change without moving its start, so drillBar and
                        // checkBarDrillBound resize only that dimension. The flag is cleared first,
                        // so each gesture decides it from its own bar.
                        filterTypeOnlyHeight = false
                        if (!barChart!!.isRotated) {
                            if (selectedShape!!.height < 0) {
                                filterTypeOnlyHeight = true
                            }
                        }

                        if (barChart!!.isRotated) {
                            if (selectedShape!!.width > 0) {
                                filterTypeOnlyHeight = true
                            }
                        }

                        // Rotated, the limit is the room left between the bar's end and the
                        // content width.
                        drillDist = if (barChart!!.isRotated) {
                            -selectedShape!!.width + chart.viewPortHandler.contentWidth()
                        } else {
                            -abs(selectedShape!!.y)
                        }

                        filterDist = if (barChart!!.isRotated) {
                            selectedShape!!.width
                        } else {
                            selectedShape!!.height
                        }
                        origTop = getOrigStartValue(selectedShape)
                        origHeight = BarHelper.getHeight(barChart!!.isRotated, selectedShape)
                        origHalfWid = getOrigBarWidthHalf(selectedShape)
                    }
                }

                // isDrill separates movement past the bar's starting edge (drill, amplified
                // threefold) from movement back into the bar (filter, at finger speed).
                if (action == Action.DRILL && selectedShape != null) {

                    if (selectedShape!!.isDrill(barChart!!.isRotated, recognizerNew)) {

                        // A 10 px finger step becomes 30 px of bar growth. Example, unrotated with
                        // drillDist -120 and a single -50 step: yDist -150 takes totDist to -150,
                        // the limit branch sets yDist to -120 - (-150 + 150) = -120 and totDist to
                        // -120.
                        val dist = if (barChart!!.isRotated) recognizerNew.distanceX else recognizerNew.distanceY
                        yDist = dist * 3
                        totDist += yDist

                        // Rotated charts drill toward larger totDist and others toward smaller, so
                        // the comparison flips. Once the limit is passed, yDist becomes only the
                        // remainder from the distance before this step, and totDist is clamped to
                        // drillDist, so the bar stops exactly at the limit.
                        if (if (barChart!!.isRotated) totDist < drillDist else totDist > drillDist) {
                            selectedShape?.drillBar(yDist)
                            allowBarPan = true
                        } else {
                            yDist = drillDist - (totDist - yDist)
                            totDist = drillDist

                            if (allowBarPan) {
                                selectedShape?.drillBar(yDist)
                            } else {
                                // Once the limit was reached on an earlier step, the bar is not
                                // advanced. It is pulled back by how far its width exceeds
                                // drillDist + origHeight, or its negative y is brought back to 0.
                                val lastChange = selectedShape!!.width - (drillDist + origHeight)

                                if (lastChange >= 0) {
                                    selectedShape!!.drillBar(-lastChange)
                                } else {
                                    if (selectedShape!!.y < 0f) {
                                        selectedShape!!.drillBar(-selectedShape!!.y)
                                    }
                                }
                            }

                            allowBarPan = false
                        }

                        // Clamping can alter the shape and totDist, so isBarReseted then
                        // recomputes totDist from where the bar really is.
                        selectedShape!!.checkBarDrillBound()
                        selectedShape.isBarReseted()

                        // Other bars fade and narrow in step with the drill. Example: totDist -60
                        // of drillDist -120 gives per 0.5, so they are drawn at half width and
                        // alpha 127.
                        if (totDist.canChangeBarWidth()) {
                            val per = 1f - totDist / drillDist
                            changeBarWidth(selectedShape, origHalfWid * per, per)
                        }

                        barChart!!.invalidate()
                        isfilter = false
                    } else {
                        val dist = if (barChart!!.isRotated) recognizerNew.distanceX else recognizerNew.distanceY
                        yDist = dist
                        totDist += yDist

                        // On the first filter step the other bars get back their full width and
                        // opacity, in case a drill had shrunk them.
                        if (!isfilter) {
                            changeBarWidth(selectedShape, origHalfWid * 1f, 1f)
                        }

                        isfilter = true

                        // The bar shrinks until totDist reaches filterDist. The step that reaches
                        // it moves the bar by its remaining size once, and the next steps leave it
                        // as is.
                        if (totDist < filterDist) {
                            selectedShape?.drillBar(yDist)
                            allowBarPan = true
                        } else {
                            yDist = if (barChart!!.isRotated) selectedShape!!.width else selectedShape!!.height
                            totDist = filterDist
                            if (allowBarPan) {
                                selectedShape?.drillBar(yDist)
                            }
                            allowBarPan = false
                        }
                        selectedShape!!.checkBarDrillBound()
                        barChart!!.invalidate()
                    }
                } else if (action == Action.PAN) {
                    if (allowScroll) {
                        DashboardInteractionHelper.deSelectChart(barChart!!)
                        barChart!!.scrollPlot(me, recognizerNew)
                    }

                    // Normal scrolling goes on while the plot can still scroll in the negative
                    // direction, or when sorting is not allowed. Otherwise the bars themselves
                    // slide by half the finger movement and no scroll happens.
                    if (barChart!!.canScrollHorizontally(-1) || !allowSort) {
                        barChart!!.plotAffected()
                        barChart!!.invalidate()
                    } else {
                        allowScroll = false
                        distMoved += if (barChart!!.isRotated) recognizerNew.distanceY / 2 else recognizerNew.distanceX / 2

                        // The sort slide assumes a BAR plot object exists; the cast throws
                        // otherwise.
                        val barData = barChart!!.getPlotObjects()[ZChart.ChartType.BAR] as BarPlotObject
                        val barShapes = barData.barSeries.shapeList
                        panBars(barShapes, if (barChart!!.isRotated) recognizerNew.distanceY / 2 else recognizerNew.distanceX / 2)
                        barChart!!.invalidate()
                    }
                }
            }
            GestureState.END -> {
                if (!allowScroll) {
                    // The slide must cover over 20% of the content width (height when rotated);
                    // with a 1000 px wide plot distMoved must exceed 200, which is about 400 px of
                    // finger travel.
                    if ((!barChart!!.isRotated && (distMoved / barChart!!.contentRect.width() > 0.2f) && !isMultiBar) || (barChart!!.isRotated && (distMoved / barChart!!.contentRect.height() > 0.2f) && !isMultiBar)) {
                        // The sort order cycles ascending, descending, default. Example: the first
                        // qualifying slide sorts ascending and sortCycle becomes 1, the third
                        // restores the default order and makes it 3, and the fourth wraps to 0.
                        sortCycle %= 3

                        if(sortCycle == 0){
                            // Before each ascending sort the current entries and category order
                            // are saved, so the third step can restore them. A custom category
                            // order is used when set, else the entries' x strings.
                            defaultValues = barChart!!.data.dataSets.first().values.toList()
                            defaultStringOrder = barChart!!.xAxis.customCategoryOrder ?: defaultValues.map { it.getxString() }
                        }

                        if(sortCycle == 2){
                            barChart!!.data.setDefaultUniqueXStringOrder(defaultStringOrder)
                            barChart!!.xAxis.customCategoryOrder = defaultStringOrder
                            barChart!!.data.dataSets.first().values = defaultValues.toMutableList()
                            barChart!!.notifyDataSetChanged(false)
                            animateAllNewBars()
                        } else{
                            // The x-axis category order and the data set's values are replaced
                            // together, so the axis labels follow the new bar order.
                            val entries = barChart!!.data.dataSets.first().values
                            val sortedEntries: List<Entry> = getSortedEntries(entries, sortCycle)

                            val xList = sortedEntries.map { it.getxString() }
                            barChart!!.data.setDefaultUniqueXStringOrder(xList)
                            barChart!!.xAxis.customCategoryOrder = xList
                            barChart!!.data.dataSets.first().values = sortedEntries
                            barChart!!.notifyDataSetChanged(false)
                            animateAllNewBars()
                        }
                        sortCycle += 1
                        drillDelegate?.sorted()
                        // Clears the selection because the selected entry may now sit at another
                        // position.
                        barChart!!.selectEntry(null)
                    } else {
                        barChart!!.plotAffected()
                        barChart!!.invalidate()
                    }
                    // Bars that slid without reaching the threshold are redrawn by plotAffected;
                    // either way the slide state is reset for the next gesture.
                    distMoved = 0f
                    allowScroll = true
                } else if (selectedShape == null) {
                    // A pan with no chosen bar sets the chart's scroll flag, which makes the next
                    // gesture's BEGIN start as PAN.
                    barChart!!.chartUserData?.scrollInProgress = true
                    barChart!!.scrollPlot(me, recognizerNew)
                    barChart!!.plotAffected()
                    barChart!!.invalidate()
                } else if ((barChart!!.data.dataSetCount == 1 && barChart!!.data.visibleEntryCount > 1
                            && barChart?.plotObjects?.size == 1 && canFilter(totDist, drillDist))
                    || (barChart!!.data.visibleDataSetCount > 1 && canFilter(totDist, drillDist))
                ) {
                    val dataSetForEntry =
                        barChart!!.data.getDataSetForEntry(selectedShape!!.data as Entry)
                    if (barChart!!.data.dataSetCount > 1) {
                        barChart!!.setLastSelectedDataSet(null)
                        barChart!!.selectEntry(null)
                        setAnimationInProgress(barChart, true)
                        CommonHelper.removeDataSets(chart, listOf(dataSetForEntry), 500L)
                    } else {
                        barChart!!.setLastSelectedDataSet(null)
                        barChart!!.selectEntry(null)
                        removeShapes(selectedShape!!.data as Entry)
                    }
                } else if (action == Action.DRILL) {
                    // Unrotated, height grows as the bar drills. Example: origHeight 200,
                    // drillDist -120 and height 320 give 200 - 320 = -120 <= -120, so the entry is
                    // drilled; anything shorter animates back.
                    val requiredDist: Boolean =
                        if (barChart!!.isRotated) {
                            abs(selectedShape!!.width) - origHeight >= drillDist
                        } else {
                            origHeight - selectedShape!!.height <= drillDist
                        }

                    if (requiredDist) {
                        drillEntry(selectedShape!!.data as Entry)
                    } else {
                        animateTop()
                    }
                }
                // totDist and isfilter are reset for every END, whichever branch ran.
                totDist = 0f
                isfilter = false
            }
            else -> {}
        }
    }

    /**
     * Decides whether this step takes the bar's edge beyond its starting position, testing with
     * the threefold step when moving in the drill direction and the raw step otherwise. Unrotated
     * this is y against origTop, rotated it is width against origHeight.
     */
    private fun IShape.isDrill(isRotated: Boolean, recognizerNew: ScrollEventRecognizer): Boolean {
        val dist = if (isRotated) recognizerNew.distanceX else recognizerNew.distanceY
        val shapeVal = if (isRotated) (this as BarShape).width else (this as BarShape).y

        if (isRotated) {
            return if (dist > 0) {
                shapeVal + dist * 3 > origHeight
            } else {
                shapeVal + dist > origHeight
            }
        }

        return if (dist < 0) {
            shapeVal + dist * 3 < origTop
        } else {
            (shapeVal - dist) <  origTop
        }
    }

    /**
     * Entries whose y is NaN keep their relative order and always go last, whatever the direction.
     * Cycle 0 sorts ascending and any other value descending.
     */
    private fun getSortedEntries(entries: List<Entry>, sortCycle: Int): List<Entry> {
        val nanEntries = entries.filter { it.y.isNaN() }
        val nonNanEntries = entries.filter { !it.y.isNaN() }
        val sorted = if (sortCycle == 0) nonNanEntries.sortedBy { it.y } else nonNanEntries.sortedByDescending { it.y }
        return mutableListOf<Entry>().apply {
            addAll(sorted)
            addAll(nanEntries)
        }
    }

    /**
     * Unrotated, mostly vertical movement drills and mostly horizontal movement pans; rotated
     * charts swap this. Equal movement gives PAN unrotated and DRILL rotated.
     */
    private fun getRequiredActionType(xDist: Float, yDist: Float): Action =
        if (barChart!!.isRotated) {
            if (xDist > yDist) Action.DRILL else Action.PAN
        } else {
            if (xDist > yDist) Action.PAN else Action.DRILL
        }

    private fun getOrigStartValue(bar: BarShape?): Float =
        BarHelper.getY(
            barChart!!.isRotated,
            bar
        )

    private fun getOrigBarWidthHalf(bar: BarShape?): Float =
        BarHelper.getWidth(
            barChart!!.isRotated,
            bar
        ) / 2


    /**
     * True only when totDist points in the drill direction: negative unrotated, positive rotated.
     */
    private fun Float.canChangeBarWidth() =
        if (barChart!!.isRotated) {
            this > 0f
        } else {
            this < 0f
        }

    private fun setAnimationInProgress(chart: ZChart?, inProgress: Boolean){
        (chart?.data?.userData as? ChartUserData)?.animationInProgress = inProgress
    }

    /**
     * Normally the bar's start moves by dist while its length changes by the opposite amount,
     * keeping the far end fixed. In only-height mode just the length changes.
     */
    private fun IShape?.drillBar(dist: Float) {
        val shape = this as BarShape
        if (barChart!!.isRotated) {
            if(filterTypeOnlyHeight){
                shape.width += dist
            } else{
                shape.x += dist
                shape.width -= dist
            }
        } else {
            if(filterTypeOnlyHeight){
                shape.height += dist
            } else{
                shape.y += dist
                shape.height -= dist
            }
        }
    }

    /**
     * Sets the bar's start (x when rotated, y otherwise) to an absolute value.
     */
    private fun IShape?.setBarValue(dist: Float) {
        val shape = this as BarShape
        if (barChart!!.isRotated) {
            shape.x = dist
        } else {
            shape.y = dist
        }
    }

    // to check bar drill is greater than orig top
    private fun IShape?.checkBarDrillBound() {
        // A bar may not flip past zero length. In only-height mode the overshoot is also taken off
        // totDist, so the accumulated distance matches the bar.
        val shape = this as BarShape
        if(barChart!!.isRotated){
            if(filterTypeOnlyHeight){
                if(shape.getWidth() < 0f){
                    totDist += shape.getWidth()
                    shape.setWidth(0f)
                }
            } else{
                if (shape.getWidth() > 0f) {
                    shape.setWidth(0f)
                }
            }
        } else {
            if(filterTypeOnlyHeight){
                if (shape.getHeight() > 0f) {
                    totDist -= shape.getHeight()
                    shape.setHeight(0f)
                }
            } else{
                if (shape.getHeight() < 0f) {
                    shape.setHeight(0f)
                }
            }
        }
    }

    // to check drill bars greater than top (if it is reseted)
    private fun BarShape?.isBarReseted() {
        if (barChart!!.isRotated) {
            if(filterTypeOnlyHeight) {
                if (selectedShape!!.width > origHeight) {
                    totDist = selectedShape!!.width - origHeight
                }
            } else{
                if (selectedShape!!.x > origTop) {
                    totDist = this!!.x - origTop
                }
            }
        } else {
            if(filterTypeOnlyHeight) {
                if (selectedShape!!.height < origHeight) {
                    totDist = abs(origHeight) - abs(this!!.height)
                }
            } else{
                if (selectedShape!!.y < origTop) {
                    totDist = this!!.y - origTop
                }
            }
        }
    }

    /**
     * @return true if can filter
     */
    private fun canFilter(totDist: Float, drillDist: Float): Boolean {
        // Only a gesture that ended in filter mode can remove data. The test holds when the bar's
        // remaining size is below the distance moved, i.e. it was pushed past half its size.
        // Example: height left 80 after 120 px gives (80 + 120) / 2 = 100 < 120, so true.
        if (!isfilter) return false
        val filterVal =
            if (barChart!!.isRotated) {
                selectedShape?.width
            }
            else {
                selectedShape?.height
            }
        // With no chosen bar, the distance alone decides, against the drill limit with its sign
        // flipped.
        if (filterVal == null) {
            return if (barChart!!.isRotated) totDist <= -drillDist else totDist >= -drillDist
        }
        return (filterVal.plus(abs(totDist))) / 2 < abs(totDist)
    }

    /**
     * The bar shrinks away first, touch stays off while it animates, and the entry is removed from
     * the data only when the animation ends.
     */
    private fun removeShapes(entry: Entry) {
        val shapes = arrayListOf<BarShape>(barChart!!.getShapeForObject(entry) as BarShape)
        if (isFilterPossible(shapes)) {
            val removeShapesAnimator = BarHelper.getRemoveShapeByHeightAnimation(
                barChart,
                shapes,
                300L
            )
            removeShapesAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    barChart!!.setTouchEnabled(false)
                }

                override fun onAnimationCancel(animation: Animator) {
                    setAnimationInProgress(barChart, false)
                    barChart!!.setTouchEnabled(true)
                }

                override fun onAnimationEnd(animation: Animator) {
                    val toRemove = arrayListOf(entry)
                    barChart!!.setTouchEnabled(true)
                    barChart!!.removeEntries(toRemove, 300L)
                }
            })
            setAnimationInProgress(barChart, true)
            removeShapesAnimator.start()
        } else {
            animateTop()
        }
    }

    /**
     * Removal is allowed only when more entries are visible than share this entry's x value, so at
     * least one entry stays visible. An entry without x, or no chart, refuses.
     */
    private fun isFilterPossible(shapes: ArrayList<BarShape>?): Boolean {
        val entry = (shapes?.firstOrNull()?.data as? Entry)
        val x = entry?.x ?: return false
        val visibleEntryCount = barChart?.data?.visibleEntryCount ?: 0
        val entriesForX = barChart?.getEntriesForX(x)
        return visibleEntryCount > (entriesForX?.size ?: 0)
    }

    /**
     * Animates the chosen bar from its current start and length back to origTop and origHeight
     * over 300 ms, with touch off until it ends or is cancelled. After a drill, a second animator
     * runs totDist back to 0 and restores the other bars' width and alpha.
     */
    private fun animateTop() {
        val selectedShape = selectedShape ?: return
        val animatorSet = AnimatorSet()
        barChart!!.setTouchEnabled(false)

        val rotate = barChart!!.isRotated
        val oPoint = BarHelper.getY(rotate, selectedShape)
        val oHeight = BarHelper.getHeight(rotate, selectedShape)

        val translateAnimation = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofFloat(
                "height",
                oHeight,
                origHeight
            ),
            PropertyValuesHolder.ofFloat("point", oPoint, origTop)
        )
        barChart!!.setTouchEnabled(false)
        translateAnimation.addUpdateListener { valueAnimator ->
            val height = valueAnimator.getAnimatedValue("height") as Float
            BarHelper.setHeight(rotate, selectedShape, height)
            val point = valueAnimator.getAnimatedValue("point") as Float
            BarHelper.setY(rotate, selectedShape, point)
            barChart!!.invalidate()
            // Touch is also turned back on by the final frame, besides the end and cancel
            // listeners.
            if (valueAnimator.animatedFraction == 1f) {
                barChart!!.setTouchEnabled(true)
            }
        }
        translateAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                DashboardInteractionHelper.deSelectChart(barChart!!)
                barChart!!.setTouchEnabled(true)
                setAnimationInProgress(barChart, false)
            }

            override fun onAnimationCancel(animator: Animator) {
                DashboardInteractionHelper.deSelectChart(barChart!!)
                barChart!!.setTouchEnabled(true)
                setAnimationInProgress(barChart, false)
            }

            override fun onAnimationRepeat(animator: Animator) {}
        })

        if (totDist.canChangeBarWidth()) {
            val widthAnimator = ValueAnimator.ofFloat(totDist, 0f)
            widthAnimator.addUpdateListener { valueAnimator -> val per =
                1f - (valueAnimator.animatedValue as Float) / drillDist
                changeBarWidth(this.selectedShape, origHalfWid * per, per)
            }
            animatorSet.play(translateAnimation).with(widthAnimator)
            animatorSet.duration = 300
            animatorSet.start()
        } else {
            animatorSet.play(translateAnimation)
            setAnimationInProgress(barChart, true)
            animatorSet.duration = 300
            animatorSet.start()
        }
    }

    /**
     * The drilled bar shrinks away over 800 ms. The delegate is told at the animation's start, and
     * the animation-in-progress flag is cleared at end or cancel.
     */
    private fun drillEntry(entry: Entry) {
        val shapes = arrayListOf<BarShape>()
        shapes.add(barChart!!.getShapeForObject(entry) as BarShape)
        val animator = BarHelper.getRemoveShapeByHeightAnimation(barChart, shapes, 800L)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                drillDelegate?.drillPerformed(barChart!!, entry)
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                setAnimationInProgress(barChart, false)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                setAnimationInProgress(barChart, false)
            }
        })
        setAnimationInProgress(barChart, true)
        animator.start()
    }

    /**
     * per is the half width to give every bar except barShape, and alpha scales their opacity from
     * 0 to 255. A half width on the wrong side of the bar's centre, judged by the sign of
     * origHalfWid, collapses the bar to zero width at its centre.
     */
    private fun changeBarWidth(barShape: BarShape?, per: Float, alpha: Float) {
        val barData = barChart!!.getPlotObjects()[ZChart.ChartType.BAR] as BarPlotObject
        for (i in barData.barSeries.shapeList) {
            val shape = i as BarShape
            if (shape === barShape) continue
            shape.setAlpha((255 * alpha).toInt())
            if (barChart!!.isRotated) {
                val midY = shape.centerY()
                shape.y = midY - per
                shape.height = 2 * per
                if (origHalfWid < 0) {
                    if (shape.getY() < midY) {
                        shape.setY(midY)
                        shape.height = 0f
                    }
                } else {
                    if (shape.getY() > midY) {
                        shape.setY(midY)
                        shape.height = 0f
                    }
                }
            } else {
                val midX = shape.centerX()
                shape.x = midX - per
                shape.width = 2 * per
                if (origHalfWid < 0) {
                    if (shape.getX() < midX) {
                        shape.setX(midX)
                        shape.setWidth(0f)
                    }
                } else {
                    if (shape.getX() > midX) {
                        shape.setX(midX)
                        shape.setWidth(0f)
                    }
                }
            }
        }
    }

    /**
     * Grows every bar in from zero length after a sort or restore, with touch off until the
     * animation ends or is cancelled. The animator's duration is then set to 700 ms.
     */
    private fun animateAllNewBars() {
        barChart!!.setTouchEnabled(false)
        val barShapes: ArrayList<BarShape> =
            ArrayList()
        val barData =
            barChart!!.getPlotObjects()[ZChart.ChartType.BAR] as BarPlotObject
        for (i in barData.barSeries.shapeList) {
            val shape = i as BarShape
            barShapes.add(shape)
        }
        val animator =
            BarHelper.getIncludeShapeByHeightAnimation(barChart, barShapes, 500L)
        animator.duration = 700
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                barChart!!.setTouchEnabled(true)
                setAnimationInProgress(barChart, false)
            }

            override fun onAnimationEnd(animation: Animator) {
                barChart!!.setTouchEnabled(true)
                setAnimationInProgress(barChart, false)
            }
        })
        setAnimationInProgress(barChart, true)
        animator.start()
    }

    /**
     * The guard reads the accumulated field, not the parameter, so bars slide only while the total
     * slide is positive. All bars move by the same step, along y when rotated and x otherwise.
     */
    private fun panBars(barShapes: MutableList<IShape>, distMoved: Float) {
        if(this.distMoved <= 0) return
        if(barChart!!.isRotated){
            for (shape in barShapes) {
                val barShape = shape as BarShape
                barShape.setY(barShape.getY() + distMoved)
            }
        } else {
            for (shape in barShapes) {
                val barShape = shape as BarShape
                barShape.setX(barShape.getX() + distMoved)
            }
        }
    }
}
