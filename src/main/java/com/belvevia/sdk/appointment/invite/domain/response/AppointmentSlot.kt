/*
 * Pairs one slot time with an availability flag and its list of consultants.
 */
package com.belvevia.sdk.appointment.invite.domain.response

import java.util.Date

data class AppointmentSlot(
    val time: Date,
    val available: Boolean,
    val consultants: List<ClinicConsultant>
)
