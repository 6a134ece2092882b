package com.belvevia.sdk.payment.plan.gateway

import com.belvevia.sdk.payment.plan.domain.response.PatientPaymentPlan
import com.belvevia.sdk.payment.plan.domain.response.PaymentPlan
import com.belvevia.sdk.payment.plan.gateway.request.GetPaymentPlansGatewayRequest

import io.reactivex.Single

/**
 * Gateway to deal with functionality related to Payment Plans.
 */
interface PaymentPlanGateway {
    /**
     * Get the List of Patient Payment Plans
     *
     * @return list of [PatientPaymentPlan]
     */
    fun getPatientPaymentPlans(): Single<List<PatientPaymentPlan>>

    /**
     * Get a list of available Payment Plans for a given user.
     *
     * @param request details of doctor and patient.
     * @return list of [PaymentPlan].
     */
    fun getPaymentPlans(request: GetPaymentPlansGatewayRequest): Single<List<PaymentPlan>>
}
