/*
 * Holds the states of a GPAH location details lookup: Ready carries one GpahLocationDetails,
 * Loading is a single shared object, and Error exposes the failure's throwable through ErrorState.
 */
package com.belvevia.sdk.nhsgp.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.nhsgp.onboarding.domain.response.GpahLocationDetails

sealed class GetGpahLocationDetailsStatus : UseCaseStatus {
    data class Ready(val location: GpahLocationDetails) : GetGpahLocationDetailsStatus()
    object Loading : GetGpahLocationDetailsStatus()
    data class Error(override val throwable: Throwable) : GetGpahLocationDetailsStatus(), ErrorState
}
