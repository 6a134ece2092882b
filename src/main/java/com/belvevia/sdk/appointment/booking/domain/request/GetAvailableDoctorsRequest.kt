/*
 * Holds the one DoctorType that picks which available doctors to request, as an immutable Request.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.appointment.booking.domain.response.DoctorType
import com.belvevia.sdk.core.usecase.Request
import kotlin.jvm.JvmStatic

data class GetAvailableDoctorsRequest(val doctorType: DoctorType) : Request {

    companion object {

        /**
         * Java-visible static forwarder, kept deprecated in favour of the constructor.
         */
        @Deprecated("Use primary constructor", replaceWith = ReplaceWith("GetAvailableDoctorsRequest(doctorType)"))
        @JvmStatic
        fun create(doctorType: DoctorType) = GetAvailableDoctorsRequest(doctorType)
    }
}
