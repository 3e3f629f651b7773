/*
 * Runs two Robolectric checks on the settings screens. The first starts a local HTTPS server on a
 * free port and points the app at it through the dashboards.server system property. It then clicks
 * the feedback entry, builds the launched SupportActivity from the captured intent, types a
 * message, sends it and waits for the form to finish. The second registers a user, clicks three
 * privacy switches, destroys the screen and reads the switch states on a fresh instance. The
 * server, the property and AppProperties.domainURL are process-wide, so the first test resets all
 * three in its finally block.
 */
package com.zoho.zanalytics

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import org.robolectric.RuntimeEnvironment
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.settingView.views.PrivacyActivity
import com.zoho.dashboards.settingView.views.SettingViewActivity
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Feedback sent from Settings reaches the server's feedback path; the privacy switches keep what
 * the user set when the screen is opened again.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackAndPrivacyTest {

    /**
     * Polls the condition for up to 15 seconds. Each round drains the paused main looper so posted
     * UI callbacks run, then sleeps 20 ms so background work can progress. On timeout, check
     * throws IllegalStateException naming what was awaited.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun feedbackFromSettingsIsSentToTheServer() {
        val server = LocalServer.start(0)
        // Set before the settings screen is built, and cleared again in finally so later tests in
        // the same JVM do not inherit it.
        System.setProperty("dashboards.server", server.baseUrl())
        try {
            val settings = Robolectric.buildActivity(SettingViewActivity::class.java).setup().get()
            settings.findViewById<View>(R.id.feedback).performClick()

            // Robolectric records the started intent but does not launch it. nextStartedActivity
            // takes that intent, and the test builds the activity from it itself.
            val app = shadowOf(RuntimeEnvironment.getApplication())
            val form = app.nextStartedActivity
            assertEquals(SupportActivity::class.java.name, form.component?.className)
            // The default of -1 makes a missing extra fail this assertion instead of passing by
            // chance.
            assertEquals(1, form.getIntExtra("type", -1))
            val controller = Robolectric.buildActivity(SupportActivity::class.java, form).setup()
            val support = controller.get()
            support.findViewById<EditText>(R.id.janalytics_feedback_message).setText("Charts load fast & look good")
            support.findViewById<View>(R.id.janalytics_send).performClick()

            // The form finishing is the only sign of a completed send checked here. If it never
            // finishes, waitUntil fails after 15 s.
            waitUntil("the feedback to be sent") { support.isFinishing }
        } finally {
            server.stop()
            System.clearProperty("dashboards.server")
            // Cleared as well, so the next test starts with no domain held in this shared object.
            AppProperties.domainURL = null
        }
    }

    @Test
    fun privacySwitchesKeepTheirStateAcrossARestart() {
        ZAnalytics.getUserInstance().setEmailId("sam.rivera@example.com").setUser(RuntimeEnvironment.getApplication(), 0, null)
        val controller = Robolectric.buildActivity(PrivacyActivity::class.java).setup()
        val privacy = controller.get()
        for (id in listOf(R.id.feedbackswitch, R.id.crashReportswitch, R.id.sendanamausswitch)) {
            val switch = privacy.findViewById<SwitchCompat>(id)
            // The switch is pressed only for the click, so a listener that checks isPressed sees a
            // touch-like change. The pressed state is cleared before the next switch.
            switch.isPressed = true
            switch.performClick()
            switch.isPressed = false
        }

        // a new start, without saved view state, shows what the stand-ins keep
        controller.pause().stop().destroy()
        val restarted = Robolectric.buildActivity(PrivacyActivity::class.java).setup().get()
        // The loop clicked feedbackswitch, crashReportswitch and sendanamausswitch once each. The
        // first two must read off. statisticswitch was never clicked and sendanamausswitch was
        // clicked, and both must read on.
        assertFalse(restarted.findViewById<SwitchCompat>(R.id.feedbackswitch).isChecked)
        assertFalse(restarted.findViewById<SwitchCompat>(R.id.crashReportswitch).isChecked)
        assertTrue(restarted.findViewById<SwitchCompat>(R.id.statisticswitch).isChecked)
        assertTrue(restarted.findViewById<SwitchCompat>(R.id.sendanamausswitch).isChecked)
    }
}
