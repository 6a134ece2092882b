/*
 * Forwards any failure of the plan payment chain, together with the output, to the interactor's
 * private error dispatcher through the companion accessor.
 */
package com.belvevia.sdk.payment.pay.interactor

import com.belvevia.sdk.payment.pay.domain.output.PayPaymentPlanOutput
import io.reactivex.functions.Consumer

internal class PaymentPlanErrorConsumer(
        private val interactor: PayPaymentPlanInteractor,
        private val output: PayPaymentPlanOutput) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        PayPaymentPlanInteractor.getOutputErrorDispatcher(interactor).dispatch(throwable, output)
    }
}
