package com.zoho.dashboards.common

import android.content.Context
import android.os.Looper
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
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

    companion object {
        private lateinit var server: LocalServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = LocalServer.start(0)
            System.setProperty("dashboards.server", server.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @Test
    fun errorRepliesAreMappedToErrorTypes() {
        assertTrue(await<Boolean> { done -> SessionHelperFunctions.openCloudSignInView { signedIn, _ -> done(signedIn) } })
        AppProperties.domainURL = null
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

    private fun send(url: String): ErrorType = await { done ->
        NetworkHandler().sendRequestWith(url, HTTPMethod.GET) { _, _, error -> done(error) }
    }

    /** Starts the work and runs the main looper until it reports its result. */
    private fun <T> await(start: ((T) -> Unit) -> Unit): T {
        val results = ArrayList<T>()
        start { results.add(it) }
        val deadline = System.currentTimeMillis() + 20000
        while (results.isEmpty()) {
            check(System.currentTimeMillis() < deadline) { "no answer in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return results.first()
    }
}
