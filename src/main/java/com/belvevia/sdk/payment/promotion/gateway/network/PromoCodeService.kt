/*
 * Declares the Retrofit endpoints used by NetworkPromoCodeGateway: one POST validates a code
 * against user data before registration, the other redeems a code. Both send a Service header, and
 * only redemption also sends an Authorization-Scope header.
 */
package com.belvevia.sdk.payment.promotion.gateway.network

import com.belvevia.sdk.payment.promotion.gateway.network.response.ApplyPromoCodeRequest
import com.belvevia.sdk.payment.promotion.gateway.network.response.ApplyPromoCodeResponse
import com.belvevia.sdk.payment.promotion.gateway.network.response.PromoCodeResponse
import com.belvevia.sdk.payment.promotion.gateway.network.response.PromoCodeValidation

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface PromoCodeService {

    @POST("api/v2/redemptions/pre_registration_validation")
    @Headers("Service: RUBY")
    suspend fun validatePreRegistration(@Body validation: PromoCodeValidation): PromoCodeResponse

    @POST("api/v1/redemptions")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    suspend fun redeemPromoCode(@Body request: ApplyPromoCodeRequest): ApplyPromoCodeResponse
}
