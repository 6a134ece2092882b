/*
 * Pays for a payment plan along one of three paths. A promotion whose plan price converts to 0.0
 * is reported as paid at once, with no gateway call. Any other promotion charges the payment card
 * directly. Without a promotion, a subscription is created first and PaymentPlanChargeMapper then
 * charges the card. The charge runs on the IO scheduler, and its result reaches
 * PaymentPlanPaidConsumer or PaymentPlanErrorConsumer on the main scheduler. Companion functions
 * give those separate classes access to private members.
 */
package com.belvevia.sdk.payment.pay.interactor

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.payment.pay.domain.output.PayPaymentPlanOutput
import com.belvevia.sdk.payment.pay.domain.request.PayPaymentPlanRequest
import com.belvevia.sdk.payment.pay.gateway.PaymentGateway
import com.belvevia.sdk.payment.pay.gateway.request.PaySubscriptionGatewayRequest
import com.belvevia.sdk.payment.subscription.domain.response.Subscription
import com.belvevia.sdk.payment.subscription.gateway.SubscriptionGateway
import com.belvevia.sdk.payment.subscription.gateway.request.CreateSubscriptionGatewayRequest
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject

internal class PayPaymentPlanInteractor @Inject constructor(
        private val subscriptionsGateway: SubscriptionGateway,
        private val paymentGateway: PaymentGateway,
        private val schedulers: RxJava2Schedulers,
        private val outputErrorDispatcher: OutputErrorDispatcher) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {

        val payPaymentPlanRequest = request as PayPaymentPlanRequest
        val payPaymentPlanOutput = output as PayPaymentPlanOutput

        // Nothing is subscribed on the free path, so an empty Disposable is returned to let the
        // caller dispose uniformly.
        if (isFreePaymentPlan(payPaymentPlanRequest)) {
            payPaymentPlanOutput.onPaymentPlanPaid()
            return Disposables.empty()
        }

        // Both branches end in the paySubscription Single, so its emitted value is what
        // PaymentPlanPaidConsumer later casts to Subscription.
        val paymentPlanCharge: Single<*> = when {
            hasPromotion(payPaymentPlanRequest) -> payWithPaymentCard(payPaymentPlanRequest)
            else -> {
                // The subscription emitted here is not passed on; the mapper ignores it and only
                // the card charge's result reaches the consumers.
                subscriptionsGateway
                        .createSubscription(CreateSubscriptionGatewayRequest(payPaymentPlanRequest.patientId, payPaymentPlanRequest.paymentPlanId))
                        .flatMap(PaymentPlanChargeMapper(this, payPaymentPlanRequest))
            }
        }

        return paymentPlanCharge
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                        PaymentPlanPaidConsumer(this, payPaymentPlanOutput),
                        PaymentPlanErrorConsumer(this, payPaymentPlanOutput)
                )
    }

    private fun payWithPaymentCard(request: PayPaymentPlanRequest): Single<*> {
        return paymentGateway.paySubscription(
                PaySubscriptionGatewayRequest(
                        request.patientId,
                        request.paymentCardId))
    }

    /**
     * A promotion with a price amount of 0 yields 0.0 and counts as free, while 0.01 does not. A
     * promotion without a paymentPlan is not free and takes the card branch.
     */
    private fun isFreePaymentPlan(request: PayPaymentPlanRequest): Boolean {
        return hasPromotion(request)
                && request.promotion?.paymentPlan != null
                && request.promotion?.paymentPlan!!.price.amount.toDouble() == 0.0
    }

    private fun hasPromotion(request: PayPaymentPlanRequest): Boolean {
        return request.promotion != null
    }

    companion object {

        /**
         * The match is exact and case-sensitive, so only "active" counts as paid. Any other state,
         * including null, is reported as an unknown error that names the state.
         */
        fun reportSubscriptionState(output: PayPaymentPlanOutput, subscription: Subscription) {
            if ("active" == subscription.state) {
                output.onPaymentPlanPaid()
                return
            }

            output.onUnknownError(Exception("Payment Plan is not paid. State: " + subscription.state))
        }

        fun getOutputErrorDispatcher(interactor: PayPaymentPlanInteractor) = interactor.outputErrorDispatcher

        /**
         * Lets PaymentPlanChargeMapper reach the private card charge.
         */
        fun payWithPaymentCard(interactor: PayPaymentPlanInteractor, request: PayPaymentPlanRequest): Single<*> =
                interactor.payWithPaymentCard(request)
    }
}
