/*
 * Wraps one appointment id as an immutable Request, so equality and hashing follow that id alone.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.core.usecase.Request
import kotlin.jvm.JvmStatic

data class GetAppointmentLowRatingReasonsRequest(val appointmentId: String) : Request {

    companion object {
        /**
         * Static forwarder for Java callers that gives the same result as the constructor.
         */
        @Deprecated("Use primary constructor", ReplaceWith("GetAppointmentLowRatingReasonsRequest(appointmentId)"))
        @JvmStatic
        fun create(appointmentId: String) = GetAppointmentLowRatingReasonsRequest(appointmentId)
    }
}
