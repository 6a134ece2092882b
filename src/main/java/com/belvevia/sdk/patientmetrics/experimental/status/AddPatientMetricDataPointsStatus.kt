/*
 * States an add-data-points use case reports: Ready, Loading, InvalidData, or Error holding the
 * throwable; unlike the fetch statuses, Ready carries no payload.
 */
package com.belvevia.sdk.patientmetrics.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class AddPatientMetricDataPointsStatus : UseCaseStatus {
    object Ready : AddPatientMetricDataPointsStatus()
    object Loading : AddPatientMetricDataPointsStatus()
    object InvalidData : AddPatientMetricDataPointsStatus()
    data class Error(override val throwable: Throwable) : AddPatientMetricDataPointsStatus(), ErrorState
}
