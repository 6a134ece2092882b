/*
 * Retrofit definition of the two HTTP calls behind the network gateway: a GET listing a patient's
 * consumer networks and a POST redeeming a code, both sending the same Service and
 * Authorization-Scope headers.
 */
package com.belvevia.sdk.user.consumernetwork.gateway.network

import com.belvevia.sdk.payment.promotion.gateway.network.response.ApplyPromoCodeResponse
import com.belvevia.sdk.user.consumernetwork.gateway.network.request.AddConsumerNetworkRequestModel
import com.belvevia.sdk.user.consumernetwork.gateway.network.response.ConsumerNetworkModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

internal interface ConsumerNetworkService {

  /**
   * The patient_id placeholder in the path is filled from the patientId argument, so each patient
   * gets its own URL.
   */
  @GET("api/v2/patients/{patient_id}/consumer_networks")
  @Headers("Service: RUBY", "Authorization-Scope: basic")
  fun fetchConsumerNetworks(@Path("patient_id") patientId: String):
      Single<List<ConsumerNetworkModel>>

  /**
   * Adding a consumer network goes through this redemption endpoint, and the body's redemption
   * type marks what kind of redemption is made.
   */
  @POST("api/v2/redemptions")
  @Headers("Service: RUBY", "Authorization-Scope: basic")
  fun redeemPromoCode(@Body request: AddConsumerNetworkRequestModel): Single<ApplyPromoCodeResponse>
}
