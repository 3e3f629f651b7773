/*
 * Opens dashboards from the local server in DashboardActivity and checks the cards against totals
 * computed straight from the server's sample CSV. The totals cover report cards, tabs, map layers,
 * bullet and dial values, list and date filters, and a card resize saved to the server. Before
 * each test, loadLists caches the workspace and dashboard lists. The helpers then wait, through
 * AppTestSession.waitUntil, for visible RecyclerView cards whose report data has arrived. Expected
 * figures come from rows and sumOf, and cents rounds both sides to two decimals so that summing
 * order cannot split equal values.
 */
package com.zoho.dashboards.dashboardView

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.core.view.children
import com.zoho.charts.plot.charts.ZChart
import com.zoho.dashboards.AppTestSession
import com.zoho.dashboards.SignedInSession
import com.zoho.dashboards.dashboardView.view.DashboardActivity
import com.zoho.dashboards.dashboardView.view.DashboardHolderView
import com.zoho.dashboards.R
import com.zoho.dashboards.common.DashboardDataManager
import com.zoho.dashboards.common.FilterUtils
import com.zoho.dashboards.common.TooltipUtils
import com.zoho.dashboards.common.entryInfo
import com.zoho.dashboards.common.mapEntry
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.zoho.dashboards.dashboardsList.interactor.DashboardListInteractor
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Locale

/** The dashboard screen's jobs, through DashboardActivity, against the local server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardActivityTest {
    @get:Rule
    val session = SignedInSession()

    /** The workspaces and dashboards are cached first, as the lists before this screen do. */
    @Before
    fun loadLists() {
        var listed = false
        // The callback flips the flag, and the wait below blocks until the lists are in the cache.
        DashboardListInteractor().loadDashboardsList { _, _ -> listed = true }
        waitUntil { listed }
    }

    @Test
    fun aDashboardShowsItsReportCardsFilledFromTheServer() {
        val activity = open(2001)
        val reports = activity.presenter.dashboard!!.reports!!
        // Compared as a set, so the order of the cards on the dashboard does not matter.
        assertEquals(setOf("3010", "3001", "3002", "3003", "3004", "3011"), reports.map { it.id }.toSet())

        // the bar card draws the sales of each category
        val card = waitForCard(activity, "3001")
        // The card's x labels and y values must equal the sales summed per category from the CSV,
        // each rounded to cents.
        assertEquals(sumOf("Sales", "Category"), values(card.chartView!!))
    }

    @Test
    fun aTabOfATabbedDashboardShowsItsOwnReports() {
        val activity = open(2002)
        val presenter = activity.presenter
        assertEquals("9001", presenter.dashboard!!.currentTabDetails!!.tabID)

        showMapsTab(activity)
        assertEquals(setOf("3020", "3021", "3022"), presenter.dashboard!!.reports!!.map { it.id }.toSet())
        // The new tab's report data arrives after the tab switch, so the test waits until at least
        // one report has it.
        waitUntil { presenter.dashboard!!.reports!!.any { it.reportData != null } }
    }

    /** A tap on the second row of the tab list. */
    private fun showMapsTab(activity: DashboardActivity) {
        activity.showTabbedDashboardList()
        val tabList = activity.findViewById<RecyclerView>(R.id.tabSelectorView)
        // The tab row exists only after the list has laid it out; clicking before that would find
        // no view holder.
        waitUntil { tabList.findViewHolderForAdapterPosition(1) != null }
        tabList.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Done once the presenter's current tab is the second one.
        waitUntil { activity.presenter.dashboard?.currentTabDetails?.tabID == "9002" }
    }

    @Test
    fun theMapCardsHoldTheReportsMarkersHeatPointsAndAreas() {
        val activity = open(2002)
        showMapsTab(activity)
        // The expected city points are each city's mean latitude and longitude, rounded by at, so
        // that all rows of one city collapse into a single point.
        val cities = rows().groupBy { it["City"] }.values.map { at(it.map { r -> r["Latitude"]!!.toDouble() }.average(), it.map { r -> r["Longitude"]!!.toDouble() }.average()) }.toSet()

        // the scatter's markers and the heat layer's points stand at the cities of the server's rows
        val scatter = waitForMap(activity, "3020") { it.markers.isNotEmpty() }
        assertEquals(cities, scatter.markers.map { at(it.position.latitude, it.position.longitude) }.toSet())
        val heat = waitForMap(activity, "3021") { it.style?.getSource("heatmap_source") != null }
        // The points of the heat layer's GeoJSON source, taken in the same latitude and longitude
        // form as the markers.
        val points = (heat.style!!.getSource("heatmap_source") as GeoJsonSource).features.map { it.geometry() as Point }
        assertEquals(cities, points.map { at(it.latitude(), it.longitude()) }.toSet())
        // the heat legend shows the lowest and highest sales of a city
        val legend = card(activity, "3021")!!.itemView
        val citySales = sumOf("Sales", "City").values
        // English formatting with grouping and two decimals; for example, 1234.5 is shown as
        // "1,234.50".
        assertEquals(String.format(Locale.ENGLISH, "%,.2f", citySales.min()), legend.findViewById<TextView>(R.id.lowestValue).text.toString())
        assertEquals(String.format(Locale.ENGLISH, "%,.2f", citySales.max()), legend.findViewById<TextView>(R.id.highestValue).text.toString())

        // the filled map has an area for each country
        val filled = waitForMap(activity, "3022") { it.style?.layers?.any { layer -> layer is FillLayer } == true }
        // Each fill layer's source is looked up by id, and the id of its first feature names the
        // area; the set must equal the countries in the CSV.
        val areas = filled.style!!.layers.filterIsInstance<FillLayer>().map { (filled.style!!.getSource(it.sourceId) as GeoJsonSource).features[0].id() }
        assertEquals(sumOf("Sales", "Country").keys, areas.toSet())

        // the tooltip that a tap on New York's marker shows (MapViewHandler.markerSelected) holds the city and its sales
        val scatterCard = card(activity, "3020")!!
        val newYork = scatterCard.zmap!!.allMarkers.first { it.entryInfo?.data?.firstOrNull() == "New York" }
        val tooltip = TooltipUtils().updateMapTooltipData(scatterCard.zmap!!, scatterCard.report!!, newYork.mapEntry)
        assertEquals("New York", tooltip.totalValue)
        // Grouping commas are stripped before parsing, so "1,234.50" reads as 1234.5 and can be
        // compared with the city's summed sales.
        assertEquals(listOf(sumOf("Sales", "City")["New York"]), tooltip.tooltipValues.map { it.replace(",", "").toDouble() })
    }

    /** The map of a report's card once it holds what [ready] waits for. */
    private fun waitForMap(activity: DashboardActivity, reportId: String, ready: (MapboxMap) -> Boolean): MapboxMap {
        // Polls until the card is on screen with a map object and ready holds for it; returns that
        // map.
        waitUntil { card(activity, reportId)?.zmap?.mapObject?.let(ready) == true }
        return card(activity, reportId)!!.zmap!!.mapObject
    }

    /**
     * Rounds both coordinates to two decimals, so tiny floating-point differences from averaging
     * do not make two points unequal.
     */
    private fun at(latitude: Double, longitude: Double) = Pair(cents(latitude), cents(longitude))

    @Test
    fun bulletAndDialCardsShowTheirValueAndTarget() {
        // Quantity against its target of 400 (bullet), then Profit against 5000 (dial)
        val bullet = waitForCard(open(2002), "3018").chartView!!.data.dataSets[0].getEntryForIndex(0)
        // The bullet's value is Quantity summed over every row, and the second object-data item
        // holds its target.
        assertEquals(listOf(rows().sumOf { it["Quantity"]!!.toDouble() }, 400.0), listOf(bullet.y, bullet.objectData[1]))
        val dial = waitForCard(open(2003), "3023").chartView!!.data.dataSets[0].getEntryForIndex(0)
        // Only the dial's value is rounded, because Profit sums can carry floating-point noise,
        // while the target is compared exactly.
        assertEquals(listOf(cents(rows().sumOf { it["Profit"]!!.toDouble() }), 5000.0), listOf(cents(dial.y), dial.objectData[1]))
    }

    @Test
    fun aListFilterAndADateRangeFilterReloadTheCards() {
        val activity = open(2001)
        waitForCard(activity, "3001")

        // list filter: "All" clears the selection, then Furniture alone is applied
        val selection = openFilter(activity, "Category").view!!
        val category = FilterUtils.filters!!.first { it.title == "Category" }
        waitUntil { category.baseListValues.any { it.displayValue == "Furniture" } }
        val list = selection.findViewById<RecyclerView>(R.id.selectionRecyclerView)
        // Row 0 is "All"; tapping it clears the selection before one category is picked.
        tapRow(list, 0)
        // The rows follow "All", so each list position is the value's index plus one. For example,
        // Furniture at index 2 of the values sits at row 3.
        tapRow(list, 1 + category.baseListValues.indexOfFirst { it.displayValue == "Furniture" })
        selection.findViewById<View>(R.id.selectionApplyButton).performClick()
        // Waits for the reload to leave Furniture as the only category, then compares that bar
        // with its CSV total.
        waitUntil { cardValues(activity, "3001")?.keys == setOf("Furniture") }
        assertEquals(sumOf("Sales", "Category").filterKeys { it == "Furniture" }, cardValues(activity, "3001"))

        // date range: the orders of 2023 only
        applyDateRange2023(activity)
        // The date range is added on top of the category filter, so the expected map keeps only
        // Furniture rows whose date starts with that year.
        val furniture2023 = sumOf("Sales", "Category") { it["Category"] == "Furniture" && it["Date"]!!.startsWith("2023") }
        waitUntil { cardValues(activity, "3001") == furniture2023 }
    }

    @Test
    fun aDateRangeFilterAppliesOnAFrenchLanguageDevice() {
        val saved = Locale.getDefault()
        Locale.setDefault(Locale.FRANCE) // month names in the device language would read "janv."
        try {
            val activity = open(2001)
            waitForCard(activity, "3001")
            applyDateRange2023(activity)
            waitUntil { cardValues(activity, "3001") == sumOf("Sales", "Category") { it["Date"]!!.startsWith("2023") } }
        } finally {
            // Restored in finally, so a failure cannot leave the French locale in place for later
            // tests.
            Locale.setDefault(saved)
        }
    }

    /** Picks 1 Jan to 31 Dec 2023 in the Date filter's range dialog and applies it. */
    private fun applyDateRange2023(activity: DashboardActivity) {
        val dialog = openFilter(activity, "Date").view!!
        val picker = dialog.findViewById<DatePicker>(R.id.datePicker)
        // Clicking a section first makes the shared picker edit that end of the range.
        dialog.findViewById<View>(R.id.fromSection).performClick()
        // DatePicker months count from zero, so 0 is the first month and 11, below, the last.
        picker.updateDate(2023, 0, 1)
        dialog.findViewById<View>(R.id.toSection).performClick()
        picker.updateDate(2023, 11, 31)
        dialog.findViewById<View>(R.id.dateRangeFilterApplyButton).performClick()
    }

    private fun tapRow(list: RecyclerView, position: Int) {
        // Waits until the row has been laid out, because an unbound position has no view holder to
        // click.
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Taps the quick filter of that title and returns the dialog it opens. */
    private fun openFilter(activity: DashboardActivity, title: String): DialogFragment {
        val quickFilters = activity.findViewById<RecyclerView>(R.id.dashboardFilterView)
        val position = FilterUtils.filters!!.indexOfFirst { it.title == title }
        // Scrolls so that the filter's view holder is created even when it starts off screen.
        quickFilters.scrollToPosition(position)
        // Also waits until no dialog with this tag is showing, so a dialog left from an earlier
        // filter has closed before the next click.
        waitUntil { quickFilters.findViewHolderForAdapterPosition(position) != null && activity.supportFragmentManager.findFragmentByTag("filterDialog") == null }
        quickFilters.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The fragment can exist before its view is created, so the test waits for the view.
        waitUntil { (activity.supportFragmentManager.findFragmentByTag("filterDialog") as? DialogFragment)?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("filterDialog") as DialogFragment
    }

    @Test
    fun aResizedCardIsSavedWithTheDashboard() {
        val activity = open(2001)
        val card = waitForCard(activity, "3001")
        val before = card.report!!.height

        // a long press puts the card in layout edit mode; the bottom handle is dragged down
        card.itemView.performLongClick()
        waitUntil { activity.presenter.layoutEditMode.value == true }
        // Drags the bottom handle down by two twelfths of the content view's height. For example,
        // a content height of 1200 px gives a 200 px drag.
        drag(activity.findViewById(R.id.resizeBottom), (activity.findViewById<View>(R.id.dashboardContentView).height / 12.0 * 2).toFloat())
        val resized = activity.presenter.dashboard!!.reports!!.first { it.id == "3001" }.height
        assertNotEquals(before, resized)

        // Leaving edit mode is what saves the layout; the test waits until the mode is off.
        activity.findViewById<View>(R.id.dashboard_done_button).performClick()
        waitUntil { activity.presenter.layoutEditMode.value == false }

        // opened again without the cache, the server's layout has the new size
        var cleared = false
        // Clearing the database and reloading the lists forces the reopened dashboard to take its
        // layout from the server rather than from the cache.
        DashboardDataManager.dashboardDBHelper.clearDB { cleared = true }
        waitUntil { cleared }
        loadLists()
        val reopened = open(2001)
        assertEquals(resized, reopened.presenter.dashboard!!.reports!!.first { it.id == "3001" }.height)
    }

    private fun open(dashboardId: Long): DashboardActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java).putExtra("dashboardId", dashboardId)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        // Ready once the reports are known and no refresh is still running, so the tests read
        // settled data.
        waitUntil { activity.presenter.dashboard?.reports?.isNotEmpty() == true && !activity.presenter.refreshInProgress }
        return activity
    }

    /** The card of a report once its data has come and its chart is drawn. */
    private fun waitForCard(activity: DashboardActivity, reportId: String): DashboardHolderView {
        // A card is ready once its chart holds at least one data set.
        waitUntil { card(activity, reportId)?.chartView?.data?.dataSets?.isNotEmpty() == true }
        return card(activity, reportId)!!
    }

    private fun card(activity: DashboardActivity, reportId: String): DashboardHolderView? {
        val list = activity.findViewById<RecyclerView>(R.id.dashboardRecyclerView)
        // Only cards currently attached to the list are searched, so a card scrolled out of view,
        // or one without report data yet, gives null.
        return list.children.mapNotNull { list.getChildViewHolder(it) as? DashboardHolderView }
            .firstOrNull { it.report?.id == reportId && it.report?.reportData != null }
    }

    private fun cardValues(activity: DashboardActivity, reportId: String): Map<String, Double>? =
        card(activity, reportId)?.chartView?.takeIf { it.data?.dataSets?.isNotEmpty() == true }?.let { values(it) }

    /** x label to y value of the chart's first data set. */
    private fun values(chart: ZChart): Map<String, Double> {
        val set = chart.data.dataSets[0]
        // Rounded to cents, so the result can be compared with sumOf's rounded totals.
        return (0 until set.entryCount).associate { set.getEntryForIndex(it).getxString() to cents(set.getEntryForIndex(it).y) }
    }

    /** A measure summed by a column of the server's sample rows, over the rows that pass [keep]. */
    private fun sumOf(measure: String, column: String, keep: (Map<String, String>) -> Boolean = { true }): Map<String, Double> {
        // Sums are added up first and rounded once at the end; map equality ignores key order.
        val sums = LinkedHashMap<String, Double>()
        for (row in rows()) {
            if (!keep(row)) continue
            // The `!!` makes a missing column fail at once instead of being summed as nothing.
            sums[row[column]!!] = (sums[row[column]!!] ?: 0.0) + row[measure]!!.toDouble()
        }
        return sums.mapValues { cents(it.value) }
    }

    /** The server's sample rows, column name to value. */
    private fun rows(): List<Map<String, String>> {
        val lines = File("stubs/server/data/sales.csv").readLines()
        val head = lines[0].split(",")
        // Blank lines are dropped, and each row is split on commas and zipped with the header
        // names.
        return lines.drop(1).filter { it.isNotBlank() }.map { head.zip(it.split(",")).toMap() }
    }

    /**
     * Rounds to two decimals; for example, 10.456 becomes 1045.6, rounds to 1046 and ends as
     * 10.46.
     */
    private fun cents(value: Double) = Math.round(value * 100) / 100.0

    private fun drag(handle: View, distance: Float) {
        val time = SystemClock.uptimeMillis()
        // Down, move and up are sent 10 ms apart at the handle's own x of 0, with only y changing
        // by the distance.
        handle.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        handle.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 0f, distance, 0))
        handle.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 0f, distance, 0))
        // Runs what the drag posted, so the new height is set before the test reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Every wait in this class goes through AppTestSession.waitUntil, passed by its named
     * argument.
     */
    private fun waitUntil(condition: () -> Boolean) = AppTestSession.waitUntil(condition = condition)
}
