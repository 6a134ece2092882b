/*
 * Carries the invite, clinic and date window for an available-slots query.
 */
package com.belvevia.sdk.appointment.invite.data.availability

import java.util.Date

internal data class GetAvailableSlotsRequest constructor(
    val appointmentInviteId: String,
    val clinicId: String,
    val from: Date,
    val to: Date
)
