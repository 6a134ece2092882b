/*
 * Receives the result of validating the first part of a GP registration form: one callback per
 * invalid field, or onPartialValidationSuccess when it passes, with network errors inherited.
 */
package com.belvevia.sdk.nhsgp.onboarding.domain.output

import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface ValidatePartialNhsGpRegistrationOutput : OutputWithNetworkError {

    fun onRequestExecuted()

    fun onFirstNameInvalid()

    fun onLastNameInvalid()

    fun onDateOfBirthInvalid()

    fun onGenderNotSpecifiedError()

    /**
     * Empty and malformed phone numbers are reported through separate callbacks.
     */
    fun onPhoneNumberEmpty()

    fun onPhoneNumberInvalid()

    fun onFirstLineOfAddressInvalid()

    fun onSecondLineOfAddressInvalid()

    fun onCityInvalid()

    fun onCountyInvalid()

    fun onPostcodeInvalidException()

    fun onPartialValidationSuccess()

    fun onPreviousNameInvalid()
}
