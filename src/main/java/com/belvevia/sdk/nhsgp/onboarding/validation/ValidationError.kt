/*
 * Closed set of field errors, each a singleton object, so a list of errors can be compared or
 * matched case by case.
 */
package com.belvevia.sdk.nhsgp.onboarding.validation

sealed class ValidationError {
    object GenderMissing : ValidationError()
    object DateOfBirthMissing : ValidationError()
    object CityInvalid : ValidationError()
    object CountyInvalid : ValidationError()
    object LastNameInvalid : ValidationError()
    object FirstNameInvalid : ValidationError()
    /**
     * PartialRegistrationValidator never reports this together with PhoneNumberInvalid.
     */
    object PhoneNumberMissing : ValidationError()
    object PhoneNumberInvalid : ValidationError()
    object AddressFirstLineMissing : ValidationError()
    object AddressSecondLineInvalid : ValidationError()
    object PreviousNamesInvalid : ValidationError()
    object InvalidInput : ValidationError()
}
