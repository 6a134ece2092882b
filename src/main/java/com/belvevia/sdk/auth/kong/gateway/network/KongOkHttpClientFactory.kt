/*
 * Builds OkHttpClients that all share the injected Dispatcher, and with it that Dispatcher's
 * executor and concurrency limits. Outside production, the interceptors and network interceptors
 * from ClientConfig are added in their list order.
 */
package com.belvevia.sdk.auth.kong.gateway.network

import com.belvevia.sdk.core.config.domain.ClientConfig
import com.belvevia.sdk.core.config.domain.isProduction
import javax.inject.Inject
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

class KongOkHttpClientFactory @Inject constructor(
    private val dispatcher: Dispatcher,
    private val clientConfig: ClientConfig
) {
    fun createClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            dispatcher(dispatcher)
            applyInterceptors(this)
        }.build()
    }

    // Configured interceptors are only installed outside production
    private fun applyInterceptors(builder: OkHttpClient.Builder) {
        if (!clientConfig.isProduction) {
            // Application interceptors run once per call, while network interceptors run once per
            // network request, including redirects and retries.
            clientConfig.interceptors.forEach { interceptor ->
                builder.addInterceptor(interceptor)
            }
            clientConfig.networkInterceptors.forEach { interceptor ->
                builder.addNetworkInterceptor(interceptor)
            }
        }
    }
}
