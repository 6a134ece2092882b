package com.belvevia.sdk.patientmetrics.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetric

/**
 * Loading is a single shared object carrying no data, so it compares by identity; Ready and Error
 * are data classes compared by their values.
 */
sealed class GetPatientMetricsStatus : UseCaseStatus {
    /**
     * The patient metrics for the current patient are ready.
     */
    data class Ready(val patientMetrics: List<PatientMetric>) : GetPatientMetricsStatus()

    /**
     * The patient metrics for the current patient are currently being loaded.
     */
    object Loading : GetPatientMetricsStatus()

    /**
     * The patient metrics for the current patient could not be loaded.
     * @param throwable The error that caused this error
     */
    data class Error(override val throwable: Throwable) : GetPatientMetricsStatus(), ErrorState
}
