/*
 * Classifies a booked appointment as upcoming or completed from its state and start time, reading
 * the current time from the injected clock. Only PAID depends on time, and every other listed
 * state is completed.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.mapper

import com.belvevia.common.util.date.Clock
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentState
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentType
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

internal class AppointmentTypeMapper @Inject constructor(private val clock: Clock) {

    fun resolveType(state: AppointmentState, date: Date) =
        when (state) {
            AppointmentState.PAID -> {
                // A paid appointment counts as upcoming until an hour after its start time
                val calendar = Calendar.getInstance()
                calendar.time = date
                calendar.add(Calendar.MINUTE, 60)
                // The cutoff is inclusive: a 10:00 start gives 11:00, so the appointment is
                // UPCOMING through 11:00 and COMPLETED after it.
                if (calendar.time >= clock.getNow()) AppointmentType.UPCOMING else AppointmentType.COMPLETED
            }
            AppointmentState.COMPLETED, AppointmentState.CANCELLED, AppointmentState.NO_SHOW -> AppointmentType.COMPLETED
        }
}
