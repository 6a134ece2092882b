/*
 * Wraps one AppointmentRating as a Request value; the deprecated static create, reachable from
 * Java as AppointmentRatingRequest.create, only forwards its argument to the primary constructor.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.appointment.booking.domain.response.AppointmentRating
import com.belvevia.sdk.core.usecase.Request

data class AppointmentRatingRequest(
    val appointmentRating: AppointmentRating
) : Request {
    companion object {
        @Deprecated("Use primary constructor", ReplaceWith("AppointmentRatingRequest(appointmentRating)"))
        @JvmStatic
        fun create(appointmentRating: AppointmentRating): AppointmentRatingRequest {
            return AppointmentRatingRequest(appointmentRating = appointmentRating)
        }
    }
}
