/*
 * Callback contract for paying a payment plan, with a no-argument success callback plus inherited
 * error interfaces.
 */
package com.belvevia.sdk.payment.pay.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface PayPaymentPlanOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onPaymentPlanPaid()
}
