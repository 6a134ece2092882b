/*
 * Holds the doctor type, optional doctor id and epoch-style dateTime used to check a slot, and it
 * counts as both a Request and a UseCaseRequest.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.appointment.booking.domain.response.DoctorType
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest

data class CheckAppointmentSlotRequest constructor(
    val doctorType: DoctorType,
    val doctorId: String?,
    val dateTime: Long
) : Request, UseCaseRequest {
    companion object {
        /**
         * This method takes a non-null doctorId, so a Java caller that needs a null doctor must
         * use the constructor.
         */
        @Deprecated("Use primary constructor", ReplaceWith("CheckAppointmentSlotRequest(doctorType, doctorId, dateTime)"))
        @JvmStatic
        fun create(
            doctorType: DoctorType,
            doctorId: String,
            dateTime: Long
        ): CheckAppointmentSlotRequest {
            return CheckAppointmentSlotRequest(doctorType = doctorType, doctorId = doctorId, dateTime = dateTime)
        }
    }
}
