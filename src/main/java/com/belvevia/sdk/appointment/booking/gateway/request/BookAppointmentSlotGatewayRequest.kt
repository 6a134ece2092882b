/*
 * Holds the gateway-level inputs for booking a slot. Its nullable fields are doctorId, notes,
 * imagePath and languageRequested. The time is a Long, and sendConsultationNotesConsent is a
 * required flag.
 */
package com.belvevia.sdk.appointment.booking.gateway.request

import com.belvevia.sdk.appointment.booking.domain.response.AppointmentMedium
import com.belvevia.sdk.appointment.booking.domain.response.DoctorType

data class BookAppointmentSlotGatewayRequest(
    val doctorType: DoctorType,
    val doctorId: String?,
    val appointmentTime: Long,
    val patientId: String,
    val notes: String?,
    val medium: AppointmentMedium,
    val imagePath: String?,
    val sendConsultationNotesConsent: Boolean,
    val languageRequested: String?
)
