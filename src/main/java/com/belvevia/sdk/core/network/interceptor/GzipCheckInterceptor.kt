/*
 * Logs a warning when a successful response arrives without gzip Content-Encoding, and always
 * returns the response unchanged. intercept proceeds first, then checks the header and status. For
 * a URL that is not excluded, it builds a GzipMissingException carrying the digit-stripped URL and
 * the HTTP method, and hands it to BabyLog without throwing it.
 */
package com.belvevia.sdk.core.network.interceptor

import com.belvevia.sdk.core.logging.BabyLog
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject
import com.belvevia.sdk.core.network.HttpCodes

/**
 * Makes sure that backend is configured correctly not to miss out for sending gzip compression
 */
internal class GzipCheckInterceptor @Inject constructor(private val logger: BabyLog) : Interceptor {

    /**
     * Substrings that suppress the warning; with the list empty, isExcludedUrl is false for every
     * URL.
     */
    private val excludedUrlParts = emptyList<String>()

    @Suppress("DEPRECATION") // Response.code() deprecated in favor of Response.code
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        val method = request.method()
        val response: okhttp3.Response = chain.proceed(request)
        val encodingHeader = response.header("Content-Encoding")

        // Matches by substring, so "gzip" or "x-gzip" pass, while a missing header or "br" leads
        // on to the check.
        if (encodingHeader == null || !encodingHeader.contains("gzip")) {
            if (response.code() == HttpCodes.OK) {
                val url = request.url().toString()

                if (!isExcludedUrl(url)) {
                    // removing all digits from the url
                    val cleanUrl = url.replace("\\d*".toRegex(RegexOption.IGNORE_CASE), "")
                    // Content size falls back to -1 when the body is null or reports an unknown
                    // length.
                    val gzipMissingException = GzipMissingException(
                            "Gzip compression is missing. " +
                                    "Url=\"${cleanUrl}\", " +
                                    "Method=\"${method ?: "none"}\", " +
                                    "Content size=\"${response.body()?.contentLength() ?: -1L} bytes\""
                    )

                    // prepend the url and the method to the stacktrace
                    val stacktraceSource = gzipMissingException.stackTrace
                    // Two extra slots sit in front, and the original frames shift to index 2
                    // onward, so 5 frames become 7 with the URL and method on top.
                    val newTrace = arrayOfNulls<StackTraceElement>(stacktraceSource.size + 2)
                    System.arraycopy(stacktraceSource, 0, newTrace, 2, stacktraceSource.size)
                    newTrace[0] = StackTraceElement("Gzip header missing: $cleanUrl", "n/a",
                            null, -1)
                    newTrace[1] = StackTraceElement("Rest method: $method", "n/a", null, -1)
                    gzipMissingException.stackTrace = newTrace.requireNoNulls()
                    logger.w(gzipMissingException)
                }
            }
        }

        return response
    }

    private fun isExcludedUrl(url: String) = excludedUrlParts.any { url.contains(it) }
}
