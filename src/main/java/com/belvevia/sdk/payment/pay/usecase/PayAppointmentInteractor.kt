/*
 * Pays for an appointment in up to three awaited gateway steps and returns a PayAppointmentResult.
 * payAppointment may first create a subscription, then may pay it with the request's card and
 * require it to be active, and finally pays the appointment. The private predicates at the bottom
 * choose which steps run from the payment plan, promotion and discount. A gateway failure surfaces
 * from await() as an exception and skips the later steps.
 */
package com.belvevia.sdk.payment.pay.usecase

import com.belvevia.sdk.appointment.booking.domain.response.Appointment
import com.belvevia.sdk.payment.pay.domain.request.PayAppointmentRequest
import com.belvevia.sdk.payment.pay.domain.response.PayAppointmentResult
import com.belvevia.sdk.payment.pay.gateway.PaymentGateway
import com.belvevia.sdk.payment.pay.gateway.request.PayAppointmentGatewayRequest
import com.belvevia.sdk.payment.pay.gateway.request.PaySubscriptionGatewayRequest
import com.belvevia.sdk.payment.subscription.domain.response.Subscription
import com.belvevia.sdk.payment.subscription.gateway.SubscriptionGateway
import com.belvevia.sdk.payment.subscription.gateway.request.CreateSubscriptionGatewayRequest
import kotlinx.coroutines.rx2.await
import javax.inject.Inject

internal class PayAppointmentInteractor @Inject constructor(
    private val paymentGateway: PaymentGateway,
    private val subscriptionsGateway: SubscriptionGateway
) {

    internal suspend fun payAppointmentForResult(request: PayAppointmentRequest): Appointment {
        return paymentGateway.payAppointment(PayAppointmentGatewayRequest(
            patientId = request.patientId,
            appointmentId = request.appointmentId,
            paymentCardId = if (request.isFullyDiscounted() || request.hasPaymentPlan()) {
                null
            } else {
                request.paymentCardId
            }
        )).await()
    }

    internal suspend fun paySubscriptionForResult(
        patientId: String,
        paymentCardId: String
    ): Subscription {
        return paymentGateway.paySubscription(PaySubscriptionGatewayRequest(
            patientId = patientId,
            paymentCardId = paymentCardId
        )).await()
    }

    suspend fun payAppointment(request: PayAppointmentRequest): PayAppointmentResult {
        // A plan with no promotion creates the subscription before anything is charged, so a later
        // early return leaves it created.
        if (request.isSubscriptionWithoutPromotion()) {
            subscriptionsGateway.createSubscription(
                CreateSubscriptionGatewayRequest(
                    patientId = request.patientId,
                    paymentPlanId = request.paymentPlanId!!
                )
            ).await()
        }

        // Example: no promotion and a monthly plan gives (false || false) && true = false, so the
        // subscription is paid; a promotion with a 100% discount gives true && true, so that step
        // is skipped.
        val shouldSkipCheckingSubscription =
            (request.promotion != null || !request.hasPaymentPlan()) && !request.needsPaymentPlanCheck()
        if (!shouldSkipCheckingSubscription) {
            when (val paymentCardId = request.paymentCardId) {
                null -> return PayAppointmentResult.SubscriptionPaymentMethodIdNullError
                else -> {
                    val subscription = paySubscriptionForResult(request.patientId, paymentCardId)
                    // An inactive subscription stops the flow before the appointment is paid.
                    if (!subscription.isActive()) {
                        return PayAppointmentResult.SubscriptionInactiveError
                    }
                }
            }
        }

        val appointment = payAppointmentForResult(request)
        return when {
            // The gateway may return an unpaid appointment without throwing, so isPaid decides
            // success.
            appointment.isPaid -> PayAppointmentResult.Success(appointment)
            else -> PayAppointmentResult.PaymentError(appointment)
        }
    }

    /**
     * A pay-as-you-go plan counts as having no plan, so it never triggers subscription creation.
     */
    private fun PayAppointmentRequest.hasPaymentPlan(): Boolean =
        paymentPlanId != null && !isPayAsYouGoPlan

    private fun PayAppointmentRequest.isSubscriptionWithoutPromotion(): Boolean =
        hasPaymentPlan() && promotion == null

    /**
     * A promotion carrying a recurring plan forces the subscription check unless the promotion
     * makes the visit free; no promotion or no plan gives false.
     */
    private fun PayAppointmentRequest.needsPaymentPlanCheck(): Boolean =
        promotion?.paymentPlan?.let { paymentPlan ->
            !paymentPlan.isPayAsYouGo && !isFullyDiscounted()
        } ?: false

    /**
     * Only exactly 100 counts; a null promotion or percentage gives false.
     */
    private fun PayAppointmentRequest.isFullyDiscounted(): Boolean =
        promotion?.discountPercentage?.let { it == 100 } ?: false
}
