package com.zoho.dashboards.reportView

import android.content.Intent
import android.graphics.PointF
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.charts.model.datasetoption.LineRadarDataSetOption
import com.zoho.charts.plot.charts.ZChart
import com.zoho.charts.plot.handlers.DefaultXAxisEventHandler
import com.zoho.dashboards.AppTestSession
import com.zoho.dashboards.ChartTouches.pointOf
import com.zoho.dashboards.ChartTouches.tap
import com.zoho.dashboards.SignedInSession
import com.zoho.dashboards.R
import com.zoho.dashboards.common.FilterUtils
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.Filter
import com.zoho.dashboards.dataModals.TableData
import com.zoho.dashboards.dataModals.Formatters.FormatterHelperFunction
import com.zoho.dashboards.settingView.tipsView.TipsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.Locale
import java.util.TimeZone

/** The report screen's jobs, through ReportViewActivity, against the local server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReportViewActivityTest {
    @get:Rule
    val session = SignedInSession()

    /** The filters are kept in a static object, which outlives the test. */
    @After
    fun resetFilters() = FilterUtils.resetFilterObject()

    @Test
    fun aBarReportShowsTheSalesOfEachCategory() {
        val chart = open(3001).reportPresenter.chartView!!

        assertEquals(salesBy("Category"), values(chart))
    }

    @Test
    fun aTableReportPagesToItsNextRows() {
        val activity = open(3011)

        // the first page holds 20 rows; binding the rows asks for the ones after them
        AppTestSession.waitUntil { (activity.reportPresenter.reportProperties?.reportData?.tableData?.endRow ?: 0) > 20 }
        val table = activity.reportPresenter.reportProperties!!.reportData!!.tableData
        assertTrue(table.rowDatas!!.size > 20)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aBarDrillsDownIntoAColumnAndTheDrillPathLeadsBack() {
        val activity = open(3001)
        val presenter = activity.reportPresenter

        // Furniture by Region, a column outside its hierarchy, from the dialog's list of other columns
        val otherColumns = drillDialog(activity, "Furniture").findViewById<ExpandableListView>(R.id.drillDownByListView)
        AppTestSession.waitUntil("the other columns") { otherColumns.rowWithText("Region") != null }
        otherColumns.rowWithText("Region")!!.performClick()
        AppTestSession.waitUntil("the drill into Region") { presenter.chartView?.let { values(it) } == salesBy("Region", "Category" to "Furniture") }

        // then East into Country, the next column of its hierarchy
        drillDialog(activity, "East").findViewById<View>(R.id.drillDownToXTitle).performClick()
        AppTestSession.waitUntil("the drill into Country") { presenter.chartView?.let { values(it) } == salesBy("Country", "Category" to "Furniture", "Region" to "East") }

        // a tap on the path's first item leads back
        val path = activity.findViewById<RecyclerView>(R.id.drillPathView)
        AppTestSession.waitUntil("the drill path") { !activity.isAnotherOperationInProgress() && path.adapter?.itemCount == 2 }
        AppTestSession.waitUntil("the path's first item") { path.findViewHolderForAdapterPosition(0) != null }
        path.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppTestSession.waitUntil("the way back") { presenter.chartView?.let { values(it) } == salesBy("Region", "Category" to "Furniture") }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aStackedSegmentOrXLabelDrillsDownTheXColumn() {
        // East's Furniture segment into Country, the next column after Region: East's sales by country, per category
        val segment = open(3004)
        drillDialog(segment, "East").findViewById<View>(R.id.drillDownToXTitle).performClick()
        AppTestSession.waitUntil("the segment's drill") { segment.reportPresenter.chartView?.let { values(it) } == salesBy("Country", "Region" to "East", "Category" to "Furniture") }

        // the same from a tap on the x axis' label East
        val label = open(3004)
        AppTestSession.waitUntil("the chart") { !label.isAnotherOperationInProgress() }
        val chart = label.reportPresenter.chartView!!
        val east = DefaultXAxisEventHandler.getXTickLabels(chart).first { it.text == "East" }.bound
        tap(chart, PointF(east.centerX(), east.centerY()))
        drillButton(label).findViewById<View>(R.id.drillDownToXTitle).performClick()
        AppTestSession.waitUntil("the label's drill") { label.reportPresenter.chartView?.let { values(it) } == salesBy("Country", "Region" to "East", "Category" to "Furniture") }
    }

    @Test
    fun aChangedChartTypeIsSaved() {
        changeChartTypeAndSave(open(3001), DashboardsChartType.Line)

        // opened again, the server hands the report out as a line chart
        assertEquals(DashboardsChartType.Line, open(3001).reportPresenter.reportProperties!!.reportData!!.chartType)
    }

    @Test
    fun aWebReportIsFilledOnlyWithTheFillSubtypeAndTheChosenFillIsSaved() {
        // the server hands the report out as WEB with the subtype DEF: a web without fill
        val activity = open(3012)
        assertFalse(filled(activity.reportPresenter.chartView!!))

        changeChartTypeAndSave(activity, DashboardsChartType.WebFill)

        // opened again, the report is drawn filled
        assertTrue(filled(open(3012).reportPresenter.chartView!!))
    }

    @Test
    fun aReportFilterKeepsOnlyTheChosenValue() {
        val presenter = open(3001).reportPresenter
        AppTestSession.waitUntil("the filters") { FilterUtils.filters?.any { it.title == "Category" } == true }
        val category = FilterUtils.filters!!.first { it.title == "Category" }
        AppTestSession.await<Filter> { done -> FilterUtils().retrieveFilterData(category) { _, filter -> done(filter) } }
        // what the filter's value list leaves when only Furniture is ticked
        category.isAllSelected = false
        category.selectedBaseList = ArrayList(category.baseListValues.filter { it.displayValue == "Furniture" })

        presenter.applyFilter()
        AppTestSession.waitUntil("the filtered chart") { presenter.chartView?.let { values(it).keys } == setOf("Furniture") }
        assertEquals(salesBy("Category", "Category" to "Furniture"), values(presenter.chartView!!))
    }

    @Test
    fun tipsOpenForTheReportsChartType() {
        val activity = open(3001)

        activity.findViewById<View>(R.id.reportMoreIcon).performClick()
        idle()
        activity.findViewById<View>(R.id.tipsSection).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TipsActivity::class.java.name, started.component!!.className)
        assertEquals("Bar", started.getStringExtra("chart_type"))
    }

    @Test
    fun aTappedBarOrSliceShowsItsLabelAndValueInThePanel() {
        for ((reportId, column) in listOf(3001L to "Category", 3002L to "Region")) {
            val activity = open(reportId)
            val chart = activity.reportPresenter.chartView!!
            val entry = chart.data.dataSets[0].values.maxBy { it.y }
            tap(chart, pointOf(chart, entry))

            // the panel above the chart: the tapped item's column and label, then its measure and value
            val panel = activity.findViewById<View>(R.id.tooltipContainer)
            assertTrue(panel.isShown)
            val shown = texts(panel)
            assertEquals(listOf(column, entry.getxString(), "Sales"), shown.take(3))
            assertEquals(entry.y, shown[3].toDouble(), 0.0)
        }
    }

    @Test
    fun aLegendRowHidesAndShowsItsSeries() {
        val activity = open(3004)
        val series = activity.reportPresenter.chartView!!.data.dataSets[0]
        val rows = activity.findViewById<RecyclerView>(R.id.tooltipRecyclerView)
        AppTestSession.waitUntil("the legend") { rows.findViewHolderForAdapterPosition(0) != null }

        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppTestSession.waitUntil("the series hidden") { !series.isVisible }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppTestSession.waitUntil("the series shown") { series.isVisible }
    }

    @Test
    fun aPivotShowsItsRowsAndSums() {
        val activity = open(3019)
        idle()

        // Region by Category: each region's Furniture sales after its name, and their sum after Total
        val cells = texts(activity.findViewById(R.id.tableRecyclerView))
        val furniture = salesBy("Region", "Category" to "Furniture")
        for ((label, sum) in furniture + ("Total" to furniture.values.sum()))
            assertEquals(sum, cells[cells.indexOf(label) + 1].toDouble(), 0.005)
    }

    @Test
    fun aTableDateCellIsShownInItsColumnsFormatInAnotherLanguage() {
        val default = Locale.getDefault()
        Locale.setDefault(Locale.FRENCH)
        try {
            // the server writes the date with English month names
            assertEquals("05/03/2024", TableData().convertDateFormater("05 Mar 2024 14:30:00.000", "dd/MM/yyyy"))
        } finally {
            Locale.setDefault(default)
        }
    }

    @Test
    fun aWeekDateAcrossAClockChangeIsInItsFiscalWeek() {
        val default = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            // the fiscal year from Thursday 1 July 2021 begins with the week of 4 July; Wednesday
            // 17 November, after the clocks went back on 7 November, is in its 20th week
            val date = FormatterHelperFunction.constructTimeFormatObject(mapOf("startMonth" to 6))
            date.timestamp = 1637168400000
            assertEquals("W20 FY 2021", FormatterHelperFunction.getTimeString(date, "ABSWEEK"))
            // with the fiscal year from January, Wednesday 14 April, after the clocks went forward
            // on 14 March, is 14 weeks after Wednesday 6 January, in week 15
            val april = FormatterHelperFunction.constructTimeFormatObject(mapOf("startMonth" to 0))
            april.timestamp = 1618416000000
            assertEquals("W15 2021", FormatterHelperFunction.getTimeString(april, "ABSWEEK"))
        } finally {
            TimeZone.setDefault(default)
        }
    }

    /** Opens the report screen for a report of the server's first dashboard. */
    private fun open(reportId: Long): ReportViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportViewActivity::class.java)
            .putExtra("reportId", reportId).putExtra("dashboardId", 2001L).putExtra("isTabbed", true).putExtra("configId", 0L)
        val activity = Robolectric.buildActivity(ReportViewActivity::class.java, intent).setup().get()
        AppTestSession.waitUntil {
            val props = activity.reportPresenter.reportProperties
            props?.reportData != null && (props.metaChartType.isTable() || activity.reportPresenter.chartView != null)
        }
        return activity
    }

    /** Picks the chart type in the change-chart panel, as the user taps it, and saves it. */
    private fun changeChartTypeAndSave(activity: ReportViewActivity, type: DashboardsChartType) {
        val presenter = activity.reportPresenter
        activity.findViewById<View>(R.id.reportMoreIcon).performClick()
        activity.findViewById<View>(R.id.changeChartTypeSection).performClick()
        idle()
        val cards = activity.findViewById<RecyclerView>(R.id.chartTypesRecyclerView)
        val card = (cards.adapter as ChartTypeChangeViewAdapter).allowedchart.selectedChart.indexOf(type)
        cards.scrollToPosition(card)
        idle()
        cards.findViewHolderForAdapterPosition(card)!!.itemView.performClick()
        AppTestSession.waitUntil("the $type chart") { presenter.reportProperties?.metaChartType == type }

        activity.findViewById<View>(R.id.report_save_button).performClick()
        // a saved change closes the panel; a refused one leaves it open
        AppTestSession.waitUntil("the save") { !presenter.changeChartViewShown }
    }

    /** Whether the web chart's first data set is drawn filled. */
    private fun filled(chart: ZChart) = (chart.data.dataSets[0].dataSetOption as LineRadarDataSetOption).drawFilled

    private fun bar(chart: ZChart, label: String) = chart.data.dataSets[0].values.first { it.getxString() == label }

    /** Taps the bar of the label, then the drill button, and returns the drill dialog's view. */
    private fun drillDialog(activity: ReportViewActivity, label: String): View {
        AppTestSession.waitUntil("the chart") { !activity.isAnotherOperationInProgress() }
        activity.reportPresenter.chartView!!.let { tap(it, pointOf(it, bar(it, label))) }
        return drillButton(activity)
    }

    /** Taps the drill button and returns the drill dialog's view. */
    private fun drillButton(activity: ReportViewActivity): View {
        activity.findViewById<View>(R.id.drillData).performClick()
        idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<MyCustomDialogFragment>().single().requireView()
    }

    /** The list's row that shows the text. */
    private fun ViewGroup.rowWithText(text: String): View? = (0 until childCount).map { getChildAt(it) }
        .firstOrNull { row -> ArrayList<View>().also { row.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The texts the view and its children show. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** x label to y value of the chart's first data set. */
    private fun values(chart: ZChart): Map<String, Double> =
        chart.data.dataSets[0].values.associate { it.getxString() to it.y }

    /** Sales of the server's sample rows that hold the values in the columns, summed by a column, to the cent. */
    private fun salesBy(column: String, vararg only: Pair<String, String>): Map<String, Double> {
        val lines = File("stubs/server/data/sales.csv").readLines().filter { it.isNotBlank() }
        val head = lines[0].split(",")
        val sums = LinkedHashMap<String, java.math.BigDecimal>()
        for (cells in lines.drop(1).map { it.split(",") }) {
            if (only.any { cells[head.indexOf(it.first)] != it.second }) continue
            val key = cells[head.indexOf(column)]
            sums[key] = (sums[key] ?: java.math.BigDecimal.ZERO) + java.math.BigDecimal(cells[head.indexOf("Sales")])
        }
        return sums.mapValues { it.value.toDouble() }
    }
}
