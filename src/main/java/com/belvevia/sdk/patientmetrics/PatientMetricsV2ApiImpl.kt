/*
 * Implements the Call-based patient metrics API by forwarding each request to
 * PatientMetricsGateway. Every method passes a block to wrapCall, and the block's value becomes
 * the payload type of the returned Call.
 */
package com.belvevia.sdk.patientmetrics

import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.core.api.wrapCall
import com.belvevia.sdk.patientmetrics.domain.request.DeletePatientMetricDataPointRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetDetailViewRequest
import com.belvevia.sdk.patientmetrics.domain.response.DetailView
import com.belvevia.sdk.patientmetrics.domain.response.MetricUnitsSection
import com.belvevia.sdk.patientmetrics.gateway.PatientMetricsGateway
import javax.inject.Inject

/**
 * Built by dependency injection; the gateway is its only collaborator and holds no state here.
 */
internal class PatientMetricsV2ApiImpl @Inject constructor(
    private val patientMetricsGateway: PatientMetricsGateway
) : PatientMetricsV2Api {

    /**
     * with(request) unpacks the request's fields into named gateway arguments, so the gateway
     * never sees the request type itself.
     */
    override fun getDetailView(request: GetDetailViewRequest): Call<DetailView> = wrapCall {
        with(request) {
            patientMetricsGateway.getDetailView(
                metricId = metricId,
                endTimeMin = endTimeMin,
                endTimeMax = endTimeMax,
                grouping = grouping
            )
        }
    }

    override fun getMetricUnitsSections(): Call<List<MetricUnitsSection>> = wrapCall {
        patientMetricsGateway.getMetricUnitsSections()
    }

    /**
     * Uses named arguments, so the order of metricId, eventId and origin can't be swapped by
     * mistake.
     */
    override fun deletePatientMetricDataPoint(request: DeletePatientMetricDataPointRequest): Call<Unit> = wrapCall {
        with(request) {
            patientMetricsGateway.deletePatientMetricDataPoint(
                metricId = metricId,
                eventId = eventId,
                origin = origin
            )
        }
        // Gives the block the value Unit to match Call<Unit>, which discards whatever the gateway
        // call returns.
        Unit
    }

}
