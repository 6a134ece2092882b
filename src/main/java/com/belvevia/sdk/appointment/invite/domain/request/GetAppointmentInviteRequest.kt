/*
 * Wraps one appointment invite ID; data class equality compares that ID alone.
 */
package com.belvevia.sdk.appointment.invite.domain.request

data class GetAppointmentInviteRequest(
    val appointmentInviteId: String
)
