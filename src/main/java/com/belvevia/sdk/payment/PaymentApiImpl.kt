/*
 * Serves the payment API by sending each call down one of two paths. The first path looks up an
 * injected interactor by its class in a provider map and runs it with the caller's request and
 * output. The second path enqueues a PaymentV2Api call with a callback that turns each result
 * variant into the matching method on the output. Exceptions from the second path go to
 * OutputErrorDispatcher, which passes them to that same output. Every method returns a Disposable:
 * interactor calls return the one from execute, and V2 calls return the one from toDisposable on
 * the call object.
 */
package com.belvevia.sdk.payment

import com.belvevia.sdk.core.api.Callback
import com.belvevia.sdk.core.api.toDisposable
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.payment.card.domain.output.DeletePaymentCardOutput
import com.belvevia.sdk.payment.card.domain.output.GetDefaultPaymentCardOutput
import com.belvevia.sdk.payment.card.domain.output.GetPaymentCardsOutput
import com.belvevia.sdk.payment.card.domain.request.DeletePaymentCardRequest
import com.belvevia.sdk.payment.card.domain.response.DefaultPaymentCardResult
import com.belvevia.sdk.payment.card.domain.response.DeletePaymentCardResult
import com.belvevia.sdk.payment.card.domain.response.PaymentCard
import com.belvevia.sdk.payment.pay.domain.output.GetTransactionsOutput
import com.belvevia.sdk.payment.pay.domain.output.PayAppointmentOutput
import com.belvevia.sdk.payment.pay.domain.output.PayPaymentPlanOutput
import com.belvevia.sdk.payment.pay.domain.request.PayAppointmentRequest
import com.belvevia.sdk.payment.pay.domain.request.PayPaymentPlanRequest
import com.belvevia.sdk.payment.pay.domain.response.PayAppointmentResult
import com.belvevia.sdk.payment.pay.interactor.GetTransactionsInteractor
import com.belvevia.sdk.payment.pay.interactor.PayPaymentPlanInteractor
import com.belvevia.sdk.payment.plan.domain.output.GetAppointmentPaymentPlansOutput
import com.belvevia.sdk.payment.plan.domain.output.GetPatientPaymentPlansOutput
import com.belvevia.sdk.payment.plan.domain.output.GetPaymentPlansOutput
import com.belvevia.sdk.payment.plan.domain.request.GetAppointmentPaymentPlansRequest
import com.belvevia.sdk.payment.plan.domain.request.GetPaymentPlansRequest
import com.belvevia.sdk.payment.plan.interactor.GetAppointmentPaymentPlansInteractor
import com.belvevia.sdk.payment.plan.interactor.GetPatientPaymentPlansInteractor
import com.belvevia.sdk.payment.plan.interactor.GetPaymentPlansInteractor
import com.belvevia.sdk.payment.promotion.domain.output.ApplyPromoCodeOutput
import com.belvevia.sdk.payment.promotion.domain.output.ValidatePromoCodeOutput
import com.belvevia.sdk.payment.promotion.domain.request.ApplyPromoCodeRequest
import com.belvevia.sdk.payment.promotion.domain.request.ValidatePromoCodeRequest
import com.belvevia.sdk.payment.promotion.domain.response.ApplyPromoCodeResult
import com.belvevia.sdk.payment.promotion.domain.response.ValidatePromoCodeResult
import com.belvevia.sdk.payment.subscription.domain.output.DowngradeSubscriptionOutput
import com.belvevia.sdk.payment.subscription.domain.output.GetDowngradeReasonsOutput
import com.belvevia.sdk.payment.subscription.domain.request.DowngradeSubscriptionRequest
import com.belvevia.sdk.payment.subscription.domain.response.DowngradeReason
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Provider

internal class PaymentApiImpl @Inject constructor(
    private val interactorProviderMap: Map<Class<*>, @JvmSuppressWildcards Provider<Interactor<out Request, out Output>>>,
    private val noArgInteractorProviderMap: Map<Class<*>, @JvmSuppressWildcards Provider<NoArgInteractor<out Output>>>,
    private val babyLog: BabyLog,
    private val paymentV2Api: PaymentV2Api,
    private val outputErrorDispatcher: OutputErrorDispatcher
) : PaymentApi {

    /**
     * getValue throws NoSuchElementException when no provider is registered for c, so every class
     * passed here needs a binding in noArgInteractorProviderMap. The unchecked cast widens the
     * interactor's output type to Output. It holds only if the caller pairs each interactor class
     * with an output of the type that interactor expects; a mismatch shows up later as a
     * ClassCastException inside the interactor.
     */
    private fun executeNoArgInteractor(
        c: (Class<out NoArgInteractor<*>>),
        output: Output
    ): Disposable {
        babyLog.d("Executing payment sdk no arg usecase with output %s", output.toString())
        @Suppress("UNCHECKED_CAST")
        return (noArgInteractorProviderMap.getValue(c)
            .get() as NoArgInteractor<Output>)
            .execute(output)
    }

    /**
     * Works the same way as executeNoArgInteractor but reads from interactorProviderMap and passes
     * the request through as well. The log line prints the request rather than the output, so the
     * request's toString is what shows up in debug logs.
     */
    private fun executeInteractor(
        c: (Class<out Interactor<*, *>>),
        request: Request,
        output: Output
    ): Disposable {
        babyLog.d("Executing payment sdk usecase with request object %s", request.toString())
        @Suppress("UNCHECKED_CAST")
        return (interactorProviderMap.getValue(c)
            .get() as Interactor<Request, Output>)
            .execute(request, output)
    }

    override fun applyPromoCode(
        request: ApplyPromoCodeRequest,
        output: ApplyPromoCodeOutput
    ): Disposable {
        // with makes the V2 call the receiver, so enqueue and then toDisposable act on the same
        // call object. The callback is registered first, and the Disposable built from that call
        // is then returned to the caller.
        return with(paymentV2Api.applyPromoCode(request)) {
            enqueue(
                object : Callback<ApplyPromoCodeResult> {
                    override fun onException(throwable: Throwable) {
                        outputErrorDispatcher.dispatch(throwable, output)
                    }

                    // Chooses the output method by result variant. For example, a Success carrying
                    // a promotion goes to onPromoCodeApplied(promotion), and a PromoCodeNotValid
                    // passes its message to onInvalidPromoCode. DateOfBirthRequired is matched
                    // with == because it is compared as a single value. A variant not listed here
                    // reaches no output method, so the caller hears nothing back.
                    override fun onResult(data: ApplyPromoCodeResult) {
                        if (data is ApplyPromoCodeResult.Success) {
                            output.onPromoCodeApplied(data.promotion)
                        } else if (data is ApplyPromoCodeResult.PromoCodeNotValid) {
                            output.onInvalidPromoCode(data.message)
                        } else if (data == ApplyPromoCodeResult.DateOfBirthRequired) {
                            output.onDateOfBirthRequired()
                        }
                    }
                }
            )
            toDisposable()
        }
    }

    override fun deletePaymentCard(
        request: DeletePaymentCardRequest,
        output: DeletePaymentCardOutput
    ): Disposable {
        return with(paymentV2Api.deletePaymentCard(request)) {
            enqueue(
                object : Callback<DeletePaymentCardResult> {
                    override fun onException(throwable: Throwable) {
                        outputErrorDispatcher.dispatch(throwable, output)
                    }

                    // The two outcomes are compared by equality. A card that a subscription still
                    // uses gets its own callback and is not treated as an error. Any other result
                    // leaves the output uncalled.
                    override fun onResult(data: DeletePaymentCardResult) {
                        if (data == DeletePaymentCardResult.PaymentCardIsUsedForSubscriptionError) {
                            output.onPaymentCardIsUsedForSubscription()
                        } else if (data == DeletePaymentCardResult.PaymentCardDeleted) {
                            output.onPaymentCardDeleted()
                        }
                    }
                }
            )
            toDisposable()
        }
    }

    override fun downgradeSubscription(
        request: DowngradeSubscriptionRequest,
        output: DowngradeSubscriptionOutput
    ): Disposable {
        return with(paymentV2Api.downgradeSubscription(request)) {
            enqueue(
                object : Callback<Unit> {
                    override fun onException(throwable: Throwable) {
                        outputErrorDispatcher.dispatch(throwable, output)
                    }

                    // The call has no payload, so any result that arrives without an exception
                    // counts as a successful downgrade.
                    override fun onResult(data: Unit) {
                        output.onDowngradeSubscriptionSuccess()
                    }
                }
            )
            toDisposable()
        }
    }

    override fun getAppointmentPaymentPlans(
        request: GetAppointmentPaymentPlansRequest,
        output: GetAppointmentPaymentPlansOutput
    ): Disposable {
        // Delegates to the interactor path, which needs GetAppointmentPaymentPlansInteractor to be
        // bound in interactorProviderMap.
        return executeInteractor(GetAppointmentPaymentPlansInteractor::class.java, request, output)
    }

    override fun getDefaultPaymentCard(output: GetDefaultPaymentCardOutput): Disposable {
        return with(paymentV2Api.getDefaultPaymentCard()) {
            enqueue(
                object : Callback<DefaultPaymentCardResult> {
                    override fun onException(throwable: Throwable) {
                        outputErrorDispatcher.dispatch(throwable, output)
                    }

                    // A DefaultCard result unwraps its paymentCard for the output. NoDefaultCard
                    // is a separate, non-error outcome. Any other variant produces no callback.
                    override fun onResult(data: DefaultPaymentCardResult) {
                        if (data is DefaultPaymentCardResult.DefaultCard) {
                            output.onDefaultPaymentCardLoaded(data.paymentCard)
                        } else if (data == DefaultPaymentCardResult.NoDefaultCard) {
                            output.onNoDefaultPaymentCardFound()
                        }
                    }
                }
            )
            toDisposable()
        }
    }

    override fun getDowngradeReasons(output: GetDowngradeReasonsOutput): Disposable {
        return with(paymentV2Api.getDowngradeReasons()) {
            enqueue(
                object : Callback<List<DowngradeReason>> {
                    override fun onException(throwable: Throwable) {
                        outputErrorDispatcher.dispatch(throwable, output)
                    }

                    override fun onResult(data: List<DowngradeReason>) {
                        // List is covariant, so List<Nothing> fits whatever element type the output expects
                        @Suppress("UNCHECKED_CAST")
                        data as List<Nothing>
                        output.onDowngradeReasonsLoaded(data)
                    }
                }
            )
            toDisposable()
        }
    }

    override fun getPatientPaymentPlans(output: GetPatientPaymentPlansOutput): Disposable {
        // Has no request, so it goes through the no-arg map keyed by
        // GetPatientPaymentPlansInteractor.
        return executeNoArgInteractor(GetPatientPaymentPlansInteractor::class.java, output)
    }

    override fun getPaymentCards(output: GetPaymentCardsOutput): Disposable {
        return with(paymentV2Api.getPaymentCards()) {
            enqueue(
                object : Callback<List<PaymentCard>> {
                    override fun onException(throwable: Throwable) {
                        outputErrorDispatcher.dispatch(throwable, output)
                    }

                    // Uses the same covariant List<Nothing> cast as the downgrade reasons
                    // callback, so the cards list is passed to the output as it is.
                    override fun onResult(data: List<PaymentCard>) {
                        @Suppress("UNCHECKED_CAST")
                        data as List<Nothing>
                        output.onPaymentCardsLoaded(data)
                    }
                }
            )
            toDisposable()
        }
    }

    override fun getPaymentPlans(
        request: GetPaymentPlansRequest,
        output: GetPaymentPlansOutput
    ): Disposable {
        // Delegates to the interactor path keyed by GetPaymentPlansInteractor, passing the request
        // through unchanged.
        return executeInteractor(GetPaymentPlansInteractor::class.java, request, output)
    }

    override fun getTransactions(output: GetTransactionsOutput): Disposable {
        // Goes through the no-arg map keyed by GetTransactionsInteractor, so only the output is
        // needed.
        return executeNoArgInteractor(GetTransactionsInteractor::class.java, output)
    }

    override fun payAppointment(
        request: PayAppointmentRequest,
        output: PayAppointmentOutput
    ): Disposable {
        return with(paymentV2Api.payAppointment(request)) {
            enqueue(
                object : Callback<PayAppointmentResult> {
                    override fun onException(throwable: Throwable) {
                        outputErrorDispatcher.dispatch(throwable, output)
                    }

                    // Only Success reaches onAppointmentPaid, carrying its appointment.
                    // SubscriptionInactiveError and PaymentError both go to onUnknownError with a
                    // new generic Exception, so the output cannot tell them apart and receives
                    // none of their fields. Any other variant produces no callback.
                    override fun onResult(data: PayAppointmentResult) {
                        if (data is PayAppointmentResult.Success) {
                            output.onAppointmentPaid(data.appointment)
                        } else if (data is PayAppointmentResult.SubscriptionInactiveError ||
                            data is PayAppointmentResult.PaymentError
                        ) {
                            output.onUnknownError(Exception("Unknown payment error"))
                        }
                    }
                }
            )
            toDisposable()
        }
    }

    override fun payPaymentPlan(
        request: PayPaymentPlanRequest,
        output: PayPaymentPlanOutput
    ): Disposable {
        // Delegates to the interactor path keyed by PayPaymentPlanInteractor.
        return executeInteractor(PayPaymentPlanInteractor::class.java, request, output)
    }

    override fun validatePromoCode(
        request: ValidatePromoCodeRequest,
        output: ValidatePromoCodeOutput
    ): Disposable {
        return with(paymentV2Api.validatePromoCode(request)) {
            enqueue(
                object : Callback<ValidatePromoCodeResult> {
                    override fun onException(throwable: Throwable) {
                        outputErrorDispatcher.dispatch(throwable, output)
                    }

                    // Maps four result variants onto three output methods. Valid passes
                    // promoCodeInfo to onSuccess, and DateOfBirthRequired, matched by equality,
                    // calls its own error method. RequestInvalid and PromoCodeInvalid both end in
                    // onInvalidPromoCodeError. The first passes null because it carries no message
                    // here, while the second passes the message from the result. Any other variant
                    // reaches no output method.
                    override fun onResult(data: ValidatePromoCodeResult) {
                        if (data is ValidatePromoCodeResult.Valid) {
                            output.onSuccess(data.promoCodeInfo)
                        } else if (data == ValidatePromoCodeResult.DateOfBirthRequired) {
                            output.onDateOfBirthRequiredError()
                        } else if (data is ValidatePromoCodeResult.RequestInvalid) {
                            output.onInvalidPromoCodeError(null)
                        } else if (data is ValidatePromoCodeResult.PromoCodeInvalid) {
                            output.onInvalidPromoCodeError(data.message)
                        }
                    }
                }
            )
            toDisposable()
        }
    }
}
