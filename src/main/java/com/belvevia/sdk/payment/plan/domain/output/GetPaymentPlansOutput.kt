/*
 * Callback contract that receives a List of PaymentPlan on success, or the inherited
 * authentication and network error callbacks on failure.
 */
package com.belvevia.sdk.payment.plan.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.payment.plan.domain.response.PaymentPlan

interface GetPaymentPlansOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onPaymentPlansLoaded(plans: List<PaymentPlan>)
}
