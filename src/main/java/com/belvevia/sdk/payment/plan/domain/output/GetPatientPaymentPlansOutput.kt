/*
 * Callback contract that receives a List of PatientPaymentPlan on success, or the inherited
 * authentication and network error callbacks on failure.
 */
package com.belvevia.sdk.payment.plan.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.payment.plan.domain.response.PatientPaymentPlan

interface GetPatientPaymentPlansOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onPatientPaymentPlansLoaded(plans: List<PatientPaymentPlan>)
}
