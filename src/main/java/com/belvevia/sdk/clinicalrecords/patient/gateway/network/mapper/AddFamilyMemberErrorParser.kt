/*
 * Turns add-family-member HTTP failures into specific ApiFailure values by inspecting the error
 * body text, and returns anything else unchanged.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper

import com.belvevia.sdk.common.failure.ApiFailure
import retrofit2.HttpException
import javax.inject.Inject
import com.belvevia.sdk.core.network.HttpCodes

internal class AddFamilyMemberErrorParser @Inject constructor() {

    companion object {

        @JvmStatic
        fun parseError(throwable: Throwable): Throwable {
            // Only 422 responses are inspected; other status codes and non-HTTP errors skip
            // straight to returning the original throwable.
            if (throwable is HttpException && throwable.code() == HttpCodes.UNPROCESSABLE_ENTITY) {
                // A missing body falls through to the final return. Matching is case-sensitive
                // substring search, and the first branch that matches wins.
                throwable.response()?.errorBody()?.string()?.let { body ->
                    if (body.contains("email") && (body.contains("already_in_use") || body.contains("already in use"))) {
                        return ApiFailure.UnspecifiedFailure // Email already in use
                    } else if (body.contains("email") && body.contains("is invalid")) {
                        return ApiFailure.MalformedFailure // Email does not have a valid format
                    } else if (body.contains("date_of_birth") && body.contains("user is an adult")) {
                        return ApiFailure.MissingFailure // Adult users cannot be added to a family account
                    }
                }
            }

            return throwable
        }
    }
}
