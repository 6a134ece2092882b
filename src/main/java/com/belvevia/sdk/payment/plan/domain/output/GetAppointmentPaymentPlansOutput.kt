/*
 * Callback contract for a payment-plan lookup: a List of PaymentPlan on success, or the inherited
 * authentication and network error callbacks.
 */
package com.belvevia.sdk.payment.plan.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.payment.plan.domain.response.PaymentPlan

interface GetAppointmentPaymentPlansOutput
    : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onPaymentPlansLoaded(plans: List<PaymentPlan>)
}
