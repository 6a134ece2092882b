/*
 * Callbacks for listing available patients: success delivers the list, and failures arrive through
 * the inherited authentication and network error callbacks.
 */
package com.belvevia.sdk.user.patient.domain.output

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface GetAvailablePatientsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onGetAvailablePatientsSuccess(patients: List<Patient>)
}
