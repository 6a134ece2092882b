/*
 * Turns a newly created subscription into the card charge by calling the interactor's private
 * payWithPaymentCard through its companion. The subscription argument is ignored, so the charge
 * depends only on the request.
 */
package com.belvevia.sdk.payment.pay.interactor

import com.belvevia.sdk.payment.pay.domain.request.PayPaymentPlanRequest
import com.belvevia.sdk.payment.subscription.domain.response.Subscription
import io.reactivex.Single
import io.reactivex.functions.Function

internal class PaymentPlanChargeMapper(
        private val interactor: PayPaymentPlanInteractor,
        private val request: PayPaymentPlanRequest) : Function<Subscription, Single<*>> {

    override fun apply(subscription: Subscription): Single<*> {
        return PayPaymentPlanInteractor.payWithPaymentCard(interactor, request)
    }

}
