/*
 * Wraps one appointment id as an immutable Request and UseCaseRequest, so two requests holding the
 * same id compare equal.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest
import kotlin.jvm.JvmStatic

data class GetAppointmentDetailsRequest(val appointmentId: String) : Request, UseCaseRequest {

    companion object {
        /**
         * Java-visible static forwarder that adds nothing beyond the constructor.
         */
        @Deprecated("Use primary constructor", ReplaceWith("GetAppointmentDetailsRequest(appointmentId)"))
        @JvmStatic
        fun create(appointmentId: String) = GetAppointmentDetailsRequest(appointmentId)
    }
}
