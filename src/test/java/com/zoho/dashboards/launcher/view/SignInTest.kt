/*
 * Drives the login, web sign-in, launcher and settings screens under Robolectric against a local
 * HTTPS server that AppTestSession starts before each test. Tests fill in fields and tap sign-in,
 * then wait on AppTestSession for activities to start. signInOnWebPage plays the browser by
 * reading the server's redirect and handing it to the web view client. Results are read back from
 * SessionHelperFunctions. The session fields and the default SSL socket factory are static, so
 * @After restores them and no test's host, consent or socket factory reaches the next.
 */
package com.zoho.dashboards.launcher.view

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.zoho.accounts.externalframework.WebViewActivity
import com.zoho.accounts.externalframework.ZohoSDK
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK
import com.zoho.dashboards.AppTestSession
import com.zoho.dashboards.R
import com.zoho.dashboards.common.AppProperties
import com.zoho.dashboards.common.BuildType
import com.zoho.dashboards.common.SessionHelperFunctions
import com.zoho.dashboards.settingView.views.SettingViewActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.nio.file.Files
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLException

/**
 * Sign-in jobs against the local server: on-premise by web address and by host and port, to a server
 * that does not answer and to one whose certificate is trusted only on consent, cloud, sign-out from
 * Settings, and the sign-out that follows a request the server refuses.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Read from AppTestSession on every access, because the server is restarted for each test.
     */
    private val server get() = AppTestSession.server
    private val sslSockets = HttpsURLConnection.getDefaultSSLSocketFactory()

    @Before
    fun startServer() = AppTestSession.startServer()

    @After
    fun stopServer() {
        AppTestSession.stopServer()
        // Clears the domain and hosts that onPremiseLoginScreen or a sign-in set. It also clears
        // isTrusted, which checkIfTrustedUrl reads to skip asking for consent.
        SessionHelperFunctions.lastLoginDomain = "Cloud"
        SessionHelperFunctions.lastOnPermiseHost = ""
        SessionHelperFunctions.onPermiseHost = ""
        SessionHelperFunctions.isTrusted = false
        // Puts back the default socket factory in case a test's trust path replaced it.
        HttpsURLConnection.setDefaultSSLSocketFactory(sslSockets)
    }

    /** A build that offers both sign-ins, for a user whose last sign-in was on-premise. */
    private fun onPremiseLoginScreen(): LoginActivity {
        AppProperties.buildType = BuildType.Analytics
        SessionHelperFunctions.lastLoginDomain = "OnPermise"
        // Cleared so no host from an earlier test is carried into the screen.
        SessionHelperFunctions.lastOnPermiseHost = ""
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    /** Acts as the user in the sign-in page: the server's answer is a redirect with a code. */
    private fun signInOnWebPage(intent: Intent) {
        // Builds the sign-in page activity from the intent that the login screen started.
        val webActivity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // Expects the WebView to be the first child of the content view.
        val webView = webActivity.window.decorView.findViewById<View>(android.R.id.content).let {
            (it as android.view.ViewGroup).getChildAt(0) as WebView
        }
        val page = shadowOf(webView).lastLoadedUrl
        val connection = URL(page).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header that holds the code can be read.
        connection.instanceFollowRedirects = false
        val redirect = connection.getHeaderField("Location")
        connection.disconnect()
        // Hands the redirect to the page's WebViewClient as if the page had navigated there, which
        // finishes the sign-in.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
    }

    @Test
    fun onPremiseSignInWithWebAddressOpensTheLauncher() {
        val login = onPremiseLoginScreen()
        // Types host:port without the scheme, as a user would.
        val host = server.baseUrl().removePrefix("https://")
        login.findViewById<EditText>(R.id.addressInput).setText(host)
        login.findViewById<View>(R.id.signInButton).performClick()

        signInOnWebPage(AppTestSession.waitForStart(WebViewActivity::class.java))
        AppTestSession.waitForStart(LauncherActivity::class.java)

        assertTrue(ZohoSDK.getInstance(login).isUserSignedIn)
        assertEquals(server.baseUrl(), SessionHelperFunctions.lastOnPermiseHost)
        // The user's details load after the launcher opens, so they are polled.
        AppTestSession.waitUntil("the user's details") { SessionHelperFunctions.email == "sam.rivera@example.com" }
        val settings = Robolectric.buildActivity(SettingViewActivity::class.java).setup().get()
        assertEquals("Sam Rivera", settings.findViewById<TextView>(R.id.username).text.toString())
    }

    @Test
    fun aServerThatDoesNotAnswerIsToldOnTheSignInScreen() {
        val login = onPremiseLoginScreen()
        // Port 1 on localhost, where no test server listens, so the connection fails.
        login.findViewById<EditText>(R.id.addressInput).setText("localhost:1")
        login.findViewById<View>(R.id.signInButton).performClick()
        AppTestSession.waitUntil("the message") {
            login.findViewById<TextView>(R.id.message)?.text?.toString() == login.getString(R.string.dashboards_unknownError)
        }
    }

    @Test
    fun aServerTheDeviceDoesNotTrustIsSignedInToOnceTheUserConsents() {
        // a second server on a throwaway key, which the test JVM's trust store does not hold
        val key = Files.createTempDirectory("untrusted").resolve("key.p12").toString()
        ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA", "-dname", "CN=localhost",
            "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", key, "-storepass", "localserver").start().waitFor()
        // The key store property is cleared in finally, so later servers start on their usual key.
        System.setProperty("localserver.keyStore", key)
        // Port 0 lets the system pick a free port.
        val untrusted = try { LocalServer.start(0) } finally { System.clearProperty("localserver.keyStore") }
        try {
            val login = onPremiseLoginScreen()
            login.findViewById<EditText>(R.id.addressInput).setText(untrusted.baseUrl().removePrefix("https://"))
            login.findViewById<View>(R.id.signInButton).performClick()
            // The consent dialog is recognised by the button with id deleteButton, and clicking
            // that button gives consent.
            AppTestSession.waitUntil("the consent") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.deleteButton) != null }
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteButton).performClick()

            // The intent extra holds the URL the sign-in page will load.
            val page = AppTestSession.waitForStart(WebViewActivity::class.java).getStringExtra("com.zoho.accounts.url")!!
            assertTrue(page, page.startsWith(untrusted.baseUrl() + "/iam/"))

            // the consent trusts that host only: the same server reached by its address is refused
            val byAddress = URL(untrusted.baseUrl().replace("localhost", "127.0.0.1")).openConnection() as HttpURLConnection
            // A connection by IP address is expected to fail its TLS handshake.
            assertThrows(SSLException::class.java) { byAddress.responseCode }
        } finally {
            untrusted.stop()
        }
    }

    @Test
    fun onPremiseHostAndPortAreCheckedBeforeSigningIn() {
        val login = onPremiseLoginScreen()
        // The address field is empty, so the web-address error is expected.
        login.findViewById<View>(R.id.signInButton).performClick()
        val addressError = login.findViewById<TextView>(R.id.websiteHostErrorMessage)
        assertEquals(View.VISIBLE, addressError.visibility)
        assertEquals(login.getString(R.string.loginView_invalidWebaddress), addressError.text.toString())

        assertTrue(login.findViewById<View>(R.id.hostName).isShown)
        // Switches to the separate host and port inputs.
        login.findViewById<View>(R.id.hostName).performClick()
        login.findViewById<EditText>(R.id.hostnameInput).setText("localhost")
        // 70000 is above 65535, so isValidPort returns false and the port error shows.
        login.findViewById<EditText>(R.id.portInput).setText("70000")
        login.findViewById<View>(R.id.signInButton).performClick()
        val portError = login.findViewById<TextView>(R.id.portErrorMessage)
        assertEquals(View.VISIBLE, portError.visibility)
        assertEquals(login.getString(R.string.loginView_invalidPort), portError.text.toString())

        // substringAfterLast(':') takes the live server's port from its base URL.
        login.findViewById<EditText>(R.id.portInput).setText(server.baseUrl().substringAfterLast(':'))
        login.findViewById<View>(R.id.signInButton).performClick()
        val page = AppTestSession.waitForStart(WebViewActivity::class.java).getStringExtra("com.zoho.accounts.url")!!
        assertTrue(page, page.startsWith(server.baseUrl() + "/iam/"))
    }

    private fun cloudSignIn(): LoginActivity {
        SessionHelperFunctions.lastLoginDomain = "Cloud"
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.signInButton).performClick()
        AppTestSession.waitForStart(LauncherActivity::class.java)
        // Clears the recorded starts, so later checks see only activities started after sign-in.
        AppTestSession.started.clear()
        return login
    }

    @Test
    fun cloudSignInKeepsTheUserAndOpensTheLauncher() {
        val login = cloudSignIn()
        // The on-premise host tab is expected to stay hidden in cloud mode.
        assertFalse("no on-premise tabs in cloud mode", login.findViewById<View>(R.id.hostName).isShown)
        assertTrue(SessionHelperFunctions.isCloudUserSignedIn())
        assertEquals("sam.rivera@example.com", SessionHelperFunctions.email)
        assertEquals("Sam Rivera", SessionHelperFunctions.displayName)
    }

    @Test
    fun signOutFromSettingsReturnsToTheLoginScreen() {
        cloudSignIn()
        val settings = Robolectric.buildActivity(SettingViewActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.signouticon).performClick()

        AppTestSession.waitForStart(LoginActivity::class.java)
        assertFalse(SessionHelperFunctions.isUserSignedIn())
        // Sign-out is expected to empty the stored email.
        assertEquals("", SessionHelperFunctions.email)
    }

    @Test
    fun aRequestRefusedForItsTokenSignsTheUserOut() {
        cloudSignIn()
        // the sign-in is withdrawn at the server (e.g. from another device)
        val app = RuntimeEnvironment.getApplication()
        // The refresh token saved by the sign-in, read from that preferences file.
        val refreshToken = app.getSharedPreferences("iam_oauth2_stand_in", 0).getString("refresh_token", null)
        // Revokes the token on the server, so the app's next request with it is refused.
        val revoke = URL(server.baseUrl() + "/iam/oauth/revoke?token=$refreshToken").openConnection() as HttpURLConnection
        revoke.requestMethod = "POST"
        assertEquals(200, revoke.responseCode)

        // Opening the launcher makes a request with the revoked token, which is expected to bring
        // back the login screen.
        Robolectric.buildActivity(LauncherActivity::class.java).setup()

        AppTestSession.waitForStart(LoginActivity::class.java)
        // Besides the screen change, the sign-in SDK itself must no longer report a signed-in
        // user.
        assertFalse(IAMOAuth2SDK.getInstance(app).isUserSignedIn)
    }
}
