/*
 * Turns the error body of a post code eligibility call into a Throwable that is returned, not
 * thrown. The injected parser reads the body first. The error code then selects either a specific
 * domain exception or a generic Throwable whose message says what was missing or unknown.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.mapper

import com.belvevia.sdk.common.address.domain.exception.InvalidPostcodeException
import com.belvevia.sdk.common.error.gateway.network.BabylonApiErrorParser
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.nhsgp.onboarding.domain.exception.CountryIneligibleException
import com.belvevia.sdk.nhsgp.onboarding.domain.exception.PostCodeIneligibleException
import okhttp3.ResponseBody
import javax.inject.Inject

internal class PostCodeErrorMapper @Inject constructor(
    private val babylonApiErrorParser: BabylonApiErrorParser
) : Mapper<Any?, Any?> {

    override fun map(from: Any?): Any? = toPostCodeError(from as ResponseBody?)

    @Suppress("ComplexMethod", "MagicNumber")
    fun toPostCodeError(from: ResponseBody?): Throwable? {
        // A null body gives null through the elvis return at the end of this block, and a body the
        // parser cannot read gives a generic Throwable.
        from?.let { response ->
            val validatePostCodeError = babylonApiErrorParser.parseValidatePostCodeErrorResponse(response)
                ?: return Throwable("Error in post code eligibility check")

            // Only the three listed codes map to domain exceptions. Any other code gives a generic
            // Throwable that names it, e.g. "9999" gives "Invalid error response code [9999] for
            // validating a post code".
            validatePostCodeError.errorCode?.let {
                return when (it) {
                    "1002" -> PostCodeIneligibleException("The post code provided is not eligible")
                    "1004" -> InvalidPostcodeException("The post code provided is on an invalid format")
                    "1005" -> CountryIneligibleException("The post code provided is in an ineligible country")
                    else -> Throwable("Invalid error response code [$it] for validating a post code")
                }
            }
            // This line is reached when the parsed response carries a null error code.
            return Throwable("No error code returned in the response for validating a post code")
        } ?: return null
    }
}
