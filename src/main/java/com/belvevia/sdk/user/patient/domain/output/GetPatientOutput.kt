/*
 * Callbacks for fetching one patient: success with the Patient, or inherited authentication and
 * network errors.
 */
package com.belvevia.sdk.user.patient.domain.output

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface GetPatientOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onGetPatientSuccess(patient: Patient)
}
