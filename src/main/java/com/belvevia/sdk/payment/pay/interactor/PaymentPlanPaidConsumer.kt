/*
 * Receives the charge result as Any because the chain is typed Single<*>. It casts the result to
 * Subscription, so a value of another type throws ClassCastException.
 */
package com.belvevia.sdk.payment.pay.interactor

import com.belvevia.sdk.payment.pay.domain.output.PayPaymentPlanOutput
import com.belvevia.sdk.payment.subscription.domain.response.Subscription
import io.reactivex.functions.Consumer

internal class PaymentPlanPaidConsumer(
        interactor: PayPaymentPlanInteractor,
        private val output: PayPaymentPlanOutput) : Consumer<Any> {

    override fun accept(o: Any) {
        PayPaymentPlanInteractor.reportSubscriptionState(output, o as Subscription)
    }

}
