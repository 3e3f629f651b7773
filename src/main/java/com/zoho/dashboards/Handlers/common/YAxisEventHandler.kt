/*
 * Handles taps on a y axis. A tap on a limit line's label draws a highlighted copy of that label
 * across the plot. A tap on an axis title, when at least two y axes are enabled, shades the title
 * and reports the axis to the delegate after a short delay. getTextShape finds the touched shape,
 * giving limit-line labels a wider hit area, and execute branches on that shape's label string.
 * subShape and selectedShape hold the highlight added by the last limit-line tap, and each execute
 * detaches it first, so at most one limit-line highlight is attached at a time.
 */
package com.zoho.dashboards.Handlers.common

import android.content.res.Configuration
import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.view.MotionEvent

import com.zoho.charts.plot.ShapeGenerator.TextShapeGenerator
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.components.LimitLine
import com.zoho.charts.plot.components.YAxis
import com.zoho.charts.plot.handlers.AxisEventHandler
import com.zoho.charts.plot.utils.MPPointF.getInstance
import com.zoho.charts.shape.AxisObject
import com.zoho.charts.shape.IShape
import com.zoho.charts.shape.TextShape
import com.zoho.dashboards.common.AppDelegate
import com.zoho.dashboards.common.Utils.Companion.convertDPtoPX
import com.zoho.dashboards.common.Utils.Companion.convertDpToPixel
import kotlin.math.abs

/**
 * The chart is redrawn and queried directly. axisDelegate may be null, in which case selections
 * are drawn but not reported.
 */
class YAxisEventHandler(val chart: ZChart, val axisDelegate: DashboardAxisDelegate?) :
    AxisEventHandler {
    /**
     * Background box that the last limit-line tap hung under selectedShape. execute detaches it
     * before it handles a new tap.
     */
    var subShape: TitleBGShape? = null
    var selectedShape: TextShape? = null
    /**
     * Set together with selectedShape and cleared on a repeat tap. This class only writes it.
     */
    var selectedLimitLine: LimitLine? = null

    /**
     * Limit-line labels are searched first, then the axis object's own hit test is used. Returns
     * null when there is no axis object.
     */
    fun getTextShape(axisObject: AxisObject?, me: MotionEvent): IShape? {
        axisObject ?: return null
        axisObject.limitLineShapes?.let {
            if (it.isNotEmpty()) {
                for (shape in it) {
                    shape.subShapes?.let { subIShapes ->
                        if (subIShapes.isNotEmpty() && subIShapes.size >= 2) {
                            for (subShape1 in subIShapes) {
                                if (subShape1 is TextShape) {
                                    if (subShape1.bound.contains(me.x, me.y)) {
                                        return subShape1
                                    }

                                    // A touch within one full width and one full height of the
                                    // label's center also counts, which doubles the target. For
                                    // example, a 40×10 label centered at (100, 50) accepts x from
                                    // 60 to 140 and y from 40 to 60.
                                    if (abs(subShape1.bound.centerX() - me.x) < subShape1.bound.width()) {
                                        if (abs(subShape1.bound.centerY() - me.y) < subShape1.bound.height()) {
                                            return subShape1
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return axisObject.getShapeForTouchPoint(me)
    }

    override fun execute(me: MotionEvent, axisObject: AxisObject?, textShape: IShape?) {
        val tShape = getTextShape(axisObject, me)
        // The previous limit-line highlight is removed on every tap, so a repeat tap on the same
        // label only has to clear the state below.
        selectedShape?.let {
            subShape?.let { shape ->
                selectedShape?.subShapes?.remove(shape)
                chart.invalidate()
            }
        }
        when (tShape) {
            is TextShape -> {
                if (tShape.label == "AXIS_LIMITLINE") {
                    var configuration: Configuration? = null
                    axisDelegate?.limitLineShapeSelected()
                    val limitLine = tShape.data as LimitLine
                    // Tapping the label that is already selected turns it off, since its highlight
                    // was already detached above.
                    if (selectedShape == tShape) {
                        this.selectedLimitLine = null
                        this.selectedShape = null
                        this.subShape = null
                        return
                    }
                    this.selectedLimitLine = limitLine
                    this.selectedShape = tShape
                    val limit = limitLine.limit
                    val label = limitLine.label
                    val yAxis = axisObject?.data as YAxis
                    val viewPortHandler = yAxis.viewPortHandler
                    // The highlight is placed at the horizontal center of the content area, at the
                    // pixel height of the limit value.
                    val xOffset = viewPortHandler.contentCenter.x
                    val yOffset = chart.commonTransformer.getPixelForValue(limit.toDouble(), yAxis.transformer)
                    var maxWidth = Float.NaN
                    (AppDelegate.getInstance()?.resources)?.let { resource ->
                        configuration = resource.configuration
                    }
                    // The label may wrap at 70% of the screen width. If the application resources
                    // are unavailable, maxWidth stays NaN.
                    configuration?.let { configuration ->
                        maxWidth =
                            (convertDpToPixel(configuration.screenWidthDp * .70F))
                    }

                    // On a rotated chart the two coordinates swap and the text is turned 270
                    // degrees.
                    val limitTextShape = if (chart.isRotated) {
                        TextShapeGenerator.generateShapeForTextAt(
                            label.trim(),
                            yOffset,
                            xOffset,
                            getInstance(.5F, .5F),
                            270F,
                            maxWidth,
                            yAxis.axisTitlePaint
                        )
                    } else {
                        TextShapeGenerator.generateShapeForTextAt(
                            label.trim(),
                            xOffset,
                            yOffset,
                            getInstance(.5F, .5F),
                            0F,
                            maxWidth,
                            yAxis.axisTitlePaint
                        )
                    }
                    limitTextShape.color = limitLine.textColor
                    val bBGShape = limitTextShape.bound
                    val bgShape = TitleBGShape()
                    // The background pads the text by 3 dp on each side and is filled with the
                    // limit line's color at full opacity.
                    val offSet = convertDPtoPX(3.0).toInt()
                    bgShape.x = bBGShape.left - (offSet)
                    bgShape.y = bBGShape.top - (offSet)
                    bgShape.width = bBGShape.width() + (offSet * 2)
                    bgShape.height = bBGShape.height() + (offSet * 2)
                    bgShape.color = limitLine.lineColor
                    bgShape.alpha = 255
                    // On rotated charts the box moves just past the tapped label and about 18 dp
                    // above the chart's vertical middle, and the text is then shifted relative to
                    // the box.
                    if (this.chart.isRotated) {
                        bgShape.x = tShape.x + (bBGShape.width() / 2) + convertDPtoPX(2.0).toInt()
                        bgShape.y = (this.chart.height / 2) - (bBGShape.height() / 2) - convertDPtoPX(18.0).toInt()
                        limitTextShape.x =
                            bgShape.x + bBGShape.width() + convertDPtoPX(2.0).toInt()
                        limitTextShape.y =
                            bgShape.y + bBGShape.height() + convertDPtoPX(4.0).toInt()
                    }
                    bgShape.addSubShape(limitTextShape)
                    this.subShape = bgShape
                    // The box hangs off the tapped label and is stored in subShape so the next tap
                    // can detach it.
                    tShape.addSubShape(bgShape)
                    chart.invalidate()
                }
                else if (tShape.label == "AXIS_TITLE") {
                    val axisList = chart.yAxisList
                    val validAxisList = ArrayList<YAxis>()
                    validAxisList.addAll(axisList.filter { it.isEnabled })
                    // The title is highlighted only when at least two y axes are enabled.
                    // Otherwise the tap does nothing and the delegate is not called.
                    if (validAxisList.size >= 2) {
                        Log.d("TITLE", tShape.text)
                        Log.d("TITLE", tShape.text)
                        val bBGShape = tShape.bound
                        val bgShape = TitleBGShape()
                        val offSet = convertDPtoPX(3.0).toInt()
                        // The box starts half a padding to the left of the title but is two
                        // paddings wider. It also reaches 10 dp above and 10 dp below the title.
                        bgShape.x = bBGShape.left - offSet / 2
                        bgShape.width = bBGShape.width() + (offSet + offSet)
                        bgShape.y = bBGShape.top - (convertDPtoPX(10.0).toInt())
                        bgShape.height = bBGShape.height() + (convertDPtoPX(20.0)).toInt()
                        // Black at alpha 16 gives a faint tint. A copy of the title, stripped of
                        // its sub-shapes and data, is drawn on top of it.
                        bgShape.color = Color.parseColor("#000000")
                        bgShape.alpha = 16
                        val tempShape = tShape.copy()
                        tempShape.subShapes?.clear()
                        tempShape.data = null
                        bgShape.addSubShape(tempShape)
                        tShape.addSubShape(bgShape)
                        chart.invalidate()
                        // After 300 ms on the current thread's looper, the chart is replotted and
                        // redrawn, the delegate receives the axis, and the tap listener is enabled
                        // again. Until then, the call right after this post keeps the listener
                        // disabled.
                        Handler().postDelayed({
                            chart.plotAffected()
                            chart.invalidate()
                            (axisObject?.data as? YAxis)?.let { axisDelegate?.axisTitleSelected(it) }
                            (axisObject?.data as? YAxis)?.tapEventListener?.setEnable(true)
                        }, 300)
                        (axisObject?.data as? YAxis)?.tapEventListener?.setEnable(false)
                    }
                }
                else{
                    // Any other text label, or a touch that found no text shape, reports that
                    // nothing is selected.
                    axisDelegate?.nothingSelected()
                }
            }
            else ->{
                axisDelegate?.nothingSelected()
            }
        }
    }
}
