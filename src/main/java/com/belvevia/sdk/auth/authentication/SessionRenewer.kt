/*
 * Exchanges a refresh token for a new access token through a synchronous call to the oauth/token
 * path under the auth domain. Every outcome inside the call becomes a TokenResult instead of an
 * exception. The SDK config supplies the domain and the client id.
 */
package com.belvevia.sdk.auth.authentication

import com.belvevia.sdk.auth.service.RefreshTokenApi
import com.belvevia.sdk.auth.service.RenewTokenRequest
import com.belvevia.sdk.core.config.domain.SdkConfig
import com.belvevia.sdk.core.config.usecase.GetSdkConfigUseCase
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl

internal class SessionRenewer @Inject constructor(
    private val getSdkConfigUseCase: GetSdkConfigUseCase,
    private val authService: RefreshTokenApi
) {
    /**
     * The config is loaded once, on first use, and the calling thread blocks until the config use
     * case returns.
     */
    private val config: SdkConfig by lazy { runBlocking { getSdkConfigUseCase() } }

    fun refreshToken(refreshToken: String?) =
        if (refreshToken != null) {
            // An authDomain that HttpUrl cannot parse throws here, outside the try, so the
            // exception reaches the caller.
            val domain = HttpUrl.parse(config.authDomain)!!
            val tokenUrl = domain
                .newBuilder().addPathSegment("oauth").addPathSegment("token")
                .build().toString()
            val renewTokenRequest = RenewTokenRequest(config.authClientId, refreshToken)
            try {
                val response = authService.renewToken(
                    tokenUrl,
                    renewTokenRequest
                )
                    .execute()

                val accessToken = response.body()?.getAccessToken()
                // The checks run in order: a non-success status reports the error body text, then
                // a success without a token fails, and only then does the call succeed.
                if (!response.isSuccessful) {
                    val errorMessage = response.errorBody()?.string() ?: "Token refresh request was unsuccessful"
                    TokenResult.Failure(errorMessage)
                } else if (accessToken == null) {
                    TokenResult.Failure("Token refresh request did not return new access token")
                } else {
                    TokenResult.Success(accessToken)
                }
            } catch (e: Exception) {
                // Network and parsing exceptions are kept as the error of the failure.
                TokenResult.Failure(message = "Token refresh request was unsuccessful", error = e)
            }
        } else {
            TokenResult.Failure("Refresh token not found")
        }
}
