/*
 * Holds a consultant whose gender is limited to the Gender enum; profession, avatar URL and the
 * chaperone booking flag may be null.
 */
package com.belvevia.sdk.appointment.invite.domain.response

data class ClinicConsultant(
    val id: String,
    val name: String,
    val gender: Gender,
    val profession: String?,
    val avatarUrl: String?,
    val chaperoneBookingRequired: Boolean?
)
