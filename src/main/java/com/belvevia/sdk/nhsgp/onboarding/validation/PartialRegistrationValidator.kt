/*
 * Checks a partial registration locally without any network call, collecting every failed field
 * rule rather than stopping at the first, and wraps them in a ValidationResult.
 */
package com.belvevia.sdk.nhsgp.onboarding.validation

import com.belvevia.sdk.nhsgp.onboarding.domain.request.ValidatePartialNhsGpRegistrationRequest
import javax.inject.Inject

internal class PartialRegistrationValidator @Inject constructor() {
    fun validate(request: ValidatePartialNhsGpRegistrationRequest): ValidationResult {
        // listOfNotNull drops each passing check's null, so errors keep this fixed order; for
        // example, an empty phone and a null gender give Failed([PhoneNumberMissing,
        // GenderMissing]).
        val errors = listOfNotNull(
            when {
                // The when stops at the first match, so a phone yields at most one error: empty
                // gives Missing, and only non-empty values reach the non-numeric test.
                request.phoneNumber.isEmpty() -> ValidationError.PhoneNumberMissing
                TextUtils.isNonNumeric(request.phoneNumber) -> ValidationError.PhoneNumberInvalid
                else -> null
            },
            if (TextUtils.isBlankOrShort(request.address.firstLine)) ValidationError.AddressFirstLineMissing else null,
            if (TextUtils.isBlankOrShort(request.address.city)) ValidationError.CityInvalid else null,
            if (TextUtils.isBlankOrShort(request.firstName)) ValidationError.FirstNameInvalid else null,
            if (TextUtils.isBlankOrShort(request.lastName)) ValidationError.LastNameInvalid else null,
            if (TextUtils.isShort(request.address.secondLine)) ValidationError.AddressSecondLineInvalid else null,
            if (TextUtils.isShort(request.address.county)) ValidationError.CountyInvalid else null,
            if (TextUtils.isShort(request.previousNames)) ValidationError.PreviousNamesInvalid else null,
            if (null == request.gender) ValidationError.GenderMissing else null,
            if (null == request.dateOfBirth) ValidationError.DateOfBirthMissing else null

        )

        // Pass is returned only when no rule produced an error.
        return if (errors.isNotEmpty()) ValidationResult.Failed(errors) else ValidationResult.Pass
    }
}
