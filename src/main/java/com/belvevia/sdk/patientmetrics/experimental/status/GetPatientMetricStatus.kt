/*
 * States returned by getPatientMetric: Ready holds one PatientMetric, Loading carries no data, and
 * Error exposes its throwable as an ErrorState.
 */
package com.belvevia.sdk.patientmetrics.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetric

sealed class GetPatientMetricStatus : UseCaseStatus {
    data class Ready(val patientMetric: PatientMetric) : GetPatientMetricStatus()
    object Loading : GetPatientMetricStatus()
    data class Error(override val throwable: Throwable) : GetPatientMetricStatus(), ErrorState
}
