/*
 * Carries only the appointment invite ID; equality and hashing use that ID alone.
 */
package com.belvevia.sdk.appointment.invite.domain.request

data class GetClinicsForInviteRequest(
    val appointmentInviteId: String
)
