/*
 * Declares the Retrofit POST for JWT login; wrapping the body in Response keeps status codes and
 * error bodies for the caller to inspect.
 */
package com.belvevia.sdk.auth.login.jwtgateway.network

import com.belvevia.sdk.auth.common.gateway.network.model.JwtSessionResponseModel
import com.belvevia.sdk.auth.login.jwtgateway.network.model.LoginWithJwtRequestModel
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * A service for login through jwt
 */
interface LoginWithJwtService {
    /**
     * Adds a fixed Service header to each request.
     */
    @Headers("Service: AI")
    @POST("ai-auth/v2/login/jwt")
    fun postLoginWithJwt(@Body request: LoginWithJwtRequestModel): Single<Response<JwtSessionResponseModel>>
}
