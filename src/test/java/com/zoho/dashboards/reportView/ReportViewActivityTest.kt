package com.zoho.dashboards.reportView

import android.content.Intent
import android.os.Looper
import com.zoho.dashboards.common.SessionHelperFunctions
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The report screen's jobs, through ReportViewActivity, against the local server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReportViewActivityTest {
    companion object {
        private lateinit var server: LocalServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = LocalServer.start(0)
            System.setProperty("dashboards.server", server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    @Before
    fun signIn() {
        var signedIn = false
        SessionHelperFunctions.openCloudSignInView { ok, _ -> signedIn = ok }
        waitUntil { signedIn }
    }

    @Test
    fun aTableReportPagesToItsNextRows() {
        val activity = open(3011)

        // the first page holds 20 rows; binding the rows asks for the ones after them
        waitUntil { (activity.reportPresenter.reportProperties?.reportData?.tableData?.endRow ?: 0) > 20 }
        val table = activity.reportPresenter.reportProperties!!.reportData!!.tableData
        assertTrue(table.rowDatas!!.size > 20)
    }

    /** Opens the report screen for a report of the server's first dashboard. */
    private fun open(reportId: Long): ReportViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportViewActivity::class.java)
            .putExtra("reportId", reportId).putExtra("dashboardId", 2001L).putExtra("isTabbed", true).putExtra("configId", 0L)
        val activity = Robolectric.buildActivity(ReportViewActivity::class.java, intent).setup().get()
        waitUntil {
            val props = activity.reportPresenter.reportProperties
            props?.reportData != null && (props.metaChartType.isTable() || activity.reportPresenter.chartView != null)
        }
        return activity
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
