/*
 * States for fetching data points: Loading, Error wrapping a throwable, or Ready holding the list
 * of PatientMetricDataPoint; because the class is sealed, a when over these three needs no else
 * branch.
 */
package com.belvevia.sdk.patientmetrics.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetricDataPoint

sealed class GetPatientMetricDataPointsStatus : UseCaseStatus {
    data class Ready(val patientMetricDataPoints: List<PatientMetricDataPoint>) : GetPatientMetricDataPointsStatus()
    object Loading : GetPatientMetricDataPointsStatus()
    data class Error(override val throwable: Throwable) : GetPatientMetricDataPointsStatus(), ErrorState
}
