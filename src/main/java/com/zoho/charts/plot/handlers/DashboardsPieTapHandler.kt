/*
 * Handles taps on pie slices by toggling a one-slice selection and animating slices. execute
 * chooses between clearing the selection, selecting with no animation when only one entry is
 * visible, and calling highlight. highlight moves slices out or back in, then writes the new
 * selection to the chart. It reads the chart's lastSelectedEntries to find the slice to pull back,
 * so that read must happen before selectEntry or updateLastSelectedEntry replaces it.
 */
package com.zoho.charts.plot.handlers

import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.helper.PieHelper
import com.zoho.charts.plot.recognizer.EventRecognizer
import com.zoho.charts.shape.ArcShape
import com.zoho.charts.shape.IShape

class DashboardsPieTapHandler : ChartEventHandler {

    override fun execute(me: MotionEvent?, shape: IShape?, chart: ZChart?, recognizer: EventRecognizer?) {

        chart ?: return

        val sliceShape = shape as? ArcShape

        // A tap on the selected slice clears the selection. Because entries are compared, a tap on
        // a non-slice shape while nothing is selected also lands here, since null equals null.
        if (isLastSelectedShape(shape, chart)) {
            highlight(chart, null, true)
        } else {
            // Stays empty when the shape is not an ArcShape or its data is not an Entry.
            val selectedEntry = arrayListOf<Entry>().apply { (sliceShape?.data as? Entry)?.run { add(this) } }

            if(selectedEntry.isNotEmpty()){
                // With a single visible entry, the selection is set directly and no slice moves
                // out.
                if(chart.data.visibleEntryCount == 1){
                    chart.selectEntry(selectedEntry)
                    chart.invalidate()
                } else {
                    highlight(chart, selectedEntry, true)
                }
            } else {
                highlight(chart, null, true)
            }
        }
    }

    companion object {

        /**
         * Checks whether the given shape and the current selected shape are same or not.
         */
        fun isLastSelectedShape(shape: IShape?, chart: ZChart?): Boolean {
            // Only the first of lastSelectedEntries is compared, using Entry equality.
            shape ?: return false

            val sliceShape = (shape as? ArcShape)
            val selectedEntry = sliceShape?.data as? Entry

            val lastSelectedEntry : Entry? = chart?.lastSelectedEntries?.firstOrNull()
            return lastSelectedEntry == selectedEntry
        }

        fun getCenterForHighlight(circleBox: RectF): PointF {
            return PointF(circleBox.centerX(), circleBox.centerY())
        }

        /**
         * Shifts the pie center by offset along middleAngle, which is taken in degrees (the factor
         * is pi/180). For example, angle 0 with offset 40 gives (centerX + 40, centerY), and 90
         * gives (centerX, centerY + 40).
         */
        private fun getCenterForHighlight(circleBox: RectF, middleAngle: Float, offset: Float): PointF {
            val offset1 = (offset * Math.cos((middleAngle * 0.017453292f).toDouble())).toFloat()
            val offset2 = (offset * Math.sin((middleAngle * 0.017453292f).toDouble())).toFloat()
            return PointF(circleBox.centerX() + offset1, circleBox.centerY() + offset2)
        }

        fun highlight(chart : ZChart, selectedEntries : List<Entry>? , isSelectNeeded : Boolean){
            if (selectedEntries != null) {
                for (entry in selectedEntries!!) {
                    val shape = chart.getShapeForObject(entry)
                    if (shape !is ArcShape) {
                        continue
                    }

                    val sliceMiddleAngle = PieHelper.getMidAngle(shape)
                    val contentRect = chart.viewPortHandler.contentRect
                    val selectedSliceCenter = getCenterForHighlight(contentRect, sliceMiddleAngle, 40f)

                    // With no earlier selection, this slice only slides out. Otherwise the old
                    // slice slides back to the center while this one slides out.
                    if (chart.lastSelectedEntries == null) {
                        PieHelper.sliceOut(chart, shape, selectedSliceCenter, 300)
                    } else {

                        // A non-null but empty selection skips the animation for this entry.
                        val lastSelectedEntry = chart.lastSelectedEntries?.firstOrNull() ?: continue
                        val lastSelectedShape = chart.getShapeForObject(lastSelectedEntry) as? ArcShape

                        PieHelper.sliceInOut(
                            chart,
                            lastSelectedShape, shape,
                            getCenterForHighlight(chart.viewPortHandler.contentRect),
                            selectedSliceCenter,
                            300
                        )
                    }
                }

                //Update lastSelectedEntries
                if (isSelectNeeded) {
                    // Runs after the loop because the loop reads the old selection.
                    chart.selectEntry(selectedEntries)
                } else {
                    chart.updateLastSelectedEntry(selectedEntries)
                }

                chart.invalidate()
            } else {
                // For null entries, the previously selected slice, if any, slides back to the pie
                // center before the selection is cleared.
                val previousSlice = getCenterForHighlight(chart.viewPortHandler.contentRect)
                chart.lastSelectedEntries?.firstOrNull()?.let { lastSelectedEntry ->
                    PieHelper.sliceIn(chart, chart.getShapeForObject(lastSelectedEntry) as? ArcShape, previousSlice, 300)
                }
                chart.selectEntry(null)
                chart.invalidate()
            }
        }
    }

}
