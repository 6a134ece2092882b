/*
 * Callbacks for fetching the logged-in patient: success with the Patient, a separate not-logged-in
 * case, or inherited authentication and network errors.
 */
package com.belvevia.sdk.user.patient.domain.output

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface GetLoggedInPatientOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onGetLoggedInPatientSuccess(patient: Patient)
    fun onPatientNotLoggedIn()
}
