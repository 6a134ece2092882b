package com.belvevia.sdk.auth.common.gateway.network

import com.belvevia.sdk.auth.account.domain.response.TokenType
import com.belvevia.sdk.auth.account.domain.response.UserAccount
import com.belvevia.sdk.auth.account.gateway.local.LocalUserAccountsGateway
import com.belvevia.sdk.auth.internal.AuthorizationScope.BASIC
import com.belvevia.sdk.auth.internal.AuthorizationScope.CLINICAL
import com.belvevia.sdk.auth.internal.AuthorizationScope.LEGACY
import com.belvevia.sdk.core.logging.BabyLog
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import com.belvevia.sdk.core.network.HttpCodes

/**
 * Interceptor that adds the logged in user's auth headers to every network request carrying the scope header
 * <p>
 * For the end points for which authentication is to be ensured, it is expected for the caller
 * to add a <pre>Authorization-Scope</pre> header which indicates the desired authentication scope.
 * </p>
 *
 */
internal class AuthHeaderInterceptor @Inject constructor(
    private val localUserAccountsGateway: LocalUserAccountsGateway,
    private val babyLog: BabyLog
) : Interceptor {

    /**
     * A lookup failure is logged and treated as no user. The request then proceeds unchanged, with
     * Authorization-Scope still attached.
     */
    private fun loadLoggedInUser(): UserAccount? {
        return try {
            localUserAccountsGateway.getLoggedInUser().blockingGet()
        } catch (exception: Exception) {
            babyLog.e(exception)
            null
        }
    }

    private fun Request.requiresAuthorization(): Boolean {
        val scopeHeaderValues = headers("Authorization-Scope")
        // Only these three scope values trigger rewriting. Any other value leaves the request, and
        // its scope header, untouched.
        return scopeHeaderValues.contains(BASIC.value) ||
                scopeHeaderValues.contains(CLINICAL.value) ||
                scopeHeaderValues.contains(LEGACY.value)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().run {
            if (requiresAuthorization()) {
                // get the user information including user token and clinical token
                loadLoggedInUser()?.let { user ->
                    newBuilder().apply {
                        val scopeHeaderValues = headers("Authorization-Scope")
                        // A request may carry several scopes, and each one adds its own header.
                        if (scopeHeaderValues.contains(CLINICAL.value)) {
                            val clinicalToken = user.getToken(TokenType.CLINICAL)
                            clinicalToken?.let {
                                // addHeader appends a value, while header() below replaces any
                                // existing Authorization or x-wsse value.
                                addHeader("ClinicalAuthorization", clinicalToken)
                            }
                        }

                        // If the token is missing, no header is added, but the scope header is
                        // still removed.
                        if (scopeHeaderValues.contains(BASIC.value)) {
                            val token = user.getToken(TokenType.KONG)
                            token?.let {
                                header("Authorization", it)
                            }
                        }

                        if (scopeHeaderValues.contains(LEGACY.value)) {
                            // LEGACY sends the same KONG token as BASIC, but under x-wsse.
                            val token = user.getToken(TokenType.KONG)
                            token?.let {
                                header("x-wsse", it)
                            }
                        }

                        // remove header from request since new header is replacing it
                        removeHeader("Authorization-Scope")
                    }.build()
                } ?: this
            } else this
        }
        // The rewritten request is checked, so only calls that actually carry Authorization are
        // logged. A 403 is only logged, and the response is returned as is.
        return chain.proceed(request).also {
            // Check for 403 errors on authenticated calls
            if (request.headers().names().contains("Authorization") && it.code() == HttpCodes.FORBIDDEN) {
                babyLog.w(Exception("403 on an authenticated call ${request.url()}"))
            }
        }
    }
}
