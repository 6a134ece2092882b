/*
 * Declares the Retrofit endpoints used by the payment gateway; their relative paths are resolved
 * against the Retrofit base URL. Every endpoint sends the same two fixed headers. Three endpoints
 * return RxJava Singles, and the client token call is a suspending function.
 */
package com.belvevia.sdk.payment.pay.gateway.network

import com.belvevia.sdk.payment.card.gateway.network.response.ClientTokenResponseModel
import com.belvevia.sdk.payment.pay.gateway.network.request.PayAppointmentRequestBodyModel
import com.belvevia.sdk.payment.pay.gateway.network.request.PaySubscriptionRequestBodyModel
import com.belvevia.sdk.payment.pay.gateway.network.response.PayAppointmentResponseModel
import com.belvevia.sdk.payment.pay.gateway.network.response.TransactionModel
import com.belvevia.sdk.payment.subscription.gateway.network.response.SubscriptionModel

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

internal interface PaymentService {

    @GET("api/v1/transactions")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun getTransactions(): Single<List<TransactionModel>>

    /**
     * The appointment id fills the path segment, and Retrofit URL-encodes it by default. The body
     * is serialized by the configured Retrofit converter.
     */
    @POST("api/v1/appointments/{appointment_id}/transaction")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun payAppointment(
            @Path("appointment_id") appointmentId: String,
            @Body payAppointmentRequestBodyModel: PayAppointmentRequestBodyModel
    ): Single<PayAppointmentResponseModel>

    @GET("api/v1/payments/client_token")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    suspend fun fetchClientToken(): ClientTokenResponseModel

    /**
     * Uses PATCH on a single subscription path with no id in the URL, so the patient and card come
     * only from the body.
     */
    @PATCH("api/v1/subscription")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun paySubscription(@Body body: PaySubscriptionRequestBodyModel): Single<SubscriptionModel>
}
