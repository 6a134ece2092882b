package com.belvevia.sdk.auth.kong.gateway.network

import com.belvevia.sdk.auth.common.gateway.network.model.SessionModel
import com.belvevia.sdk.auth.kong.gateway.network.b.KongAuthenticationResponse
import com.belvevia.sdk.auth.kong.gateway.network.d.KongAuthenticationRequest
import com.belvevia.sdk.auth.kong.gateway.network.d.RefreshTokenRequest
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface KongAuthenticationService {
    /**
     * Both calls carry the same "Service: AI" header.
     */
    @Headers("Service: AI")
    @POST("ai-auth/v1/authenticate")
    fun authenticate(@Body request: KongAuthenticationRequest): Single<KongAuthenticationResponse>

    @Headers("Service: AI")
    @POST(REFRESH_PATH)
    fun refresh(@Body request: RefreshTokenRequest): Single<SessionModel>

    companion object {
        // KongRubyAuthenticator builds its partner refresh call by hand against this path, so it
        // must stay in step.
        const val REFRESH_PATH = "ai-auth/v2/refresh"
    }
}
