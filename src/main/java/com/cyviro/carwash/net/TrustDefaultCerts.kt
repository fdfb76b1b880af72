/*
 * Builds a TLS socket factory whose certificate checks go to the platform's default X509 trust
 * manager. createSSLSocketFactory puts one TrustDefaultCerts instance into a fresh SSLContext.
 * Each check on that instance is forwarded to a trust manager that is looked up on first use and
 * then reused.
 */
package com.cyviro.carwash.net

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Every check is handed to the platform's default X509 trust manager, so certificates are
 * verified as usual.
 */
class TrustDefaultCerts : X509TrustManager {

    /**
     * 系统默认的证书校验
     */
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the platform's default trust store.
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the factory returns no X509TrustManager, and
        // that surfaces on the first check, not at construction.
        factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        defaultTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        defaultTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return defaultTrustManager.acceptedIssuers
    }

    companion object {

        /**
         * 创建使用系统默认证书校验的 SSLSocketFactory
         * @return SSLSocketFactory，失败时为 null
         */
        fun createSSLSocketFactory(): SSLSocketFactory? {
            var ssfFactory: SSLSocketFactory? = null
            try {
                val sc = SSLContext.getInstance("TLS")
                // A null key manager array means no client certificate is offered.
                sc.init(null, arrayOf<TrustManager>(TrustDefaultCerts()), SecureRandom())
                ssfFactory = sc.socketFactory
            } catch (e: Exception) {
            }
            return ssfFactory
        }
    }
}
