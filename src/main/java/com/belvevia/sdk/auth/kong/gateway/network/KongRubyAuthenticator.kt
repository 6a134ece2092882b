/*
 * Answers OkHttp authentication challenges by exchanging the stored refresh token for a new access
 * token and retrying the original request with it. authenticate counts the chain of prior
 * responses to cap retries and loads the logged-in account. It then posts either a partner refresh
 * body or a patient authenticate body, using the partner-login flag to choose both the endpoint
 * and the response type it parses. On success it saves the Bearer-prefixed access token and the
 * refresh token to the account before returning the retried request. A 401 from the token call is
 * thrown as TokenInvalid, and other failures return null so OkHttp stops retrying.
 */
package com.belvevia.sdk.auth.kong.gateway.network

import com.belvevia.sdk.auth.account.domain.response.TokenType.KONG
import com.belvevia.sdk.auth.account.domain.response.TokenType.REFRESH
import com.belvevia.sdk.auth.account.gateway.local.LocalUserAccountsGateway
import com.belvevia.sdk.auth.common.gateway.network.model.SessionModel
import com.belvevia.sdk.auth.kong.gateway.network.request.KongAuthenticationRequestBody
import com.belvevia.sdk.auth.kong.gateway.network.request.RefreshAccessTokenRequestModel
import com.belvevia.sdk.auth.kong.gateway.network.response.KongAuthenticationResponseBody
import com.belvevia.sdk.core.config.usecase.GetSdkConfigUseCase
import com.belvevia.sdk.core.exception.AuthenticationException
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.settings.gateway.SdkSettingsGateway
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.Route
import com.belvevia.sdk.core.network.HttpCodes

/**
 * Authentication for kong token
 */
@Singleton
internal class KongRubyAuthenticator @Inject constructor(
    private val gson: Gson,
    private val getSdkConfigUseCase: GetSdkConfigUseCase,
    private val userAccountsGateway: LocalUserAccountsGateway,
    private val okHttpClient: OkHttpClient,
    private val babyLog: BabyLog,
    private val sdkSettingsGateway: SdkSettingsGateway
) : Authenticator {

    /**
     * Blocks on the gateway. Any exception is logged and becomes null, which makes authenticate
     * give up instead of failing the call.
     */
    private fun getLoggedInAccount() = try {
        userAccountsGateway.getLoggedInUser().blockingGet()
    } catch (ex: Exception) {
        babyLog.e(ex)
        null
    }

    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        babyLog.d("Response: %s \n Challenges: %s", response, response.challenges())

        // Counts this response plus every priorResponse. The first challenge gives 1, so
        // authenticate stops once four responses are chained, after three retried requests have
        // also been rejected.
        val retryCount = generateSequence(response) { it.priorResponse() }.count()

        if (retryCount > MAX_AUTH_RETRIES) {
            babyLog.w("Failed after %d attempts to authenticate for %s", MAX_AUTH_RETRIES, response)
            return NO_REQUEST
        }

        val loggedInAccount = getLoggedInAccount()

        if (loggedInAccount == null) {
            babyLog.w("Failed to get user account to authenticate.")
            return NO_REQUEST
        }

        val refreshToken = loggedInAccount.getToken(REFRESH)
        // Partner login posts a RefreshAccessTokenRequestModel to the v2 refresh path. Otherwise
        // a KongAuthenticationRequestBody with patientId goes to v1 authenticate. buildRequest
        // picks the path by the same flag.
        val refreshRequest = if (sdkSettingsGateway.isPartnerLogin())
            RefreshAccessTokenRequestModel(refreshToken)
        else
            KongAuthenticationRequestBody(refreshToken, loggedInAccount.patientId)
        // Declared outside the try so the finally block can close it on every path.
        var networkKongResponse: Response? = null

        val authRequest = buildRequest(refreshRequest)

        return try {
            networkKongResponse = okHttpClient.newCall(authRequest).execute()

            babyLog.d("Auth request response: %s", networkKongResponse)
            if (!networkKongResponse.isSuccessful) {
                // Thrown rather than returned as null because the TokenInvalid catch below
                // rethrows it, while every other failure is swallowed.
                if (networkKongResponse.code() == HttpCodes.UNAUTHORIZED) {
                    babyLog.w("Attempt to refresh kong token failed with 401, Response %s", networkKongResponse)
                    throw AuthenticationException.TokenInvalid()
                }

                babyLog.e(networkKongResponse.toString())
                return NO_REQUEST
            }

            // Defaults to the current refresh token because only the partner session response
            // carries a new one.
            var updatedRefreshToken = loggedInAccount.getToken(REFRESH)
            val accessToken = if (sdkSettingsGateway.isPartnerLogin()) {
                val sessionModel = gson.fromJson(networkKongResponse.body()!!.string(), SessionModel::class.java)
                updatedRefreshToken = sessionModel.refreshToken
                sessionModel.accessToken
            } else {
                val kongAuthResponse = gson.fromJson(networkKongResponse.body()!!.string(), KongAuthenticationResponseBody::class.java)
                kongAuthResponse.kongToken
            }
            // For example, an access token "abc" is stored as "Bearer abc" and later sent as the
            // Authorization header value.
            val bearerToken = String.format("Bearer %1\$s", accessToken)

            loggedInAccount.setToken(KONG, bearerToken)
            loggedInAccount.setToken(REFRESH, updatedRefreshToken)

            // Waits until the account is saved, so that a concurrent challenge reading the account
            // sees the new tokens.
            userAccountsGateway.update(loggedInAccount).blockingAwait()

            babyLog.d("tokens updated")

            // Copies the original request and replaces only Authorization. If the KONG token reads
            // back as null, the request is retried with its old header.
            val newBuilder = response.request().newBuilder()
            loggedInAccount.getToken(KONG)?.let { t ->
                newBuilder.header("Authorization", t)
            }
            newBuilder.build()
        } catch (ex: AuthenticationException.TokenInvalid) {
            throw ex
        } catch (ex: Throwable) {
            babyLog.e(ex)
            return NO_REQUEST
        } finally {
            // Closes the token-call response only when it has a body, whether authenticate
            // succeeded, returned null or threw.
            networkKongResponse?.body()?.let { networkKongResponse.close() }
        }
    }

    /**
     * The config use case is invoked inside runBlocking, which holds OkHttp's thread until the
     * services URL is available.
     */
    private fun buildRequest(refreshRequest: Any) = runBlocking {
        Request.Builder()
            .url(getSdkConfigUseCase().servicesUrl + "/" +
                    if (sdkSettingsGateway.isPartnerLogin()) KongAuthenticationService.REFRESH_PATH else "ai-auth/v1/authenticate")
            .post(RequestBody.create(JSON_MEDIA_TYPE, gson.toJson(refreshRequest)))
            .build()
    }

    companion object {
        /**
         * Compared against the length of the response chain, not against the number of refresh
         * calls made.
         */
        private const val MAX_AUTH_RETRIES = 3
        /**
         * A null Request tells OkHttp to stop retrying and deliver the failing response to the
         * caller.
         */
        private val NO_REQUEST: Request? = null
        private val JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8")
    }
}
