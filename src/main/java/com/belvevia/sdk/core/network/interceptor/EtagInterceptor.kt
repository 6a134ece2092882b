/*
 * Keeps the latest ETag for each named scope and can send it back as If-Match. A request opts in
 * with a control header whose value is a comma list such as "scope=profile, send=true". That
 * header is removed before the request goes on, and any ETag on the response is stored under the
 * scope. Requests without the control header pass through unchanged.
 */
package com.belvevia.sdk.core.network.interceptor

import com.belvevia.sdk.core.network.HttpHeaders

import okhttp3.Interceptor
import okhttp3.Response

import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class EtagInterceptor @Inject constructor() : Interceptor {

    companion object {
        private const val HEADER_KEY = "Etag-Interceptor"
    }

    /**
     * A ConcurrentHashMap lets parallel calls read and store tags without external locking.
     */
    private var etags: MutableMap<String, String> = ConcurrentHashMap()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val header = request.headers(HEADER_KEY).firstOrNull()
        header?.let { headerValue ->
            val headerConfig = headerValue
                .trim().split(",")
                .map { it.trim().split("=") }
                .filter { it.count() == 2 }
                .map { it[0] to it[1] }
                .toMap()
            val scope = headerConfig["scope"]
                ?: throw IllegalStateException("No scope specified in the ETag-Interceptor header")
            // A missing send entry, or any value other than a case-insensitive "true", means no
            // If-Match header is added.
            val shouldSend = headerConfig["send"]?.toBoolean() ?: false
            val newRequest = request.newBuilder().apply {
                removeHeader(HEADER_KEY)
                if (shouldSend) {
                    header(HttpHeaders.IF_MATCH, etags[scope] ?: "")
                }
            }.build()
            return chain.proceed(newRequest).also {
                // A response without an ETag leaves the stored tag for that scope as it was.
                it.header(HttpHeaders.ETAG)?.let { etag ->
                    etags[scope] = etag
                }
            }
        } ?: return chain.proceed(request)
    }
}
