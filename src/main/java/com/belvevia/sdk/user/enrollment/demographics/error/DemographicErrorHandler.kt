/*
 * Turns failed enrollment calls into domain exceptions. Only HTTP 422 responses are inspected, by
 * substring matching on the error body text; any other error, or a body that matches nothing, is
 * returned unchanged.
 */
package com.belvevia.sdk.user.enrollment.demographics.error

import com.belvevia.sdk.user.enrollment.domain.exception.DuplicatedDetailsException
import com.belvevia.sdk.user.enrollment.domain.exception.InvalidPostcodeException

import javax.inject.Inject

import retrofit2.HttpException
import com.belvevia.sdk.core.network.HttpCodes

internal class DemographicErrorHandler @Inject constructor() {
    fun mapError(error: Throwable): Throwable {
        if (error !is HttpException || error.code() != HttpCodes.UNPROCESSABLE_ENTITY) {
            return error
        }
        // The body is read as text once, here; when there is no body, the original HttpException
        // is returned.
        val errorBody = error.response()?.errorBody()?.string() ?: return error
        if (errorBody.contains("1005")) {
            return DuplicatedDetailsException
        }

        // A match on index 0 sets the first constructor flag and index 1 sets the second, and both
        // can be true.
        val invalidPrimaryPostcode = errorBody.contains("additional_postcodes[0]")
        val invalidAdditionalPostcode = errorBody.contains("additional_postcodes[1]")
        if (invalidPrimaryPostcode || invalidAdditionalPostcode) {
            return InvalidPostcodeException(invalidPrimaryPostcode, invalidAdditionalPostcode)
        }

        return error
    }
}
