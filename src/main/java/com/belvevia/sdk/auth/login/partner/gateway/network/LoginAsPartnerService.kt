/*
 * Retrofit endpoint that creates a partner session by posting the request model as the call's
 * body.
 */
package com.belvevia.sdk.auth.login.partner.gateway.network

import com.belvevia.sdk.auth.login.partner.gateway.network.dto.LoginAsPartnerRequestModel
import com.belvevia.sdk.auth.login.partner.gateway.network.dto.LoginAsPartnerResponseModel
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface LoginAsPartnerService {
    /**
     * Adds this fixed Service header to every call of this endpoint.
     */
    @Headers("Service: RUBY")
    @Deprecated(
        "Use LoginService.loginWithJwt and RegistrationService.registerWithJwt instead"
    )
    /**
     * Returns the raw Retrofit Response instead of just the body, so callers can check success and
     * read response headers.
     */
    @POST("api/v2/samsung/sessions")
    fun createPartnerSession(@Body requestModel: LoginAsPartnerRequestModel):
        Single<Response<LoginAsPartnerResponseModel>>
}
