/*
 * Callbacks for a registration flow: success delivers the created Patient, and each validation
 * failure (email, names, password) has its own callback, added to those from
 * OutputWithNetworkError.
 */
package com.belvevia.sdk.auth.register.domain.output

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

internal interface CommonRegistrationOutput : OutputWithNetworkError {

    fun onRegistrationSuccess(patient: Patient)

    fun onEmailEmptyError()
    fun onEmailInvalidError()
    fun onEmptyFirstNameError()
    fun onEmptyLastNameError()
    fun onPasswordInvalidError()
}
