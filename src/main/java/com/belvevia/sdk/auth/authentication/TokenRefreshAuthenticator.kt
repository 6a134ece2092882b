/*
 * Answers authentication challenges by refreshing the access token once per stale token and
 * retrying the request with fresh headers. A lock on the instance makes concurrent challenges wait
 * their turn. Only the first challenge that finds its token still current calls SessionRenewer,
 * and the rest re-sign with the token it stored.
 */
package com.belvevia.sdk.auth.authentication

import com.belvevia.sdk.auth.experimental.v2.store.SessionStore
import com.belvevia.sdk.core.logging.BabyLog
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

@Singleton
internal class TokenRefreshAuthenticator @Inject constructor(
    private val sessionRenewer: SessionRenewer,
    private val authenticationHandler: AuthorizationHeaderHandler,
    private val sessionStore: SessionStore,
    private val babyLog: BabyLog
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // The chain counts this response and all prior ones, so a fourth failed response in a row
        // returns null and ends OkHttp's retries.
        if (response.generateSequence().count() > 3) {
            babyLog.w("Failed after 3 attempts to authenticate for $response")
            return null
        }
        val oldRequest = response.request()
        synchronized(this) {
            if (oldRequest.isSessionCurrent) {
                val tokenResult = sessionRenewer.refreshToken(sessionStore.getRefreshToken())
                // A failed refresh returns null and leaves the stored token as it was.
                when (tokenResult) {
                    is TokenResult.Success -> sessionStore.setAccessToken(tokenResult.accessToken)
                    is TokenResult.Failure -> return null
                }
            }
        }
        return authenticationHandler.addAuthorizationHeaders(response.request())
    }

    // True when no access token is stored or the request still carries the stored one, under
    // Authorization (BASIC scope) or x-wsse (LEGACY scope alone)
    private val Request.isSessionCurrent get() =
        sessionStore.getAccessToken() == null ||
            sessionStore.getAccessToken() == (header("Authorization") ?: header("x-wsse"))?.substringAfter("Bearer ")

    private fun Response.generateSequence(): Sequence<Response?> =
        generateSequence(this, Response::priorResponse)
}
