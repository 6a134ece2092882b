/*
 * Maps the backend's lowercase state strings to AppointmentState, both through an injectable
 * Mapper and through a static function.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.mapper

import com.belvevia.sdk.appointment.booking.domain.response.AppointmentState
import com.belvevia.sdk.core.Mapper
import javax.inject.Inject

class AppointmentStateMapper @Inject constructor() : Mapper<String?, AppointmentState?> {

    override fun map(from: String?): AppointmentState? = toAppointmentState(from)

    companion object {

        // Matching is exact and case-sensitive, so "Paid" or null gives null.
        fun toAppointmentState(from: String?): AppointmentState? = when (from) {
            "paid" -> AppointmentState.PAID
            "completed" -> AppointmentState.COMPLETED
            "cancelled" -> AppointmentState.CANCELLED
            "no_show" -> AppointmentState.NO_SHOW
            else -> null
        }
    }
}
