/*
 * Sends requests tagged with a Service header to the host configured for that service. The first
 * header value picks a URL from the SDK config, which is fetched by blocking the calling OkHttp
 * thread on the suspend use case. That URL's host replaces the request's own while the scheme,
 * port and path stay, and the header is removed before sending. Requests without the header pass
 * through untouched.
 */
package com.belvevia.sdk.core.network.interceptor

import com.belvevia.sdk.core.config.usecase.GetSdkConfigUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject

/**
 * Interceptor reading pre-defined Service header and replacing the host address with the
 * configured URL of the service named by the header value.
 */
internal class ServiceHostInterceptor @Inject constructor(private val getSdkConfigUseCase: GetSdkConfigUseCase) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlString = request.headers("Service").firstOrNull()
        if (urlString != null) {
            var baseUrlBuilder = request.url().newBuilder()
            var serviceUrl = ""
            runBlocking {
                val sdkConfig = getSdkConfigUseCase()
                serviceUrl = when (urlString) {
                    "AI" -> {
                        sdkConfig.servicesUrl
                    }

                    "RUBY" -> {
                        sdkConfig.appUrl
                    }

                    else -> {
                        // Thrown inside runBlocking, this leaves intercept and fails the call.
                        throw IllegalArgumentException("Invalid Service header value!")
                    }
                }
            }
            baseUrlBuilder = baseUrlBuilder
                .host(serviceUrl.replace("https://", ""))
            val newUrl = baseUrlBuilder.build()
            val newRequest = request.newBuilder()
                .url(newUrl)
                .removeHeader("Service")
                .build()
            return chain.proceed(newRequest)
        }
        return chain.proceed(request)
    }
}
