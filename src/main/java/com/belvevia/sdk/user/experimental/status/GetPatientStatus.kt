/*
 * Represents fetching a single patient as ready, loading or error; being sealed, a when expression
 * over it needs no else branch.
 */
package com.belvevia.sdk.user.experimental.status

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class GetPatientStatus : UseCaseStatus {
    data class Ready(val patient: Patient) : GetPatientStatus()

    data class Loading(
        val patient: Patient? = null
    ) : GetPatientStatus()

    data class Error(override val throwable: Throwable) : GetPatientStatus(), ErrorState
}
