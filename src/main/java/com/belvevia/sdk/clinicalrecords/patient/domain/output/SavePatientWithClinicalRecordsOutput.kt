/*
 * Receiver for saving a patient with clinical records. Invalid birthday, weight, height, postcode
 * or phone values, and a duplicate email, each have their own no-argument callback; success, token
 * expiry, the network change and the age limit have separate ones.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface SavePatientWithClinicalRecordsOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    fun onBirthdayIsInvalid()

    fun onWeightIsInvalid()

    fun onHeightIsInvalid()

    fun onPostcodeIsInvalid()

    fun onEmptyPhoneCountryCodeError()

    fun onInvalidPhoneCountryCode()

    fun onPhoneNumberIsInvalid()

    fun onEmailAlreadyExists()

    fun onSavePatientWithClinicalRecordsSuccess()

    fun onClinicalTokenExpired()

    /**
     * Passes the id of the new preferred consumer network that the caller must confirm before the
     * save goes ahead.
     */
    fun onConsumerNetworkChangeConfirmationRequired(newPreferredConsumerNetworkId: String)

    fun onAccountHolderMustBeAboveLegalLimit(errorMessage: String)
}
