package com.belvevia.sdk.appointment.invite.data

import com.belvevia.sdk.appointment.invite.data.availability.GetAvailableSlotsRequest
import com.belvevia.sdk.appointment.invite.domain.request.BookAppointmentRequest
import com.belvevia.sdk.appointment.invite.domain.response.Appointment
import com.belvevia.sdk.appointment.invite.domain.response.AppointmentInvite
import com.belvevia.sdk.appointment.invite.domain.response.AppointmentSlot
import com.belvevia.sdk.appointment.invite.domain.response.ClinicAppointmentDetails

/**
 * Interface for repository for accessing appointment invite data
 */
internal interface AppointmentInviteRepository {

    /**
     * Returns appointment invite for given appointmentInviteId
     */
    suspend fun getAppointmentInvite(appointmentInviteId: String): AppointmentInvite

    /**
     * Returns clinic and appointment details for given appointmentInviteId
     */
    suspend fun getClinicAppointmentDetails(appointmentInviteId: String): List<ClinicAppointmentDetails>

    /**
     * Returns appointment slots for given appointmentInviteId
     *
     * @param request [GetAvailableSlotsRequest]
     */
    suspend fun getAppointmentSlots(request: GetAvailableSlotsRequest): List<AppointmentSlot>

    /**
     * @param request [BookAppointmentRequest]
     */
    suspend fun bookAppointment(request: BookAppointmentRequest): Appointment

    /**
     * Returns appointment details for given appointmentId
     */
    suspend fun getAppointment(appointmentId: String): Appointment
}
