/*
 * Callback contract for adding a family member: one success callback receives the created Patient,
 * and each other method reports one validation or rule failure. Authentication and network errors
 * are inherited.
 */
package com.belvevia.sdk.user.patient.domain.output

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface AddFamilyMemberOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onAddFamilyMemberSuccess(patient: Patient)
    fun onEmptyFirstNameError()
    fun onEmptyLastNameError()
    fun onEmptyEmailError()
    fun onInvalidEmailError()
    fun onInvalidBirthdayError()
    fun onEmailAlreadyRegisteredError()
    fun onAdultNotAllowedError()
}
