/*
 * Represents the outcome of loading the logged-in patient as a sealed set of three states.
 */
package com.belvevia.sdk.user.experimental.status

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class GetLoggedInPatientStatus : UseCaseStatus {
    data class Ready(val patient: Patient) : GetLoggedInPatientStatus()

    /**
     * The patient defaults to null, so loading can be reported before any patient is known.
     */
    data class Loading(
        val patient: Patient? = null
    ) : GetLoggedInPatientStatus()

    data class Error(override val throwable: Throwable) : GetLoggedInPatientStatus(), ErrorState
}
