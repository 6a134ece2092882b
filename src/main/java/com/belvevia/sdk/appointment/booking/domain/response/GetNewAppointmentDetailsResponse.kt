/*
 * Pairs new appointment details with a customer support phone number as a Response value. A
 * deprecated static factory is kept for Java callers.
 */
package com.belvevia.sdk.appointment.booking.domain.response

import com.belvevia.sdk.core.usecase.Response
import kotlin.jvm.JvmStatic

data class GetNewAppointmentDetailsResponse(
    val newAppointmentDetails: NewAppointmentDetails,
    val customerSupportPhoneNumber: String
) : Response {

    companion object {

        /**
         * Passes both arguments, in order, straight to the primary constructor.
         */
        @Deprecated(message = "Use primary constructor", replaceWith = ReplaceWith("GetNewAppointmentDetailsResponse(newAppointmentDetails, customerSupportPhoneNumber)"))
        @JvmStatic
        fun create(
            appointmentDetails: NewAppointmentDetails,
            customerSupportPhoneNumber: String
        ): GetNewAppointmentDetailsResponse = GetNewAppointmentDetailsResponse(appointmentDetails, customerSupportPhoneNumber)
    }
}
