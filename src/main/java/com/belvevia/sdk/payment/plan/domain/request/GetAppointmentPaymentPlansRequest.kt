/*
 * Request value that pairs a patient id with a DoctorType; as a data class it gets value equality,
 * copy and componentN functions.
 */
package com.belvevia.sdk.payment.plan.domain.request

import com.belvevia.sdk.appointment.booking.domain.response.DoctorType
import com.belvevia.sdk.core.usecase.Request

data class GetAppointmentPaymentPlansRequest(val patientId: String, val doctorType: DoctorType) : Request {
    companion object {
        /**
         * JvmStatic exposes create as a static method to Java callers; it only forwards to the
         * primary constructor.
         */
        @JvmStatic
        @Deprecated("Use primary constructor", replaceWith = ReplaceWith("GetAppointmentPaymentPlansRequest(patientId, doctorType)"))
        fun create(patientId: String, doctorType: DoctorType): GetAppointmentPaymentPlansRequest {
            return GetAppointmentPaymentPlansRequest(patientId, doctorType)
        }
    }
}
