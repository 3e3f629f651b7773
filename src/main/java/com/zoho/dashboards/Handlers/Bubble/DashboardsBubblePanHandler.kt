/*
 * Drives a pan gesture on a bubble chart through the scroll recognizer's BEGIN, UPDATE and END
 * states, keeping all gesture state in the handler's fields between calls. BEGIN resets that state
 * and picks the shape to work on, and the first UPDATE fixes the pan direction from the larger
 * finger displacement. An X_AXIS pan clears any selection and may hand off to SimplePanHandler
 * scrolling. A Y_AXIS pan moves either one bubble or every visible bubble at its x value, fading
 * the other bubbles in proportion. On END, a long enough positive move animates those bubbles out
 * and removes their entries, a bubble pushed close to its limit calls the drill delegate, and
 * anything else animates back to the recorded positions.
 */
package com.zoho.dashboards.Handlers.Bubble

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.MotionEvent
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.datasetoption.BubbleDataSetOption
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.SimplePanHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer
import com.zoho.charts.plot.utils.Utils
import com.zoho.charts.shape.BubblePlotObject
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.MarkerShape
import com.zoho.dashboards.Handlers.common.ChartInterActionDelegate
import com.zoho.dashboards.common.ChartUserData
import kotlin.math.abs

/**
 * BEGIN clears every per-gesture field, so all state here lasts for a single gesture; when
 * drillDelegate is null, line removal and drilling are simply skipped.
 */
class DashboardsBubblePanHandler(private val drillDelegate: ChartInterActionDelegate?) : SimplePanHandler() {

    private var chartBase: ZChart? = null
    /**
     * Shape a vertical pan acts on, chosen at BEGIN; while it is null, vertical UPDATEs return
     * early.
     */
    private var selectedShape: MarkerShape? = null
    private var selectedEntry: Entry? = null
    private var scrollEventRecognizer: ScrollEventRecognizer? = null
    /**
     * Absolute displacement from the start point, measured only while panType is still NONE.
     */
    private var xDist: Float = 0f
    private var yDist: Float = 0f
    private var startX: Float = 0f
    private var startY: Float = 0f
    /**
     * Running sum of the recognizer's distanceY times 3 over a vertical pan; its sign picks one
     * bubble or the whole x column, and at END a positive total goes to filterShapes.
     */
    private var distMoved = 0f
    /**
     * Pixel size of 2dp, added to each bubble's width and height by colorAllShapes.
     */
    private var sizeOfHighlight = Utils.convertDpToPixel(2F)
    /**
     * Full alphas, overwritten at BEGIN from the dataset's shape properties; changeRadius scales
     * them for unselected bubbles.
     */
    private var strokeAlpha: Int = 255
    private var fillAlpha: Int = 50
    /**
     * Y of each shape at the selected x value, captured when the pan becomes vertical; it is the
     * baseline for moveShapes offsets, the ratio test at END and the target of the animate-back.
     */
    private val intialBubbleValue = HashMap<Entry,Float>()
    /**
     * Width of every bubble shape, captured at BEGIN.
     */
    private val intialBoundValue = HashMap<Entry,Float>()
    private var selectedShapes = ArrayList<MarkerShape?>()
    /**
     * Entries kept at full alpha by changeRadius and removed by filterShapes.
     */
    var selectedEntries = ArrayList<Entry?>()
    /**
     * Shapes and entries of every visible entry sharing the selected entry's x value.
     */
    private var selectedXShapes = ArrayList<MarkerShape?>()
    private var selectedXEntries = ArrayList<Entry?>()

    private enum class PanType {
        Y_AXIS,
        X_AXIS,
        NONE
    }

    /**
     * Decided on the first UPDATE of a gesture and kept until the next BEGIN.
     */
    private var panType = PanType.NONE

    /**
     * The larger displacement wins, and a rotated chart swaps the axes; for example xDist 30 and
     * yDist 10 give X_AXIS unrotated and Y_AXIS rotated, while a tie gives Y_AXIS unrotated and
     * X_AXIS rotated.
     */
    private fun getPanType(xDist: Float, yDist: Float): PanType {
        return if (chartBase?.isRotated == true) {
            if (xDist > yDist) {
                PanType.Y_AXIS
            } else PanType.X_AXIS
        } else {
            if (xDist > yDist) {
                PanType.X_AXIS
            } else PanType.Y_AXIS
        }
    }

    /**
     * Rebuilds the y baseline map from the given shapes; null shapes and shapes whose data is not
     * an Entry are skipped.
     */
    private fun prepareInitialValues(selectedShapes:List<MarkerShape?>){
        intialBubbleValue.clear()
        selectedShapes.forEach {
            val entry = it?.data as? Entry ?: return@forEach
            intialBubbleValue[entry] = it.y
        }
    }

    override fun execute(me: MotionEvent?, shape: IShape?, chart: ZChart?, recognizer: EventRecognizer?) {
        // Any other recognizer leaves state null, so the when falls through to the empty branch.
        scrollEventRecognizer = recognizer as? ScrollEventRecognizer

        val state = scrollEventRecognizer?.state
        when (state) {
            GestureState.BEGIN -> {
                startX = 0f
                startY = 0f
                xDist = 0f
                yDist = 0f
                distMoved = 0f
                // Drops the previous gesture's highlight and line and stops any fling still
                // running before tracking starts.
                chart?.highlightShapes?.clear()
                drillDelegate?.removeLine()
                chart?.stopScroll()
                panType = PanType.NONE

                selectedEntries.clear()
                selectedXEntries.clear()
                selectedXShapes.clear()
                selectedShapes.clear()
                selectedShape = null
                selectedEntry = null

                // Keeps chartBase on the chart of the current gesture, since the helpers read
                // chartBase rather than a parameter.
                if (chartBase == null || chartBase != chart) {
                    chartBase = chart
                }

                // With entries already selected, start from the shape of the first selected entry
                val entry = chartBase?.lastSelectedEntries
                selectedShape = if (entry != null) chartBase?.getShapeForObject(entry.getOrNull(0)) as? MarkerShape
                else shape as? MarkerShape // normal scenario

                // The start point is the reference for the displacement that decides panType.
                startX = me?.x ?: 0f
                startY = me?.y ?: 0f

                intialBubbleValue.clear()
                // The y baselines are filled only once the pan turns vertical, so they are emptied
                // here.
                prepareIntialBoundValue()

                (chartBase?.data?.getDataSetForEntry(selectedShape?.data as? Entry)?.dataSetOption as? BubbleDataSetOption)?.shapeProperties?.let {
                    fillAlpha = it.fillAlpha
                    strokeAlpha = it.strokeAlpha
                }
            }

            GestureState.UPDATE -> {
                // Runs only on the first UPDATE after BEGIN, fixing the direction from how far the
                // finger has moved since the start point.
                if (panType == PanType.NONE) {
                    xDist = abs(startX - (me?.x ?: 0f))
                    yDist = abs(startY - (me?.y ?: 0f))
                    panType = getPanType(xDist,yDist)
                    if (panType == PanType.Y_AXIS) {
                        selectedEntry = selectedShape?.data as? Entry
                        selectedEntry?.let {
                            selectedEntries.add(it)
                            // Collects every visible entry at the same x value, so a downward-sum
                            // drag can move the whole column.
                            selectedXEntries = getEntriesForSelectedXValue(chartBase,it)
                        }
                        selectedEntries.forEach {
                            selectedShapes.add(chartBase?.getShapeForObject(it) as? MarkerShape)
                        }
                        selectedXEntries.forEach {
                            selectedXShapes.add(chartBase?.getShapeForObject(it) as? MarkerShape)
                        }
                        // Baselines cover the whole column, which includes the selected bubble
                        // whenever it is a visible entry at that x.
                        prepareInitialValues(selectedXShapes)
                    }
                }
                if (panType == PanType.X_AXIS) {
                    // A horizontal drag that starts on a shape while entries are selected clears
                    // that selection and restores the default look of every bubble.
                    if (chart?.lastSelectedEntries != null && shape != null) {
                        chart.highlightShapes.clear()
                        chart.selectEntry(null)
                        chart.selectDataSet(null)
                        colorAllShapes(chartBase)
                    }
                    // Real panning is delegated only when nothing is selected and the viewport is
                    // zoomed on either axis; otherwise the chart is just redrawn.
                    if (chart?.lastSelectedEntries == null && (chart?.viewPortHandler?.scaleX != 1f || chart.viewPortHandler?.scaleY != 1f)) {
                            super.execute(me, shape, chart, recognizer)
                    }else {
                        chartBase?.invalidate()
                    }
                } else {

                    if (selectedShape == null) return
                    // Scaling by 3 amplifies the finger motion, so a distanceY of 10 moves the
                    // bubbles 30 pixels.
                    distMoved += (scrollEventRecognizer?.distanceY ?: 0f) * 3
                    // A negative total moves only the selected bubble; zero or a positive total
                    // moves every bubble at that x value.
                    selectedShapes = if(distMoved<0f){
                        arrayListOf(selectedShape)
                    }else{
                        selectedXShapes
                    }

                    if(distMoved<0f){
                        selectedEntries = arrayListOf(selectedEntry)
                        moveShapes(arrayListOf(selectedShape),distMoved)
                        chartBase?.invalidate()
                    }else {
                        selectedEntries = selectedXEntries
                        moveShapes(selectedShapes, distMoved)
                        chartBase?.invalidate()
                    }



                }
            }
            GestureState.END -> {
                // Selection and highlight are cleared for every ending, whichever branch follows.
                chart?.highlightShapes?.clear()
                chart?.selectEntry(null)
                chart?.selectDataSet(null)
                // Only a vertical pan that actually collected entries and shapes gets the release
                // animations; every other ending goes to SimplePanHandler.
                if (panType == PanType.Y_AXIS && selectedEntries.size!=0 && selectedShapes.size!=0) {
                    if(distMoved>0f) {
                        filterShapes()
                    }else{
                        // Recomputes the moveShapes ratio for the first selected bubble; with a
                        // baseline of 400, a half height of 20 and y at 100, the ratio
                        // (100-20)/400 = 0.2 is below 0.3, so the drill delegate runs and the
                        // method returns. A missing baseline gives 0 and also drills.
                        val entry = selectedEntries.firstOrNull()?.let { chart?.getShapeForObject(it) } as? MarkerShape
                        entry?.let {
                            val nudgedPxValues = intialBubbleValue[it.data]
                            val shape = if (nudgedPxValues == null) 0f else (it.y - it.boundSize.height/2)/nudgedPxValues
                            val scaleFactor: Float = when {
                                shape>1f -> 1f
                                shape<0f -> 0f
                                else -> shape
                            }
                            if(scaleFactor<0.3f){
                                chart?.let { drillDelegate?.drillPerformed(it, selectedEntries.firstOrNull()) }
                                return
                            }
                        }
                        // Restores full alpha on every bubble before animating the moved ones
                        // back.
                        changeRadius(1f)
                        drillShapes()
                    }
                }else{
                    super.execute(me,shape,chart,recognizer)
                }
                    // Cleared at the end of a gesture so the next gesture's UPDATE starts from
                    // zero.
                    distMoved = 0f
                    selectedShape = null
                chart?.invalidate()
            }
            else -> {}
        }
    }

    /**
     * Reads every MarkerShape of the bubble series and records its current width under its entry.
     */
    private fun prepareIntialBoundValue(){
        intialBoundValue.clear()
        val shapeList = (chartBase?.plotObjects?.get(ZChart.ChartType.BUBBLE) as? BubblePlotObject)?.bubbleSeries?.shapeList
        shapeList?.forEach {
            if(it is MarkerShape) {
                val entryValue = it.data as? Entry
                entryValue?.let { entry ->
                    intialBoundValue[entry] = it.boundSize.width
                }
            }
        }
    }

    /**
     * Only visible datasets are scanned, and the column can contain entries from several datasets
     * that share this x value.
     */
    private fun getEntriesForSelectedXValue(chartBase: ZChart?,xValueEntry: Entry): ArrayList<Entry?> {
        val list = ArrayList<Entry?>()
        val dataSets = chartBase?.data?.dataSets ?: ArrayList()
        dataSets.forEach {
            if(it.isVisible) {
                list.addAll(it.getVisibleEntriesForXValue(xValueEntry.x))
            }
        }
        return list
    }

    /**
     * Each shape goes to its baseline plus the offset but no higher than half its height; for
     * example, a baseline of 400, an offset of -300 and a height of 40 put y at 100, while an
     * offset of -390 clamps y to 20.
     */
    private fun moveShapes(selectedShapes: List<MarkerShape?>, distToMove: Float) {
        selectedShapes.forEach {
            it?.let {
                val yValue = intialBubbleValue[it.data] ?: it.y
                val nudgedPxValue = yValue+distToMove
                if(nudgedPxValue>=it.boundSize.height/2) {
                    it.y = nudgedPxValue
                }else {
                    it.y = it.boundSize.height/2
                }
                // Ratio of the space left above the clamp to the baseline, clamped to 0..1; it
                // reaches 0 when the bubble hits the clamp.
                val bottomPaddedValue = (it.y - it.boundSize.height/2)/yValue
                val scaleFactor: Float = when {
                    bottomPaddedValue>1f -> 1f
                    bottomPaddedValue<0f -> 0f
                    else -> bottomPaddedValue
                }
                // Each call rewrites the alphas of all bubbles, so the last moved shape's ratio is
                // the one that stays.
                changeRadius(scaleFactor)
            }
        }
    }

    /**
     * Scales the stroke and fill alpha of every bubble not in selectedEntries by the ratio, and
     * resets the selected ones to the full values; for example, a ratio of 0.5 gives a fill alpha
     * of 25 from 50.
     */
    private fun changeRadius(ratio:Float){
        val shapeList = (chartBase?.plotObjects?.get(ZChart.ChartType.BUBBLE) as? BubblePlotObject)?.bubbleSeries?.shapeList
         shapeList?.forEach {
             val markerShape = it as? MarkerShape ?: return@forEach
             val entryValue = markerShape.data as? Entry ?: return@forEach
             if(!selectedEntries.contains(entryValue)) {
                 markerShape.setStrokeAlpha((strokeAlpha*ratio).toInt())
                 markerShape.alpha = (fillAlpha*ratio).toInt()
             }else{
                 markerShape.setStrokeAlpha((strokeAlpha))
                 markerShape.alpha = (fillAlpha)
             }
         }
    }

    /**
     * Removal is allowed only if the visible entries outnumber the entries at the moved x value;
     * 10 visible with 3 at that x passes, while 3 and 3 does not.
     */
    private fun isFilterPossible():Boolean{
        val yValue = (selectedShapes.firstOrNull()?.data as? Entry)?.x ?: return false
        val visibleCount = chartBase?.data?.visibleEntryCount ?: 0
        return visibleCount > (chartBase?.getEntriesForX(yValue)?.size?:0)
    }

    private fun filterShapes() {
        // The drag must reach 30% of the content height, 180 pixels for a height of 600, and must
        // leave some entries behind.
        if (distMoved >= ((chartBase?.contentRect?.height() ?: 0f)*0.3f) && isFilterPossible()) {
            chartBase?.setTouchEnabled(false)
            val animatorSet = AnimatorSet()
            selectedShapes.forEach {
                it?.let {
                    // Each bubble slides down by contentRect.bottom, which moves it past the plot
                    // area.
                    animatorSet.play(ObjectAnimator.ofFloat(it, "y", it.y, (it.y + (chartBase?.contentRect?.bottom ?: 0f))))
                }
            }
            animatorSet.duration = 500
            (animatorSet.childAnimations.firstOrNull() as? ValueAnimator)?.addUpdateListener {
                chartBase?.invalidate()
            }
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    (chartBase?.data?.userData as? ChartUserData)?.isAnimationInProgress = true
                }
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    (chartBase?.data?.userData as? ChartUserData)?.isAnimationInProgress = false
                }
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    chartBase?.setTouchEnabled(true)
                    (chartBase?.data?.userData as? ChartUserData)?.isAnimationInProgress = true
                    // Removal of the entries starts only after the slide-out finishes, through the
                    // bulk call for several entries or the single call for one, each with a 500
                    // duration.
                    if(selectedEntries.size>1) {
                        chartBase?.removeEntries(selectedEntries,500)
                    }else{
                        selectedEntries.firstOrNull()?.let {
                            chartBase?.removeEntry(it,500)
                        }
                    }
                }
            })
            animatorSet.start()
        } else {
            // When there is not enough travel or nothing to keep, the moved bubbles animate back
            // to their baselines instead.
            val animatorSet = AnimatorSet()
            selectedShapes.forEach {
                it?.let {
                    val pixelValue = intialBubbleValue[it.data] ?: return@forEach
                    animatorSet.play(ObjectAnimator.ofFloat(it, "y", it.y, (pixelValue)))
                }
            }
            animatorSet.duration = 500
            (animatorSet.childAnimations.firstOrNull() as? ValueAnimator)?.addUpdateListener {
                chartBase?.invalidate()
                // The final frame re-enables touch and reports the plot change.
                if (it.animatedFraction == 1f) {
                    chartBase?.setTouchEnabled(true)
                    chartBase?.plotAffected()
                }
            }
            // Together, these three listeners set the animation flag on start and clear it on
            // cancel and on end.
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    (chartBase?.data?.userData as? ChartUserData)?.isAnimationInProgress = true
                }
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {
                    (chartBase?.data?.userData as? ChartUserData)?.isAnimationInProgress = false
                }
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    (chartBase?.data?.userData as? ChartUserData)?.isAnimationInProgress = false
                }
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            animatorSet.start()
        }
    }

    /**
     * Animates the moved bubbles back to their baselines over 500 ms, with the same frame, touch
     * and flag handling as the short-drag branch of filterShapes.
     */
    private fun drillShapes(){
            val animatorSet = AnimatorSet()
            selectedShapes.forEach {
                it?.let {
                    val pixelValue = intialBubbleValue[it.data] ?: return@forEach
                    animatorSet.play(ObjectAnimator.ofFloat(it, "y", it.y, (pixelValue)))
                }
            }
            animatorSet.duration = 500
            (animatorSet.childAnimations.firstOrNull() as? ValueAnimator)?.addUpdateListener {
                chartBase?.invalidate()
                if (it.animatedFraction == 1f) {
                    chartBase?.setTouchEnabled(true)
                    chartBase?.plotAffected()
                }
            }
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {
                    (chartBase?.data?.userData as? ChartUserData)?.isAnimationInProgress = true
                }
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {
                    (chartBase?.data?.userData as? ChartUserData)?.isAnimationInProgress = false
                }
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    (chartBase?.data?.userData as? ChartUserData)?.isAnimationInProgress = false
                }
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            animatorSet.start()
    }

    /**
     * Resets every bubble's color, alphas and stroke width to its dataset's bubble option and
     * enlarges its bounds by sizeOfHighlight.
     */
    private fun colorAllShapes(chartBase: ZChart?) {
        val shapeList = (chartBase?.plotObjects?.get(ZChart.ChartType.BUBBLE) as? BubblePlotObject)?.bubbleSeries?.shapeList ?: ArrayList()
        shapeList.map {
            val shape = it as? MarkerShape
            val option = chartBase?.data?.getDataSetForEntry(shape?.data as? Entry)?.dataSetOption as? BubbleDataSetOption
                    ?: return
            shape?.color = option.shapeProperties.fillColor
            shape?.alpha = option.shapeProperties.fillAlpha
            shape?.boundSize?.width = shape.boundSize.width+sizeOfHighlight
            shape?.boundSize?.height = shape.boundSize.height+sizeOfHighlight
            shape?.strokeAlpha = option.shapeProperties.strokeAlpha
            shape?.strokeWidth = option.shapeProperties.strokeWidth.toFloat()
        }
    }
}
