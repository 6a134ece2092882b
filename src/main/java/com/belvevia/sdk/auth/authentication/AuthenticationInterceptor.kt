/*
 * Chooses, request by request, between the session-based header interceptor and the legacy one, so
 * requests made after a session is stored get their headers from ForbiddenLoggingInterceptor.
 */
package com.belvevia.sdk.auth.authentication

import com.belvevia.sdk.auth.common.gateway.network.AuthHeaderInterceptor
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthenticationInterceptor @Inject constructor(
    private val authenticationFeatureSwitch: AuthenticationFeatureSwitch,
    private val authInterceptor: ForbiddenLoggingInterceptor,
    private val legacyAuthInterceptor: AuthHeaderInterceptor
) : Interceptor {

    /**
     * The switch is read again on every call and is never cached.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        if (authenticationFeatureSwitch.isEnabled) {
            authInterceptor.intercept(chain)
        } else {
            legacyAuthInterceptor.intercept(chain)
        }
}
