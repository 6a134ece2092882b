package com.belvevia.sdk.patientmetrics.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetric

/**
 * Output interface for get all patient metrics
 */
interface GetPatientMetricsOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    /**
     * Called if the patient metrics have been successfully fetched
     */
    fun onPatientMetricsFetched(patientMetrics: List<PatientMetric>)
}
