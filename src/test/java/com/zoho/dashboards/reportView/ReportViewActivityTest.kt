package com.zoho.dashboards.reportView

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.charts.plot.charts.ZChart
import com.zoho.dashboards.AppTestSession
import com.zoho.dashboards.SignedInSession
import com.zoho.dashboards.R
import com.zoho.dashboards.common.FilterUtils
import com.zoho.dashboards.dataModals.DashboardsChartType
import com.zoho.dashboards.dataModals.Filter
import com.zoho.dashboards.settingView.tipsView.TipsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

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
    fun aBarDrillsDownIntoAColumnAndTheDrillPathLeadsBack() {
        val activity = open(3001)
        val presenter = activity.reportPresenter
        val drill = presenter.drillHandler!!
        AppTestSession.await<Boolean> { done -> drill.getDynamicDrillColumnData(presenter.reportProperties!!) { loaded, _ -> done(loaded) } }
        val region = presenter.reportProperties!!.reportData!!.chartData.dynamicDrillInfo!!.flatMap { it.drillInfos }.first { it.displayName == "Region" }

        // Furniture into Region, then East into the next column of its hierarchy
        drill.drillPerformed(presenter.reportProperties!!, bar(presenter.chartView!!, "Furniture"), region)
        AppTestSession.waitUntil("the drill into Region") { presenter.chartView?.let { values(it) } == salesBy("Region", "Category" to "Furniture") }
        drill.drillPerformed(presenter.reportProperties!!, bar(presenter.chartView!!, "East"))
        AppTestSession.waitUntil("the drill into Country") { presenter.reportProperties?.reportData?.chartData?.drillInfoArray?.size == 2 }

        // a tap on the path's first item leads back
        val path = activity.findViewById<RecyclerView>(R.id.drillPathView)
        AppTestSession.waitUntil("the drill path") { !activity.isAnotherOperationInProgress() && path.adapter?.itemCount == 2 }
        AppTestSession.waitUntil("the path's first item") { path.findViewHolderForAdapterPosition(0) != null }
        path.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppTestSession.waitUntil("the way back") { presenter.chartView?.let { values(it) } == salesBy("Region", "Category" to "Furniture") }
    }

    @Test
    fun aChangedChartTypeIsSaved() {
        val activity = open(3001)
        val presenter = activity.reportPresenter
        activity.findViewById<View>(R.id.reportMoreIcon).performClick()
        activity.findViewById<View>(R.id.changeChartTypeSection).performClick()
        idle()
        val cards = activity.findViewById<RecyclerView>(R.id.chartTypesRecyclerView)
        val line = (cards.adapter as ChartTypeChangeViewAdapter).allowedchart.selectedChart.indexOf(DashboardsChartType.Line)
        cards.scrollToPosition(line)
        idle()
        cards.findViewHolderForAdapterPosition(line)!!.itemView.performClick()
        AppTestSession.waitUntil("the line chart") { presenter.reportProperties?.metaChartType == DashboardsChartType.Line }

        activity.findViewById<View>(R.id.report_save_button).performClick()
        // a saved change closes the panel; a refused one leaves it open
        AppTestSession.waitUntil("the save") { !presenter.changeChartViewShown }

        // opened again, the server hands the report out as a line chart
        assertEquals(DashboardsChartType.Line, open(3001).reportPresenter.reportProperties!!.reportData!!.chartType)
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

    private fun bar(chart: ZChart, label: String) = chart.data.dataSets[0].values.first { it.getxString() == label }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** x label to y value of the chart's first data set. */
    private fun values(chart: ZChart): Map<String, Double> =
        chart.data.dataSets[0].values.associate { it.getxString() to it.y }

    /** Sales of the server's sample rows that hold the value in the column, summed by a column, to the cent. */
    private fun salesBy(column: String, only: Pair<String, String>? = null): Map<String, Double> {
        val lines = File("stubs/server/data/sales.csv").readLines().filter { it.isNotBlank() }
        val head = lines[0].split(",")
        val sums = LinkedHashMap<String, java.math.BigDecimal>()
        for (cells in lines.drop(1).map { it.split(",") }) {
            if (only != null && cells[head.indexOf(only.first)] != only.second) continue
            val key = cells[head.indexOf(column)]
            sums[key] = (sums[key] ?: java.math.BigDecimal.ZERO) + java.math.BigDecimal(cells[head.indexOf("Sales")])
        }
        return sums.mapValues { it.value.toDouble() }
    }
}
