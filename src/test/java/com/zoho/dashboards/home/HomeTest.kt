package com.zoho.dashboards.home

import android.content.Intent
import android.os.Looper
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.SessionHelperFunctions
import com.zoho.dashboards.home.views.WorkspacesListActivity
import com.zoho.dashboards.home.views.WorkspacesListScrollContainerAdapter
import com.zoho.dashboards.launcher.view.LauncherActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home screen against the local server: a signed-in start opens it with its three tabs filled. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private lateinit var server: LocalServer
    private val started = mutableListOf<Intent>()

    @Before
    fun startServer() {
        server = LocalServer.start(0)
        System.setProperty("dashboards.server", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("dashboards.server")
        SessionHelperFunctions.clearUserPreferences()
        AppProperties.domainURL = null
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun waitForStart(activity: Class<*>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil("${activity.simpleName} to start") {
            generateSequence { app.nextStartedActivity }.forEach { started.add(it) }
            started.any { it.component?.className == activity.name }
        }
        return started.first { it.component?.className == activity.name }
    }

    /** Signs in to the cloud stand-in, starts the app and opens the home screen it asks for. */
    private fun openHome(): WorkspacesListActivity {
        var signedIn: Boolean? = null
        SessionHelperFunctions.openCloudSignInView { isSignedIn, _ -> signedIn = isSignedIn }
        waitUntil("the sign-in") { signedIn != null }
        assertTrue(signedIn!!)
        AppProperties.domainURL = null
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val intent = waitForStart(WorkspacesListActivity::class.java)
        return Robolectric.buildActivity(WorkspacesListActivity::class.java, intent).setup().get()
    }

    @Test
    fun signedInStartOpensHomeWithItsThreeTabsFilled() {
        val home = openHome()
        val adapter = home.workspacesListPageContainer.adapter as WorkspacesListScrollContainerAdapter
        waitUntil("the tabs to fill") {
            adapter.workspacesSectionAdapter.currentList.any { it.name == "Operations" } &&
                adapter.favouritesSectionAdapter.currentList.any { it.name == "Sales Analysis" } &&
                adapter.dashboardsSectionAdapter.currentList.any { it.dashboardEntity.name == "Sales Overview" }
        }
    }
}
