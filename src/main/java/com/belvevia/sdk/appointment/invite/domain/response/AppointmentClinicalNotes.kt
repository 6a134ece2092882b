/*
 * Holds an appointment's clinical notes in five free-text sections, any of which may be null.
 */
package com.belvevia.sdk.appointment.invite.domain.response

data class AppointmentClinicalNotes(
    val historyNotes: String?,
    val examinationNotes: String?,
    val diagnosisNotes: String?,
    val managementNotes: String?,
    val furtherActionNotes: String?
)
