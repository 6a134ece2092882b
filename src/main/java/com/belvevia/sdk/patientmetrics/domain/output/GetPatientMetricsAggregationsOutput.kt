/*
 * Callback contract for fetching metric data point aggregates: one success callback on top of the
 * shared authentication and network error callbacks.
 */
package com.belvevia.sdk.patientmetrics.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetricDataPointAggregate

interface GetPatientMetricsAggregationsOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    /**
     * Called when the Aggregations are successfully fetched
     */
    fun onPatientMetricsAggregationsFetched(patientMetricDataPoints: List<PatientMetricDataPointAggregate>)
}
