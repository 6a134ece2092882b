/*
 * Callbacks for saving a patient: success returns the saved Patient. Each other method reports one
 * failed check on names, email, weight, height, phone or birthday, or one broken rule.
 * Authentication and network errors are inherited.
 */
package com.belvevia.sdk.user.patient.domain.output

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface SavePatientOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onSavePatientSuccess(patient: Patient)

    fun onEmptyFirstNameError()

    fun onEmptyLastNameError()

    fun onEmptyEmailError()

    fun onEmailAlreadyExists()

    fun onInvalidEmailError()

    fun onInvalidWeightError()

    fun onInvalidHeightError()

    fun onEmptyPhoneCountryCodeError()

    fun onEmptyPhoneError()

    fun onInvalidPhoneCountryCode()

    fun onInvalidPhoneError()

    fun onEmailMustBeDifferentFromAccountOwner()

    fun onInvalidBirthdayError()

    /**
     * Unlike the other error callbacks here, this one carries a message string.
     */
    fun onAccountHolderMustBeAboveLegalLimit(errorMessage: String)
}
