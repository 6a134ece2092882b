package com.belvevia.sdk.appointment.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

/**
 * Represents a list of possible states in which the result of sending the
 * Prescription to pharmacy is.
 */
sealed class SendPrescriptionToPharmacyStatus : UseCaseStatus {

    object Ready : SendPrescriptionToPharmacyStatus()

    object Loading : SendPrescriptionToPharmacyStatus()

    object ClinicalTokenExpired : SendPrescriptionToPharmacyStatus()

    /**
     * A separate outcome from Error, with no throwable; an exhaustive when over this class must
     * handle it on its own.
     */
    object RejectedPharmacyReselected : SendPrescriptionToPharmacyStatus()

    data class Error(override val throwable: Throwable) : SendPrescriptionToPharmacyStatus(),
        ErrorState

}
