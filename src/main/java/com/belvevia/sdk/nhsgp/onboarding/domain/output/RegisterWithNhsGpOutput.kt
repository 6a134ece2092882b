/*
 * Receives the outcome of a GP registration attempt: success, an error message, or a separate
 * callback for each form field that failed validation, plus inherited authentication and network
 * errors.
 */
package com.belvevia.sdk.nhsgp.onboarding.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface RegisterWithNhsGpOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    /**
     * Carries free text instead of naming a specific field, unlike the validation callbacks below.
     */
    fun onRegistrationError(errorMessage: String)
    fun onNhsRegistrationSuccess()
    fun onRequestExecuted()

    fun onEmergencyContactFirstNameError()
    fun onEmergencyContactLastNameError()
    fun onInvalidEmergencyContactPhoneNumberError()
    fun onEmergencyContactPhoneNumberSameAsPersonalPhoneNumberError()
    fun onDateOfArrivalNotValidValidationError()
    fun onArmedForcesEnlistmentDateInvalidValidationError()
    fun onPreviousPracticeNameInvalidValidationError()
    fun onTownOfBirthInvalidValidationError()
    fun onDisabilityInvalidValidationError()
    fun onPreviousAddressFirstLineError()
}
