package com.zoho.dashboards

import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.shape.AbstractShape
import com.zoho.charts.shape.BarShape
import com.zoho.charts.shape.MarkerShape
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A finger's taps on a chart, shared by the job tests that tap entries. */
object ChartTouches {
    /**
     * Where a finger lands on the entry: the centre of its bar or marker (a marker of a web series is a part of the
     * series' shape), else where the chart's highlighter places the entry.
     */
    fun pointOf(chart: ZChart, entry: Entry): PointF {
        // The data set that holds the entry; its shape is searched below when the entry has no
        // shape of its own.
        val seriesShape = chart.getShapeForObject(chart.data.getDataSetForEntry(entry))
        when (val shape = chart.getShapeForObject(entry) ?: seriesShape?.subShapes?.firstOrNull { (it as? AbstractShape)?.data === entry }) {
            is BarShape -> return PointF(shape.bound.centerX(), shape.bound.centerY())
            is MarkerShape -> return PointF(shape.x, shape.y)
        }
        val content = chart.viewPortHandler.contentRect
        val hits = ArrayList<PointF>()
        // Every 4 px of the plot area is probed, so an entry narrower than 4 px in both directions
        // may be missed.
        for (y in content.top.toInt() until content.bottom.toInt() step 4) for (x in content.left.toInt() until content.right.toInt() step 4) {
            if (chart.getEntryByTouchPoint(x.toFloat(), y.toFloat()) === entry) hits.add(PointF(x.toFloat(), y.toFloat()))
        }
        // Fails rather than tapping a point that would select some other entry.
        check(hits.isNotEmpty()) { "no point of the chart shows $entry" }
        // The middle hit in scan order, so the highlighter is asked about a point inside the
        // entry's area rather than at its edge.
        val highlight = chart.getHighlightByTouchPoint(hits[hits.size / 2].x, hits[hits.size / 2].y)
        return PointF(highlight.xPx, highlight.yPx)
    }

    /** A tap at the point, then the wait that tells it from a double tap. */
    fun tap(chart: ZChart, point: PointF) {
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events carry the same down time, so the pair reads as one gesture.
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, point.x, point.y, 0)
            chart.dispatchTouchEvent(event)
            event.recycle()
        }
        // Waits past the double-tap timeout with 500 ms to spare, so the tap counts as single and
        // a following tap starts a new gesture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 500L))
    }
}
