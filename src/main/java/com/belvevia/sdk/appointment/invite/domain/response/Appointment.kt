/*
 * Holds one appointment's start time, length in minutes, consultant, optional clinic, optional
 * clinical notes, cancellation flag and links for further information.
 */
package com.belvevia.sdk.appointment.invite.domain.response

import com.belvevia.sdk.appointment.booking.domain.response.FurtherInformationUrl
import java.util.Date

data class Appointment(
    val id: String,
    val startTime: Date,
    val serviceTypeName: String?,
    val appointmentReason: String?,
    val appointmentReminder: String?,
    val durationInMinutes: Int,
    val clinic: com.belvevia.sdk.appointment.invite.domain.response.Clinic?,
    val consultant: ClinicConsultant,
    val isCancelled: Boolean,
    val clinicalNotes: AppointmentClinicalNotes?,
    val furtherInformationUrls: List<FurtherInformationUrl>
)
