/*
 * Converts the domain SendDemographicRequest into the nested Gson request body, reformatting the
 * date of birth and gender along the way.
 */
package com.belvevia.sdk.user.enrollment.demographics.request

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.user.enrollment.domain.request.SendDemographicRequest

internal fun SendDemographicRequest.toRequestModel(): DemographicRequestModelRoot {
    val formattedDateOfBirth = DateUtils().parse(dateOfBirth, DateFormatType.API_DATE)
    // Both previous postcodes are always sent, with null becoming an empty string, so list
    // positions 0 and 1 stay fixed.
    return DemographicRequestModelRoot(
        DemographicRequestModel(
            firstName,
            lastName,
            gender?.name?.lowercase(),
            formattedDateOfBirth,
            postcode,
            listOf(previousPostcode1, previousPostcode2).map { it.orEmpty() }
        )
    )
}
