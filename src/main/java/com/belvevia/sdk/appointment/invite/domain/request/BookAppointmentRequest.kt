/*
 * Bundles invite, clinic, consultant, patient and date for booking; patient notes default to null.
 */
package com.belvevia.sdk.appointment.invite.domain.request

import java.util.Date

data class BookAppointmentRequest(
    val inviteId: String,
    val clinicId: String,
    val dateTime: Date,
    val consultantId: String,
    val patientId: String,
    val patientNotes: String? = null
)
