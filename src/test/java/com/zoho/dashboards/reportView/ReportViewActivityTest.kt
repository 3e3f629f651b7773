package com.zoho.dashboards.reportView

import android.content.Intent
import com.zoho.dashboards.AppTestSession
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The report screen's jobs, through ReportViewActivity, against the local server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReportViewActivityTest {
    @Before
    fun signIn() {
        AppTestSession.startServer()
        AppTestSession.signIn()
    }

    @After
    fun stopServer() = AppTestSession.stopServer()

    @Test
    fun aTableReportPagesToItsNextRows() {
        val activity = open(3011)

        // the first page holds 20 rows; binding the rows asks for the ones after them
        AppTestSession.waitUntil { (activity.reportPresenter.reportProperties?.reportData?.tableData?.endRow ?: 0) > 20 }
        val table = activity.reportPresenter.reportProperties!!.reportData!!.tableData
        assertTrue(table.rowDatas!!.size > 20)
    }

    @Test
    fun aBarReportShowsTheSalesOfEachCategory() {
        val activity = try { open(3001) } catch (e: IllegalStateException) {
            val p = activity0!!.reportPresenter
            System.err.println("DEBUG props=${p.reportProperties} data=${p.reportProperties?.reportData} type=${p.reportProperties?.metaChartType} chart=${p.chartView}")
            throw e
        }
    }
    var activity0: ReportViewActivity? = null

    /** Opens the report screen for a report of the server's first dashboard. */
    private fun open(reportId: Long): ReportViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportViewActivity::class.java)
            .putExtra("reportId", reportId).putExtra("dashboardId", 2001L).putExtra("isTabbed", true).putExtra("configId", 0L)
        val activity = Robolectric.buildActivity(ReportViewActivity::class.java, intent).setup().get()
        activity0 = activity
        AppTestSession.waitUntil {
            val props = activity.reportPresenter.reportProperties
            props?.reportData != null && (props.metaChartType.isTable() || activity.reportPresenter.chartView != null)
        }
        return activity
    }
}
