/*
 * Represents fetching a list of patients as ready, loading or error states.
 */
package com.belvevia.sdk.user.experimental.status

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class GetPatientsStatus : UseCaseStatus {
    data class Ready(val patients: List<Patient>) : GetPatientsStatus()

    /**
     * The list defaults to null, which is distinct from an empty list of patients.
     */
    data class Loading(
        val patients: List<Patient>? = null
    ) : GetPatientsStatus()

    data class Error(override val throwable: Throwable) : GetPatientsStatus(), ErrorState
}
