/*
 * Routes OkHttp authentication challenges to the token-refresh authenticator while the session
 * store holds a session, and to the legacy authenticator otherwise.
 */
package com.belvevia.sdk.auth.authentication

import com.belvevia.sdk.auth.kong.gateway.network.KongRubyAuthenticator
import javax.inject.Inject
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

internal class AuthenticatorRouter @Inject constructor(
    private val authenticationFeatureSwitch: AuthenticationFeatureSwitch,
    private val authenticator: TokenRefreshAuthenticator,
    private val legacyAuthenticator: KongRubyAuthenticator
) : Authenticator {

    /**
     * A null result from either delegate tells OkHttp to stop retrying and to hand the failed
     * response back to the caller.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        return if (authenticationFeatureSwitch.isEnabled) {
            authenticator.authenticate(route, response)
        } else {
            legacyAuthenticator.authenticate(route, response)
        }
    }
}
