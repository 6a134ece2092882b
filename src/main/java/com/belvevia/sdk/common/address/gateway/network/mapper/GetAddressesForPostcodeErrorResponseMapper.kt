/*
 * Maps an HTTP failure from address search to InvalidPostcodeException when the server rejects the
 * postcode, and otherwise returns it unchanged.
 */
package com.belvevia.sdk.common.address.gateway.network.mapper

import com.belvevia.sdk.common.address.domain.exception.InvalidPostcodeException
import com.belvevia.sdk.core.Mapper
import javax.inject.Inject
import retrofit2.HttpException

class GetAddressesForPostcodeErrorResponseMapper @Inject constructor() : Mapper<HttpException, Throwable> {
    override fun map(from: HttpException): Throwable =
        if (from.code() == HTTP_CODE_UNPROCESSABLE_CONTENT &&
            from.response()?.errorBody()?.string()?.contains(INVALID_POSTCODE_ERROR_CHECK_STRING) == true
        ) {
            InvalidPostcodeException()
        } else {
            from
        }

    companion object {
        private const val HTTP_CODE_UNPROCESSABLE_CONTENT = 422
        private const val INVALID_POSTCODE_ERROR_CHECK_STRING =
            "We couldn't find an address for the postcode you supplied."
    }
}
