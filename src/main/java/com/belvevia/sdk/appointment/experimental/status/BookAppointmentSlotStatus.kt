/*
 * Lists each outcome a slot booking can report as a sealed UseCaseStatus hierarchy, so a Kotlin
 * `when` over it can be exhaustive. The outcomes are a booked Appointment, an unavailable slot
 * with or without alternatives, a missing prerequisite, loading, or a failure.
 */
package com.belvevia.sdk.appointment.experimental.status

import com.belvevia.sdk.appointment.booking.domain.response.Appointment
import com.belvevia.sdk.appointment.booking.domain.response.Slot
import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class BookAppointmentSlotStatus : UseCaseStatus {

    data class Slotbooked(val appointment: Appointment) : BookAppointmentSlotStatus()

    data class SlotUnavailableWithSlotSuggestions(
        val availableSlots: List<Slot>
    ) : BookAppointmentSlotStatus()

    object SlotUnavailableWithNoSlotSuggestions : BookAppointmentSlotStatus()

    object AppointmentAlreadyBooked : BookAppointmentSlotStatus()

    object MissingNotes : BookAppointmentSlotStatus()

    object MissingGpDetails : BookAppointmentSlotStatus()

    object MissingSendConsultationNotesConsent : BookAppointmentSlotStatus()

    /**
     * Each missing flag defaults to false, so a caller sets only the fields that are absent for
     * the given patientId.
     */
    data class MissingMainPatientProfileInformation(
        val patientId: String,
        val missingBirthday: Boolean = false,
        val missingPhoneNumber: Boolean = false,
        val missingGender: Boolean = false
    ) : BookAppointmentSlotStatus()

    object Loading : BookAppointmentSlotStatus()

    data class Error(override val throwable: Throwable) : BookAppointmentSlotStatus(),
        ErrorState
}
