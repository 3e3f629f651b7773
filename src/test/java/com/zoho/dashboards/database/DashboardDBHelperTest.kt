/*
 * Tests the database helper under Robolectric. Each test parses replies shaped like the server's
 * with Gson or JSONObject, writes them through the helper's callback-style write methods, then
 * reads them back through its retrieve methods and checks ids, names, order and flags. Every
 * helper call goes through await, which runs the main looper until the callback answers. Any
 * direct DAO access goes through onWorker, because the test thread is the main thread. The helper
 * comes from DashboardDataManager's shared instance, so tests keep apart by mostly using their own
 * id ranges.
 */
package com.zoho.dashboards.database

import android.os.Looper
import com.google.gson.Gson
import com.zoho.dashboards.common.DashboardDataManager
import com.zoho.dashboards.common.SessionHelperFunctions
import com.zoho.dashboards.dataModals.DashboardProperties
import com.zoho.dashboards.dataModals.ReportMeasurementSize
import com.zoho.dashboards.dataModals.ReportProperties
import com.zoho.dashboards.dataModals.WorkSpaceProperties
import com.zoho.dashboards.dataModals.WorkspacesListProperties
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class DashboardDBHelperTest {

    /**
     * The DAO behind the helper. Tests use it only to change or inspect rows directly, such as
     * ageing a report or checking that a table is empty, and always through onWorker.
     */
    private lateinit var dao: DashboardDatabaseDOA
    /**
     * The interface under test. Its write and retrieve methods report through callbacks rather
     * than return values.
     */
    private lateinit var helper: DashboardDBHelperInterface

    /** AppDelegate opens the database through DashboardDataManager when the app starts. */
    @Before
    fun openDatabase() {
        // Uses the shared helper instead of building one, so the tests run against the same
        // database instance the app uses.
        helper = DashboardDataManager.dashboardDBHelper
        dao = helper.dashboardDatabaseDOA
    }

    @Test
    fun workspaceListFromServerReplyIsReadBack() {
        // Workspace 101 is in the user's own list and 102 is in the shared list with isFavourite
        // true. The assertions expect both in workspaces, but only 102 in sharedWorkspaces and
        // favoritesWorkspaces.
        writeWorkspaces("""{"myWorkspaceList":[{"workspaceId":"101","workspaceName":"Sales","workspaceDesc":"","createdBy":"Me"}],
            "sharedWorkspaceList":[{"workspaceId":"102","workspaceName":"Finance","workspaceDesc":"","createdBy":"ann@localhost","isFavourite":true}]}""")
        val stored = await<WorkspacesListProperties> { helper.retrieveWorkspaceListFromDB(it) }
        // The pairs are sorted before comparing, so this test does not pin the order in which
        // stored workspaces come back.
        assertEquals(listOf("101" to "Sales", "102" to "Finance"), stored.workspaces.map { it.id to it.name }.sortedBy { it.first })
        assertEquals(listOf("102"), stored.sharedWorkspaces.map { it.id })
        assertEquals(listOf("102"), stored.favoritesWorkspaces.map { it.id })

        // A later reply drops 101 and renames 102: the stale row goes, the kept one is updated.
        writeWorkspaces("""{"myWorkspaceList":[{"workspaceId":"102","workspaceName":"Finance 2024","workspaceDesc":"","createdBy":"Me"}]}""")
        val updated = await<WorkspacesListProperties> { helper.retrieveWorkspaceListFromDB(it) }
        // A single-element list shows that 101 was removed rather than kept alongside the renamed
        // 102.
        assertEquals(listOf("102" to "Finance 2024"), updated.workspaces.map { it.id to it.name })
    }

    @Test
    fun dashboardWithLayoutAndReportsIsStoredAndReadBack() {
        // Stores workspace 201 first, so the dashboard's workspaceId refers to a stored workspace.
        writeWorkspaces("""{"myWorkspaceList":[{"workspaceId":"201","workspaceName":"Ops","workspaceDesc":"","createdBy":"Me"}]}""")
        // One measurement is shared by both report configs, with portrait and landscape sizes for
        // phone and tablet.
        val size = """{"portrait":{"iphone_height":4,"iphone_width":12,"ipad_height":3,"ipad_width":6},"landscape":{"iphone_height":9,"iphone_width":6,"ipad_height":4,"ipad_width":4}}"""
        val dashboard = DashboardProperties()
        // Report 311 sits at layout index 1 and 312 at index 0, so index order is the reverse of
        // the reportlist order.
        dashboard.parseDashboardData(JSONObject("""{"dashboardId":"301","workspaceId":"201","dashboardName":"Weekly",
            "reportlist":[{"viewId":"311","databaseId":"201","title":"Orders"},{"viewId":"312","databaseId":"201","title":"Returns"}],
            "layoutJson":{"id":301,"theme_id":1,"report_config":[{"layout_id":1,"index":1,"id":311,"measurement":$size},
                                                                {"layout_id":2,"index":0,"id":312,"measurement":$size}]}}"""))
        // The write callback carries no value, so await completes with Unit.
        await<Unit> { done -> helper.writeDashboardToDB(dashboard) { done(Unit) } }

        // 301L matches the dashboardId "301" in the reply. The !! fails the test if nothing was
        // stored.
        val stored = await<DashboardProperties?> { helper.retrieveDashboardFromDB(301L, it) }!!
        assertEquals("Weekly" to "201", stored.name to stored.wid)
        assertFalse(stored.shouldFetchData)
        // Reports come back in layout index order: 312 (index 0) before 311 (index 1), although
        // reportlist named 311 first.
        assertEquals(listOf("312" to "Returns", "311" to "Orders"), stored.reports!!.map { it.id to it.name })
        assertEquals(listOf(312L, 311L), stored.layoutJson!!.report_config!!.sortedBy { it.index }.map { it.id })
    }

    @Test
    fun newWorkspaceIsStoredWithItsDashboards() {
        // The workspace view reply, split into dashboards and reports as the remote data manager does.
        val view = Gson().fromJson("""{"viewList":[{"viewId":"902","workspaceId":"901","viewName":"Pipeline","viewType":"Dashboard"},
            {"viewId":"903","workspaceId":"901","viewName":"Deals","viewType":"Table"}]}""", WorkspacesListProperties::class.java)
        // The assertions expect this to split viewList by viewType: Dashboard 902 into dashboards
        // and Table 903 into reports.
        view.prepareWorkspaceInfo(901L)
        // The workspace as the workspace-list reply gives it, not yet stored.
        val list = Gson().fromJson("""{"myWorkspaceList":[{"workspaceId":"901","workspaceName":"Sales","workspaceDesc":"","createdBy":"Me"}]}""",
            WorkspacesListProperties::class.java)
        // prepare() runs before reading workspaces, the same step writeWorkspaces takes.
        list.prepare()
        val workspace = list.workspaces.single()
        workspace.dashboards = view.dashboards
        workspace.reports = view.reports
        // Writes one workspace that has not been stored before, with the dashboards and reports
        // attached.
        await<Unit> { done -> helper.writeWorkspaceToDB(workspace) { done(Unit) } }

        val stored = await<WorkSpaceProperties?> { helper.retrieveWorkspaceFromDB(901L, it) }!!
        assertEquals(listOf("903"), stored.reports!!.map { it.id })
        assertEquals(listOf("902" to "Pipeline"), stored.dashboards!!.map { it.id to it.name })
    }

    @Test
    fun customisedLandscapeSizesAreKeptWhenPortraitIsDefault() {
        val dashboard = DashboardProperties()
        dashboard.parseDashboardData(JSONObject("""{"dashboardId":"401","workspaceId":"201","dashboardName":"Weekly",
            "reportlist":[{"viewId":"411","databaseId":"201","title":"Orders"}],
            "layoutJson":{"id":401,"theme_id":1,"report_config":[{"layout_id":1,"index":0,"id":411,"measurement":
                {"portrait":{"iphone_height":4,"iphone_width":12,"ipad_height":3,"ipad_width":6},
                 "landscape":{"iphone_height":5,"iphone_width":12,"ipad_height":5,"ipad_width":8}}}]}}"""))
        val layout = dashboard.layoutJson!!
        // Runs without a database write and changes the layout in place, which is why the
        // assertions read the same layout object.
        helper.validateLayoutSizes(dashboard.reports!!, layout)

        val measurement = layout.report_config!!.single().measurement
        // Portrait came in as 4, 12, 3, 6 and is expected as ReportMeasurementSize(4, 12, 4, 12).
        // Landscape keeps exactly the customised 5, 12, 5, 8 it was given.
        assertEquals(ReportMeasurementSize(4, 12, 4, 12), measurement.portrait)
        assertEquals(ReportMeasurementSize(5, 12, 5, 8), measurement.landscape)
    }

    @Test
    fun cachedReportOlderThanFiveMinutesIsFetchedAgain() {
        writeWorkspaces("""{"myWorkspaceList":[{"workspaceId":"501","workspaceName":"Finance","workspaceDesc":"","createdBy":"Me"}]}""")
        val report = Gson().fromJson("""{"viewId":"601","databaseId":"501","title":"Revenue"}""", ReportProperties::class.java)
        // The cached payload, which must come back unchanged while the row is fresh.
        report.jsonString = """{"rows":3}"""
        await<Unit> { done -> helper.writeReportToDB(report) { done(Unit) } }

        // Uses the same 601L, 0L pair that the DAO's getReport takes below.
        val fresh = await<ReportProperties?> { helper.retrieveReportFromDB(601L, 0L, it) }!!
        // Just written, so the row is within the five-minute window and no fetch is asked for.
        assertFalse(fresh.shouldFetchdata)
        assertEquals(report.jsonString, fresh.jsonString)

        onWorker {
            val entity = dao.getReport(601L, 0L)
            // 5 * 60 * 1000 + 1000 = 301000 ms, which puts lastUpdatedAt one second past the
            // five-minute mark.
            entity.lastUpdatedAt = System.currentTimeMillis() - 5 * 60 * 1000 - 1000
            dao.update(entity)
        }
        val stale = await<ReportProperties?> { helper.retrieveReportFromDB(601L, 0L, it) }!!
        assertTrue(stale.shouldFetchdata)
    }

    @Test
    fun signingOutClearsTheTables() {
        writeWorkspaces("""{"myWorkspaceList":[{"workspaceId":"701","workspaceName":"HR","workspaceDesc":"","createdBy":"Me"}]}""")
        val report = Gson().fromJson("""{"viewId":"801","databaseId":"701","title":"Headcount"}""", ReportProperties::class.java)
        await<Unit> { done -> helper.writeReportToDB(report) { done(Unit) } }
        // Writes the app config, so that table holds data before sign-out.
        await<Unit> { done -> helper.updateAppConfig { done(Unit) } }

        SessionHelperFunctions.resetUserDetailsAndOpenLoginView()

        // Sign-out doesn't wait for the clear, so the tables are read until the workspaces are gone.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls the workspace table on a worker and idles the main looper on each turn, under the
        // 10-second deadline.
        while (onWorker { dao.getWorkspacesList()!!.isNotEmpty() }) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < deadline) { "signing out left the workspaces in place" }
        }
        // Once the tables are cleared, the retrieve answers null, and await tells that null apart
        // from no answer.
        assertNull(await<ReportProperties?> { helper.retrieveReportFromDB(801L, 0L, it) })
        assertEquals(0, onWorker { dao.getAppConfig() }!!.size)
    }

    /** Parses a workspace-list reply the way the launcher does and writes it through the helper. */
    private fun writeWorkspaces(data: String) {
        val properties = Gson().fromJson(data, WorkspacesListProperties::class.java)
        // prepare() must run before the write, as in the launcher's parsing.
        properties.prepare()
        await<Unit> { done -> helper.writeWorkspacesListToDB(properties) { done(Unit) } }
    }

    /** Room refuses queries on the main thread, which is the test's thread here. */
    private fun <T> onWorker(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable { block() }).get()

    /** Runs the main looper until the helper's callback answers (the helper posts to Main and IO). */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        // A unique sentinel, so that a callback answering null (for example, no stored row) is not
        // mistaken for "not answered yet".
        val pending = Any()
        val answer = AtomicReference<Any?>(pending)
        // The callback may fire synchronously or later on an IO thread. AtomicReference makes its
        // value visible to this thread either way.
        call { answer.set(it) }
        val deadline = System.currentTimeMillis() + 10_000
        while (answer.get() === pending) {
            // Runs the work the helper posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < deadline) { "the database helper did not answer" }
            // A short sleep gives IO threads time to progress instead of spinning.
            Thread.sleep(2)
        }
        // The cast is unchecked, so a wrong T only shows up as a ClassCastException at the caller.
        @Suppress("UNCHECKED_CAST")
        return answer.get() as T
    }
}
