/*
 * Pairs an AppointmentType with a patient id to pick which appointments to fetch, and neither
 * value may be null.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.appointment.booking.domain.response.AppointmentType
import com.belvevia.sdk.core.usecase.Request
import kotlin.jvm.JvmStatic

data class GetAppointmentsRequest(val appointmentType: AppointmentType, val patientId: String) : Request {

    companion object {
        /**
         * Deprecated static factory for Java callers that passes both arguments to the constructor
         * in the same order.
         */
        @Deprecated("Use primary constructor", ReplaceWith("GetAppointmentsRequest(appointmentType, patientId)"))
        @JvmStatic
        fun create(appointmentType: AppointmentType, patientId: String) =
            GetAppointmentsRequest(appointmentType, patientId)
    }
}
