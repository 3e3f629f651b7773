package com.zoho.dashboards.home

import com.zoho.dashboards.AppTestSession
import com.zoho.dashboards.home.views.WorkspacesListActivity
import com.zoho.dashboards.home.views.WorkspacesListScrollContainerAdapter
import com.zoho.dashboards.launcher.view.LauncherActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home screen against the local server: a signed-in start opens it with its three tabs filled. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun startServer() = AppTestSession.startServer()

    @After
    fun stopServer() = AppTestSession.stopServer()

    /** Signs in to the cloud stand-in, starts the app and opens the home screen it asks for. */
    private fun openHome(): WorkspacesListActivity {
        AppTestSession.signIn()
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val intent = AppTestSession.waitForStart(WorkspacesListActivity::class.java)
        return Robolectric.buildActivity(WorkspacesListActivity::class.java, intent).setup().get()
    }

    @Test
    fun signedInStartOpensHomeWithItsThreeTabsFilled() {
        val home = openHome()
        val adapter = home.workspacesListPageContainer.adapter as WorkspacesListScrollContainerAdapter
        AppTestSession.waitUntil("the tabs to fill") {
            adapter.workspacesSectionAdapter.currentList.any { it.name == "Operations" } &&
                adapter.favouritesSectionAdapter.currentList.any { it.name == "Sales Analysis" } &&
                adapter.dashboardsSectionAdapter.currentList.any { it.dashboardEntity.name == "Sales Overview" }
        }
    }
}
