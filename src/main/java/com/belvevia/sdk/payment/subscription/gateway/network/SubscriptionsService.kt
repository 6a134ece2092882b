/*
 * Declares the Retrofit endpoints for creating, listing downgrade reasons for and cancelling
 * subscriptions, all sending the same two static headers. Creation returns a Single, while the
 * other two are suspend functions, so callers need both RxJava and coroutines.
 */
package com.belvevia.sdk.payment.subscription.gateway.network

import com.belvevia.sdk.payment.subscription.gateway.network.request.CreateSubscriptionRequestBodyModel
import com.belvevia.sdk.payment.subscription.gateway.network.request.DowngradeSubscriptionRequestBodyModel
import com.belvevia.sdk.payment.subscription.gateway.network.response.DowngradeReasonModel
import com.belvevia.sdk.payment.subscription.gateway.network.response.SubscriptionModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface SubscriptionsService {

    @Headers(
        "Service: RUBY",
        "Authorization-Scope: basic"
    )
    @POST("api/v1/subscription")
    fun createSubscription(@Body createSubscriptionRequestBody: CreateSubscriptionRequestBodyModel): Single<SubscriptionModel>

    @Headers(
        "Service: RUBY",
        "Authorization-Scope: basic"
    )
    /**
     * The reply must be a top-level JSON array of reason objects.
     */
    @GET("api/v1/downgrade_reasons")
    suspend fun getDowngradeReasons(): List<DowngradeReasonModel>


    @Headers(
        "Service: RUBY",
        "Authorization-Scope: basic"
    )
    @HTTP(method = "DELETE", path = "api/v1/subscription", hasBody = true)
    suspend fun cancelSubscription(@Body downgradeSubscriptionRequestBody: DowngradeSubscriptionRequestBodyModel)

}
