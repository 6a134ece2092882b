package com.belvevia.sdk.appointment.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

/**
 * Represents a list of possible states in which the result of sending the
 * Prescription in Home Delivery is.
 */
sealed class SendPrescriptionToHomeStatus : UseCaseStatus {

    object Ready : SendPrescriptionToHomeStatus()

    object Loading : SendPrescriptionToHomeStatus()

    /**
     * Token expiry is its own state rather than an Error, so it is matched without inspecting a
     * throwable.
     */
    object ClinicalTokenExpired : SendPrescriptionToHomeStatus()

    data class Error(override val throwable: Throwable) : SendPrescriptionToHomeStatus(),
        ErrorState

}
