/*
 * Couples a clinic with its first and last available times and its per-day opening hours, each of
 * which may be null, so callers must handle absent values.
 */
package com.belvevia.sdk.appointment.invite.domain.response

import com.belvevia.sdk.maps.place.domain.response.OpeningPeriodsForDay
import java.util.Date

data class ClinicAppointmentDetails(
        val clinic: Clinic,
        val firstAvailableTime: Date?,
        val lastAvailableTime: Date?,
        val openingHours: List<OpeningPeriodsForDay>?
)
