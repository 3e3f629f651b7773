/*
 * Handles scroll gestures on a scatter chart. Horizontal drags go to the base pan handler.
 * Vertical drags move the touched marker, or every visible marker sharing its x value, with the
 * finger. BEGIN resets the shared fields and picks the marker, and the first UPDATE fixes the
 * direction and records each affected marker's starting y. Later UPDATEs move markers and fade the
 * others, and END either removes the dragged entries with a falling animation, asks the delegate
 * to drill, or animates the markers back. All state lives in fields shared by the three phases, so
 * a gesture's BEGIN must come before its UPDATE and END.
 */
package com.zoho.dashboards.Handlers.Scatter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.MotionEvent
import com.zoho.charts.model.data.DataSet
import com.zoho.charts.model.data.Entry
import com.zoho.charts.model.datasetoption.ScatterDataSetOption
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.SimplePanHandler
import com.zoho.charts.plot.listener.GestureState
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.plot.recognizer.ScrollEventRecognizer
import com.zoho.charts.plot.utils.Utils
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.MarkerShape
import com.zoho.charts.shape.ScatterPlotObject
import com.zoho.dashboards.Handlers.common.ChartInterActionDelegate
import com.zoho.dashboards.common.ChartUserData
import kotlin.math.abs

/**
 * Scroll handler that adds drag-to-remove and drag-to-drill on top of the base pan. The delegate
 * receives drill requests and line removal, and when it is null those calls are skipped.
 */
class DashboardsScatterPanHandler(private val drillDelegate:ChartInterActionDelegate?) : SimplePanHandler() {

    /**
     * Chart recorded at BEGIN. The helpers and animation listeners read this field, not the chart
     * passed to execute.
     */
    private var chartBase:ZChart?=null
    private var selectedShape: MarkerShape?=null
    private var selectedEntry: Entry?=null
    private var startX:Float=0f
    private var startY:Float=0f
    private var distMoved:Float=0f
    /**
     * Extra size, 2 dp converted to pixels, that colorAllShapes adds to both dimensions of each
     * marker it restyles.
     */
    private var sizeOfHighlight=Utils.convertDpToPixel(2F)
    /**
     * Starting y of each draggable marker, keyed by entry. It is filled on the first vertical
     * UPDATE and serves as the origin for moving, scaling and animating back.
     */
    private val intialScatterValue = HashMap<Entry,Float>()
    /**
     * Width of each scatter marker's bounds at BEGIN, keyed by entry.
     */
    private val intialBoundValue = HashMap<Entry,Float>()
    private var xDist:Float=0f
    private var yDist:Float=0f
    /**
     * The moved set. UPDATE reassigns it between the single touched marker and selectedXShapes, so
     * it can be the same list object as selectedXShapes.
     */
    private var selectedShapes=ArrayList<MarkerShape?>()
    var selectedEntries=ArrayList<Entry?>()
    private var selectedXShapes=ArrayList<MarkerShape?>()
    private var selectedXEntries=ArrayList<Entry?>()
    /**
     * Baseline opacities for changeRadius. BEGIN replaces them with the touched data set's scatter
     * options, so a non-scatter set keeps the previous gesture's values.
     */
    private var strokeAlpha:Int=255;private var fillAlpha:Int=50
    /**
     * Gesture direction. It stays NONE until the first UPDATE decides it and is reset at every
     * BEGIN.
     */
    private var panType:PanType=PanType.NONE
    private var scrollEventRecognizer:ScrollEventRecognizer?=null

    override fun execute(me: MotionEvent?, shape: IShape?, chart: ZChart?, recognizer: EventRecognizer?) {
        // Recognizers that are not scroll recognizers leave this null, so the when reaches the
        // empty else branch and nothing happens.
        scrollEventRecognizer=recognizer as? ScrollEventRecognizer
        when(scrollEventRecognizer?.state){
            GestureState.BEGIN ->{
                // Every field from the previous gesture is cleared here because the phases
                // communicate only through these fields.
                xDist=0f;yDist=0f;startX=0f;startY=0f;distMoved=0f
                chart?.highlightShapes?.clear()
                drillDelegate?.removeLine()
                chart?.stopScroll()
                panType=PanType.NONE
                selectedEntries.clear()
                selectedXEntries.clear()
                selectedXShapes.clear()
                selectedShapes.clear()
                selectedShape=null
                selectedEntry=null
                if(chartBase==null || chartBase!=chart){
                    chartBase=chart
                }
                // An already selected entry takes precedence over the touched shape
                selectedShape=if(chartBase?.lastSelectedEntries!=null){
                    var firstSelectedEntry=chartBase?.lastSelectedEntries?.firstOrNull()
                    chartBase?.getShapeForObject(firstSelectedEntry) as? MarkerShape
                }else{
                    shape as? MarkerShape
                }
                // The touch point is the origin used by the first UPDATE to choose the direction.
                startX=me?.x ?: 0f
                startY=me?.y ?: 0f
                intialScatterValue.clear()
                prepareIntialBoundValue()

                var dataSet = chartBase?.data?.getDataSetForEntry(selectedShape?.data as? Entry)
                var scatterOption = dataSet?.dataSetOption as? ScatterDataSetOption
                if(scatterOption!=null){
                    fillAlpha=scatterOption.shapeProperties.fillAlpha
                    strokeAlpha=scatterOption.shapeProperties.strokeAlpha
                }
            }
            GestureState.UPDATE ->{
                // When BEGIN found no marker, every UPDATE returns here, including horizontal
                // ones, so no panning happens until END hands over to the base handler.
                if(selectedShape==null){
                    return
                }
                // The direction is chosen once per gesture, from the distance between the BEGIN
                // point and the first UPDATE point.
                if (panType == PanType.NONE) {
                    xDist = abs((startX - (me?.x ?: 0f)))
                    yDist = abs(startY - (me?.y ?: 0f))
                    panType=getPanType(xDist,yDist)
                    if(panType==PanType.Y_AXIS){
                        selectedEntry=selectedShape?.data as? Entry
                        selectedEntry?.let {
                            selectedEntries.add(it)
                            // Collects every visible entry with the touched entry's x across all
                            // visible data sets.
                            selectedXEntries=getEntriesForSelectedXValue(chartBase,it)
                        }
                        selectedEntries.forEach {
                            var shape=chartBase?.getShapeForObject(it)
                            selectedShapes.add(shape as? MarkerShape)
                        }

                        selectedXEntries.forEach {
                            var shape=chartBase?.getShapeForObject(it)
                            selectedXShapes.add(shape as? MarkerShape)
                        }

                        // Starting y is stored for the same-x markers, so the single touched
                        // marker has a start value only when it is among them.
                        prepareInitialValues(selectedXShapes)
                    }
                }

                if(panType==PanType.X_AXIS){

                    // An existing selection is cleared and every marker restyled, so panning does
                    // not carry a highlight.
                    if(chart?.lastSelectedEntries!=null && shape!=null){
                        chart.highlightShapes.clear()
                        chart.selectEntry(null)
                        chart.selectDataSet(null)
                        colorAllShapes(chartBase)
                    }

                    // The base handler pans only when nothing is selected and the chart is zoomed
                    // on x or y. At scale 1 on both axes, a horizontal drag only redraws.
                    if (chart?.lastSelectedEntries == null){
                        if (chart?.viewPortHandler?.scaleX != 1.0f) {
                            super.execute(me, shape, chart, recognizer)
                            return
                        }

                        if (chart?.viewPortHandler?.scaleY != 1.0f) {
                            super.execute(me, shape, chart, recognizer)
                            return
                        }
                    }
                    chartBase?.invalidate()
                }else{
                    // Vertical drag is amplified so the shapes move faster than the finger
                    distMoved += (scrollEventRecognizer?.distanceY ?: 0f) * 3

                    // Dragging upwards moves only the touched shape, downwards all shapes sharing its x value
                    if (distMoved<0){
                        // The moved set is chosen again on every UPDATE from the running total.
                        // Reversing mid-drag swaps it: distMoved going from 12 to -3 switches from
                        // all same-x markers to the touched one alone.
                        selectedShapes= arrayListOf(selectedShape)
                        selectedEntries= arrayListOf(selectedEntry)
                    }else{
                        selectedShapes=selectedXShapes
                        selectedEntries=selectedXEntries
                    }

                    // Markers are placed relative to their stored start rather than their current
                    // y, so repeated UPDATEs do not compound.
                    moveShapes(selectedShapes,distMoved)
                    chartBase?.invalidate()
                }


            }
            GestureState.END ->{
                chart?.highlightShapes?.clear()
                chart?.selectEntry(null)
                chart?.selectDataSet(null)
                // A positive total means a downward drag and leads to removal or a return. Zero or
                // a negative total leads to a drill check.
                if(panType==PanType.Y_AXIS && selectedEntries.size!=0 && selectedShapes.size!=0){
                    if(distMoved>0){
                        filterShapes()
                    }else{
                        val selectedEntry = selectedEntries.firstOrNull()
                        selectedEntry?.let {
                            var selectedShape = chart?.getShapeForObject(selectedEntry) as? MarkerShape
                            selectedShape?.let {selectedShape ->
                                var scale = intialScatterValue[selectedShape.data]?.let { selectedShape.y / it } ?: 0f
                                scale = if(scale>1) 1f else (if(scale<0)0f else scale)
                                // Dragged far enough upwards: treat as a drill down
                                if (scale < 0.30f){
                                    chart?.let { drillDelegate?.drillPerformed(it, selectedEntry) }
                                    return
                                }
                            }
                        }
                        // Below the drill threshold, all markers get full opacity back and the
                        // moved markers animate to their start.
                        changeRadius(1f)
                        drillShapes()
                    }
                }else{
                    // Horizontal, undecided or empty gestures let the base handler finish its pan.
                    super.execute(me, shape, chart, recognizer)
                }
                distMoved=0f
                selectedShape=null
                chart?.invalidate()
            }
            else -> {}
        }
    }

    /**
     * Reads the scatter plot object's shape list and skips shapes that are not markers or whose
     * data is not an Entry.
     */
    private fun prepareIntialBoundValue() {
        intialBoundValue.clear()
        var scatterPlotObject=chartBase?.plotObjects?.get(ZChart.ChartType.SCATTER) as? ScatterPlotObject
        scatterPlotObject?.scatterSeries?.let {series->
            series.shapeList?.forEach {
                var markerShape=it as? MarkerShape
                if(markerShape!=null){
                    var entry=markerShape.data as? Entry
                    entry?.let {
                        intialBoundValue[it] = markerShape.boundSize.width
                    }
                }
            }
        }
    }

    /**
     * A rotated chart swaps the axes, so a mostly horizontal move counts as Y_AXIS there. Ties,
     * including no movement, give Y_AXIS on an unrotated chart and X_AXIS on a rotated one.
     */
    private fun getPanType(xDist: Float, yDist: Float): PanType {
        return if (chartBase?.isRotated == true) {
            if (xDist > yDist){
                PanType.Y_AXIS
            }else{
                PanType.X_AXIS
            }
        } else {
            if (xDist > yDist){
                PanType.X_AXIS
            }else{
                PanType.Y_AXIS
            }
        }
    }

    /**
     * Resets each marker to its data set's fill color, alphas and stroke width, and grows its
     * bounds by sizeOfHighlight. The return stops the whole loop at the first marker whose data
     * set has no ScatterDataSetOption, so later markers keep their look.
     */
    private fun colorAllShapes(chartBase: ZChart?) {
        var scatterPlotObject=chartBase?.plotObjects?.get(ZChart.ChartType.SCATTER) as? ScatterPlotObject
        var shapeList=scatterPlotObject?.scatterSeries?.shapeList?: ArrayList()
        for(shape: IShape in shapeList){
            var markerShape=shape as? MarkerShape
            var dataSet = chartBase?.data?.getDataSetForEntry(markerShape?.data as? Entry)
            var scatterOption = dataSet?.dataSetOption as? ScatterDataSetOption ?: return

            markerShape?.color=scatterOption.shapeProperties.fillColor
            markerShape?.alpha=scatterOption.shapeProperties.fillAlpha
            markerShape?.boundSize?.let { it.width = it.width + sizeOfHighlight }
            markerShape?.boundSize?.let { it.height = it.height + sizeOfHighlight }
            markerShape?.strokeAlpha= scatterOption.shapeProperties.strokeAlpha
            markerShape?.strokeWidth=scatterOption.shapeProperties.strokeWidth.toFloat()

        }
    }

    /**
     * Clears first so only this gesture's markers keep a start value. Null shapes and non-Entry
     * data are skipped.
     */
    private fun prepareInitialValues(selectedShapes: List<MarkerShape?>) {
        intialScatterValue.clear()
        for(shape:MarkerShape? in selectedShapes){
            if(shape==null){
                continue
            }
            val shapeData = shape.data
            val entry = shapeData as? Entry ?: continue
            intialScatterValue[entry]=shape.y
        }
    }

    /**
     * Hidden data sets contribute nothing, and the result can be empty.
     */
    private fun getEntriesForSelectedXValue(chartBase: ZChart?, xValueEntry: Entry): ArrayList<Entry?> {
        val entriesForXValue=ArrayList<Entry?>()
        val dataSet =chartBase?.data?.dataSets ?: ArrayList()
        for(set:DataSet in dataSet){
            if(set.isVisible){
                entriesForXValue.addAll(set.getVisibleEntriesForXValue(xValueEntry.x))
            }
        }
        return entriesForXValue
    }


    /**
     * Sets each marker to start y plus distance, but never above half its height. With start 200,
     * height 20 and distance -150, y becomes 50 and scale is (50-10)/200 = 0.2. At -250, y clamps
     * to 10 and scale is 0. At +100, scale is 1.45, clamped to 1.
     */
    private fun moveShapes(selectedShapes: List<MarkerShape?>,distToMove:Float) {

        for(shape in selectedShapes){
            if(shape==null){
                continue
            }
            var initialShapeValue=intialScatterValue[shape.data] ?: shape.y
            var pointAfterMove= initialShapeValue+distToMove
            // Keep the shape from leaving the top edge
            if(pointAfterMove>=(shape.boundSize.height)/2){
                shape.y=pointAfterMove
            }else{
                shape.y=(shape.boundSize.height)/2
            }

            var scale=(shape.y-(shape.boundSize.height)/2)/initialShapeValue
            scale=if(scale>1) 1f else (if(scale<0)0f else scale)

            // changeRadius restyles every marker on each call, so with several moved markers the
            // last one's scale is what shows.
            changeRadius(scale)

        }
    }

    // Fades the shapes that are not being dragged according to the given ratio
    private fun changeRadius(scale: Float) {
        // Entries in selectedEntries keep the baseline alphas. All others get them multiplied by
        // scale and truncated: fillAlpha 50 at 0.5 gives 25, and scale 1 restores the baseline.
        var scatterPlotObject=chartBase?.plotObjects?.get(ZChart.ChartType.SCATTER) as? ScatterPlotObject
        scatterPlotObject?.scatterSeries?.shapeList?.forEach { shape->
            val markerShape = shape as? MarkerShape ?: return@forEach
            val shapeData = markerShape.data
            val entry = shapeData as? Entry ?: return@forEach
            if(!selectedEntries.contains(entry)){
                markerShape.setStrokeAlpha((strokeAlpha*scale).toInt())
                markerShape.setAlpha((fillAlpha*scale).toInt())
            }else{
                markerShape.setStrokeAlpha(strokeAlpha)
                markerShape.setAlpha(fillAlpha)

            }
        }
    }

    // Filtering is only possible if a visible entry with another x value would remain
    private fun isFilterPossible() : Boolean{
        var dataSets = chartBase?.data?.dataSets ?: ArrayList()
        var isFilterPossible=false
        val shapeData = selectedShapes.firstOrNull()?.data
        val selectedXValue = (shapeData as? Entry)?.x ?: return false
        for (single in dataSets) {
            val entryCount = single.entryCount
            val maxIndex = entryCount - 1
            var index = 0
            if (maxIndex >= index) {
                while (true) {
                    // Here x is the next index, not a coordinate.
                    val x = index + 1
                    val entry = single.getEntryForIndex(index)
                    if (entry != null) {
                        if (entry.isVisible) {
                            if (!entry.x.isNaN() && !entry.y.isNaN()) {
                                if(selectedXValue!=entry.x){
                                    isFilterPossible=true
                                }
                            }
                        }
                    }
                    if (x > maxIndex || isFilterPossible) {
                        break
                    } else {
                        index = x
                    }
                }
            }

            if(isFilterPossible){
                break
            }
        }

        return isFilterPossible
    }

    private fun filterShapes() {

        // Dragged down far enough: drop the shapes out of the chart and remove their entries
        if (distMoved>=(chartBase?.contentRect?.height() ?: 0f)*0.30f && isFilterPossible()) {
            chartBase?.isTouchEnabled = false
            val animSet = AnimatorSet()
            selectedShapes.forEach {
                if(it==null){
                    return@forEach
                }
                // Each marker falls by the content rect's bottom offset, which takes it below the
                // plotted area.
                animSet.play(
                    ObjectAnimator.ofFloat(
                        it,
                        "y",
                        it.y,
                        it.y + (chartBase?.contentRect?.bottom ?: 0f)
                    )
                )
            }
            animSet.duration = 500
            // All children share the 500 ms duration, so redrawing from the first child's frames
            // redraws the whole set.
            val anim = animSet.childAnimations.firstOrNull() as? ValueAnimator
            anim?.addUpdateListener {
                chartBase?.invalidate()
            }
            animSet.addListener(object : AnimatorListenerAdapter() {
                // After the fall, touch is re-enabled, the animation flag is set, and the entries
                // are removed over 500 ms. More than one entry goes through the batch call.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    chartBase?.isTouchEnabled = true
                    val userData=chartBase?.data?.userData
                    (userData as? ChartUserData)?.setAnimationInProgress(true)

                    if(selectedEntries.size>1){
                        chartBase?.removeEntries(selectedEntries as List<Entry>, 500)
                    }else{
                        selectedEntries.firstOrNull()?.let {
                            chartBase?.removeEntry(it, 500)
                        }
                    }

                }
            })

            // Marks the animation as running when the set starts.
            animSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {
                    val userData=chartBase?.data?.userData
                    (userData as? ChartUserData)?.setAnimationInProgress(true)
                }
            })

            // Clears the flag if the fall is cancelled.
            animSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {
                    val userData=chartBase?.data?.userData
                    (userData as? ChartUserData)?.setAnimationInProgress(false)
                }
                override fun onAnimationEnd(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
            })
            animSet.start()
        } else {
            // Not far enough: move the shapes back to where they started
            val animSet = AnimatorSet()

            for(shape in selectedShapes){
                if(shape==null){
                    continue
                }
                // Markers without a stored start are not animated back.
                val intialShapeValue=intialScatterValue[shape.data] ?: continue
                animSet.play(
                    ObjectAnimator.ofFloat(
                        shape,
                        "y",
                        shape.y,
                        intialShapeValue
                    )
                )
            }
            animSet.duration = 500
            val anim = animSet.childAnimations.firstOrNull() as? ValueAnimator
            // The final frame re-enables touch and tells the chart its plot changed.
            anim?.addUpdateListener {
                chartBase?.invalidate()
                if(it.animatedFraction==1F){
                    chartBase?.isTouchEnabled = true
                    chartBase?.plotAffected()
                }
            }

            // The flag is set on start and cleared on cancel or end.
            animSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {
                    val userData=chartBase?.data?.userData
                    (userData as? ChartUserData)?.setAnimationInProgress(false)
                }
                override fun onAnimationEnd(animator: Animator) {
                    val userData=chartBase?.data?.userData
                    (userData as? ChartUserData)?.setAnimationInProgress(false)
                }
                override fun onAnimationStart(animator: Animator) {
                    val userData=chartBase?.data?.userData
                    (userData as? ChartUserData)?.setAnimationInProgress(true)
                }
            })
            animSet.start()
        }

    }


    /**
     * Animates the moved markers back to their stored start over 500 ms. The first child's frames
     * redraw the chart and re-enable touch at the end. Three listeners set the animation flag on
     * start and clear it on cancel or end.
     */
    private fun drillShapes() {
        val animSet = AnimatorSet()

        for(shape in selectedShapes){
            if(shape==null){
                continue
            }
            val intialShapeValue=intialScatterValue[shape.data] ?: continue
            animSet.play(
                ObjectAnimator.ofFloat(
                    shape,
                    "y",
                    shape.y,
                    intialShapeValue
                )
            )
        }
        animSet.duration = 500
        val anim = animSet.childAnimations.firstOrNull() as? ValueAnimator
        anim?.addUpdateListener {
            chartBase?.invalidate()
            if(it.animatedFraction==1F){
                chartBase?.isTouchEnabled = true
                chartBase?.plotAffected()
            }
        }

        animSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {
                val userData=chartBase?.data?.userData
                (userData as? ChartUserData)?.setAnimationInProgress(true)
            }
        })

        animSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {
                val userData=chartBase?.data?.userData
                (userData as? ChartUserData)?.setAnimationInProgress(false)
            }
            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })

        animSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                val userData=chartBase?.data?.userData
                (userData as? ChartUserData)?.setAnimationInProgress(false)
            }
            override fun onAnimationStart(animator: Animator) {
            }
        })

        animSet.start()
    }

    /**
     * NONE means the direction has not been decided yet in this gesture.
     */
    private enum class PanType {
        Y_AXIS,X_AXIS,NONE
    }
}
