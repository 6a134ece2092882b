package com.belvevia.sdk.patientmetrics

import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.patientmetrics.domain.request.DeletePatientMetricDataPointRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetDetailViewRequest
import com.belvevia.sdk.patientmetrics.domain.response.DetailView
import com.belvevia.sdk.patientmetrics.domain.response.MetricUnitsSection

/**
 * Returns Call values rather than taking an output and returning a Disposable as PatientMetricsApi
 * does.
 */
interface PatientMetricsV2Api {

    /**
     * Gets the details screen view
     *
     * @param request the parameters to fetch detail
     * @return the result of detail request
     */
    fun getDetailView(request: GetDetailViewRequest): Call<DetailView>

    /**
     * Gets the metric units sections.
     *
     * @return the result of units
     */
    fun getMetricUnitsSections(): Call<List<MetricUnitsSection>>

    /**
     * Deletes a data point of a patient metric.
     *
     * @return Empty
     */
    fun deletePatientMetricDataPoint(request: DeletePatientMetricDataPointRequest): Call<Unit>
}
