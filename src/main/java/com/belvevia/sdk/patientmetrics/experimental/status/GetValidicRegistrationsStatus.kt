package com.belvevia.sdk.patientmetrics.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.patientmetrics.domain.response.ValidicRegistration

/**
 * Because this is sealed, a when expression needs just Ready, Loading and Error; an empty
 * registrations list is a valid Ready, distinct from Error.
 */
sealed class GetValidicRegistrationsStatus : UseCaseStatus {
    /**
     * The registrations for the current patient are ready.
     */
    data class Ready(val validicRegistrations: List<ValidicRegistration>) : GetValidicRegistrationsStatus()

    /**
     * The registrations for the current patient are currently being loaded.
     */
    object Loading : GetValidicRegistrationsStatus()

    /**
     * The registrations for the current patient could not be loaded.
     * @param throwable The error that caused this error
     */
    data class Error(override val throwable: Throwable) : GetValidicRegistrationsStatus(), ErrorState
}
