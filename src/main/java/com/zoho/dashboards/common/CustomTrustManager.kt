package com.zoho.dashboards.common

import android.net.Uri
import java.net.Socket
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLEngine
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509ExtendedTrustManager
import javax.net.ssl.X509TrustManager

/**
 * X509TrustManager that checks the leaf certificate's validity dates, then the platform's default
 * trust manager. A server chain the platform refuses is still accepted when the connection's peer
 * is the host the user agreed to trust (allowAllSSL); every other host keeps the platform's checks.
 */
class CustomTrustManager : X509ExtendedTrustManager() {
    private val delegate: X509TrustManager = platformTrustManager()

    override fun checkClientTrusted(x509Certificates: Array<X509Certificate>, s: String) {
        // Throws CertificateExpiredException or CertificateNotYetValidException for the first
        // certificate before the delegate runs; an empty array throws an index error here.
        x509Certificates[0].checkValidity()
        delegate.checkClientTrusted(x509Certificates, s)
    }

    override fun checkClientTrusted(x509Certificates: Array<X509Certificate>, s: String, socket: Socket?) {
        checkClientTrusted(x509Certificates, s)
    }

    override fun checkClientTrusted(x509Certificates: Array<X509Certificate>, s: String, engine: SSLEngine?) {
        checkClientTrusted(x509Certificates, s)
    }

    override fun checkServerTrusted(x509Certificates: Array<X509Certificate>, s: String) {
        checkServerTrusted(x509Certificates, s, null as String?)
    }

    override fun checkServerTrusted(x509Certificates: Array<X509Certificate>, s: String, socket: Socket?) {
        checkServerTrusted(x509Certificates, s, (socket as? SSLSocket)?.handshakeSession?.peerHost)
    }

    override fun checkServerTrusted(x509Certificates: Array<X509Certificate>, s: String, engine: SSLEngine?) {
        checkServerTrusted(x509Certificates, s, engine?.peerHost)
    }

    private fun checkServerTrusted(x509Certificates: Array<X509Certificate>, s: String, peerHost: String?) {
        // Same date check as for clients, applied to the server's leaf certificate; the user's
        // consent stands in for the platform's chain and issuer checks only on the consented host.
        x509Certificates[0].checkValidity()
        try {
            delegate.checkServerTrusted(x509Certificates, s)
        } catch (e: CertificateException) {
            if (peerHost == null || !peerHost.equals(trustedHost, ignoreCase = true)) throw e
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return ACCEPTED_ISSUERS
    }

    companion object {
        /**
         * Built once on first use of allowAllSSL and reused by later calls.
         */
        private var trustManagers: Array<TrustManager>? = null

        private val ACCEPTED_ISSUERS: Array<X509Certificate> = arrayOf()

        /**
         * The host part of the server the user agreed to trust; set by each allowAllSSL call.
         */
        @Volatile
        private var trustedHost: String? = null

        /**
         * Passing a null KeyStore makes the factory load the platform's default trusted roots;
         * first() throws if no X509TrustManager is returned.
         */
        private fun platformTrustManager(): X509TrustManager {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        fun allowAllSSL(host: String) {
            var context: SSLContext? = null
            trustedHost = Uri.parse(host).host

            // Later calls reuse this array rather than building another CustomTrustManager.
            if (trustManagers == null) {
                trustManagers = arrayOf(CustomTrustManager())
            }
            try {
                context = SSLContext.getInstance("TLS")
                context!!.init(null, trustManagers, SecureRandom())
            } catch (e: NoSuchAlgorithmException) {
            } catch (e: KeyManagementException) {
            }

            // The default socket factory changes only when init succeeded; after an exception the
            // previous factory stays in place for every HttpsURLConnection.
            context?.let {
                HttpsURLConnection.setDefaultSSLSocketFactory(context!!.socketFactory)
            }
        }
    }
}
