/*
 * Callback contract for the outcome of booking an appointment slot. It extends the shared
 * authentication-error and network-error outputs, so one implementer receives every result. Each
 * callback names a distinct outcome, from success with the booked Appointment to specific
 * missing-information or slot-unavailability cases.
 */
package com.belvevia.sdk.appointment.booking.domain.output

import com.belvevia.sdk.appointment.booking.domain.response.Appointment
import com.belvevia.sdk.appointment.booking.domain.response.Slot
import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

public interface BookAppointmentSlotOutput : OutputWithAuthenticationError, OutputWithNetworkError {
    public fun onSlotBooked(appointment: Appointment)
    public fun onMissingNotes()
    /**
     * The patient id and three flags together say which main-profile fields are missing.
     */
    public fun onMissingMainPatientProfileInformation(
        patientId: String,
        missingBirthday: Boolean,
        missingPhoneNumber: Boolean,
        missingGender: Boolean
    )

    public fun onMissingGpDetails()
    public fun onMissingSendConsultationNotesConsent()
    public fun onSlotUnavailableWithSlotSuggestions(availableSlots: List<Slot>)
    public fun onSlotUnavailableWithNoSlotSuggestions()
    public fun onAppointmentAlreadyBooked()
}
