/*
 * Converts a domain request for partial NHS GP registration validation into its gateway request.
 * Most fields are copied as they are, and the numeric date of birth is turned into a formatted
 * value through the injected date utilities.
 */
package com.belvevia.sdk.nhsgp.onboarding.gateway.network.mapper

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.nhsgp.onboarding.domain.request.ValidatePartialNhsGpRegistrationRequest
import com.belvevia.sdk.nhsgp.onboarding.gateway.request.ValidatePartialNhsGpRegistrationGatewayRequest
import java.util.Date
import javax.inject.Inject

internal class PartialNhsGpRegistrationMapper @Inject constructor(
    private val dateUtils: DateUtils
) : Mapper<Any?, Any> {

    /**
     * The cast is to a non-null type, so a null input fails here instead of producing null.
     */
    override fun map(from: Any?): Any = toPartialRegistration(from as ValidatePartialNhsGpRegistrationRequest)

    /**
     * dateOfBirth is read as epoch milliseconds through toLong and wrapped in a Date, which is
     * passed to parse with API_DATE. A null dateOfBirth, a null parse result or a null gender
     * throws NullPointerException.
     */
    fun toPartialRegistration(from: ValidatePartialNhsGpRegistrationRequest) =
        ValidatePartialNhsGpRegistrationGatewayRequest(
            firstName = from.firstName,
            lastName = from.lastName,
            previousNames = from.previousNames,
            phoneCountryCode = from.phoneCountryCode,
            phoneNumber = from.phoneNumber,
            address = from.address,
            dateOfBirth = dateUtils.parse(Date(from.dateOfBirth!!.toLong()), DateFormatType.API_DATE)!!,
            gender = from.gender!!
        )
}
