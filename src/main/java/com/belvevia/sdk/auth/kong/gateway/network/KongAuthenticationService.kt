/*
 * Declares the two Retrofit token endpoints, both sent with a Service: AI header. The v1
 * authenticate endpoint returns a body carrying a Kong token, and the v2 refresh endpoint returns
 * a session model.
 */
package com.belvevia.sdk.auth.kong.gateway.network

import com.belvevia.sdk.auth.common.gateway.network.model.SessionModel
import com.belvevia.sdk.auth.kong.gateway.network.request.KongAuthenticationRequestBody
import com.belvevia.sdk.auth.kong.gateway.network.request.RefreshAccessTokenRequestModel
import com.belvevia.sdk.auth.kong.gateway.network.response.KongAuthenticationResponseBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface KongAuthenticationService {
    @Headers("Service: AI")
    @POST("ai-auth/v1/authenticate")
    fun authenticate(@Body request: KongAuthenticationRequestBody): Single<KongAuthenticationResponseBody>

    @Headers("Service: AI")
    @POST(REFRESH_PATH)
    fun refresh(@Body request: RefreshAccessTokenRequestModel): Single<SessionModel>

    companion object {
        // Kept as a constant so KongRubyAuthenticator can build the same URL by hand with OkHttp,
        // outside Retrofit.
        const val REFRESH_PATH = "ai-auth/v2/refresh"
    }
}
