/*
 * Opens the report screen for one chart family at a time, drives its chart view with built touch
 * events, and checks what the gesture handlers leave on the chart: the selected entries and
 * series, the bar order, the drill values and the zoom scale. open writes a workspace row and a
 * report row to the local database, starts the activity and waits until the chart's plot area has
 * been measured. Only after that can pointOf find points to touch. touch, touch2 and drag build
 * their events around the shared downTime field, and pause moves the main looper's clock forward
 * so that long-press and double-tap timeouts can fire.
 */
package com.zoho.dashboards.Handlers

import android.content.Intent
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.zoho.charts.model.data.Entry
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.utils.Utils
import com.zoho.dashboards.AppTestSession
import com.zoho.dashboards.ChartTouches.pointOf
import com.zoho.dashboards.ChartTouches.tap
import com.zoho.dashboards.SignedInSession
import com.zoho.dashboards.common.ChartUtils
import com.zoho.dashboards.common.DashboardDataManager
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.database.ReportEntity
import com.zoho.dashboards.database.WorkspaceEntity
import com.zoho.dashboards.reportView.ReportViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The gestures of each chart family on the report screen, through the handlers that
 * ChartUtils.setEventListeners attaches there, driven by touches on the chart view.
 */
@RunWith(RobolectricTestRunner::class)
// a phone-sized screen: on Robolectric's default 320x470 dp the report layout leaves the chart a strip
@Config(qualifiers = "w411dp-h891dp")
class ChartGesturesTest {
    /**
     * Down time of the gesture in progress. touch sets it only on ACTION_DOWN, so every later
     * move, pointer or up event of that gesture carries the same down time; touch2 relies on a
     * touch DOWN having come first.
     */
    private var downTime = 0L

    @get:Rule
    val session = SignedInSession()

    @Test
    fun aTapSelectsTheBarAndASecondTapClearsIt() {
        // A second tap on the same bar, after the double-tap wait that tap adds, toggles the
        // selection off, so nothing stays selected.
        val (chart, entry) = tapSelects(3001, DashboardsChartType.Bar)
        tap(chart, pointOf(chart, entry))
        assertNull(chart.lastSelectedEntries)
    }

    @Test
    fun aLongPressOnABarFollowsTheFingerToTheNextBar() {
        val chart = open(3001, DashboardsChartType.Bar)
        // The two tallest bars of the first series, tallest first; the destructuring needs the
        // series to hold at least two entries.
        val (first, second) = chart.data.dataSets[0].values.sortedByDescending { it.y }

        val from = pointOf(chart, first)
        val to = pointOf(chart, second)
        touch(chart, MotionEvent.ACTION_DOWN, from.x, from.y)
        // Waiting 50 ms past the long-press timeout lets the long press fire while the finger is
        // still down, so the bar under it is already selected before any move.
        pause(ViewConfiguration.getLongPressTimeout() + 50L)
        assertEquals(listOf(first), chart.lastSelectedEntries)
        touch(chart, MotionEvent.ACTION_MOVE, to.x, to.y)
        pause(50)
        assertEquals(listOf(second), chart.lastSelectedEntries)
        touch(chart, MotionEvent.ACTION_UP, to.x, to.y)
        // The up event ends the gesture, and the pause drains whatever the release posts, so no
        // pending work carries into the next test.
        pause(1000)
    }

    @Test
    fun aSidewaysDragPastTheStartOfTheBarsSortsThemAscending() {
        val chart = open(3001, DashboardsChartType.Bar)
        val before = chart.data.dataSets[0].values.map { it.y }
        // Guards the test: if the bars were already ascending, the sort check below would pass
        // without any drag having an effect.
        assertNotEquals(before.sorted(), before)

        val content = chart.viewPortHandler.contentRect
        // A drag along the plot's vertical centre from 5 px inside the left edge to 5 px inside
        // the right edge.
        drag(chart, PointF(content.left + 5, content.centerY()), PointF(content.right - 5, content.centerY()))

        val after = chart.data.dataSets[0].values
        assertEquals(before.sorted(), after.map { it.y })
        // The axis keeps the new order as a custom category order, and it must list the x labels
        // in the same order as the re-sorted entries.
        assertEquals(after.map { it.getxString() }, chart.xAxis.customCategoryOrder)
    }

    @Test
    fun theTallestBarPulledUpToThePlotTopDrillsIntoItsValue() {
        val chart = open(3001, DashboardsChartType.Bar)
        val tallest = largest(chart)
        val from = pointOf(chart, tallest)

        // Pulls the bar straight up to the top edge of the content rect, keeping x fixed.
        drag(chart, from, PointF(from.x, chart.viewPortHandler.contentRect.top))
        val presenter = (chart.context as ReportViewActivity).reportPresenter
        // The drill is done once the presenter's drill info holds exactly one value, and that
        // value is the tallest bar's x label.
        AppTestSession.waitUntil("the drill") { presenter.reportProperties?.reportData?.chartData?.drillInfoArray?.map { it.value } == listOf(tallest.getxString()) }
    }

    @Test
    fun aTapOnAStackSegmentSelectsItsEntryAndSeries() {
        // The pick overrides the default of the first series: it takes the tallest segment across
        // every series of the stack.
        tapSelects(3004, DashboardsChartType.Stacked, series = true) { chart -> chart.data.dataSets.flatMap { it.values }.maxBy { it.y } }
    }

    @Test
    fun aTapOnALinePointSelectsItAndAPinchClearsItZoomsAndSpringsBackWithinThePointSpacingLimit() {
        // The selection is checked inside tapSelects; a pinch starting with a point selected must
        // then clear it.
        val (chart, _) = tapSelects(3003, DashboardsChartType.Line, series = true)
        val content = chart.viewPortHandler.contentRect
        val y = content.centerY()
        val centre = content.centerX()
        // the years already stand more than 100 dp apart unzoomed, the limit past which the zoom is taken back
        assertTrue(chart.commonTransformer.getPixelRangeForDomainValue(chart.xTransformer, 1.0) > Utils.convertDpToPixel(100f))

        // First finger down 20 px left of the centre, second 20 px right of it, both on the plot's
        // middle line.
        touch(chart, MotionEvent.ACTION_DOWN, centre - 20, y)
        touch2(chart, MotionEvent.ACTION_POINTER_DOWN, centre - 20, centre + 20, y)
        // Each step spreads the fingers by 20 px on each side. At step 6 they stand at centre
        // minus 140 and centre plus 140, so the span grows from 40 to 280 px, and the release
        // events below use those same x values.
        for (step in 1..6) {
            pause(10)
            touch2(chart, MotionEvent.ACTION_MOVE, centre - 20 - step * 20, centre + 20 + step * 20, y)
        }
        assertTrue(chart.viewPortHandler.scaleX > 1f)
        assertNull(chart.lastSelectedEntries)
        touch2(chart, MotionEvent.ACTION_POINTER_UP, centre - 140, centre + 140, y)
        touch(chart, MotionEvent.ACTION_UP, centre - 140, y)
        // A second of looper time lets the spring-back finish before the scale is read.
        pause(1000)
        // released, the zoom springs back to the scale before the limit was passed: none
        assertEquals(1f, chart.viewPortHandler.scaleX)
    }

    @Test
    fun aTapOnAPieSliceSelectsIt() {
        tapSelects(3002, DashboardsChartType.Pie)
    }

    @Test
    fun aTapOnAFunnelStepSelectsIt() {
        tapSelects(3009, DashboardsChartType.Funnel)
    }

    @Test
    fun aTapOnAScatterPointSelectsItAndItsSeries() {
        tapSelects(3005, DashboardsChartType.Scatter, series = true)
    }

    @Test
    fun aTapOnABubbleCentreSelectsItAndItsSeries() {
        tapSelects(3006, DashboardsChartType.Bubble, series = true)
    }

    @Test
    fun aTapOnAPackedBubbleSelectsItAndItsSeries() {
        tapSelects(3016, DashboardsChartType.PackedBubble, series = true)
    }

    @Test
    fun aTapOnAWebPointSelectsItAndItsSeries() {
        tapSelects(3012, DashboardsChartType.Web, series = true)
    }

    @Test
    fun aTapOnAHeatMapCellOfTheSliderRangeSelectsIt() {
        // Heat map reports with ids from 3012 up belong to the second workspace in open.
        val chart = open(3013, DashboardsChartType.HeatMap)
        val entry = chart.data.dataSets.flatMap { it.values }.first()
        // The cell's colour value is read from its object data at the index the heat map plot
        // options give.
        val colour = entry.objectData[chart.plotOptions[ZChart.ChartType.HEAT_MAP]!!.colourIndex]
        // the range the heat map slider hands over when the cell's colour value is chosen
        ChartUtils.rangeSliderSelected(chart, if (colour is String) listOf(colour) else listOf(colour, colour))

        tap(chart, pointOf(chart, entry))
        assertEquals(listOf(entry), chart.lastSelectedEntries)
    }

    @Test
    fun aTapOnAComboBarSelectsTheColumnOfEverySeries() {
        val chart = open(3017, DashboardsChartType.Combo)
        // The tallest entry of the first bar series of the combo.
        val entry = chart.data.dataSets.first { it.chartType == ZChart.ChartType.BAR }.values.maxBy { it.y }

        // with a bar and a line series shown, a tap selects the entries of its x in both
        tap(chart, pointOf(chart, entry))
        // The expected selection is, for each data set in order, the first entry sharing the
        // tapped entry's x. The selected data set stays null because a whole column is chosen, not
        // one series.
        assertEquals(chart.data.dataSets.map { set -> set.values.first { it.x == entry.x } }, chart.lastSelectedEntries)
        assertNull(chart.lastSelectedDataSet)
    }

    /** Opens the report, taps the entry that pick chooses and checks that it alone is selected, and its series when asked. */
    private fun tapSelects(reportId: Long, type: DashboardsChartType, series: Boolean = false,
                           pick: (ZChart) -> Entry = ::largest): Pair<ZChart, Entry> {
        // The default pick is largest, the tallest entry of the first data set.
        val chart = open(reportId, type)
        val entry = pick(chart)
        tap(chart, pointOf(chart, entry))
        assertEquals(listOf(entry), chart.lastSelectedEntries)
        // For families that select a series, the selected data set must be the one that owns the
        // tapped entry.
        if (series) assertEquals(chart.data.getDataSetForEntry(entry), chart.lastSelectedDataSet)
        // Returned so that a test can keep gesturing on the same chart and entry.
        return chart to entry
    }

    /**
     * maxBy throws on an empty first data set, so a report without values fails here.
     */
    private fun largest(chart: ZChart): Entry = chart.data.dataSets[0].values.maxBy { it.y }

    private fun drag(chart: ZChart, from: PointF, to: PointF) {
        touch(chart, MotionEvent.ACTION_DOWN, from.x, from.y)
        // Ten moves, 10 ms apart, along the straight line. For example, from x = 100 to x = 300,
        // step 5 is at x = 200 and step 10 reaches the end point exactly.
        for (step in 1..10) {
            pause(10)
            touch(chart, MotionEvent.ACTION_MOVE, from.x + (to.x - from.x) * step / 10, from.y + (to.y - from.y) * step / 10)
        }
        touch(chart, MotionEvent.ACTION_UP, to.x, to.y)
        pause(1000)
    }

    private fun touch(chart: ZChart, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        if (action == MotionEvent.ACTION_DOWN) downTime = now
        // Each event is recycled right after dispatch, so nothing may hold on to it after this
        // call.
        val event = MotionEvent.obtain(downTime, now, action, x, y, 0)
        chart.dispatchTouchEvent(event)
        event.recycle()
    }

    /** A step of two fingers at (x0, y) and (x1, y). */
    private fun touch2(chart: ZChart, action: Int, x0: Float, x1: Float, y: Float) {
        // Pointer ids 0 and 1, which match the pointer indices of the two coordinate sets.
        val properties = Array(2) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = arrayOf(MotionEvent.PointerCoords().apply { this.x = x0; this.y = y },
            MotionEvent.PointerCoords().apply { this.x = x1; this.y = y })
        // Non-move actions get pointer index 1 packed into the bits above
        // ACTION_POINTER_INDEX_SHIFT, so the second finger is the one going down or up; a move
        // names no pointer.
        val fullAction = if (action == MotionEvent.ACTION_MOVE) action else action or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), fullAction, 2, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        chart.dispatchTouchEvent(event)
        event.recycle()
    }

    /**
     * Advances the main looper's clock by the given time and runs the tasks that fall due, which
     * is how timed gestures and animations move on in these tests.
     */
    private fun pause(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Opens the report screen for a report of the first sample workspace (1001) or the second, and returns its chart. */
    private fun open(reportId: Long, type: DashboardsChartType): ZChart {
        // Report ids below 3012 are filed under workspace 1001 and the rest under 1002. For
        // example, 3005 goes to 1001 and 3013 to 1002.
        val workspaceId = if (reportId < 3012) 1001L else 1002L
        val dao = DashboardDataManager.dashboardDBHelper.dashboardDatabaseDOA
        Thread {
            dao.insert(WorkspaceEntity(id = workspaceId))
            dao.insert(ReportEntity(id = reportId, wid = workspaceId, type = type.name))
        }.apply { start(); join() }
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportViewActivity::class.java).putExtra("reportId", reportId)
        val activity = Robolectric.buildActivity(ReportViewActivity::class.java, intent).setup().get()
        // the chart is in place once it has been laid out and its plot area measured
        AppTestSession.waitUntil { activity.reportPresenter.chartView?.viewPortHandler?.contentRect?.isEmpty == false }
        // One further second of looper time passes before the chart is handed to the test.
        pause(1000)
        return activity.reportPresenter.chartView!!
    }
}
