/*
 * Turns a validation error response body into a ValidationResult.Failed. The injected parser reads
 * the body, and each non-empty group of field errors adds one ValidationError, in a fixed order.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.mapper

import com.belvevia.sdk.common.error.gateway.network.BabylonApiErrorParser
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.nhsgp.onboarding.validation.ValidationError
import com.belvevia.sdk.nhsgp.onboarding.validation.ValidationResult
import javax.inject.Inject
import okhttp3.ResponseBody

internal class ValidationFailureMapper @Inject constructor(
    private val errorParser: BabylonApiErrorParser
) : Mapper<ResponseBody, ValidationResult> {
    override fun map(from: ResponseBody): ValidationResult {
        // A body the parser cannot read throws a plain Exception instead of returning a result.
        val errorBody = errorParser.parseValidatePersonalDetailsResponse(
            from
        ) ?: throw Exception("Error body with invalid format")


        // For example, only postcode errors give [InvalidInput], and no errors at all still give
        // Failed with an empty list.
        val errors = listOfNotNull(
            if (errorBody.phoneNumberErrors.isNullOrEmpty()) null else ValidationError.PhoneNumberInvalid,
            if (errorBody.postCodeErrors.isNullOrEmpty()) null else ValidationError.InvalidInput,
            if (errorBody.dateOfBirthErrors.isNullOrEmpty()) null else ValidationError.DateOfBirthMissing,
        )

        return ValidationResult.Failed(
            errors = errors
        )
    }
}
