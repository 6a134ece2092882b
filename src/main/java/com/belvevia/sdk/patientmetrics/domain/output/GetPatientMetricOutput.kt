package com.belvevia.sdk.patientmetrics.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetric

/**
 * Output interface for getting a Patient Metric
 */
interface GetPatientMetricOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    /**
     * Called when the metadata has been successfully fetched for a given metric
     */
    fun onPatientMetricFetched(patientMetric: PatientMetric)
}
