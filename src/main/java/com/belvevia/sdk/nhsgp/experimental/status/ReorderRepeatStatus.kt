package com.belvevia.sdk.nhsgp.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.nhsgp.repeatprescription.domain.response.RepeatPrescription

/**
 * Sealed, so a when over it is exhaustive; only Error implements ErrorState, so shared error
 * handling can read its throwable.
 */
sealed class ReorderRepeatStatus : UseCaseStatus {

    /**
     * The state when the repeat prescription has been re-ordered
     * @param repeatPrescription The result.
     */
    data class Ready(val repeatPrescription: RepeatPrescription) : ReorderRepeatStatus()

    /** Indicates this request has been accepted and is being processed. */
    object Loading : ReorderRepeatStatus()

    /**
     * The error happened when trying to re-order repeat prescription.
     * @param throwable The error.
     */
    data class Error(override val throwable: Throwable) : ReorderRepeatStatus(), ErrorState
}
