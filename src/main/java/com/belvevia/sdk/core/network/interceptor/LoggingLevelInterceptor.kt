/*
 * Wraps an injected HttpLoggingInterceptor, sets its level once from the client configuration and
 * delegates every call to it.
 */
package com.belvevia.sdk.core.network.interceptor

import com.belvevia.sdk.core.config.domain.ClientConfig
import com.belvevia.sdk.core.config.domain.isProduction
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level
import javax.inject.Inject

internal class LoggingLevelInterceptor @Inject constructor(
    clientConfig: ClientConfig,
    private val interceptor: HttpLoggingInterceptor
) : Interceptor {

    /**
     * Runs once at construction and changes the shared logger instance: production configurations
     * log nothing, and all others log headers and full bodies.
     */
    init {
        when {
            clientConfig.isProduction -> interceptor.setLevel(Level.NONE)
            else -> interceptor.setLevel(Level.BODY)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response = interceptor.intercept(chain)
}
