package com.belvevia.sdk.patientmetrics.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetricDataPointAggregate

/**
 * Sealed, so a when expression over this status is exhaustive with Ready, Loading and Error; only
 * Error implements ErrorState, and Ready may hold an empty list.
 */
sealed class GetPatientMetricsAggregationsStatus : UseCaseStatus {
    /**
     * The patient metrics for the current patient are ready.
     */
    data class Ready(val patientMetricDataPoints: List<PatientMetricDataPointAggregate>) : GetPatientMetricsAggregationsStatus()

    /**
     * The patient metrics for the current patient are currently being loaded.
     */
    object Loading : GetPatientMetricsAggregationsStatus()

    /**
     * The patient metrics for the current patient could not be loaded.
     * @param throwable The error that caused this error
     */
    data class Error(override val throwable: Throwable) : GetPatientMetricsAggregationsStatus(), ErrorState
}
