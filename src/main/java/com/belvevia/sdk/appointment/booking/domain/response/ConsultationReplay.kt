/*
 * Pairs a replay's identifier with its ReplayType as an immutable value.
 */
package com.belvevia.sdk.appointment.booking.domain.response

data class ConsultationReplay(
    val id: String,
    val replayType: ReplayType
)
