package com.belvevia.sdk.patientmetrics.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

/**
 * Output interface for adding Patient Metric data
 */
interface AddPatientMetricDataPointsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    /**
     * Called when the provided metric data point has been provided by the Patient
     * and has been successfully sent to the platform to be processed
     */
    fun onPatientMetricDataPointsAdded()

    /**
     * Called when the data that was provided for a metric isn't of the format that was expected
     * ie: a metric that was supposed to be a double had a string passed in it
     */
    fun onInvalidData()
}
