/*
 * Checks that favouriting a workspace through DashboardUtils.performOperation changes the local
 * database at once, that the server's own list then shows the workspace as a favourite, and that
 * the local change is undone when the server rejects the operation. Two workspace rows are written
 * locally first from the same JSON, differing only in id. The favourite helper turns the
 * operation's callback into a pair of the request flag and the error type.
 */
package com.zoho.dashboards.common

import com.google.gson.Gson
import com.zoho.dashboards.AppTestSession
import com.zoho.dashboards.SignedInSession
import com.zoho.dashboards.AppTestSession.await
import com.zoho.dashboards.dataModals.WorkSpaceProperties
import com.zoho.dashboards.home.views.ListDataType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Favouriting a workspace through DashboardUtils.performOperation against the local server: the
 * local database takes the change at once, and takes it back when the server refuses it.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardUtilsTest {

    @get:Rule
    val session = SignedInSession()

    @Test
    fun favouriteIsStoredAndRolledBackWhenTheServerRefuses() {
        val helper = DashboardDataManager.dashboardDBHelper
        // 1002 is a workspace of the server; 1999 is known only to the local database.
        for (id in listOf(1002L, 1999L)) {
            val workspace = Gson().fromJson(workspaceJson(id), WorkSpaceProperties::class.java)
            // await blocks until the callback hands over its value, so both rows are in the
            // database before any operation runs.
            await<Unit> { done -> helper.writeWorkspaceToDB(workspace) { done(Unit) } }
        }

        assertEquals(true to ErrorType.None, favourite(1002))
        // Re-read from the database, which shows the flag was written locally rather than only
        // kept in memory.
        assertTrue(await<WorkSpaceProperties?> { done -> helper.retrieveWorkspaceFromDB(1002) { done(it) } }!!.isFavorite)
        val serverList = await<JSONObject?> { done ->
            NetworkHandler().sendRequestWith("${AppProperties.hostName}/workspace", HTTPMethod.GET) { json, _, _ -> done(json) }
        }!!.getJSONObject("data").getJSONArray("myWorkspaceList")
        // Looks up workspace 1002 in the server's own listing, to confirm the server also stored
        // the favourite.
        val served = (0 until serverList.length()).map { serverList.getJSONObject(it) }.first { it.getString("workspaceId") == "1002" }
        assertTrue(served.getBoolean("isFavourite"))

        // The server does not know 1999, so the operation fails with ResponseError. Reading the
        // row back shows the local favourite was reversed.
        assertEquals(false to ErrorType.ResponseError, favourite(1999))
        assertFalse(await<WorkSpaceProperties?> { done -> helper.retrieveWorkspaceFromDB(1999) { done(it) } }!!.isFavorite)
    }

    /** A workspace as the server lists it (GET /workspace), not yet a favourite. */
    private fun workspaceJson(id: Long) = """{"workspaceId":"$id","workspaceName":"Workspace $id","workspaceDesc":"",
        "createdBy":"sam.rivera@example.com","dataModifiedBy":"sam.rivera@example.com","isFavourite":false,"isDefault":false,
        "isShared":false,"createdTime":1700000000000,"lastAccessedTime":1700000000000,"modifiedTime":0,"zdSharedBy":"",
        "isUserPhotoExist":false,"zuid":70000000001}"""

    private fun favourite(id: Long): Pair<Boolean, ErrorType> = await { done ->
        val modal = DashboardUtils.OperationModal().apply { workspaceId = id; idNamePair = mutableMapOf(id to "Workspace $id") }
        // Only the callback's first argument, the request flag, and its third, the error type, are
        // used.
        DashboardUtils.performOperation(modal, DashboardOperation.Favorite, ListDataType.Workspaces) { request, _, error, _ -> done(request to error) }
    }
}
