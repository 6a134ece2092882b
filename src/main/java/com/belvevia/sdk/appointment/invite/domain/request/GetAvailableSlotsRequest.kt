/*
 * Pairs an invite and clinic with a date range bounded by from and to.
 */
package com.belvevia.sdk.appointment.invite.domain.request

import java.util.Date

data class GetAvailableSlotsRequest(
    val appointmentInviteId: String,
    val clinicId: String,
    val from: Date,
    val to: Date
)
