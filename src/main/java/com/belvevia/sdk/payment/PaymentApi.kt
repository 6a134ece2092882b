package com.belvevia.sdk.payment

import androidx.annotation.CheckResult

import com.belvevia.sdk.payment.card.domain.output.DeletePaymentCardOutput
import com.belvevia.sdk.payment.card.domain.output.GetDefaultPaymentCardOutput
import com.belvevia.sdk.payment.card.domain.output.GetPaymentCardsOutput
import com.belvevia.sdk.payment.card.domain.request.DeletePaymentCardRequest
import com.belvevia.sdk.payment.pay.domain.output.GetTransactionsOutput
import com.belvevia.sdk.payment.pay.domain.output.PayAppointmentOutput
import com.belvevia.sdk.payment.pay.domain.output.PayPaymentPlanOutput
import com.belvevia.sdk.payment.pay.domain.request.PayAppointmentRequest
import com.belvevia.sdk.payment.pay.domain.request.PayPaymentPlanRequest
import com.belvevia.sdk.payment.plan.domain.output.GetAppointmentPaymentPlansOutput
import com.belvevia.sdk.payment.plan.domain.output.GetPatientPaymentPlansOutput
import com.belvevia.sdk.payment.plan.domain.output.GetPaymentPlansOutput
import com.belvevia.sdk.payment.plan.domain.request.GetAppointmentPaymentPlansRequest
import com.belvevia.sdk.payment.plan.domain.request.GetPaymentPlansRequest
import com.belvevia.sdk.payment.promotion.domain.output.ApplyPromoCodeOutput
import com.belvevia.sdk.payment.promotion.domain.output.ValidatePromoCodeOutput
import com.belvevia.sdk.payment.promotion.domain.request.ApplyPromoCodeRequest
import com.belvevia.sdk.payment.promotion.domain.request.ValidatePromoCodeRequest
import com.belvevia.sdk.payment.subscription.domain.output.DowngradeSubscriptionOutput
import com.belvevia.sdk.payment.subscription.domain.output.GetDowngradeReasonsOutput
import com.belvevia.sdk.payment.subscription.domain.request.DowngradeSubscriptionRequest

import io.reactivex.disposables.Disposable

/**
 * Provides API for interacting with the Payment Module
 */
interface PaymentApi {

    /**
     * Retrieves the payment plans which can be applied to pay for any appointment for the current patient.
     * @param output callback result for the call
     * @return Disposable a wrapper around the internal [io.reactivex.disposables.Disposable] for the observable on which the call was subscribed.
     * This gives control to the consumer to unsubscribe from the observable when required by any app lifecycle event.
     */
    @CheckResult
    fun getPatientPaymentPlans(output: GetPatientPaymentPlansOutput): Disposable

    /**
     * Retrieves the payment plans that can be used for the requested appointment.
     * @param request request object representing the input params required for the call
     * @param output callback result for the call
     * @return Disposable a wrapper around the internal [io.reactivex.disposables.Disposable] for the observable on which the call was subscribed.
     * This gives control to the consumer to unsubscribe from the observable when required by any app lifecycle event.
     */
    @CheckResult
    fun getAppointmentPaymentPlans(request: GetAppointmentPaymentPlansRequest, output: GetAppointmentPaymentPlansOutput): Disposable

    /**
     * Retrieves a list of payment plans for a particular country
     * @param request request object representing the input params required for the call
     * @param output callback result for the call
     * @return Disposable a wrapper around the internal [io.reactivex.disposables.Disposable] for the observable on which the call was subscribed.
     * This gives control to the consumer to unsubscribe from the observable when required by any app lifecycle event.
     */
    @CheckResult
    fun getPaymentPlans(request: GetPaymentPlansRequest, output: GetPaymentPlansOutput): Disposable

    /**
     * Pays for a service (consultation/appointment) and returns the details for the created transaction
     * @param request request object representing the input params required for the call
     * @param output callback result for the call
     * @return Disposable a wrapper around the internal [io.reactivex.disposables.Disposable] for the observable on which the call was subscribed.
     * This gives control to the consumer to unsubscribe from the observable when required by any app lifecycle event.
     */
    @Deprecated(message = "Use PaymentV2Api instead")
    @CheckResult
    fun payAppointment(request: PayAppointmentRequest, output: PayAppointmentOutput): Disposable

    /**
     * Pays for a service (consultation/appointment) and returns the details for the created transaction
     * @param request request object representing the input params required for the call
     * @param output callback result for the call
     * @return Disposable a wrapper around the internal [io.reactivex.disposables.Disposable] for the observable on which the call was subscribed.
     * This gives control to the consumer to unsubscribe from the observable when required by any app lifecycle event.
     */
    @CheckResult
    fun payPaymentPlan(request: PayPaymentPlanRequest, output: PayPaymentPlanOutput): Disposable

    /**
     * Retrieves the list of transactions for the current patient
     * @param output callback result for the call
     * @return Disposable a wrapper around the internal [io.reactivex.disposables.Disposable] for the observable on which the call was subscribed.
     * This gives control to the consumer to unsubscribe from the observable when required by any app lifecycle event.
     */
    @CheckResult
    fun getTransactions(output: GetTransactionsOutput): Disposable

    /**
     * Retrieves available downgrade reasons
     * @param output callback result for the call
     * @return Disposable a wrapper around the internal [io.reactivex.disposables.Disposable] for the observable on which the call was subscribed.
     * This gives control to the consumer to unsubscribe from the observable when required by any app lifecycle event.
     */
    @Deprecated(message = "Use PaymentV2Api instead")
    @CheckResult
    fun getDowngradeReasons(
        output: GetDowngradeReasonsOutput
    ): Disposable

    /**
     * Downgrades subscription
     * @param request request object representing the input params required for the call
     * @param output callback result for the call
     * @return Disposable a wrapper around the internal [io.reactivex.disposables.Disposable] for the observable on which the call was subscribed.
     * This gives control to the consumer to unsubscribe from the observable when required by any app lifecycle event.
     */
    @Deprecated(message = "Use PaymentV2Api instead")
    @CheckResult
    fun downgradeSubscription(
        request: DowngradeSubscriptionRequest,
        output: DowngradeSubscriptionOutput
    ): Disposable

    /**
     * Gets default payment card for patient
     * @param output callback result for the call
     * @return Disposable a wrapper around the internal [io.reactivex.disposables.Disposable] for the observable on which the call was subscribed.
     * This gives control to the consumer to unsubscribe from the observable when required by any app lifecycle event.
     */
    @Deprecated(message = "Use PaymentV2Api instead")
    @CheckResult
    fun getDefaultPaymentCard(
        output: GetDefaultPaymentCardOutput
    ): Disposable

    /**
     * Gets payment cards of patient
     * @param output callback result for the call
     * @return Disposable a wrapper around the internal [io.reactivex.disposables.Disposable] for the observable on which the call was subscribed.
     * This gives control to the consumer to unsubscribe from the observable when required by any app lifecycle event.
     */
    @Deprecated(message = "Use PaymentV2Api instead")
    @CheckResult
    fun getPaymentCards(
        output: GetPaymentCardsOutput
    ): Disposable

    /**
     * Deletes payment card for patient
     * @param output callback result for the call
     * @return Disposable a wrapper around the internal [io.reactivex.disposables.Disposable] for the observable on which the call was subscribed.
     * This gives control to the consumer to unsubscribe from the observable when required by any app lifecycle event.
     */
    @Deprecated(message = "Use PaymentV2Api instead")
    @CheckResult
    fun deletePaymentCard(
        request: DeletePaymentCardRequest,
        output: DeletePaymentCardOutput
    ): Disposable

    /**
     * Redeem a promo code for the user
     * @param request request object including the promo code to redeem
     * @param output callback to handle the result of the call execution
     * @return Disposable a wrapper around the internal [io.reactivex.disposables.Disposable] for the observable on which the call was subscribed
     * this gives control to the consumer to unsubscribe from the observable when required by any app lifecycle event.
     */
    @Deprecated(message = "Use PaymentV2Api instead")
    @CheckResult
    fun applyPromoCode(
        request: ApplyPromoCodeRequest,
        output: ApplyPromoCodeOutput
    ): Disposable

    /**
     * Check promo code validity for the country
     * @param request request object including the promo code to validate
     * @param output callback to handle the result of the call execution
     * @return Disposable a wrapper around the internal [io.reactivex.disposables.Disposable] for the observable on which the call was subscribed
     * this gives control to the consumer to unsubscribe from the observable when required by any app lifecycle event.
     */
    @Deprecated(message = "Use PaymentV2Api instead")
    @CheckResult
    fun validatePromoCode(
        request: ValidatePromoCodeRequest,
        output: ValidatePromoCodeOutput
    ): Disposable
}
