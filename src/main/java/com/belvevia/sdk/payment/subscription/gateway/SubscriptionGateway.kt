/*
 * Declares the subscription backend calls: creating a subscription returns an RxJava Single
 * emitting the result, while fetching downgrade reasons and downgrading are suspend functions.
 */
package com.belvevia.sdk.payment.subscription.gateway

import com.belvevia.sdk.payment.subscription.domain.response.DowngradeReason
import com.belvevia.sdk.payment.subscription.domain.response.Subscription
import com.belvevia.sdk.payment.subscription.gateway.request.CreateSubscriptionGatewayRequest
import com.belvevia.sdk.payment.subscription.gateway.request.DowngradeSubscriptionGatewayRequest

import io.reactivex.Single

internal interface SubscriptionGateway {

    fun createSubscription(request: CreateSubscriptionGatewayRequest): Single<Subscription>
    suspend fun getDowngradeReasons(): List<DowngradeReason>
    /**
     * Returns Unit, so finishing without an exception is the only sign of success.
     */
    suspend fun downgradeSubscription(request: DowngradeSubscriptionGatewayRequest)
}
