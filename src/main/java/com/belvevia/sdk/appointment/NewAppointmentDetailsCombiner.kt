/*
 * Joins newly fetched appointment details with a Region into one response, as an RxJava BiFunction
 * for places where two sources are combined into a single value.
 */
package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.booking.domain.response.GetNewAppointmentDetailsResponse
import com.belvevia.sdk.appointment.booking.domain.response.NewAppointmentDetails
import com.belvevia.sdk.common.locale.domain.response.Region
import io.reactivex.functions.BiFunction

internal object NewAppointmentDetailsCombiner :
    BiFunction<NewAppointmentDetails, Region, GetNewAppointmentDetailsResponse> {

    override fun apply(newAppointmentDetails: NewAppointmentDetails,
                       region: Region): GetNewAppointmentDetailsResponse {
        // From the Region, only the support phone number is kept, as the customer support number.
        // The details pass through untouched.
        return GetNewAppointmentDetailsResponse(
            newAppointmentDetails = newAppointmentDetails,
            customerSupportPhoneNumber = region.supportPhoneNumber
        )
    }

}
