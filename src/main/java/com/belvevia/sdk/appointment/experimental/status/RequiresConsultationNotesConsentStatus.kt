package com.belvevia.sdk.appointment.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

/**
 * Status of the consultation notes consent use case, which may be:
 * - [Ready]: Indicates whether consent from the patient is needed or not
 * - [Loading]: The useCase is running
 * - [Error]: An error occurred while running the request
 */
sealed class RequiresConsultationNotesConsentStatus : UseCaseStatus {
    object Loading : RequiresConsultationNotesConsentStatus()
    /**
     * A false value is still a successful result, not an error, and means no consent is needed.
     */
    data class Ready(
        val required: Boolean
    ) : RequiresConsultationNotesConsentStatus()

    data class Error(
        override val throwable: Throwable
    ) : RequiresConsultationNotesConsentStatus(), ErrorState
}
