/*
 * Public callbacks for JWT registration: success gives the new patient id, missing or invalid
 * fields pass the affected JwtRegistrationField list, and invalid credentials have their own
 * callback.
 */
package com.belvevia.sdk.auth.register.domain.output

import com.belvevia.sdk.auth.register.domain.response.JwtRegistrationField
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface RegisterWithJwtOutput : OutputWithNetworkError {

    fun onRegistrationSuccess(patientId: String)

    fun onMissingFields(fields: List<JwtRegistrationField>)

    fun onInvalidFields(fields: List<JwtRegistrationField>)

    fun onInvalidCredentials()
}
