/*
 * Holds the Ready, Loading and Error states for a patient's GPAH location lookup. They mirror
 * GetGpahLocationDetailsStatus but form a separate sealed type, so branches written for one never
 * match the other.
 */
package com.belvevia.sdk.nhsgp.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.nhsgp.onboarding.domain.response.GpahLocationDetails

sealed class GetPatientGpahLocationDetailsStatus : UseCaseStatus {
    data class Ready(val location: GpahLocationDetails) : GetPatientGpahLocationDetailsStatus()
    object Loading : GetPatientGpahLocationDetailsStatus()
    data class Error(override val throwable: Throwable) : GetPatientGpahLocationDetailsStatus(), ErrorState
}
