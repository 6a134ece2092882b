/*
 * Holds an appointment invite's type, reason, duration in minutes and intimacy flag; the
 * appointment ID and reminder instructions may be null.
 */
package com.belvevia.sdk.appointment.invite.domain.response

data class AppointmentInvite(
    val appointmentInviteId: String,
    val appointmentType: String,
    val appointmentReason: String,
    val appointmentReminderInstructions: String?,
    val appointmentDurationInMinutes: Int,
    val appointmentId: String?,
    val isIntimate: Boolean
)
