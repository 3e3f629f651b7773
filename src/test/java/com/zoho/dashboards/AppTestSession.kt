package com.zoho.dashboards

import android.content.Intent
import android.os.Looper
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.SessionHelperFunctions
import localserver.LocalServer
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/**
 * Set-up shared by the app's job tests: the local server stand-in that the setting `dashboards.server` points at,
 * the cloud sign-in, and waiting on the main looper for answers that arrive on other threads.
 */
object AppTestSession {
    lateinit var server: LocalServer
    /** The activities started so far that no wait has handed out yet. */
    val started = mutableListOf<Intent>()

    fun startServer() {
        server = LocalServer.start(0)
        System.setProperty("dashboards.server", server.baseUrl())
    }

    /** Stops the server and signs out; the session settings and the cached host outlive a test's application. */
    fun stopServer() {
        server.stop()
        System.clearProperty("dashboards.server")
        SessionHelperFunctions.clearUserPreferences()
        // The cached host would otherwise point the next test at this test's stopped server.
        AppProperties.domainURL = null
        started.clear()
    }

    /** Runs the main looper until the condition holds. */
    fun waitUntil(what: String = "the condition", millis: Long = 20000, condition: () -> Boolean) {
        // This uses wall time, not the looper clock, because the answers come from other threads.
        val end = System.currentTimeMillis() + millis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // The idle runs work already posted to the main thread, and the sleep gives other
            // threads time to post theirs.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Starts the work and runs the main looper until it reports its result. */
    fun <T> await(start: ((T) -> Unit) -> Unit): T {
        val results = ArrayList<T>()
        start { results.add(it) }
        waitUntil("the answer") { results.isNotEmpty() }
        // Only the first result counts. Later ones are dropped.
        return results.first()
    }

    /** Waits for an activity of the class to be started and returns its intent. */
    fun waitForStart(activity: Class<*>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil("${activity.simpleName} to start") {
            // nextStartedActivity hands out each intent once and gives null when none is left,
            // which ends the sequence. Intents of other classes are kept in started for later
            // waits.
            generateSequence { app.nextStartedActivity }.forEach { started.add(it) }
            started.any { it.component?.className == activity.name }
        }
        return started.first { it.component?.className == activity.name }
    }

    /** Sends one request to the server's API (`/zd/<path>`) as the signed-in user, past the app, and returns its answer. */
    fun serverRequest(path: String, method: String = "GET"): JSONObject {
        // The access token that the sign-in stored.
        val token = RuntimeEnvironment.getApplication().getSharedPreferences("iam_oauth2_stand_in", 0).getString("access_token", null)
        val connection = URL(server.baseUrl() + "/zd/" + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.requestMethod = method
        // HttpURLConnection throws on an error status when inputStream is read, so a failed
        // request fails the test.
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }

    /** Signs in to the cloud sign-in stand-in, which signs in against the local server. */
    fun signIn() {
        var signedIn: Boolean? = null
        SessionHelperFunctions.openCloudSignInView { isSignedIn, _ -> signedIn = isSignedIn }
        waitUntil("the sign-in") { signedIn != null }
        // The wait only sees that an answer came. A false answer fails here.
        check(signedIn!!) { "the sign-in failed" }
        AppProperties.domainURL = null
    }
}

/** A rule for test classes whose tests each run signed in against a fresh local server: `@get:Rule val session = SignedInSession()`. */
class SignedInSession : ExternalResource() {
    override fun before() {
        AppTestSession.startServer()
        AppTestSession.signIn()
    }

    /** Stops the server, then runs the main looper a little longer, so that the answers of requests still in flight land in this test and not in the next. */
    override fun after() {
        AppTestSession.stopServer()
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
