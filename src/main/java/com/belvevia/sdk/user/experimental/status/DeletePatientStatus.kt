/*
 * Lists the states a patient-deletion use case reports: deleted, loading, unauthorised or failed.
 * Only the failure carries data, a throwable exposed through ErrorState.
 */
package com.belvevia.sdk.user.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class DeletePatientStatus : UseCaseStatus {
    object PatientDeleted : DeletePatientStatus()
    object Loading : DeletePatientStatus()
    object PatientDeleteUnauthorised : DeletePatientStatus()
    data class Error(override val throwable: Throwable) : DeletePatientStatus(), ErrorState
}
