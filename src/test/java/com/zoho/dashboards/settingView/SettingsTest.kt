/*
 * Robolectric tests for the settings screens, run against a local test server through
 * AppTestSession. Each test builds an activity, taps its views, then takes the intent the app
 * asked to start from AppTestSession.waitForStart and builds that screen itself.
 * AppTestSession.started is cleared after each capture so that a later wait or check sees only
 * newer starts. Work done off the test thread is checked with AppTestSession.waitUntil, which
 * polls either app state or the server's reply to a request.
 */
package com.zoho.dashboards.settingView

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.webkit.WebView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.dashboards.AppTestSession
import com.zoho.dashboards.SignedInSession
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.DashboardDataManager
import com.zoho.dashboards.common.DashboardsWebViewActivity
import com.zoho.dashboards.home.views.WorkspacesListActivity
import com.zoho.dashboards.launcher.view.LauncherActivity
import com.zoho.dashboards.settingView.aboutView.AboutViewActivity
import com.zoho.dashboards.settingView.defaultview.DefaultDashboardActivity
import com.zoho.dashboards.settingView.tipsView.TipsActivity
import com.zoho.dashboards.settingView.tipsView.TipsListActivity
import com.zoho.dashboards.settingView.views.PrivacyActivity
import com.zoho.dashboards.settingView.views.SettingViewActivity
import com.zoho.dashboards.settingView.views.TrashActivity
import com.zoho.dashboards.workspaceView.views.WorkspaceViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * The settings screens against the local server: default workspace, trash, night mode, tips, about
 * and the privacy links, each opened from the settings screen as the app opens it.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * JUnit applies this rule around each test in the class.
     */
    @get:Rule
    val session = SignedInSession()

    /** Starts the app through the launcher, which loads the app config and the workspaces, and creates the home screen it opens. */
    private fun startApp() {
        // setup() runs the launcher through create, start and resume; Robolectric records the home
        // screen it starts but does not run it.
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
        val intent = AppTestSession.waitForStart(WorkspacesListActivity::class.java)
        // Clearing the recorded starts keeps a later waitForStart from matching this launch again.
        AppTestSession.started.clear()
        // The home screen is only created, not started or resumed.
        Robolectric.buildActivity(WorkspacesListActivity::class.java, intent).create()
    }

    /** Taps a card of the settings screen and builds the screen that it starts. */
    private fun <T : Activity> openFromSettings(card: Int, screen: Class<T>): T {
        val settings = Robolectric.buildActivity(SettingViewActivity::class.java).setup().get()
        settings.findViewById<View>(card).performClick()
        val intent = AppTestSession.waitForStart(screen)
        AppTestSession.started.clear()
        // The captured intent carries the extras the app chose, so the built screen sees the same
        // input as in the app.
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** Lays the list out and returns the row whose text view shows the text. */
    private fun row(list: RecyclerView, label: Int, text: String): View {
        var found: View? = null
        AppTestSession.waitUntil("the row $text") {
            // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView bind its
            // visible rows as children. This is repeated on each poll because the adapter's data
            // may arrive later. Rows beyond that height are not bound, so they cannot be found.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // A row matches only when its label's text equals the given text exactly.
            found = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(label)?.text?.toString() == text }
            found != null
        }
        return found!!
    }

    /**
     * Reads the default the server holds, at data.appConfig.preferences.defaultDashboard in the
     * appconfig reply.
     */
    private fun serverDefaultWorkspace(): Long =
        AppTestSession.serverRequest("common/appconfig").getJSONObject("data").getJSONObject("appConfig").getJSONObject("preferences").getLong("defaultDashboard")

    /**
     * Picks a row of the default-workspace screen and waits until the server keeps the choice and the app has
     * taken the saved config (after which it sends the workspace's own default request).
     */
    private fun chooseDefault(screen: DefaultDashboardActivity, name: String, expected: Long) {
        row(screen.findViewById(R.id.recycler_view), R.id.dashboardnamelabel, name)
            .findViewById<View>(R.id.defaultdashboardcard).performClick()
        // The wait ends only when the app's config and the server both show the expected id, so
        // neither side can lag behind the other.
        AppTestSession.waitUntil("the default workspace $expected") {
            AppProperties.appConfig.preferences.defaultDashboard == expected && serverDefaultWorkspace() == expected
        }
    }

    @Test
    fun theDefaultWorkspaceIsSetAndClearedAndTheAppOpensItAtStart() {
        AppProperties.showDefaultWorkspace = true // as in a new process; opening a workspace screen clears it
        startApp()
        val screen = openFromSettings(R.id.defaultDashboard_card, DefaultDashboardActivity::class.java)
        // 1002 is the server's id for the workspace named Operations.
        chooseDefault(screen, "Operations", 1002)
        // A new settings screen is built so its default label is read after the change.
        val settings = Robolectric.buildActivity(SettingViewActivity::class.java).setup().get()
        AppTestSession.waitUntil("the default's name in settings") {
            settings.findViewById<TextView>(R.id.defaultDashboardValue).text.toString() == "Operations"
        }

        // With a default saved, the second launch also starts the workspace screen, and its intent
        // carries that workspace's id. A missing extra would read as 0.
        startApp()
        val opened = AppTestSession.waitForStart(WorkspaceViewActivity::class.java)
        assertEquals(1002L, opened.getLongExtra("workspaceId", 0))

        // The row labelled with the settings' default-value string clears the default, which the
        // app and the server store as -1.
        chooseDefault(screen, screen.getString(R.string.settingsView_defaultWorkspace_value), -1)
        // Clearing first means the check below sees only the starts from this launch.
        AppTestSession.started.clear()
        startApp()
        assertFalse(AppTestSession.started.any { it.component?.className == WorkspaceViewActivity::class.java.name })
    }

    @Test
    fun trashListsTheDeletedDashboardsAndRestoresOne() {
        // Deletes dashboards 2001 and 2002 on the server before the trash screen loads.
        AppTestSession.serverRequest("dashboards?ids=2001,2002", "DELETE")
        val trash = openFromSettings(R.id.trash, TrashActivity::class.java)
        val list = trash.findViewById<RecyclerView>(R.id.trashList)
        row(list, R.id.dashboardName, "Sales Overview")
        // A long click selects the row, and the recover button then acts on that selection.
        row(list, R.id.dashboardName, "Regional Review").performLongClick()
        trash.findViewById<View>(R.id.recover_button).performClick()

        // Once Regional Review is restored, only Sales Overview should remain in the screen's
        // list.
        AppTestSession.waitUntil("the restore") { trash.trashDataList.map { it.name } == listOf("Sales Overview") }
        // The server's trash must agree with the screen: one entry, id 2001.
        val inTrash = AppTestSession.serverRequest("dashboards/trashview").getJSONObject("data").getJSONArray("dashboardList")
        assertEquals(1, inTrash.length())
        assertEquals(2001L, inTrash.getJSONObject(0).getLong("dashboardId"))
        assertTrue(AppTestSession.serverRequest("dashboards").toString().contains("Regional Review"))
    }

    @Test
    fun nightModeSwitchIsKeptAndTheColoursFollowIt() {
        startApp()
        assertFalse(AppProperties.isNightMode)
        val settings = Robolectric.buildActivity(SettingViewActivity::class.java).setup().get()
        val switch = settings.findViewById<SwitchCompat>(R.id.themeSwitch)
        // The pressed state makes the click look like a user tap. The next test covers a change
        // made without a press.
        switch.isPressed = true
        switch.performClick()

        // Polls the server's appconfig until nightMode is true.
        AppTestSession.waitUntil("the server's night mode") {
            AppTestSession.serverRequest("common/appconfig").getJSONObject("data").getJSONObject("appConfig").getJSONObject("preferences").getBoolean("nightMode")
        }
        var stored: Boolean? = null
        AppTestSession.waitUntil("the stored night mode") {
            // The database read reports through a callback, so the result is copied out and
            // checked on a later poll.
            DashboardDataManager.getDashboardDBHelper().retriveAppConfigFromDB { stored = it.preferences.nightMode }
            stored == true
        }
        val again = Robolectric.buildActivity(SettingViewActivity::class.java).setup().get()
        // A freshly built settings screen must show the switch as on and use the night background
        // colour.
        assertTrue(again.findViewById<SwitchCompat>(R.id.themeSwitch).isChecked)
        assertEquals(0xFF202020.toInt(), (again.findViewById<ScrollView>(R.id.scrollView).background as ColorDrawable).color)
        // The home card fill colour follows the same night value.
        assertEquals(0xFF202020.toInt(), AppProperties.homeCardFillColor)
        AppProperties.nightModeChanged = false // the redraw it asks of the home screen, which is not open here
    }

    @Test
    fun aCardOpensAfterTheThemeSwitchChangesWithoutATap() {
        val settings = Robolectric.buildActivity(SettingViewActivity::class.java).setup().get()
        settings.findViewById<SwitchCompat>(R.id.themeSwitch).toggle() // as an accessibility action does, with no press
        // The tips card must still open after the unpressed change.
        settings.findViewById<View>(R.id.tips).performClick()
        AppTestSession.waitForStart(TipsListActivity::class.java)
    }

    @Test
    fun tipsListOpensTheTipsOfAChart() {
        val tipsList = openFromSettings(R.id.tips, TipsListActivity::class.java)
        val list = tipsList.findViewById<RecyclerView>(R.id.tipslist_recycler)
        // The tips list holds 19 rows.
        assertEquals(19, list.adapter!!.itemCount)
        row(list, R.id.tipslabel, tipsList.getString(R.string.tipsView_chart_title_bar)).findViewById<View>(R.id.tipslistCard).performClick()

        val intent = AppTestSession.waitForStart(TipsActivity::class.java)
        // Tapping the bar-chart row passes "Bar" as the chart_type extra.
        assertEquals("Bar", intent.getStringExtra("chart_type"))
        val tips = Robolectric.buildActivity(TipsActivity::class.java, intent).setup().get()
        assertEquals(tips.getString(R.string.tipsViewList_option_barChartTips), tips.findViewById<TextView>(R.id.tipsTitle).text.toString())
        // The bar-chart tips screen lists 8 tips.
        assertEquals(8, tips.findViewById<RecyclerView>(R.id.tipsrecycler).adapter!!.itemCount)
    }

    @Test
    fun settingsShowsTheAppVersion() {
        val settings = Robolectric.buildActivity(SettingViewActivity::class.java).setup().get()
        val info = settings.findViewById<TextView>(R.id.appinfolabel).text.toString()
        // The label must start with the version prefix string followed by "1.0 | ". The full text
        // is passed as the failure message.
        assertTrue(info, info.startsWith(settings.getString(R.string.settingsView_FeedBack_AppVersion) + "1.0 | "))
        val (name, email) = listOf(R.id.username, R.id.useremailid).map { settings.findViewById<TextView>(it) }
        // A nonzero name height proves layout ran, so the position checks compare real bounds.
        assertTrue("the email is under the name", name.height > 0 && email.top >= name.bottom && email.left == name.left)
    }

    @Test
    fun aboutNamesTheAppAndListsItsKeyPoints() {
        val about = openFromSettings(R.id.about, AboutViewActivity::class.java)
        val name = about.getString(R.string.aboutView_Dashboards_AppName)
        assertEquals(name, about.findViewById<TextView>(R.id.appTitleLabel).text.toString())
        // Each newline-separated line of the key-points string counts as one point. For example,
        // three lines need three rows in the list.
        val points = about.getString(R.string.aboutView_keyPoints_Title).split("\n").size
        assertEquals(points, about.findViewById<RecyclerView>(R.id.aboutVieyKeyPointsListView).adapter!!.itemCount)
    }

    @Test
    fun privacyLinksOpenTheTermsAndThePolicy() {
        val privacy = openFromSettings(R.id.privacy, PrivacyActivity::class.java)
        // Each card is paired with the URL it must open: terms of service, then the privacy
        // policy.
        for ((card, url) in listOf(R.id.termsodservicecard to AppProperties.termsOfServiceUrl, R.id.privacypolicycard to AppProperties.privcyPolicyUrl)) {
            privacy.findViewById<View>(card).performClick()
            val intent = AppTestSession.waitForStart(DashboardsWebViewActivity::class.java)
            // Clearing after each capture lets the next iteration's wait match only the second
            // card's start.
            AppTestSession.started.clear()
            assertEquals(url, intent.getStringExtra("url"))
            val page = Robolectric.buildActivity(DashboardsWebViewActivity::class.java, intent).setup().get()
            val webView = page.findViewById<WebView>(R.id.webview)
            // Only the paths are compared, so host or query differences between the passed URL and
            // the one the WebView loaded do not fail the test.
            assertEquals(URL(url).path, URL(shadowOf(webView).lastLoadedUrl).path)
        }
    }
}
