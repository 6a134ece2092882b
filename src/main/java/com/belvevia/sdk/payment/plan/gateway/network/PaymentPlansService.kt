package com.belvevia.sdk.payment.plan.gateway.network

import com.belvevia.sdk.payment.subscription.gateway.network.response.PlanModel

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * Service for Payment Plans.
 */
internal interface PaymentPlansService {
    /**
     * Get the List of Payment Plans for the given patient.
     *
     * @param patientId is the patient id for whom the plans should be returned.
     * @return list of [PlanModel]
     */
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    @GET("api/v1/patients/{patient_id}/plans")
    fun getPaymentPlans(@Path("patient_id") patientId: String): Single<List<PlanModel>>
}
