package com.zoho.dashboards.common

import android.content.Context
import android.os.Looper
import com.zoho.dashboards.AppTestSession
import com.zoho.dashboards.SignedInSession
import com.zoho.dashboards.AppTestSession.await
import com.zoho.dashboards.settingView.views.PrivacyActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket

/**
 * The error replies of NetworkHandler.sendRequestWith, mapped to ErrorType as the server protocol
 * describes them.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkHandlerTest {

    @get:Rule
    val session = SignedInSession()

    @Test
    fun errorRepliesAreMappedToErrorTypes() {
        val host = AppProperties.hostName

        // A refusal with an error message is shown to the user and handled globally.
        assertEquals(ErrorType.ErrorHandledGlobally, send("$host/no/such/resource"))

        // A refused connection counts as a server problem.
        val closedPort = ServerSocket(0).use { it.localPort }
        assertEquals(ErrorType.ServerError, send("https://localhost:$closedPort/zd/workspace"))

        // A token the server does not take: the sign-in check keeps the user, so it is a server error.
        RuntimeEnvironment.getApplication().getSharedPreferences("iam_oauth2_stand_in", Context.MODE_PRIVATE)
            .edit().putString("access_token", "not-a-token").putLong("expires_at", System.currentTimeMillis() + 3600000).commit()
        assertEquals(ErrorType.ServerError, send("$host/workspace"))
    }

    @Test
    fun errorMessageWithAPercentSignIsShownWithoutCrashing() {
        // A plain message with a literal "%" is not valid URL encoding; showing it must not throw on the UI thread.
        Robolectric.buildActivity(PrivacyActivity::class.java).setup()
        // The message sits at data.errorMessage, the shape an error reply carries.
        NetworkHandler().showErrorMessage(JSONObject().put("data", JSONObject().put("errorMessage", "Storage is 100% used")))
        // Runs the UI work the call posted, so a throw there fails this test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun send(url: String): ErrorType = await { done ->
        NetworkHandler().sendRequestWith(url, HTTPMethod.GET) { _, _, error -> done(error) }
    }
}
