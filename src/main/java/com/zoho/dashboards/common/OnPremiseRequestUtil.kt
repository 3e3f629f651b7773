package com.zoho.dashboards.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Checks of the on-premise server the user types on the login screen: the form of its address and
 * port, whether its certificate is trusted, and whether its build serves this app.
 */
class OnPremiseRequestUtil {

    interface UrlTrustCallBack {
        fun proceedWithOutConsent()
        fun askConsentAndProceed()
        fun errorInHostName(error: ErrorType)
    }

    /**
     * A host name or an IPv4 address without scheme, port or path, e.g. "reports.example.com",
     * "localhost" or "10.0.0.5".
     */
    fun isValidSiteAddress(host: String): Boolean {
        return siteAddressPattern.matches(host)
    }

    /**
     * Digits only, 1 to 65535.
     */
    fun isValidPort(port: String): Boolean {
        if (port.isEmpty() || port.length > 5 || !port.all { it.isDigit() }) return false
        return port.toInt() in 1..65535
    }

    /**
     * Opens a connection to the host: a certificate that this device trusts (or one the user has
     * already agreed to trust) goes on without asking; an untrusted one asks the user; a host that
     * cannot be found or reached reports its error. The callback runs on the main thread.
     */
    fun checkIfTrustedUrl(host: String, context: Context, callBack: UrlTrustCallBack) {
        val mainHandler = Handler(context.mainLooper)
        Thread {
            val result: () -> Unit = try {
                val connection = URL(host).openConnection() as HttpURLConnection
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.responseCode
                connection.disconnect()
                ({ callBack.proceedWithOutConsent() })
            } catch (e: SSLException) {
                if (SessionHelperFunctions.isTrusted) {
                    CustomTrustManager.allowAllSSL(host)
                    ({ callBack.proceedWithOutConsent() })
                } else ({ callBack.askConsentAndProceed() })
            } catch (e: UnknownHostException) {
                if (DashboardUtils.isNetworkAvailable()) ({ callBack.errorInHostName(ErrorType.HostNotFound) })
                else ({ callBack.errorInHostName(ErrorType.NoNetworkConnection) })
            } catch (e: IOException) {
                ({ callBack.errorInHostName(ErrorType.ServerError) })
            }
            mainHandler.post(result)
        }.start()
    }

    /**
     * Asks the server for its build details: an answer means the build serves this app
     * (success), a server that answers with an error has a build that does not
     * (onPremiseNonSupport), and no answer at all is a failure. completion tells which way it went.
     */
    fun buildValidation(host: String, success: () -> Unit, onPremiseNonSupport: () -> Unit,
                        failure: (() -> Unit)?, completion: (Boolean) -> Unit) {
        NetworkHandler().sendOnPremiseRequestWith(host + SessionHelperFunctions.buildCheckUrl, HTTPMethod.GET) { _, _, error ->
            when (error) {
                ErrorType.None -> {
                    success()
                    completion(true)
                }
                ErrorType.ServerError, ErrorType.ResponseError -> {
                    onPremiseNonSupport()
                    completion(false)
                }
                else -> {
                    failure?.invoke()
                    completion(false)
                }
            }
        }
    }

    companion object {
        private val siteAddressPattern =
            Regex("^[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?)*$")
    }
}
