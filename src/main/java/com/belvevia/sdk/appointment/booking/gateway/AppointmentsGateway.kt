/*
 * Declares the appointment operations that booking code calls on a gateway. Lookups and booking
 * return an RxJava Single carrying the result, while writes that yield no data return a
 * Completable. Implementations decide where each call is served from. No shared state or required
 * call order is declared here, so each method stands alone.
 */
package com.belvevia.sdk.appointment.booking.gateway

import com.belvevia.sdk.appointment.booking.domain.response.Appointment
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentCancellationReason
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentListItem
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentLowRatingReason
import com.belvevia.sdk.appointment.booking.domain.response.AppointmentRating
import com.belvevia.sdk.appointment.booking.domain.response.ConsultationReplay
import com.belvevia.sdk.appointment.booking.domain.response.DoctorType
import com.belvevia.sdk.appointment.booking.domain.response.MediaDetails
import com.belvevia.sdk.appointment.booking.domain.response.NewAppointmentDetails
import com.belvevia.sdk.appointment.booking.gateway.request.BookAppointmentSlotGatewayRequest

import io.reactivex.Completable
import io.reactivex.Single

interface AppointmentsGateway {

    /**
     * Emits the booked Appointment, unlike requestAppointment, which only signals completion.
     */
    fun bookAppointment(bookAppointmentRequest: BookAppointmentSlotGatewayRequest): Single<Appointment>

    /**
     * The reason id may be null, but a reason is always required to cancel.
     */
    fun cancelAppointment(appointmentId: String, cancelReasonId: String?, reason: String): Completable

    fun getAppointment(appointmentId: String): Single<Appointment>

    fun getCancellationReasons(): Single<List<AppointmentCancellationReason>>

    /**
     * patientId is nullable here, unlike listAppointments and getNewAppointmentDetails, which
     * require one.
     */
    fun getConsultationReplays(patientId: String?): Single<List<ConsultationReplay>>

    fun getLowRatingReasons(appointmentId: String): Single<List<AppointmentLowRatingReason>>

    /**
     * Same signature as getMediaDetailsByMediaId; implementations may serve the two from different
     * sources.
     */
    fun getMediaDetails(mediaId: String): Single<MediaDetails>

    fun getMediaDetailsByMediaId(mediaId: String): Single<MediaDetails>

    fun getNewAppointmentDetails(patientId: String): Single<NewAppointmentDetails>

    fun getReasonCodes(): Single<List<String>>

    /**
     * Emits list items rather than full Appointment objects; use getAppointment with an id for the
     * full record.
     */
    fun listAppointments(patientId: String): Single<List<AppointmentListItem>>

    fun rateAppointment(request: AppointmentRating): Completable

    /**
     * Completes without returning an Appointment, unlike bookAppointment. doctorId is optional.
     */
    fun requestAppointment(
        doctorType: DoctorType,
        doctorId: String?,
        dateTime: Long,
    ): Completable

    /**
     * One method sets the flag either way, so passing false clears a confirmation rather than
     * being ignored.
     */
    fun setAppointmentConfirmed(appointmentId: String, confirmed: Boolean): Completable

    fun setAppointmentNotified(appointmentId: String, notified: Boolean): Completable

    /**
     * notes is nullable, so an implementation may receive null as the new notes value.
     */
    fun updateAppointmentNotes(appointmentId: String, notes: String?): Completable

}
