/*
 * Adds bearer credentials from the session store to requests that ask for them through
 * Authorization-Scope header values. TokenRefreshAuthenticator and ForbiddenLoggingInterceptor
 * both call it, so a retried request picks up the newly stored token.
 */
package com.belvevia.sdk.auth.authentication

import com.belvevia.sdk.auth.experimental.v2.store.SessionStore
import com.belvevia.sdk.auth.internal.AuthorizationScope
import javax.inject.Inject
import okhttp3.Request

internal class AuthorizationHeaderHandler @Inject internal constructor(
    private val sessionStore: SessionStore
) {
    fun addAuthorizationHeaders(request: Request): Request {
        val authorizationScopeHeaders = request.headers("Authorization-Scope")
        return if (authorizationScopeHeaders.hasAuthorizationScope) {
            val requestBuilder = request.newBuilder()
            // With no stored access token, the request is rebuilt without credentials. When both
            // scopes are present, both headers are set, and header() replaces any earlier value of
            // the same name.
            sessionStore.getAccessToken()?.let { accessToken ->
                if (authorizationScopeHeaders.contains(AuthorizationScope.BASIC.value)) {
                    requestBuilder.header("Authorization", "Bearer $accessToken")
                }
                if (authorizationScopeHeaders.contains(AuthorizationScope.LEGACY.value)) {
                    requestBuilder.header("x-wsse", "Bearer $accessToken")
                }
            }
            requestBuilder.build()
        } else {
            request
        }
    }

    private val List<String>.hasAuthorizationScope
        get(): Boolean = contains(AuthorizationScope.BASIC.value) || contains(AuthorizationScope.LEGACY.value)
}
