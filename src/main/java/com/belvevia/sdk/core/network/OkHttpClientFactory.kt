/*
 * Builds the SDK's OkHttpClient with a fixed interceptor chain. Application interceptors run in
 * the order they are added: network check, authentication, path placeholder replacement, common
 * headers, force-update detection, ETag handling and then host selection. The gzip check runs as a
 * network interceptor, next to the connection. In non-production builds, interceptors from the
 * client config come next, and logging is added last so it sees the request after every earlier
 * rewrite.
 */
package com.belvevia.sdk.core.network

import com.belvevia.sdk.auth.authentication.AuthenticationInterceptor
import com.belvevia.sdk.auth.authentication.AuthenticatorRouter
import com.belvevia.sdk.core.config.domain.ClientConfig
import com.belvevia.sdk.core.config.domain.isProduction
import com.belvevia.sdk.core.network.interceptor.EtagInterceptor
import com.belvevia.sdk.core.network.interceptor.ForceUpdateInterceptor
import com.belvevia.sdk.core.network.interceptor.GzipCheckInterceptor
import com.belvevia.sdk.core.network.interceptor.HeaderInterceptor
import com.belvevia.sdk.core.network.interceptor.LoggingLevelInterceptor
import com.belvevia.sdk.core.network.interceptor.NetworkAvailabilityInterceptor
import com.belvevia.sdk.core.network.interceptor.PathInterceptor
import com.belvevia.sdk.core.network.interceptor.ServiceHostInterceptor

import okhttp3.Dispatcher
import okhttp3.OkHttpClient

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class OkHttpClientFactory @Inject internal constructor(
    private val dispatcher: Dispatcher,
    private val clientConfig: ClientConfig,
    private val headerInterceptor: HeaderInterceptor,
    private val httpLoggingInterceptor: LoggingLevelInterceptor,
    private val authenticationInterceptor: AuthenticationInterceptor,
    private val pathInterceptor: PathInterceptor,
    private val networkStateInterceptor: NetworkAvailabilityInterceptor,
    private val authenticator: AuthenticatorRouter,
    private val forceUpdateInterceptor: ForceUpdateInterceptor,
    private val gZipHeaderCheckerInterceptor: GzipCheckInterceptor,
    private val etagInterceptor: EtagInterceptor,
    private val hostSelectionInterceptor: ServiceHostInterceptor
) {

    // Extra interceptors from the client config are only added outside production
    private fun OkHttpClient.Builder.applyDebugInterceptors(): OkHttpClient.Builder =
        if (!clientConfig.isProduction) {
            // These come after the SDK's own application interceptors but before logging, because
            // buildClient calls this just before adding the logging interceptor.
            clientConfig.interceptors.forEach { addInterceptor(it) }
            // These network interceptors run after the gzip check, which buildClient registers
            // earlier.
            clientConfig.networkInterceptors.forEach { addNetworkInterceptor(it) }
            this
        } else {
            this
        }

    /**
     * Each call creates a new client, but every client shares the injected Dispatcher, and with it
     * the same request queue and thread limits.
     */
    fun buildClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .dispatcher(dispatcher)
            // note: interceptor must be in the order that they should be executed.
            .addInterceptor(networkStateInterceptor)
            .addInterceptor(authenticationInterceptor)
            .addInterceptor(pathInterceptor)
            .addInterceptor(headerInterceptor)
            .addInterceptor(forceUpdateInterceptor)
            .addInterceptor(etagInterceptor)
            .addInterceptor(hostSelectionInterceptor)
            .addNetworkInterceptor(gZipHeaderCheckerInterceptor)
            .authenticator(authenticator)
            .readTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .applyDebugInterceptors()
            .addInterceptor(httpLoggingInterceptor) // Must be last interceptor of the stack
            .build()
    }
}
