package com.belvevia.sdk.patientmetrics.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetricDataPoint

/**
 * Output interface for getting Patient Metric data
 */
interface GetPatientMetricDataPointsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    /**
     * Called when the Data Points for a metric have been successfully retrieved from the platform
     */
    fun onPatientMetricDataPointsFetched(patientMetricDataPoints: List<PatientMetricDataPoint>)
}
