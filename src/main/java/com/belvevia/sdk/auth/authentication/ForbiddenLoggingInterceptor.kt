/*
 * Attaches scoped authorization headers to each outgoing request. It logs a warning when a request
 * carrying an Authorization header is refused with the forbidden code, and passes the response
 * through unchanged.
 */
package com.belvevia.sdk.auth.authentication

import com.belvevia.sdk.core.logging.BabyLog
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import com.belvevia.sdk.core.network.HttpCodes

internal class ForbiddenLoggingInterceptor @Inject constructor(
    private val authenticationHandler: AuthorizationHeaderHandler,
    private val babyLog: BabyLog
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = authenticationHandler.addAuthorizationHeaders(request)
        val response = chain.proceed(newRequest)
        if (response.isForbidden) {
            babyLog.w(
                Exception("403 FORBIDDEN on an authenticated call ${newRequest.url()}")
            )
        }
        return response
    }

    /**
     * Requests signed only with x-wsse are never logged, because only the Authorization header
     * name is checked.
     */
    private val Response.isForbidden get() =
            request().headers().names().contains("Authorization") && this.code() == HttpCodes.FORBIDDEN
}
