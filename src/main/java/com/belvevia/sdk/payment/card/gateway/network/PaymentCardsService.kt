/*
 * Declares the Retrofit calls to list, create and delete payment cards, each sending the same two
 * fixed headers. Listing and deleting use the v1 path, while creating uses v2.
 */
package com.belvevia.sdk.payment.card.gateway.network

import com.belvevia.sdk.payment.card.gateway.network.request.AddPaymentCardRequestBodyModel
import com.belvevia.sdk.payment.pay.gateway.network.response.PaymentCardModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Payment cards API.
 */
internal interface PaymentCardsService {
    @GET(PAYMENT_CARD_ENDPOINT)
    @Headers(
        "Service: RUBY",
        "Authorization-Scope: basic"
    )
    /**
     * Returns the body directly, so a non-2xx status surfaces as Retrofit's HttpException.
     */
    suspend fun listPaymentCards(): List<PaymentCardModel>

    @POST(PAYMENT_CARD_ENDPOINT_V2)
    @Headers(
        "Service: RUBY",
        "Authorization-Scope: basic"
    )
    suspend fun createPaymentCard(@Body paymentCardRequestBodyModel: AddPaymentCardRequestBodyModel): PaymentCardModel

    @DELETE("$PAYMENT_CARD_ENDPOINT/{payment_card_id}")
    @Headers(
        "Service: RUBY",
        "Authorization-Scope: basic"
    )
    /**
     * Returns the raw Response, so an error status does not throw and the caller must check
     * isSuccessful.
     */
    suspend fun deletePaymentCard(
        @Path("payment_card_id") paymentCardId: String
    ): Response<Unit>

    companion object {
        // These are relative paths resolved against the Retrofit base URL, and the delete route
        // appends the card id segment.
        const val PAYMENT_CARD_ENDPOINT = "api/v1/credit_cards"
        const val PAYMENT_CARD_ENDPOINT_V2 = "api/v2/credit_cards"
    }
}
