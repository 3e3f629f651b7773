package com.zoho.dashboards.common

import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * X509TrustManager that checks the leaf certificate's validity dates. A server the user agreed to
 * trust (allowAllSSL) is accepted on that check alone; client chains go on to the platform's
 * default trust manager.
 */
class CustomTrustManager : X509TrustManager {
    private val delegate: X509TrustManager = platformTrustManager()

    override fun checkClientTrusted(x509Certificates: Array<X509Certificate>, s: String) {
        // Throws CertificateExpiredException or CertificateNotYetValidException for the first
        // certificate before the delegate runs; an empty array throws an index error here.
        x509Certificates[0].checkValidity()
        delegate.checkClientTrusted(x509Certificates, s)
    }

    override fun checkServerTrusted(x509Certificates: Array<X509Certificate>, s: String) {
        // Same date check as for clients, applied to the server's leaf certificate; the user's
        // consent stands in for the platform's chain and issuer checks.
        x509Certificates[0].checkValidity()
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
         * Passing a null KeyStore makes the factory load the platform's default trusted roots;
         * first() throws if no X509TrustManager is returned.
         */
        private fun platformTrustManager(): X509TrustManager {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        fun allowAllSSL() {
            var context: SSLContext? = null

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
