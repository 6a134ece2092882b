/*
 * Adapts the subscription gateway to HTTP calls made through the injected SubscriptionsService,
 * its only state. Each method turns a gateway request into a wire body model, calls the service
 * and converts the reply into domain types. Creation stays on RxJava and maps its Single through a
 * shared mapper object, while reading downgrade reasons and downgrading are suspend functions that
 * call the service directly.
 */
package com.belvevia.sdk.payment.subscription.gateway.network

import com.belvevia.sdk.payment.subscription.domain.response.DowngradeReason
import com.belvevia.sdk.payment.subscription.domain.response.Subscription
import com.belvevia.sdk.payment.subscription.gateway.SubscriptionGateway
import com.belvevia.sdk.payment.subscription.gateway.network.request.CreateSubscriptionRequestBodyModel
import com.belvevia.sdk.payment.subscription.gateway.network.response.SubscriptionModel
import com.belvevia.sdk.payment.subscription.gateway.request.CreateSubscriptionGatewayRequest
import com.belvevia.sdk.payment.subscription.gateway.request.DowngradeSubscriptionGatewayRequest
import io.reactivex.Single
import io.reactivex.functions.Function
import javax.inject.Inject

internal class NetworkSubscriptionGateway @Inject constructor(
    private val subscriptionsService: SubscriptionsService
) : SubscriptionGateway {

    override fun createSubscription(servicePostBody: CreateSubscriptionGatewayRequest): Single<Subscription> {
        val requestEntity = CreateSubscriptionRequestBodyModel(
            servicePostBody.patientId,
            servicePostBody.paymentPlanId
        )
        // The mapper runs only if the Single emits a model, and a service error passes through to
        // the subscriber unchanged.
        return subscriptionsService.createSubscription(requestEntity).map(ToDomainMapper)
    }

    /**
     * Each reply model is converted in the order the server listed it, so an empty reply gives an
     * empty list.
     */
    override suspend fun getDowngradeReasons(): List<DowngradeReason> =
        subscriptionsService.getDowngradeReasons().map { it.toDowngradeReason() }


    override suspend fun downgradeSubscription(downgradeSubscriptionRequest: DowngradeSubscriptionGatewayRequest) {
        val downgradeRequestBody = downgradeSubscriptionRequest.toNetworkRequest()
        // Nothing is caught here, so an exception from the call reaches the caller, and success
        // simply returns.
        subscriptionsService.cancelSubscription(downgradeRequestBody)
    }

    private object ToDomainMapper : Function<SubscriptionModel, Subscription> {
        override fun apply(it: SubscriptionModel): Subscription {
            return it.toDomainEntity()
        }
    }
}
