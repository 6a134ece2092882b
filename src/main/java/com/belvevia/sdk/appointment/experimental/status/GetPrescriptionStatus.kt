package com.belvevia.sdk.appointment.experimental.status

import com.belvevia.sdk.clinicalrecords.prescription.domain.response.Prescription
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

/**
 * Represents a list of possible states to find the [Prescription] associated to
 * the current Appointment.
 */
sealed class GetPrescriptionStatus : UseCaseStatus {

    /**
     * Only this state carries the prescription; Loading and Error hold none.
     */
    data class Ready(val prescription: Prescription) : GetPrescriptionStatus()

    object Loading : GetPrescriptionStatus()

    /**
     * Overriding throwable satisfies ErrorState.
     */
    data class Error(override val throwable: Throwable) : GetPrescriptionStatus(),
        ErrorState

}
