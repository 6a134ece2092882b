/*
 * Declares the Retrofit POST for JWT registration: the request model goes in the body and a fixed
 * Service header is added. The full Response is returned, so its status can be checked before the
 * session body is read.
 */
package com.belvevia.sdk.auth.register.gateway.network

import com.belvevia.sdk.auth.common.gateway.network.model.JwtSessionResponseModel
import com.belvevia.sdk.auth.register.gateway.model.RegisterWithJwtRequestModel
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface RegisterWithJwtService {

    @POST("ai-auth/v2/register/jwt")
    @Headers("Service: AI")
    fun registerWithJwt(@Body request: RegisterWithJwtRequestModel): Single<Response<JwtSessionResponseModel>>
}
